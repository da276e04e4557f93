/*
 * Lists the signed-in user's favorites in pages inside a TwinklingRefreshLayout: a pull to refresh
 * loads page 1 and a load-more asks for the next page. start opens this screen only when the user
 * is logged in and otherwise goes to LoginActivity. loadData calls startRefresh, so even the first
 * load goes through the onRefresh callback set in initRefresh. A first-page result replaces the
 * list and any other page is appended. A failed load rolls page back.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.BasePresenter;
import app.presenter.MyFavoritePresenter;
import app.ui.view.MyFavoriteView;

import com.blankj.utilcode.util.ActivityUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Favorite;
import com.nortalin.leon.xxs.bean.dto.Page;
import com.nortalin.leon.xxs.common.session.UserPrefs;
import com.nortalin.leon.xxs.ui.itemview.FavoriteItemView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;

import java.util.List;

public class MyFavoriteActivity extends BaseActivity implements MyFavoriteView {

    /**
     * A 1-based number for the page last requested; it goes up before a load-more and goes back
     * down if that load fails.
     */
    private int page = 1;
    private boolean isLastPage = false;

    private MyFavoritePresenter presenter;

    private RecyclerMultiAdapter adapter;

    RecyclerView mRecyclerView;
    TwinklingRefreshLayout mRefreshLayout;

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = SmartAdapter.empty()
                .map(Favorite.class, FavoriteItemView.class)
                .into(mRecyclerView);
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                // Example: page 1 loaded and was not the last page, so load-more requests page 2;
                // if that fails, onLoadError returns page to 1.
                if (!isLastPage) {
                    showLoadingDialog("加载中...");
                    page++;
                    presenter.loadFavorites(page);
                } else {
                    showLongToast("没有啦,不要再扯啦~");
                    // No request is made here, so the load-more indicator has to be ended now.
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                showLoadingDialog("加载中...");
                // A refresh always starts over from page 1 and clears the last-page flag.
                page = 1;
                isLastPage = false;
                presenter.loadFavorites(page);
            }
        });
    }

    public static void start(Activity act) {

        if (!UserPrefs.getInstance().isLoggedIn()) {
            //go login
            LoginActivity.start(act, 7);
        } else {
            ActivityUtils.startActivity(new Intent(act, MyFavoriteActivity.class));
        }
    }

    @Override
    protected String getTopbarTitle() {
        return "我的收藏";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_favorite;
    }

    @Override
    protected void initParams() {
        super.initParams();
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Uses the refresh listener's onRefresh for the first load, so that listener must be set
        // before this call.
        mRefreshLayout.startRefresh();
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MyFavoritePresenter();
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

        initAdapter();
        initRefresh();
    }

    @Override
    public void onFavoritesLoaded(Page<Favorite> data) {
        dismissLoadingDialog();

        // Both indicators are ended because either a refresh or a load-more could have started
        // this request.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();

        //是否第一页
        boolean isFirst = data.isFirstPage();
        isLastPage = data.isLastPage();

        List<Favorite> list = data.getList();

        // A first page replaces the list and later pages are appended to it.
        if (isFirst) {
            adapter.setItems(list);
        } else {
            adapter.addItems(list);
        }
    }

    @Override
    public void onLoadError(Throwable error) {
        // Undoes the load-more increment so the next attempt asks for the same page again.
        if (page > 1) page--;
        dismissLoadingDialog();

        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

}
