/*
 * Fills the body container, image and name fields of a HomePubItemView by resource id and nulls
 * them on unbind, which may happen only once.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;

public class HomePubItemView_ViewBinding implements Unbinder {
  private HomePubItemView target;

  public HomePubItemView_ViewBinding(HomePubItemView target) {
    // The item view itself is the lookup source.
    this(target, target);
  }

  public HomePubItemView_ViewBinding(HomePubItemView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mBodyContainer = Utils.findRequiredViewAsType(source, R.id.body_container, "field 'mBodyContainer'", QMUIRelativeLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
  }

  @Override
  public void unbind() {
    HomePubItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what the null check relies on.
    this.target = null;

    target.mBodyContainer = null;
    target.mImageView = null;
    target.mNameView = null;
  }
}
