/*
 * A row that shows a ReadLog's cover, name and time. After inflation, ButterKnife.bind fills the
 * three view fields through UserPageReadItemView_ViewBinding, which has to happen before the list
 * adapter calls bind. Each bind then loads the cover, sets the texts and points a tap at the log's
 * book.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.ReadLog;
import com.nortalin.leon.xxs.common.session.ImageLoader;
import com.nortalin.leon.xxs.ui.activity.BookDetailActivity;

import io.nlopez.smartadapters.views.BindableFrameLayout;

/**
 * Row for one ReadLog on a user page. A tap opens the book.
 */
public class UserPageReadItemView extends BindableFrameLayout<ReadLog> {

    private Context mContext;

    ImageView mCoverView;
    TextView mNameView;
    TextView mTimeView;

    public UserPageReadItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_page_read;
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        // The row fills the width and takes its own height, whatever layout params the parent
        // would assign.
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The view fields stay null until this binding runs, so bind must not be called before
        // inflation.
        ButterKnife.bind(this);
    }

    @Override
    public void bind(ReadLog readLog) {
        ImageLoader.loadImage(mContext, readLog.getCover(), mCoverView);
        mNameView.setText(readLog.getName());
        mTimeView.setText(readLog.getCreatedAt());
        // Each bind replaces the listener, so a recycled row opens the book it shows now. The
        // detail screen starts from the top activity rather than from the stored context.
        setOnClickListener(v -> BookDetailActivity.start(ActivityUtils.getTopActivity(), readLog.getBookId()));
    }
}
