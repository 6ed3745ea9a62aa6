/*
 * Declares an empty class with no fields or methods.
 */
package com.alvorio.com.alvorio.view;

public class BaseActivity {
}
