/*
 * Base class for screen fragments that inflates the subclass layout, binds its views with
 * ButterKnife, then runs a fixed chain of hooks and owns the presenter's lifetime and one shared
 * loading dialog. onCreateView calls getLayoutId, binds views, then initBeforeView, initTopBar,
 * createPresenter, initView and afterViewInit in that order. onDestroyView undoes this by closing
 * the dialog, unregistering and detaching the presenter, and unbinding views. mActivity is set in
 * onAttach, which runs before any of these, and is cleared in onDetach.
 */
package com.nortalin.leon.xxs.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.presenter.BasePresenter;
import app.ui.view.BaseView;
import app.event.bus.MessageBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends Fragment implements BaseView {
    protected BasePresenter mPresenter;
    /**
     * Host activity, used as the Context for dialogs and created views; it is null after onDetach.
     */
    protected Activity mActivity;
    private Unbinder mUnbinder;
    /**
     * Built lazily and dropped after a dismiss, so each show cycle gets a new dialog.
     */
    private QMUITipDialog mLoadingDialog;
    /**
     * Bound as an optional view, so it stays null when the layout has no custom_topbar; initTopBar
     * checks for that.
     */
    protected QMUITopBarLayout mTopbar;

    protected abstract int getLayoutId();

    /**
     * 视图初始化之前的操作
     */
    protected void initBeforeView() {
    }

    protected void initTopBar() {
        if (mTopbar != null) {
            mTopbar.setTitle(getTitle());
            mTopbar.updateBottomDivider(0, 0, 0, 0);
        }
    }

    protected void initView() {
    }

    /**
     * 视图初始化之后的操作
     */
    protected void afterViewInit() {
    }

    protected abstract BasePresenter createPresenter();

    protected abstract String getTitle();

    public void showLoading() {
        showLoadingDialog(null);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes first because initTopBar and the subclass hooks read bound fields such as
        // mTopbar. The presenter is created before initView so listeners set there can call it,
        // and afterViewInit runs last so any load it starts finds everything ready.
        mUnbinder = ButterKnife.bind(this, view);
        initBeforeView();
        initTopBar();
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The presenter is put on the bus only when non-null; onDestroyView unregisters and detaches it
            // under the same check.
            MessageBus.get().register(mPresenter);
        }
        initView();
        afterViewInit();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
        // When the context is not an Activity, mActivity is still null here and is taken from
        // ActivityUtils.getTopActivity().
        if (mActivity == null) {
            mActivity = ActivityUtils.getTopActivity();
        }
    }

    public void showToast(CharSequence toast) {
        ToastUtils.showLong(toast);
    }

    /**
     * tips is only applied when the dialog is built; while a dialog still exists, a later call
     * with other text just shows the existing one. Null or empty tips give a dialog with no text.
     */
    public void showLoadingDialog(String tips) {
        if (mLoadingDialog == null) {
            QMUITipDialog.Builder builder = new QMUITipDialog.Builder(mActivity);
            builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
            if (!StringUtils.isEmpty(tips)) {
                builder.setTipWord(tips);
            }
            mLoadingDialog = builder.create();
        }
        mLoadingDialog.show();
    }

    @Override
    public void onDestroyView() {
        // The dialog is closed before the view goes away, and views are unbound last, after the
        // presenter is detached.
        dismissLoadingDialog();
        if (mPresenter != null) {
            MessageBus.get().unregister(mPresenter);
            mPresenter.detach();
        }
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    public void dismissLoadingDialog() {
        // The reference is cleared only when the dialog was showing, so a built but hidden dialog
        // is kept and reused.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
