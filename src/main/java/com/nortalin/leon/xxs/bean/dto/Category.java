/*
 * Category id, name and cover behind getters. The class is Serializable, and each field is an int
 * or a String, which serialize directly.
 */
package com.nortalin.leon.xxs.bean.dto;

import java.io.Serializable;

public class Category implements Serializable {
    private int id;
    private String name;
    private String cover;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
