/*
 * Finds the setup screen's views in the inflated layout by id, assigns them to the activity's
 * package-visible fields, and sets the avatar click to call updateAvatar. unbind clears these
 * fields and the listener, then delegates to the base binding.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.nortalin.leon.xxs.R;

public class UserSetupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserSetupActivity target;

  private View avatarView;

  public UserSetupActivity_ViewBinding(UserSetupActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mBodyContainer = Utils.findRequiredViewAsType(source, R.id.body_container, "field 'mBodyContainer'", QMUILinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.avatar, "field 'mAvatarView' and method 'updateAvatar'");
    target.mAvatarView = Utils.castView(view, R.id.avatar, "field 'mAvatarView'", ImageView.class);
    avatarView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the avatar dialog
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateAvatar();
      }
    });
    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'mGroupListView'", QMUIGroupListView.class);
  }

  @Override
  public void unbind() {
    UserSetupActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBodyContainer = null;
    target.mAvatarView = null;
    target.mGroupListView = null;

    // The listener is removed so that the avatar view no longer refers back to the activity.
    avatarView.setOnClickListener(null);
    avatarView = null;

    super.unbind();
  }
}
