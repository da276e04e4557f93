/*
 * Finds the three views of a PermissionItemView by id, assigns them to its fields, and nulls them
 * again in unbind.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortalin.leon.xxs.R;

public class PermissionItemView_ViewBinding implements Unbinder {
  private PermissionItemView target;

  public PermissionItemView_ViewBinding(PermissionItemView target) {
    this(target, target);
  }

  public PermissionItemView_ViewBinding(PermissionItemView target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view is not a TextView; the field name goes
    // into the message.
    target.mInfoView = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfoView'", TextView.class);
    target.mDescView = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDescView'", TextView.class);
    target.mGrantedView = Utils.findRequiredViewAsType(source, R.id.granted_view, "field 'mGrantedView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PermissionItemView target = this.target;
    // A repeated unbind throws IllegalStateException because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoView = null;
    target.mDescView = null;
    target.mGrantedView = null;
  }
}
