/*
 * Shows the paged comments of one topic and opens the comment screen when the topic has none. The
 * topic id, type and title come from a link's query parameters or from the extras set by start.
 * loadData and the load-more pull ask CommentListPresenter for a page, and the presenter answers
 * through onCommentsLoaded or onLoadError. pageNumber and noMoreData hold the shared paging state:
 * a reload resets them to 1 and false, each pull adds one page, and the last-page flag of each
 * answer stops further requests. When a comment is sent from CommentReplyActivity, the list is
 * reloaded from page 1.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.BasePresenter;
import app.presenter.CommentListPresenter;
import app.ui.decoration.SpacingItemDecoration;
import app.ui.view.CommentListView;

import com.blankj.utilcode.util.ActivityUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Comment;
import com.nortalin.leon.xxs.bean.dto.Page;
import com.nortalin.leon.xxs.common.session.UserPrefs;
import com.nortalin.leon.xxs.ui.itemview.CommentItemView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;

import java.util.List;

public class CommentListActivity extends BaseBottomSlideActivity implements CommentListView {

    CoordinatorLayout mRootContainer;
    QMUIRelativeLayout mBodyContainer;
    RecyclerView mRecyclerView;
    TwinklingRefreshLayout mRefreshLayout;
    TextView mTopicTitleView;
    QMUIRelativeLayout mEmptyContainer;

    private int topicId;
    private int topicType;
    private String topicTitle;

    /**
     * The page asked for most recently. It starts at 1, each load-more pull raises it, and
     * onLoadError lowers it again so the failed page is asked for once more.
     */
    private int pageNumber = 1;
    /**
     * Copied from the last answer's isLastPage. While it is true, a pull only shows a toast and
     * sends no request.
     */
    private boolean noMoreData = false;
    private LinearLayoutManager layoutManager;
    private RecyclerMultiAdapter adapter;
    private CommentListPresenter presenter;

    /**
     * These extra keys must match the ones that initParams reads in its else branch.
     */
    public static void start(Activity context, int topicId, int topicType, String topicTitle) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra("extra_key_topic_id", topicId);
        intent.putExtra("extra_key_topic_type", topicType);
        intent.putExtra("extra_key_topic_title", topicTitle);
        ActivityUtils.startActivity(intent, android.R.anim.fade_in, android.R.anim.slide_out_right);
    }

    @Override
    protected String getTopbarTitle() {
        return "评论";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // A link's data URI wins over extras. Its topicId and topicType query values are parsed as
        // decimal ints, so topicId=42 gives 42.
        Uri uri = getIntent().getData();
        if (uri != null) {
            // 从链接打开
            String id = uri.getQueryParameter("topicId");
            topicId = Integer.parseInt(id);

            String type = uri.getQueryParameter("topicType");
            topicType = Integer.parseInt(type);

            topicTitle = uri.getQueryParameter("topicTitle");
        } else {
            // 从APP打开
            topicId = getIntent().getIntExtra("extra_key_topic_id", 0);
            topicType = getIntent().getIntExtra("extra_key_topic_type", 0);
            topicTitle = getIntent().getStringExtra("extra_key_topic_title");
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoadingDialog("加载中...");
        // Paging starts again here, so the first-page answer replaces the adapter rows instead of
        // adding to them.
        pageNumber = 1;
        noMoreData = false;
        presenter.loadComments(topicId, topicType, pageNumber);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is kept in a field so that loadData, the pull listener and
        // onActivityResult can call it. attach gives it this view for its callbacks.
        presenter = new CommentListPresenter();
        presenter.attach(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // This reads topicTitle, so initParams must have run before initViews.
        mTopicTitleView.setText(String.format("查看原帖:%s", topicTitle));
        initRecyclerView();
        initRefreshLayout();
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new SpacingItemDecoration(2, 1));

        // Each Comment item is drawn by CommentItemView. The adapter starts empty and is filled
        // only by onCommentsLoaded.
        adapter = SmartAdapter.empty()
                .map(Comment.class, CommentItemView.class)
                .into(mRecyclerView);
    }

    private void initRefreshLayout() {
        // Pull-to-refresh is off, so paging happens only through the bottom load-more gesture.
        mRefreshLayout.setEnableRefresh(false);

        mRefreshLayout.setEnableOverScroll(false);

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                // After page 2 arrives with isLastPage false, a pull asks for page 3. After the
                // last page, a pull ends the load-more animation at once, because no answer will
                // come to end it.
                if (!noMoreData) {
                    showLoadingDialog("加载中...");
                    pageNumber++;
                    presenter.loadComments(topicId, topicType, pageNumber);
                } else {
                    showLongToast("没有啦,不要再扯啦~");
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    @Override
    public void onCommentsLoaded(Page<Comment> data) {
        // The dialog and the load-more indicator are ended before the rows change.
        dismissLoadingDialog();
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishLoadmore();
        boolean isFirstPage = data.isFirstPage();
        noMoreData = data.isLastPage();

        List<Comment> items = data.getList();
        // A first page replaces all rows, so the reload after posting shows the new comment
        // without duplicates. Later pages are appended.
        if (isFirstPage) {
            adapter.setItems(items);
        } else {
            adapter.addItems(items);
        }

        // An empty first page shows the empty view. For a logged-in user it also opens the comment
        // screen with no draft, and that screen's result comes back to onActivityResult.
        if (isFirstPage && items.size() == 0) {
            mEmptyContainer.setVisibility(View.VISIBLE);

            if (UserPrefs.getInstance().isLoggedIn()) {
                // 当前已登录用户
                CommentReplyActivity.startTopicComment(this, topicId, topicType, null);
            }
        } else {
            mEmptyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a sent topic comment reloads the list. Any other result leaves the rows as they
        // are.
        if (requestCode == CommentReplyActivity.REQUEST_TOPIC_COMMENT) {
            if (resultCode == CommentReplyActivity.RESULT_COMMENT_SENT) {
                // 发送评论
                showLoadingDialog("加载中...");
                pageNumber = 1;
                noMoreData = false;
                presenter.loadComments(topicId, topicType, pageNumber);
            }
        }
    }

    @Override
    public void onLoadError(Throwable error) {
        // The loading indicators are cleared and the list keeps its rows; a failed further page is
        // asked for again on the next pull.
        if (pageNumber > 1) pageNumber--;
        dismissLoadingDialog();

        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishLoadmore();
    }

}
