/*
 * Runs the startup gate before the main screen opens. loadData asks for a config refresh and then
 * opens the agreement screen or goes on to the permission check, depending on the stored privacy
 * flag. Results from those screens return through onActivityResult: request and result code 1 lead
 * to a check of the flag, and ApplyPermissionActivity.TYPE_2 leads to a check of permissions. A
 * refusal shows a dialog that either reopens the screen or exits the app. With permissions
 * granted, the activity either loads a splash ad or calls presenter.startDelay. The ad callbacks
 * also mostly end in startDelay, and onDelayFinished then starts MainActivity and finishes this
 * activity.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import app.presenter.BasePresenter;
import app.presenter.SplashPresenter;
import app.ui.view.SplashView;
import app.ui.dialog.MessageDialogBuilder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.common.constant.PermissionConstants;
import com.nortalin.leon.xxs.common.session.OnlineConfig;
import com.nortalin.leon.xxs.common.session.SharedPrefs;
import com.nortalin.leon.xxs.common.session.ad.AdManager;

/**
 * Splash screen. It checks the privacy agreement and permissions and shows a splash ad when the
 * online config is available. Otherwise it waits through presenter.startDelay, and
 * onDelayFinished opens MainActivity.
 */
public class SplashActivity extends BaseActivity implements SplashView {

    private SplashPresenter presenter;


    QMUIFrameLayout mSplashContainer;
    QMUIRelativeLayout mHolderLayout;
    ImageView mSplashHolderView;

    private TTAdNative adNative;
    private boolean resumed = false;


    /**
     * Each outcome schedules the move to the main screen with its own delay: 1000 ms after a load
     * error and 500 ms after a timeout.
     */
    TTAdNative.SplashAdListener splashAdListener = new TTAdNative.SplashAdListener() {
        @Override
        public void onError(int code, String message) {
            LogUtils.a("穿山甲", "onError:"+message);
            presenter.startDelay(1000);
        }

        @Override
        public void onTimeout() {
            LogUtils.a("穿山甲", "onTimeout.");
            presenter.startDelay(500);
        }

        @Override
        public void onSplashAdLoad(TTSplashAd ttSplashAd) {
            LogUtils.a("穿山甲", "onSplashAdLoad.");
            if (ttSplashAd == null) {
                return;
            }
            View view = ttSplashAd.getSplashView();
            // The ad view is attached only while the container exists and the activity is not
            // finishing. Otherwise the activity goes to the main screen at once.
            if (view != null && mSplashContainer != null && !isFinishing()) {
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(view);
            } else {
                goToMain();
            }
            ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    LogUtils.a("穿山甲", "onAdClicked.");
                    presenter.startDelay(1000);
                }

                @Override
                public void onAdShow(View view, int type) {
                    LogUtils.a("穿山甲", "onAdShow.");
                    // Hides the placeholder layout once the ad has actually been shown.
                    mHolderLayout.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAdSkip() {
                    LogUtils.a("穿山甲", "onAdSkip.");
                    presenter.startDelay(500);
                }

                @Override
                public void onAdTimeOver() {
                    LogUtils.a("穿山甲", "onAdTimeOver.");
                    // The delay depends on how the ad ended: 1000 ms after a click, 500 ms after a
                    // skip and 200 ms when the ad runs out.
                    presenter.startDelay(200);
                }
            });
            if(ttSplashAd.getInteractionType() == 4) {
                ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                    boolean started = false;
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long total, long current, String fileName, String appName) {
                        if (!started) {
                            started = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long total, long current, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long total, long current, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long total, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
            }
        }
    };

    private void loadSplashAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID").setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // The last argument is the ad load timeout in milliseconds. If it passes, onTimeout is
        // expected to fire.
        adNative.loadSplashAd(adSlot, splashAdListener, 4000);
    }


    private void goToMain() {
        ActivityUtils.startActivity(MainActivity.class);
        this.finish();
    }

    private void checkPermissionAndLoad() {
        // All permission groups must be granted. Otherwise the permission screen opens with
        // request code TYPE_2, and its answer comes back in onActivityResult.
        if (PermissionUtils.isGranted(PermissionConstants.allPermissionGroups)) {
            if (OnlineConfig.getInstance().isAvailable()) {
                loadSplashAd();
            } else {
                // Without an online config no ad is requested, and the splash screen just waits
                // 2000 ms.
                presenter.startDelay(2000);
            }
        } else {
            ApplyPermissionActivity.start(this, ApplyPermissionActivity.TYPE_2);
        }
    }

    private void showAgreementDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder(this);
        builder.setTitle(R.string.splash_dialog_title_not_agree);
        builder.setMessage(R.string.splash_dialog_message_not_agree);
        // OK reopens the agreement screen and cancel exits the app. Because the dialog cannot be
        // cancelled or closed by an outside touch, the user has to pick one of the two.
        builder.setOkListener(dialog -> {
            AgreementActivity.open(this);
            dialog.dismiss();
        });
        builder.setCancelListener(dialog -> {
            dialog.dismiss();
            com.blankj.utilcode.util.AppUtils.exitApp();
        });

        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);

        builder.create().show();
    }

    private void showQuitDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder(this);
        builder.setTitle(R.string.splash_dialog_title_quit);
        builder.setMessage(R.string.splash_dialog_message_quit);
        builder.setOkListener(dialog -> {
            // OK asks for permissions again with the same request code, which brings the flow back
            // to the TYPE_2 branch of onActivityResult.
            ApplyPermissionActivity.start(this, ApplyPermissionActivity.TYPE_2);
            dialog.dismiss();
        });
        builder.setCancelListener(dialog -> {
            com.blankj.utilcode.util.AppUtils.exitApp();
            dialog.dismiss();
        });

        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);

        builder.create().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initParams() {
        super.initParams();

        // adNative is created here so it is ready before loadData can reach loadSplashAd.
        this.adNative = AdManager.getAdManager().createAdNative(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter.refreshConfig();
        if (!SharedPrefs.getBoolean("has_agree_privacy",false)) {
            AgreementActivity.open(this);
        } else {
            checkPermissionAndLoad();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new SplashPresenter();
        presenter.attach(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Drawable drawable = mSplashHolderView.getDrawable();
        ((Animatable)drawable).start();
    }

    @Override
    public void onDelayFinished() {
        goToMain();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request and result code pairs are handled. Any other result is ignored.
        if (requestCode == 1 && resultCode == 1) {
            if (!SharedPrefs.getBoolean("has_agree_privacy", false)) {
                showAgreementDialog();
            } else {
                checkPermissionAndLoad();
            }
        } else if (requestCode == ApplyPermissionActivity.TYPE_2 && resultCode == ApplyPermissionActivity.RESULT_TYPE_2) {
            if (PermissionUtils.isGranted(PermissionConstants.allPermissionGroups)) {
                if (OnlineConfig.getInstance().isAvailable()) {
                    loadSplashAd();
                } else {
                    // When permissions were just granted and no config is available, the wait here
                    // is 800 ms instead of the 2000 ms used in checkPermissionAndLoad.
                    presenter.startDelay(800);
                }
            } else {
                showQuitDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the placeholder animation that initViews started.
        Drawable drawable = mSplashHolderView.getDrawable();
        ((Animatable)drawable).stop();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽物理返回，Home键
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME ||  super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause clears the flag that onResume sets. onResume therefore sees it set only when a
        // second onResume arrives with no onPause in between.
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // coming back after leaving this screen goes straight to the main page
        if(resumed) {
            goToMain();
        }
        resumed = true;
    }
}
