/*
 * Connects a VerticalReadItemView to its layout by looking up the image view by id and storing it
 * in the target's field. unbind clears that field and refuses to run twice.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortalin.leon.xxs.R;

public class VerticalReadItemView_ViewBinding implements Unbinder {
  private VerticalReadItemView target;

  public VerticalReadItemView_ViewBinding(VerticalReadItemView target) {
    this(target, target);
  }

  public VerticalReadItemView_ViewBinding(VerticalReadItemView target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no such id or the view is not an ImageView.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    VerticalReadItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
