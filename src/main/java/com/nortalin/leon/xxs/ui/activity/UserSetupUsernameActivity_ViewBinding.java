/*
 * Assigns the username EditText from the layout to UserSetupUsernameActivity and clears it on
 * unbind, which throws if called a second time.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.nortalin.leon.xxs.R;

public class UserSetupUsernameActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UserSetupUsernameActivity target;

    public UserSetupUsernameActivity_ViewBinding(UserSetupUsernameActivity target, View source) {
        super(target, source);

        this.target = target;
        // Fails here if the layout has no view with the username id.
        target.mUsernameEditView = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsernameEditView'", EditText.class);
    }

    @Override
    public void unbind() {
        UserSetupUsernameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mUsernameEditView = null;
        super.unbind();
    }
}
