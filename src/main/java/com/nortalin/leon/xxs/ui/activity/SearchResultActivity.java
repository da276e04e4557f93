/*
 * Lists the books found for a keyword in a two-column grid that supports pull-to-refresh and
 * load-more. start passes the keyword as an intent extra, and initParams reads it back. loadData
 * calls startRefresh, which goes through the same onRefresh path as a manual pull and asks the
 * presenter for page 1. The presenter answers through onSearchResult or onSearchError. Both close
 * the loading dialog and the refresh gestures, and onSearchResult then replaces or extends the
 * list. startRefresh depends on initViews having already set up the listener and the adapter.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.BasePresenter;
import app.presenter.SearchResultPresenter;
import app.ui.view.SearchResultView;
import app.ui.decoration.SpacingItemDecoration;

import com.blankj.utilcode.util.ActivityUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Book;
import com.nortalin.leon.xxs.bean.dto.Page;
import com.nortalin.leon.xxs.ui.itemview.BookCommonItemView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;

import java.util.List;

/**
 * Shows paged search results for the keyword passed to start, in a two-column grid. Every page
 * request goes through SearchResultPresenter.searchBooks.
 */
public class SearchResultActivity extends BaseActivity implements SearchResultView {

    private SearchResultPresenter presenter;

    TwinklingRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    private RecyclerMultiAdapter adapter;

    /**
     * Pages are 1-based. pageNumber is the last page requested (taken back when a further page
     * fails), and lastPageReached reflects the most recent response.
     */
    private int pageNumber = 1;
    private boolean lastPageReached = false;
    private String keyword;

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(2, 1));
        // Each Book item is drawn by a BookCommonItemView. onSearchResult fills this adapter, so
        // it must exist before the first response arrives.
        adapter = SmartAdapter.empty()
                .map(Book.class, BookCommonItemView.class)
                .into(mRecyclerView);
    }

    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter(){
            // loads the next page
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (!lastPageReached) {
                    showLoadingDialog("加载中...");
                    // The page number is bumped before the request is sent. After page 1, the next
                    // pull asks for page 2, and onSearchError steps it back to 1 if that request
                    // fails.
                    pageNumber++;
                    presenter.searchBooks(keyword,pageNumber);
                } else {
                    showLongToast("没有啦,不要再扯啦~");
                    // No request is sent on this branch, so the load-more gesture has to be closed
                    // here, because no presenter callback will close it.
                    refreshLayout.finishLoadmore();
                }
            }
            // reloads from the first page
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                showLoadingDialog("加载中...");
                // Paging state is reset before the request so that a late isLastPage from an
                // earlier search cannot block load-more after a refresh.
                pageNumber = 1;
                lastPageReached = false;
                presenter.searchBooks(keyword,pageNumber);
            }
        });
    }


    public static void start(Activity from, String keyword) {
        Intent intent = new Intent(from, SearchResultActivity.class);
        // "extra_key_kw" must match the key read in initParams.
        intent.putExtra("extra_key_kw", keyword);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected String getTopbarTitle() {
        return String.format("\"%s\"的搜索结果", keyword);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_books;
    }

    @Override
    protected void initParams() {
        super.initParams();
        keyword = getIntent().getStringExtra("extra_key_kw");

    }

    @Override
    protected void loadData() {
        super.loadData();

        // The first page is loaded by triggering the refresh gesture programmatically, which
        // reaches onRefresh above.
        mRefreshLayout.startRefresh();
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is kept as its concrete type so that searchBooks can be called. It is also
        // returned to the base class.
        presenter = new SearchResultPresenter();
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
        setupRefreshLayout();
        setupRecyclerView();
    }

    @Override
    public void onSearchResult(Page<Book> page) {
        // Both finishRefreshing and finishLoadmore are called whichever gesture started the request.
        dismissLoadingDialog();
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();

        // Whether the list is replaced or extended depends on the page's own isFirstPage flag, not
        // on pageNumber. A refresh response for page 1 replaces the items, and a page 2 response
        // appends its books after them.
        boolean isFirstPage = page.isFirstPage();
        lastPageReached = page.isLastPage();

        List<Book> books = page.getList();
        if (isFirstPage) {
            adapter.setItems(books);
        } else {
            adapter.addItems(books);
        }
    }

    @Override
    public void onSearchError(Throwable e) {
        // On error, the list and lastPageReached keep their values, and a failed further page is
        // asked for again on the next pull.
        if (pageNumber > 1) pageNumber--;
        // No error message is shown here, only the spinners are closed.
        dismissLoadingDialog();
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }
}
