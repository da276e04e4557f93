/*
 * Looks up the four view fields of a FilterPreviewItemView by resource id and clears them on
 * unbind. The target is held until that single unbind.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;

public class FilterPreviewItemView_ViewBinding implements Unbinder {
  private FilterPreviewItemView target;

  public FilterPreviewItemView_ViewBinding(FilterPreviewItemView target) {
    // Searches within the item view itself.
    this(target, target);
  }

  public FilterPreviewItemView_ViewBinding(FilterPreviewItemView target, View source) {
    this.target = target;

    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", QMUIRelativeLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    // mBgView is a plain View, so it needs no type check and is fetched with findRequiredView,
    // which still fails if the id is missing.
    target.mBgView = Utils.findRequiredView(source, R.id.bg_view, "field 'mBgView'");
    target.mTagView = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'mTagView'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterPreviewItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing it first makes a second unbind throw.
    this.target = null;

    target.mContentContainer = null;
    target.mImageView = null;
    target.mBgView = null;
    target.mTagView = null;
  }
}
