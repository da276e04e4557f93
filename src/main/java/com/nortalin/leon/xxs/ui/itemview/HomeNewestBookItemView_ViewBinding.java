/*
 * Assigns the body container, image and name fields of a HomeNewestBookItemView by resource id and
 * nulls them on unbind, which can run only once per binding.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;

public class HomeNewestBookItemView_ViewBinding implements Unbinder {
  private HomeNewestBookItemView target;

  public HomeNewestBookItemView_ViewBinding(HomeNewestBookItemView target) {
    // The item view doubles as the lookup source.
    this(target, target);
  }

  public HomeNewestBookItemView_ViewBinding(HomeNewestBookItemView target, View source) {
    this.target = target;

    // Lookups throw if the id is absent or the view's type does not match.
    target.mBodyContainer = Utils.findRequiredViewAsType(source, R.id.body_container, "field 'mBodyContainer'", QMUIRelativeLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeNewestBookItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first arms the repeat-call check above.
    this.target = null;

    target.mBodyContainer = null;
    target.mImageView = null;
    target.mNameView = null;
  }
}
