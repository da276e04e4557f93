/*
 * Shows one page image, given as a URL, in a zoomable PhotoView with a loading indicator over it.
 * bind starts the indicator, asks Glide for a bitmap with an error drawable, and hands the result
 * to a custom view target. That target shows the indicator while loading, when cleared or when
 * failed. On success, renderSuccessImageView centres the image and hides the indicator. A tap on
 * the image reports action 8 with the URL to the adapter's listener.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.nortalin.leon.xxs.R;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class HorizonReadItemView extends BindableFrameLayout<String> {
  private Context mContext;
  PhotoView mImageView;
  QMUILoadingView mLoadingView;

  public HorizonReadItemView(Context context) {
    super(context);
    mContext = context;
  }

  /**
   * One target object is reused for every bind, so each new request into it replaces the previous
   * one for this view.
   */
  private CustomViewTarget<PhotoView, Bitmap> target = new CustomViewTarget<PhotoView, Bitmap>(mImageView) {
    @Override
    protected void onResourceLoading(Drawable placeholder) {
      super.onResourceLoading(placeholder);
      mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
      // A failure keeps the indicator visible and shows the error drawable set in the request
      // options.
      mLoadingView.setVisibility(View.VISIBLE);
      mImageView.setImageDrawable(errorDrawable);
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
      renderSuccessImageView(resource);
    }

    @Override
    protected void onResourceCleared(Drawable placeholder) {
      mLoadingView.setVisibility(View.VISIBLE);
      mImageView.setImageDrawable(placeholder);
    }
  };

  /**
   * 展示图片
   *
   * @param bitmap 图片bitmap
   */
  private void renderSuccessImageView(Bitmap bitmap) {
    int bHeight = bitmap.getHeight();
    int bWidth = bitmap.getWidth();
    int imageViewHeight = QMUIDisplayHelper.getScreenHeight(mContext);
    int imageViewWidth = imageViewHeight * bWidth / bHeight;
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    // Both dimensions match the parent, so the bitmap's own size does not set the view size.
    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

    mImageView.setLayoutParams(params);
    mImageView.setImageBitmap(bitmap);
    mLoadingView.setVisibility(View.GONE);
  }

  @Override
  public void bind(final String url) {
    mLoadingView.start();
    // 图片加载 请求创建
    RequestBuilder<Bitmap> requestBuilder = Glide
        .with(mContext)
        .asBitmap()
        .load(url);

    // R.drawable.loading_error is what onLoadFailed receives as its error drawable.
    requestBuilder.apply(new RequestOptions().error(R.drawable.loading_error));

    requestBuilder.into(target);

    // 点击事件
    mImageView.setOnClickListener(view -> notifyItemAction(8, url, HorizonReadItemView.this));
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_read_horizon;
  }

  @Override
  protected void onDetachedFromWindow() {
    mLoadingView.start();
    super.onDetachedFromWindow();
  }

  @Override
  public void onViewInflated() {
    super.onViewInflated();
    // Each page fills its parent in both dimensions.
    setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    ButterKnife.bind(this);
  }

}
