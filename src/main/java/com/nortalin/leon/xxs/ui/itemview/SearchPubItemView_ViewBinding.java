/*
 * Assigns the image, name and description views of a SearchPubItemView by id, and clears all three
 * on unbind.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortalin.leon.xxs.R;

public class SearchPubItemView_ViewBinding implements Unbinder {
  private SearchPubItemView target;

  public SearchPubItemView_ViewBinding(SearchPubItemView target) {
    this(target, target);
  }

  public SearchPubItemView_ViewBinding(SearchPubItemView target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view type differs; the string names
    // the field in that message.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    target.mDescView = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDescView'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchPubItemView target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mNameView = null;
    target.mDescView = null;
  }
}
