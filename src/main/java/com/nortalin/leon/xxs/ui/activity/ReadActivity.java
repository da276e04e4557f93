/*
 * Shows one chapter's page images in a RecyclerView, either paged horizontally or scrolled
 * vertically according to a stored orientation setting, and keeps a page counter and seek bar in
 * step with the scroll position. loadData asks the presenter for the chapter. showChapter then
 * fills the adapter and requests the saved read progress and the book detail, which arrive in
 * showReadProgress and showBookDetail. Leaving by back press or the top bar goes through
 * saveProgress, whose result callbacks finish the screen; when the reading settings changed in the
 * meantime, they also relaunch it for the same chapter so the new layout is built. Favoriting and
 * writing a comment send a logged-out user to the login screen instead.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.presenter.BasePresenter;
import app.presenter.ReadPresenter;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import app.ui.dialog.MessageDialogBuilder;

import app.ui.view.ReadView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.BookDetail;
import com.nortalin.leon.xxs.bean.dto.Chapter;
import com.nortalin.leon.xxs.bean.po.ChapterPo;
import com.nortalin.leon.xxs.common.session.SharedPrefs;
import com.nortalin.leon.xxs.common.session.UserPrefs;
import com.nortalin.leon.xxs.ui.itemview.HorizonReadItemView;
import com.nortalin.leon.xxs.ui.itemview.VerticalReadItemView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.Date;

public class ReadActivity extends BaseActivity implements ReadView, ViewEventListener {


    RecyclerView mRecyclerView;

    QMUIRelativeLayout mOpContainer;

    /**
     * Page-turn button row. Its visibility is set once in initViews: shown only in the horizontal
     * layout.
     */
    QMUILinearLayout mNavContainer;

    TextView mPageView;

    TextView mCommentCountTextView;

    TextView mFavoriteCountTextView;

    ImageView mFavoriteView;

    QMUIRelativeLayout mSeekBarContainer;

    SeekBar mSeekBar;

    /**
     * Created by whichever setup method initViews picks. Every page index read and scroll goes
     * through it, so it must exist before any chapter or click callback runs.
     */
    private LinearLayoutManager layoutManager;

    private RecyclerMultiAdapter adapter;

    private ReadPresenter presenter;

    /**
     * Chapter to load, taken from the launch intent, or 0 when the extra is absent. The same id is
     * passed when the screen relaunches after a settings change.
     */
    private int chapterId;

    /**
     * Whether the top bar, action row and seek bar are shown. Starts hidden and flips on each page
     * tap.
     */
    private boolean controlsVisible = false;

    /**
     * The favorite state the next favorite click asks for. showBookDetail sets it to the opposite
     * of the book's current state, and it flips again after each successful toggle.
     */
    private boolean wantFavorite = true;

    private BookDetail bookDetail;

    private Chapter chapter;

    /**
     * Saved progress record for this chapter. It stays null until showReadProgress delivers one;
     * if none arrives, saveProgress builds a new one.
     */
    private ChapterPo chapterPo;

    private PagerSnapHelper snapHelper;

    /**
     * Set by onActivityResult when the settings screen stored a value different from the one this
     * screen was built with. Tells the save callbacks to relaunch the screen.
     */
    private boolean orientationChanged = false;

    private boolean filterChanged = false;

    /**
     * 1 builds the vertical scrolling layout and any other value the horizontal paged one. Read
     * once, in initParams.
     */
    private int orientationIndex;

    /**
     * Read once, and only compared against the stored value when the settings screen returns.
     */
    private int filterIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    protected void initParams() {
        super.initParams();
        chapterId = getIntent().getIntExtra("extra_key_id", 0);
        // Read here, before initViews, so the layout choice below uses the stored setting.
        orientationIndex = SharedPrefs.getInt("read_orientation_index", 0);
        filterIndex = SharedPrefs.getInt("read_image_filter_index", 0);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The dialog stays up until showChapter or onLoadFailed dismisses it.
        showLoadingDialog();
        presenter.loadChapterInfo(chapterId);
    }

    @Override
    protected void initTopbar() {
        super.initTopbar();
        mTopbar.setTitle(getTopbarTitle()).setTextColor(ColorUtils.getColor(R.color.white));
        mTopbar.setBackgroundColor(ColorUtils.getColor(R.color.transparent_33));
        // The back arrow saves progress instead of finishing. The screen closes from the save
        // callbacks.
        mTopbar.addLeftBackImageButton().setOnClickListener(v -> saveProgress());
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ReadPresenter();
        presenter.attach(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Logged-out readers get a login prompt whose OK button opens the login screen. Reading
        // continues either way.
        if (!UserPrefs.getInstance().isLoggedIn()) {
            MessageDialogBuilder builder = new MessageDialogBuilder(this);
            builder.setTitle("去登录");
            builder.setMessage("未登录用户不提供清晰资源，为了更好的阅读体验，请您登录");
            builder.setOkListener(dialog -> {
                LoginActivity.start(ReadActivity.this);
                dialog.dismiss();
            });
            builder.build().show();
        }

        if (orientationIndex == 1) {
            setupVerticalLayout();
            mNavContainer.setVisibility(View.GONE);
        } else {
            setupHorizontalLayout();
            mNavContainer.setVisibility(View.VISIBLE);
        }

        // Starts with the controls hidden and the counter at "0/0", since no chapter has arrived
        // yet.
        setControlsVisible(controlsVisible);
        updatePageText(0);
        mSeekBar.setProgress(0);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignores progress set in code (by showChapter and the page buttons), so those
                // updates don't cause a second scroll.
                if (chapter == null || !fromUser) {
                    return;
                }
                // Maps progress 0..100 onto a page index: 40 on a 25-page chapter gives 10, and
                // 100 gives the last page.
                int index = Math.min((int) (progress * chapter.getPage() / 100.0f), chapter.getPage() - 1);
                layoutManager.scrollToPositionWithOffset(index, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    @Override
    public void showBookDetail(BookDetail detail) {
        bookDetail = detail;
        // The next favorite click asks for the opposite of the current state.
        wantFavorite = !bookDetail.isFavorite();
        // A count of zero hides its badge.
        mCommentCountTextView.setVisibility(detail.getCommentCount() == 0 ? View.GONE : View.VISIBLE);
        mCommentCountTextView.setText(String.valueOf(detail.getCommentCount()));

        mFavoriteCountTextView.setVisibility(detail.getFavoriteCount() == 0 ? View.GONE : View.VISIBLE);
        mFavoriteCountTextView.setText(String.valueOf(detail.getFavoriteCount()));

        mFavoriteView.setImageDrawable(QMUIDrawableHelper.getVectorDrawable(this, detail.isFavorite() ? R.drawable.ic_favorite_selected : R.drawable.ic_favorite_gray));
    }

    @Override
    public void showChapter(Chapter chapter) {
        dismissLoadingDialog();

        this.chapter = chapter;
        // Each string from getImages becomes one item, so adapter positions are page indexes.
        adapter.setItems(chapter.getImages());
        // Progress and detail load only now because both need ids from the chapter.
        // showReadProgress also needs chapter set before it can scroll.
        presenter.loadReadProgress(chapter.getId());
        presenter.loadBookDetail(chapter.getBookId());
        mTopbar.setTitle(chapter.getName());
        updatePageText(layoutManager.findFirstVisibleItemPosition());
        // Seek position is the page's share of 100: page index 10 of 25 pages gives 40.
        mSeekBar.setProgress((int) (layoutManager.findFirstVisibleItemPosition() * 100.0F / chapter.getPage()));
    }

    @Override
    public void showReadProgress(ChapterPo po) {
        this.chapterPo = po;
        // A null record means there is no saved progress, and the view stays at the first page.
        if (po != null && chapter != null) {
            layoutManager.scrollToPositionWithOffset(po.getLastedIndex(), 0);
            mSeekBar.setProgress((int) (po.getLastedIndex() * 100.0F / chapter.getPage()));
        }
    }

    @Override
    public void onLoadFailed(Throwable t) {
        dismissLoadingDialog();
    }

    @Override
    public void onViewEvent(int eventId, Object data, int pos, View view) {
        switch (eventId) {
            // a tap on a page toggles the reading controls
            case 8:
                controlsVisible = !controlsVisible;
                setControlsVisible(controlsVisible);
                break;
        }
    }

    @Override
    public void onSaveError(Throwable e) {
        dismissLoadingDialog();
        // The screen closes whether or not the save worked. If orientation or filter changed, it
        // first relaunches for the same chapter, and the new instance's initParams reads the new
        // settings.
        if (orientationChanged || filterChanged) {
            start(ActivityUtils.getTopActivity(), chapterId);
        }
        finish();
    }

    @Override
    public void onSaveSuccess(Long id) {
        dismissLoadingDialog();
        if (orientationChanged || filterChanged) {
            start(ActivityUtils.getTopActivity(), chapterId);
        }
        finish();
    }

    @Override
    public void onFavoriteToggled() {
        dismissLoadingDialog();
        // Adjusts the shown count by one locally instead of reloading the detail: favoriting at 5
        // gives 6, removing gives 4.
        bookDetail.setFavoriteCount(wantFavorite ? bookDetail.getFavoriteCount() + 1 : bookDetail.getFavoriteCount() - 1);
        mFavoriteCountTextView.setVisibility(bookDetail.getFavoriteCount() > 0 ? View.VISIBLE : View.GONE);
        mFavoriteCountTextView.setText(String.valueOf(bookDetail.getFavoriteCount()));
        // wantFavorite still holds the state that was just applied. It is flipped only after the
        // UI update.
        mFavoriteView.setImageDrawable(QMUIDrawableHelper.getVectorDrawable(this, wantFavorite ? R.drawable.ic_favorite_selected : R.drawable.ic_favorite_gray));
        showLongToast(wantFavorite ? "收藏成功" : "取消收藏");
        wantFavorite = !wantFavorite;
    }

    @Override
    public void onFavoriteError(Throwable e) {
        dismissLoadingDialog();
    }

    @Override
    public void onReadProgressError(Throwable e) {

    }

    @Override
    public void onRequestError(Throwable e) {
        dismissLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the settings screen matter. A stored value equal to the one this
        // screen was built with is ignored.
        if (requestCode == ReadSettingsActivity.REQUEST_CODE && resultCode == ReadSettingsActivity.RESULT_ORIENTATION) {
            int index = SharedPrefs.getInt("read_orientation_index", 0);
            if (orientationIndex == index) {
                return;
            }
            orientationChanged = true;
        } else if (requestCode == ReadSettingsActivity.REQUEST_CODE && resultCode == ReadSettingsActivity.RESULT_FILTER) {
            int index = SharedPrefs.getInt("read_image_filter_index", 0);
            if (filterIndex == index) {
                return;
            }
            filterChanged = true;
        } else {
            return;
        }
        // The save result arrives in onSaveSuccess or onSaveError, and both perform the relaunch.
        saveProgress();
    }

    @Override
    public void onBackPressed() {
        // Back press does not finish here. saveProgress, or the save callbacks it triggers, close
        // the screen.
        saveProgress();
    }

    /**
     * Shows the page one-based: index 0 of 25 pages gives "1/25".
     */
    private void updatePageText(int index) {
        if (chapter == null) {
            mPageView.setText("0/0");
            return;
        }
        mPageView.setText(String.format("%d/%d", index + 1, chapter.getPage()));
    }

    /**
     * The page-turn row is not part of this set; its visibility depends only on orientation.
     */
    private void setControlsVisible(boolean visible) {
        mOpContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTopbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        mSeekBarContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the layout manager and adapter. The scroll listener keeps the counter on the first
     * visible item.
     */
    private void setupVerticalLayout() {
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updatePageText(layoutManager.findFirstVisibleItemPosition());
            }
        });
        // String items map to page views. Their view events come back to this activity, where a
        // tap toggles the controls.
        adapter = SmartAdapter.empty().map(String.class, VerticalReadItemView.class).listener(this).into(mRecyclerView);
    }

    private void setupHorizontalLayout() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updatePageText(layoutManager.findFirstVisibleItemPosition());
            }
        });

        // The snap helper stops each fling on a single page, so one image fills the screen at a
        // time.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);

        adapter = SmartAdapter.empty().map(String.class, HorizonReadItemView.class).listener(this).into(mRecyclerView);
    }

    private void saveProgress() {
        if (chapter != null) {
            // No saved record yet, so one is built from the chapter, with its ids widened to long.
            if (chapterPo == null) {
                chapterPo = new ChapterPo();
                chapterPo.setBooksId((long) chapter.getBookId());
                chapterPo.setId((long) chapter.getId());
                chapterPo.setName(chapter.getName());
                chapterPo.setCover(chapter.getCover());
                chapterPo.setTotalPage(chapter.getPage());
                chapterPo.setLastedIndex(layoutManager.findFirstVisibleItemPosition());
                chapterPo.setLastReadAt(new Date());
            } else {
                chapterPo.setLastedIndex(layoutManager.findFirstVisibleItemPosition());
                chapterPo.setLastReadAt(new Date());
            }
            // onSaveSuccess or onSaveError dismisses this dialog and finishes the screen.
            showLoadingDialog();
            presenter.saveChapter(chapterPo);
        } else {
            // No chapter loaded means nothing to save, so the screen closes at once.
            finish();
        }

    }

    void clickComment() {
        if (chapter != null) {
            if (!UserPrefs.getInstance().isLoggedIn()) {
                LoginActivity.start(this);
                return;
            }
            // Opens the comment composer for the chapter's book with type 1, the same value the
            // count and list screens pass.
            CommentReplyActivity.startTopicComment(this, chapter.getBookId(), 1, null);
        } else {
            showLongToast("当前无法评论");
        }
    }

    /**
     * Logged in with no comments opens the composer, and logged out with no comments opens login.
     * Any existing comments open the list whether or not the user is logged in.
     */
    void clickCommentCount() {
        if (bookDetail == null) {
            return;
        }

        if (UserPrefs.getInstance().isLoggedIn()) {
            if (bookDetail.getCommentCount() == 0) {
                CommentReplyActivity.startTopicComment(this, bookDetail.getId(), 1, null);
                return;
            }
        } else {
            if (bookDetail.getCommentCount() == 0) {
                LoginActivity.start(this);
                return;
            }
        }

        CommentListActivity.start(this, bookDetail.getId(), 1, bookDetail.getName());

    }

    /**
     * Needs the detail loaded and a logged-in user. The result arrives in onFavoriteToggled or
     * onFavoriteError.
     */
    void clickFavorite() {
        if (bookDetail == null) {
            return;
        }
        if (!UserPrefs.getInstance().isLoggedIn()) {
            LoginActivity.start(this);
            return;
        }
        showLoadingDialog();
        presenter.setFavorite(bookDetail.getId(), wantFavorite);
    }

    /**
     * Settings open only once a chapter is loaded. Their result comes back through
     * onActivityResult.
     */
    void clickSettings() {
        if (chapter == null) {
            return;
        }
        ReadSettingsActivity.start(this);
    }

    /**
     * Steps back one page from the first visible item and moves the seek bar to match. Does
     * nothing on the first page.
     */
    void clickPrePage() {
        int index = layoutManager.findFirstVisibleItemPosition();
        if (index > 0) {
            layoutManager.scrollToPosition(index - 1);
            mSeekBar.setProgress((int) ((index - 1) * 100.0F / chapter.getPage()));
        }
    }

    void clickNextPage() {
        int index = layoutManager.findFirstVisibleItemPosition();
        // Stops at the last item: with 25 pages, index 24 does not advance.
        if (index < adapter.getItemCount() - 1) {
            layoutManager.scrollToPosition(index + 1);
            mSeekBar.setProgress((int) ((index + 1) * 100.0F / chapter.getPage()));
        }
    }

    /**
     * Any caller opens a chapter through here, which puts the id under the key initParams reads.
     */
    public static void start(Context context, int chapterId) {
        Intent starter = new Intent(context, ReadActivity.class);
        starter.putExtra("extra_key_id", chapterId);
        ActivityUtils.startActivity(starter);
    }

}
