/*
 * Renders a comment together with the topic it belongs to, and wires four tap targets: the topic
 * box, the username, the avatar and the whole row. bind captures the same CommentTopicInfo in
 * every listener, so a recycled view always acts on the item it was last bound to. ButterKnife
 * fills the fields in onViewInflated before any bind.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.CommentTopicInfo;
import com.nortalin.leon.xxs.common.session.ImageLoader;
import com.nortalin.leon.xxs.ui.activity.BookDetailActivity;
import com.nortalin.leon.xxs.ui.activity.CommentDetailActivity;
import com.nortalin.leon.xxs.ui.activity.FriendPageActivity;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class CommentHomeItemView extends BindableFrameLayout<CommentTopicInfo> {

    QMUIRelativeLayout mLayout;
    TextView mContentView;
    TextView mTimeView;
    TextView mTopicNameView;
    TextView mReplyCountView;
    TextView mUsernameView;
    ImageView mAvatarView;
    ImageView mTopicCoverView;
    QMUIRelativeLayout mTopicContainer;
    private Context mContext;

    public CommentHomeItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void bind(CommentTopicInfo data) {
        mContentView.setText(data.getContent());
        mUsernameView.setText(data.getUsername());
        ImageLoader.loadAvatar(mContext, data.getAvatar(), mAvatarView);
        mTimeView.setText(TimeUtils.getFriendlyTimeSpanByNow(data.getCreatedAt()));
        // The reply count is followed by 回复, e.g. 3 gives "3回复", and zero prints "0回复".
        // CommentItemView differs here: it drops the number when the count is zero.
        mReplyCountView.setText(String.format("%d回复", data.getReplyCount()));
        // %s turns a null name into the text "null".
        mTopicNameView.setText(String.format("%s", data.getName()));
        ImageLoader.loadImage(mContext, data.getCover(), mTopicCoverView);

        // only book topics open a detail page
        mTopicContainer.setOnClickListener(v -> {
            // For any other topic type the tap does nothing. The top activity, not mContext, is
            // passed as the context that starts the screen.
            if (data.getTopicType() == 1) {
                BookDetailActivity.start(ActivityUtils.getTopActivity(), data.getTopicId());
            }
        });
        // The username and the avatar both open the author's page by account id.
        mUsernameView.setOnClickListener(view -> FriendPageActivity.start(mContext, data.getAccountId()));
        mAvatarView.setOnClickListener(view -> FriendPageActivity.start(mContext, data.getAccountId()));
        // The row tap passes the comment's id, account id, avatar, username and content to the
        // detail screen as separate values, not the object.
        setOnClickListener(v -> CommentDetailActivity.start(mContext, data.getId(), data.getAccountId(), data.getAvatar(),
                data.getUsername(), data.getContent()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment_home;
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }
}
