/*
 * Empty common supertype, extended by ImageGroup.
 */
package com.alvorio.com.alvorio.widget.chooseimage.model;

public class BaseModel {
}
