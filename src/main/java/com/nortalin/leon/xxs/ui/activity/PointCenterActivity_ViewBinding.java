/*
 * Connects PointCenterActivity to its layout by looking up each required view by id and storing it
 * in the activity's package-private fields. No click listeners are attached, so unbind only has to
 * null those fields before the base binding releases its own views. Calling unbind twice throws.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.nortalin.leon.xxs.R;

public class PointCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PointCenterActivity target;

    public PointCenterActivity_ViewBinding(PointCenterActivity target, View source) {
        super(target, source);

        this.target = target;

        // The description strings name the field for the error raised when a view is missing or
        // has another type.
        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", QMUIAppBarLayout.class);
        target.mCollapsingLayout = Utils.findRequiredViewAsType(source, R.id.collaps_layout, "field 'mCollapsingLayout'", QMUICollapsingTopBarLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTotalPointView = Utils.findRequiredViewAsType(source, R.id.total_point, "field 'mTotalPointView'", TextView.class);
        target.mPointView = Utils.findRequiredViewAsType(source, R.id.point, "field 'mPointView'", TextView.class);
    }

    @Override
    public void unbind() {
        PointCenterActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails instead of silently
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled after the target reference is dropped, using the local copy taken
        // above.
        target.mTopbar = null;
        target.mAppBarLayout = null;
        target.mCollapsingLayout = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTotalPointView = null;
        target.mPointView = null;

        // The base binding clears the inherited fields after this class's own.
        super.unbind();
    }
}
