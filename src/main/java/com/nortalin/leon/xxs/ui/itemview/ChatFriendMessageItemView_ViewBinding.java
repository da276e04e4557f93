/*
 * Binds the avatar, content and time views of a ChatFriendMessageItemView by id and nulls them on
 * unbind. It uses the same three ids as the binding for ChatMyMessageItemView.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortalin.leon.xxs.R;

public class ChatFriendMessageItemView_ViewBinding implements Unbinder {
  private ChatFriendMessageItemView target;

  public ChatFriendMessageItemView_ViewBinding(ChatFriendMessageItemView target) {
    this(target, target);
  }

  public ChatFriendMessageItemView_ViewBinding(ChatFriendMessageItemView target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws here and names the field, so the layout must define
    // avatar, content and time.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", ImageView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatFriendMessageItemView target = this.target;
    // unbind works only once; the second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mContentView = null;
    target.mTimeView = null;
  }
}
