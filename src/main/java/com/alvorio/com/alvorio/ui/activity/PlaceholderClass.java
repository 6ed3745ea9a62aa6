/*
 * Declares an empty package-private class with no members.
 */
package com.alvorio.com.alvorio.ui.activity;

class PlaceholderClass {}
