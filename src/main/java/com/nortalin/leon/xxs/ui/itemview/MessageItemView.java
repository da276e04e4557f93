/*
 * Shows one conversation summary row from a MessageCount: avatar, a sender name or a fixed label,
 * content, a time relative to now, and either a read-count badge or a message total. After the
 * layout from getLayoutId is inflated, onViewInflated sizes the row and has ButterKnife fill the
 * view fields. Only after that can bind fill those views for each item and install a click handler
 * that reports the item to the adapter's action listener.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.MessageCount;
import com.nortalin.leon.xxs.common.session.ImageLoader;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class MessageItemView extends BindableFrameLayout<MessageCount> {

    private Context mContext;

    ImageView mAvatarView;
    TextView mUsernameView;
    TextView mContentView;
    TextView mTimeView;
    TextView mReadCountView;
    TextView mMsgCountView;

    public MessageItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message;
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        // The row itself takes full width and a height that wraps its content.
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Fills the six view fields through MessageItemView_ViewBinding; they stay null until this
        // runs, so bind must come after inflation.
        ButterKnife.bind(this);
    }

    @Override
    public void bind(MessageCount messageCount) {
        ImageLoader.loadAvatar(mContext, messageCount.getAvatar(), mAvatarView);
        // Type 1 rows show the label 系统消息 (system message) instead of the sender's username.
        mUsernameView.setText(messageCount.getType() == 1 ? "系统消息" : messageCount.getUsername());
        mContentView.setText(messageCount.getContent());
        mTimeView.setText(TimeUtils.getFriendlyTimeSpanByNow(messageCount.getCreatedAt()));
        mReadCountView.setText(String.valueOf(messageCount.getReadCount()));
        // The two badges are exclusive. With readCount 3, "3" shows and the total hides. With
        // readCount 0 and msgCount 7, "7条消息" shows instead. INVISIBLE keeps the space reserved, so
        // the row does not shift.
        mReadCountView.setVisibility(messageCount.getReadCount() == 0 ? View.INVISIBLE : View.VISIBLE);
        mMsgCountView.setVisibility(messageCount.getReadCount() == 0 ? View.VISIBLE : View.INVISIBLE);
        mMsgCountView.setText(String.format("%d条消息", messageCount.getMsgCount()));
        // This listener is set on every bind and replaces the previous item's listener, so it
        // always captures the current messageCount. A tap changes only the two badges;
        // messageCount itself is not modified here.
        setOnClickListener(v -> {
            if (messageCount.getReadCount() != 0) {
                mReadCountView.setVisibility(View.INVISIBLE);
                mMsgCountView.setVisibility(View.VISIBLE);
            }
            // Reports action 4 for type 1 rows and action 5 for all others, passing the row as the
            // view.
            if (messageCount.getType() == 1) {
                notifyItemAction(4, messageCount, this);
            } else {
                notifyItemAction(5, messageCount, this);
            }
        });
    }
}
