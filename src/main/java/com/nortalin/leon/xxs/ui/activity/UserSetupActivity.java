/*
 * Shows the signed-in user's account settings as a grouped list and lets the user change them. The
 * presenter loads the profile, and renderUserSetup fills every row and stores it in userSetup,
 * which several click handlers need before they act. Gender, level application, logout and QQ
 * binding go straight to the presenter, and its ProfileView callbacks update the rows and close
 * the loading dialog. Username, password and phone changes happen on other screens, which report
 * back through RxBus events. A new avatar goes through the camera or image picker, then
 * CropActivity, then an upload in onActivityResult.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import app.presenter.BasePresenter;
import app.presenter.ProfilePresenter;

import app.ui.view.ProfileView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.UserSetup;
import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.ImageLoader;
import com.nortalin.leon.xxs.common.session.UserPrefs;
import com.nortalin.leon.xxs.common.util.AppHelper;
import com.nortalin.leon.xxs.common.util.CachePaths;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSetupActivity extends BaseActivity implements ProfileView {

    /**
     * These request codes tell apart the results that come back through onActivityResult; the QQ
     * login result is handed to Tencent.onActivityResultData together with loginListener.
     */
    private static final int REQUEST_CODE_QQ_LOGIN = 11101;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 100;
    private static final int REQUEST_CODE_IMAGE_PICKER = 200;
    /**
     * A crop result is acted on only when it has this request code and a result code of 222.
     */
    private static final int REQUEST_CODE_CROP_AVATAR = 111;

    /**
     * 腾讯QQ
     */
    private Tencent tencent;
    /**
     * Created and attached in createPresenter; its results come back through the ProfileView
     * methods of this class.
     */
    private ProfilePresenter presenter;
    /**
     * Null until renderUserSetup first runs; the gender, password and QQ click handlers do nothing
     * while it is null, and showGenderDialog and onGenderUpdated depend on it being set.
     */
    private UserSetup userSetup;
    /**
     * Set by the update_password bus event so that a later tap opens the password screen in
     * has-password mode, even though userSetup still holds the flag loaded before the change.
     */
    private boolean passwordChanged = false;

    /**
     * Position i holds the label for gender code i; renderUserSetup, showGenderDialog and
     * onGenderUpdated all index this array with the stored gender value.
     */
    private String[] genderArrays;
    /**
     * Labels for the avatar menu; position 1 opens the image picker and any other position opens
     * the camera.
     */
    private String[] pictureOptions;

    /**
     * Where a camera capture is written; it is assigned just before the camera opens and checked
     * for existence when the capture result arrives.
     */
    private File cameraFile;

    /**
     * 头像
     */
    ImageView mAvatarView;
    /**
     * 分组列表布局
     */
    QMUIGroupListView mGroupListView;
    QMUILinearLayout mBodyContainer;

    private QMUICommonListItemView levelItem;
    /**
     * 用户名
     */
    private QMUICommonListItemView usernameItem;
    /**
     * 性别
     */
    private QMUICommonListItemView genderItem;
    /**
     * 密码
     */
    private QMUICommonListItemView passwordItem;
    /**
     * 绑定qq
     */
    private QMUICommonListItemView qqItem;
    /**
     * 手机
     */
    private QMUICommonListItemView phoneItem;
    /**
     * 退出账号
     */
    private QMUICommonListItemView logoutItem;

    /**
     * Sends a logged-out user to LoginActivity instead, so this screen is opened here only for a
     * logged-in user.
     */
    public static void start(Activity activity) {
        if (!UserPrefs.getInstance().isLoggedIn()) {
            LoginActivity.start(activity, 1);
        } else {
            ActivityUtils.startActivity(new Intent(activity, UserSetupActivity.class));
        }
    }

    @Override
    protected String getTopbarTitle() {
        return "用户设置";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_setup;
    }

    @Override
    protected void initParams() {
        super.initParams();
        genderArrays = getResources().getStringArray(R.array.gender_arrays);
        pictureOptions = getResources().getStringArray(R.array.choose_picture_arrays);
        // This single Tencent instance is shared by the QQ click handler, loginListener and
        // requestQqUserInfo, which read and set its session.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    @Override
    protected void loadData() {
        super.loadData();
        // 加载用户基本信息
        showLoadingDialog();
        // The loading dialog stays up until renderUserSetup or onLoadFailed dismisses it.
        presenter.loadUserInfo();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned so that the click handlers and listeners can call
        // its profile-specific methods.
        presenter = new ProfilePresenter();
        presenter.attach(this);
        return presenter;
    }

    @Override
    protected void initTopbar() {
        super.initTopbar();
    }

    @Override
    protected void initViews() {
        // The RxBus registration below is undone in onDestroy; while it lasts, the @Subscribe
        // methods at the end of the class receive update events on the main thread.
        super.initViews();
        // 需要下面的代码来启用对'@Subscribe'注解的支持
        RxBus.get().register(this);
        // 生成分组项
        levelItem = createLevelItem();
        // The items are created from mGroupListView, so the view binding must already have run;
        // their titles stay empty or default until updateLevelItem and renderUserSetup fill them.
        usernameItem = createUsernameItem();
        genderItem = createGenderItem();
        passwordItem = createPasswordItem();
        phoneItem = createPhoneItem();
        qqItem = createQqItem();
        logoutItem = createLogoutItem();
        // The role comes from ConfigHolder rather than from the loaded profile, so the level row
        // is filled before the profile arrives.
        updateLevelItem();

        QMUIGroupListView.Section levelBuilder = QMUIGroupListView.newSection(this);
        levelBuilder.addItemView(levelItem, v -> {
            // Only role 0 can apply; that role shows the ordinary-user label with a red apply
            // prompt, and taps at any other role do nothing.
            if (ConfigHolder.getInstance().getRole() == 0) {
                showLoadingDialog();
                presenter.applyJunior();
            }
        });
        levelBuilder.addTo(mGroupListView);

        QMUIGroupListView.Section accountBuilder = QMUIGroupListView.newSection(this);
        // The username and phone screens open without waiting for the profile; their results come
        // back through the update_username and update_phone bus events.
        accountBuilder.addItemView(usernameItem, v -> UserSetupUsernameActivity.launch(this));
        accountBuilder.addItemView(genderItem, v -> {
            if (userSetup != null) {
                showGenderDialog();
            }
        });
        accountBuilder.addItemView(passwordItem, v -> {
            if (userSetup != null) {
                if (!UserPrefs.getInstance().isLoggedIn()) {
                    LoginActivity.start(this);
                } else {
                    // passwordChanged overrides the loaded flag. For example, a user loaded with
                    // no password who sets one from here gets true on the next tap, so the
                    // old-password field is shown.
                    UserSetupPasswordActivity.start(this, passwordChanged ? true : userSetup.isHasPassword());
                }
            }
        });
        accountBuilder.addTo(mGroupListView);

        QMUIGroupListView.Section securityBuilder = QMUIGroupListView.newSection(this);
        securityBuilder.addItemView(phoneItem, v -> UserSetupPhoneActivity.launch(this));
        securityBuilder.addItemView(qqItem, v -> {
            // Binding starts only when the loaded profile has no QQ linked; with a valid Tencent
            // session the login step is skipped and the user info is requested directly.
            if (userSetup != null && !userSetup.isBindQQ()) {
                showLoadingDialog("绑定中...");
                if (!tencent.isSessionValid()) {
                    // The login result comes back through onActivityResult to loginListener, which
                    // then calls requestQqUserInfo.
                    tencent.login(this, "get_simple_userinfo", loginListener);
                } else {
                    requestQqUserInfo();
                }
            }
        });
        securityBuilder.addTo(mGroupListView);

        QMUIGroupListView.Section signOutBuilder = QMUIGroupListView.newSection(this);
        signOutBuilder.addItemView(logoutItem, v -> {
            showLoadingDialog();
            // Success closes this screen in onLogoutSuccess; failure keeps it open and shows a
            // toast in onLogoutError.
            presenter.logout();
        });
        signOutBuilder.addTo(mGroupListView);
    }

    /**
     * Stores the profile in userSetup and fills every row from it. The gender code is used
     * directly as an index into genderArrays, so it must fall within that array. Rows that still
     * need action (no password, no phone, no QQ) get a red prompt as detail text, and completed
     * rows get secondary-colored text.
     */
    @Override
    public void renderUserSetup(UserSetup item) {
        dismissLoadingDialog();
        this.userSetup = item;
        ImageLoader.loadAvatar(this, item.getAvatar(), mAvatarView);
        // 用户名
        usernameItem.setDetailText(item.getUsername());
        // 性别
        String gender = genderArrays[item.getGender()];
        genderItem.setDetailText(gender);

        passwordItem.getDetailTextView().setTextColor(item.isHasPassword() ? ColorUtils.getColor(R.color.colorSecondaryText) : ColorUtils.getColor(R.color.qmui_config_color_red));
        passwordItem.setText(item.isHasPassword() ? "修改密码" : "未设置密码");
        passwordItem.setDetailText(item.isHasPassword() ? "" : "去设置");

        // A phone counts as bound when it is non-empty, and a bound number is shown through
        // AppHelper.maskMiddleDigits rather than in full.
        boolean isBind = !StringUtils.isEmpty(item.getPhone());

        phoneItem.getDetailTextView().setTextColor(isBind ? ColorUtils.getColor(R.color.colorSecondaryText) : ColorUtils.getColor(R.color.qmui_config_color_red));
        phoneItem.setText(isBind ? "修改手机号" : "未绑定手机号");
        phoneItem.setDetailText(isBind ? AppHelper.maskMiddleDigits(item.getPhone()) : "去绑定");

        qqItem.getDetailTextView().setTextColor(item.isBindQQ() ? ColorUtils.getColor(R.color.colorSecondaryText) : ColorUtils.getColor(R.color.qmui_config_color_red));
        // Once QQ is bound the chevron is removed, and the click handler also ignores taps because
        // isBindQQ is true.
        qqItem.setAccessoryType(item.isBindQQ() ? QMUICommonListItemView.ACCESSORY_TYPE_NONE : QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        qqItem.setText(item.isBindQQ() ? "已绑定QQ" : "未绑定QQ");
        qqItem.setDetailText(item.isBindQQ() ? item.getAuthName() : "去绑定");
    }

    /**
     * Gives the QQ row the same bound state as renderUserSetup, using the name the presenter
     * returns.
     */
    @Override
    public void onBindQqSuccess(String authName) {
        dismissLoadingDialog();
        showLongToast("绑定成功");
        qqItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
        qqItem.setText("已绑定QQ");
        qqItem.setDetailText(authName);
    }

    @Override
    public void onAvatarUpdated(String fileUrl) {
        dismissLoadingDialog();
        // 重新加载头像
        ImageLoader.loadAvatar(this, fileUrl, mAvatarView);
        showLongToast("头像修改成功");
    }

    /**
     * Reads the gender from userSetup, which showGenderDialog set to the chosen index before
     * sending the request.
     */
    @Override
    public void onGenderUpdated() {
        dismissLoadingDialog();
        showLongToast("修改成功");
        String gender = genderArrays[userSetup.getGender()];
        genderItem.setDetailText(gender);
    }

    @Override
    public void onLogoutSuccess() {
        dismissLoadingDialog();
        showShortToast("已退出登录");
        finish();
    }

    @Override
    public void onApplySubmitted() {
        dismissLoadingDialog();
        showLongToast("您的申请已提交");
    }

    @Override
    public void onLogoutError(Throwable throwable) {
        dismissLoadingDialog();
        showShortToast("退出登录失败，请稍后再试");
    }

    /**
     * These failure callbacks only dismiss the loading dialog and show no message.
     */
    @Override
    public void onLoadFailed(Throwable throwable) {
        dismissLoadingDialog();
    }

    @Override
    public void onAvatarUpdateError(Throwable throwable) {
        dismissLoadingDialog();
        showLongToast("头像更新失败");
    }

    @Override
    public void onUpdateFailed(Throwable throwable) {
        dismissLoadingDialog();
    }

    @Override
    public void onBindQqError(Throwable throwable) {
        dismissLoadingDialog();
    }

    @Override
    public void onApplyError(Throwable throwable) {
        dismissLoadingDialog();
    }

    /**
     * 级别
     */
    private QMUICommonListItemView createLevelItem() {
        // Items created with an empty title get their text later from updateLevelItem or
        // renderUserSetup.
        QMUICommonListItemView item = mGroupListView.createItemView("");
        item.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        return item;
    }

    /**
     * 手机号
     */
    private QMUICommonListItemView createPhoneItem() {
        QMUICommonListItemView item = mGroupListView.createItemView("");
        item.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        return item;
    }

    /**
     * QQ
     */
    private QMUICommonListItemView createQqItem() {
        QMUICommonListItemView item = mGroupListView.createItemView("");
        item.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        return item;
    }

    /**
     * 性别
     */
    private QMUICommonListItemView createGenderItem() {
        QMUICommonListItemView genderItem = mGroupListView.createItemView(
                "性别");
        genderItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        return genderItem;
    }

    /**
     * 用户名
     */
    private QMUICommonListItemView createUsernameItem() {
        QMUICommonListItemView usernameItem = mGroupListView.createItemView(
                "修改用户名");
        usernameItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        return usernameItem;
    }

    /**
     * 密码
     */
    private QMUICommonListItemView createPasswordItem() {
        QMUICommonListItemView item = mGroupListView.createItemView(
                "");
        item.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        return item;
    }

    /**
     * 退出账号
     */
    private QMUICommonListItemView createLogoutItem() {
        QMUICommonListItemView item = mGroupListView.createItemView(
                "退出账号");
        item.getTextView().setTextColor(getResources().getColor(R.color.qmui_config_color_red));
        item.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        return item;
    }

    /**
     * 登录qqListener
     */
    private IUiListener loginListener = new IUiListener() {
        @Override
        public void onCancel() {
            dismissLoadingDialog();
            showLongToast("绑定取消");
        }

        // Parses the login response for the token, expiry and openid, and stores them on the
        // Tencent instance only when all three are non-empty. It then requests the user info in
        // either case, and requestQqUserInfo ends the bind with a toast if the session is still
        // invalid. A missing key throws JSONException, which ends the bind with a failure toast.
        @Override
        public void onComplete(Object response) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                String accessToken = jsonObject.getString("access_token");
                String expiresIn = jsonObject.getString("expires_in");
                String openID = jsonObject.getString("openid");
                if (!TextUtils.isEmpty(accessToken)
                        && !TextUtils.isEmpty(expiresIn)
                        && !TextUtils.isEmpty(openID)) {
                    tencent.setAccessToken(accessToken, expiresIn);
                    tencent.setOpenId(openID);
                }
                requestQqUserInfo();
            } catch (JSONException e) {
                dismissLoadingDialog();
                showLongToast("绑定失败，请稍后重试");
            }
        }

        @Override
        public void onError(UiError uiError) {
            dismissLoadingDialog();
            showLongToast("绑定失败:" + uiError.errorMessage);
        }
    };

    /**
     * 获取qqUserInfo
     */
    private void requestQqUserInfo() {
        // Needs a valid session from an earlier login; otherwise the bind stops here and the
        // loading dialog is closed.
        if (tencent != null && tencent.isSessionValid()) {
            UserInfo qqUserInfo = new UserInfo(this, tencent.getQQToken());
            qqUserInfo.getUserInfo(userInfoListener);
        } else {
            dismissLoadingDialog();
            showShortToast("绑定失败");
        }
    }

    /**
     * QQ返回信息监听
     */
    private IUiListener userInfoListener = new IUiListener() {
        @Override
        public void onCancel() {
            dismissLoadingDialog();
            showLongToast("绑定登录");
        }

        // The response is cast to JSONObject, and the nickname, the figureurl_qq_2 field and the
        // session's openid go to presenter.bindQq, which answers through onBindQqSuccess or
        // onBindQqError.
        @Override
        public void onComplete(Object response) {
            JSONObject jsonObject = (JSONObject) response;
            try {
                String avatar = jsonObject.getString("figureurl_qq_2");
                String username = jsonObject.getString("nickname");
                presenter.bindQq(username, avatar, tencent.getOpenId());
            } catch (JSONException e) {
                dismissLoadingDialog();
                showLongToast("绑定QQ失败");
            }
        }

        @Override
        public void onError(UiError uiError) {
            dismissLoadingDialog();
            showLongToast("绑定失败:" + uiError.errorMessage);
        }
    };

    /**
     * 级别
     */
    private void updateLevelItem() {
        // 级别
        int role = ConfigHolder.getInstance().getRole();
        // Maps role codes to labels; for example, 5 shows the senior-administrator label. Any code
        // other than 1, 5 and 10 gets the ordinary-user label, but only role 0 gets the red apply
        // prompt.
        String roleText;
        switch (role) {
            case 1:
                roleText = "初级管理员";
                break;
            case 5:
                roleText = "高级管理员";
                break;
            case 10:
                roleText = "终极管理员";
                break;
            default:
                roleText = "普通用户";
        }
        levelItem.setText(roleText);
        levelItem.setDetailText(role == 0 ? "申请管理员" : "");
        levelItem.getDetailTextView().setTextColor(ColorUtils.getColor(role == 0 ? R.color.qmui_config_color_red : R.color.colorSecondaryText));
    }

    /**
     * 展示性别选择
     */
    private void showGenderDialog() {
        // Items are added in genderArrays order, so the clicked position which is used directly as
        // the gender code.
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this, true);
        for (int i = 0; i < genderArrays.length; i++) {
            builder.addItem(genderArrays[i]);
        }
        builder.setOnSheetItemClickListener((dialog, itemView, which, tag) -> {
            // The row text changes at once, but a request is sent only when the choice differs
            // from the stored gender; for example, stored 1 and picked 1 just closes the sheet.
            genderItem.setDetailText(genderArrays[which]);
            // 性别修改和原来不一样
            if (which != userSetup.getGender()) {
                showLoadingDialog("修改中...");
                presenter.setGender(which);
                // Updated before the server answers so that onGenderUpdated can read the new
                // value.
                userSetup.setGender(which);
            }
            dialog.dismiss();
        });
        // Marks the current gender as checked when the sheet opens.
        builder.setCheckedIndex(userSetup.getGender());
        builder.build().show();
    }

    /**
     * 展示头像
     */
    void updateAvatar() {

        // Runs when the avatar view is clicked, through the listener set up in
        // UserSetupActivity_ViewBinding.
        showAvatarDialog();
    }

    /**
     * 展示头像选择拍照/相册选择
     */
    private void showAvatarDialog() {
        QMUIDialog.MenuDialogBuilder avatarBuilder = new QMUIDialog.MenuDialogBuilder(this);
        avatarBuilder.addItems(pictureOptions, (dialog, which) -> {
            dialog.dismiss();
            // Position 1 opens the image picker; every other position takes a photo into a new
            // file named through CachePaths.
            if (which != 1) {
                // 拍照
                cameraFile = new File(CachePaths.createFileName("camera"));
                AppHelper.openCamera(this, REQUEST_CODE_IMAGE_CAPTURE, cameraFile);
            } else {
                // 相册选择
                AppHelper.openImagePicker(this, REQUEST_CODE_IMAGE_PICKER);
            }
        });
        avatarBuilder.create(R.style.QMUI_Dialog).show();
    }

    /**
     * Routes results by request code. The QQ login result goes to the Tencent SDK, and picker and
     * camera results both lead to CropActivity with the image path. A finished crop is uploaded.
     * Only the crop branch checks resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_QQ_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        } else if (requestCode == REQUEST_CODE_IMAGE_PICKER) {
            // 相册回调
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                try {
                    // UriUtils.uri2File turns the picked URI into a file, and any exception during
                    // that or the existence check shows a generic error toast.
                    File realFile = UriUtils.uri2File(uri);
                    if (realFile.exists()) {
                        CropActivity.start(this, realFile.getAbsolutePath(), 1);
                    } else {
                        showLongToast("相册选择图片失败，请您反馈");
                    }
                } catch (Exception e) {
                    showLongToast("发生未知错误");
                }
            }
        } else if (requestCode == REQUEST_CODE_IMAGE_CAPTURE) {
            // 拍照回调
            if (cameraFile.exists()) {
                CropActivity.start(this, cameraFile.getAbsolutePath(), 1);
            } else {
                showLongToast("拍照失败，请您反馈");
            }
        } else if (requestCode == REQUEST_CODE_CROP_AVATAR && resultCode == 222) {
            String croppedFilePath = data.getStringExtra("result_key_crop_image_path");
            // The upload key combines the user id and the current time in milliseconds; for
            // example, user 42 at time 1234 gives user/avatar/42/1234.jpg, so each upload gets a
            // new name.
            String fileName = "user/avatar/" + UserPrefs.getInstance().getId()
                    + "/" + System.currentTimeMillis() + ".jpg";
            showLoadingDialog("上传中...");
            presenter.uploadAvatar(croppedFilePath, fileName);
        }
        // The superclass still receives every result after the handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps bus events from reaching the views of a
        // destroyed screen.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * 接收更新密码成功事件
     * @param event
     */
    @Subscribe(tags = {
            @Tag("update_password")
    }, thread = EventThread.MAIN_THREAD)
    public void onUpdatePasswordSuccess(String event) {
        // Remembered so that the next tap on the password row opens the screen with the
        // old-password field.
        passwordChanged = true;
        passwordItem.getDetailTextView().setTextColor(ColorUtils.getColor(R.color.colorSecondaryText));
        passwordItem.setText("修改密码");
        passwordItem.setDetailText("");
    }

    /**
     * 接收更新手机号成功事件
     * @param phone
     */
    @Subscribe(tags = {
            @Tag("update_phone")
    }, thread = EventThread.MAIN_THREAD)
    public void onUpdatePhoneSuccess(String phone) {
        // Gives the phone row the same bound state that renderUserSetup shows for a non-empty
        // phone.
        phoneItem.getDetailTextView().setTextColor(ColorUtils.getColor(R.color.colorSecondaryText));
        phoneItem.setText("修改手机号");
        // The event payload is masked before display.
        phoneItem.setDetailText(AppHelper.maskMiddleDigits(phone));
    }

    /**
     * 接收更新用户名成功事件
     * @param username
     */
    @Subscribe(tags = {
            @Tag("update_username")
    }, thread = EventThread.MAIN_THREAD)
    public void onUpdateUsernameSuccess(String username) {
        // Only the row text changes; userSetup keeps the username it was loaded with.
        usernameItem.setDetailText(username);
    }

}
