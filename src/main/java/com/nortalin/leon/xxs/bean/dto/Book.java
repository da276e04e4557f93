/*
 * Book summary with id, name, cover and an int click count, exposed through getters only;
 * BookDetail extends it with full detail.
 */
package com.nortalin.leon.xxs.bean.dto;

public class Book {
    private int id;
    private String name;
    private String cover;
    private int clickCount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public int getClickCount() {
        return clickCount;
    }
}
