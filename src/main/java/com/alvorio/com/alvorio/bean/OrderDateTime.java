/*
 * Serializable record of a dt string, a dinner id and a dinner time id, plus three int counts,
 * each with a getter and setter.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

public class OrderDateTime implements Serializable {
    
    /**
     * dt is kept as text; no date parsing happens here.
     */
    private String dt;
    /**
     * leftNum, maxCount and orderCount are set independently. No setter derives one count from the
     * others or checks that they agree, and each reads 0 until set.
     */
    private int leftNum;
    private int maxCount;
    private String dinnerId;
    private int orderCount;
    private String dinnerTimeId;
    
    public String getDinnerId() {
        return dinnerId;
    }
    
    public void setDinnerId(String dinnerId) {
        this.dinnerId = dinnerId;
    }
    
    public String getDinnerTimeId() {
        return dinnerTimeId;
    }
    
    public void setDinnerTimeId(String dinnerTimeId) {
        this.dinnerTimeId = dinnerTimeId;
    }
    
    public String getDt() {
        return dt;
    }
    
    public void setDt(String dt) {
        this.dt = dt;
    }
    
    public int getLeftNum() {
        return leftNum;
    }
    
    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }
    
    public int getMaxCount() {
        return maxCount;
    }
    
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
    
    public int getOrderCount() {
        return orderCount;
    }
    
    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }
}
