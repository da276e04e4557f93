/*
 * Finds the avatar, content and time views of a SystemMessageItemView by id, stores them in its
 * fields, and clears them in unbind.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortalin.leon.xxs.R;

public class SystemMessageItemView_ViewBinding implements Unbinder {
  private SystemMessageItemView target;

  public SystemMessageItemView_ViewBinding(SystemMessageItemView target) {
    this(target, target);
  }

  public SystemMessageItemView_ViewBinding(SystemMessageItemView target, View source) {
    this.target = target;

    // Throws if the id is missing under source or is not an ImageView; the field name appears in
    // the error.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", ImageView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
  }

  @Override
  public void unbind() {
    SystemMessageItemView target = this.target;
    // unbind runs once; a repeated call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mContentView = null;
    target.mTimeView = null;
  }
}
