/*
 * Holds shared map constants: integer result codes and fixed LatLng points for named cities. All
 * are public static final, so any class can read them without an instance.
 */
package com.alvorio.com.alvorio.constant;

import com.amap.api.maps.model.LatLng;

/**
 * 地图常量
 */

public class MapConstants {
    /**
     * Each code's value equals the number in its name, so renumbering one changes what callers
     * compare against.
     */
    public static final int RESULT_CODE_1001 = 1001;
    public static final int RESULT_CODE_2000 = 2000;
    public static final int RESULT_CODE_2001 = 2001;
    public static final int RESULT_CODE_2002 = 2002;
    public static final int RESULT_CODE_2003 = 2003;
    public static final int RESULT_CODE_2004 = 2004;
    public static final int RESULT_CODE_2005 = 2005;
    public static final int RESULT_CODE_3000 = 3000;
    public static final int RESULT_CODE_3001 = 3001;
    public static final int RESULT_CODE_4000 = 4000;
    public static final int RESULT_CODE_4001 = 4001;
    public static final int RESULT_CODE_5000 = 5000;
    public static final int RESULT_CODE_6001 = 6001;
    public static final int RESULT_CODE_6002 = 6002;
    public static final int RESULT_CODE_6003 = 6003;

    /**
     * 北京市中心点坐标
     */
    public static final LatLng BEIJING_CENTER = new LatLng(39.90403, 116.407525);
    /**
     * LatLng takes latitude first, then longitude; for example, this point is 39.983456 north,
     * 116.315495 east.
     */
    public static final LatLng BEIJING_WEST_CENTER = new LatLng(39.983456, 116.315495);
    public static final LatLng SHANGHAI_CENTER = new LatLng(31.238068, 121.501654);
    public static final LatLng BEIJING_EAST_CENTER =new LatLng(39.989614, 116.481763);
    public static final LatLng CHENGDU_CENTER =new LatLng(30.679879, 104.064855);
    public static final LatLng XIAN_CENTER =new LatLng(34.341568, 108.940174);
    public static final LatLng ZHENGZHOU_CENTER =new LatLng(34.7466, 113.625367);
}
