/*
 * Assigns the four view fields of BookCommonItemView by id through ButterKnife and clears them on
 * unbind. The one-argument constructor uses the card itself as the lookup root, which matches
 * ButterKnife.bind(this) in onViewInflated. A missing id or a view of the wrong type throws,
 * naming the field.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;

public class BookCommonItemView_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses the null to reject a second call.
   */
  private BookCommonItemView target;

  public BookCommonItemView_ViewBinding(BookCommonItemView target) {
    this(target, target);
  }

  public BookCommonItemView_ViewBinding(BookCommonItemView target, View source) {
    this.target = target;

    target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'mImageContainer'", QMUIRelativeLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    target.mViewCountView = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'mViewCountView'", TextView.class);
  }

  @Override
  public void unbind() {
    BookCommonItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageContainer = null;
    target.mImageView = null;
    target.mNameView = null;
    target.mViewCountView = null;
  }
}
