/*
 * Shows one book search result as a name over a cover image that spans the row. Its height follows
 * the screen width. A tap opens the book's detail screen. ButterKnife fills mImageView and
 * mNameView in onViewInflated, before any bind.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Book;
import com.nortalin.leon.xxs.common.session.ImageLoader;
import com.nortalin.leon.xxs.ui.activity.BookDetailActivity;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class SearchBookItemView extends BindableFrameLayout<Book> {

    private Context mContext;

    ImageView mImageView;
    TextView mNameView;

    public SearchBookItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_book;
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Until this runs, mImageView and mNameView are null.
        ButterKnife.bind(this);
    }

    @Override
    public void bind(Book book) {
        mNameView.setText(book.getName());

        // RelativeLayout params assume the image's parent is a RelativeLayout. Height is
        // QMUIDisplayHelper.getScreenWidth(mContext) times 3 over 8, multiplied first, so 1000 gives 375.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                QMUIDisplayHelper.getScreenWidth(mContext) * 3 / 8);
        // The size is reapplied on every bind, so a recycled row keeps the same cover height.
        mImageView.setLayoutParams(layoutParams);
        // The size is applied before the image is requested.
        ImageLoader.loadImage(mContext, book.getCover(), mImageView);
        // Opens the detail screen from the current top activity, passing the book's id as given.
        setOnClickListener(v -> BookDetailActivity.start(ActivityUtils.getTopActivity(), book.getId()));
    }
}
