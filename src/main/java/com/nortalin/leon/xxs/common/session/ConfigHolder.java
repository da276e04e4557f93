/*
 * Holds the server's key/value list as a process-wide singleton and reads typed fields from it.
 * setConfigs installs the list and applies its side effects straight away: the refresh token goes
 * into UserPrefs, the message count into App.sharedState, and a positive award shows a toast.
 * clear drops the list and resets the count to "0". Every getter goes through getValue, so until
 * setConfigs runs they see "" and return 0 or false.
 */
package com.nortalin.leon.xxs.common.session;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nortalin.leon.xxs.bean.KV;
import com.nortalin.leon.xxs.common.App;

import java.util.List;

public class ConfigHolder {

    private static ConfigHolder instance;

    private List<KV> configs;

    public static ConfigHolder getInstance() {
        if (instance == null) {
            instance = new ConfigHolder();
        }
        return instance;
    }

    private ConfigHolder() {
    }

    /**
     * First matching pair wins; a null or empty list, a missing key, or a value StringUtils.isEmpty rejects all
     * give "".
     */
    public String getValue(String key) {
        String value = null;
        if (configs != null && configs.size() > 0) {
            for (KV kv : configs) {
                if (key.equals(kv.getK())) {
                    value = kv.getV();
                    break;
                }
            }
        }
        return StringUtils.isEmpty(value) ? "" : value;
    }

    public int getRole() {
        String role = getValue("role");
        // Integer.parseInt throws NumberFormatException for a non-numeric role such as "admin";
        // only an empty value maps to 0.
        return StringUtils.isEmpty(role) ? 0 : Integer.parseInt(role);
    }

    public int getSignDays() {
        String signDays = getValue("signDays");
        return StringUtils.isEmpty(signDays) ? 0 : Integer.parseInt(signDays);
    }

    public boolean isSignedToday() {
        String value = getValue("isSignToday");
        // Only the exact string "1" counts; "true" or " 1" give false.
        return "1".equals(value);
    }

    public void clear() {
        this.configs = null;
        App.sharedState.set("message_count", "0");
    }

    public void setConfigs(List<KV> configs) {
        this.configs = configs;
        String refreshToken = getValue("refreshToken");
        if (!StringUtils.isEmpty(refreshToken)) {
            // Stored as the session token, so a config list carrying refreshToken replaces the
            // token that UserPrefs.isLoggedIn checks.
            UserPrefs.getInstance().setToken(getValue("refreshToken"));
        }
        String message = getValue("message");
        // Written even when empty, so a list without message sets the count to "", not "0".
        App.sharedState.set("message_count", message);
        String award = getValue("award");
        // The emptiness check runs first, so a missing award never reaches parseInt; "5" shows a
        // toast, while "0" or "-1" show nothing.
        if (!StringUtils.isEmpty(award) && Integer.parseInt(award) > 0) {
            ToastUtils.showLong(String.format("奖励%s积分", award));
        }
    }
}
