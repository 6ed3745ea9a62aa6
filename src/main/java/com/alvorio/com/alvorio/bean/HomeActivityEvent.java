/*
 * Declares an empty class with no fields or methods, so its instances carry only their type.
 */
package com.alvorio.com.alvorio.bean;

public class HomeActivityEvent {
}
