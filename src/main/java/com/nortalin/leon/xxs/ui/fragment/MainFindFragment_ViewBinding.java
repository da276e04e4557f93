/*
 * Binds MainFindFragment's refresh layout and recycler view on top of the base top bar binding;
 * both are required, so ButterKnife throws if fragment_main_find lacks refresh_view or
 * recycler_view. unbind clears these two fields first and then lets the base class clear mTopbar,
 * and its own target check makes a second unbind throw.
 */
package com.nortalin.leon.xxs.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nortalin.leon.xxs.R;

public class MainFindFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainFindFragment target;

  public MainFindFragment_ViewBinding(MainFindFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainFindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
