/*
 * Static location fields shared app-wide, null until some code sets them.
 */
package com.alvorio.com.alvorio.utils;

public class Constants {
    /** 当前位置, 按距离排序时随请求发送 */
    public static String longitude;
    public static String latitude;
}
