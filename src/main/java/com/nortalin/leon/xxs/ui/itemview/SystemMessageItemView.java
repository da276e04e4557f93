/*
 * Shows one system message as an avatar, content text and a time relative to now; it sets no click
 * handler. ButterKnife fills the three view fields in onViewInflated, before bind uses them.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Message;
import com.nortalin.leon.xxs.common.session.ImageLoader;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class SystemMessageItemView extends BindableFrameLayout<Message> {

    private Context mContext;

    ImageView mAvatarView;
    TextView mContentView;
    TextView mTimeView;

    public SystemMessageItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_system_message;
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Until this runs, mAvatarView, mContentView and mTimeView are null.
        ButterKnife.bind(this);
    }

    @Override
    public void bind(Message message) {
        // loadAvatar is the same loader MessageItemView uses for its sender picture.
        ImageLoader.loadAvatar(mContext, message.getAvatar(), mAvatarView);
        mContentView.setText(message.getContent());
        mTimeView.setText(TimeUtils.getFriendlyTimeSpanByNow(message.getCreatedAt()));
    }
}
