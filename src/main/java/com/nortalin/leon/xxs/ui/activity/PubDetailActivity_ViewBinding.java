/*
 * Binds PubDetailActivity's image, containers and description to fields, and wires the close view
 * and relative button to clickClose and clickRelative through debouncing listeners. The two
 * clickable views are kept in fields so unbind can detach their listeners before clearing them.
 * The target's fields are nulled first, and the base binding is released last.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;

public class PubDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PubDetailActivity target;

  private View relativeButton;

  private View closeView;

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public PubDetailActivity_ViewBinding(final PubDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // view is reused for each clickable lookup. Copying it into a field right after each lookup is
    // what lets unbind reach both views.
    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'mRootContainer'", QMUIRelativeLayout.class);
    target.mBodyContainer = Utils.findRequiredViewAsType(source, R.id.body_container, "field 'mBodyContainer'", QMUIRelativeLayout.class);
    target.mDescView = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDescView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_view, "method 'clickClose'");
    closeView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a double tap calls clickClose
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_button, "method 'clickRelative'");
    relativeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRelative();
      }
    });
  }

  @Override
  public void unbind() {
    PubDetailActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mRootContainer = null;
    target.mBodyContainer = null;
    target.mDescView = null;

    // Listeners are removed so the views no longer call into the unbound activity.
    closeView.setOnClickListener(null);
    closeView = null;
    relativeButton.setOnClickListener(null);
    relativeButton = null;

    super.unbind();
  }
}
