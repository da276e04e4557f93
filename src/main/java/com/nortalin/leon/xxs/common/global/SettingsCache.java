/*
 * Holds the static loaded flag, which stays false until SplashPresenter.refreshConfig gets a
 * code-0 reply.
 */
package com.nortalin.leon.xxs.common.global;

public class SettingsCache {

    public static boolean loaded;
}
