/*
 * Topic list screen that loads pages from TopicListPresenter into a RecyclerView inside a
 * pull-to-refresh layout. Refresh asks for page 1 and replaces the list; load-more asks for the
 * next page and appends it, unless the last result said it was the final page. Every result
 * arrives in onTopicPageLoaded or onLoadError, and both close the dialog and both refresh
 * indicators.
 */
package com.nortalin.leon.xxs.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.BasePresenter;
import app.presenter.TopicListPresenter;
import app.ui.view.TopicListView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.CommentTopicInfo;
import com.nortalin.leon.xxs.bean.dto.Page;
import com.nortalin.leon.xxs.ui.itemview.CommentHomeItemView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;

import java.util.List;

/**
 * Paged topic list with pull-to-refresh and load-more. mPage holds the last requested page,
 * starting at 1, and is taken back when a further page fails.
 */
public class MainFindFragment extends BaseFragment implements TopicListView {
    private TopicListPresenter mFindPresenter;
    TwinklingRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    private int mPage = 1;
    private RecyclerMultiAdapter mAdapter;
    /**
     * Set from each loaded page; while true, load-more shows a toast instead of sending a request.
     */
    private boolean mIsLastPage = false;

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = SmartAdapter.empty()
                .map(CommentTopicInfo.class, CommentHomeItemView.class)
                .into(mRecyclerView);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                //上拉加载
                if (!mIsLastPage) {
                    showLoadingDialog("加载中...");
                    mFindPresenter.loadTopics(++mPage);
                } else {
                    showToast("没有啦,不要再扯啦~");
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting both fields lets load-more work again after the last page was reached.
                mPage = 1;
                mIsLastPage = false;
                mFindPresenter.loadTopics(mPage);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_find;
    }

    @Override
    protected void initBeforeView() {
        super.initBeforeView();
    }

    @Override
    protected void afterViewInit() {
        super.afterViewInit();
        // The first load goes through the refresh path, so it asks for page 1 and shows the
        // refresh indicator rather than the dialog.
        mRefreshLayout.startRefresh();
    }

    @Override
    protected BasePresenter createPresenter() {
        mFindPresenter = new TopicListPresenter();
        mFindPresenter.attach(this);
        return mFindPresenter;
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        // Pads the top bar by the status bar height; mTopbar is used without a null check, so
        // fragment_main_find must contain custom_topbar.
        mTopbar.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(mActivity), 0, 0);
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    protected String getTitle() {
        return "发现";
    }

    @Override
    public void onTopicPageLoaded(Page<CommentTopicInfo> page) {
        dismissLoadingDialog();
        // Success and onLoadError make the same dismiss, finishRefreshing() and finishLoadmore() calls, so both leave the
        // dialog and refresh layout in the same state.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
        boolean firstPage = page.isFirstPage();
        mIsLastPage = page.isLastPage();
        List<CommentTopicInfo> list = page.getList();
        // A first page replaces the items, any other page is appended.
        if (firstPage) {
            mAdapter.setItems(list);
        } else {
            mAdapter.addItems(list);
        }
    }

    @Override
    public void onLoadError(Throwable t) {
        // A failed page 1 leaves mPage at 1, since there is no earlier page to return to.
        if (mPage > 1) mPage--;
        dismissLoadingDialog();
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }
}
