/*
 * Shows a bottom-sheet form for a new publisher and submits it through PublisherAddPresenter. The
 * top bar's submit button reads the three fields and calls addPublisher, checking only that the
 * name is filled. On success it posts the new Publisher on RxBus under "add_pub_success" and
 * slides the sheet out. Two helper buttons open WebActivity with the typed name or cover link. The
 * RxBus registration made in initViews is undone in onDestroy.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import app.ui.view.PublisherAddView;
import app.presenter.BasePresenter;
import app.presenter.PublisherAddPresenter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Publisher;

/**
 * @desc 新增出版社页面
 */
public class PubAddActivity extends BaseBottomSlideActivity implements PublisherAddView {
    /**
     * Package-private so the binding class can assign them; null until bound.
     */
    EditText mPubNameEditView, mPubDescEditView, mPubCoverEditView;
    private PublisherAddPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, PubAddActivity.class);
        ActivityUtils.startActivity(intent, R.anim.anim_slide_in_bottom, android.R.anim.fade_out);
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
        presenter = new PublisherAddPresenter();
        presenter.attach(this);
        return presenter;
    }

    @Override
    protected void initTopbar() {
        super.initTopbar();
        // The button is created with a fixed resource id, so adding it again would reuse that id.
        Button button = mTopbar.addRightTextButton("提交", R.id.add_publisher_right_ok_button);
        button.setTextColor(ColorUtils.getColor(R.color.white));
        button.setOnClickListener(v -> {
            String name = mPubNameEditView.getText().toString();
            String desc = mPubDescEditView.getText().toString();
            String cover = mPubCoverEditView.getText().toString();
            // Only the name is required; an empty description or cover link is passed on as an
            // empty string.
            if (StringUtils.isEmpty(name)) {
                showLongToast("您输入的名称为空");
                return;
            }
            showLoadingDialog();
            // Argument order is name, cover, desc, not the order of the fields read above.
            presenter.addPublisher(name, cover, desc);
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registration here is paired with the unregister call in onDestroy.
        com.hwangjr.rxbus.RxBus.get().register(this);
    }

    @Override
    protected void setupBottomSheet() {
        // The sheet opens collapsed at the peek height set next. Example: a 2340px screen at
        // density 3 gives 2340 − 360 = 1980px.
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // peek height: screen height minus 120dp
        sheetBehavior.setPeekHeight(QMUIDisplayHelper.getScreenHeight(this) - QMUIDisplayHelper.dpToPx(120), true);
    }

    @Override
    public void onAddSuccess(Publisher pub) {
        dismissLoadingDialog();
        showLongToast("添加成功,等待审核");
        // Other components registered on RxBus for the "add_pub_success" tag receive the new
        // Publisher before this sheet closes.
        com.hwangjr.rxbus.RxBus.get().post("add_pub_success", pub);
        slideOut();
    }

    @Override
    public void onAddError(Throwable e) {
        // On failure only the dialog is dismissed; the form keeps its input so the user can
        // resubmit.
        dismissLoadingDialog();
    }

    /**
     * Requires a name and hands it to WebActivity.startSearch.
     */
    void clickBaidu() {
        String name = mPubNameEditView.getText().toString();
        if (StringUtils.isEmpty(name)) {
            showLongToast("您输入的名称为空");
            return;
        }
        WebActivity.startSearch(this, name);
    }

    /**
     * Requires a cover link and opens it as given in WebActivity.
     */
    void clickCheckImage() {
        String pic = mPubCoverEditView.getText().toString();
        if (StringUtils.isEmpty(pic)) {
            showLongToast("您输入的链接为空");
            return;
        }
        WebActivity.launchUrl(this, pic);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.hwangjr.rxbus.RxBus.get().unregister(this);
    }
}
