/*
 * Displays one chat message from the item_chat_my_message layout, with avatar, text and a relative
 * time, and no tap handling. Its logic is the same as ChatFriendMessageItemView; only the layout,
 * and so the arrangement on screen, differs.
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

public class ChatMyMessageItemView extends BindableFrameLayout<Message> {
    ImageView mAvatarView;
    TextView mContentView;
    TextView mTimeView;
    private Context mContext;

    public ChatMyMessageItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void bind(Message data) {
        ImageLoader.loadAvatar(mContext, data.getAvatar(), mAvatarView);
        mContentView.setText(data.getContent());
        // The relative time comes from utilcode and is fixed at bind time, so a row that stays
        // visible keeps its old wording until it is bound again.
        mTimeView.setText(TimeUtils.getFriendlyTimeSpanByNow(data.getCreatedAt()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_my_message;
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binding runs after the layout is inflated, so the lookups can find the children.
        ButterKnife.bind(this);
    }
}
