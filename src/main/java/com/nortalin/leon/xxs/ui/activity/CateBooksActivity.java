/*
 * Pages through the books of one category, or of no category, in a two-column grid with
 * pull-to-refresh and load-more. initParams reads the category from the intent and derives
 * categoryId. initViews sizes the cover block and sets up the adapter and the refresh listener,
 * and loadData then starts a refresh. Every request goes through CategoryBooksPresenter.loadBooks
 * with pageIndex and categoryId, and the answer comes back to showBooks or showError. Both of
 * these close the loading dialog and both refresh indicators, and they keep pageIndex and lastPage
 * in step with the listener.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import app.presenter.BasePresenter;
import app.presenter.CategoryBooksPresenter;
import app.ui.view.CategoryBooksView;
import app.ui.decoration.SpacingItemDecoration;

import com.blankj.utilcode.util.ActivityUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Book;
import com.nortalin.leon.xxs.bean.dto.Category;
import com.nortalin.leon.xxs.bean.dto.Page;
import com.nortalin.leon.xxs.common.session.ImageLoader;
import com.nortalin.leon.xxs.common.util.AppHelper;
import com.nortalin.leon.xxs.ui.itemview.BookCommonItemView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;

import java.util.List;

public class CateBooksActivity extends BaseActivity implements CategoryBooksView {
    TwinklingRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    ImageView mCoverView;
    QMUIRelativeLayout mCoverContainer;
    private CategoryBooksPresenter presenter;

    /**
     * The 1-based index of the latest requested page.
     */
    private int pageIndex = 1;
    private Category category;
    /**
     * This is 0 when no category was passed, and that 0 is what loadBooks receives for the
     * uncategorized listing.
     */
    private int categoryId;
    /**
     * Taken from the latest response. While it is true, load-more only shows a toast.
     */
    private boolean lastPage = false;

    private RecyclerMultiAdapter adapter;

    private void setupRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(2, 1));
        adapter = SmartAdapter.empty()
                .map(Book.class, BookCommonItemView.class)
                .into(mRecyclerView);
    }

    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            // loading the next page
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (!lastPage) {
                    showLoadingDialog("加载中...");
                    // The index advances before the response arrives. showError takes it back.
                    pageIndex++;
                    presenter.loadBooks(pageIndex, categoryId);
                } else {
                    showLongToast("没有啦,不要再扯啦~");
                    // Load-more must still be finished here, or its indicator would stay active
                    // with no request in flight.
                    refreshLayout.finishLoadmore();
                }
            }

            // reloading from the first page
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                showLoadingDialog("加载中...");
                // Refresh resets both paging values, so load-more works again even after the last
                // page was reached.
                pageIndex = 1;
                lastPage = false;
                presenter.loadBooks(pageIndex, categoryId);
            }
        });
    }

    public static void start(Activity context, Category category) {
        Intent starter = new Intent(context, CateBooksActivity.class);
        // The category travels as a Serializable extra. A null category is allowed and gives the
        // uncategorized listing.
        starter.putExtra("extra_key_category", category);
        ActivityUtils.startActivity(starter);
    }

    @Override
    protected String getTopbarTitle() {
        // A null category gives the uncategorized title.
        return category != null ? category.getName() : "未分类";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cate_books;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // A missing extra reads as null, the same as an explicit null passed to start.
        category = (Category) getIntent().getSerializableExtra("extra_key_category");
        categoryId = category != null ? category.getId() : 0;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Page 1 is loaded through the refresh listener's onRefresh, so this relies on
        // setupRefreshLayout having run in initViews.
        mRefreshLayout.startRefresh();
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new CategoryBooksPresenter();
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
        int marginHorizontal = QMUIDisplayHelper.dpToPx(25);
        int marginVertical = QMUIDisplayHelper.dpToPx(10);
        // The cover block is full width and one third of the screen height, for example 640 px on
        // a 1920 px tall screen. It sits below the top bar with 25 dp side margins and 10 dp
        // vertical margins.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.getScreenHeight(this) / 3);
        params.setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical);
        params.addRule(RelativeLayout.BELOW, R.id.custom_topbar);
        mCoverContainer.setLayoutParams(params);
        AppHelper.applyDefaultBorder(mCoverContainer);
        // Without a category there is no cover, so the block is removed from the layout and no
        // image is loaded.
        mCoverContainer.setVisibility(category != null ? View.VISIBLE : View.GONE);
        if (category != null) {
            ImageLoader.loadImage(this, category.getCover(), mCoverView);
        }
        setupRecyclerView();
        setupRefreshLayout();
    }

    @Override
    public void showBooks(Page<Book> bookPage) {
        dismissLoadingDialog();
        // Both indicators are finished because the response may answer either a refresh or a
        // load-more.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
        boolean first = bookPage.isFirstPage();
        lastPage = bookPage.isLastPage();
        List<Book> books = bookPage.getList();
        // The first page replaces the list and later pages append. For example, with pages 1 and 2
        // shown, a refresh that returns page 1 leaves only that page in the grid.
        if (first) {
            adapter.setItems(books);
        } else {
            adapter.addItems(books);
        }
    }

    @Override
    public void showError(Throwable e) {
        // A failed further page is asked for again on the next pull; lastPage is left as it is.
        if (pageIndex > 1) pageIndex--;
        dismissLoadingDialog();
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }
}
