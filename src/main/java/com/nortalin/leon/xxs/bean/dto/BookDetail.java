/*
 * Full book record that adds to Book the poster's avatar and name, favorite state and counts, its
 * Publisher and Category, and the Chapter and Comment lists. Fields are read through getters, and
 * the one setter lets code adjust favoriteCount in place.
 */
package com.nortalin.leon.xxs.bean.dto;

import java.util.List;

public class BookDetail extends Book {
    private String avatar;
    private String username;
    private String createdAt;
    private String desc;
    private boolean favorite;
    private int favoriteCount;
    private int commentCount;
    private Publisher publisher;
    /**
     * pubId is held apart from the publisher object, so either can be read without the other;
     * nothing here keeps the two equal.
     */
    private int pubId;
    private Category category;
    private List<Chapter> chapters;
    private List<Comment> comments;

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public int getPubId() {
        return pubId;
    }

    public Category getCategory() {
        return category;
    }

    public List<Chapter> getChapters() {
        return chapters;
    }

    public List<Comment> getComments() {
        return comments;
    }

    /**
     * The only mutator. favorite has no setter, so changing the count leaves isFavorite as it was.
     */
    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }
}
