/*
 * Binds and releases BaseActivity's top bar view. The constructor fills mTopbar from the source
 * view, or leaves it null when custom_topbar is absent, and unbind clears it. A second unbind
 * throws IllegalStateException because target is already null.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.nortalin.leon.xxs.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.mTopbar = Utils.findOptionalViewAsType(source, R.id.custom_topbar, "field 'mTopbar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
  }
}
