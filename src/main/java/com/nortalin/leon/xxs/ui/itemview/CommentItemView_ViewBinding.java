/*
 * Assigns six views from the comment row to CommentItemView's fields by id and nulls them in
 * unbind. like_count must exist in the layout even though the row hides it.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortalin.leon.xxs.R;

public class CommentItemView_ViewBinding implements Unbinder {
  private CommentItemView target;

  public CommentItemView_ViewBinding(CommentItemView target) {
    this(target, target);
  }

  public CommentItemView_ViewBinding(CommentItemView target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // class.
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
    target.mUsernameView = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsernameView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
    target.mReplyCountView = Utils.findRequiredViewAsType(source, R.id.reply_count, "field 'mReplyCountView'", TextView.class);
    // This lookup is required too: a layout without like_count throws here, even though the view
    // is never shown.
    target.mLikeCountView = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'mLikeCountView'", TextView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentItemView target = this.target;
    // A repeated unbind throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mUsernameView = null;
    target.mTimeView = null;
    target.mReplyCountView = null;
    target.mLikeCountView = null;
    target.mAvatarView = null;
  }
}
