package com.nortalin.leon.xxs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.BasePresenter;
import app.presenter.MyMessagePresenter;
import app.ui.view.MyMessageView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Message;
import com.nortalin.leon.xxs.bean.dto.MessageCount;
import com.nortalin.leon.xxs.bean.dto.Page;
import com.nortalin.leon.xxs.common.session.UserPrefs;
import com.nortalin.leon.xxs.ui.itemview.MessageItemView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.List;

/**
 * 功能简述 : 我的消息界面
 **/
public class MyMessageActivity extends BaseActivity implements MyMessageView, ViewEventListener {

    TwinklingRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    // 适配集合
    private RecyclerMultiAdapter adapter;
    // 当前页码
    private int pageIndex = 1;
    // 是否最后一页
    private boolean lastPage = false;


    private MyMessagePresenter messagePresenter;

    /**
     * Rows are MessageCount items drawn by MessageItemView. This activity is the listener, so row
     * events arrive in onViewEvent.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        adapter = SmartAdapter.empty()
                .map(MessageCount.class, MessageItemView.class)
                .listener(this)
                .into(mRecyclerView);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The `onLoadMore` callback requests another page only while the last response did not mark
                // the final page. Once it has, it shows a toast and calls refreshLayout.finishLoadmore()
                // without sending any request.
                if (!lastPage) {
                    showLoadingDialog("加载中...");
                    // pageIndex is raised before the request, so each `onLoadMore` callback asks for the
                    // page after the last one requested.
                    pageIndex++;
                    messagePresenter.loadMessageCounts(pageIndex);
                } else {
                    showLongToast("没有啦,不要再扯啦~");
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                showLoadingDialog("加载中...");
                // The `onRefresh` callback starts again from page 1 and clears lastPage, so paging works
                // again after the end was reached.
                pageIndex = 1;
                lastPage = false;
                messagePresenter.loadMessageCounts(pageIndex);
            }
        });
    }

    /**
     * Without a login this opens LoginActivity with code 4 and never shows this screen.
     */
    public static void start(Activity activity) {
        if (!UserPrefs.getInstance().isLoggedIn()) {
            LoginActivity.start(activity, 4);
        } else {
            Intent intent = new Intent(activity, MyMessageActivity.class);
            com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
        }
    }

    @Override
    protected String getTopbarTitle() {
        return "消息列表";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_message;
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
        messagePresenter = new MyMessagePresenter();
        messagePresenter.attach(this);
        return messagePresenter;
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
    public void onMessagePageLoaded(Page<MessageCount> page) {
        dismissLoadingDialog();
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
        // lastPage is taken from every response and decides the next `onLoadMore` callback. A first page
        // replaces the list and any later page is appended.
        boolean isFirstPage = page.isFirstPage();
        lastPage = page.isLastPage();
        List<MessageCount> data = page.getList();
        if (isFirstPage) {
            adapter.setItems(data);
        } else {
            adapter.addItems(data);
        }
    }

    @Override
    public void onLoadError(Throwable t) {
        // On failure the dialog and layout states are closed. The list and lastPage keep their
        // values, and a failed further page is asked for again on the next pull.
        if (pageIndex > 1) pageIndex--;
        dismissLoadingDialog();
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void onViewEvent(int code, Object data, int position, View itemView) {
        // Code 4 opens system messages. Code 5 opens a chat for the tapped MessageCount, and login
        // is checked again at tap time, not only when the screen opened.
        if (code == 4) {
            MySystemMessageActivity.start(this);
        } else if (code == 5) {
            if (UserPrefs.getInstance().isLoggedIn()) {
                Message message = (MessageCount) data;
                MyChatMessageActivity.start(this, message.getFriend(), message.getUsername());
            } else {
                LoginActivity.start(this);
            }
        }
    }

}
