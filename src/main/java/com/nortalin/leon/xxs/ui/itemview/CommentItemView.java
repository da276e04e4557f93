/*
 * Shows a single comment with its author, relative time and reply count, and opens the author's
 * page or the comment detail on tap. The like counter is in the layout but is hidden on every
 * bind. ButterKnife fills the fields in onViewInflated.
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
import com.nortalin.leon.xxs.bean.dto.Comment;
import com.nortalin.leon.xxs.common.session.ImageLoader;
import com.nortalin.leon.xxs.ui.activity.CommentDetailActivity;
import com.nortalin.leon.xxs.ui.activity.FriendPageActivity;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class CommentItemView extends BindableFrameLayout<Comment> {

    TextView mContentView;
    TextView mUsernameView;
    TextView mTimeView;
    TextView mReplyCountView;
    TextView mLikeCountView;
    ImageView mAvatarView;
    private Context mContext;

    public CommentItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void bind(Comment data) {
        mContentView.setText(data.getContent());
        mUsernameView.setText(data.getUsername());
        mTimeView.setText(TimeUtils.getFriendlyTimeSpanByNow(data.getCreatedAt()));
        ImageLoader.loadAvatar(mContext, data.getAvatar(), mAvatarView);
        // With no replies the label is just 回复; otherwise the count is put in front, e.g. 4 gives
        // "4回复".
        mReplyCountView.setText(data.getReplyCount() == 0 ? "回复" : data.getReplyCount() + "回复");
        // The like counter is hidden on each bind, so it stays gone after the view is recycled.
        mLikeCountView.setVisibility(View.GONE);
        // The username and the avatar both lead to the author's page by account id.
        mUsernameView.setOnClickListener(view -> FriendPageActivity.start(mContext, data.getAccountId()));
        mAvatarView.setOnClickListener(view -> FriendPageActivity.start(mContext, data.getAccountId()));
        // The detail screen receives the id, account id, avatar, username and content as separate
        // arguments.
        setOnClickListener(v -> CommentDetailActivity.start(mContext, data.getId(), data.getAccountId(), data.getAvatar(),
                data.getUsername(), data.getContent()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment;
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }
}
