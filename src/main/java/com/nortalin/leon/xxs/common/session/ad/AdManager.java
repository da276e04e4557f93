/*
 * Wraps one-time setup of the ad SDK. init must run before getAdManager, which throws
 * RuntimeException until the static initialized flag is set. Repeated init calls are ignored, so
 * the SDK is configured once per process with the fixed settings from buildConfig.
 */
package com.nortalin.leon.xxs.common.session.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdManager {

    private static boolean initialized;

    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true)//使用TextureView控件播放视频
                .appName("小人书连环画_android")
                .titleBarTheme(1)//落地页主题
                .allowShowNotify(true)//是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true)//是否在锁屏场景支持展示广告落地页
                .debug(true)//开启调试日志
                .directDownloadNetworkType(4, 3)//允许直接下载的网络状态集合
                .supportMultiProcess(true)//是否支持多进程
                .needClearTaskReset()
                .build();
    }

    public static TTAdManager getAdManager() {
        if (initialized) {
            return TTAdSdk.getAdManager();
        } else {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
    }

    private static void initIfNeeded(Context context) {
        if (!initialized) {
            TTAdSdk.init(context, buildConfig(context));
            // Set only after TTAdSdk.init returns, so an exception from init leaves the flag false
            // and a later init call retries.
            initialized = true;
        }
    }

    public static void init(Context context) {
        initIfNeeded(context);
    }

}
