/*
 * Renders one points-history entry: a label picked by the entry's type, the time relative to now,
 * and the point amount. Both the sign and the color of the amount come from the type. ButterKnife
 * binds the three text views in onViewInflated, so bind only works after inflation.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.PointLog;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class PointLogItemView extends BindableFrameLayout<PointLog> {

    private Context mContext;

    TextView mNameView;
    TextView mTimeView;
    TextView mPointView;

    public PointLogItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_point_log;
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Until this binding runs, mNameView, mTimeView and mPointView are null.
        ButterKnife.bind(this);
    }

    @Override
    public void bind(PointLog pointLog) {
        // Types 1 to 7 and -1 have fixed labels. Any other value, including 0, falls to the
        // default 其他 (other).
        switch (pointLog.getType()) {
            case 1:
                mNameView.setText("积分迁移");
                break;
            case 2:
                mNameView.setText("点击广告");
                break;
            case 3:
                mNameView.setText("签到");
                break;
            case 4:
                mNameView.setText("注册奖励");
                break;
            case 5:
                mNameView.setText("资料贡献");
                break;
            case 6:
                mNameView.setText("评论");
                break;
            case 7:
                mNameView.setText("回复");
                break;
            case -1:
                mNameView.setText("迁移扣减");
                break;
            default:
                mNameView.setText("其他");
                break;
        }
        mTimeView.setText(TimeUtils.getFriendlyTimeSpanByNow(pointLog.getCreatedAt()));
        // Positive types use colorPrimaryDark, and zero or negative types use colorAccent. The
        // same type > 0 test chooses the sign on the next line.
        mPointView.setTextColor(ColorUtils.getColor(pointLog.getType() > 0 ? R.color.colorPrimaryDark : R.color.colorAccent));
        // The sign depends only on type. Type 3 with point 5 shows "积分 +5", and type -1 with point
        // 5 shows "积分 -5". The point is printed as given, and %d needs an integral value.
        mPointView.setText(pointLog.getType() > 0 ? String.format("积分 +%d", pointLog.getPoint()) : String.format("积分 -%d", pointLog.getPoint()));
    }
}
