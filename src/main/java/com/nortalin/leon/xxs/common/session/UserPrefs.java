/*
 * Persists the signed-in user's id, token, phone, username and avatar in the sp_xxs_user
 * preferences file through SharedPrefs. The singleton holds no state of its own, so every getter
 * reads the file. saveUser stores profile fields but not the token, which arrives separately
 * through setToken, for example from ConfigHolder.setConfigs. isLoggedIn is derived only from the
 * stored token.
 */
package com.nortalin.leon.xxs.common.session;

import com.blankj.utilcode.util.StringUtils;
import com.nortalin.leon.xxs.bean.dto.User;

public class UserPrefs {

    private static UserPrefs instance;

    public static UserPrefs getInstance() {
        if (instance == null) {
            instance = new UserPrefs();
        }
        return instance;
    }

    private UserPrefs() {
    }

    public int getId() {
        // 0 stands for no user, both when the key is missing and after clear.
        return SharedPrefs.getInt(SharedPrefs.KEY_XXS_USER, "id", 0);
    }

    public void setId(int id) {
        SharedPrefs.putInt(SharedPrefs.KEY_XXS_USER, "id", id);
    }

    public String getToken() {
        return SharedPrefs.getString(SharedPrefs.KEY_XXS_USER, "token", "");
    }

    public void setToken(String token) {
        SharedPrefs.putString(SharedPrefs.KEY_XXS_USER, "token", token);
    }

    public void setPhone(String phone) {
        SharedPrefs.putString(SharedPrefs.KEY_XXS_USER, "phone", phone);
    }

    public String getUsername() {
        return SharedPrefs.getString(SharedPrefs.KEY_XXS_USER, "username", "");
    }

    public void setUsername(String username) {
        SharedPrefs.putString(SharedPrefs.KEY_XXS_USER, "username", username);
    }

    public String getAvatar() {
        return SharedPrefs.getString(SharedPrefs.KEY_XXS_USER, "avatar", "");
    }

    public void setAvatar(String avatar) {
        SharedPrefs.putString(SharedPrefs.KEY_XXS_USER, "avatar", avatar);
    }

    /**
     * After clear() the token is removed, getToken returns "" and this depends on how StringUtils.isEmpty treats
     * "".
     */
    public boolean isLoggedIn() {
        return !StringUtils.isEmpty(getToken());
    }

    /**
     * Id, token and phone are overwritten and then removed, so those keys end up absent and their
     * getters return defaults. Username and avatar are not touched, so getUsername and getAvatar
     * still return the previous user's values.
     */
    public void clear() {
        setId(0);
        setToken("");
        setPhone("");
        SharedPrefs.remove(SharedPrefs.KEY_XXS_USER, "id");
        SharedPrefs.remove(SharedPrefs.KEY_XXS_USER, "token");
        SharedPrefs.remove(SharedPrefs.KEY_XXS_USER, "phone");
    }

    public void saveUser(User user) {
        setId(user.getId());
        setUsername(user.getUsername());
        setAvatar(user.getAvatar());
        setPhone(user.getPhone());
    }
}
