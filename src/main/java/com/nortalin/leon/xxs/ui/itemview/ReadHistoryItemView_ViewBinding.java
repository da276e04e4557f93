/*
 * Looks up the five views of a ReadHistoryItemView by id, including a QMUIRoundButton, assigns
 * them to its fields, and clears them in unbind.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.nortalin.leon.xxs.R;

public class ReadHistoryItemView_ViewBinding implements Unbinder {
  private ReadHistoryItemView target;

  public ReadHistoryItemView_ViewBinding(ReadHistoryItemView target) {
    this(target, target);
  }

  public ReadHistoryItemView_ViewBinding(ReadHistoryItemView target, View source) {
    this.target = target;

    // Throws if the id is absent under source or the found view is not an ImageView; the quoted
    // field name is used in the error.
    target.mCoverView = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCoverView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    // The button must be a QMUIRoundButton, not just any View, or this lookup throws.
    target.mReadButton = Utils.findRequiredViewAsType(source, R.id.read_button, "field 'mReadButton'", QMUIRoundButton.class);
    target.mLastReadAt = Utils.findRequiredViewAsType(source, R.id.last_read_at, "field 'mLastReadAt'", TextView.class);
    target.mLastReadIndex = Utils.findRequiredViewAsType(source, R.id.last_read_index, "field 'mLastReadIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    ReadHistoryItemView target = this.target;
    // unbind may run once. The second call throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverView = null;
    target.mNameView = null;
    target.mReadButton = null;
    target.mLastReadAt = null;
    target.mLastReadIndex = null;
  }
}
