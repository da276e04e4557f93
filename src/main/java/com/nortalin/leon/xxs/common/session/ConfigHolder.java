package com.nortalin.leon.xxs.common.session;

import com.blankj.utilcode.util.m;
import com.blankj.utilcode.util.p;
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
     * First matching pair wins; a null or empty list, a missing key, or a value m.a rejects all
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
        return m.a(value) ? "" : value;
    }

    /**
     * Integer.parseInt throws NumberFormatException if the stored value is not a decimal integer.
     */
    public int getRole() {
        String role = getValue("role");
        return m.a(role) ? 0 : Integer.parseInt(role);
    }

    public int getSignDays() {
        String signDays = getValue("signDays");
        return m.a(signDays) ? 0 : Integer.parseInt(signDays);
    }

    public boolean isSignedToday() {
        String value = getValue("isSignToday");
        return "1".equals(value);
    }

    public void clear() {
        this.configs = null;
        // Resets the shared count so it does not carry over once configs are dropped.
        App.sharedState.set("message_count", "0");
    }

    /**
     * configs is assigned first because every lookup below reads it.
     */
    public void setConfigs(List<KV> configs) {
        this.configs = configs;
        String refreshToken = getValue("refreshToken");
        if (!m.a(refreshToken)) {
            UserPrefs.getInstance().setToken(getValue("refreshToken"));
        }
        String message = getValue("message");
        // An absent message stores "" here.
        App.sharedState.set("message_count", message);
        String award = getValue("award");
        // A non-numeric award makes Integer.parseInt throw before the toast.
        if (!m.a(award) && Integer.parseInt(award) > 0) {
            p.b(String.format("奖励%s积分", award));
        }
    }
}
