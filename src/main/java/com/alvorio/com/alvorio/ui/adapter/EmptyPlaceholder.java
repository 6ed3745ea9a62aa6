/*
 * Declares an empty package-private class with no fields or behaviour.
 */
package com.alvorio.com.alvorio.ui.adapter;

class EmptyPlaceholder {
}
