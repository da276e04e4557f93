/*
 * Connects MainMeFragment to its layout through ButterKnife. The constructor finds each required
 * view by id, stores six of them in the fragment's fields and puts debounced click listeners on
 * five views that call the fragment's click methods. unbind undoes this once: it clears the fields
 * and listeners, then lets the base binding clear its own. A missing id makes
 * Utils.findRequiredView throw, with a message naming the field or method that needed it.
 */
package com.nortalin.leon.xxs.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.nortalin.leon.xxs.R;

public class MainMeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; clearing it is how a second unbind is detected.
   */
  private MainMeFragment target;

  /**
   * The views that carry listeners are kept so unbind can detach their listeners.
   */
  private View mSignButtonView;

  private View mUserInfoContainerView;

  private View mMessageContainerView;

  private View mMyPageContainerView;

  private View mMyCommentContainerView;

  public MainMeFragment_ViewBinding(MainMeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", ImageView.class);
    target.mUsernameView = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsernameView'", TextView.class);
    target.mUserSetupView = Utils.findRequiredViewAsType(source, R.id.user_setup, "field 'mUserSetupView'", TextView.class);
    target.mMessageCountView = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'mMessageCountView'", TextView.class);
    View view;
    // sign_btn is both a field and a click target, so it is looked up once, cast to
    // QMUIRoundButton for the field, and also given the listener.
    view = Utils.findRequiredView(source, R.id.sign_btn, "field 'mSignButton' and method 'clickSign'");
    target.mSignButton = Utils.castView(view, R.id.sign_btn, "field 'mSignButton'", QMUIRoundButton.class);
    mSignButtonView = view;
    // ButterKnife's DebouncingOnClickListener drops a tap that arrives before it re-enables itself
    // on the main thread, and that flag is shared by all such listeners. A quick double tap
    // therefore reaches clickSign once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSign();
      }
    });
    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'mGroupListView'", QMUIGroupListView.class);
    // The remaining containers only carry click methods and have no fragment field.
    view = Utils.findRequiredView(source, R.id.user_info_container, "method 'clickUserInfoContainer'");
    mUserInfoContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUserInfoContainer();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_container, "method 'clickMyMessage'");
    mMessageContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMyMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_page_container, "method 'clickMyPage'");
    mMyPageContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMyPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_comment_container, "method 'clickMyComment'");
    mMyCommentContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMyComment();
      }
    });
  }

  /**
   * Fragment fields are cleared first, then listeners, then super.unbind for the base bindings. A
   * second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    MainMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mUsernameView = null;
    target.mUserSetupView = null;
    target.mMessageCountView = null;
    target.mSignButton = null;
    target.mGroupListView = null;

    mSignButtonView.setOnClickListener(null);
    mSignButtonView = null;
    mUserInfoContainerView.setOnClickListener(null);
    mUserInfoContainerView = null;
    mMessageContainerView.setOnClickListener(null);
    mMessageContainerView = null;
    mMyPageContainerView.setOnClickListener(null);
    mMyPageContainerView = null;
    mMyCommentContainerView.setOnClickListener(null);
    mMyCommentContainerView = null;

    super.unbind();
  }
}
