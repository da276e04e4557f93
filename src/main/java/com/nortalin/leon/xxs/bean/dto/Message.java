/*
 * One message: sender and friend are int ids and type is an int code, plus username, avatar,
 * content and a createdAt string. Only getters exist, and ChatMessageView and SystemMessageView
 * receive these inside Pages.
 */
package com.nortalin.leon.xxs.bean.dto;

public class Message {
    private int sender;
    private int friend;
    private int type;
    private String username;
    private String avatar;
    private String content;
    private String createdAt;

    public int getSender() {
        return sender;
    }

    public int getFriend() {
        return friend;
    }

    public int getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
