/*
 * A Comment with two extra strings, name and cover, read through getters.
 */
package com.nortalin.leon.xxs.bean.dto;

public class CommentTopicInfo extends Comment {
    private String name;
    private String cover;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
