/*
 * Shows one newest book as a tile. bind gives the body container the default border and sizes it
 * to full width, half the screen width tall, with margins; it then sets the name and loads the
 * cover. A tap opens that book's detail page. ButterKnife.bind in onViewInflated fills the fields
 * bind uses, so inflation must come first.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * 最新作品
 */
public class HomeNewestBookItemView extends BindableFrameLayout<Book> {

  private Context mContext;

  QMUIRelativeLayout mBodyContainer;

  ImageView mImageView;

  TextView mNameView;

  public HomeNewestBookItemView(Context context) {
    super(context);
    mContext = context;
  }

  @Override
  public void bind(Book book) {

    AppHelper.applyDefaultBorder(mBodyContainer);

    // Horizontal margins are 15dp and vertical ones 8dp, converted to pixels for setMargins.
    int left = QMUIDisplayHelper.dpToPx(15);
    int top = QMUIDisplayHelper.dpToPx(8);
    // Height is half of QMUIDisplayHelper.getScreenWidth(mContext), truncated by integer division: 1081 gives 540.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        QMUIDisplayHelper.getScreenWidth(mContext) / 2);
    params.setMargins(left, top, left, top);

    // The params are rebuilt on each bind, so the size follows the screen width read at that
    // moment.
    mBodyContainer.setLayoutParams(params);

    mNameView.setText(book.getName());

    ImageLoader.loadImage(mContext, book.getCover(), mImageView);

    setOnClickListener(v -> {
      // 跳转到详情页
      BookDetailActivity.start(ActivityUtils.getTopActivity(), book.getId());
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_home_book_newest;
  }

  @Override
  public void onViewInflated() {
    super.onViewInflated();
    // The outer item fills the width and wraps its height, which the fixed-height container then
    // sets.
    setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    ButterKnife.bind(this);
  }
}
