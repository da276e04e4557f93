/*
 * One favorited entry: refType and refId identify what it points at, plus a display name, cover
 * and createdAt string. No code here maps refType values to kinds.
 */
package com.nortalin.leon.xxs.bean.dto;

public class Favorite {
    private int refType;
    private int refId;
    private String name;
    private String cover;
    private String createdAt;

    public int getRefType() {
        return refType;
    }

    public int getRefId() {
        return refId;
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
