package com.alvorio.com.alvorio.model;

/**
 * model基类
 */
public class ModelRoot {

}
