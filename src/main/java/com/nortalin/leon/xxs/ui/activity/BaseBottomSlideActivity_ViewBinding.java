/*
 * Extends the base binding with mBodyContainer, which is required, so a layout lacking
 * body_container makes the constructor throw. unbind clears this class's field and then the base
 * one. Each level keeps its own target, so a repeated unbind throws.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;

public class BaseBottomSlideActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseBottomSlideActivity target;

  public BaseBottomSlideActivity_ViewBinding(BaseBottomSlideActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mBodyContainer = Utils.findRequiredViewAsType(source, R.id.body_container, "field 'mBodyContainer'", QMUIRelativeLayout.class);
  }

  @Override
  public void unbind() {
    BaseBottomSlideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBodyContainer = null;

    super.unbind();
  }
}
