/*
 * Binds CommentDetailActivity's header, list and empty-state views, plus two click handlers, from
 * an inflated view tree, and releases them again. The constructor assigns each looked-up view into
 * the target's package-visible fields. It also wires debounced listeners on the detail container
 * and the comment text to clickDetail and clickComment. unbind clears the same fields and
 * listeners. The parent binding is built first and released last.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;

public class CommentDetailActivity_ViewBinding extends BaseBottomSlideActivity_ViewBinding {
  /**
   * Non-null from construction until unbind. unbind uses null to detect a second call.
   */
  private CommentDetailActivity target;

  /**
   * Held only so unbind can detach the detail container's listener.
   */
  private View detailContainerView;

  private View commentView;

  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mBodyContainer = Utils.findRequiredViewAsType(source, R.id.body_container, "field 'mBodyContainer'", QMUIRelativeLayout.class);
    target.mCommentContainer = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'mCommentContainer'", QMUIRelativeLayout.class);

    View view;
    // The detail container and the comment text are both fields and click sources. Each is found
    // once, cast for its field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.detail_container, "field 'mDetailContainer' and method 'clickDetail'");
    target.mDetailContainer = Utils.castView(view, R.id.detail_container, "field 'mDetailContainer'", QMUIRelativeLayout.class);
    detailContainerView = view;
    // Debounced, so a double tap opens the login or reply screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDetail();
      }
    });

    view = Utils.findRequiredView(source, R.id.comment, "field 'mCommentView' and method 'clickComment'");
    target.mCommentView = Utils.castView(view, R.id.comment, "field 'mCommentView'", TextView.class);
    commentView = view;
    // Routes to clickComment, which runs the same login and target checks as clickDetail.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComment();
      }
    });

    // The remaining views are plain fields with no listeners. A missing or mistyped id throws at
    // bind time, naming the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mEmptyContainer = Utils.findRequiredViewAsType(source, R.id.empty_container, "field 'mEmptyContainer'", QMUIRelativeLayout.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
    target.mUsernameView = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsernameView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
    target.mLikeCountView = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'mLikeCountView'", TextView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentDetailActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBodyContainer = null;
    target.mCommentContainer = null;
    target.mDetailContainer = null;
    target.mCommentView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mEmptyContainer = null;
    target.mContentView = null;
    target.mUsernameView = null;
    target.mTimeView = null;
    target.mLikeCountView = null;
    target.mAvatarView = null;

    // Listeners are removed so these views no longer keep the activity reachable through the
    // anonymous classes.
    detailContainerView.setOnClickListener(null);
    detailContainerView = null;
    commentView.setOnClickListener(null);
    commentView = null;

    // Runs last, so the parent releases its bindings only after this subclass's fields are
    // cleared.
    super.unbind();
  }
}
