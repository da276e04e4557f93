/*
 * Lets the user set a first password or change an existing one. The caller passes whether a
 * password already exists, and when it does not, the old-password field is hidden. The topbar
 * submit button checks the new password locally, then sends it to PasswordPresenter. Success shows
 * a toast and closes the screen, and failure only dismisses the loading dialog.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.presenter.BasePresenter;

import app.presenter.PasswordPresenter;

import app.ui.view.UserSetupPasswordView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.nortalin.leon.xxs.R;

/**
 * 密码设置界面
 */
public class UserSetupPasswordActivity extends BaseActivity implements UserSetupPasswordView {

    private PasswordPresenter presenter;
    private boolean hasPassword;

    EditText mOldPwdView;
    EditText mNewPwdView;
    EditText mNewPwdConfirmView;

    /**
     * The flag travels as an intent extra that initParams reads back.
     */
    public static void start(Activity activity, boolean hasPassword) {
        Intent intent = new Intent(activity, UserSetupPasswordActivity.class);
        intent.putExtra("extra_key_has_password", hasPassword);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onPasswordFailed(Throwable e) {
        dismissLoadingDialog();
    }
    @Override
    protected String getTopbarTitle() {
        return "修改密码";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_setup_password;
    }

    @Override
    protected void initParams() {
        // If the extra is missing it defaults to true, which shows the old-password field.
        super.initParams();
        // 是否拥有密码
        hasPassword = getIntent().getBooleanExtra("extra_key_has_password", true);
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new PasswordPresenter();
        presenter.attach(this);
        return presenter;
    }

    @Override
    protected void initTopbar() {
        super.initTopbar();
        mTopbar.addRightTextButton("提交", R.id.setup_password_right_ok_button).setOnClickListener(view -> {
            String oldPassword = mOldPwdView.getText().toString();
            String newPassword = mNewPwdView.getText().toString();
            String confirmPassword = mNewPwdConfirmView.getText().toString();
            // The checks run in order and stop at the first failure: an empty new or confirm
            // field, then fewer than 6 characters, then a mismatch. For example, abc12 fails on
            // length even when the confirmation matches.
            if (StringUtils.isEmpty(newPassword) || StringUtils.isEmpty(confirmPassword)) {
                showLongToast("密码不能为空");
                return;
            }
            if (newPassword.length() < 6) {
                showLongToast("密码长度不能小于6位哦");
                return;
            }
            if (!confirmPassword.equals(newPassword)) {
                showLongToast("两次输入的密码不一致哦");
                return;
            }

            showLoadingDialog();
            // The new password is passed first and the old one second.
            presenter.changePassword(newPassword, oldPassword);
        });
    }

    @Override
    protected void initViews() {
        // Depends on hasPassword having already been set from the intent extra.
        super.initViews();
        // 是否拥有旧密码
        mOldPwdView.setVisibility(hasPassword ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPasswordUpdated() {
        dismissLoadingDialog();
        showLongToast("密码修改成功");
        finish();
    }
}
