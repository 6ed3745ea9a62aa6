/*
 * Describes one time slot of a dinner: the dinner id, the slot id, a dt string and leftNum as an
 * integer count.
 */
package com.alvorio.com.alvorio.bean;

public class DinnerTimeBean {
    private String dinnerId;
    private String dinnerTimeId;
    private String dt;
    /**
     * leftNum is an int, so an unset bean reads 0 and cannot be told apart from a real count of
     * zero.
     */
    private int leftNum;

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
}
