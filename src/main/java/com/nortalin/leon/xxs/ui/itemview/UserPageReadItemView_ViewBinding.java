/*
 * Connects a UserPageReadItemView to its layout. Construction looks up cover, name and time by id
 * under source and stores them in the target's package-visible fields. unbind clears them again.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortalin.leon.xxs.R;

public class UserPageReadItemView_ViewBinding implements Unbinder {
  private UserPageReadItemView target;

  public UserPageReadItemView_ViewBinding(UserPageReadItemView target) {
    // Searches the target's own view tree for the ids.
    this(target, target);
  }

  public UserPageReadItemView_ViewBinding(UserPageReadItemView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when its id is absent or the view has another type,
    // so a layout change shows up at bind time rather than as a later NullPointerException.
    target.mCoverView = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCoverView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
  }

  @Override
  public void unbind() {
    UserPageReadItemView target = this.target;
    // Unbinding twice throws, because the target link is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverView = null;
    target.mNameView = null;
    target.mTimeView = null;
  }
}
