/*
 * Renders one Category as a card in a selectable list. The adapter library inflates
 * item_cate_select, onViewInflated attaches the child views to the fields through ButterKnife, and
 * bind then sizes the card, fills the name and cover and routes taps back to the adapter. Because
 * bind reads those fields, onViewInflated has to run before the first bind.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Category;
import com.nortalin.leon.xxs.common.session.ImageLoader;
import com.nortalin.leon.xxs.common.util.AppHelper;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class CateSelectItemView extends BindableRelativeLayout<Category> {

    QMUIRelativeLayout mLayout;
    TextView mCateNameView;
    ImageView mCateCoverView;
    private Context mContext;

    public CateSelectItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void bind(Category data) {
        // The horizontal margin is 8dp and the top and bottom margin is 6dp, both converted to
        // pixels for the screen density; on a density of 2.0 that gives 16px and 12px.
        int margin = QMUIDisplayHelper.dpToPx(8);
        int topBottomMargin = QMUIDisplayHelper.dpToPx(6);
        // The card height is a quarter of the screen width, so on a 1080px-wide screen every card
        // is 270px tall whatever its text.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                QMUIDisplayHelper.getScreenWidth(mContext) / 4);
        layoutParams.setMargins(margin, topBottomMargin, margin, topBottomMargin);
        mLayout.setLayoutParams(layoutParams);

        AppHelper.applyDefaultBorder(mLayout);

        mCateNameView.setText(data.getName());

        ImageLoader.loadImageWithOptions(mContext,
                data.getCover(),
                mCateCoverView,
                true,
                false);
        // A tap reports action code 9 with the bound Category to the adapter's listener instead of
        // opening a screen here. The listener is replaced on every bind, so a recycled view
        // reports its current item.
        setOnClickListener(v -> notifyItemAction(
                9,
                data,
                CateSelectItemView.this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cate_select;
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        // The row fills the parent's width and wraps the card's height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }
}
