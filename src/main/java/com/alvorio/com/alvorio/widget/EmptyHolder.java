/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.alvorio.com.alvorio.widget;

class EmptyHolder {
}
