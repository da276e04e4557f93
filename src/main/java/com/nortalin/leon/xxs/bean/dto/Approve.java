/*
 * Mutable data holder for one record with an id, an account id, a target id, a type code, table
 * and field names, two string values fValue and tValue, a user name and avatar, and an opAt
 * string. Each getter returns its field as stored, and each setter overwrites it with no check, so
 * every field is independent of the others.
 */
package com.nortalin.leon.xxs.bean.dto;

public class Approve {
    /**
     * The int fields accountId, id, targetId and type read 0 until set, so an unset value cannot
     * be told apart from a real 0.
     */
    private int accountId;
    private String avatar;
    private String field;
    private int id;
    private String opAt;
    private String table;
    private int targetId;
    private int type;
    private String username;
    private String fValue;
    private String tValue;

    public int getAccountId() {
        return accountId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getField() {
        return field;
    }

    public int getId() {
        return id;
    }

    public String getOpAt() {
        return opAt;
    }

    public String getTable() {
        return table;
    }

    public int getTargetId() {
        return targetId;
    }

    public int getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getfValue() {
        return fValue;
    }

    public String gettValue() {
        return tValue;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOpAt(String opAt) {
        this.opAt = opAt;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setfValue(String fValue) {
        this.fValue = fValue;
    }

    public void settValue(String tValue) {
        this.tValue = tValue;
    }
}
