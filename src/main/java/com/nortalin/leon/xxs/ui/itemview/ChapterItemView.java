/*
 * Shows one Chapter as a list row with thumbnail, name, read count, page count and size, and gives
 * the row two separate tap targets. ButterKnife fills the fields in onViewInflated, which must
 * precede bind.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Chapter;
import com.nortalin.leon.xxs.common.session.ImageLoader;
import com.nortalin.leon.xxs.ui.activity.ChapterDetailActivity;
import com.nortalin.leon.xxs.ui.activity.ReadActivity;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class ChapterItemView extends BindableFrameLayout<Chapter> {
    ImageView mCoverView;
    TextView mNameView;
    TextView mReadCountView;
    TextView mPageView;
    TextView mSizeView;
    QMUIRoundButton mReadButton;
    private Context mContext;

    public ChapterItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void bind(Chapter data) {
        ImageLoader.loadImage(mContext, data.getThumb(), mCoverView);
        mNameView.setText(data.getName());
        mReadCountView.setText(String.valueOf(data.getReadCount()));
        // The page count gets a 页 suffix, e.g. 12 becomes "12页"; %d requires getPage to return an
        // integer type, otherwise String.format throws.
        mPageView.setText(String.format("%d页", data.getPage()));
        // The size is printed with two decimals and an M suffix, e.g. 1.5 becomes "1.50M"; the
        // default locale picks the decimal separator.
        mSizeView.setText(String.format("%.2fM", data.getSize()));
        // Tapping the row opens the detail screen with the whole Chapter, while the read button
        // opens the reader with only the id. The button handles its own taps, so pressing it does
        // not also fire the row listener.
        setOnClickListener(v -> ChapterDetailActivity.start(mContext, data));
        mReadButton.setOnClickListener(v -> ReadActivity.start(mContext, data.getId()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chapter;
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }
}
