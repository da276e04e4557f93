/*
 * Collects the text for a new topic comment or a reply to a comment, sends it through
 * CommentReplyPresenter, and reports the outcome to the caller as an activity result.
 * startTopicComment and startReply fill different extras, and initParams chooses the mode from
 * them. sendContent starts a request and sets submitting, and the presenter's success or error
 * callback clears it. Leaving by back, by tapping outside the card or by closing the keyboard goes
 * through saveDraftAndFinish. In topic-comment mode that returns the unsent text as a draft, and
 * it does nothing while a request is running.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.presenter.BasePresenter;
import app.presenter.CommentReplyPresenter;
import app.ui.view.CommentReplyView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.qmuiteam.qmui.layout.IQMUILayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.common.util.AppHelper;

public class CommentReplyActivity extends BaseActivity implements CommentReplyView {

    /**
     * Request codes passed to startActivityForResult. CommentListActivity checks
     * REQUEST_TOPIC_COMMENT when the result comes back.
     */
    public static final Integer REQUEST_TOPIC_COMMENT = 1;
    public static final Integer REQUEST_REPLY = 2;

    public static final Integer RESULT_DRAFT_SAVED = 10;
    public static final Integer RESULT_COMMENT_SENT = 11;
    public static final Integer RESULT_REPLY_SENT = RESULT_DRAFT_SAVED;

    QMUIRelativeLayout mCommentContainer;
    TextView mSendView;
    EditText mEtContent;

    /**
     * The first keyboard callback only sets this flag. From then on, a height of 0 closes the
     * screen.
     */
    private boolean keyboardCallbackFired = false;
    /**
     * True from a send tap until the presenter answers. While it is true, saveDraftAndFinish
     * ignores dismissal, so the screen stays open for the answer.
     */
    private boolean submitting = false;
    /**
     * 0 until initParams runs. After that it is 1 for a topic comment and 2 for a reply.
     */
    private int replyMode = 0;
    private int topicId;
    private int topicType;
    private String draft;
    private int commentId;
    private int replyToId;
    private int replyId;
    private String replyToUsername;
    private CommentReplyPresenter presenter;

    /**
     * 跳转到回复评论
     */
    public static void startReply(Activity activity, int commentId, int toId, int replyId, String toUsername) {
        Intent intent = new Intent(activity, CommentReplyActivity.class);
        intent.putExtra("extra_key_comment_id", commentId);
        intent.putExtra("extra_key_to_id", toId);
        intent.putExtra("extra_key_reply_id", replyId);
        intent.putExtra("extra_key_to_username", toUsername);
        ActivityUtils.startActivityForResult(activity, intent, REQUEST_REPLY, android.R.anim.fade_in, android.R.anim.slide_out_right);
    }

    /**
     * 跳转到评论话题
     */
    public static void startTopicComment(Activity activity, int topicId, int topicType, String draft) {
        Intent intent = new Intent(activity, CommentReplyActivity.class);
        intent.putExtra("extra_key_topic_id", topicId);
        intent.putExtra("extra_key_topic_type", topicType);
        // An empty draft is left out, so initParams reads null for it.
        if (!StringUtils.isEmpty(draft)) {
            intent.putExtra("extra_key_draft", draft);
        }
        ActivityUtils.startActivityForResult(activity, intent, REQUEST_TOPIC_COMMENT, android.R.anim.fade_in, android.R.anim.slide_out_right);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_reply;
    }

    @Override
    protected void initParams() {
        super.initParams();
        topicId = getIntent().getIntExtra("extra_key_topic_id", 0);
        topicType = getIntent().getIntExtra("extra_key_topic_type", 0);
        draft = getIntent().getStringExtra("extra_key_draft");
        commentId = getIntent().getIntExtra("extra_key_comment_id", 0);
        replyToId = getIntent().getIntExtra("extra_key_to_id", 0);
        replyId = getIntent().getIntExtra("extra_key_reply_id", 0);
        replyToUsername = getIntent().getStringExtra("extra_key_to_username");

        // Calling startReply with commentId 5, toId 9 and a non-empty name gives mode 2.
        // startTopicComment leaves these values at 0, which gives mode 1.
        if (commentId != 0 && replyToId != 0 && !StringUtils.isEmpty(replyToUsername)) {
            replyMode = 2;
        } else {
            replyMode = 1;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new CommentReplyPresenter();
        presenter.attach(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        super.initViews();

        getWindow().setBackgroundDrawableResource(R.color.transparent_33);

        AppHelper.applyBorder(mCommentContainer, 8, IQMUILayout.HIDE_RADIUS_SIDE_BOTTOM, 2, 0.75F);

        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (keyboardCallbackFired) {
                    if (height == 0) {
                        saveDraftAndFinish();
                    }
                }
                keyboardCallbackFired = true;
            }
        });

        // Mode 1 restores the draft and enables send only if the draft has text. Mode 2 shows the
        // target user's name as the hint.
        if (replyMode == 1) {
            mSendView.setEnabled(!StringUtils.isEmpty(draft));
            mEtContent.setText(StringUtils.isEmpty(draft) ? "" : draft);
        } else if (replyMode == 2) {
            mSendView.setEnabled(false);
            mEtContent.setHint(String.format("回复 %s", replyToUsername));
        } else {
            mSendView.setEnabled(false);
        }

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Send is enabled whenever the field has text. sendContent still checks for empty
                // input, because it can be reached in other ways.
                mSendView.setEnabled(!StringUtils.isEmpty(editable.toString()));
            }
        });
    }

    /**
     * 完成并通知更新
     */
    public void finishWithCommentSent() {
        setResult(RESULT_COMMENT_SENT);
        ActivityUtils.finishActivity(this, android.R.anim.fade_out, android.R.anim.fade_out);
    }

    /**
     * 保存草稿
     */
    public void saveDraftAndFinish() {
        // Dismissing the screen while a send is running is ignored, so the result returned is the
        // one set by the success callback.
        if (!submitting) {
            // Only a topic comment keeps a draft, and a reply's text is dropped. When no result is
            // set, the caller receives Android's default canceled result.
            if (replyMode == 1) {
                String text = mEtContent.getText().toString();
                if (!StringUtils.isEmpty(text)) {
                    Intent intent = new Intent();
                    intent.putExtra("extra_key_draft", text);
                    setResult(RESULT_DRAFT_SAVED, intent);
                }
            }
            ActivityUtils.finishActivity(this, android.R.anim.fade_out, android.R.anim.fade_out);
        }
    }

    /**
     * 完成并通知更新
     */
    public void finishWithReplySent() {
        setResult(RESULT_REPLY_SENT);
        ActivityUtils.finishActivity(this, android.R.anim.fade_out, android.R.anim.fade_out);
    }

    void agreementLink() {
        WebActivity.launch(this, "用户使用服务协议", "https://app.example/agreement");
    }

    void clickComment() {
    }

    void sendContent() {
        String text = mEtContent.getText().toString();
        if (StringUtils.isEmpty(text)) {
            showLongToast("发布的内容不能为空");
            return;
        }
        if (replyMode == 1) {
            // 发表评论
            if (topicType == 1) {
                // submitting is set before the request starts, so a keyboard close during the send
                // cannot finish the screen.
                submitting = true;
                showLoadingDialog("发表...");
                presenter.publishComment(topicId, text);
            }
        } else if (replyMode == 2) {
            // 发表回复
            submitting = true;
            showLoadingDialog("发表...");
            presenter.publishReply(commentId, replyId, text, replyToId);
        }
    }

    void clickRoot() {
        saveDraftAndFinish();
    }

    @Override
    public void onReplyError(Throwable error) {
        // On an error the screen and its text stay in place so the user can send again. The same
        // holds for onPublishError.
        submitting = false;
        dismissLoadingDialog();
    }

    @Override
    public void onBackPressed() {
        saveDraftAndFinish();
    }

    @Override
    public void onPublishSuccess() {
        submitting = false;
        dismissLoadingDialog();
        showShortToast("发布成功");
        finishWithCommentSent();
    }

    @Override
    public void onPublishError(Throwable error) {
        submitting = false;
        dismissLoadingDialog();
    }

    @Override
    public void onReplySuccess() {
        submitting = false;
        dismissLoadingDialog();
        showShortToast("回复成功");
        finishWithReplySent();
    }
}
