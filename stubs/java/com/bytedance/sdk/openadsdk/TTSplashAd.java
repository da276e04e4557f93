// Stand-in for Pangle's TTSplashAd (ad service, not rebuilt here): a solid colour view that ends by itself.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    private static final long SHOW_MILLIS = 3000;

    private final View view;

    TTSplashAd(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.rgb(0xF4, 0xE9, 0xD1));
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }

    // The countdown starts once the view is on screen, as the real splash does.
    public void setSplashInteractionListener(AdInteractionListener listener) {
        view.post(() -> {
            listener.onAdShow(view, INTERACTION_TYPE_LANDING_PAGE);
            view.postDelayed(listener::onAdTimeOver, SHOW_MILLIS);
        });
    }

    /**
     * The listener is dropped, so no download callbacks come; the real SDK reports download-ad
     * progress through it.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
