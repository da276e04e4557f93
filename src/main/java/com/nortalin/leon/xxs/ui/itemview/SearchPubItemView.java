/*
 * Shows one publisher search result with a cover, a name and a description. A tap on the row is
 * reported to the adapter's action listener instead of opening a screen here. ButterKnife binds
 * the views in onViewInflated, which must run first.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Publisher;
import com.nortalin.leon.xxs.common.session.ImageLoader;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class SearchPubItemView extends BindableFrameLayout<Publisher> {

    private Context mContext;

    ImageView mImageView;
    TextView mNameView;
    TextView mDescView;

    public SearchPubItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_pub;
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Fills mImageView, mNameView and mDescView, which are null before this.
        ButterKnife.bind(this);
    }

    @Override
    public void bind(Publisher publisher) {
        ImageLoader.loadImage(mContext, publisher.getCover(), mImageView);
        mNameView.setText(publisher.getName());
        mDescView.setText(publisher.getDesc());
        // Sends action 6 with the publisher and the whole row. Among the item views here, 1, 4 and
        // 5 belong to other rows.
        setOnClickListener(v -> notifyItemAction(6, publisher, this));
    }
}
