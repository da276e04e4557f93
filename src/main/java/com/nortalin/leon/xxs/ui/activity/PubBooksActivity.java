/*
 * Shows a publisher's books in a two-column grid beneath a collapsing header that displays the
 * publisher's cover, name and description. The Publisher arrives as a serializable intent extra
 * and must be read in initParams before initViews and loadData dereference it. Books come in pages
 * from PublisherBooksPresenter. loadData fetches page 1, each load-more pull asks for the next
 * page, and the presenter answers through showBooks or showError. pageIndex and loadedAll are the
 * paging state shared by these callbacks and the load-more listener.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.BasePresenter;
import app.presenter.PublisherBooksPresenter;
import app.ui.view.PublisherBooksView;
import app.ui.decoration.SpacingItemDecoration;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Book;
import com.nortalin.leon.xxs.bean.dto.Page;
import com.nortalin.leon.xxs.bean.dto.Publisher;
import com.nortalin.leon.xxs.common.session.ImageLoader;
import com.nortalin.leon.xxs.ui.itemview.BookCommonItemView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.List;

/**
 * 指定出版社下的所有书籍
 *
 */
public class PubBooksActivity extends BaseActivity implements PublisherBooksView, ViewEventListener {

    /**
     * Assigned by PubBooksActivity_ViewBinding from the layout ids and set back to null by its
     * unbind.
     */
    QMUITopBar mTopbar;
    QMUIAppBarLayout mAppBarLayout;
    QMUICollapsingTopBarLayout mCollapsingLayout;
    ImageView mImageView;

    TwinklingRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    TextView mDescView;

    private RecyclerMultiAdapter adapter;
    private PublisherBooksPresenter presenter;

    private Publisher publisher;
    /**
     * Page number most recently requested, starting at 1. It is raised before each further request
     * and lowered again by showError when a further page fails.
     */
    private int pageIndex = 1;
    /**
     * Taken from the last received page's isLastPage. While it is true, load-more shows a toast
     * and requests nothing.
     */
    private boolean loadedAll = false;

    /**
     * Puts the publisher in the intent under the same key initParams reads. The two keys must stay
     * identical, or publisher is null and initViews fails on it.
     */
    public static void start(Activity context, Publisher publisher) {
        Intent intent = new Intent(context, PubBooksActivity.class);
        intent.putExtra("extra_key_publisher", publisher);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pub_books;
    }

    @Override
    protected void initParams() {
        super.initParams();
        publisher = (Publisher) getIntent().getSerializableExtra("extra_key_publisher");
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoadingDialog("加载中...");
        // Paging state is reset so a reload starts over at page 1 with any earlier end-of-list
        // flag cleared.
        pageIndex = 1;
        loadedAll = false;
        presenter.loadBooks(pageIndex, publisher.getId());
    }

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference so loadBooks can be called later; the returned instance is the
        // one the base class holds.
        presenter = new PublisherBooksPresenter();
        presenter.attach(this);
        return presenter;
    }

    @Override
    protected void initTopbar() {
        super.initTopbar();
        mTopbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        QMUIStatusBarHelper.translucent(this);

        // verticalOffset is 0 when the bar is fully expanded and minus the total scroll range when
        // it is fully collapsed. With a range of 300, offsets 0 and -300 hide the description and
        // any offset between them shows it. Pull-down stays disabled in every state.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0 || Math.abs(verticalOffset) >= mAppBarLayout.getTotalScrollRange()) {
                    // 关闭 mRefreshLayout 的下拉
                    mRefreshLayout.setEnabled(false);
                    mDescView.setVisibility(View.GONE);
                } else {
                    mRefreshLayout.setEnabled(false);
                    mDescView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void initViews() {
        super.initViews();
        mCollapsingLayout.setCollapsedTitleTextColor(ColorUtils.getColor(R.color.white));
        // A transparent expanded title keeps the name off the cover image until the bar collapses,
        // where it is drawn in white.
        mCollapsingLayout.setExpandedTitleColor(ColorUtils.getColor(R.color.transparent));
        ImageLoader.loadImage(this, publisher.getCover(), mImageView);
        mCollapsingLayout.setTitle(publisher.getName());
        mDescView.setText(publisher.getDesc());


        initRecyclerView();
        initRefreshLayout();
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(2, 1));
        // Each Book is rendered by BookCommonItemView, and item events go to onViewEvent.
        adapter = SmartAdapter.empty()
                .map(Book.class, BookCommonItemView.class)
                .listener(this)
                .into(mRecyclerView);
    }

    private void initRefreshLayout() {
        // Only the load-more gesture is used. Refresh and overscroll are off, so all paging after
        // the first page goes through onLoadMore.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Example: after page 3 arrives with isLastPage false, a pull requests page 4.
                // Once a page reports itself last, further pulls only end the load-more animation.
                if (!loadedAll) {
                    showLoadingDialog("加载中...");
                    pageIndex += 1;
                    presenter.loadBooks(pageIndex, publisher.getId());
                } else {
                    showLongToast("没有啦,不要再扯啦~");
                    refreshLayout.finishLoadmore();
                }
            }
        });

    }

    @Override
    public void showError(Throwable e) {
        // Same teardown as showBooks, so a failure leaves no loading dialog open. A failed further
        // page is asked for again on the next pull.
        if (pageIndex > 1) pageIndex--;
        dismissLoadingDialog();
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void showBooks(Page<Book> page) {
        // Loading UI is torn down before the data is applied, whatever the page holds.
        dismissLoadingDialog();
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();

        // Replace or append is chosen by the page's own flag rather than by pageIndex, so a
        // first-page reply always resets the list.
        boolean firstPage = page.isFirstPage();
        loadedAll = page.isLastPage();
        List<Book> items = page.getList();
        if (firstPage) {
            adapter.setItems(items);
        } else {
            adapter.addItems(items);
        }
    }

    /**
     * Item events are received but not acted on.
     */
    @Override
    public void onViewEvent(int eventId, Object data, int position, View view) {

    }


}
