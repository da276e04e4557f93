// Stand-in for Pangle's TTAdManager (ad service, not rebuilt here): makes the plain ad loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
