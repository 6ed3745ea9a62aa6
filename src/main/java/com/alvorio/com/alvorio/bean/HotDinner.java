/*
 * Wraps a HotData payload whose list holds HotDinnerData entries, alongside count and timing
 * strings and an int hit.
 */
package com.alvorio.com.alvorio.bean;

import java.util.List;

public class HotDinner extends BaseBean {
    public HotData data;

    public class HotData {
        public String num;
        public String total;
        public String searchtime;
        public int hit;
        public String viewtotal;
        public List<HotDinnerData> list;
    }
}
