/*
 * Adds to BaseBean a data field whose type, the inner NewPrivateCustomBaseInfoBean, groups base
 * info, a PrivateCustomTimeBean, order info and taste preferences. Both inner classes are
 * non-static, so they are created through an enclosing NewPrivateCustomBaseInfoBaseBean and each
 * holds a reference to it.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewPrivateCustomBaseInfoBaseBean extends BaseBean{

    private NewPrivateCustomBaseInfoBean data;

    public NewPrivateCustomBaseInfoBean getData() {
        return data;
    }

    public void setData(NewPrivateCustomBaseInfoBean data) {
        this.data = data;
    }

    /**
     * As an inner class it carries a hidden reference to the enclosing bean. Java serialization
     * therefore succeeds only if that bean and every field type here are serializable too.
     */
    public class NewPrivateCustomBaseInfoBean implements Serializable{
        private NewPrivateCustomBaseInfoDataBean baseInfo;
        private PrivateCustomTimeBean time;
        private NewPrivateCustomOrderInfoBean orderInfo;
        private TastePreference tastePreferences;


        public NewPrivateCustomBaseInfoDataBean getBaseInfo() {
            return baseInfo;
        }

        public void setBaseInfo(NewPrivateCustomBaseInfoDataBean baseInfo) {
            this.baseInfo = baseInfo;
        }

        public PrivateCustomTimeBean getTime() {
            return time;
        }

        public void setTime(PrivateCustomTimeBean time) {
            this.time = time;
        }

        public NewPrivateCustomOrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(NewPrivateCustomOrderInfoBean orderInfo) {
            this.orderInfo = orderInfo;
        }

        public TastePreference getTastePreferences() {
            return tastePreferences;
        }

        public void setTastePreferences(TastePreference tastePreferences) {
            this.tastePreferences = tastePreferences;
        }
    }

    public class PrivateCustomTimeBean implements Serializable{
        private String canOrder; //能否下单
        /**
         * Each element is a String array whose length this class does not fix. The getter returns
         * the same list and arrays, so edits affect this bean.
         */
        private ArrayList<String[]> timePoint; //时间点

        public String getCanOrder() {
            return canOrder;
        }

        public void setCanOrder(String canOrder) {
            this.canOrder = canOrder;
        }

        public ArrayList<String[]> getTimePoint() {
            return timePoint;
        }

        public void setTimePoint(ArrayList<String[]> timePoint) {
            this.timePoint = timePoint;
        }
    }
}
