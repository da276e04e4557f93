/*
 * Shows another user's profile page. The friend id from the launching intent goes to the
 * presenter, and its showUserPage callback fills the header (avatar, name, blurred background) and
 * three lists: a favorites grid, the read log and comments. The scrolling content is split into a
 * main block and a comment block. Their heights, measured after layout, let the scroll position
 * move the tab indicator, and tapping a tab scrolls back to its block. The tab strip is visible
 * only while the app bar is fully collapsed, and a loading dialog stays up from loadData until
 * showUserPage or showError.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.BasePresenter;
import app.presenter.FriendPagePresenter;
import app.ui.decoration.SpacingItemDecoration;
import app.ui.view.FriendPageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.CommentTopicInfo;
import com.nortalin.leon.xxs.bean.dto.Favorite;
import com.nortalin.leon.xxs.bean.dto.ReadLog;
import com.nortalin.leon.xxs.bean.dto.UserPage;
import com.nortalin.leon.xxs.common.session.ImageLoader;
import com.nortalin.leon.xxs.common.session.UserPrefs;
import com.nortalin.leon.xxs.ui.itemview.CommentUserPageItemView;
import com.nortalin.leon.xxs.ui.itemview.UserPageFavoriteItemView;
import com.nortalin.leon.xxs.ui.itemview.UserPageReadItemView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;

public class FriendPageActivity extends BaseActivity implements FriendPageView {

    /**
     * Id of the user shown; it is 0 when the intent carries no extra.
     */
    private int friendId;

    /**
     * Kept from showUserPage so clickSendMessage can open a chat; it stays null until the
     * presenter delivers a page, and after a load error.
     */
    private UserPage userPage;

    ImageView mImageView;

    QMUIAppBarLayout mAppBarLayout;

    QMUICollapsingTopBarLayout mCollapsingLayout;

    QMUITopBar mTopbar;

    TabLayout mTabLayout;

    NestedScrollView mScrollView;

    ImageView mAvatarView;

    TextView mUsernameView;

    QMUIRelativeLayout mMainBlockLayout;

    RecyclerView mFavoriteRecyclerView;

    RecyclerView mReadRecyclerView;

    QMUIRelativeLayout mCommentBlockLayout;

    RecyclerView mCommentRecyclerView;

    private FriendPagePresenter presenter;

    private RecyclerMultiAdapter favoriteAdapter;

    private RecyclerMultiAdapter readLogAdapter;

    private RecyclerMultiAdapter commentAdapter;

    /**
     * Measured heights of the two blocks in pixels; 0 means not yet measured, and the scroll
     * listener then skips tab syncing.
     */
    private int mainBlockHeight;
    private int commentBlockHeight;

    private String[] tabTitles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_page;
    }

    @Override
    protected void initParams() {
        super.initParams();

        // The order matters: index 0 is the main block and index 1 the comment block, matching the
        // indexes used by recordBlockHeight, scrollToTab and the scroll listener.
        tabTitles = new String[]{"主页", "评论"};

        final Intent intent = getIntent();
        friendId = intent.getIntExtra("extra_key_friend_id", 0);
    }

    @Override
    protected void loadData() {
        super.loadData();

        // The dialog is dismissed in showUserPage or showError, whichever the presenter calls.
        showLoadingDialog();
        presenter.loadFriendPage(friendId);
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new FriendPagePresenter();
        presenter.attach(this);

        return presenter;
    }

    @Override
    protected void initTopbar() {
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // verticalOffset is 0 when fully expanded and reaches minus the total scroll range
            // when fully collapsed, and the tabs show only in that collapsed state. Example with a
            // range of 400: offset -200 hides them, -400 shows them.
            if(verticalOffset != 0) {
                if(Math.abs(verticalOffset) < mAppBarLayout.getTotalScrollRange()) {
                    mTabLayout.setVisibility(View.GONE);
                } else {
                    mTabLayout.setVisibility(View.VISIBLE);
                }
            } else {
                mTabLayout.setVisibility(View.GONE);
            }
        });
        mTopbar.addLeftBackImageButton().setOnClickListener(v -> finish());

        // Lets the header image draw behind the status bar.
        QMUIStatusBarHelper.translucent(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // record block heights
        recordBlockHeight(mMainBlockLayout, 0);
        recordBlockHeight(mCommentBlockLayout, 1);

        // tabs
        final int tabCount = tabTitles.length;
        for(int i = 0; i < tabCount; ++i) {
            final TabLayout.Tab tab = mTabLayout.newTab();
            tab.setTag(i);
            tab.setText(tabTitles[i]);
            mTabLayout.addTab(tab);
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                scrollToTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // After a scroll by hand the strip may mark the other tab, so this one still scrolls.
                onTabSelected(tab);
            }
        });

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if(mainBlockHeight == 0 || commentBlockHeight == 0) {
                    return;
                }

                // Maps the scroll offset to a tab: an offset in [mainBlockHeight, mainBlockHeight
                // + commentBlockHeight) marks the comment tab, and any other offset marks the main
                // tab. Example with heights 800 and 600: scrollY 1000 marks tab 1, while 300 and
                // 1500 mark tab 0. setScrollPosition moves the indicator without selecting the
                // tab, so no scrollToTab is triggered.
                if(scrollY >= mainBlockHeight && scrollY < mainBlockHeight + commentBlockHeight) {
                    mTabLayout.setScrollPosition(1, 0.0f, true);
                } else {
                    mTabLayout.setScrollPosition(0, 0.0f, true);
                }
            }
        });

        // The title text shows only when collapsed; it is transparent while expanded so it does
        // not cover the header.
        mCollapsingLayout.setCollapsedTitleTextColor(ColorUtils.getColor(R.color.white));
        mCollapsingLayout.setExpandedTitleColor(ColorUtils.getColor(R.color.transparent));

        initFavoriteList();
        initReadList();
        initCommentList();
    }

    private void initFavoriteList() {
        // Three favorites per row. SmartAdapter maps each item class to its item view, so later
        // only setItems in showUserPage is needed.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mFavoriteRecyclerView.setLayoutManager(manager);

        mFavoriteRecyclerView.addItemDecoration(new SpacingItemDecoration(2, 1));

        favoriteAdapter = SmartAdapter.empty()
                .map(Favorite.class, UserPageFavoriteItemView.class)
                .into(mFavoriteRecyclerView);

    }

    private void initReadList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mReadRecyclerView.setLayoutManager(manager);

        readLogAdapter = SmartAdapter.empty()
                .map(ReadLog.class, UserPageReadItemView.class)
                .into(mReadRecyclerView);
    }

    private void initCommentList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mCommentRecyclerView.setLayoutManager(manager);

        commentAdapter = SmartAdapter.empty()
                .map(CommentTopicInfo.class, CommentUserPageItemView.class)
                .into(mCommentRecyclerView);
    }

    /**
     * The signed-in user's own id goes to MyPageActivity, launched from the current top activity;
     * any other id opens this page with the id as an extra. The context is only used to build the
     * intent.
     */
    public static void start(Context context, int userId) {
        final UserPrefs userPrefs = UserPrefs.getInstance();
        if(userPrefs.getId() == userId) {
            MyPageActivity.startPage(ActivityUtils.getTopActivity());
        } else {
            Intent intent = new Intent(context, FriendPageActivity.class);
            intent.putExtra("extra_key_friend_id", userId);
            ActivityUtils.startActivity(intent);
        }
    }

    @Override
    public void showUserPage(UserPage userPage) {
        this.userPage = userPage;

        ImageLoader.loadAvatar(this, userPage.getAvatar(), mAvatarView);
        mUsernameView.setText(userPage.getUsername());

        // The avatar URL is loaded a second time as a bitmap for the header background; on
        // failure, onLoadFailed shows the error drawable set in the options.
        final RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap().load(userPage.getAvatar());
        builder.apply(new com.bumptech.glide.request.RequestOptions().error(R.drawable.loading_error));
        final com.bumptech.glide.request.target.CustomViewTarget<ImageView, Bitmap> target = new com.bumptech.glide.request.target.CustomViewTarget<ImageView, Bitmap>(mImageView) {
            @Override
            public void onLoadFailed(Drawable drawable) {
                mImageView.setImageDrawable(drawable);
            }

            @Override
            protected void onResourceCleared(Drawable drawable) {
                mImageView.setImageDrawable(drawable);
            }

            @Override
            protected void onResourceLoading(Drawable drawable) {
                super.onResourceLoading(drawable);
            }

            @Override
            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                // blurred twice for the header background
                Bitmap out = ImageUtils.fastBlur(bitmap, 0.5f, 25.0f);
                out = ImageUtils.fastBlur(out, 0.5f, 25.0f);
                mImageView.setImageBitmap(out);
            }
        };
        builder.into(target);

        // Filling the lists changes the block heights, which is why both blocks are measured again
        // right after.
        favoriteAdapter.setItems(userPage.getFavorites());
        readLogAdapter.setItems(userPage.getReads());
        commentAdapter.setItems(userPage.getComments().getList());

        // get block height
        recordBlockHeight(mMainBlockLayout, 0);
        recordBlockHeight(mCommentBlockLayout, 1);

        dismissLoadingDialog();
    }

    @Override
    public void showError(Throwable e) {
        dismissLoadingDialog();
    }

    /**
     * Records the view's measured height after its next layout pass: blockIndex 0 fills
     * mainBlockHeight, blockIndex 1 fills commentBlockHeight, and other indexes are ignored.
     */
    private void recordBlockHeight(final View view, final int blockIndex) {
        ViewTreeObserver observer = view.getViewTreeObserver();
        // The listener runs after the next layout pass, when getMeasuredHeight holds the laid-out
        // size; reading it directly here could give 0.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Ensure you call it only once :
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if(blockIndex == 0) {
                    mainBlockHeight = view.getMeasuredHeight();
                } else if(blockIndex == 1) {
                    commentBlockHeight = view.getMeasuredHeight();
                }
            }

        });
    }

    private void scrollToTab(int index) {
        // Scrolls by the on-screen distance from the tab strip to the chosen block, less 50dp, so
        // the block ends 50dp below the strip's top. Example: block top at 900px, strip at 150px,
        // 50dp = 150px at density 3; scrollBy(600) leaves the block top at 300px. Indexes other
        // than 0 and 1 do nothing.
        if(index == 0) {
            // scroll to main
            final int[] parentLocation = new int[2];
            final int[] tabLocation = new int[2];
            mMainBlockLayout.getLocationOnScreen(parentLocation);
            mTabLayout.getLocationOnScreen(tabLocation);

            mScrollView.scrollBy(0, parentLocation[1] - tabLocation[1] - QMUIDisplayHelper.dpToPx(50));
        } else if(index == 1) {
            // scroll to comment
            final int[] parentLocation = new int[2];
            final int[] tabLocation = new int[2];
            mCommentBlockLayout.getLocationOnScreen(parentLocation);
            mTabLayout.getLocationOnScreen(tabLocation);

            mScrollView.scrollBy(0, parentLocation[1] - tabLocation[1] - QMUIDisplayHelper.dpToPx(50));
        }
    }

    void clickSendMessage() {
        final UserPrefs userPrefs = UserPrefs.getInstance();

        // Guests are sent to login instead. A null userPage means the profile has not loaded or
        // failed to load, so there is no chat target.
        if(!userPrefs.isLoggedIn()) {
            LoginActivity.start(this);
        } else {
            if(userPage != null) {
                MyChatMessageActivity.start(this, userPage.getId(), userPage.getUsername());
            } else {
                showLongToast("未知错误");
            }
        }
    }
}
