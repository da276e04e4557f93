/*
 * Binds the single required coordinator scroll layout for MainHomeFragment on top of the base top
 * bar binding; all header and list views are built in code. unbind clears it, then lets the base
 * class clear its field, and throws if repeated.
 */
package com.nortalin.leon.xxs.ui.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout;
import com.nortalin.leon.xxs.R;

public class MainHomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainHomeFragment target;

  public MainHomeFragment_ViewBinding(MainHomeFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinatorLayout'", QMUIContinuousNestedScrollLayout.class);
  }

  @Override
  public void unbind() {
    MainHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;

    super.unbind();
  }
}
