/*
 * Binds MainActivity's pager, tab segment and tab container fields from the layout after the
 * parent binding runs. Each lookup fails if the id is missing or the view has another type. unbind
 * nulls those three fields and then calls the parent; a second call throws because target is
 * already null.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.nortalin.leon.xxs.R;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", QMUIViewPager.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabSegment'", QMUITabSegment.class);
    target.mTabsContainer = Utils.findRequiredViewAsType(source, R.id.tabs_container, "field 'mTabsContainer'", QMUIRelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabSegment = null;
    target.mTabsContainer = null;

    super.unbind();
  }
}
