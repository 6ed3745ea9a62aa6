/*
 * Empty class with no fields or methods.
 */
package com.alvorio.com.alvorio.service;

public class UserInfoService {
}
