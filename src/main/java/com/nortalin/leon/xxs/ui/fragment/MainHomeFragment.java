/*
 * Home screen that builds a scrolling header in code above a two-column grid of hot books, and
 * fills it from MainHomePresenter. afterViewInit shows the loading dialog and calls loadHome;
 * onHomeDataLoaded then fills the newest-books carousel, the publisher row and the hot grid, and
 * either callback closes the dialog. Polling runs only between onResume and onPause, and each
 * onBannerTick moves the newest-books carousel one item along, wrapping at the end. The top bar
 * carries a search box whose button opens SearchResultActivity.
 */
package com.nortalin.leon.xxs.ui.fragment;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.presenter.BasePresenter;
import app.presenter.MainHomePresenter;
import app.ui.decoration.SpacingItemDecoration;
import app.ui.view.MainHomeView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopAreaBehavior;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopDelegateLayout;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopLinearLayout;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopRecyclerView;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Book;
import com.nortalin.leon.xxs.bean.dto.HomeDTO;
import com.nortalin.leon.xxs.bean.dto.Publisher;
import com.nortalin.leon.xxs.common.session.ImageLoader;
import com.nortalin.leon.xxs.common.session.OnlineConfig;
import com.nortalin.leon.xxs.ui.activity.CateAllActivity;
import com.nortalin.leon.xxs.ui.activity.SearchResultActivity;
import com.nortalin.leon.xxs.ui.itemview.BookCommonItemView;
import com.nortalin.leon.xxs.ui.itemview.HomeNewestBookItemView;
import com.nortalin.leon.xxs.ui.itemview.HomePubItemView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;

public class MainHomeFragment extends BaseFragment implements MainHomeView {
    private MainHomePresenter mHomePresenter;
    /**
     * The only view taken from the layout; initHeader puts the whole header and the hot list into
     * it.
     */
    QMUIContinuousNestedScrollLayout mCoordinatorLayout;
    private QMUIContinuousNestedTopDelegateLayout mContinuousLayout;
    private QMUIContinuousNestedTopLinearLayout mHeaderView;
    private EditText mSearchEdit;
    private View mTitleView;
    private View mClearView;
    /*************************************header header**************************************/
    private RecyclerView mNewestBookRecycler;
    private RecyclerMultiAdapter mNewestBookAdapter;
    private LinearLayoutManager mNewestBookLayoutManager;
    private PagerSnapHelper mNewestSnapHelper;
    private TextView mNoticeTitle;
    private TextView mNoticeContent;
    private TextView mCategoryTitle;
    private ImageView mCategoryImage;

    private TextView mHotTitle;
    private TextView mPubTitle;
    private RecyclerView mPubRecycler;
    private LinearLayoutManager mPubLayoutManager;
    private PagerSnapHelper mPubSnapHelper;
    private RecyclerMultiAdapter mPubAdapter;
    /*********************************内容content *******************************/
    private QMUIContinuousNestedTopRecyclerView mHotRecycler;
    private GridLayoutManager mHotLayoutManager;
    private RecyclerMultiAdapter mHotAdapter;
    /**
     * Size of the last newest-books list, used as the wrap-around modulus; it stays 0 until data
     * arrives, so ticks do nothing before then.
     */
    private int mNewestBookCount;
    /**
     * Counts up on every tick and is never wrapped itself; only the scroll target is taken modulo
     * mNewestBookCount. A timer error resets it to 0.
     */
    private int mBannerPosition = 0;

    /**
     * Every header view is created in code. The order of the addView calls below fixes the
     * top-to-bottom order: newest books, notice title and text, category title and image,
     * publisher title and row, hot title.
     */
    private void initHeader() {
        mContinuousLayout = new QMUIContinuousNestedTopDelegateLayout(getContext());
        mHeaderView = new QMUIContinuousNestedTopLinearLayout(mActivity);
        mHeaderView.setOrientation(LinearLayout.VERTICAL);
        // Full-size params carrying the QMUI top-area behavior; they are applied when the top area
        // is attached at the end of this method.
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setBehavior(new QMUIContinuousNestedTopAreaBehavior(getContext()));

        /***********************************header 内容铺满**************************************************/
        mNewestBookRecycler = new RecyclerView(mActivity);
        LinearLayout.LayoutParams newestRecyclerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mNoticeTitle = new TextView(mActivity);
        mNoticeTitle.setText("公告");
        mNoticeTitle.setTextSize(18);
        mNoticeTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mNoticeTitle.setPadding(QMUIDisplayHelper.dpToPx(15), QMUIDisplayHelper.dpToPx(10), QMUIDisplayHelper.dpToPx(15), 0);
        mNoticeTitle.setTextColor(ColorUtils.getColor(R.color.colorPrimaryText));
        // Notice visibility is read from OnlineConfig once, while the header is built, so a later
        // config change does not show or hide it.
        mNoticeTitle.setVisibility(OnlineConfig.getInstance().isShowNotice() ? View.VISIBLE : View.GONE);

        mNoticeContent = new TextView(mActivity);
        // The second argument is passed as the fallback text.
        String content = OnlineConfig.getInstance().getConfig("noticeContent", "暂无公告");
        mNoticeContent.setText(content);
        mNoticeContent.setTextSize(16);
        mNoticeContent.setPadding(QMUIDisplayHelper.dpToPx(10), QMUIDisplayHelper.dpToPx(8), QMUIDisplayHelper.dpToPx(10), QMUIDisplayHelper.dpToPx(8));
        mNoticeContent.setTextColor(ColorUtils.getColor(R.color.colorSecondaryText));
        mNoticeContent.setVisibility(OnlineConfig.getInstance().isShowNotice() ? View.VISIBLE : View.GONE);
        mNoticeContent.setBackground(getResources().getDrawable(R.drawable.bg_common_light_primary));
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayoutParams.setMargins(QMUIDisplayHelper.dpToPx(15), QMUIDisplayHelper.dpToPx(8), QMUIDisplayHelper.dpToPx(15), QMUIDisplayHelper.dpToPx(8));

        mCategoryTitle = new TextView(mActivity);
        mCategoryTitle.setText("全部分类");
        mCategoryTitle.setTextSize(18);
        mCategoryTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mCategoryTitle.setPadding(QMUIDisplayHelper.dpToPx(15), QMUIDisplayHelper.dpToPx(10), QMUIDisplayHelper.dpToPx(15), 0);
        mCategoryTitle.setTextColor(ColorUtils.getColor(R.color.colorPrimaryText));

        mCategoryImage = new ImageView(mActivity);
        String categoryImageUrl = OnlineConfig.getInstance().getConfig("cateNavImage", "");
        // An empty URL hides the image, but loadImage is still called with it.
        mCategoryImage.setVisibility(StringUtils.isEmpty(categoryImageUrl)? View.GONE : View.VISIBLE);
        ImageLoader.loadImage(mActivity, categoryImageUrl, mCategoryImage);
        // Height is one third of the screen width, e.g. 1080 px wide gives a 360 px banner.
        LinearLayout.LayoutParams categoryLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                QMUIDisplayHelper.getScreenWidth(mActivity) / 3);
        categoryLayoutParams.setMargins(QMUIDisplayHelper.dpToPx(15), QMUIDisplayHelper.dpToPx(8), QMUIDisplayHelper.dpToPx(15), QMUIDisplayHelper.dpToPx(8));
        mCategoryTitle.setOnClickListener(view -> CateAllActivity.start(mActivity));
        mCategoryImage.setOnClickListener(view -> CateAllActivity.start(mActivity));

        mPubTitle = new TextView(mActivity);
        mPubTitle.setText("出版社");
        mPubTitle.setTextSize(18);
        mPubTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mPubTitle.setPadding(QMUIDisplayHelper.dpToPx(15), QMUIDisplayHelper.dpToPx(10), QMUIDisplayHelper.dpToPx(15), QMUIDisplayHelper.dpToPx(10));
        mPubTitle.setTextColor(ColorUtils.getColor(R.color.colorPrimaryText));
        // The publisher title opens the same category screen as the category title and image.
        mPubTitle.setOnClickListener(view -> CateAllActivity.start(mActivity));

        mPubRecycler = new RecyclerView(mActivity);
        LinearLayout.LayoutParams pubRecyclerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mHotTitle = new TextView(mActivity);
        mHotTitle.setText("热门");
        mHotTitle.setTextSize(18);
        mHotTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mHotTitle.setPadding(QMUIDisplayHelper.dpToPx(15), QMUIDisplayHelper.dpToPx(10), QMUIDisplayHelper.dpToPx(15), QMUIDisplayHelper.dpToPx(10));
        mHotTitle.setTextColor(ColorUtils.getColor(R.color.colorPrimaryText));

        mHeaderView.addView(mNewestBookRecycler, newestRecyclerLayoutParams);
        mHeaderView.addView(mNoticeTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeaderView.addView(mNoticeContent, contentLayoutParams);
        mHeaderView.addView(mCategoryTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeaderView.addView(mCategoryImage, categoryLayoutParams);
        mHeaderView.addView(mPubTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeaderView.addView(mPubRecycler, pubRecyclerLayoutParams);
        mHeaderView.addView(mHotTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The finished header becomes the top part of the delegate layout, and the hot recycler
        // below is its scrolling content.
        mContinuousLayout.setHeaderView(mHeaderView);

        /*****************************content 内容********************************************/
        mHotRecycler = new QMUIContinuousNestedTopRecyclerView(mActivity);
        LinearLayout.LayoutParams hotRecyclerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mHotRecycler.setLayoutParams(hotRecyclerLayoutParams);
        mContinuousLayout.setDelegateView(mHotRecycler);
        // Needs mCoordinatorLayout already bound, which holds because views are bound before
        // initView runs.
        mCoordinatorLayout.setTopAreaView(mContinuousLayout, layoutParams);
    }

    private void initHotBooks() {
        // Two columns; the hot recycler is the delegate view set in initHeader, so initHeader must
        // run first.
        mHotLayoutManager = new GridLayoutManager(mActivity, 2);
        mHotRecycler.setLayoutManager(mHotLayoutManager);
        mHotRecycler.addItemDecoration(new SpacingItemDecoration(2, 1));
        mHotAdapter = SmartAdapter.empty().map(Book.class, BookCommonItemView.class).into(mHotRecycler);
    }

    private void initNewestBooks() {
        // Horizontal list with a PagerSnapHelper, so a fling settles on one book at a time;
        // onBannerTick scrolls it through this layout manager.
        mNewestBookLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        mNewestBookRecycler.setLayoutManager(mNewestBookLayoutManager);
        mNewestSnapHelper = new PagerSnapHelper();
        mNewestSnapHelper.attachToRecyclerView(mNewestBookRecycler);
        mNewestBookAdapter = SmartAdapter.empty().map(Book.class, HomeNewestBookItemView.class).into(mNewestBookRecycler);
    }

    private void initPublishers() {
        mPubLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        mPubRecycler.setLayoutManager(mPubLayoutManager);
        mPubSnapHelper = new PagerSnapHelper();
        mPubSnapHelper.attachToRecyclerView(mPubRecycler);
        mPubAdapter = SmartAdapter.empty().map(Publisher.class, HomePubItemView.class).into(mPubRecycler);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_home;
    }

    @Override
    protected void initBeforeView() {
        super.initBeforeView();
        QMUIDisplayHelper.getScreenWidth(mActivity);
    }

    @Override
    protected void afterViewInit() {
        super.afterViewInit();
        // The dialog opened here is closed by onHomeDataLoaded or onLoadError, whichever comes
        // back.
        showLoading();

        mHomePresenter.loadHome();
    }

    @Override
    protected BasePresenter createPresenter() {
        mHomePresenter = new MainHomePresenter();
        mHomePresenter.attach(this);
        return mHomePresenter;
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        // Inflated with no parent, so the root's layout params from XML are not used and
        // RelativeLayout params are set explicitly before it becomes the top bar's center view.
        mTitleView = LayoutInflater.from(mActivity).inflate(R.layout.layout_home_title_search, null);
        // The search box takes three quarters of the screen width, e.g. 1080 px gives 810 px.
        int width = (QMUIDisplayHelper.getScreenWidth(mActivity) * 3) / 4;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mTitleView.setLayoutParams(layoutParams);
        mTopbar.setCenterView(mTitleView);
        mSearchEdit = mTitleView.findViewById(R.id.search_edit);
        mClearView = mTitleView.findViewById(R.id.clear);

        // 实例化右边按钮并监听点击事件
        mTopbar.addRightImageButton(R.drawable.ic_search, R.id.home_right_search_button).setOnClickListener(v -> {
            String keyword = mSearchEdit.getText().toString();
            if (!StringUtils.isEmpty(keyword)) {
                SearchResultActivity.start(mActivity, keyword);
            } else {
                showToast("搜索内容不能为空");
            }
        });

        // Clears the search text only when there is something to clear.
        mClearView.setOnClickListener(view -> {
            if (!StringUtils.isEmpty(mSearchEdit.getText().toString())) {
                mSearchEdit.setText("");
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        initHeader();
        initNewestBooks();
        initPublishers();
        initHotBooks();
    }

    @Override
    protected String getTitle() {
        return "首页";
    }

    @Override
    public void onBannerTimerError(Throwable t) {
        mBannerPosition = 0;
    }

    @Override
    public void onBannerTick(Long tick) {
        // With 4 books, positions 1, 2, 3, 4, 5 scroll to items 1, 2, 3, 0, 1, so the carousel
        // wraps to the first book. scrollToPosition jumps without animation.
        if (mNewestBookCount > 0) {
            mBannerPosition += 1;
            mNewestBookLayoutManager.scrollToPosition(mBannerPosition % mNewestBookCount);
        }
    }

    @Override
    public void onLoadError(Throwable t) {
        dismissLoadingDialog();
    }

    @Override
    public void onHomeDataLoaded(HomeDTO home) {
        dismissLoadingDialog();
        // The count is updated together with the adapter, so the next tick wraps against the new
        // list size.
        mNewestBookCount = home.getNewestBooks().size();
        mNewestBookAdapter.setItems(home.getNewestBooks());
        mPubAdapter.setItems(home.getNewestPubs());
        mHotAdapter.setItems(home.getHotestBooks());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling starts here and stops in onPause, so banner ticks only arrive while the fragment
        // is resumed; mHomePresenter already exists because onCreateView ran earlier.
        mHomePresenter.startPolling();
    }

    @Override
    public void onPause() {
        super.onPause();
        mHomePresenter.stopPolling();
    }
}
