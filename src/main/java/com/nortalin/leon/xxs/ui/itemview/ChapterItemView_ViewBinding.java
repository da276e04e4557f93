/*
 * Attaches the six child views of a ChapterItemView, found by id in a source view, to its fields,
 * and clears them on unbind. Each lookup throws an exception naming the field if the id is absent
 * or has another class, so all six ids must exist in the inflated layout.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.nortalin.leon.xxs.R;

public class ChapterItemView_ViewBinding implements Unbinder {
  private ChapterItemView target;

  public ChapterItemView_ViewBinding(ChapterItemView target) {
    // Uses the item view as its own search root, which works once the layout has been inflated
    // into it.
    this(target, target);
  }

  public ChapterItemView_ViewBinding(ChapterItemView target, View source) {
    this.target = target;

    target.mCoverView = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCoverView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    target.mReadCountView = Utils.findRequiredViewAsType(source, R.id.read_count, "field 'mReadCountView'", TextView.class);
    target.mPageView = Utils.findRequiredViewAsType(source, R.id.page, "field 'mPageView'", TextView.class);
    target.mSizeView = Utils.findRequiredViewAsType(source, R.id.size, "field 'mSizeView'", TextView.class);
    // The read button is checked as a QMUIRoundButton; a plain Button under this id would fail the
    // type check.
    target.mReadButton = Utils.findRequiredViewAsType(source, R.id.read_button, "field 'mReadButton'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    ChapterItemView target = this.target;
    // Calling unbind a second time throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverView = null;
    target.mNameView = null;
    target.mReadCountView = null;
    target.mPageView = null;
    target.mSizeView = null;
    target.mReadButton = null;
  }
}
