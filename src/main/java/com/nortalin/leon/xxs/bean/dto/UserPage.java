/*
 * Extends User with three collections: comments wrapped in a Page of CommentTopicInfo, and plain
 * lists of Favorite and ReadLog. Only comments carries the Page wrapper, and each field stays null
 * until it is set.
 */
package com.nortalin.leon.xxs.bean.dto;

import java.util.List;

public class UserPage extends User {
    private Page<CommentTopicInfo> comments;
    private List<Favorite> favorites;
    private List<ReadLog> reads;

    public Page<CommentTopicInfo> getComments() {
        return comments;
    }

    public List<Favorite> getFavorites() {
        return favorites;
    }

    public List<ReadLog> getReads() {
        return reads;
    }

    public void setComments(Page<CommentTopicInfo> comments) {
        this.comments = comments;
    }

    public void setFavorites(List<Favorite> favorites) {
        this.favorites = favorites;
    }

    public void setReads(List<ReadLog> reads) {
        this.reads = reads;
    }
}
