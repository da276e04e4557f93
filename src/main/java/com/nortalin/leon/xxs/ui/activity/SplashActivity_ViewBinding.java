/*
 * Assigns the ad container, placeholder layout and placeholder image fields of SplashActivity by
 * view id, after the base activity's bindings are in place, and clears them on unbind.
 * SplashActivity depends on these fields: it puts the ad view into the container, hides the layout
 * when the ad shows, and starts and stops the image's animation. A missing view throws at bind
 * time.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View view) {
        super(target, view);
        this.target = target;

        target.mSplashContainer = Utils.findRequiredViewAsType(view, R.id.splash_container, "field 'mSplashContainer'", QMUIFrameLayout.class);
        target.mHolderLayout = Utils.findRequiredViewAsType(view, R.id.holder_layout, "field 'mHolderLayout'", QMUIRelativeLayout.class);
        target.mSplashHolderView = Utils.findRequiredViewAsType(view, R.id.splash_holder, "field 'mSplashHolderView'", ImageView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw instead of clearing the fields twice.
        this.target = null;

        target.mSplashContainer = null;
        target.mHolderLayout = null;
        target.mSplashHolderView = null;

        super.unbind();
    }
}
