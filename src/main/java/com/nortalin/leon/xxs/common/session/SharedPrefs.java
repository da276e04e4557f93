/*
 * Static facade over SPUtils that spreads settings across named preference files: KEY_XXS is the
 * general file, KEY_ONLINE_CONFIG holds remote settings, and KEY_XXS_USER holds the signed-in
 * user's fields. Two-argument overloads read or write KEY_XXS, and three-argument ones take the
 * file name first. Each call looks up the SPUtils instance by name, so callers hold no handles and
 * the file is chosen per call.
 */
package com.nortalin.leon.xxs.common.session;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

/**
 * Every method sends a spName that StringUtils.isEmpty rejects to the KEY_XXS file, so such calls share the
 * default file.
 */
public class SharedPrefs {

    public static final String KEY_XXS = "sp_xxs";
    public static final String KEY_ONLINE_CONFIG = "sp_online_config";
    public static final String KEY_XXS_USER = "sp_xxs_user";

    public static int getInt(String key, int def) {
        return getInt(KEY_XXS, key, def);
    }

    public static int getInt(String spName, String key, int def) {
        String target = StringUtils.isEmpty(spName) ? KEY_XXS : spName;
        // Android throws ClassCastException if key holds a non-int value, so one key should keep
        // one type across all calls.
        return SPUtils.getInstance(target).getInt(key, def);
    }

    public static String getString(String spName, String key, String def) {
        String target = StringUtils.isEmpty(spName) ? KEY_XXS : spName;
        return SPUtils.getInstance(target).getString(key, def);
    }

    public static void remove(String spName, String key) {
        String target = StringUtils.isEmpty(spName) ? KEY_XXS : spName;
        // Removing deletes the key, so later reads return the caller's default instead of a stored
        // value.
        SPUtils.getInstance(target).remove(key);
    }

    public static boolean getBoolean(String spName, String key, boolean def) {
        String target = StringUtils.isEmpty(spName) ? KEY_XXS : spName;
        return SPUtils.getInstance(target).getBoolean(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return getBoolean(KEY_XXS, key, def);
    }

    public static void putInt(String key, int value) {
        putInt(KEY_XXS, key, value);
    }

    public static void putInt(String spName, String key, int value) {
        String target = StringUtils.isEmpty(spName) ? KEY_XXS : spName;
        // SPUtils.put picks its overload from the value's static type, so putInt, putString and
        // putBoolean store typed entries that must be read back with the matching getter.
        SPUtils.getInstance(target).put(key, value);
    }

    public static void putString(String spName, String key, String value) {
        String target = StringUtils.isEmpty(spName) ? KEY_XXS : spName;
        SPUtils.getInstance(target).put(key, value);
    }

    public static void putBoolean(String spName, String key, boolean value) {
        String target = StringUtils.isEmpty(spName) ? KEY_XXS : spName;
        SPUtils.getInstance(target).put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(KEY_XXS, key, value);
    }
}
