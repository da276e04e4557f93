/*
 * Connects LoginActivity's fields to views in the login layout and routes clicks on eight views to
 * the activity's handler methods, after the parent binding class has bound its own views. The
 * constructor looks up each view by id inside source and fails if a required view is missing or
 * has another type. It keeps its own reference to each clickable view so unbind can detach the
 * listeners later. unbind may run only once: it nulls the activity's fields, removes every click
 * listener and then lets the parent clean up; a second call throws.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;

public class LoginActivity_ViewBinding extends BaseBottomSlideActivity_ViewBinding {
  /**
   * Holds the activity only until unbind, which sets it to null; that null is how a repeated
   * unbind is detected.
   */
  private LoginActivity target;

  /**
   * Clickable views are kept apart from the activity's fields because four of them (go_reg,
   * privacy_link, agreement_link, qq_login) have no field, yet unbind still has to clear their
   * listeners.
   */
  private View clearNameClickView;
  private View clearPwdClickView;
  private View loginClickView;
  private View phoneLoginClickView;
  private View goRegView;
  private View privacyLinkView;
  private View agreementLinkView;
  private View qqLoginView;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    // The parent binds first, so its views are in place before this class binds its own.
    super(target, source);
    this.target = target;

    target.mBodyContainer = Utils.findRequiredViewAsType(source, R.id.body_container, "field 'mBodyContainer'", QMUIRelativeLayout.class);
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mEtUsername'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mEtPassword'", EditText.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", ImageView.class);

    View v;
    // One lookup serves both the field and the click handler: findRequiredView fetches the view,
    // then castView checks that it is an ImageView before assigning it.
    v = Utils.findRequiredView(source, R.id.clear_name, "field 'mClearNameView' and method 'clearUsernameInput'");
    target.mClearNameView = Utils.castView(v, R.id.clear_name, "field 'mClearNameView'", ImageView.class);
    clearNameClickView = v;
    // A debouncing listener, so a quick second tap does not run the handler twice.
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clearUsernameInput();
      }
    });

    v = Utils.findRequiredView(source, R.id.clear_pwd, "field 'mClearPwdView' and method 'clearPasswordInput'");
    target.mClearPwdView = Utils.castView(v, R.id.clear_pwd, "field 'mClearPwdView'", ImageView.class);
    clearPwdClickView = v;
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clearPasswordInput();
      }
    });

    v = Utils.findRequiredView(source, R.id.login_view, "field 'mLoginView' and method 'login'");
    target.mLoginView = Utils.castView(v, R.id.login_view, "field 'mLoginView'", ImageView.class);
    loginClickView = v;
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.login();
      }
    });

    v = Utils.findRequiredView(source, R.id.phone_login, "field 'mPhoneLoginView' and method 'phoneLogin'");
    target.mPhoneLoginView = Utils.castView(v, R.id.phone_login, "field 'mPhoneLoginView'", ImageView.class);
    phoneLoginClickView = v;
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.phoneLogin();
      }
    });

    // These four views only trigger methods and the activity has no field for them, so only the
    // listener is set.
    v = Utils.findRequiredView(source, R.id.go_reg, "method 'goReg'");
    goRegView = v;
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goReg();
      }
    });

    v = Utils.findRequiredView(source, R.id.privacy_link, "method 'privacyLink'");
    privacyLinkView = v;
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.privacyLink();
      }
    });

    v = Utils.findRequiredView(source, R.id.agreement_link, "method 'agreementLink'");
    agreementLinkView = v;
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.agreementLink();
      }
    });

    v = Utils.findRequiredView(source, R.id.qq_login, "method 'qqLogin'");
    qqLoginView = v;
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.qqLogin();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBodyContainer = null;
    target.mEtUsername = null;
    target.mEtPassword = null;
    target.mAvatarView = null;
    target.mClearNameView = null;
    target.mClearPwdView = null;
    target.mLoginView = null;
    target.mPhoneLoginView = null;

    // Each anonymous listener captures target, so it is removed here; otherwise the view would
    // keep the activity reachable after unbinding.
    clearNameClickView.setOnClickListener(null);
    clearNameClickView = null;
    clearPwdClickView.setOnClickListener(null);
    clearPwdClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    phoneLoginClickView.setOnClickListener(null);
    phoneLoginClickView = null;
    goRegView.setOnClickListener(null);
    goRegView = null;
    privacyLinkView.setOnClickListener(null);
    privacyLinkView = null;
    agreementLinkView.setOnClickListener(null);
    agreementLinkView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;

    // The parent unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
