/*
 * Binds the image and name views of a SearchBookItemView by id and nulls them in unbind.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortalin.leon.xxs.R;

public class SearchBookItemView_ViewBinding implements Unbinder {
  private SearchBookItemView target;

  public SearchBookItemView_ViewBinding(SearchBookItemView target) {
    this(target, target);
  }

  public SearchBookItemView_ViewBinding(SearchBookItemView target, View source) {
    this.target = target;

    // Throws if image_view is missing or is not an ImageView, naming mImageView in the error.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchBookItemView target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mNameView = null;
  }
}
