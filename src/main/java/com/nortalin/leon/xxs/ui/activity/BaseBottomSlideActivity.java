package com.nortalin.leon.xxs.ui.activity;

import android.view.View;

import b.g.a.m.k;

import com.blankj.utilcode.util.a_2;
import com.blankj.utilcode.util.c_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.common.util.AppHelper;

/**
 * Screen shown as a bottom sheet over mBodyContainer. Every way out goes through slideOut.
 */
public abstract class BaseBottomSlideActivity extends BaseActivity {
    protected QMUIRelativeLayout mBodyContainer;

    protected BottomSheetBehavior sheetBehavior;

    @Override
    protected void initTopbar() {
        super.initTopbar();

        if (mTopbar != null) {
            // This replaces the finish listener set by super.initTopbar, so the back button slides
            // out instead.
            mTopbar.a().setOnClickListener(view -> slideOut());

            mTopbar.setBackgroundColor(c_2.a(R.color.colorPrimaryDark));
            mTopbar.a(getTopbarTitle()).setTextColor(c_2.a(R.color.white));
        }
        k.a(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Transparent window background, so only the body container is painted.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        AppHelper.applyBorder(mBodyContainer, 8, 3, 2, 0.75f);

        // sheetBehavior must be set before setupBottomSheet, which uses it directly.
        sheetBehavior = BottomSheetBehavior.b(mBodyContainer);
        setupBottomSheet();
    }

    protected void slideOut() {
        a_2.a(this, R.anim.anim_slide_out_bottom, R.anim.anim_slide_out_bottom);
    }

    protected void setupBottomSheet() {
        sheetBehavior.e(3);
        sheetBehavior.a(0, true);
        sheetBehavior.a(new BottomSheetBehavior.e_2() {
            @Override
            public void a(View bottomSheet, float slideOffset) {

            }
            @Override
            public void a(View bottomSheet, int newState) {
                // State 4 leaves through the same exit as back and the top bar.
                if (newState == 4) {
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
