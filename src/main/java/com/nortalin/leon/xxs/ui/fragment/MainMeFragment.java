/*
 * Drives the account tab: it fills the header and a two-section menu from the login state in
 * UserPrefs and the daily sign-in flag in ConfigHolder, and redraws them whenever that state may
 * have changed. createPresenter attaches a MainMePresenter to this fragment. afterViewInit and
 * login events call loadUserDetail, and clickSign calls signIn, each after showLoading. The
 * presenter answers through the MainMeView callbacks, which dismiss the loading dialog and redraw.
 * initView registers the fragment on MessageBus and onDestroy unregisters it, so the @Subscribe
 * handlers receive events between those two calls.
 */
package com.nortalin.leon.xxs.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.presenter.BasePresenter;
import app.presenter.MainMePresenter;
import app.ui.view.MainMeView;
import app.ui.dialog.MessageDialogBuilder;
import app.event.bus.MessageBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.thread.EventThread;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.User;
import com.nortalin.leon.xxs.bean.dto.UserDetail;
import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.ImageLoader;
import com.nortalin.leon.xxs.common.session.UserPrefs;
import com.nortalin.leon.xxs.common.util.AppHelper;
import com.nortalin.leon.xxs.ui.activity.ApproveListActivity;
import com.nortalin.leon.xxs.ui.activity.LoginActivity;
import com.nortalin.leon.xxs.ui.activity.MyChatMessageActivity;
import com.nortalin.leon.xxs.ui.activity.MyFavoriteActivity;
import com.nortalin.leon.xxs.ui.activity.MyMessageActivity;
import com.nortalin.leon.xxs.ui.activity.MyPageActivity;
import com.nortalin.leon.xxs.ui.activity.PointCenterActivity;
import com.nortalin.leon.xxs.ui.activity.ReadHistoryActivity;
import com.nortalin.leon.xxs.ui.activity.UserSetupActivity;

/**
 * Account tab. It shows the avatar, the user name, the sign-in button and two groups of menu
 * entries. It refreshes them on login, logout, name, avatar and message-count bus events, and
 * serves as the MainMeView of its own presenter.
 */
public class MainMeFragment extends BaseFragment implements MainMeView {

    /**
     * Package-private so MainMeFragment_ViewBinding can assign them from the layout; they are null
     * before binding and again after unbind.
     */
    ImageView mAvatarView;
    TextView mUsernameView;
    TextView mUserSetupView;
    TextView mMessageCountView;
    QMUIRoundButton mSignButton;
    QMUIGroupListView mGroupListView;

    /**
     * Menu rows for the first section, built in initView; the fields keep the rows reachable after
     * they are added to mGroupListView.
     */
    private QMUICommonListItemView mPointCenterItem;
    private QMUICommonListItemView mFavoriteItem;
    private QMUICommonListItemView mHistoryItem;
    private QMUICommonListItemView mApproveItem;

    /**
     * Rows of the second section, added after the history row.
     */
    private QMUICommonListItemView mQqGroupItem;
    private QMUICommonListItemView mFeedbackItem;

    /**
     * Set in createPresenter and returned to the base class, and kept here typed so loadUserDetail
     * and signIn can be called directly.
     */
    private MainMePresenter mMePresenter;

    /**
     * Each create method asks mGroupListView for a titled row with a chevron, so it needs the
     * bound list view and is only called from initView.
     */
    private QMUICommonListItemView createFeedbackItem() {
        QMUICommonListItemView item = mGroupListView.createItemView("反馈建议");
        item.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        return item;
    }

    private QMUICommonListItemView createApproveItem() {
        QMUICommonListItemView item = mGroupListView.createItemView("我的审批");
        item.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        return item;
    }

    private QMUICommonListItemView createFavoriteItem() {
        QMUICommonListItemView item = mGroupListView.createItemView("我的收藏");
        item.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        return item;
    }

    private QMUICommonListItemView createPointCenterItem() {
        QMUICommonListItemView item = mGroupListView.createItemView("积分中心");
        item.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        return item;
    }

    private QMUICommonListItemView createQqGroupItem() {
        QMUICommonListItemView item = mGroupListView.createItemView("加入Q群");
        item.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        return item;
    }

    private QMUICommonListItemView createHistoryItem() {
        QMUICommonListItemView item = mGroupListView.createItemView("浏览历史");
        item.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        return item;
    }

    /**
     * Reads the flags on every call, so it can run after any state change. The button shows only
     * when logged in. Signed today gives the gray "已签到" label and disables the button, otherwise
     * it shows "签到" in the primary colour and is enabled. The background is cast to
     * QMUIRoundButtonDrawable so its 1dp stroke can take the same colour as the text.
     */
    private void updateSignButton() {
        boolean signed = ConfigHolder.getInstance().isSignedToday();
        mSignButton.setVisibility(UserPrefs.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        mSignButton.setText(signed ? "已签到" : "签到");
        mSignButton.setTextColor(signed ? ColorUtils.getColor(R.color.gray) : ColorUtils.getColor(R.color.colorPrimary));
        ((com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable) mSignButton.getBackground()).setStroke(QMUIDisplayHelper.dpToPx(1),signed ? ColorUtils.getColor(R.color.gray) : ColorUtils.getColor(R.color.colorPrimary));
        // Disabling after sign-in keeps clickSign, and so a second signIn, from running on the
        // same day.
        mSignButton.setEnabled(!signed);
    }

    /**
     * When logged out, an empty avatar string is handed to ImageLoader, the name reads "点击登录" and
     * the setup label is hidden.
     */
    private void updateUserInfo() {
        ImageLoader.loadAvatar(mActivity, UserPrefs.getInstance().isLoggedIn() ? UserPrefs.getInstance().getAvatar() : "", mAvatarView);
        mUsernameView.setText(UserPrefs.getInstance().isLoggedIn() ? UserPrefs.getInstance().getUsername() : "点击登录");
        mUserSetupView.setVisibility(UserPrefs.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    /**
     * The streak is read from ConfigHolder when the dialog is built, not passed in. For example,
     * points 10 with getSignDays() 3 gives "…奖励您10积分,您已连续签到3天". Back and outside taps are
     * disabled, so only the OK button closes the dialog.
     */
    private void showSignSuccess(int points) {
        String content = String.format("恭喜您签到成功,本次签到奖励您%d积分,您已连续签到%d天",points, ConfigHolder.getInstance().getSignDays());
        MessageDialogBuilder builder = new MessageDialogBuilder(mActivity);
        builder.setTitle("签到成功");
        builder.setMessage(content);
        builder.setOkListener((dialog -> {
            dialog.dismiss();
        }));
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.create().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_me;
    }

    @Override
    protected String getTitle() {
        return "账号";
    }

    /**
     * Only hides the loading dialog; the user gets no other sign of the failure.
     */
    @Override
    public void onSignError(Throwable t) {
        dismissLoadingDialog();
    }

    @Override
    public void onLoadFailed(Throwable t) {
        dismissLoadingDialog();
    }

    @Override
    protected void initBeforeView() {
        super.initBeforeView();
    }

    /**
     * Skips the detail request when logged out, so no loading dialog is shown for a guest.
     */
    @Override
    protected void afterViewInit() {
        super.afterViewInit();
        if (UserPrefs.getInstance().isLoggedIn()) {
            showLoading();
            mMePresenter.loadUserDetail();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        mMePresenter = new MainMePresenter();
        mMePresenter.attach(this);
        return mMePresenter;
    }

    /**
     * Top padding equal to the status bar height pushes the bar's content below the status bar.
     */
    @Override
    protected void initTopBar() {
        super.initTopBar();
        mTopbar.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(mActivity), 0, 0);
    }

    /**
     * The bus is registered before the first redraw, and both sections are added to the list once
     * per view creation, points/favorite/approve first, then history/QQ group/feedback.
     */
    @Override
    protected void initView() {
        super.initView();
        MessageBus.get().register(this);
        updateUserInfo();

        updateSignButton();

        mPointCenterItem = createPointCenterItem();
        mFavoriteItem = createFavoriteItem();
        mHistoryItem = createHistoryItem();
        mApproveItem = createApproveItem();

        mQqGroupItem = createQqGroupItem();
        mFeedbackItem = createFeedbackItem();

        QMUIGroupListView.Section builder = QMUIGroupListView.newSection(mActivity);
        builder.addItemView(mPointCenterItem, (view) -> {
            PointCenterActivity.start(mActivity);
        });
        builder.addItemView(mFavoriteItem, (view) -> {
            MyFavoriteActivity.start(mActivity);
        });
        builder.addItemView(mApproveItem, (view) -> {
            // only roles of level 5 and above may review approvals
            if (ConfigHolder.getInstance().getRole() >= 5) {
                ApproveListActivity.open(mActivity);
            } else {
                showToast("很抱歉，您没有该权限");
            }
        });
        builder.addTo(mGroupListView);

        QMUIGroupListView.Section historyBuilder = QMUIGroupListView.newSection(mActivity);
        historyBuilder.addItemView(mHistoryItem, (view) -> {
            ReadHistoryActivity.start(mActivity);
        });
        historyBuilder.addItemView(mQqGroupItem, (view) -> {
            AppHelper.openQqGroupChat(mActivity);
        });
        // Guests are sent to login instead of the chat screen, which is opened with the fixed
        // arguments 1 and "小小书".
        historyBuilder.addItemView(mFeedbackItem, (view) -> {
            if (UserPrefs.getInstance().isLoggedIn()) {
                MyChatMessageActivity.start(mActivity, 1, "小小书");
            } else {
                LoginActivity.start(mActivity);
            }
        });
        historyBuilder.addTo(mGroupListView);
    }

    /**
     * The click methods below are wired to layout containers by MainMeFragment_ViewBinding; this
     * one and clickMyMessage open their screens without a login check.
     */
    void clickUserInfoContainer() {
        UserSetupActivity.start(mActivity);
    }

    void clickMyMessage() {
        MyMessageActivity.start(mActivity);
    }

    void clickMyPage() {
        MyPageActivity.startPage(mActivity);
    }

    /**
     * Opens the personal page at tab index 1 for a logged-in user, otherwise goes to login.
     */
    void clickMyComment() {
        if (UserPrefs.getInstance().isLoggedIn()) {
            MyPageActivity.startPageAtTab(mActivity, 1);
        } else {
            LoginActivity.start(mActivity);
        }
    }

    /**
     * The User argument is not read; the redraw takes its data from UserPrefs. The detail is then
     * fetched, as in afterViewInit.
     */
    @Subscribe(tags = {
            @Tag("login_success")
    }, thread = EventThread.MAIN_THREAD)
    public void onLoginSuccess(User user) {
        updateUserInfo();
        updateSignButton();
        showLoading();
        mMePresenter.loadUserDetail();
    }

    /**
     * Only redraws. No presenter call is made, so no loading dialog appears.
     */
    @Subscribe(tags = {
            @Tag("logout")
    }, thread = EventThread.MAIN_THREAD)
    public void onLogout(String event) {
        updateUserInfo();
        updateSignButton();
    }

    /**
     * One handler serves both tags; the posted value is ignored and the header is re-read from
     * UserPrefs.
     */
    @Subscribe(tags = {
            @Tag("update_avatar"),
            @Tag("update_username")
    }, thread = EventThread.MAIN_THREAD)
    public void onUserInfoUpdated(String value) {
        updateUserInfo();
    }

    @Subscribe(tags = {
            @Tag("message_count")
    }, thread = EventThread.MAIN_THREAD)
    public void onMessageCount(String count) {
        // If StringUtils.isEmpty(count) is true the total is 0; otherwise count must parse as an int. A total of 0
        // hides the badge, while the raw string is still set as text.
        int total = StringUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
        // For example, "0" parses to 0 and hides the badge, while "5" shows it with text "5".
        mMessageCountView.setVisibility(total== 0 ? View.GONE : View.VISIBLE);
        mMessageCountView.setText(count);
    }

    /**
     * The loading dialog is closed by onSignSuccess or onSignError.
     */
    void clickSign() {
        showLoading();
        mMePresenter.signIn();
    }

    /**
     * The loaded UserDetail is not read here; both redraws pull from the shared singletons.
     */
    @Override
    public void onUserDetailLoaded(UserDetail userDetail) {
        dismissLoadingDialog();
        updateUserInfo();
        updateSignButton();
    }

    @Override
    public void onSignSuccess(Integer points) {
        dismissLoadingDialog();
        updateSignButton();
        showSignSuccess(points);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching a fragment whose
        // views are being torn down.
        MessageBus.get().unregister(this);
        super.onDestroy();
    }
}
