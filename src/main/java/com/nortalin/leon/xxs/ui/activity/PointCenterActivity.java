/*
 * Shows the user's point balance and a paged list of point log entries. On loadData it asks
 * PointCenterPresenter for page 1. Pulling up to load more requests the next page until the last
 * response says it was the last page. onPageLoaded replaces the list for a first page and appends
 * otherwise; onLoadError steps pageIndex back. Only the load-more gesture is enabled;
 * pull-to-refresh is off. The balance text comes from ConfigHolder rather than from the page
 * response.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.view.PointCenterView;
import app.presenter.BasePresenter;
import app.presenter.PointCenterPresenter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Page;
import com.nortalin.leon.xxs.bean.dto.PointLog;
import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.UserPrefs;
import com.nortalin.leon.xxs.ui.itemview.PointLogItemView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;

import java.util.List;

/**
 * @desc 积分中心界面
 */
public class PointCenterActivity extends BaseActivity implements PointCenterView {
    /**
     * Package-private so the binding class can assign them; null until bound.
     */
    QMUITopBar mTopbar;
    QMUICollapsingTopBarLayout mCollapsingLayout;
    QMUIAppBarLayout mAppBarLayout;
    TwinklingRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    TextView mTotalPointView, mPointView;

    private PointCenterPresenter presenter;
    /**
     * Pages are 1-based. pageIndex is the last page requested (taken back when a further page
     * fails), and lastPage reflects the most recent response.
     */
    private int pageIndex = 1;
    private boolean lastPage = false;
    private RecyclerMultiAdapter adapter;

    /**
     * Each PointLog item is shown with a PointLogItemView; the adapter starts empty and is filled
     * by onPageLoaded.
     */
    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = SmartAdapter.empty()
                .map(PointLog.class, PointLogItemView.class)
                .into(mRecyclerView);
    }

    private void initRefresh() {
        // Only the load-more gesture stays active; reloading from page 1 happens only through
        // loadData.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (!lastPage) {
                    showLoadingDialog("加载中...");
                    // The page number moves forward before the request; onLoadError moves it back
                    // if that page fails.
                    pageIndex++;
                    presenter.loadPointLogs(pageIndex);
                } else {
                    showLongToast("没有啦,不要再扯啦~");
                    // When the last page has already arrived no request is made, so the load-more
                    // animation has to be stopped here.
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    public static void start(Activity context) {
        // A visitor who is not logged in is sent to the login page instead of opening this screen.
        if (!UserPrefs.getInstance().isLoggedIn()) {
            LoginActivity.start(context, 8);
        } else {
            Intent intent = new Intent(context, PointCenterActivity.class);
            ActivityUtils.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pointer_center;
    }

    @Override
    protected void initParams() {
        super.initParams();
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoadingDialog("加载中...");
        // Resetting both fields lets a reload start from page 1 and reopen load-more after the
        // last page was reached.
        pageIndex = 1;
        lastPage = false;
        presenter.loadPointLogs(pageIndex);
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new PointCenterPresenter();
        presenter.attach(this);
        return presenter;
    }

    @Override
    protected void initTopbar() {
        super.initTopbar();
        // The back button on the top bar closes this screen.
        mTopbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        QMUIStatusBarHelper.translucent(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mCollapsingLayout.setCollapsedTitleTextColor(ColorUtils.getColor(R.color.white));
        // A transparent expanded title means the title "我的积分" is visible only once the app bar
        // collapses.
        mCollapsingLayout.setExpandedTitleColor(ColorUtils.getColor(R.color.transparent));
        mCollapsingLayout.setTitle("我的积分");
        initRecycler();
        initRefresh();
    }

    @Override
    public void onPageLoaded(Page<PointLog> logPage) {
        dismissLoadingDialog();
        // Both refresh indicators are stopped because this callback serves the first load and
        // every load-more alike.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
        boolean firstPage = logPage.isFirstPage();
        lastPage = logPage.isLastPage();
        List<PointLog> pointLogs = logPage.getList();
        // The response, not pageIndex, decides between replacing and appending the list.
        if (firstPage) {
            adapter.setItems(pointLogs);
        } else {
            adapter.addItems(pointLogs);
        }
        // The balance header is written only for page 1. Example: a totalPoint value of "120"
        // shows "总积分120".
        if (pageIndex == 1) {
            mPointView.setText(ConfigHolder.getInstance().getValue("point"));
            mTotalPointView.setText(String.format("总积分%s", ConfigHolder.getInstance().getValue("totalPoint")));
        }
    }

    @Override
    public void onLoadError(Throwable e) {
        // Page 1 is never stepped back, so a failed first load is retried with page 1 and a failed
        // page 3 is retried as page 3.
        if (pageIndex > 1) pageIndex--;
        dismissLoadingDialog();
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }
}
