/*
 * Covers the comment list, comment detail and comment composer screens against the test API. The
 * helpers read server pages directly, start screens with the expected extras or a deep link, and
 * drive the composer until it finishes. Results from the composer are handed back with
 * receiveResult, which makes the list or detail reload. Login state decides whether actions open
 * the composer or LoginActivity, and whether empty replies open a composer on their own.
 */
package com.nortalin.leon.xxs.ui.activity;

import static com.nortalin.leon.xxs.Ui.assertStarted;
import static com.nortalin.leon.xxs.Ui.click;
import static com.nortalin.leon.xxs.Ui.drag;
import static com.nortalin.leon.xxs.Ui.idle;
import static com.nortalin.leon.xxs.Ui.intent;
import static com.nortalin.leon.xxs.Ui.text;
import static com.nortalin.leon.xxs.Ui.toast;
import static com.nortalin.leon.xxs.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;

import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.Ui;
import com.nortalin.leon.xxs.bean.dto.Comment;
import com.nortalin.leon.xxs.bean.dto.CommentReply;
import com.nortalin.leon.xxs.bean.dto.Page;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    @After
    public void tearDown() {
        Ui.close();
    }

    /**
     * Topic type 1 is passed on every call, the same type the list screen gets through
     * extra_key_topic_type.
     */
    static Page<Comment> comments(int bookId, int page) {
        return ApiClient.getInstance().getComments(bookId, 1, page).blockingFirst().getData();
    }

    static List<CommentReply> replies(int commentId) {
        return ApiClient.getInstance().getCommentReplies(commentId, 1).blockingFirst().getData().getList();
    }

    static CommentListActivity openList(int bookId, String title) {
        return Ui.start(CommentListActivity.class, intent(CommentListActivity.class)
                .putExtra("extra_key_topic_id", bookId).putExtra("extra_key_topic_type", 1).putExtra("extra_key_topic_title", title));
    }

    static CommentDetailActivity openDetail(Intent intent) {
        CommentDetailActivity a = Ui.start(CommentDetailActivity.class, intent);
        waitUntil(() -> text(a, R.id.time).length() > 0);
        return a;
    }

    /** The app opens a link by its intent filter. */
    static Intent link(String uri) {
        // resolveActivity finds the activity whose intent filter matches the URI, and setClassName
        // makes the intent point at it so the screen can be started directly.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        String screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name;
        return view.setClassName(RuntimeEnvironment.getApplication(), screen);
    }

    static CommentReplyActivity compose(Intent intent, String content) {
        CommentReplyActivity c = Ui.start(CommentReplyActivity.class, intent);
        // Send starts disabled while the content is empty; after a click the helper waits for the
        // composer to finish, so callers can read its result code.
        assertFalse(c.findViewById(R.id.send).isEnabled());
        ((EditText) c.findViewById(R.id.content)).setText(content);
        click(c.findViewById(R.id.send));
        waitUntil(c::isFinishing);
        return c;
    }

    @Test
    public void commentListPagesNewestFirst() {
        Ui.login("读书人", "123456");
        // Seven new comments ensure book 2 spans two pages; the first page shows six rows, newest
        // ("水浒第7条") first.
        for (int i = 1; i <= 7; i++) ApiClient.getInstance().postBookComment(2, "水浒第" + i + "条").blockingFirst();
        int total = comments(2, 1).getList().size() + comments(2, 2).getList().size();
        CommentListActivity a = openList(2, "水浒传");
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        waitUntil(() -> rv.getAdapter().getItemCount() == 6);
        assertEquals("查看原帖:水浒传", text(a, R.id.topic_title));
        assertEquals("水浒第7条", text(rv.getChildAt(0), R.id.content));
        assertEquals("读书人", text(rv.getChildAt(0), R.id.username));
        click(rv.getChildAt(0));
        assertEquals("水浒第7条", assertStarted(CommentDetailActivity.class).getStringExtra("extra_key_comment_content"));
        rv.scrollToPosition(5);
        idle();
        // Load-more on comment/list is given a failure first, yet the drag must still end with
        // every row from both pages.
        Ui.failedLoadMore(a.findViewById(R.id.refresh_view), "comment/list");
        drag(a.findViewById(R.id.refresh_view), -300);
        waitUntil(() -> rv.getAdapter().getItemCount() == total);
    }

    @Test
    public void emptyListOpensComposerAndReloadsAfterSending() {
        Ui.logout();
        CommentListActivity guest = openList(7, "小兵张嘎");
        waitUntil(() -> guest.findViewById(R.id.empty_container).getVisibility() == View.VISIBLE);
        // A guest with an empty list gets no composer; for a logged-in user the same empty list
        // opens CommentReplyActivity by itself.
        assertNull(Ui.nextStarted());

        Ui.login("读书人", "123456");
        CommentListActivity a = openList(7, "小兵张嘎");
        waitUntil(() -> a.findViewById(R.id.empty_container).getVisibility() == View.VISIBLE);
        Intent composer = assertStarted(CommentReplyActivity.class);
        CommentReplyActivity c = compose(composer, "嘎子真机灵");
        assertEquals("发布成功", toast());
        // The sent result makes the list reload, and the new comment replaces the empty view.
        shadowOf(a).receiveResult(composer, shadowOf(c).getResultCode(), null);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        waitUntil(() -> rv.getChildCount() == 1);
        assertEquals("嘎子真机灵", text(rv.getChildAt(0), R.id.content));
        assertEquals(View.GONE, a.findViewById(R.id.empty_container).getVisibility());
        assertEquals("嘎子真机灵", comments(7, 1).getList().get(0).getContent());
    }

    @Test
    public void commentDetailShowsRepliesWithQuotes() {
        Ui.login("读书人", "123456");
        CommentListActivity list = openList(1, "三国演义");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitUntil(() -> rows.getChildCount() > 1);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i), R.id.content).equals("小时候最爱看的一套")) row = rows.getChildAt(i);
        }
        click(row);
        // One reply per page, set before the detail starts, so only the first reply shows until
        // load-more fetches the second.
        Ui.server().pageSize(1);
        CommentDetailActivity a = Ui.start(CommentDetailActivity.class, assertStarted(CommentDetailActivity.class));
        assertEquals("小时候最爱看的一套", text(a, R.id.content));
        assertEquals("回复 读书人", text(a, R.id.comment));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        waitUntil(() -> rv.getChildCount() == 1);
        Ui.failedLoadMore(a.findViewById(R.id.refresh_view), "comment/reply/list");
        drag(a.findViewById(R.id.refresh_view), -200);
        waitUntil(() -> rv.getChildCount() >= 2);
        View first = rv.getChildAt(0), second = rv.getChildAt(1);
        assertEquals("我也是", text(first, R.id.content));
        // A reply without a quoted target hides the quote block; the second reply quotes the first
        // and names its author.
        assertEquals(View.GONE, first.findViewById(R.id.reply_content_container).getVisibility());
        assertEquals("握手", text(second, R.id.content));
        assertEquals(View.VISIBLE, second.findViewById(R.id.reply_content_container).getVisibility());
        assertEquals("连环画迷", text(second, R.id.to_username));
        assertEquals("我也是", text(second, R.id.reply_content));
        click(first.findViewById(R.id.username));
        assertEquals(3, assertStarted(FriendPageActivity.class).getIntExtra("extra_key_friend_id", 0));
    }

    @Test
    public void replyToReplyOrCommentAndReload() {
        Ui.logout();
        Intent comment1 = intent(CommentDetailActivity.class).putExtra("extra_key_comment_id", 1)
                .putExtra("extra_key_comment_account_id", 2).putExtra("extra_key_comment_account_username", "读书人");
        CommentDetailActivity guest = openDetail(comment1);
        click(guest.findViewById(R.id.comment));
        assertStarted(LoginActivity.class);

        Ui.login("读书人", "123456");
        CommentDetailActivity a = openDetail(comment1);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        waitUntil(() -> rv.getChildCount() >= 2);
        // Tapping the second reply starts nothing, while tapping the first opens the composer with
        // that reply's id (1) as extra_key_reply_id.
        click(rv.getChildAt(1));
        assertNull(Ui.nextStarted());
        click(rv.getChildAt(0));
        Intent reply = assertStarted(CommentReplyActivity.class);
        assertEquals(1, reply.getIntExtra("extra_key_reply_id", 0));
        CommentReplyActivity c = compose(reply, "同感同感");
        assertEquals("回复 连环画迷", ((EditText) c.findViewById(R.id.content)).getHint().toString());
        assertEquals("回复成功", toast());
        shadowOf(a).receiveResult(reply, shadowOf(c).getResultCode(), null);
        // The expected count is read after sending, so it already includes the new reply;
        // scrolling to the end brings that row into view.
        int count = replies(1).size();
        waitUntil(() -> rv.getAdapter().getItemCount() == count);
        rv.scrollToPosition(count - 1);
        idle();
        View last = rv.getChildAt(rv.getChildCount() - 1);
        assertEquals("同感同感", text(last, R.id.content));
        assertEquals("连环画迷", text(last, R.id.to_username));
        assertEquals("我也是", text(last, R.id.reply_content));

        // Replying to the comment itself sends reply id 0 and the comment author's account id (2)
        // from the intent as the target.
        click(a.findViewById(R.id.detail_container));
        reply = assertStarted(CommentReplyActivity.class);
        assertEquals(0, reply.getIntExtra("extra_key_reply_id", -1));
        assertEquals(2, reply.getIntExtra("extra_key_to_id", 0));
    }

    @Test
    public void linksOpenCommentsAndEmptyRepliesOpenComposerForOthers() {
        Ui.login("小小书", "admin123");
        CommentListActivity list = Ui.start(CommentListActivity.class, link("xxs://comment_list?topicId=1&topicType=1&topicTitle=三国演义"));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitUntil(() -> rows.getAdapter().getItemCount() == comments(1, 1).getList().size());
        assertEquals("查看原帖:三国演义", text(list, R.id.topic_title));

        // the comment (the first request) answers only after its empty replies have arrived
        TestScheduler later = new TestScheduler();
        int[] calls = {0};
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> calls[0]++ == 0 ? later : Schedulers.trampoline());
        CommentDetailActivity other;
        try {
            other = Ui.start(CommentDetailActivity.class, link("xxs://comment_detail?commentId=2&replyId=0"));
        } finally {
            // Resetting the handler in finally stops later tests from picking up the stalled
            // scheduler.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        waitUntil(() -> other.findViewById(R.id.empty_container).getVisibility() == View.VISIBLE);
        // While the comment is still unknown, empty replies must not open a composer; once
        // triggerActions delivers it, the composer opens addressed to its author, id 3.
        assertNull(Ui.nextStarted());
        later.triggerActions();
        waitUntil(() -> text(other, R.id.time).length() > 0);
        assertEquals("画得真好", text(other, R.id.content));
        assertEquals("连环画迷", text(other, R.id.username));
        Intent reply = assertStarted(CommentReplyActivity.class);
        assertEquals(3, reply.getIntExtra("extra_key_to_id", 0));

        // Comment 3 belongs to the logged-in user, so its empty replies open no composer.
        CommentDetailActivity own = openDetail(link("xxs://comment_detail?commentId=3"));
        waitUntil(() -> own.findViewById(R.id.empty_container).getVisibility() == View.VISIBLE);
        assertNull(Ui.nextStarted());
    }

    @Test
    public void composerKeepsTopicDraftAndOpensAgreement() {
        Ui.login("读书人", "123456");
        CommentReplyActivity topic = Ui.start(CommentReplyActivity.class, intent(CommentReplyActivity.class)
                .putExtra("extra_key_topic_id", 4).putExtra("extra_key_topic_type", 1).putExtra("extra_key_draft", "岳飞"));
        EditText content = topic.findViewById(R.id.content);
        assertEquals("岳飞", content.getText().toString());
        assertTrue(topic.findViewById(R.id.send).isEnabled());
        content.setText("岳飞精忠报国");
        // A tap outside the card finishes with RESULT_DRAFT_SAVED and the edited text as the
        // draft.
        click(topic.findViewById(R.id.root_container));
        assertTrue(topic.isFinishing());
        assertEquals((int) CommentReplyActivity.RESULT_DRAFT_SAVED, shadowOf(topic).getResultCode());
        assertEquals("岳飞精忠报国", shadowOf(topic).getResultIntent().getStringExtra("extra_key_draft"));

        CommentReplyActivity reply = Ui.start(CommentReplyActivity.class, intent(CommentReplyActivity.class)
                .putExtra("extra_key_comment_id", 2).putExtra("extra_key_to_id", 3).putExtra("extra_key_to_username", "连环画迷"));
        click(reply.findViewById(R.id.agreement_link));
        assertEquals("https://app.example/agreement", assertStarted(WebActivity.class).getStringExtra("extra_key_url"));
        ((EditText) reply.findViewById(R.id.content)).setText("回复草稿");
        // Back in a reply composer finishes with no result intent, so the reply draft is not
        // passed back.
        reply.onBackPressed();
        assertTrue(reply.isFinishing());
        assertNull(shadowOf(reply).getResultIntent());
    }
}
