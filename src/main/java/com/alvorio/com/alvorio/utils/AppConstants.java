package com.alvorio.com.alvorio.utils;

public class AppConstants {
    /** 请求成功的状态码 */
    public static final String SUCCESS_CODE = "200";
    /** 订单变动: 1 时订单列表自动刷新一次 */
    public static int unreadCount;
    /** 饭局变动: 1 时饭局列表刷新一次 */
    public static int pendingCount;
}
