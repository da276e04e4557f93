// Stand-in for Pangle's TTAdSdk (ad service, not rebuilt here): hands out the plain ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager init(Context context, TTAdConfig config) {
        return MANAGER;
    }

    /**
     * Context and config are ignored, unlike the real init.
     */
    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
