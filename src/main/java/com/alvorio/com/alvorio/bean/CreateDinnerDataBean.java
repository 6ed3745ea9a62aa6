/*
 * Class with no fields or methods, so it carries no data.
 */
package com.alvorio.com.alvorio.bean;

public class CreateDinnerDataBean {
}
