/*
 * Assigns the five view fields of a CommentUserPageItemView from their resource ids and nulls them
 * again on unbind. A binding serves one target, and a second unbind throws.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;

public class CommentUserPageItemView_ViewBinding implements Unbinder {
  private CommentUserPageItemView target;

  public CommentUserPageItemView_ViewBinding(CommentUserPageItemView target) {
    // The item view is searched as its own source, so its layout has to be inflated first.
    this(target, target);
  }

  public CommentUserPageItemView_ViewBinding(CommentUserPageItemView target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the quoted field.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", QMUIRelativeLayout.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
    target.mTopicNameView = Utils.findRequiredViewAsType(source, R.id.topic_name, "field 'mTopicNameView'", TextView.class);
    target.mReplyCountView = Utils.findRequiredViewAsType(source, R.id.reply_count, "field 'mReplyCountView'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentUserPageItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes the null check catch repeated calls.
    this.target = null;

    target.mLayout = null;
    target.mContentView = null;
    target.mTimeView = null;
    target.mTopicNameView = null;
    target.mReplyCountView = null;
  }
}
