/*
 * Resolves nine child views of a CommentHomeItemView by id, assigns them to its fields, and clears
 * all nine on unbind. Two of them are QMUIRelativeLayout containers, the outer layout and the
 * topic box; the rest are text and image views.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;

public class CommentHomeItemView_ViewBinding implements Unbinder {
  private CommentHomeItemView target;

  public CommentHomeItemView_ViewBinding(CommentHomeItemView target) {
    // The single-argument form searches inside the item view itself.
    this(target, target);
  }

  public CommentHomeItemView_ViewBinding(CommentHomeItemView target, View source) {
    this.target = target;

    // Every lookup throws, quoting the field name, if the id is missing from the inflated view or
    // the view has another class. Renaming an id in the layout therefore breaks the row when it is
    // bound, rather than leaving a null field.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", QMUIRelativeLayout.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
    target.mTopicNameView = Utils.findRequiredViewAsType(source, R.id.topic_name, "field 'mTopicNameView'", TextView.class);
    target.mReplyCountView = Utils.findRequiredViewAsType(source, R.id.reply_count, "field 'mReplyCountView'", TextView.class);
    target.mUsernameView = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsernameView'", TextView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", ImageView.class);
    target.mTopicCoverView = Utils.findRequiredViewAsType(source, R.id.topic_cover, "field 'mTopicCoverView'", ImageView.class);
    // The topic container must be a QMUIRelativeLayout; CommentHomeItemView sets a click listener
    // on it.
    target.mTopicContainer = Utils.findRequiredViewAsType(source, R.id.topic_container, "field 'mTopicContainer'", QMUIRelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommentHomeItemView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mContentView = null;
    target.mTimeView = null;
    target.mTopicNameView = null;
    target.mReplyCountView = null;
    target.mUsernameView = null;
    target.mAvatarView = null;
    target.mTopicCoverView = null;
    target.mTopicContainer = null;
  }
}
