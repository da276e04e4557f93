/*
 * Shows one book's details, loaded by the id in the launch intent through BookDetailPresenter,
 * which reports back through the BookDetailView callbacks. The page is a collapsing header above a
 * scroll view with three blocks: info, chapters and comments. A tab strip appears only when the
 * header is fully collapsed, and it stays in step with the scroll position both ways, using block
 * heights measured after layout. showBookDetail fills the views and keeps the BookDetail that the
 * click handlers need; actions that need an account send logged-out users to LoginActivity.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.BasePresenter;
import app.presenter.BookDetailPresenter;
import app.ui.decoration.SpacingItemDecoration;
import app.ui.view.BookDetailView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.BookDetail;
import com.nortalin.leon.xxs.bean.dto.Category;
import com.nortalin.leon.xxs.bean.dto.Chapter;
import com.nortalin.leon.xxs.bean.dto.Comment;
import com.nortalin.leon.xxs.bean.dto.Publisher;
import com.nortalin.leon.xxs.common.session.ImageLoader;
import com.nortalin.leon.xxs.common.session.UserPrefs;
import com.nortalin.leon.xxs.common.util.AppHelper;
import com.nortalin.leon.xxs.ui.itemview.ChapterItemView;
import com.nortalin.leon.xxs.ui.itemview.CommentItemView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;

public class BookDetailActivity extends BaseActivity implements BookDetailView {

    QMUITopBar mTopbar;

    QMUICollapsingTopBarLayout mCollapsingLayout;

    ImageView mAvatarView;
    TextView mUsernameView;
    TextView mTitleView;
    TextView mClickCountView;
    TextView mCreateTimeView;
    ImageView mImageView;

    QMUIAppBarLayout mAppBarLayout;
    NestedScrollView mScrollView;

    TabLayout mTabLayout;

    QMUIRelativeLayout mInfoBlock;
    TextView mDescView;
    QMUIRelativeLayout mCateContianer;
    ImageView mCateCover;
    TextView mCateName;

    ImageView mPubCoverView;
    TextView mPubNameView;
    TextView mPubDescView;

    QMUIRelativeLayout mChaptersBlock;
    RecyclerView mChaptersRecyclerView;
    private RecyclerMultiAdapter chapterAdapter;

    QMUIRelativeLayout mCommentsBlock;
    RecyclerView mCommentsRecyclerView;
    private RecyclerMultiAdapter commentAdapter;

    TextView mCommentCountTextView;
    TextView mFavoriteCountTextView;
    ImageView mFavoriteView;

    private String[] tabTitles;
    private int bookId;
    /**
     * Measured pixel heights of the three blocks. They stay 0 until measured, and scroll-to-tab
     * syncing is off while any of them is 0.
     */
    private int infoBlockHeight, chaptersBlockHeight, commentsBlockHeight;

    /**
     * Same object the base class registers on RxBus, kept here with its concrete type for
     * loadBookDetail and setFavorite.
     */
    private BookDetailPresenter presenter;
    /**
     * Unsent comment text returned by the compose screen and passed back in when it is opened
     * again.
     */
    private String commentDraft;
    /**
     * Null until showBookDetail runs; while it is null the click handlers return early or show a
     * toast.
     */
    private BookDetail bookDetail;
    /**
     * The action the next favorite tap asks for, the opposite of the current state. It is flipped
     * only after a successful request, so a failed one leaves it unchanged.
     */
    private boolean wantFavorite = true;

    private void initChaptersList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mChaptersRecyclerView.setLayoutManager(layoutManager);
        mChaptersRecyclerView.addItemDecoration(new SpacingItemDecoration(1, 1));

        chapterAdapter = SmartAdapter.empty()
                .map(Chapter.class, ChapterItemView.class)
                .into(mChaptersRecyclerView);
    }

    private void initCommentsList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mCommentsRecyclerView.setLayoutManager(layoutManager);
        mCommentsRecyclerView.addItemDecoration(new SpacingItemDecoration(1, 1));

        commentAdapter = SmartAdapter.empty()
                .map(Comment.class, CommentItemView.class)
                .into(mCommentsRecyclerView);
    }

    /**
     * The id travels as extra_key_id, and initParams reads it back with 0 as the default.
     */
    public static void start(Activity activity, int bookId) {
        Intent intent = new Intent(activity, BookDetailActivity.class);
        intent.putExtra("extra_key_id", bookId);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Adds a one-shot layout listener. On the first layout pass it removes itself, then stores the
     * view's measured height in the field chosen by blockIndex: 0 info, 1 chapters, 2 comments,
     * and any other value stores nothing. Removing it first keeps later layout passes from firing
     * it again.
     */
    private void recordBlockHeight(View view, int blockIndex) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 当布局变化后，测量后取到高度
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                switch (blockIndex) {
                    case 0:
                        infoBlockHeight = view.getMeasuredHeight();
                        break;
                    case 1:
                        chaptersBlockHeight = view.getMeasuredHeight();
                        break;
                    case 2:
                        commentsBlockHeight = view.getMeasuredHeight();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_detail;
    }

    @Override
    protected void initParams() {
        super.initParams();

        bookId = getIntent().getIntExtra("extra_key_id", 0);
        // Tab order matches the block indices 0 to 2 used by recordBlockHeight and the tab
        // listener.
        tabTitles = new String[]{"详情", "小人书", "评论"};
    }

    @Override
    protected void loadData() {
        super.loadData();

        showLoadingDialog("加载...");
        // presenter is set in createPresenter, which onCreate runs before loadData. The dialog
        // closes in showBookDetail or onDetailError.
        presenter.loadBookDetail(bookId);
    }

    @Override
    protected BasePresenter createPresenter() {
        // attach runs before the base class receives the presenter, so it is tied to this view
        // before RxBus registration.
        presenter = new BookDetailPresenter();
        presenter.attach(this);
        return presenter;
    }

    /**
     * Replaces the base top bar setup instead of extending it. The visible title comes from the
     * collapsing layout, and the tab strip's visibility follows the app bar offset.
     */
    @Override
    protected void initTopbar() {
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Tabs show only when the header is fully collapsed. With a scroll range of 300, an
            // offset of -150 hides them and -300 shows them; an offset of 0 always hides them.
            if (verticalOffset == 0 || Math.abs(verticalOffset) < mAppBarLayout.getTotalScrollRange()) {
                mTabLayout.setVisibility(View.GONE);
            } else {
                mTabLayout.setVisibility(View.VISIBLE);
            }
        });

        mTopbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        QMUIStatusBarHelper.translucent(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        AppHelper.applyDefaultBorder(mCateContianer);

        // First measurement, taken before any book is shown; showBookDetail measures again once
        // content changes the block heights.
        recordBlockHeight(mInfoBlock, 0);
        recordBlockHeight(mChaptersBlock, 1);
        recordBlockHeight(mCommentsBlock, 2);

        // Each tab's tag and position equal its block index.
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setTag(i);
            tab.setText(tabTitles[i]);
            mTabLayout.addTab(tab);
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting scrolls again, so tapping the current tab brings its block back into
                // place.
                onTabSelected(tab);
            }
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Scrolls so the block's top lands dpToPx(50) below the tab strip. With block top
                // 900, tab top 200 and dpToPx(50) = 150, this scrolls by 550.
                int tabIndex = tab.getPosition();
                if (tabIndex == 0) {
                    int[] locationOfBlock = new int[2];
                    int[] locationOfTab = new int[2];
                    mInfoBlock.getLocationOnScreen(locationOfBlock);
                    mTabLayout.getLocationOnScreen(locationOfTab);
                    mScrollView.scrollBy(0, locationOfBlock[1] - locationOfTab[1] - QMUIDisplayHelper.dpToPx(50));
                } else if (tabIndex == 1) {
                    int[] locationOfBlock = new int[2];
                    int[] locationOfTab = new int[2];
                    mChaptersBlock.getLocationOnScreen(locationOfBlock);
                    mTabLayout.getLocationOnScreen(locationOfTab);
                    mScrollView.scrollBy(0, locationOfBlock[1] - locationOfTab[1] - QMUIDisplayHelper.dpToPx(50));
                } else if (tabIndex == 2) {
                    int[] locationOfBlock = new int[2];
                    int[] locationOfTab = new int[2];
                    mCommentsBlock.getLocationOnScreen(locationOfBlock);
                    mTabLayout.getLocationOnScreen(locationOfTab);
                    mScrollView.scrollBy(0, locationOfBlock[1] - locationOfTab[1] - QMUIDisplayHelper.dpToPx(50));
                }
            }
        });
        // Maps the scroll offset to a tab. With heights 400, 600 and 500, scrollY 700 lies in
        // [400, 1000) and selects tab 1, and scrollY 1200 lies in [1000, 1500) and selects tab 2.
        // scrollY 100, or any value from 1500 up, selects tab 0.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogUtils.d("BookDetail", "scrollY:" + scrollY + " --oldScrollY:" + oldScrollY);

                if (infoBlockHeight != 0 && chaptersBlockHeight != 0 && commentsBlockHeight != 0) {
                    if (scrollY >= infoBlockHeight && scrollY < infoBlockHeight + chaptersBlockHeight) {
                        mTabLayout.setScrollPosition(1, 0.0F, true);
                    } else if (scrollY >= (infoBlockHeight + chaptersBlockHeight) && scrollY < (infoBlockHeight + chaptersBlockHeight + commentsBlockHeight)) {
                        mTabLayout.setScrollPosition(2, 0.0F, true);
                    } else {
                        mTabLayout.setScrollPosition(0, 0.0F, true);
                    }
                }
            }
        });

        // The collapsed bar shows the book name in white; the transparent expanded title keeps it
        // hidden while the header is open.
        mCollapsingLayout.setCollapsedTitleTextColor(ColorUtils.getColor(R.color.white));
        mCollapsingLayout.setExpandedTitleColor(ColorUtils.getColor(R.color.transparent));

        initChaptersList();
        initCommentsList();
    }

    @Override
    public void showBookDetail(BookDetail bookDetail) {
        this.bookDetail = bookDetail;
        // Taken from the loaded detail: isFavorite false gives wantFavorite true, so the next tap
        // asks to add.
        wantFavorite = !bookDetail.isFavorite();

        ImageLoader.loadImage(this, bookDetail.getCover(), mImageView);

        mCollapsingLayout.setTitle(bookDetail.getName());

        ImageLoader.loadAvatar(this, bookDetail.getAvatar(), mAvatarView);
        mUsernameView.setText(bookDetail.getUsername());
        mTitleView.setText(bookDetail.getName());
        mClickCountView.setText(String.format("%d次阅读", bookDetail.getClickCount()));
        mCreateTimeView.setText(TimeUtils.getFriendlyTimeSpanByNow(bookDetail.getCreatedAt()));

        mDescView.setText(bookDetail.getDesc());

        Publisher publisher = bookDetail.getPublisher();
        // Without a publisher, the cover loads from an empty string, the name shows placeholder
        // text and the description is hidden.
        String pubCover = publisher != null ? publisher.getCover() : "";
        ImageLoader.loadImage(this, pubCover, mPubCoverView);
        mPubNameView.setText(publisher != null ? publisher.getName() : "暂无(点击帮助添加)");
        mPubDescView.setVisibility(publisher != null ? View.VISIBLE : View.GONE);
        mPubDescView.setText(publisher != null ? publisher.getDesc() : "");

        Category cate = bookDetail.getCategory();
        // Without a category, placeholder text is shown and no cover is loaded, so mCateCover
        // keeps what it had.
        mCateName.setText(cate != null ? String.format("# %s", cate.getName()) : "暂无分类，我来添加");
        if (cate != null) {
            com.bumptech.glide.Glide.with(this).load(cate.getCover()).into(mCateCover);
        }

        chapterAdapter.setItems(bookDetail.getChapters());
        commentAdapter.setItems(bookDetail.getComments());

        // Count badges are hidden when the count is zero.
        mCommentCountTextView.setVisibility(bookDetail.getCommentCount() == 0 ? View.GONE : View.VISIBLE);
        mCommentCountTextView.setText(String.valueOf(bookDetail.getCommentCount()));

        mFavoriteCountTextView.setVisibility(bookDetail.getFavoriteCount() == 0 ? View.GONE : View.VISIBLE);
        mFavoriteCountTextView.setText(String.valueOf(bookDetail.getFavoriteCount()));
        mFavoriteView.setImageDrawable(com.qmuiteam.qmui.util.QMUIDrawableHelper.getVectorDrawable(this, bookDetail.isFavorite() ? R.drawable.ic_favorite_selected : R.drawable.ic_favorite_gray));

        // Measures the blocks again after the new content, since the chapter and comment lists
        // change their heights.
        recordBlockHeight(mInfoBlock, 0);
        recordBlockHeight(mChaptersBlock, 1);
        recordBlockHeight(mCommentsBlock, 2);

        dismissLoadingDialog();
    }

    /**
     * With no category, logged-in users go on to pick one for this book and others go to login.
     * With a category, it opens that category's books.
     */
    void clickCate() {
        if (bookDetail == null) return;
        Category category = bookDetail.getCategory();
        if (category == null) {
            if (UserPrefs.getInstance().isLoggedIn()) {
                CateSelectActivity.start(this, bookDetail.getId());
            } else {
                LoginActivity.start(this);
            }
        } else {
            CateBooksActivity.start(this, bookDetail.getCategory());
        }
    }

    void clickComment() {
        if (bookDetail != null) {
            if (UserPrefs.getInstance().isLoggedIn()) {
                CommentReplyActivity.startTopicComment(this, bookDetail.getId(), 1, commentDraft);
            } else {
                LoginActivity.start(this);
            }
        } else {
            showLongToast("当前无法评论");
        }
    }

    /**
     * Logged in with no comments, it opens the compose screen with the saved draft; logged out
     * with no comments, it goes to login. Every other case, including logged out with comments,
     * opens the comment list.
     */
    void clickCommentCount() {
        if (bookDetail == null) return;

        if (UserPrefs.getInstance().isLoggedIn()) {
            if (bookDetail.getCommentCount() == 0) {
                CommentReplyActivity.startTopicComment(this, bookDetail.getId(), 1, commentDraft);
                return;
            }
        } else if (bookDetail.getCommentCount() == 0) {
            LoginActivity.start(this);
            return;
        }

        CommentListActivity.start(this, bookDetail.getId(), 1, bookDetail.getName());
    }

    /**
     * The dialog opened here closes in onFavoriteSuccess or onFavoriteError.
     */
    void clickFavorite() {
        if (bookDetail == null) return;
        if (UserPrefs.getInstance().isLoggedIn()) {
            showLoadingDialog();
            presenter.setFavorite(bookDetail.getId(), wantFavorite);
        } else {
            LoginActivity.start(this);
        }
    }

    /**
     * With no publisher, logged-in users go to search for one for this book and others go to
     * login. With a publisher, it opens that publisher by the book's pubId.
     */
    void clickRelativePub() {
        if (bookDetail == null) return;
        Publisher publisher = bookDetail.getPublisher();
        if (publisher == null) {
            if (UserPrefs.getInstance().isLoggedIn()) {
                PubSearchActivity.start(this, bookDetail.getId());
            } else {
                LoginActivity.start(this);
            }
        } else {
            PubDetailActivity.start(this, bookDetail.getPubId(), false);
        }
    }

    @Override
    public void onFavoriteSuccess() {
        dismissLoadingDialog();

        // Applies the change locally without reloading. For example, a count of 4 with
        // wantFavorite true becomes 5 and shows the selected icon and the added toast, then
        // wantFavorite turns false for the next tap. Here the badge shows only when the count is
        // above 0.
        bookDetail.setFavoriteCount(wantFavorite
                ? bookDetail.getFavoriteCount() + 1
                : bookDetail.getFavoriteCount() - 1);

        mFavoriteCountTextView.setVisibility(bookDetail.getFavoriteCount() > 0 ? View.VISIBLE : View.GONE);
        mFavoriteCountTextView.setText(String.valueOf(bookDetail.getFavoriteCount()));
        mFavoriteView.setImageDrawable(com.qmuiteam.qmui.util.QMUIDrawableHelper.getVectorDrawable(this,
                wantFavorite ? R.drawable.ic_favorite_selected : R.drawable.ic_favorite_gray));

        showLongToast(wantFavorite ? "收藏成功" : "取消收藏");
        wantFavorite = !wantFavorite;
    }

    @Override
    public void onDetailError(Throwable error) {
        dismissLoadingDialog();
    }
    @Override
    public void onFavoriteError(Throwable error) {
        dismissLoadingDialog();
    }

    /**
     * Only topic-comment results matter. A saved draft is kept for the next compose launch and a
     * sent comment clears it; other result codes leave the draft unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CommentReplyActivity.REQUEST_TOPIC_COMMENT) {
            if (resultCode == CommentReplyActivity.RESULT_DRAFT_SAVED) {
                commentDraft = data.getStringExtra("extra_key_draft");
            } else if (resultCode == CommentReplyActivity.RESULT_COMMENT_SENT) {
                commentDraft = null;
            }
        }
    }
}
