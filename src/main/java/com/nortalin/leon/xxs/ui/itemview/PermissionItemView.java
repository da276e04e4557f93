/*
 * Shows one permission entry with its info text, description and a granted indicator, and reports
 * taps on that indicator to the adapter. ButterKnife binds the views in onViewInflated, which must
 * run before bind.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.vo.PermissionVo;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class PermissionItemView extends BindableFrameLayout<PermissionVo> {

    private Context mContext;

    TextView mInfoView;
    TextView mDescView;
    ImageView mGrantedView;

    public PermissionItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_apply_permission;
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Fills mInfoView, mDescView and mGrantedView; until then they are null.
        ButterKnife.bind(this);
    }

    @Override
    public void bind(PermissionVo permissionVo) {
        mInfoView.setText(permissionVo.getInfo());
        mDescView.setText(permissionVo.getDesc());
        // The indicator is selected exactly when the permission is granted; a tap does not toggle
        // that state here.
        mGrantedView.setSelected(permissionVo.isGranted());
        mGrantedView.setOnClickListener(v -> {
            // Only the indicator is clickable. It sends action 1 with the indicator itself as the
            // view, not the whole row.
            notifyItemAction(1, permissionVo, mGrantedView);
        });
    }
}
