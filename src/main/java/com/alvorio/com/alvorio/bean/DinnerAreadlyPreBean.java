/*
 * Models a response whose data holds eaterList, a list of entries each carrying an order count, a
 * name, an image URL and the dinner and time-slot ids.
 */
package com.alvorio.com.alvorio.bean;

import java.util.List;

public class DinnerAreadlyPreBean extends BaseBean {

    private DinnerAreadlyPreDataList data;

    public DinnerAreadlyPreDataList getData() {
        return data;
    }

    public void setData(DinnerAreadlyPreDataList data) {
        this.data = data;
    }


    public class DinnerAreadlyPreDataList {

        /**
         * eaterList is a public field with no accessors and stays null until assigned.
         */
        public List<DinnerAreadlyPreData> eaterList;
    }

    public class DinnerAreadlyPreData {

        public String id;
        public String orderCount;
        public String name;
        public String imageurl;
        public String dinnerId;
        public String dinnerTimeId;

    }
}
