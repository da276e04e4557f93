/*
 * Shows one web page in a QMUI container with an animated load-progress bar and a title that
 * follows the page. initParams picks and checks the URL, then initViews builds the web view,
 * attaches the clients and loads that URL. Page events from PageWebViewClient and PageChromeClient
 * reach ProgressHandler through sendProgressMessage, and the handler's progress value decides
 * which events still move the bar. initWebView reads url, and the clients use progressHandler, so
 * initParams has to run before initViews. Subclasses can change the layout mode, the clients and
 * the scroll and container hooks. The static launchers build the intent extras that initParams
 * reads.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ZoomButtonsController;

import app.presenter.BasePresenter;
import base.app.core.main.ui.widget.webview.DecorationWebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewClient;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewContainer;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.common.util.AppHelper;
import com.nortalin.leon.xxs.common.util.CachePaths;

import java.lang.reflect.Field;

public class WebActivity extends BaseActivity {
    /**
     * After initParams this always holds an http or https address, or about:blank, and initWebView
     * loads it once.
     */
    private String url;
    /**
     * Menu labels for long-pressing an image; only index 0, the copy-link entry, has an action in
     * showLongClickDialog.
     */
    private String[] longClickOptions;
    private DecorationWebView webView;


    /**
     * Set from the intent extra or later from page titles; while it is empty, each page start and
     * finish tries to fill it from the web view.
     */
    private String title;
    private ProgressHandler progressHandler;
    /**
     * Holds the URL passed to the most recent onPageStarted.
     */
    private String currentPageUrl;
    /**
     * False while a what 0 animation is in progress, and true once a what 1 reset has run.
     */
    private boolean progressFinished;
    /**
     * These three views are set by WebActivity_ViewBinding and set back to null when it unbinds.
     */
    QMUIRelativeLayout mBodyContainer;
    QMUIWebViewContainer mWebViewContainer;
    ProgressBar mProgressBar;


    @Override
    protected String getTopbarTitle() {
        // Both null and "" fall back to the app name.
        return StringUtils.isEmpty(title) ? getResources().getString(R.string.app_name) : title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // ADJUST_RESIZE shrinks the window above the keyboard so a focused field in the page stays
        // in view, and STATE_HIDDEN keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Deep-link data wins over extras. A missing "url" or a non-http(s) target loads
        // about:blank, and deep links never set a title.
        Uri uri = getIntent().getData();
        if (uri != null) {
            url = uri.getQueryParameter("url");
        } else {
            url = getIntent().getStringExtra("extra_key_url");
            title = getIntent().getStringExtra("extra_key_title");
        }
        if (!isWebUrl(url)) {
            url = "about:blank";
        }
        CachePaths.getWebDir();

        // A Handler built with no arguments uses the looper of the thread that creates it, so
        // progress messages are handled on that thread.
        progressHandler = new ProgressHandler();

        longClickOptions = getResources().getStringArray(R.array.web_long_click_picture_arrays);


    }

    private static boolean isWebUrl(String value) {
        if (value == null) {
            return false;
        }
        String scheme = Uri.parse(value).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected BasePresenter createPresenter() {
        return super.createPresenter();
    }

    @Override
    protected void initTopbar() {
        super.initTopbar();
    }

    @Override
    protected void initViews() {
        super.initViews();

        AppHelper.applyDefaultBorder(mBodyContainer);
        initWebView();

    }


    private void initWebView() {
        // The web view is made in code and given to the container rather than inflated from the
        // layout.
        webView = new DecorationWebView(this);
        boolean isFullscreen = isFullScreen();
        mWebViewContainer.addWebView(webView, isFullscreen);
        mWebViewContainer.setCustomOnScrollChangeListener(new QMUIWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(WebView webView, int l, int t, int oldl, int oldt) {
                onScrollChanged(l, t, oldl, oldt);
            }
        });

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mWebViewContainer.getLayoutParams();

        // In the default full-screen mode the container gets a zero top margin and does not fit
        // system windows; otherwise it sits below a top bar's height.
        mWebViewContainer.setFitsSystemWindows(!isFullscreen);
        params.topMargin = isFullscreen ? 0 : QMUIResHelper.getAttrDimen(this, R.attr.qmui_topbar_height);
        mWebViewContainer.setLayoutParams(params);


        // Only image hits open the menu; returning false for anything else leaves the long-press
        // to the default handling.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = webView.getHitTestResult();
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    showLongClickDialog(result);
                    return true;
                }
                return false;
            }
        });

        webView.setWebChromeClient(createChromeClient());
        webView.setWebViewClient(createWebViewClient());
        webView.requestFocus(View.FOCUS_DOWN);

        disableZoomControls(webView);
        // The hook runs after the clients are attached but before loadUrl, so whatever a subclass
        // sets on the container or view is in place for the first page.
        onContainerReady(mWebViewContainer, webView);
        webView.loadUrl(url);
    }

    protected WebChromeClient createChromeClient() {
        return new PageChromeClient(this);
    }

    protected QMUIWebViewClient createWebViewClient() {
        // The full-screen flag becomes the client's first constructor argument, and the
        // constructor passes true as the second.
        return new PageWebViewClient(isFullScreen());
    }

    protected boolean isFullScreen() {
        return true;
    }

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

    }

    protected void onContainerReady(QMUIWebViewContainer container, QMUIWebView webView) {

    }


    /**
     * For what 0, arg1 is the target percent and arg2 the animation length in ms; what 1 ignores
     * both and resets the bar.
     */
    private void sendProgressMessage(int what, int progress, int duration) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = progress;
        msg.arg2 = duration;
        progressHandler.sendMessage(msg);

    }


    /**
     * Animates the progress bar toward each reported percent and keeps the last target in
     * progress, which the two clients read to decide whether to send a new step.
     */
    private class ProgressHandler extends Handler {
        private ObjectAnimator progressAnimator;
        private int progress;
        private int duration;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    progressFinished = false;
                    progress = msg.arg1;
                    duration = msg.arg2;
                    mProgressBar.setVisibility(View.VISIBLE);
                    // A running animation is cancelled first; ofInt with a single value starts
                    // from the bar's current progress, so the bar never jumps back.
                    if (progressAnimator != null && progressAnimator.isRunning()) {
                        progressAnimator.cancel();
                    }
                    progressAnimator = ObjectAnimator.ofInt(mProgressBar, "progress", progress);
                    progressAnimator.setDuration(duration);
                    progressAnimator
                            .addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(
                                        Animator animation) {
                                    // Only an animation that really ends at 100 hides the bar, 500
                                    // ms later; ends at lower values leave it visible.
                                    if (mProgressBar
                                            .getProgress() == 100) {
                                        sendEmptyMessageDelayed(1, 500);
                                    }
                                }
                            });
                    progressAnimator.start();
                    break;
                case 1:
                    // Resetting progress to 0 lets the next onPageStarted send its opening 30
                    // percent step again.
                    progress = 0;
                    duration = 0;
                    // The bar goes to 0 before the old animator is cancelled, so that animator's
                    // end callback sees 0 and does not schedule another reset.
                    mProgressBar.setProgress(0);
                    mProgressBar.setVisibility(View.GONE);
                    if (progressAnimator != null && progressAnimator.isRunning()) {
                        progressAnimator.cancel();
                    }
                    progressAnimator = ObjectAnimator.ofInt(mProgressBar, "progress", 0);
                    progressAnimator.setDuration(0);
                    progressAnimator.removeAllListeners();
                    progressFinished = true;
                    break;
            }
        }
    }

    protected class PageWebViewClient extends QMUIWebViewClient {
        public PageWebViewClient(boolean handleFullScreen) {
            super(handleFullScreen, true);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            currentPageUrl = url;
            if (TextUtils.isEmpty(title)) {
                updateTitle(view.getTitle());
            }
            // Only a start with no progress shown gets the opening step, which animates to 30 over
            // 500 ms; a start while the bar is past 0 sends nothing.
            if (progressHandler.progress == 0) {
                sendProgressMessage(0, 30, 500);
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // what 1 resets and hides the bar at once; the 100 here is not read.
            sendProgressMessage(1, 100, 0);

            if (TextUtils.isEmpty(title)) {
                updateTitle(view.getTitle());
            }


        }
    }


    /**
     * A static nested class with an explicit activity field; being nested, it can still reach the
     * activity's private progressHandler and methods.
     */
    public static class PageChromeClient extends WebChromeClient {
        WebActivity activity;

        public PageChromeClient(WebActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // Only forward moves animate, over 100 ms: with the handler at 30, a report of 10 is
            // dropped and a report of 60 animates to 60. The handler's value changes only when a
            // message is handled.
            if (newProgress > activity.progressHandler.progress) {
                activity.sendProgressMessage(0, newProgress, 100);
            }


        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Unlike the page client, this runs whether or not a title exists, so a page title
            // replaces even one given by the intent extra.
            activity.updateTitle(view.getTitle());
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Requests to show a full-screen custom view are declined by telling the callback at
            // once that the view is hidden.
            callback.onCustomViewHidden();
        }

        @Override
        public void onHideCustomView() {
        }
    }

    /**
     * Null or empty titles are ignored, so the top bar keeps its current title.
     */
    private void updateTitle(String title) {
        if (title != null && !title.equals("")) {
            this.title = title;
            mTopbar.setTitle(this.title);
        }
    }

    public static void startSearch(Context context, String keyword) {
        // The keyword is percent-encoded, so "a b" becomes "a%20b", and the keyword is also used
        // as the screen title.
        String url = "https://www.baidu.com/s?word=" + Uri.encode(keyword);
        launch(context, keyword, url);
    }

    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        // An empty title is left out so getTopbarTitle falls back to the app name; the URL is
        // checked later by initParams.
        if (!StringUtils.isEmpty(title)) {
            intent.putExtra("extra_key_title", title);
        }
        intent.putExtra("extra_key_url", url);
        ActivityUtils.startActivity(intent);
    }

    public static void launchUrl(Context context, String url) {
        launch(context, null, url);
    }

    private void showLongClickDialog(final WebView.HitTestResult result) {
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(this);
        builder.addItems(longClickOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (which) {
                    case 0:
                        // For image hits, getExtra holds the image URL; an empty one shows the
                        // failure toast instead of copying.
                        if (!StringUtils.isEmpty(result.getExtra())) {

                            ClipboardUtils.copyText(result.getExtra());

                            showLongToast("已将图片链接复制到剪贴板");
                        } else {
                            showLongToast("复制失败");
                        }
                        break;
                }
            }
        });
        builder.create(R.style.QMUI_Dialog).show();
    }

    /**
     * 设置禁用缩放控制面板
     */
    public static void disableZoomControls(WebView webView) {
        // The settings call hides the on-screen zoom buttons. Reflection then puts a controller
        // with hidden controls into WebView's private field; if that field is not there, the
        // exception is printed and only the settings call applies.
        webView.getSettings().setDisplayZoomControls(false);
        try {
            final Field zoomControllerField = WebView.class.getDeclaredField("mZoomButtonsController");
            zoomControllerField.setAccessible(true);
            final ZoomButtonsController controller = new ZoomButtonsController(webView);
            controller.getZoomControls().setVisibility(View.GONE);
            //hide the plus and minus zoom buttons
            try {
                zoomControllerField.set(webView, controller);
            } catch (IllegalArgumentException | IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException | NoSuchFieldException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy, once the base class has finished its own
        // teardown.
        webView.removeAllViews();
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history; only with no history left does the activity
        // handle the key itself.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // Go back one page in the history
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
