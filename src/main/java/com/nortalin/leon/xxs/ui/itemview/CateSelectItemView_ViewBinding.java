/*
 * Looks up the three child views of a CateSelectItemView by id and stores them in its
 * package-visible fields; unbind clears them again.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;

public class CateSelectItemView_ViewBinding implements Unbinder {
  private CateSelectItemView target;

  public CateSelectItemView_ViewBinding(CateSelectItemView target) {
    // The one-argument form searches inside the item view itself.
    this(target, target);
  }

  public CateSelectItemView_ViewBinding(CateSelectItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class, and
    // names the quoted field in the message, so a layout change fails at bind time.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", QMUIRelativeLayout.class);
    target.mCateNameView = Utils.findRequiredViewAsType(source, R.id.cate_name, "field 'mCateNameView'", TextView.class);
    target.mCateCoverView = Utils.findRequiredViewAsType(source, R.id.cate_cover, "field 'mCateCoverView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CateSelectItemView target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mCateNameView = null;
    target.mCateCoverView = null;
  }
}
