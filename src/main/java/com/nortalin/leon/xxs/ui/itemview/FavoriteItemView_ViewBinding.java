/*
 * Fills the cover, name and time view fields of a FavoriteItemView by resource id and clears them
 * on unbind, which works only once.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortalin.leon.xxs.R;

public class FavoriteItemView_ViewBinding implements Unbinder {
  private FavoriteItemView target;

  public FavoriteItemView_ViewBinding(FavoriteItemView target) {
    // Uses the item view itself as the place to search.
    this(target, target);
  }

  public FavoriteItemView_ViewBinding(FavoriteItemView target, View source) {
    this.target = target;

    // Throws when the id is absent or the view has another type.
    target.mCoverView = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCoverView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
  }

  @Override
  public void unbind() {
    FavoriteItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first arms the repeat-call check.
    this.target = null;

    target.mCoverView = null;
    target.mNameView = null;
    target.mTimeView = null;
  }
}
