/*
 * Drives the contribution flow against the test server: the reader account proposes a change to a
 * book, either its category or its publisher, and the approving account then rejects or agrees to
 * that change on ApproveListActivity. noPendingEdits rejects whatever is still pending on a book,
 * so that a new proposal is not refused as a duplicate. systemMessages collects the reader's
 * system messages so a rejection reason can be checked. Every login replaces the signed-in
 * session, so each ApiClient call acts as whoever signed in last.
 */
package com.nortalin.leon.xxs.ui.activity;

import static com.nortalin.leon.xxs.Ui.assertStarted;
import static com.nortalin.leon.xxs.Ui.click;
import static com.nortalin.leon.xxs.Ui.confirm;
import static com.nortalin.leon.xxs.Ui.drag;
import static com.nortalin.leon.xxs.Ui.find;
import static com.nortalin.leon.xxs.Ui.intent;
import static com.nortalin.leon.xxs.Ui.list;
import static com.nortalin.leon.xxs.Ui.row;
import static com.nortalin.leon.xxs.Ui.texts;
import static com.nortalin.leon.xxs.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;

import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.Ui;
import com.nortalin.leon.xxs.bean.dto.Approve;
import com.nortalin.leon.xxs.bean.dto.Message;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContributeTest {

    @After
    public void tearDown() {
        Ui.close();
    }

    /** Rejects what waits for approval on the book, then signs in the reader. */
    static void noPendingEdits(int bookId) {
        // Only the approving account can reject, so it signs in first. The rejection reason is
        // left empty because the point is only to clear the queue.
        Ui.login("小小书", "admin123");
        // blockingFirst waits for each call's first emission, so every rejection has finished
        // before the reader signs back in.
        for (Approve x : ApiClient.getInstance().getApproves().blockingFirst().getData()) {
            // Only approvals whose target id equals bookId are rejected; pending edits on other
            // books stay as they are.
            if (x.getTargetId() == bookId) ApiClient.getInstance().rejectApproval(x.getId(), "").blockingFirst();
        }
        Ui.login("读书人", "123456");
    }

    /**
     * Joins the contents of page 1 with no separator, so callers can only test it with contains,
     * and messages beyond the first page are never seen.
     */
    static String systemMessages() {
        StringBuilder sb = new StringBuilder();
        for (Message m : ApiClient.getInstance().getSystemMessages(1).blockingFirst().getData().getList()) sb.append(m.getContent());
        return sb.toString();
    }

    @Test
    public void categoryLinkIsRejectedWithAReason() {
        // Clearing book 8 first keeps a leftover pending category edit from turning this proposal
        // into the duplicate case shown in refusalsKeepTheScreenAndSayWhy.
        noPendingEdits(8);
        CateSelectActivity c = Ui.start(CateSelectActivity.class, intent(CateSelectActivity.class).putExtra("extra_key_book_id", 8));
        // The add button does not add a category. It opens a chat with friend id 1 under the
        // support-assistant name, which the next two asserts check.
        click(c.findViewById(R.id.add_btn));
        Intent chat = assertStarted(MyChatMessageActivity.class);
        assertEquals(1, chat.getIntExtra("extra_key_friend_id", 0));
        assertEquals("客服助手", chat.getStringExtra("extra_key_friend_username"));
        // Picking the fourth row (index 3) and confirming proposes the change that later appears
        // on the approval list as cateId going from 0 to 4.
        list(c, R.id.recycler_view, 4).getChildAt(3).performClick();
        confirm();
        assertEquals("关联成功，等待审核", toast());
        assertTrue(c.isFinishing());

        Ui.login("小小书", "admin123");
        // failNext makes the first approval-list request fail, so opening the screen shows the
        // generic error toast. Dragging the refresh view down then loads the list again.
        Ui.server().failNext("my/op/approve");
        ApproveListActivity a = Ui.start(ApproveListActivity.class);
        assertEquals("很抱歉，应用发生异常错误", toast());
        drag(a.findViewById(R.id.refresh_view), 200);
        Ui.waitUntil(() -> row(a, "cateId字段从0修改为4") != null);
        click(row(a, "cateId字段从0修改为4").findViewById(R.id.reject_btn));
        Dialog d = ShadowDialog.getLatestDialog();
        // Submitting the reject dialog with no reason is refused with a toast, and the dialog
        // stays open for a reason to be typed.
        find(d.getWindow().getDecorView(), "提交").performClick();
        assertEquals("没有输入内容", toast());
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.qmui_dialog_edit_input)).setText("分类不对");
        find(d.getWindow().getDecorView(), "提交").performClick();
        // Once rejected, the row leaves the list and book 8 still has no category, so a rejected
        // edit never reaches the book.
        Ui.waitUntil(() -> row(a, "cateId字段从0修改为4") == null);
        assertNull(ApiClient.getInstance().getBookDetail(8).blockingFirst().getData().getCategory());

        Ui.login("读书人", "123456");
        // The reason typed in the dialog reaches the reader inside a system message.
        assertTrue(systemMessages().contains("未通过审核：分类不对"));
    }

    @Test
    public void refusalsKeepTheScreenAndSayWhy() {
        Ui.login("读书人", "123456");
        // Relating book 8 to category 1 through the API leaves that edit pending, so picking the
        // second row proposes the same change again and gets the duplicate toast.
        ApiClient.getInstance().relateBookToCategory(8, 1).blockingFirst();
        CateSelectActivity c = Ui.start(CateSelectActivity.class, intent(CateSelectActivity.class).putExtra("extra_key_book_id", 8));
        list(c, R.id.recycler_view, 4).getChildAt(1).performClick();
        confirm();
        assertEquals("已有相同的修改在审核中", toast());
        // A refused proposal keeps the screen open, unlike a successful one.
        assertFalse(c.isFinishing());
    }

    @Test
    public void newPublisherIsApprovedAndPublisherLinkOpensBoth() {
        noPendingEdits(5);
        PubSearchActivity s = Ui.start(PubSearchActivity.class, intent(PubSearchActivity.class).putExtra("extra_key_book_id", 5));
        // Before any search, the list is expected to show every recommended publisher the server
        // returns.
        list(s, R.id.recycler_view, ApiClient.getInstance().getRecommendedPublishers().blockingFirst().getData().size());
        // An empty search is refused, a search with no match empties the list, and the partial
        // name 江南 finds the full publisher name.
        click(s.findViewById(R.id.search_btn));
        assertEquals("输入为空", toast());
        ((EditText) s.findViewById(R.id.search_content)).setText("不存在的社");
        click(s.findViewById(R.id.search_btn));
        assertEquals("未找到相关信息", toast());
        assertEquals(0, list(s, R.id.recycler_view, 0).getChildCount());
        ((EditText) s.findViewById(R.id.search_content)).setText("江南");
        click(s.findViewById(R.id.search_btn));
        assertTrue(texts(list(s, R.id.recycler_view, 1)).contains("江南连环画出版社"));

        click(s.findViewById(R.id.add_btn));
        // The add button only records an intent, so PubAddActivity is started from that intent to
        // drive it.
        PubAddActivity p = Ui.start(PubAddActivity.class, assertStarted(PubAddActivity.class));
        click(p.findViewById(R.id.add_publisher_right_ok_button));
        assertEquals("您输入的名称为空", toast());
        ((EditText) p.findViewById(R.id.pub_name)).setText("人民美术出版社");
        ((EditText) p.findViewById(R.id.pub_cover)).setText("https://img.example/rm.png");
        ((EditText) p.findViewById(R.id.pub_desc)).setText("连环画名家云集");
        // The Baidu button opens WebActivity on a search URL built from the URL-encoded name.
        // check_image opens the typed cover URL unchanged.
        click(p.findViewById(R.id.baidu));
        assertEquals("https://www.baidu.com/s?word=" + Uri.encode("人民美术出版社"), assertStarted(WebActivity.class).getStringExtra("extra_key_url"));
        click(p.findViewById(R.id.check_image));
        assertEquals("https://img.example/rm.png", assertStarted(WebActivity.class).getStringExtra("extra_key_url"));
        // A new publisher is only queued for approval, yet the search screen lists it afterwards,
        // so the book can be linked to it at once.
        click(p.findViewById(R.id.add_publisher_right_ok_button));
        assertEquals("添加成功,等待审核", toast());
        assertTrue(p.isFinishing());
        RecyclerView rv = s.findViewById(R.id.recycler_view);
        Ui.waitUntil(() -> texts(rv).contains("人民美术出版社"));
        list(s, R.id.recycler_view, 1).getChildAt(0).performClick();
        confirm();
        assertEquals("关联成功，等待审核", toast());
        assertTrue(s.isFinishing());

        Ui.login("小小书", "admin123");
        ApproveListActivity a = Ui.start(ApproveListActivity.class);
        // Two edits are now pending. The publisher row is found by its publisher-information text,
        // and the link row by the pubId prefix alone, because the new id is not known in advance.
        Ui.waitUntil(() -> row(a, "出版社信息") != null);
        View link = row(a, "pubId字段从0修改为");
        // On the link row, detail_btn opens book 5 and update_detail_btn opens the proposed
        // publisher. Its id is captured and compared with what the publisher row's own detail
        // button opens.
        click(link.findViewById(R.id.detail_btn));
        assertEquals(5, assertStarted(BookDetailActivity.class).getIntExtra("extra_key_id", 0));
        click(link.findViewById(R.id.update_detail_btn));
        int pubId = assertStarted(PubDetailActivity.class).getIntExtra("extra_key_id", 0);
        click(row(a, "出版社信息").findViewById(R.id.detail_btn));
        PubDetailActivity d = Ui.start(PubDetailActivity.class, assertStarted(PubDetailActivity.class));
        assertEquals(pubId, d.getIntent().getIntExtra("extra_key_id", 0));
        Ui.waitUntil(() -> texts(d.findViewById(R.id.desc)).equals("连环画名家云集|"));
        // the link waits for its publisher
        click(link.findViewById(R.id.agree_btn));
        // Agreeing to the link first is refused with the publisher-does-not-exist toast.
        assertEquals("出版社不存在", toast());
        // Approving the publisher makes it searchable. The test waits for exactly one match and
        // for its row to leave the list before it agrees to the link.
        click(row(a, "出版社信息").findViewById(R.id.agree_btn));
        Ui.waitUntil(() -> ApiClient.getInstance().searchPublishers("人民美术").blockingFirst().getData().size() == 1);
        Ui.waitUntil(() -> row(a, "出版社信息") == null);
        click(row(a, "pubId字段从0修改为").findViewById(R.id.agree_btn));
        Ui.waitUntil(() -> row(a, "pubId字段从0修改为") == null);
        // Only after both approvals does book 5 carry the new publisher's name.
        assertEquals("人民美术出版社", ApiClient.getInstance().getBookDetail(5).blockingFirst().getData().getPublisher().getName());
    }
}
