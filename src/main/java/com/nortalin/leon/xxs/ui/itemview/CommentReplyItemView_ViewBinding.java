/*
 * Looks up each view field of a CommentReplyItemView by resource id and assigns it, then clears
 * those fields on unbind. The constructor fills all eight fields in one pass from a source view.
 * Unbind reverses that, so it may be called only once per binding.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.nortalin.leon.xxs.R;

public class CommentReplyItemView_ViewBinding implements Unbinder {
  private CommentReplyItemView target;

  public CommentReplyItemView_ViewBinding(CommentReplyItemView target) {
    // With no separate source, the lookups search the item view's own hierarchy, so its layout
    // must already be inflated.
    this(target, target);
  }

  public CommentReplyItemView_ViewBinding(CommentReplyItemView target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view is not of the named
    // type; the quoted field name appears in that message.
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
    target.mUsernameView = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsernameView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
    target.mLikeCountView = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'mLikeCountView'", TextView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", ImageView.class);
    target.mReplyContainer = Utils.findRequiredViewAsType(source, R.id.reply_content_container, "field 'mReplyContainer'", QMUILinearLayout.class);
    target.mToUsername = Utils.findRequiredViewAsType(source, R.id.to_username, "field 'mToUsername'", TextView.class);
    target.mReplyContentView = Utils.findRequiredViewAsType(source, R.id.reply_content, "field 'mReplyContentView'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentReplyItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any second call hit the check above.
    this.target = null;

    target.mContentView = null;
    target.mUsernameView = null;
    target.mTimeView = null;
    target.mLikeCountView = null;
    target.mAvatarView = null;
    target.mReplyContainer = null;
    target.mToUsername = null;
    target.mReplyContentView = null;
  }
}
