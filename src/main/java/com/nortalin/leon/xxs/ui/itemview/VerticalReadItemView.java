package com.nortalin.leon.xxs.ui.itemview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    @Override
    public void bind(final String url) {
        Glide.with(mContext)
                .load(url)
                .apply(new RequestOptions().error(R.drawable.loading_error))
                .into(mImageView);
        mImageView.setOnClickListener(view -> notifyItemAction(8, url, VerticalReadItemView.this));
    }
}
