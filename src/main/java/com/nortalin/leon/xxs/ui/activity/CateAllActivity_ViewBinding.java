/*
 * Binds CateAllActivity's recycler view and its uncategorized button when constructed, and undoes
 * both in unbind, after which a further unbind throws.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortalin.leon.xxs.R;

/**
 * Binds the recycler view and wires unknow_cate_btn to clickUncategorized. The button is kept here
 * only so unbind can remove its listener.
 */
public class CateAllActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CateAllActivity target;

  private View unknownCateButtonView;

  public CateAllActivity_ViewBinding(final CateAllActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws at bind time if recycler_view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.unknow_cate_btn, "method 'clickUncategorized'");
    unknownCateButtonView = view;
    // The listener is debounced, so a quick double tap does not call clickUncategorized twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUncategorized();
      }
    });
  }

  @Override
  public void unbind() {
    CateAllActivity target = this.target;
    // target is cleared right after this check, so any repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    unknownCateButtonView.setOnClickListener(null);
    unknownCateButtonView = null;

    super.unbind();
  }
}
