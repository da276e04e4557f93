/*
 * Binds PubBooksActivity's layout views to its fields by id after the base binding has run, and
 * clears them again on unbind. Utils.findRequiredViewAsType throws if a view with that id is
 * missing or has another type, so the layout must contain all seven ids.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.nortalin.leon.xxs.R;

public class PubBooksActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private PubBooksActivity target;

  public PubBooksActivity_ViewBinding(PubBooksActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", QMUIAppBarLayout.class);
    target.mCollapsingLayout = Utils.findRequiredViewAsType(source, R.id.collaps_layout, "field 'mCollapsingLayout'", QMUICollapsingTopBarLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mDescView = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDescView'", TextView.class);
  }

  @Override
  public void unbind() {
    PubBooksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the null check above catches a repeated unbind.
    this.target = null;

    target.mTopbar = null;
    target.mAppBarLayout = null;
    target.mCollapsingLayout = null;
    target.mImageView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mDescView = null;

    // This class's fields are released before the base binding releases its own.
    super.unbind();
  }
}
