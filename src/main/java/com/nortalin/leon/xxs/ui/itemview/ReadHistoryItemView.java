/*
 * Shows one read-history entry from a ChapterPo: cover, name, a relative last-read time and the
 * last page reached. It wires a row tap and a read button to two different screens. ButterKnife
 * fills the view fields in onViewInflated, which must precede bind.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.po.ChapterPo;
import com.nortalin.leon.xxs.common.session.ImageLoader;
import com.nortalin.leon.xxs.ui.activity.BookDetailActivity;
import com.nortalin.leon.xxs.ui.activity.ReadActivity;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class ReadHistoryItemView extends BindableFrameLayout<ChapterPo> {

    private Context mContext;

    ImageView mCoverView;
    TextView mNameView;
    QMUIRoundButton mReadButton;
    TextView mLastReadAt;
    TextView mLastReadIndex;

    public ReadHistoryItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_read_history;
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Fills the cover, name, read button and the two last-read text views; until this runs
        // they are null.
        ButterKnife.bind(this);
    }

    @Override
    public void bind(ChapterPo chapterPo) {
        // Uses loadImage rather than the avatar loader used by the message rows.
        ImageLoader.loadImage(mContext, chapterPo.getCover(), mCoverView);
        mNameView.setText(chapterPo.getName());
        mLastReadAt.setText(TimeUtils.getFriendlyTimeSpanByNow(chapterPo.getLastReadAt()));
        // The stored index counts from zero and the text from one, so lastedIndex 0 shows
        // "上次阅读到第1页" and 4 shows page 5.
        mLastReadIndex.setText(String.format("上次阅读到第%d页", chapterPo.getLastedIndex() + 1));
        // A row tap opens the book by getBooksId and uses ActivityUtils.getTopActivity() as the
        // context. The button opens the reader by the chapter's own getId with mContext.
        setOnClickListener(v -> BookDetailActivity.start(ActivityUtils.getTopActivity(), chapterPo.getBooksId().intValue()));
        // getId and getBooksId are boxed numbers narrowed with intValue before they are passed on.
        mReadButton.setOnClickListener(v -> ReadActivity.start(mContext, chapterPo.getId().intValue()));
    }
}
