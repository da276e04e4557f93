/*
 * One reading log entry: the bookId read, the book's name and cover, and a createdAt string, all
 * exposed through getters.
 */
package com.nortalin.leon.xxs.bean.dto;

public class ReadLog {
    private int bookId;
    private String name;
    private String cover;
    private String createdAt;

    public int getBookId() {
        return bookId;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
