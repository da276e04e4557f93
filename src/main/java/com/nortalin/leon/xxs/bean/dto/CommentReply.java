/*
 * One reply under a comment, linked by commentId and written by accountId, with that user's name
 * and avatar. Besides its own content it carries toUsername, replyContent and an int replyType. No
 * code here ties replyType values to which of those fields are set.
 */
package com.nortalin.leon.xxs.bean.dto;

public class CommentReply {
    private int id;
    private int commentId;
    private int accountId;
    private String username;
    private String avatar;
    private String content;
    private String createdAt;
    private int replyType;
    private String toUsername;
    private String replyContent;

    public int getId() {
        return id;
    }

    public int getCommentId() {
        return commentId;
    }

    public int getAccountId() {
        return accountId;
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

    public int getReplyType() {
        return replyType;
    }

    public String getToUsername() {
        return toUsername;
    }

    public String getReplyContent() {
        return replyContent;
    }
}
