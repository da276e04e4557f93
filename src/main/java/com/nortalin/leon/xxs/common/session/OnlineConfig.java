/*
 * Keeps remotely delivered settings both in memory and in the sp_online_config preferences file,
 * and answers lookups from the file first. setConfigs writes every pair to preferences, so values
 * survive a restart while the in-memory list does not.
 */
package com.nortalin.leon.xxs.common.session;

import com.blankj.utilcode.util.StringUtils;
import com.nortalin.leon.xxs.bean.KV;

import java.util.List;

public class OnlineConfig {

    private static OnlineConfig instance;

    private List<KV> configs;

    public static OnlineConfig getInstance() {
        if (instance == null) {
            instance = new OnlineConfig();
        }
        return instance;
    }

    private OnlineConfig() {
    }

    public void setConfigs(List<KV> configs) {
        this.configs = configs;
        // A null list throws NullPointerException here; with duplicate keys, the last pair wins in
        // preferences.
        for (KV kv : configs) {
            SharedPrefs.putString(SharedPrefs.KEY_ONLINE_CONFIG, kv.getK(), kv.getV());
        }
    }

    public boolean isAvailable() {
        return true;
    }

    public boolean isShowNotice() {
        return getConfig("showNotice", "0").equals("1");
    }

    /**
     * Persisted prefs win; the in-memory list is searched only when StringUtils.isEmpty rejects the stored value.
     */
    public String getConfig(String k, String def) {
        // Because def is passed to the store, a non-empty default comes back for an absent key and
        // the list is never searched; for example, isShowNotice gets "0" for a missing showNotice.
        String value = SharedPrefs.getString(SharedPrefs.KEY_ONLINE_CONFIG, k, def);
        if (!StringUtils.isEmpty(value)) {
            return value;
        }
        if (configs == null || configs.size() == 0) {
            return value;
        }
        // 本地缓存为空时，从内存中的配置查找
        for (KV kv : configs) {
            if (k.equals(kv.getK())) {
                value = kv.getV();
                break;
            }
        }
        return value;
    }
}
