/*
 * Binds ApplyPermissionActivity's recycler view and sets debouncing click listeners on
 * root_container and body_container that call clickRoot and clickBody. unbind drops these
 * references and listeners, and then the base binding clears its own.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortalin.leon.xxs.R;

public class ApplyPermissionActivity_ViewBinding extends BaseBottomSlideActivity_ViewBinding {
  private ApplyPermissionActivity target;

  private View rootContainer;

  private View bodyContainer;

  @UiThread
  public ApplyPermissionActivity_ViewBinding(ApplyPermissionActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if R.id.recycler_view is absent or is not a RecyclerView, so the layout must contain
    // one.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

    rootContainer = Utils.findRequiredView(source, R.id.root_container, "method 'clickRoot'");
    // The debouncing listener drops clicks that follow each other in quick succession, so one
    // quick double tap runs clickRoot once.
    rootContainer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoot();
      }
    });

    bodyContainer = Utils.findRequiredView(source, R.id.body_container, "method 'clickBody'");
    bodyContainer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBody();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyPermissionActivity target = this.target;
    // Calling unbind twice throws here because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    rootContainer.setOnClickListener(null);
    rootContainer = null;

    bodyContainer.setOnClickListener(null);
    bodyContainer = null;

    super.unbind();
  }
}
