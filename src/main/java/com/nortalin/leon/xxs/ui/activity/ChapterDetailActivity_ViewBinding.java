/*
 * Binds ChapterDetailActivity's view fields and click handlers from an inflated view tree, and
 * releases them again. The constructor looks up each id in source and assigns it into the target's
 * package-visible fields. It wires debounced click listeners on the read button and the close view
 * to clickRead and clickClose, and unbind undoes every assignment and listener. The parent binding
 * is set up first and torn down last, so this class depends on what BaseActivity_ViewBinding
 * binds.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.nortalin.leon.xxs.R;

public class ChapterDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind. unbind uses null to detect a second call.
   */
  private ChapterDetailActivity target;

  /**
   * Held only so unbind can detach the read button's listener.
   */
  private View readButtonView;

  private View closeButtonView;

  public ChapterDetailActivity_ViewBinding(ChapterDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type. The quoted text names the
    // field in that error.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'mRootContainer'", QMUIRelativeLayout.class);
    target.mBodyContainer = Utils.findRequiredViewAsType(source, R.id.body_container, "field 'mBodyContainer'", QMUIRelativeLayout.class);
    target.mAuthorContainer = Utils.findRequiredViewAsType(source, R.id.author_container, "field 'mAuthorContainer'", QMUIRelativeLayout.class);
    target.mAuthorAvatarView = Utils.findRequiredViewAsType(source, R.id.author_avatar, "field 'mAuthorAvatarView'", ImageView.class);
    target.mAuthorNameView = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorNameView'", TextView.class);
    target.mAuthorDescView = Utils.findRequiredViewAsType(source, R.id.author_desc, "field 'mAuthorDescView'", TextView.class);
    target.mReadCountView = Utils.findRequiredViewAsType(source, R.id.read_count, "field 'mReadCountView'", TextView.class);
    target.mPageView = Utils.findRequiredViewAsType(source, R.id.page, "field 'mPageView'", TextView.class);
    target.mSizeView = Utils.findRequiredViewAsType(source, R.id.size, "field 'mSizeView'", TextView.class);
    target.mReadHistoryTipView = Utils.findRequiredViewAsType(source, R.id.read_history_tip, "field 'mReadHistoryTipView'", TextView.class);

    View view;
    // The read button is both a field and a click source. It is found once as a plain View, cast
    // for the field, and kept in readButtonView for unbind.
    view = Utils.findRequiredView(source, R.id.read_button, "field 'mReadButton' and method 'clickRead'");
    target.mReadButton = Utils.castView(view, R.id.read_button, "field 'mReadButton'", QMUIRoundButton.class);
    readButtonView = view;
    // Debounced, so a second tap right after the first is dropped instead of opening the reader
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRead();
      }
    });

    // The close view has no field and is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.close_view, "method 'clickClose'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
  }

  @Override
  public void unbind() {
    ChapterDetailActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mRootContainer = null;
    target.mBodyContainer = null;
    target.mAuthorContainer = null;
    target.mAuthorAvatarView = null;
    target.mAuthorNameView = null;
    target.mAuthorDescView = null;
    target.mReadCountView = null;
    target.mPageView = null;
    target.mSizeView = null;
    target.mReadHistoryTipView = null;
    target.mReadButton = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous classes.
    readButtonView.setOnClickListener(null);
    readButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    // Runs last, so the parent releases its bindings only after this subclass's fields are
    // cleared.
    super.unbind();
  }
}
