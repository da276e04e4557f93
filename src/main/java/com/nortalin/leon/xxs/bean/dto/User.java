/*
 * Signed-in user as a login returns it: id, username, avatar, phone, a token string and an int
 * gender code. Gender is the only field with a setter, so a gender change can be applied to the
 * same object.
 */
package com.nortalin.leon.xxs.bean.dto;

public class User {
    private int id;
    private String username;
    private String avatar;
    private String phone;
    private String token;
    private int gender;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
