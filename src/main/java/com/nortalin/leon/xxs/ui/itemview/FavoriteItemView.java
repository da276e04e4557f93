/*
 * Shows one favorite as a row with its cover image, its name and a time relative to now. Views are
 * filled by ButterKnife.bind during onViewInflated, which bind relies on. A tap opens the book
 * detail page when the favorite's reference type is 1 and otherwise does nothing.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Favorite;
import com.nortalin.leon.xxs.common.session.ImageLoader;
import com.nortalin.leon.xxs.ui.activity.BookDetailActivity;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class FavoriteItemView extends BindableFrameLayout<Favorite> {

  private Context mContext;

  ImageView mCoverView;
  TextView mNameView;
  TextView mTimeView;

  public FavoriteItemView(Context context) {
    super(context);
    mContext = context;

  }

  @Override
  public void bind(Favorite favorite) {
    ImageLoader.loadImage(mContext, favorite.getCover(), mCoverView);
    mNameView.setText(favorite.getName());
    // getFriendlyTimeSpanByNow turns the creation time into text relative to the present moment.
    mTimeView.setText(TimeUtils.getFriendlyTimeSpanByNow(favorite.getCreatedAt()));

    setOnClickListener(v -> {
      if (favorite.getRefType() == 1) {
        BookDetailActivity.start(ActivityUtils.getTopActivity(), favorite.getRefId());
      }

    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_favorite;
  }

  @Override
  public void onViewInflated() {
    super.onViewInflated();
    // Rows span the parent's width and grow to their content's height.
    setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    ButterKnife.bind(this);
  }
}
