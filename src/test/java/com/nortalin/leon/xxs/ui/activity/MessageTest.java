/*
 * Tests the reader account's message screens. The conversation list leads to system messages and
 * chats, and both lists page on after a failed load. When signed out, the screens redirect to
 * login, and a chat screen loads older messages and sends new ones. Data is built through
 * ApiClient under whichever account is signed in and then compared with what the screens show.
 */
package com.nortalin.leon.xxs.ui.activity;

import static com.nortalin.leon.xxs.Ui.assertStarted;
import static com.nortalin.leon.xxs.Ui.click;
import static com.nortalin.leon.xxs.Ui.drag;
import static com.nortalin.leon.xxs.Ui.intent;
import static com.nortalin.leon.xxs.Ui.list;
import static com.nortalin.leon.xxs.Ui.row;
import static com.nortalin.leon.xxs.Ui.texts;
import static com.nortalin.leon.xxs.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;

import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.Ui;
import com.nortalin.leon.xxs.bean.dto.Message;
import com.nortalin.leon.xxs.bean.dto.MessageCount;
import com.nortalin.leon.xxs.bean.dto.Page;
import com.nortalin.leon.xxs.ui.itemview.ChatFriendMessageItemView;
import com.nortalin.leon.xxs.ui.itemview.ChatMyMessageItemView;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @After
    public void tearDown() {
        Ui.close();
    }

    @Test
    public void conversationsOpenSystemMessagesAndChats() {
        Ui.login("读书人", "123456");
        MyMessageActivity a = Ui.start(MyMessageActivity.class);
        // The conversation list loads asynchronously, so the test waits for the row before
        // clicking it.
        Ui.waitUntil(() -> row(a, "小小书") != null);
        click(row(a, "系统消息"));
        MySystemMessageActivity s = Ui.start(MySystemMessageActivity.class, assertStarted(MySystemMessageActivity.class));
        Page<Message> page = ApiClient.getInstance().getSystemMessages(1).blockingFirst().getData();
        // The system-message screen is expected to show the whole first page, including the first
        // message's text.
        assertTrue(texts(list(s, R.id.recycler_view, page.getList().size())).contains(page.getList().get(0).getContent()));
        click(row(a, "小小书"));
        Intent chat = assertStarted(MyChatMessageActivity.class);
        // The chat is opened for friend id 1 under the name shown on the row.
        assertEquals(1, chat.getIntExtra("extra_key_friend_id", 0));
        assertEquals("小小书", chat.getStringExtra("extra_key_friend_username"));

        // a page that failed to load is asked for again
        ContributeTest.noPendingEdits(8);
        ApiClient.getInstance().relateBookToCategory(8, 2).blockingFirst();
        ContributeTest.noPendingEdits(8);
        // Counts and notices are read before pageSize(1), so the expected second entries come from
        // the server's full first page.
        List<MessageCount> talks = ApiClient.getInstance().getMessageCounts(1).blockingFirst().getData().getList();
        List<Message> notices = ApiClient.getInstance().getSystemMessages(1).blockingFirst().getData().getList();
        Ui.server().pageSize(1);
        MyMessageActivity m = Ui.start(MyMessageActivity.class);
        list(m, R.id.recycler_view, 1);
        Ui.failedLoadMore(m.findViewById(R.id.refresh_view), "my/message/list");
        drag(m.findViewById(R.id.refresh_view), -200);
        assertTrue(texts(list(m, R.id.recycler_view, 2).getChildAt(1)).contains(talks.get(1).getUsername()));
        s = Ui.start(MySystemMessageActivity.class);
        list(s, R.id.recycler_view, 1);
        Ui.failedLoadMore(s.findViewById(R.id.refresh_view), "my/message/system");
        drag(s.findViewById(R.id.refresh_view), -200);
        assertTrue(texts(list(s, R.id.recycler_view, 2).getChildAt(1)).contains(notices.get(1).getContent()));

        Ui.logout();
        // Started while signed out, each screen's start method opens LoginActivity instead, with
        // next type 4 for conversations and 5 for system messages.
        MyMessageActivity.start(a);
        assertEquals(4, assertStarted(LoginActivity.class).getIntExtra("extra_key_next_type", 0));
        MySystemMessageActivity.start(a);
        assertEquals(5, assertStarted(LoginActivity.class).getIntExtra("extra_key_next_type", 0));
    }

    @Test
    public void chatPagesOlderMessagesAndSends() {
        Ui.login("读书人", "123456");
        // Five messages from the reader and one reply from the approving account make the reply
        // the newest message in this chat.
        for (int i = 0; i < 5; i++) ApiClient.getInstance().sendMessage(1, "旧消息" + i).blockingFirst();
        Ui.login("小小书", "admin123");
        ApiClient.getInstance().sendMessage(2, "在的").blockingFirst();
        Ui.login("读书人", "123456");
        MyChatMessageActivity c = Ui.start(MyChatMessageActivity.class,
                intent(MyChatMessageActivity.class).putExtra("extra_key_friend_id", 1).putExtra("extra_key_friend_username", "客服助手"));
        // older is the size of the list the API returns for getChatMessages(2, 1). The test uses
        // it to check the total once a pull loads earlier messages.
        int older = ApiClient.getInstance().getChatMessages(2, 1).blockingFirst().getData().getList().size();
        RecyclerView rv = list(c, R.id.recycler_view, 6);
        // Position 0 holds the newest message, which is the friend's reply.
        assertTrue(rv.findViewHolderForAdapterPosition(0).itemView instanceof ChatFriendMessageItemView);
        // The first pull fails with the generic error toast. The second pull loads the older
        // messages, so the list grows to 6 + older.
        Ui.server().failNext("my/message/chat");
        ((QMUIPullRefreshLayout) c.findViewById(R.id.refresh_layout)).setToRefreshDirectly();
        assertEquals("很抱歉，应用发生异常错误", toast());
        ((QMUIPullRefreshLayout) c.findViewById(R.id.refresh_layout)).setToRefreshDirectly();
        Ui.waitUntil(() -> rv.getAdapter().getItemCount() == 6 + older);

        // Sending with an empty input is refused with a toast.
        click(c.findViewById(R.id.send_btn));
        assertEquals("没有内容", toast());
        EditText input = c.findViewById(R.id.input_message);
        input.setText("你好");
        click(c.findViewById(R.id.send_btn));
        // After sending, the list drops back to six rows, with the reader's own message at
        // position 0, the friend's reply next, and the input cleared.
        Ui.waitUntil(() -> rv.getAdapter().getItemCount() == 6);
        list(c, R.id.recycler_view, 6);
        View mine = rv.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(mine instanceof ChatMyMessageItemView && texts(mine).contains("你好"));
        assertTrue(rv.findViewHolderForAdapterPosition(1).itemView instanceof ChatFriendMessageItemView);
        assertEquals("", input.getText().toString());
    }
}
