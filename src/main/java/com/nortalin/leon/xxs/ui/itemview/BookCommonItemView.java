/*
 * Shows a book card: a bordered cover whose height follows the screen width, the book name, and a
 * click count hidden when zero. A tap opens the book's detail. bind sets the layout params, text
 * and listener again for each model, so a reused card shows no data from the previous book.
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
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Book;
import com.nortalin.leon.xxs.common.session.ImageLoader;
import com.nortalin.leon.xxs.common.util.AppHelper;
import com.nortalin.leon.xxs.ui.activity.BookDetailActivity;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class BookCommonItemView extends BindableFrameLayout<Book> {

    /**
     * Filled by BookCommonItemView_ViewBinding in onViewInflated.
     */
    QMUIRelativeLayout mImageContainer;
    ImageView mImageView;
    TextView mNameView;
    TextView mViewCountView;

    private Context mContext;

    public BookCommonItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void bind(Book model) {
        AppHelper.applyDefaultBorder(mImageContainer);

        mNameView.setText(model.getName());

        // Margins are converted from dp to pixels so the spacing looks the same at any screen
        // density.
        int margin8 = QMUIDisplayHelper.dpToPx(8);
        int margin6 = QMUIDisplayHelper.dpToPx(6);
        // The height is three eighths of the screen width, with integer division after the
        // multiply. For example, a width of 1080 gives 3240 / 8 = 405, and 1081 gives 3243 / 8 =
        // 405 as well.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                QMUIDisplayHelper.getScreenWidth(mContext) * 3 / 8);
        lp.setMargins(margin8, margin6, margin8, margin6);
        mImageContainer.setLayoutParams(lp);
        ImageLoader.loadImage(mContext, model.getCover(), mImageView);

        // A count of 0 hides the label, but the text is still set, so a later nonzero bind only
        // has to show it again.
        mViewCountView.setVisibility(model.getClickCount() == 0 ? GONE : VISIBLE);
        mViewCountView.setText(String.format("%d", model.getClickCount()));

        // The whole card is clickable and opens details from the current top activity, not from
        // mContext.
        setOnClickListener((view) -> {
            BookDetailActivity.start(ActivityUtils.getTopActivity(), model.getId());
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_book_common;
    }

    /**
     * Full-width, wrap-height params are set before binding; the fields can only be bound once the
     * layout is inflated.
     */
    @Override
    public void onViewInflated() {
        super.onViewInflated();
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }
}
