/*
 * Binds the name, time and point text views of a PointLogItemView by id and clears them in unbind;
 * the one-argument constructor searches the target itself.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortalin.leon.xxs.R;

public class PointLogItemView_ViewBinding implements Unbinder {
  private PointLogItemView target;

  public PointLogItemView_ViewBinding(PointLogItemView target) {
    this(target, target);
  }

  public PointLogItemView_ViewBinding(PointLogItemView target, View source) {
    this.target = target;

    // Throws if any id is missing or is not a TextView, naming the field in the error.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
    target.mPointView = Utils.findRequiredViewAsType(source, R.id.point, "field 'mPointView'", TextView.class);
  }

  @Override
  public void unbind() {
    PointLogItemView target = this.target;
    // A repeated unbind fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mTimeView = null;
    target.mPointView = null;
  }
}
