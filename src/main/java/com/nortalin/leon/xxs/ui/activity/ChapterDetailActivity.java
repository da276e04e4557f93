/*
 * Shows one chapter's details (cover, author, read count, page count and size) and lets the user
 * open it in ReadActivity or close the screen. The chapter arrives as a serializable extra written
 * by start and read back in initParams. getTopbarTitle, loadData and initViews all dereference it,
 * so it must be set before any of them runs. loadData asks ChapterDetailPresenter, attached in
 * createPresenter, for the chapter by id. The presenter answers through showReadHistory, which
 * sets the read button and the tip line by whether saved reading progress exists.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.presenter.BasePresenter;
import app.presenter.ChapterDetailPresenter;
import app.ui.view.ChapterDetailView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Author;
import com.nortalin.leon.xxs.bean.dto.Chapter;
import com.nortalin.leon.xxs.bean.po.ChapterPo;
import com.nortalin.leon.xxs.common.session.ImageLoader;
import com.nortalin.leon.xxs.common.util.AppHelper;

/**
 * 章节详情
 */
public class ChapterDetailActivity extends BaseActivity implements ChapterDetailView {

    ImageView mImageView;

    QMUIRelativeLayout mRootContainer;

    QMUIRelativeLayout mBodyContainer;

    QMUIRelativeLayout mAuthorContainer;

    ImageView mAuthorAvatarView;
    TextView mAuthorNameView;
    TextView mAuthorDescView;

    TextView mReadCountView;

    TextView mPageView;

    TextView mSizeView;

    TextView mReadHistoryTipView;

    QMUIRoundButton mReadButton;

    private ChapterDetailPresenter presenter;

    /**
     * Only ever assigned in initParams. It is null until then, and the lifecycle methods below
     * dereference it without a check.
     */
    private Chapter chapter;

    /**
     * The context only names the target component, and ActivityUtils starts the intent itself. The
     * extra key must match the one initParams reads, so the two have to change together.
     */
    public static void start(Context context, Chapter chapter)
    {
        Intent intent = new Intent(context, ChapterDetailActivity.class);
        intent.putExtra("extra_key_chapter", chapter);

        ActivityUtils.startActivity(intent);
    }

    @Override
    protected String getTopbarTitle()
    {
        // Throws a NullPointerException if initParams has not filled chapter yet.
        return chapter.getName();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_chapter_detail;
    }

    @Override
    protected void initParams()
    {
        super.initParams();

        // getSerializableExtra means Chapter travels as a Serializable, so it is a deserialized
        // instance rather than the caller's object.
        chapter = (Chapter)getIntent().getSerializableExtra("extra_key_chapter");
    }

    @Override
    protected void loadData()
    {
        super.loadData();

        // Only the id goes to the presenter. Its answer comes back through showReadHistory or
        // onError.
        presenter.loadChapterDetail(chapter.getId());
    }

    @Override
    protected BasePresenter createPresenter()
    {
        // Kept in the field so loadData can reach it. attach gives it this view for its callbacks.
        presenter = new ChapterDetailPresenter();
        presenter.attach(this);

        return presenter;
    }

    @Override
    protected void initTopbar()
    {
        mTopbar.setBackgroundColor(ColorUtils.getColor(R.color.colorPrimaryDark));
        mTopbar.setTitle(getTopbarTitle()).setTextColor(ColorUtils.getColor(R.color.white));
    }

    @Override
    protected void initViews()
    {
        super.initViews();

        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent_33);

        AppHelper.applyDefaultBorder(mBodyContainer);

        // Starts with the no-history label, which showReadHistory may later replace.
        mReadButton.setText("去阅读");

        ImageLoader.loadImage(this, chapter.getCover(), mImageView);

        // Without an author, every author line falls back: the avatar loader gets an empty path,
        // the name shows placeholder text, and the description is hidden rather than left blank.
        Author author = chapter.getAuthor();
        ImageLoader.loadAvatar(this, author != null ? author.getAvatar() : "", mAuthorAvatarView);
        mAuthorNameView.setText(author != null ? author.getName() : "暂无小人书作者信息");
        mAuthorDescView.setVisibility(author != null ? View.VISIBLE : View.GONE);
        mAuthorDescView.setText(author != null ? author.getDesc() : "");

        // The %d conversions need integer values. The output uses the default locale's digits.
        mReadCountView.setText(String.format("%d次阅读", chapter.getReadCount()));
        mPageView.setText(String.format("%d页", chapter.getPage()));
        // Size is printed with two decimals, so 3.456 becomes "3.46M".
        mSizeView.setText(String.format("%.2fM", chapter.getSize()));
    }

    @Override
    public void onError(Throwable throwable)
    {
    }

    @Override
    public void showReadHistory(ChapterPo chapterPo)
    {
        // A non-null chapterPo means progress was saved, and the button then reads "continue
        // reading" instead of "go read".
        mReadButton.setText(chapterPo != null ? "继续阅读" : "去阅读");
        mReadHistoryTipView.setVisibility(chapterPo != null ? View.VISIBLE : View.GONE);
        // The stored index is shown plus one, so lastedIndex 4 reads as page 5, and index 0 as
        // page 1.
        mReadHistoryTipView.setText(chapterPo != null ? String.format("上次阅读到第%d页", chapterPo.getLastedIndex() + 1) : "");
    }

    void clickClose()
    {
        finish();
    }

    void clickRead()
    {
        // Guards against a missing chapter extra. Only the id is passed on to the reader.
        if (chapter != null)
        {
            ReadActivity.start(this, chapter.getId());
        }
    }
}
