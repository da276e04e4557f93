// Stand-in for Pangle's TTAdNative (ad service, not rebuilt here): "loads" a plain splash ad at once.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdNative {

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Slot and timeout are ignored; it never errors or times out, unlike the real SDK.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }
}
