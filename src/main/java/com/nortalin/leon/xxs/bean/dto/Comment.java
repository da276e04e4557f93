/*
 * Mutable data holder for one comment-like record: ids for the row, its account and its topic, a
 * topic type, content text, a creation time kept as a string, the author's name and avatar, and
 * reply and favorite counts. Getters return fields as stored, and setters overwrite them with no
 * validation or cross-field checks.
 */
package com.nortalin.leon.xxs.bean.dto;

public class Comment {

    private int accountId;
    private int id;
    /**
     * isHot, isReply and isTop are ints rather than booleans; nothing here limits them to 0 or 1,
     * and each reads 0 until set.
     */
    private int isHot;
    private int isReply;
    private int isTop;
    /**
     * replyCount and favoriteCount are plain stored numbers; no method here increments them or
     * keeps them in step with any list of replies.
     */
    private int replyCount;
    private int topicId;
    private int topicType;
    private String avatar;
    private String content;
    /**
     * createdAt is held as text and never parsed, so its format is whatever the setter was given.
     */
    private String createdAt;
    private int favoriteCount;
    private String username;


    public int getAccountId() {
        return accountId;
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

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public int getId() {
        return id;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsReply() {
        return isReply;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getTopicType() {
        return topicType;
    }

    public String getUsername() {
        return username;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
