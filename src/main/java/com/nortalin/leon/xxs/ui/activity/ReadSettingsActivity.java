/*
 * Shows a bottom sheet where the reader picks horizontal paging (index 0) or vertical scrolling
 * (index 1). The current choice is read from SharedPrefs in initParams and shown by highlighting
 * one button. Choosing the other option writes the new index to the same key, sets the orientation
 * result and slides the sheet out; ReadActivity then compares the stored value with the one it was
 * built with. Choosing the option already selected does nothing.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.app.Activity;
import android.content.Intent;

import app.presenter.BasePresenter;
import app.presenter.ReadSettingsPresenter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import app.ui.view.ReadSettingsView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.common.session.SharedPrefs;

/*
 * 阅读设置界面
 *
 */
public class ReadSettingsActivity extends BaseBottomSlideActivity implements ReadSettingsView {

    QMUIRoundButton mVerticalButton;
    QMUIRoundButton mHorizonButton;
    /**
     * start uses request code 1. RESULT_ORIENTATION shares the value 1 and RESULT_FILTER is 2;
     * ReadActivity tells the results apart by these values.
     */
    public static final Integer REQUEST_CODE = 1;
    public static final Integer RESULT_ORIENTATION = ReadSettingsActivity.REQUEST_CODE;
    public static final Integer RESULT_FILTER = 2;

    private int orientationIndex;

    private ReadSettingsPresenter presenter;

    @Override
    protected String getTopbarTitle() {
        return "阅读设置";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_settings;
    }

    @Override
    protected void initParams() {
        super.initParams();
        orientationIndex = SharedPrefs.getInt("read_orientation_index", 0);
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ReadSettingsPresenter();
        presenter.attach(this);
        return presenter;
    }

    @Override
    protected void initTopbar() {
        super.initTopbar();
    }

    @Override
    protected void initViews() {
        super.initViews();
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Peek height is the screen width minus 120dp: on a 1080 px wide screen at 3x density that
        // is 1080 - 360 = 720 px.
        sheetBehavior.setPeekHeight(QMUIDisplayHelper.getScreenWidth(this) - QMUIDisplayHelper.dpToPx(120), true);
        updateButtons(orientationIndex);
    }

    void clickHorizonButton() {
        // Selecting the current orientation leaves the sheet open and stores nothing.
        if (orientationIndex == 0) {
            return;
        }
        orientationIndex = 0;
        updateButtons(orientationIndex);
        // Stored before finishing, because ReadActivity reads this key when the result arrives.
        SharedPrefs.putInt("read_orientation_index", orientationIndex);
        finishWithResult();
    }

    void clickVerticalButton() {
        if (orientationIndex == 1) {
            return;
        }
        orientationIndex = 1;
        updateButtons(orientationIndex);
        SharedPrefs.putInt("read_orientation_index", orientationIndex);
        finishWithResult();
    }

    /**
     * The selected button gets primary-colored text and a 1dp primary stroke, and the other turns
     * gray. Any index other than 1 counts as horizontal.
     */
    private void updateButtons(int index) {
        QMUIRoundButtonDrawable verticalButtonBackground = (QMUIRoundButtonDrawable) mVerticalButton.getBackground();
        QMUIRoundButtonDrawable horizonButtonBackground = (QMUIRoundButtonDrawable) mHorizonButton.getBackground();
        if (index == 1) {
            mVerticalButton.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
            mHorizonButton.setTextColor(ColorUtils.getColor(R.color.gray));
            verticalButtonBackground.setStroke(QMUIDisplayHelper.dpToPx(1), ColorUtils.getColor(R.color.colorPrimary));
            horizonButtonBackground.setStroke(QMUIDisplayHelper.dpToPx(1), ColorUtils.getColor(R.color.gray));
        } else  {
            mHorizonButton.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
            mVerticalButton.setTextColor(ColorUtils.getColor(R.color.gray));
            horizonButtonBackground.setStroke(QMUIDisplayHelper.dpToPx(1), ColorUtils.getColor(R.color.colorPrimary));
            verticalButtonBackground.setStroke(QMUIDisplayHelper.dpToPx(1), ColorUtils.getColor(R.color.gray));
        }
    }

    private void finishWithResult() {
        // Only the orientation result is set here.
        setResult(RESULT_ORIENTATION);
        ActivityUtils.finishActivity(this, R.anim.anim_slide_out_bottom, R.anim.anim_slide_out_bottom);
    }

    public static void start(Activity act) {
        // Launched for a result with REQUEST_CODE, sliding in from the bottom while the caller
        // fades out.
        ActivityUtils.startActivityForResult(act, new Intent(act, ReadSettingsActivity.class), REQUEST_CODE, R.anim.anim_slide_in_bottom, android.R.anim.fade_out);
    }
}
