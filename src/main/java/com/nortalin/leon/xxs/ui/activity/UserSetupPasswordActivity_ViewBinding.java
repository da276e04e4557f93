/*
 * Finds the three password fields in the inflated layout by id and assigns them to the activity.
 * unbind clears them and throws if it is called a second time.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.nortalin.leon.xxs.R;

public class UserSetupPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserSetupPasswordActivity target;

  public UserSetupPasswordActivity_ViewBinding(UserSetupPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is not in the layout or the view is not an EditText.
    target.mOldPwdView = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'mOldPwdView'", EditText.class);
    target.mNewPwdView = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mNewPwdView'", EditText.class);
    target.mNewPwdConfirmView = Utils.findRequiredViewAsType(source, R.id.new_password_confirm, "field 'mNewPwdConfirmView'", EditText.class);
  }

  @Override
  public void unbind() {
    UserSetupPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPwdView = null;
    target.mNewPwdView = null;
    target.mNewPwdConfirmView = null;

    super.unbind();
  }
}
