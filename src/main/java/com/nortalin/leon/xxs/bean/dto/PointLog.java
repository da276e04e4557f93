/*
 * One points record: an int type code, the int point amount and its createdAt time as a string.
 */
package com.nortalin.leon.xxs.bean.dto;

public class PointLog {
    private int type;
    private int point;
    private String createdAt;

    public int getType() {
        return type;
    }

    public int getPoint() {
        return point;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
