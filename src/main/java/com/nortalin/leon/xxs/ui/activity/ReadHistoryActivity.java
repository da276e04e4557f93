/*
 * Lists the user's read history page by page, with pull-to-refresh and load-more. loadData starts
 * a refresh, whose listener resets paging and asks the presenter for page 0. Load-more asks for
 * the next page unless the last response was short. The presenter answers through showHistory,
 * which replaces the list on page 0 and appends otherwise, or through onFetchFailed, which rolls
 * back the page counter. Both callbacks close the loading dialog and both refresh indicators.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.BasePresenter;
import app.presenter.ReadHistoryPresenter;

import app.ui.view.ReadHistoryView;

import com.blankj.utilcode.util.ActivityUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.po.ChapterPo;
import com.nortalin.leon.xxs.ui.itemview.ReadHistoryItemView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.List;

/*
 * 浏览历史记录页面
 *
 */
public class ReadHistoryActivity extends BaseActivity implements ReadHistoryView, ViewEventListener {

    TwinklingRefreshLayout mRefreshLayout;

    RecyclerView mRecyclerView;

    private ReadHistoryPresenter presenter;
    private RecyclerMultiAdapter adapter;

    /**
     * The zero-based page last requested. The load-more path increments it before asking, a
     * failure takes it back, and the refresh path resets it to 0.
     */
    private int pageIndex = 0;
    /**
     * Set when a page holds fewer than 10 entries; after that, load-more only shows a toast.
     */
    private boolean noMoreData = false;

    @Override
    protected String getTopbarTitle() {
        return "浏览历史";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_history;
    }

    @Override
    protected void initParams() {
        super.initParams();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Triggers onRefresh below, so the first load takes the same path as a pull.
        mRefreshLayout.startRefresh();

    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ReadHistoryPresenter();
        presenter.attach(this);
        return presenter;
    }

    @Override
    public void onViewEvent(int eventId, Object data, int pos, View view) {

    }

    @Override
    protected void initTopbar() {
        super.initTopbar();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupRecyclerView();
        setupRefresh();
    }

    @Override
    public void onFetchFailed(Throwable e) {
        // A failed load-more gives its page number back for the next try. A failed refresh stays
        // at 0.
        if (pageIndex > 0) pageIndex--;
        dismissLoadingDialog();
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void showHistory(List<ChapterPo> list) {
        dismissLoadingDialog();
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
        boolean isFirstPage = pageIndex == 0;
        // Page size is 10: a page of 7 rows marks the end. A page of exactly 10 allows one more
        // request, which comes back empty and then sets the flag.
        noMoreData = list.size() < 10;
        if (isFirstPage) {
            adapter.setItems(list);
        } else {
            adapter.addItems(list);
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Each ChapterPo row is shown with a history item view.
        adapter = SmartAdapter.empty().map(ChapterPo.class, ReadHistoryItemView.class).listener(this).into(mRecyclerView);
    }

    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (!noMoreData) {
                    showLoadingDialog("加载中...");
                    pageIndex += 1;
                    presenter.loadHistory(pageIndex);
                } else {
                    showLongToast("没有啦,不要再扯啦~");
                    // No request will answer this load-more, so its indicator is ended here.
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                showLoadingDialog("加载中...");
                // A refresh always starts over at page 0 and allows load-more again.
                pageIndex = 0;
                noMoreData = false;
                presenter.loadHistory(pageIndex);
            }
        });
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, ReadHistoryActivity.class);
        ActivityUtils.startActivity(intent);
    }

}
