/*
 * Binds ApproveListActivity's refresh layout and recycler view from the layout and sets no click
 * listeners. unbind clears both before the base binding clears its own.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nortalin.leon.xxs.R;

public class ApproveListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ApproveListActivity target;

  @UiThread
  public ApproveListActivity_ViewBinding(ApproveListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or the view is of another type, so the layout must
    // contain refresh_view and recycler_view.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApproveListActivity target = this.target;
    // A second unbind call throws here because target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
