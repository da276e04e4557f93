/*
 * Shows one comment a user has posted as a list row: bind fills the content, a relative time, the
 * reply count and the topic name, and wires two click paths. Tapping the topic name opens the book
 * page for topic type 1, while tapping the row opens the comment's detail screen. The view fields
 * are filled by ButterKnife.bind in onViewInflated, which has to run before bind.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.CommentTopicInfo;
import com.nortalin.leon.xxs.ui.activity.BookDetailActivity;
import com.nortalin.leon.xxs.ui.activity.CommentDetailActivity;

import io.nlopez.smartadapters.views.BindableFrameLayout;

/**
 * 用户发表的comment
 */
public class CommentUserPageItemView extends BindableFrameLayout<CommentTopicInfo> {

  private Context mContext;

  QMUIRelativeLayout mLayout;

  TextView mContentView;

  TextView mTimeView;

  TextView mTopicNameView;

  TextView mReplyCountView;

  public CommentUserPageItemView(Context context) {
    super(context);
    mContext = context;
  }

  @Override
  public void bind(CommentTopicInfo comment) {
    mContentView.setText(comment.getContent());
    mTimeView.setText(TimeUtils.getFriendlyTimeSpanByNow(comment.getCreatedAt()));
    // A reply count of 3 is shown as 3回复.
    mReplyCountView.setText(String.format("%d回复", comment.getReplyCount()));
    mTopicNameView.setText(String.format("查看:%s", comment.getName()));
    mTopicNameView.setOnClickListener(v -> {
      // Other topic types leave the tap without effect.
      if (comment.getTopicType() == 1) {
        // 书
        BookDetailActivity.start(ActivityUtils.getTopActivity(), comment.getTopicId());
      }
    });

    // The detail screen gets the comment id, author id, avatar, username and content directly, all
    // taken from this same comment.
    setOnClickListener(v -> {
      // 点击 跳转评论详情
      CommentDetailActivity
          .start(mContext, comment.getId(), comment.getAccountId(), comment.getAvatar(), comment.getUsername(),
              comment.getContent());
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_comment_user_page;
  }

  @Override
  public void onViewInflated() {
    super.onViewInflated();
    setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    ButterKnife.bind(this);
  }
}
