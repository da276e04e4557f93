/*
 * Shows a screen as a bottom sheet over a transparent window. After the base setup binds
 * mBodyContainer, initViews attaches a BottomSheetBehavior to it and setupBottomSheet opens it
 * fully. The back key, the top bar's back button and dragging the sheet to its collapsed state
 * each leave through slideOut, which finishes with a downward slide animation.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.qmuiteam.qmui.layout.IQMUILayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.common.util.AppHelper;

public abstract class BaseBottomSlideActivity extends BaseActivity {
    protected QMUIRelativeLayout mBodyContainer;

    protected BottomSheetBehavior sheetBehavior;

    @Override
    protected void initTopbar() {
        super.initTopbar();

        if (mTopbar != null) {
            mTopbar.addLeftBackImageButton().setOnClickListener(view -> slideOut());

            mTopbar.setBackgroundColor(ColorUtils.getColor(R.color.colorPrimaryDark));
            mTopbar.setTitle(getTopbarTitle()).setTextColor(ColorUtils.getColor(R.color.white));
        }
        QMUIStatusBarHelper.translucent(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Transparent so the screen beneath shows around the sheet.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        AppHelper.applyBorder(mBodyContainer, 8, IQMUILayout.HIDE_RADIUS_SIDE_BOTTOM, 2, 0.75f);

        // BottomSheetBehavior.from throws unless mBodyContainer is a direct child of a
        // CoordinatorLayout and carries this behavior in the layout.
        sheetBehavior = BottomSheetBehavior.from(mBodyContainer);
        setupBottomSheet();
    }

    protected void slideOut() {
        ActivityUtils.finishActivity(this, R.anim.anim_slide_out_bottom, R.anim.anim_slide_out_bottom);
    }

    protected void setupBottomSheet() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // With a peek height of 0 the collapsed state shows nothing, so collapsing acts as
        // dismissing.
        sheetBehavior.setPeekHeight(0, true);
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // STATE_COLLAPSED leaves through the same exit as back and the top bar.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    slideOut();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        slideOut();
    }
}
