/*
 * Shows one reply in a comment thread: author, text and relative time, plus a quoted box with the
 * other user's name and text when the reply type is not 0. A tap on the name or avatar opens the
 * author's page. A tap on the row is reported to the adapter's listener with action code 7 and the
 * CommentReply, and whoever owns the adapter decides what happens.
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
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.CommentReply;
import com.nortalin.leon.xxs.common.session.ImageLoader;
import com.nortalin.leon.xxs.ui.activity.FriendPageActivity;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class CommentReplyItemView extends BindableFrameLayout<CommentReply> {

    TextView mContentView;
    TextView mUsernameView;
    TextView mTimeView;
    TextView mLikeCountView;
    ImageView mAvatarView;
    QMUILinearLayout mReplyContainer;
    TextView mToUsername;
    TextView mReplyContentView;
    private Context mContext;

    public CommentReplyItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void bind(CommentReply data) {
        mContentView.setText(data.getContent());
        mUsernameView.setText(data.getUsername());
        mTimeView.setText(TimeUtils.getFriendlyTimeSpanByNow(data.getCreatedAt()));
        ImageLoader.loadAvatar(mContext, data.getAvatar(), mAvatarView);

        mLikeCountView.setVisibility(View.GONE);
        // reply type 0 has no quoted reply to show
        mReplyContainer.setVisibility(data.getReplyType() == 0 ? View.GONE : View.VISIBLE);
        // For type 0 the quoted texts are set to empty rather than left alone, so a recycled row
        // does not keep text from its previous reply. Any other type shows getToUsername and
        // getReplyContent.
        mToUsername.setText(data.getReplyType() == 0 ? "" : data.getToUsername());
        mReplyContentView.setText(data.getReplyType() == 0 ? "" : data.getReplyContent());
        mUsernameView.setOnClickListener(view -> FriendPageActivity.start(mContext, data.getAccountId()));
        mAvatarView.setOnClickListener(view -> FriendPageActivity.start(mContext, data.getAccountId()));
        // This anonymous listener does the same work as the lambda in CateSelectItemView and
        // passes this row as the view.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer instance is named explicitly because inside the anonymous class, this
                // refers to the listener.
                notifyItemAction(7, data, CommentReplyItemView.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment_reply;
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }
}
