package com.nortalin.leon.xxs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import app.core.base.mvp.contract.view.ResetView;
import app.presenter.BasePresenter;
import app.presenter.ResetPresenter;
import b.g.a.m.d_2;

import com.blankj.utilcode.util.a_2;
import com.blankj.utilcode.util.c_2;
import com.blankj.utilcode.util.m;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Publisher;

/**
 * @desc 新增出版社页面
 */
public class PubAddActivity extends BaseBottomSlideActivity implements ResetView {
    EditText mPubNameEditView, mPubDescEditView, mPubCoverEditView;
    private ResetPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, PubAddActivity.class);
        a_2.a(intent, R.anim.anim_slide_in_bottom, android.R.anim.fade_out);
    }

    @Override
    protected String getTopbarTitle() {
        return "添加出版社信息";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pub_add;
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
        presenter = new ResetPresenter();
        presenter.attach(this);
        return presenter;
    }

    @Override
    protected void initTopbar() {
        super.initTopbar();
        Button button = mTopbar.a("提交", R.id.add_publisher_right_ok_button);
        button.setTextColor(c_2.a(R.color.white));
        // Only the name is required. Description and cover may be empty and are sent as they are.
        button.setOnClickListener(v -> {
            String pub = mPubNameEditView.getText().toString();
            String desc = mPubDescEditView.getText().toString();
            String cover = mPubCoverEditView.getText().toString();
            if (m.a(pub)) {
                showLongToast("您输入的名称为空");
                return;
            }
            showLoadingDialog();
            // The arguments are passed as name, cover, description, which is not the order the
            // fields are read above.
            presenter.resetPassword(pub, cover, desc);
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        b.e.a.b_2.a().b(this);
    }

    @Override
    protected void setupBottomSheet() {
        sheetBehavior.e(4);
        // peek height: screen height minus 120dp
        sheetBehavior.a(d_2.e(this) - d_2.a(120), true);
    }

    @Override
    public void onAddSuccess(Publisher pub) {
        dismissLoadingDialog();
        showLongToast("添加成功,等待审核");
        // This is sent before slideOut, while the activity is still active.
        b.e.a.b_2.a().a("add_pub_success", pub);
        slideOut();
    }

    @Override
    public void onAddError(Throwable e) {
        dismissLoadingDialog();
    }

    /**
     * The search needs a non-empty name; the text is passed as typed.
     */
    void clickBaidu() {
        String pub = mPubNameEditView.getText().toString();
        if (m.a(pub)) {
            showLongToast("您输入的名称为空");
            return;
        }
        WebActivity.startSearch(this, pub);
    }

    /**
     * The typed link is opened as is, after only an emptiness check.
     */
    void clickCheckImage() {
        String pic = mPubCoverEditView.getText().toString();
        if (m.a(pic)) {
            showLongToast("您输入的链接为空");
            return;
        }
        WebActivity.launchUrl(this, pic);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        b.e.a.b_2.a().c(this);
    }
}
