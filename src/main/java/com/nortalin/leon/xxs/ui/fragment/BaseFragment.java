package com.nortalin.leon.xxs.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.presenter.BasePresenter;
import app.book.core.mvp.ui.view.BaseView;
import app.event.bus.BusProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.a_2;
import com.blankj.utilcode.util.m;
import com.blankj.utilcode.util.p;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.f_2;

/**
 * Base for the fragments here. It inflates the layout, binds the views and creates the presenter,
 * then runs the init hooks in a fixed order.
 */
public abstract class BaseFragment extends Fragment implements BaseView {
    protected BasePresenter mPresenter;
    protected Activity mActivity;
    private Unbinder mUnbinder;
    private f_2 mLoadingDialog;
    protected QMUITopBarLayout mTopbar;

    protected abstract int getLayoutId();

    /**
     * 视图初始化之前的操作
     */
    protected void initBeforeView() {
    }

    protected void initTopBar() {
        if (mTopbar != null) {
            mTopbar.a(getTitle());
            mTopbar.setBackgroundDividerEnabled(false);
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


    /**
     * Order matters. Views are bound first, so mTopbar is set before initTopBar. The presenter
     * exists before initView and afterViewInit, which subclasses use to wire listeners and start
     * loading.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initBeforeView();
        initTopBar();
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The presenter is put on the bus only when non-null; e0 unregisters and detaches it
            // under the same check.
            BusProvider.get().register(mPresenter);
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
        // a_2.a().
        if (mActivity == null) {
            mActivity = a_2.a();
        }
    }

    public void showToast(CharSequence toast) {
        p.b(toast);
    }

    public void showLoadingDialog(String tips) {
        // The dialog is built once and then reused. The tips text only applies on that first
        // build.
        if (mLoadingDialog == null) {
            f_2.a_2 builder = new f_2.a_2(mActivity);
            builder.a(1);
            if (!m.a(tips)) {
                builder.a(tips);
            }
            mLoadingDialog = builder.a();
        }
        mLoadingDialog.show();
    }

    @Override
    public void e0() {
        if (mPresenter != null) {
            BusProvider.get().unregister(mPresenter);
            mPresenter.detach();
        }
        super.e0();
        mUnbinder.unbind();
    }

    @Override
    public void f0() {
        super.f0();
        mActivity = null;
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            // The reference is dropped only when the dialog was showing, so the next
            // showLoadingDialog builds a fresh one with new tips.
            mLoadingDialog = null;
        }
    }
}
