/*
 * Shows one publisher as a tile with a cover and name, sized from the screen width on every bind.
 * The cover is a quarter of the screen wide and the name sits centred below it. A tap opens that
 * publisher's book list, passing the whole publisher object. Fields come from ButterKnife.bind in
 * onViewInflated, which must run before bind.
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
import com.nortalin.leon.xxs.bean.dto.Publisher;
import com.nortalin.leon.xxs.common.session.ImageLoader;
import com.nortalin.leon.xxs.ui.activity.PubBooksActivity;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class HomePubItemView extends BindableFrameLayout<Publisher> {

  private Context mContext;

  QMUIRelativeLayout mBodyContainer;

  ImageView mImageView;

  TextView mNameView;

  public HomePubItemView(Context context) {
    super(context);
    mContext = context;

  }

  @Override
  public void bind(Publisher pub) {
    // Margins of 15dp at the sides and 8dp above and below go around the image only; the name gets
    // none.
    int left = QMUIDisplayHelper.dpToPx(15);
    int top = QMUIDisplayHelper.dpToPx(8);

    // Image width is a quarter of QMUIDisplayHelper.getScreenWidth(mContext), truncated: 1080 gives 270.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(QMUIDisplayHelper.getScreenWidth(mContext) / 4,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    params.setMargins(left, top, left, top);
    mImageView.setLayoutParams(params);

    // The name is wider than the image by QMUIDisplayHelper.dpToPx(30), so once centred it overhangs the image on
    // both sides.
    RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
        QMUIDisplayHelper.getScreenWidth(mContext) / 4 + QMUIDisplayHelper.dpToPx(30), ViewGroup.LayoutParams.WRAP_CONTENT);
    // Placing the name below R.id.image_view ties its position to the image's id within this
    // layout.
    textParams.addRule(RelativeLayout.BELOW, R.id.image_view);
    textParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    mNameView.setLayoutParams(textParams);

    mNameView.setText(pub.getName());

    // The cover goes through loadAvatar rather than loadImage.
    ImageLoader.loadAvatar(mContext, pub.getCover(), mImageView);

    // 点击跳转
    setOnClickListener(v -> {
      PubBooksActivity.start(ActivityUtils.getTopActivity(), pub);
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_home_pub;
  }

  @Override
  public void onViewInflated() {
    super.onViewInflated();
    // The tile wraps both dimensions, so its width follows the image and name sizes set in bind.
    setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    ButterKnife.bind(this);
  }


}
