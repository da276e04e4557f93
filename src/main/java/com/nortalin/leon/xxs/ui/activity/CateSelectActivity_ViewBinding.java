/*
 * Binds CateSelectActivity's recycler view and forwards taps on add_btn to clickAdd, after the
 * bottom-slide base binding has bound its own views. unbind reverses all of this and may run only
 * once.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortalin.leon.xxs.R;

public class CateSelectActivity_ViewBinding extends BaseBottomSlideActivity_ViewBinding {
  private CateSelectActivity target;

  private View addButtonView;

  public CateSelectActivity_ViewBinding(final CateSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'clickAdd'");
    // The button is kept here only so that unbind can remove its listener, which captures the
    // activity.
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAdd();
      }
    });
  }

  @Override
  public void unbind() {
    CateSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Clearing the listener cuts the reference from the button back to the activity.
    addButtonView.setOnClickListener(null);
    addButtonView = null;

    super.unbind();
  }
}
