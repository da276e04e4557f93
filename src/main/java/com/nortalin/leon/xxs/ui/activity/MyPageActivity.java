/*
 * Profile screen for the logged-in user. It shows the avatar and name from UserPrefs, a
 * twice-blurred copy of the avatar as the header background, and three lists (a favorites grid, a
 * reading log and comments) filled from one presenter response. Two tabs stand for two blocks in
 * the NestedScrollView: choosing a tab scrolls to its block, and scrolling moves the tab indicator
 * using block heights that one-shot global layout listeners measure. The tab strip is shown only
 * while the app bar is fully collapsed. initViews reads tabTitles, so initParams has to run before
 * it.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.app.Activity;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import app.presenter.BasePresenter;
import app.presenter.MyPagePresenter;
import app.ui.decoration.SpacingItemDecoration;
import app.ui.view.MyPageView;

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

/**
 * 功能简述 : 个人中心
 **/
public class MyPageActivity extends BaseActivity implements MyPageView {

    /**
     * These view fields are filled by MyPageActivity_ViewBinding and set to null on unbind.
     */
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

    /**
     * Position 0 is the main block and position 1 is the comment block, matching the indexes used
     * by scrollToTab and observeBlockHeight.
     */
    private String[] tabTitles;
    /**
     * These stay 0 until the first global layout measures the blocks. While either one is 0, the
     * scroll listener ignores scroll events.
     */
    private int mainBlockHeight;
    private int commentBlockHeight;
    /**
     * Read from the intent extra. Only the value 1 causes an automatic scroll once data arrives.
     */
    private int initialTabIndex;

    private MyPagePresenter presenter;
    /**
     * All three adapters start empty and are filled only by onUserPageLoaded.
     */
    private RecyclerMultiAdapter favoriteAdapter;
    private RecyclerMultiAdapter readAdapter;
    private RecyclerMultiAdapter commentAdapter;

    /**
     * Shows the comment entries from the user page response as a vertical list.
     */
    private void initCommentList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mCommentRecyclerView.setLayoutManager(manager);
        commentAdapter = SmartAdapter.empty()
                .map(CommentTopicInfo.class, CommentUserPageItemView.class)
                .into(mCommentRecyclerView);
    }

    private void initFavoriteList() {
        // Favorites are laid out in three columns.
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
        readAdapter = SmartAdapter.empty()
                .map(ReadLog.class, UserPageReadItemView.class)
                .into(mReadRecyclerView);
    }

    /**
     * If nobody is logged in, this opens the login screen with the value 9 instead of the profile.
     */
    public static void startPage(Activity activity) {
        if (!UserPrefs.getInstance().isLoggedIn()) {
            LoginActivity.start(activity, 9);
        } else {
            Intent intent = new Intent(activity, MyPageActivity.class);
            com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
        }
    }

    /**
     * Unlike startPage, this does no login check. It only adds the tab index that initParams
     * reads.
     */
    public static void startPageAtTab(Activity activity, int tabIndex) {
        Intent intent = new Intent(activity, MyPageActivity.class);
        intent.putExtra("extra_key_tab_index", tabIndex);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_page;
    }

    @Override
    protected void initParams() {
        super.initParams();
        tabTitles = new String[]{"主页", "评论"};
        // The value defaults to 0 when the extra is absent.
        initialTabIndex = this.getIntent().getIntExtra("extra_key_tab_index", 0);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The dialog is closed either in onUserPageLoaded or in onLoadError.
        showLoadingDialog();
        presenter.loadUserPage();
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MyPagePresenter();
        presenter.attach(this);
        return presenter;
    }

    @Override
    protected void initTopbar() {
        // verticalOffset is 0 when the app bar is expanded and minus the total scroll range when
        // it is fully collapsed. With a range of 400, an offset of -400 shows the tabs and -399
        // hides them.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0 || Math.abs(verticalOffset) < mAppBarLayout.getTotalScrollRange()) {
                mTabLayout.setVisibility(View.GONE);
            } else {
                mTabLayout.setVisibility(View.VISIBLE);
            }
        });
        mTopbar.addLeftBackImageButton().setOnClickListener(view -> finish());
        QMUIStatusBarHelper.translucent(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 当Layout树变化或View树中的可视状态变化时, 回调该方法
        observeBlockHeight(mMainBlockLayout, 0);
        // These first measurements come from the empty layout. onUserPageLoaded measures again
        // after the lists are filled.
        observeBlockHeight(mCommentBlockLayout, 1);

        // Each tab's tag and position equal its index in tabTitles.
        for (int i = 0; i < 2; i++) {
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
                // Reselecting the current tab scrolls to its block again.
                onTabSelected(tab);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting and reselecting pass tab.getPosition() to scrollToTab.
                scrollToTab(tab.getPosition());
            }
        });

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This skips events until both heights are known, so the range check never uses a
                // zero height.
                if (mainBlockHeight == 0 || commentBlockHeight == 0) {
                    return;
                }
                // The main block is taken to start at scroll position 0, with the comment block
                // right after it. With heights of 800 and 600, scrollY values from 800 to 1399
                // mark tab 1, and all other values mark tab 0. setScrollPosition moves the
                // indicator without selecting the tab.
                if (scrollY >= mainBlockHeight && scrollY < mainBlockHeight + commentBlockHeight) {
                    mTabLayout.setScrollPosition(1, 0f, true);
                } else {
                    mTabLayout.setScrollPosition(0, 0f, true);
                }
            }
        });

        // Together with the transparent expanded color, this makes the title visible only in the
        // collapsed bar.
        mCollapsingLayout.setCollapsedTitleTextColor(ColorUtils.getColor(R.color.white));
        mCollapsingLayout.setExpandedTitleColor(ColorUtils.getColor(R.color.transparent));

        ImageLoader.loadAvatar(this, UserPrefs.getInstance().getAvatar(), mAvatarView);
        mUsernameView.setText(UserPrefs.getInstance().getUsername());

        // The same avatar address as the small avatar is loaded again as a Bitmap, so it can be
        // blurred for the header.
        RequestBuilder<Bitmap> avatarRequest = Glide.with(this).asBitmap().load(UserPrefs.getInstance().getAvatar());
        avatarRequest.apply(new com.bumptech.glide.request.RequestOptions().error(R.drawable.loading_error));
        avatarRequest.into(new com.bumptech.glide.request.target.CustomViewTarget<ImageView, Bitmap>(mImageView) {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // On failure the header shows the error drawable configured just above.
                mImageView.setImageDrawable(errorDrawable);
            }

            @Override
            protected void onResourceCleared(Drawable placeholder) {
                mImageView.setImageDrawable(placeholder);
            }

            @Override
            protected void onResourceLoading(Drawable placeholder) {
                super.onResourceLoading(placeholder);
            }

            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                // 头像作为背景图, 两次模糊处理
                mImageView.setImageBitmap(ImageUtils.fastBlur(ImageUtils.fastBlur(resource, 0.5f, 25f), 0.5f, 25f));
            }
        });

        // The adapters must exist before onUserPageLoaded calls setItems on them.
        initFavoriteList();
        initReadList();
        initCommentList();
    }

    @Override
    public void onUserPageLoaded(UserPage userPage) {
        favoriteAdapter.setItems(userPage.getFavorites());
        readAdapter.setItems(userPage.getReads());
        // Comments arrive as a page, and only its current list is shown.
        commentAdapter.setItems(userPage.getComments().getList());
        // Filling the lists changes the block heights. Each call adds one listener that measures
        // once at the next layout and then removes itself.
        observeBlockHeight(mMainBlockLayout, 0);
        observeBlockHeight(mCommentBlockLayout, 1);
        // The comments tab is scrolled to once the loaded lists are laid out.
        if (initialTabIndex == 1) {
            // Posting the scroll lets the layout pass for the new items run before screen
            // positions are read. An index of 0 leaves the scroll position unchanged.
            mScrollView.post(() -> scrollToTab(initialTabIndex));
        }

        dismissLoadingDialog();
    }

    @Override
    public void onLoadError(Throwable t) {
        // On failure the lists stay empty and only the dialog is closed.
        dismissLoadingDialog();
    }

    // 监听当前全局布局变化的监听器
    private void observeBlockHeight(final View view, final int index) {
        // getMeasuredHeight is read during the global layout callback, when measurement for that
        // pass has finished. Index 0 stores the main block's height, index 1 the comment block's,
        // and any other index stores nothing.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 监听一次之后就删除掉
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                switch (index) {
                    case 0:
                        mainBlockHeight = view.getMeasuredHeight();
                        break;
                    case 1:
                        commentBlockHeight = view.getMeasuredHeight();
                        break;
                }
            }
        });
    }

    // 滚动到tab对应的区块
    private void scrollToTab(int tabIndex) {
        // The scroll distance is the block's screen Y minus the tab strip's screen Y minus
        // QMUIDisplayHelper.dpToPx(50). A block at 900 with tabs at 200 moves by 700 minus that amount. Indexes other
        // than 0 and 1 do nothing.
        switch (tabIndex) {
            case 0: {
                int[] location = new int[2];
                int[] tabLocation = new int[2];
                mMainBlockLayout.getLocationOnScreen(location);
                mTabLayout.getLocationOnScreen(tabLocation);
                // Both positions are read in the current scroll state, so the difference is a
                // relative amount that scrollBy adds to the present offset.
                mScrollView.scrollBy(0, location[1] - tabLocation[1] - QMUIDisplayHelper.dpToPx(50));
                break;
            }
            case 1: {
                int[] location = new int[2];
                int[] tabLocation = new int[2];
                mCommentBlockLayout.getLocationOnScreen(location);
                mTabLayout.getLocationOnScreen(tabLocation);
                // This is the same calculation as for case 0, measured from the comment block
                // instead of the main block.
                mScrollView.scrollBy(0, location[1] - tabLocation[1] - QMUIDisplayHelper.dpToPx(50));
            }
        }
    }

    /**
     * Linked to the more_favorite view's click by MyPageActivity_ViewBinding. It opens the full
     * favorites list.
     */
    void clickMoreFavorite() {
        MyFavoriteActivity.start(this);
    }
}
