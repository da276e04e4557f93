/*
 * A reader page for one image URL. After inflation, ButterKnife binds mImageView. bind gives the
 * view a screen-high minimum, starts a Glide load with an error drawable, drops the minimum once
 * the image is ready, and forwards taps to the adapter as an item action.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.nortalin.leon.xxs.R;

import io.nlopez.smartadapters.views.BindableFrameLayout;

/**
 * One page of the vertical reader: the page image at full width. A tap toggles the reading controls.
 */
public class VerticalReadItemView extends BindableFrameLayout<String> {

    private Context mContext;

    ImageView mImageView;

    public VerticalReadItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_vertical_read;
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        // Full width and wrap height, so once the minimum is dropped the page is as tall as its
        // loaded image.
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    @Override
    public void bind(final String url) {
        // Until its image arrives the page keeps a screen's height, so a saved page can be
        // scrolled to and stays in place when the images above it arrive.
        mImageView.setMinimumHeight(QMUIDisplayHelper.getScreenHeight(mContext));
        // Glide tied to mContext cancels the request when that context's lifecycle ends. Loading
        // into the same view again replaces the earlier request for it.
        Glide.with(mContext)
                .load(url)
                .apply(new RequestOptions().error(R.drawable.loading_error))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide show the error drawable. The minimum height
                        // stays at screen height after a failure.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Set back to 0 before the drawable is applied, so the view then wraps the
                        // image's real height.
                        mImageView.setMinimumHeight(0);
                        // Returning false leaves it to Glide to put the drawable into the view.
                        return false;
                    }
                })
                .into(mImageView);
        // The tap is forwarded with action code 8, the URL and this view to the adapter's
        // listener, and the reaction is decided there. Each bind replaces the earlier listener.
        mImageView.setOnClickListener(view -> notifyItemAction(8, url, VerticalReadItemView.this));
    }
}
