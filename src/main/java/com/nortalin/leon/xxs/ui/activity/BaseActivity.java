package com.nortalin.leon.xxs.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.presenter.BasePresenter;
import app.ui.view.BaseView;

import b.e.a.b_2;
import b.g.a.m.k;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.m;
import com.blankj.utilcode.util.p;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.f_2;
import com.umeng.analytics.MobclickAgent;

/**
 * Base screen: onCreate calls the hooks below in a fixed order, and subclasses override only what
 * they need.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    protected QMUITopBarLayout mTopbar;

    private BasePresenter presenter;
    private f_2 loadingDialog;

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
        // With no top bar bound, only k.a(this) runs.
        if (mTopbar != null) {
            mTopbar.a(getTopbarTitle());
            mTopbar.a().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mTopbar.setBackgroundDividerEnabled(false);
        }
        k.a(this);
    }

    protected void initViews() {
    }

    protected void loadData() {
    }

    protected void parseBundle(Bundle bundle) {
    }

    public void showShortToast(CharSequence text) {
        p.a(text);
    }

    public void showLongToast(CharSequence text) {
        p.b(text);
    }

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    /**
     * The dialog is built once and reused, so the message applies only when a new dialog is built.
     * A second call with different text keeps the first text until the dialog is dismissed.
     */
    public void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            f_2.a_2 builder = new f_2.a_2(this);
            builder.a(1);
            if (!m.a(message)) {
                builder.a(message);
            }
            loadingDialog = builder.a();
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // Dropping the reference makes the next show build a fresh dialog, so a new message
            // takes effect.
            loadingDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This receives savedInstanceState, not intent extras, so it is null on a first launch.
        parseBundle(savedInstanceState);
        // Runs before setContentView, so no view is bound yet.
        initParams();

        setContentView(getLayoutId());
        // Bound views are usable only from here on, in initTopbar, initViews and loadData.
        ButterKnife.bind(this);
        initTopbar();

        // Created before initViews and loadData so both can reach the presenter.
        presenter = createPresenter();
        if (presenter != null) {
            b_2.a().b(presenter);
        }

        initViews();
        loadData();
    }
    @Override
    protected void onDestroy() {
        // Undoes the registration and attach from onCreate before the activity is torn down.
        if (presenter != null) {
            b_2.a().c(presenter);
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
