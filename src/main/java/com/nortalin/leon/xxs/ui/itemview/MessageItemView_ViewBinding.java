/*
 * Looks up the six child views of a MessageItemView by id and stores them in its package-visible
 * fields, then clears them again on unbind. The one-argument constructor searches inside the
 * target view itself.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortalin.leon.xxs.R;

public class MessageItemView_ViewBinding implements Unbinder {
  private MessageItemView target;

  public MessageItemView_ViewBinding(MessageItemView target) {
    this(target, target);
  }

  public MessageItemView_ViewBinding(MessageItemView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another type; the quoted
    // field name appears in that error message.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", ImageView.class);
    target.mUsernameView = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsernameView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
    target.mReadCountView = Utils.findRequiredViewAsType(source, R.id.read_count, "field 'mReadCountView'", TextView.class);
    target.mMsgCountView = Utils.findRequiredViewAsType(source, R.id.msg_count, "field 'mMsgCountView'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageItemView target = this.target;
    // unbind works only once, and a second call throws IllegalStateException. target is nulled
    // before the fields are cleared, so this object keeps no reference to the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mUsernameView = null;
    target.mContentView = null;
    target.mTimeView = null;
    target.mReadCountView = null;
    target.mMsgCountView = null;
  }
}
