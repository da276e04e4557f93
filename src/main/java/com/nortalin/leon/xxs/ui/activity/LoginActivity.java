/*
 * Login screen with three routes: username and password sent to the presenter, QQ login through
 * the Tencent SDK, and phone login in a separate activity. The QQ route starts in qqLogin. Without
 * a valid session it runs the SDK login, whose result comes back through onActivityResult to
 * loginListener; that listener stores the token and calls fetchQqUserInfo, and qqInfoListener then
 * passes the nickname, avatar URL and open id to the presenter. Presenter success arrives in
 * showLoginResult and phone login success as an RxBus event, and both end in onLoginSuccess. Every
 * failure or cancel path dismisses the loading dialog shown at the start.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.presenter.BasePresenter;
import app.presenter.LoginPresenter;
import app.ui.view.LoginView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Tag;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.thread.EventThread;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.User;
import com.nortalin.leon.xxs.common.session.ImageLoader;
import com.nortalin.leon.xxs.common.session.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseBottomSlideActivity implements LoginView {

    QMUIRelativeLayout mBodyContainer;

    ImageView mLoginView;

    ImageView mPhoneLoginView;

    EditText mEtUsername;

    ImageView mClearNameView;

    ImageView mAvatarView;

    ImageView mClearPwdView;

    EditText mEtPassword;

    private LoginPresenter loginPresenter;

    /**
     * Username and avatar stored from the last login; the avatar is shown only while the username
     * field equals savedUsername.
     */
    private String savedUsername;
    private String avatarUrl;
    private Tencent tencent;
    /**
     * Selects the page opened after login; it is 0 when the intent has no extra.
     */
    private int nextType;

    private IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            try {
                // getString throws JSONException when a key is absent, which sends control to the
                // failure branch below.
                JSONObject jsonResponse = new JSONObject(response.toString());
                final String accessToken = jsonResponse.getString("access_token");
                final String expires = jsonResponse.getString("expires_in");
                final String openId = jsonResponse.getString("openid");

                // The credentials are applied only when all three values are non-empty;
                // fetchQqUserInfo runs either way and fails by itself if the session is not valid.
                if(!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                    tencent.setAccessToken(accessToken, expires);
                    tencent.setOpenId(openId);
                }

                fetchQqUserInfo();
            } catch(JSONException e) {
                dismissLoadingDialog();
                showLongToast("登录失败，请稍后重试");
            }
        }

        @Override
        public void onError(UiError uiError) {
            dismissLoadingDialog();
            showLongToast("登录失败:" + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            dismissLoadingDialog();
            showLongToast("登录取消");
        }
    };

    private IUiListener qqInfoListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            JSONObject json = (JSONObject) response;
            try {
                final String imgUrl = json.getString("figureurl_qq_2");
                final String nickname = json.getString("nickname");

                // The open id comes from the session set up in loginListener. The loading dialog
                // stays up until the presenter calls showLoginResult or showError.
                loginPresenter.qqLogin(nickname, imgUrl, tencent.getOpenId());
            } catch (JSONException e) {
                dismissLoadingDialog();
                showLongToast("QQ登录失败");
            }
        }

        @Override
        public void onError(UiError uiError) {
            dismissLoadingDialog();
            showLongToast("登录失败:" + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            dismissLoadingDialog();
            showLongToast("取消登录");
        }
    };

    private void fetchQqUserInfo() {
        // Also covers a null tencent; without a valid session there is no token to query with.
        if(tencent != null && tencent.isSessionValid()) {
            UserInfo userInfo = new UserInfo(this, tencent.getQQToken());
            userInfo.getUserInfo(qqInfoListener);
        } else {
            dismissLoadingDialog();
            showShortToast("QQ登录失败");
        }
    }

    public static void start(Activity activity) {
        ActivityUtils.startActivity(new Intent(activity, LoginActivity.class), R.anim.anim_slide_in_bottom, android.R.anim.fade_out);
    }

    public static void start(Activity activity, int nextType) {
        Intent starter = new Intent(activity, LoginActivity.class);
        starter.putExtra("extra_key_next_type", nextType);

        ActivityUtils.startActivity(starter, R.anim.anim_slide_in_bottom, android.R.anim.fade_out);
    }

    private void onLoginSuccess(User user) {
        // open the page the login was requested for
        switch(nextType) {
            case 1:
                UserSetupActivity.start(this);
                break;
            case 2:
                UserSetupUsernameActivity.launch(this);
                break;
            case 3:
                UserSetupPhoneActivity.launch(this);
                break;
            case 4:
                MyMessageActivity.start(this);
                break;
            case 5:
                MySystemMessageActivity.start(this);
                break;
            case 7:
                MyFavoriteActivity.start(this);
                break;
            case 8:
                PointCenterActivity.start(this);
                break;
            case 9:
                MyPageActivity.startPage(this);
                break;
        }

        // Runs for every nextType, including values without a case, such as 0 from the
        // one-argument start.
        showLongToast("登录成功");
        slideOut();
    }

    @Override
    protected String getTopbarTitle() {
        return "登录";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initParams() {
        super.initParams();

        nextType = getIntent().getIntExtra("extra_key_next_type", 0);

        final UserPrefs userPrefs = UserPrefs.getInstance();
        savedUsername = userPrefs.getUsername();
        avatarUrl = userPrefs.getAvatar();
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    @Override
    protected BasePresenter createPresenter() {
        loginPresenter = new LoginPresenter();
        loginPresenter.attach(this);

        return loginPresenter;
    }

    @Override
    protected void initTopbar() {
        super.initTopbar();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Registered for the phone_login_success event handled by onPhoneLoginSuccess;
        // unregistered in onDestroy.
        RxBus.get().register(this);


        // Prefills the last username and its avatar. The password field starts empty, so its clear
        // button starts hidden.
        if(!StringUtils.isEmpty(savedUsername)) {
            mClearNameView.setVisibility(View.VISIBLE);
            mAvatarView.setVisibility(View.VISIBLE);
            mEtUsername.setText(savedUsername);
            ImageLoader.loadAvatar(this, avatarUrl, mAvatarView);
        } else {
            mClearNameView.setVisibility(View.INVISIBLE);
            mAvatarView.setVisibility(View.INVISIBLE);
        }
        mClearPwdView.setVisibility(View.INVISIBLE);

        // Added after the prefill, so the setText call above does not trigger it.
        mEtUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Example with savedUsername "alice": typing "alic" hides the avatar, and
                // completing "alice" shows it again and reloads it. The login button is marked
                // selected only when both fields are non-empty.
                if(!StringUtils.isEmpty(s.toString())) {

                    if(!StringUtils.isEmpty(savedUsername) && s.toString().equals(savedUsername)) {
                        mAvatarView.setVisibility(View.VISIBLE);
                        ImageLoader.loadAvatar(LoginActivity.this, avatarUrl, mAvatarView);
                    } else {
                        mAvatarView.setVisibility(View.INVISIBLE);
                    }

                    if(!StringUtils.isEmpty(mEtPassword.getText().toString())) {
                        mLoginView.setSelected(true);
                    } else {
                        mLoginView.setSelected(false);
                    }

                    mClearNameView.setVisibility(View.VISIBLE);
                } else {
                    mClearNameView.setVisibility(View.INVISIBLE);
                    mLoginView.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the username watcher, so the login button's selected state follows
                // whichever field changed last.
                if(!StringUtils.isEmpty(s.toString())) {
                    if(!StringUtils.isEmpty(mEtUsername.getText().toString())) {
                        mLoginView.setSelected(true);
                    } else {
                        mLoginView.setSelected(false);
                    }

                    mClearPwdView.setVisibility(View.VISIBLE);
                } else {
                    mClearPwdView.setVisibility(View.INVISIBLE);
                    mLoginView.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    void agreementLink() {
        WebActivity.launch(this, "用户使用服务协议",
                "https://app.example/agreement");
    }

    void privacyLink() {
        WebActivity.launch(this, "隐私协议",
                "https://app.example/privacy");
    }

    @Override
    public void showLoginResult(User user) {
        dismissLoadingDialog();

        onLoginSuccess(user);
    }

    @Override
    public void showError(Throwable e) {
        dismissLoadingDialog();
    }

    void clearUsernameInput() {
        mAvatarView.setVisibility(View.INVISIBLE);
        // Clearing the text fires the username watcher, which hides the clear button and unselects
        // the login button.
        mEtUsername.setText("");
    }

    void clearPasswordInput() {
        mEtPassword.setText("");
    }

    void goReg() {
    }

    void login() {
        final String username = mEtUsername.getText().toString();
        final String password = mEtPassword.getText().toString();

        // StringUtils.isEmpty checks only for null or zero length, so input made only of spaces
        // passes and reaches the presenter.
        if(StringUtils.isEmpty(username) || StringUtils.isEmpty(password)) {
            showLongToast("用户名或密码不能为空");
        } else {

            showLoadingDialog("登录中...");
            loginPresenter.login(username, password);
        }
    }

    void phoneLogin() {
        PhoneLoginActivity.start(this);
    }

    void qqLogin() {
        showLoadingDialog("登录中...");
        // An existing valid session skips the SDK login and goes straight to the user info query.
        if(!tencent.isSessionValid()) {
            tencent.login(this, "get_simple_userinfo", loginListener);
        } else {
            fetchQqUserInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code of the QQ login
        if(requestCode == 11101) {
            // Hands the SDK result to loginListener, which continues the QQ flow; other request
            // codes only reach super.
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initViews.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @com.hwangjr.rxbus.annotation.Subscribe(tags = {@Tag("phone_login_success")}, thread = EventThread.MAIN_THREAD)
    public void onPhoneLoginSuccess(User user) {
        onLoginSuccess(user);
    }
}
