/*
 * Shows one filter preview tile and reports to its adapter's listener through notifyItemAction.
 * Binding reports action 10 with the background view. Each tap reports action 11 with the tile
 * itself.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.vo.PreviewFilterVo;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class FilterPreviewItemView extends BindableFrameLayout<PreviewFilterVo> {

  QMUIRelativeLayout mContentContainer;

  ImageView mImageView;

  View mBgView;

  TextView mTagView;
  private Context mContext;

  public FilterPreviewItemView(Context context) {
    super(context);
    mContext = context;

  }

  @Override
  public int getLayoutId() {
    return R.layout.item_filter_preview;
  }

  @Override
  public void onViewInflated() {
    super.onViewInflated();
    // Tiles wrap both dimensions instead of filling the row width.
    setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    ButterKnife.bind(this);
  }

  @Override
  public void bind(final PreviewFilterVo preview) {
    // Without a bitmap, neither image nor title is set, so those views keep whatever they already
    // held.
    if (preview.getBitmap() != null) {
      mImageView.setImageBitmap(preview.getBitmap());
      mTagView.setText(preview.getTitle());
    }


    notifyItemAction(10, preview, mBgView);

    setOnClickListener(v -> notifyItemAction(11, preview, FilterPreviewItemView.this));

  }
}
