/*
 * Holds the three kinds of network connection used by the app.
 */
package com.alvorio.com.alvorio.utils.netstatus;

public class NetUtils {

    /** 网络类型 */
    public enum NetType {
        WIFI, MOBILE, NONE
    }
}
