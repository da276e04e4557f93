/*
 * Shows one favorite on a user's page as a square cover sized from the screen width, with a name.
 * A tap opens the book detail screen, but only for favorites whose refType is 1. ButterKnife binds
 * the views in onViewInflated, which must come before bind.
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
import com.nortalin.leon.xxs.bean.dto.Favorite;
import com.nortalin.leon.xxs.common.session.ImageLoader;
import com.nortalin.leon.xxs.ui.activity.BookDetailActivity;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class UserPageFavoriteItemView extends BindableFrameLayout<Favorite> {

    private Context mContext;

    ImageView mCoverView;
    TextView mNameView;

    public UserPageFavoriteItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_page_favorite;
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Fills mCoverView and mNameView, which are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void bind(Favorite favorite) {

        // The cover is square, QMUIDisplayHelper.getScreenWidth(mContext) / 3 on each side, so 900 gives 300 by 300. The
        // parent must be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                QMUIDisplayHelper.getScreenWidth(mContext) / 3,
                QMUIDisplayHelper.getScreenWidth(mContext) / 3);
        // The size is reapplied on every bind, so a recycled row keeps the same square cover.
        mCoverView.setLayoutParams(layoutParams);
        // The cover is requested after its size is set.
        ImageLoader.loadImage(mContext, favorite.getCover(), mCoverView);

        mNameView.setText(favorite.getName());
        // A listener is set for every row, but favorites whose refType is not 1 do nothing when
        // tapped.
        setOnClickListener(v -> {
            if (favorite.getRefType() == 1) {
                // refId is passed as the book id, and the current top activity is used as the
                // context.
                BookDetailActivity.start(ActivityUtils.getTopActivity(), favorite.getRefId());
            }
        });
    }
}
