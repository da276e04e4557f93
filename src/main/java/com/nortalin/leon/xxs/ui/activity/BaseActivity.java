/*
 * Fixes one setup order for every screen: onCreate inflates the layout from getLayoutId, binds
 * views with ButterKnife and sets up the top bar, then builds an optional presenter before
 * initViews and loadData run. Subclasses fill in the empty hooks instead of overriding onCreate. A
 * presenter from createPresenter is registered on RxBus for the activity's life, then unregistered
 * and detached in onDestroy. The class also offers toast helpers, a reused loading dialog, and
 * analytics calls on resume and pause.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.presenter.BasePresenter;
import app.ui.view.BaseView;

import com.hwangjr.rxbus.RxBus;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    /**
     * Bound from the optional view custom_topbar, so it stays null when the layout has none.
     */
    protected QMUITopBarLayout mTopbar;

    /**
     * Null when createPresenter is not overridden; then no RxBus registration or detach happens.
     */
    private BasePresenter presenter;
    private QMUITipDialog loadingDialog;

    protected String getTopbarTitle() {
        return null;
    }

    protected BasePresenter createPresenter() {
        return null;
    }

    protected abstract int getLayoutId();

    protected void initParams() {
    }

    protected void initTopbar() {
        // With no top bar bound, only QMUIStatusBarHelper.translucent(this) runs.
        if (mTopbar != null) {
            mTopbar.setTitle(getTopbarTitle());
            mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mTopbar.updateBottomDivider(0, 0, 0, 0);
        }
        QMUIStatusBarHelper.translucent(this);
    }

    protected void initViews() {
    }

    protected void loadData() {
    }

    protected void parseBundle(Bundle bundle) {
    }

    public void showShortToast(CharSequence text) {
        ToastUtils.showShort(text);
    }

    public void showLongToast(CharSequence text) {
        ToastUtils.showLong(text);
    }

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    /**
     * The message is used only when a new dialog is built; an existing dialog is shown again with
     * its old text. A null or empty message gives a spinner without words.
     */
    public void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
            builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
            if (!StringUtils.isEmpty(message)) {
                builder.setTipWord(message);
            }
            loadingDialog = builder.create();
        }
        loadingDialog.show();
    }

    /**
     * Clearing the field makes the next showLoadingDialog build a fresh dialog, so a new message
     * takes effect. A dialog that exists but isn't showing is kept.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Receives savedInstanceState, which is null on a first launch; it is not the launch
        // intent's extras.
        parseBundle(savedInstanceState);
        initParams();

        setContentView(getLayoutId());
        // Binding must follow setContentView so the views exist, and must come before initTopbar,
        // which reads mTopbar.
        ButterKnife.bind(this);
        initTopbar();

        // Created after views are bound and before initViews and loadData, so those hooks can use
        // it.
        presenter = createPresenter();
        if (presenter != null) {
            RxBus.get().register(presenter);
        }

        initViews();
        loadData();
    }
    @Override
    protected void onDestroy() {
        if (presenter != null) {
            RxBus.get().unregister(presenter);
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
