/*
 * Bottom-slide screen that shows the privacy policy text from assets and records the user's
 * agreement. open() starts it for a result with request code 1. clickAgree is wired to the agree
 * button by the binding class. It stores has_agree_privacy as true, then slideOut sets result 1
 * and closes the screen with the slide-out animation.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.common.session.SharedPrefs;

public class AgreementActivity extends BaseBottomSlideActivity {

    TextView mContentView;

    public static void open(Activity activity) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        ActivityUtils.startActivityForResult(activity, intent, 1, R.anim.anim_slide_in_bottom, android.R.anim.fade_out);
    }

    @Override
    protected String getTopbarTitle() {
        return "隐私协议";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initParams() {
        super.initParams();
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected void initTopbar() {
        super.initTopbar();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Reads assets/privacy_policy.txt on the calling thread; mContentView must already be
        // bound when this runs.
        String content = ResourceUtils.readAssets2String("privacy_policy.txt");
        mContentView.setText(content);
    }

    @Override
    protected void slideOut() {
        // Result code 1 is set on every exit through this method, so only the stored flag tells
        // whether the user agreed.
        setResult(1);
        ActivityUtils.finishActivity(this, R.anim.anim_slide_out_bottom, R.anim.anim_slide_out_bottom);
    }

    void clickAgree() {
        SharedPrefs.putBoolean("has_agree_privacy", true);
        slideOut();
    }
}
