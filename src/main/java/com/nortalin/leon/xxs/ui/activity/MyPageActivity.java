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

import b.b.a.e_2;
import b.b.a.m;
import b.g.a.m.d_2;
import b.g.a.m.k;
import app.presenter.BasePresenter;
import app.presenter.MyCoursesPresenter;
import app.ui.decoration.SpacingItemDecoration;
import app.client.mvp.core.ui.view.MyCoursesView;

import com.blankj.utilcode.util.c_2;
import com.blankj.utilcode.util.f_2;
import com.google.android.material.appbar.AppBarLayout;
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
public class MyPageActivity extends BaseActivity implements MyCoursesView {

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

    private String[] tabTitles;
    private int mainBlockHeight;
    private int commentBlockHeight;
    private int initialTabIndex;

    private MyCoursesPresenter presenter;
    private RecyclerMultiAdapter favoriteAdapter;
    private RecyclerMultiAdapter readAdapter;
    private RecyclerMultiAdapter commentAdapter;

    private void initCommentList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mCommentRecyclerView.setLayoutManager(manager);
        commentAdapter = SmartAdapter.empty()
                .map(CommentTopicInfo.class, CommentUserPageItemView.class)
                .into(mCommentRecyclerView);
    }

    private void initFavoriteList() {
        // Favorites are shown three per row in a grid.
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
     * Without a login this opens LoginActivity with code 9 and does not open the page.
     * startPageAtTab below does no login check.
     */
    public static void startPage(Activity activity) {
        if (!UserPrefs.getInstance().isLoggedIn()) {
            LoginActivity.start(activity, 9);
        } else {
            Intent intent = new Intent(activity, MyPageActivity.class);
            com.blankj.utilcode.util.a_2.b(intent);
        }
    }

    public static void startPageAtTab(Activity activity, int tabIndex) {
        Intent intent = new Intent(activity, MyPageActivity.class);
        // The tab index travels under "extra_key_tab_index" and is read back in initParams.
        intent.putExtra("extra_key_tab_index", tabIndex);
        com.blankj.utilcode.util.a_2.b(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_page;
    }

    @Override
    protected void initParams() {
        super.initParams();
        tabTitles = new String[]{"主页", "评论"};
        // With no extra the page starts at tab 0, the main block.
        initialTabIndex = this.getIntent().getIntExtra("extra_key_tab_index", 0);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The loading view opened here is closed by dismissLoadingDialog in both onUserPageLoaded
        // and onLoadError.
        showLoading();
        presenter.loadMyCourses();
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MyCoursesPresenter();
        presenter.attach(this);
        return presenter;
    }

    @Override
    protected void initTopbar() {
        mAppBarLayout.a((AppBarLayout.e_2) (appBarLayout, verticalOffset) -> {
            // The tab strip stays hidden until the app bar has collapsed by its full scroll range.
            // With a range of 300, an offset of -120 hides it and -300 shows it.
            if (verticalOffset == 0 || Math.abs(verticalOffset) < mAppBarLayout.getTotalScrollRange()) {
                mTabLayout.setVisibility(View.GONE);
            } else {
                mTabLayout.setVisibility(View.VISIBLE);
            }
        });
        mTopbar.a().setOnClickListener(view -> finish());
        k.a(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 当Layout树变化或View树中的可视状态变化时, 回调该方法
        observeBlockHeight(mMainBlockLayout, 0);
        observeBlockHeight(mCommentBlockLayout, 1);

        // The loop bound 2 must match the length of tabTitles.
        for (int i = 0; i < 2; i++) {
            TabLayout.h_2 tab = mTabLayout.c();
            tab.a(Integer.valueOf(i));
            tab.b(tabTitles[i]);
            mTabLayout.a(tab);
        }

        mTabLayout.a(new TabLayout.e_2() {
            @Override
            public void a(TabLayout.h_2 tab) {

            }

            @Override
            public void b(TabLayout.h_2 tab) {

            }

            @Override
            public void c(TabLayout.h_2 tab) {
                // Only the third callback reacts. It passes tab.c() to scrollToTab.
                scrollToTab(tab.c());
            }
        });

        // This runs in initViews, before any list has items.
        scrollToTab(initialTabIndex);
        mScrollView.setOnScrollChangeListener(new NestedScrollView.b_2() {
            @Override
            public void a(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Tab tracking stays off until both block heights are non-zero. A block measured
                // at 0 keeps it off.
                if (mainBlockHeight == 0 || commentBlockHeight == 0) {
                    return;
                }
                // A scrollY in [main, main + comment) selects tab 1, and anything else selects tab
                // 0. With main 800 and comment 500, values 800 to 1299 pick tab 1, while 1300
                // picks tab 0.
                if (scrollY >= mainBlockHeight && scrollY < mainBlockHeight + commentBlockHeight) {
                    mTabLayout.a(1, 0f, true);
                } else {
                    mTabLayout.a(0, 0f, true);
                }
            }
        });

        mCollapsingLayout.setCollapsedTitleTextColor(c_2.a(R.color.white));
        mCollapsingLayout.setExpandedTitleColor(c_2.a(R.color.transparent));

        ImageLoader.loadAvatar(this, UserPrefs.getInstance().getAvatar(), mAvatarView);
        mUsernameView.setText(UserPrefs.getInstance().getUsername());

        // The avatar is loaded again as a Bitmap so it can be blurred into the header image.
        m<Bitmap> gb = e_2.a(this).a().a(UserPrefs.getInstance().getAvatar());
        gb.a(new b.b.a.u.e_2().a(R.drawable.loading_error));
        gb.a(new b.b.a.u.i.c_2<ImageView, Bitmap>(mImageView) {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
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
            public void onResourceReady(Bitmap resource, b.b.a.u.j.b_2<? super Bitmap> transition) {
                // 头像作为背景图, 两次模糊处理
                mImageView.setImageBitmap(f_2.a(f_2.a(resource, 0.5f, 25f), 0.5f, 25f));
            }
        });

        initFavoriteList();
        initReadList();
        initCommentList();
    }

    @Override
    public void onUserPageLoaded(UserPage users) {
        // Each load replaces all three lists. The block heights are then measured again, because
        // the row count changes them.
        favoriteAdapter.setItems(users.getFavorites());
        readAdapter.setItems(users.getReads());
        commentAdapter.setItems(users.getComments().getList());
        observeBlockHeight(mMainBlockLayout, 0);
        observeBlockHeight(mCommentBlockLayout, 1);

        dismissLoadingDialog();
    }

    @Override
    public void onLoadError(Throwable t) {
        dismissLoadingDialog();
    }

    // 监听当前全局布局变化的监听器
    private void observeBlockHeight(final View view, final int index) {
        // Index 0 stores mainBlockHeight and index 1 stores commentBlockHeight. Any other index
        // only removes the listener.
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
        // d_2.a(50). A block at 900 with tabs at 200 moves by 700 minus that amount. Indexes other
        // than 0 and 1 do nothing.
        switch (tabIndex) {
            case 0: {
                int[] location = new int[2];
                int[] tempLocation = new int[2];
                mMainBlockLayout.getLocationOnScreen(location);
                mTabLayout.getLocationOnScreen(tempLocation);
                mScrollView.scrollBy(0, location[1] - tempLocation[1] - d_2.a(50));
                break;
            }
            case 1: {
                int[] location = new int[2];
                int[] tempLocation = new int[2];
                mCommentBlockLayout.getLocationOnScreen(location);
                mTabLayout.getLocationOnScreen(tempLocation);
                mScrollView.scrollBy(0, location[1] - tempLocation[1] - d_2.a(50));
            }
        }
    }

    /**
     * Called from the click on more_favorite that MyPageActivity_ViewBinding wires up.
     */
    void clickMoreFavorite() {
        MyFavoriteActivity.start(MyPageActivity.this);
    }
}
