package com.nortalin.leon.xxs.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;

/**
 * Binds four views and has no click handlers, so unbind only clears fields.
 */
public class CateBooksActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CateBooksActivity target;

  public CateBooksActivity_ViewBinding(CateBooksActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCoverView = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCoverView'", ImageView.class);
    target.mCoverContainer = Utils.findRequiredViewAsType(source, R.id.cover_container, "field 'mCoverContainer'", QMUIRelativeLayout.class);
  }

  @Override
  public void unbind() {
    CateBooksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mCoverView = null;
    target.mCoverContainer = null;

    super.unbind();
  }
}
