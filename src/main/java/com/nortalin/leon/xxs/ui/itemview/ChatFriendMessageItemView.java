/*
 * Displays one chat message with avatar, text and a relative time, and attaches no click handling.
 * Its logic matches ChatMyMessageItemView line for line; only the inflated layout,
 * item_chat_friend_message, differs.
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

public class ChatFriendMessageItemView extends BindableFrameLayout<Message> {
    ImageView mAvatarView;
    TextView mContentView;
    TextView mTimeView;
    private Context mContext;

    public ChatFriendMessageItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void bind(Message data) {
        ImageLoader.loadAvatar(mContext, data.getAvatar(), mAvatarView);
        mContentView.setText(data.getContent());
        // getCreatedAt is turned into a span relative to the current time. The text is computed at
        // bind, so it does not refresh while the row stays on screen.
        mTimeView.setText(TimeUtils.getFriendlyTimeSpanByNow(data.getCreatedAt()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_friend_message;
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        // Full width and wrap-content height are set before ButterKnife.bind, which then fills the
        // three fields that bind uses.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }
}
