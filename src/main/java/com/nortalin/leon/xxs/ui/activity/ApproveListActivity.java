/*
 * Screen that lists approval requests through ApproveListPresenter, which reports back through the
 * ApproveListView methods. loadData starts a pull-to-refresh. Its listener shows a loading dialog
 * and calls presenter.loadApproves, and then showApproves or showRefreshError hides the dialog and
 * ends the refresh. Agree and reject taps on rows go to the presenter, and each success restarts
 * the refresh so the list is reloaded.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.BasePresenter;
import app.presenter.ApproveListPresenter;
import app.ui.view.ApproveListView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Approve;
import com.nortalin.leon.xxs.ui.itemview.ApproveItemView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.List;

/**
 * 申请列表
 */
public class ApproveListActivity extends BaseActivity implements ApproveListView, ViewEventListener {
    TwinklingRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    private RecyclerMultiAdapter adapter;
    private ApproveListPresenter presenter;
    /**
     * Input box of the reject dialog most recently created; the submit action reads it through
     * this field.
     */
    private EditText reasonInput;

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = SmartAdapter.empty()
                .map(Approve.class, ApproveItemView.class)
                .listener(this)
                .into(mRecyclerView);
    }

    private void setupRefresh() {
        // Load-more is off, so only pull-to-refresh fetches data, and each result replaces the
        // whole list.
        mRefreshLayout.setEnableLoadmore(false);

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Each refresh shows the loading dialog and asks the presenter for the full list;
                // the answer arrives in showApproves or showRefreshError.
                super.onRefresh(refreshLayout);
                showLoadingDialog("加载中...");
                presenter.loadApproves();
            }
        });
    }

    public static void open(Activity activity) {
        ActivityUtils.startActivity(new Intent(activity, ApproveListActivity.class));
    }

    private void showRejectDialog(final int id) {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setTitle("请输入拒绝理由");
        builder.addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss());
        // Empty text shows a toast and returns before dismiss, so the dialog stays open for
        // another try; if reasonInput is null, the dialog closes without rejecting.
        builder.addAction(0, "提交", QMUIDialogAction.ACTION_PROP_POSITIVE, (dialog, index) -> {
            if (reasonInput != null) {
                String reason = reasonInput.getText().toString();
                if (StringUtils.isEmpty(reason)) {
                    showLongToast("没有输入内容");
                    return;
                }
                showLoadingDialog();
                presenter.rejectApproval(id, reason);
            }
            dialog.dismiss();
        });
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
        // The edit box is looked up after create() so that it exists; the submit lambda reads it
        // later through the field.
        reasonInput = dialog.findViewById(R.id.qmui_dialog_edit_input);
        dialog.show();
    }

    @Override
    protected String getTopbarTitle() {
        return "审批列表";
    }

    public void showLoadError(Throwable error) {
        // Only hides the loading dialog; the refresh indicator and the rows are left as they are.
        dismissLoadingDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approve_list;
    }

    @Override
    protected void initParams() {
        super.initParams();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // startRefresh fires the listener set in setupRefresh, so initViews must already have run.
        mRefreshLayout.startRefresh();
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is kept in a field for the click handlers and attached to this view before
        // it is returned to the base class.
        presenter = new ApproveListPresenter();
        presenter.attach(this);
        return presenter;
    }

    @Override
    protected void initTopbar() {
        super.initTopbar();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupRecycler();
        setupRefresh();
    }

    @Override
    public void showError(Throwable error) {
        // Like showLoadError, this only hides the loading dialog.
        dismissLoadingDialog();
    }

    @Override
    public void showApproves(List<Approve> approves) {
        dismissLoadingDialog();
        mRefreshLayout.finishRefreshing();
        // Replaces all rows with the presenter's list.
        adapter.setItems(approves);
    }

    @Override
    public void onAgreeSuccess() {
        dismissLoadingDialog();
        // Restarting the refresh reloads the list so the agreed item's new state is shown.
        mRefreshLayout.startRefresh();
    }

    @Override
    public void onRejectSuccess() {
        dismissLoadingDialog();
        mRefreshLayout.startRefresh();
    }

    @Override
    public void onViewEvent(int eventId, Object object, int position, View view) {
        if (2 == eventId) {
            // 同意
            Approve item = (Approve) object;
            showLoadingDialog();
            // Only the item id is sent; the list is reloaded in onAgreeSuccess.
            presenter.agreeApproval(item.getId());
        } else if (3 == eventId) {
            // 拒绝
            Approve item = (Approve) object;
            // A rejection needs a reason, so the request waits until the dialog is submitted.
            showRejectDialog(item.getId());
        }
    }

    @Override
    public void showRefreshError(Throwable error) {
        dismissLoadingDialog();
        mRefreshLayout.finishRefreshing();
    }

}
