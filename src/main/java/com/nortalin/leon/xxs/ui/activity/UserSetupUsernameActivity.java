/*
 * Lets a logged-in user change the username: the field is prefilled from UserPrefs, and the top
 * bar's submit button sends the new name through UsernamePresenter. onUpdateSuccess closes the
 * screen, while onUpdateError only hides the loading dialog.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.ui.view.UsernameView;
import app.presenter.BasePresenter;
import app.presenter.UsernamePresenter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.common.session.UserPrefs;

public class UserSetupUsernameActivity extends BaseActivity implements UsernameView {
    EditText mUsernameEditView;

    private UsernamePresenter presenter;

    /**
     * Users who are not logged in go to LoginActivity.start with 2 instead of this screen.
     */
    public static void launch(Activity activity) {
        if (!UserPrefs.getInstance().isLoggedIn()) {
            LoginActivity.start(activity, 2);
        } else {
            ActivityUtils.startActivity(new Intent(activity, UserSetupUsernameActivity.class));
        }
    }

    @Override
    protected String getTopbarTitle() {
        return "修改用户名";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_setup_username;
    }

    @Override
    protected void initParams() {
        super.initParams();
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept as a typed field for updateUsername; attach routes the presenter's callbacks to
        // this activity.
        presenter = new UsernamePresenter();
        presenter.attach(this);
        return presenter;
    }

    @Override
    protected void initTopbar() {
        super.initTopbar();

        // The button gets its own id, and its click handler checks the entry before any request is
        // made.
        mTopbar.addRightTextButton("提交", R.id.setup_username_right_ok_button).setOnClickListener(view -> {
            String username = mUsernameEditView.getText().toString();
            // No request is sent when StringUtils.isEmpty(username) is true.
            if (StringUtils.isEmpty(username)) {
                showLongToast("您输入的用户名为空");
                return;
            }
            // Compares with the stored name that initViews put into the field, so submitting the
            // untouched field only shows a toast.
            if (username.equals(UserPrefs.getInstance().getUsername())) {
                showLongToast("您的用户名未修改");
                return;
            }
            showLoadingDialog();
            presenter.updateUsername(username);
        });
    }

    @Override
    protected void initViews() {
        super.initViews();

        mUsernameEditView.setText(UserPrefs.getInstance().getUsername());
    }

    @Override
    public void onUpdateSuccess() {
        dismissLoadingDialog();
        showLongToast("修改成功");
        finish();
    }

    @Override
    public void onUpdateError(final Throwable error) {
        dismissLoadingDialog();
    }
}
