/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.alvorio.com.alvorio.constant;

public class EmptyHolder {
}
