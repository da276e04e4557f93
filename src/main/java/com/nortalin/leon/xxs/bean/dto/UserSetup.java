/*
 * Extends User with two strings, authName and authAvatar, and two flags, bindQQ and hasPassword,
 * both false until set.
 */
package com.nortalin.leon.xxs.bean.dto;

// 个人设置
public class UserSetup extends User {
    private String authAvatar;
    private String authName;
    private boolean bindQQ;
    private boolean hasPassword;

    public String getAuthAvatar() {
        return authAvatar;
    }

    public String getAuthName() {
        return authName;
    }

    /**
     * The boolean getters use the is prefix, so JavaBeans-style tools see the properties bindQQ
     * and hasPassword; renaming a getter changes the property name.
     */
    public boolean isBindQQ() {
        return bindQQ;
    }

    public boolean isHasPassword() {
        return hasPassword;
    }

    public void setAuthAvatar(String authAvatar) {
        this.authAvatar = authAvatar;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public void setBindQQ(boolean bindQQ) {
        this.bindQQ = bindQQ;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }
}
