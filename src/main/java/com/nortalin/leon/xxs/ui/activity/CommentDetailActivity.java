/*
 * Shows a comment above a paged list of its replies, and routes reply actions to
 * CommentReplyActivity. initParams fills the comment's identity either from launch extras
 * (sourceType 1) or from a link URI (sourceType 2). loadData then requests the comment and the
 * first page of replies separately, so their callbacks can arrive in either order. Shared state
 * ties the steps together. page and noMoreData drive load-more, comment gates the sourceType 2
 * reply actions, and the empty-reply check runs from both callbacks. A reply sent from the reply
 * screen comes back through onActivityResult, which reloads from page 1.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.BasePresenter;
import app.presenter.CommentDetailPresenter;
import app.ui.decoration.SpacingItemDecoration;
import app.ui.view.CommentDetailView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Comment;
import com.nortalin.leon.xxs.bean.dto.CommentReply;
import com.nortalin.leon.xxs.bean.dto.Page;
import com.nortalin.leon.xxs.common.session.ImageLoader;
import com.nortalin.leon.xxs.common.session.UserPrefs;
import com.nortalin.leon.xxs.ui.itemview.CommentReplyItemView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.List;

/**
 * 评论详情
 */
public class CommentDetailActivity extends BaseBottomSlideActivity implements CommentDetailView, ViewEventListener {

    QMUIRelativeLayout mBodyContainer;
    QMUIRelativeLayout mCommentContainer;
    QMUIRelativeLayout mDetailContainer;

    TextView mCommentView;

    RecyclerView mRecyclerView;
    TwinklingRefreshLayout mRefreshLayout;
    QMUIRelativeLayout mEmptyContainer;

    ImageView mAvatarView;
    TextView mUsernameView;
    TextView mTimeView;
    TextView mContentView;
    TextView mLikeCountView;

    private CommentDetailPresenter presenter;

    /**
     * Click handlers return doing nothing while it is still 0.
     */
    private int sourceType; // 0=未初始化，1=通过启动参数进入，2=通过链接进入

    private int commentId;

    /**
     * Set only on the sourceType 1 path. These fill the header before the network comment arrives
     * and name the reply target.
     */
    private int accountId;
    private String accountAvatar;
    private String accountUsername;
    private String content;

    private LinearLayoutManager layoutManager;
    private RecyclerMultiAdapter adapter;

    /**
     * One-based number of the last requested reply page. It is incremented by load-more, rolled
     * back on error and reset to 1 on every reload.
     */
    private int page = 1;
    /**
     * Copied from the last page's isLastPage flag. It stops load-more from requesting pages past
     * the end.
     */
    private boolean noMoreData = false;

    /**
     * Stays null until onCommentLoaded. The sourceType 2 reply actions and openReplyIfUnanswered
     * cannot proceed without it.
     */
    private Comment comment;

    /**
     * Writes the five extras read back by initParams' sourceType 1 branch. The system fade_in and
     * slide_out_right animations are passed with the start.
     */
    public static void start(Context context, int commentId, int accountId, String accountAvatar, String accountUsername, String content)
    {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("extra_key_comment_id", commentId);
        intent.putExtra("extra_key_comment_account_id", accountId);
        intent.putExtra("extra_key_comment_account_avatar", accountAvatar);
        intent.putExtra("extra_key_comment_account_username", accountUsername);
        intent.putExtra("extra_key_comment_content", content);

        ActivityUtils.startActivity(intent, android.R.anim.fade_in, android.R.anim.slide_out_right);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void initParams()
    {
        super.initParams();

        // A non-null data URI means the screen was opened from a link. Query parameters then
        // replace the extras, and the account fields stay unset.
        Uri data = getIntent().getData();
        if (data != null) // 通过链接进入
        {
            sourceType = 2;

            commentId = Integer.parseInt(data.getQueryParameter("commentId"));
            String replyParam = data.getQueryParameter("replyId");
            int replyId = replyParam == null ? 0 : Integer.parseInt(replyParam);
        }
        else
        {
            sourceType = 1;

            commentId = getIntent().getIntExtra("extra_key_comment_id", 0);
            accountId = getIntent().getIntExtra("extra_key_comment_account_id", 0);
            accountAvatar = getIntent().getStringExtra("extra_key_comment_account_avatar");
            accountUsername = getIntent().getStringExtra("extra_key_comment_account_username");
            content = getIntent().getStringExtra("extra_key_comment_content");
        }
    }

    @Override
    protected void loadData()
    {
        super.loadData();

        // Comment and replies are requested independently, so neither callback can assume the
        // other has already run.
        presenter.loadComment(commentId);

        // This dialog is dismissed by the reply callbacks only, not by the comment callbacks.
        showLoadingDialog("加载中...");

        // Resets paging so that a repeated loadData starts over from the first page.
        page = 1;
        noMoreData = false;

        presenter.loadReplies(page, commentId);
    }

    @Override
    protected BasePresenter createPresenter()
    {
        presenter = new CommentDetailPresenter();
        presenter.attach(this);

        return presenter;
    }

    private void initRecyclerView()
    {
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(2, 1));

        // Maps each CommentReply to a CommentReplyItemView. Row events are routed back to this
        // activity's onViewEvent.
        adapter = SmartAdapter.empty()
            .map(CommentReply.class, CommentReplyItemView.class)
            .listener(this)
            .into(mRecyclerView);
    }

    private void initRefreshLayout()
    {
        // 刷新控件
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableOverScroll(false);

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter()
        {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout)
            {
                super.onLoadMore(refreshLayout);

                // Example: if page 2 came back as the last page, the next pull shows the toast and
                // closes the footer without a request.
                if (!noMoreData)
                {
                    showLoadingDialog("加载中...");

                    page++;
                    presenter.loadReplies(page, commentId);
                }
                else
                {
                    showLongToast("没有啦,不要再扯啦~");
                    // The footer has to be closed here, because no response will arrive to close
                    // it.
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    @Override
    protected void initViews()
    {
        super.initViews();

        // For sourceType 1 this fills the header from the extras at once. For sourceType 2 it
        // leaves the header as laid out until the comment loads.
        bindComment(null);

        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    public void onCommentError(Throwable throwable) {

    }

    @Override
    public void onCommentLoaded(Comment comment)
    {
        // Stored before openReplyIfUnanswered runs, because that method reads the field rather
        // than its argument.
        this.comment = comment;

        bindComment(comment);

        // The replies may have come first: an empty first page gets the same check now.
        if (mEmptyContainer.getVisibility() == View.VISIBLE)
        {
            openReplyIfUnanswered();
        }
    }

    public void bindComment(Comment comment)
    {
        if (comment == null)
        {
            // When nothing is loaded yet, only the launch extras can fill the header. The time
            // line is left empty because the extras carry no time.
            if (sourceType == 1)
            {
                // 此时只有启动参数中的评论信息，无点赞数据

                mContentView.setText(content);

                mUsernameView.setText(accountUsername);
                ImageLoader.loadAvatar(this, accountAvatar, mAvatarView);

                mLikeCountView.setVisibility(View.GONE);

                mCommentView.setText(String.format("回复 %s", accountUsername));
            }
        }
        else
        {
            mContentView.setText(comment.getContent());

            mUsernameView.setText(comment.getUsername());
            // Creation time is shown relative to now through TimeUtils.
            mTimeView.setText(TimeUtils.getFriendlyTimeSpanByNow(comment.getCreatedAt()));

            ImageLoader.loadAvatar(this, comment.getAvatar(), mAvatarView);

            // The like count is hidden in both branches.
            mLikeCountView.setVisibility(View.GONE);

            mCommentView.setText(String.format("回复 %s", comment.getUsername()));
        }
    }

    @Override
    public void onRepliesLoaded(Page<CommentReply> replyPage)
    {
        dismissLoadingDialog();

        // Both indicators are closed, since the response may answer either one.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();

        boolean isFirstPage = replyPage.isFirstPage();
        noMoreData = replyPage.isLastPage();

        List<CommentReply> items = replyPage.getList();
        // The first page replaces the whole list, as on a reload after sending a reply. Later
        // pages append to it.
        if (isFirstPage)
        {
            adapter.setItems(items);
        }
        else
        {
            adapter.addItems(items);
        }

        // Example: page 1 with 0 items shows the empty view and may open the reply screen. Page 3
        // with 0 items keeps the list and hides the empty view.
        if (isFirstPage && items.size() == 0) // 评论下方的数据为空
        {
            mEmptyContainer.setVisibility(View.VISIBLE);

            openReplyIfUnanswered();
        }
        else
        {
            mEmptyContainer.setVisibility(View.GONE);
        }
    }

    private void openReplyIfUnanswered()
    {
        // A viewer who is not logged in gets nothing here. Unlike the click handlers, this path
        // does not send them to login.
        if (UserPrefs.getInstance().isLoggedIn())
        {
            // With no replies yet, a logged-in viewer who is not the author goes straight to
            // the reply screen, once the comment has loaded.
            if (comment != null && comment.getAccountId() != UserPrefs.getInstance().getId())
            {
                CommentReplyActivity.startReply(this, comment.getId(), comment.getAccountId(), 0, comment.getUsername());
            }
        }
    }

    @Override
    public void onRepliesError(Throwable throwable)
    {
        dismissLoadingDialog();

        // Errors also clear the spinner and the refresh state so the user can pull again, for
        // the same page.
        if (page > 1) page--;
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    /**
     * Opens the reply screen for the comment itself, after sending a logged-out viewer to login.
     * The target comes from the extras for sourceType 1 or from the loaded comment for sourceType
     * 2.
     */
    void clickDetail()
    {
        if (!UserPrefs.getInstance().isLoggedIn())
        {
            LoginActivity.start(this);
            return;
        }

        int commentId = 0;
        int receiverAccountId = 0;
        String receiverAccountUsername = null;

        if (sourceType == 1)
        {
            commentId = this.commentId;
            receiverAccountId = this.accountId;
            receiverAccountUsername = this.accountUsername;
        }
        else if (sourceType == 2)
        {
            // For a link launch, a tap before the comment has loaded does nothing.
            if (comment == null)
            {
                return;
            }

            commentId = comment.getId();
            receiverAccountId = comment.getAccountId();
            receiverAccountUsername = comment.getUsername();
        }
        else
        {
            return;
        }

        // Passes 0 as the fourth argument, where onViewEvent passes the id of the tapped reply.
        CommentReplyActivity.startReply(this, commentId, receiverAccountId, 0, receiverAccountUsername);
    }

    /**
     * Follows the same steps as clickDetail, but is bound to the comment text view.
     */
    void clickComment()
    {
        if (!UserPrefs.getInstance().isLoggedIn())
        {
            LoginActivity.start(this);
            return;
        }

        int commentId = 0;
        int receiverAccountId = 0;
        String receiverAccountUsername = null;

        if (sourceType == 1)
        {
            commentId = this.commentId;
            receiverAccountId = this.accountId;
            receiverAccountUsername = this.accountUsername;
        }
        else if (sourceType == 2)
        {
            if (comment == null)
            {
                return;
            }

            commentId = comment.getId();
            receiverAccountId = comment.getAccountId();
            receiverAccountUsername = comment.getUsername();
        }
        else
        {
            return;
        }

        CommentReplyActivity.startReply(this, commentId, receiverAccountId, 0, receiverAccountUsername);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // 评论回复成功后，刷新回复列表数据
        if (requestCode == CommentReplyActivity.REQUEST_REPLY && resultCode == CommentReplyActivity.RESULT_REPLY_SENT)
        {
            showLoadingDialog("加载中...");

            page = 1;
            noMoreData = false;

            presenter.loadReplies(page, commentId);
        }
    }

    @Override
    public void onViewEvent(int eventId, Object object, int position, View view)
    {
        // Any other event id is ignored.
        if (eventId == 7) // 回复该条回复
        {
            // For event 7, object is the CommentReply of the tapped row.
            CommentReply item = (CommentReply)object;

            if (!UserPrefs.getInstance().isLoggedIn())
            {
                LoginActivity.start(this);
                return;
            }

            // Tapping one of the viewer's own replies opens nothing.
            if (item.getAccountId() != UserPrefs.getInstance().getId())
            {
                CommentReplyActivity.startReply(this, item.getCommentId(), item.getAccountId(), item.getId(), item.getUsername());
            }
        }
    }
}
