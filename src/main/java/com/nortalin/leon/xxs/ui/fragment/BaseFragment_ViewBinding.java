/*
 * Fills and clears BaseFragment's top bar field for ButterKnife: the constructor looks up
 * custom_topbar as an optional view, so mTopbar stays null when absent, and unbind nulls it again,
 * throwing if called a second time.
 */
package com.nortalin.leon.xxs.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.nortalin.leon.xxs.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.mTopbar = Utils.findOptionalViewAsType(source, R.id.custom_topbar, "field 'mTopbar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
  }
}
