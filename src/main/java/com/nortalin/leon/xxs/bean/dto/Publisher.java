/*
 * Publisher with id, name, description and cover. It is Serializable, is held inside BookDetail
 * and is delivered to the publisher screens.
 */
package com.nortalin.leon.xxs.bean.dto;

import java.io.Serializable;

public class Publisher implements Serializable {
    private int id;
    private String name;
    private String desc;
    private String cover;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getCover() {
        return cover;
    }
}
