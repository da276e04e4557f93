package com.nortalin.leon.xxs.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.BasePresenter;
import app.presenter.SystemMessagePresenter;
import app.ui.view.SystemMessageView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Message;
import com.nortalin.leon.xxs.bean.dto.Page;
import com.nortalin.leon.xxs.common.session.UserPrefs;
import com.nortalin.leon.xxs.ui.itemview.SystemMessageItemView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;

import java.util.List;

/**
 * 功能简述 : 系统消息界面
 **/
public class MySystemMessageActivity extends BaseActivity implements SystemMessageView {

    TwinklingRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    private SystemMessagePresenter presenter;
    private RecyclerMultiAdapter adapter;
    private int pageIndex = 1;
    private boolean lastPage = false;

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        // Rows are Message items drawn by SystemMessageItemView, with no row event listener
        // attached.
        adapter = SmartAdapter.empty()
                .map(Message.class, SystemMessageItemView.class)
                .into(mRecyclerView);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The `onLoadMore` callback requests another page only until a response marks the last
                // page. After that it shows a toast and calls refreshLayout.finishLoadmore() without sending a
                // request.
                if (!lastPage) {
                    showLoadingDialog("加载中...");
                    // pageIndex is raised before the request, so each call asks for the page after
                    // the last one requested.
                    pageIndex++;
                    presenter.loadMessages(pageIndex);
                } else {
                    showLongToast("没有啦,不要再扯啦~");
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                showLoadingDialog("加载中...");
                // The `onRefresh` callback restarts at page 1 and clears lastPage, so paging is possible
                // again.
                pageIndex = 1;
                lastPage = false;
                presenter.loadMessages(pageIndex);
            }
        });
    }

    /**
     * Without a login this opens LoginActivity with code 5 instead of this screen.
     */
    public static void start(Activity activity) {
        if (!UserPrefs.getInstance().isLoggedIn()) {
            LoginActivity.start(activity, 5);
        } else {
            Intent intent = new Intent(activity, MySystemMessageActivity.class);
            com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
        }
    }

    @Override
    protected String getTopbarTitle() {
        return "系统消息";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_system_message;
    }

    @Override
    protected void initParams() {
        super.initParams();
    }

    @Override
    protected void loadData() {
        super.loadData();
        mRefreshLayout.startRefresh();
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new SystemMessagePresenter();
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
        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    public void onSystemMessagePageLoaded(Page<Message> page) {
        dismissLoadingDialog();
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
        // lastPage comes from every response and controls the next `onLoadMore` callback. A first page
        // replaces the list and later pages are appended.
        boolean isFirstPage = page.isFirstPage();
        lastPage = page.isLastPage();
        List<Message> data = page.getList();
        if (isFirstPage) {
            adapter.setItems(data);
        } else {
            adapter.addItems(data);
        }
    }

    @Override
    public void onLoadError(Throwable t) {
        // On failure the dialog and layout states are closed. The list and lastPage are left
        // unchanged, and a failed further page is asked for again on the next pull.
        if (pageIndex > 1) pageIndex--;
        dismissLoadingDialog();
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

}
