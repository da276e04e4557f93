/*
 * Shows the message thread with one friend, loading it page by page through the presenter into a
 * list laid out in reverse, and sends new messages. start puts the friend's id and username into
 * the intent, initParams reads them back, and loadData then calls reload to fetch page 1. Each
 * pull asks for the next page until a result reports the last page. A first-page result replaces
 * the list and any other page is appended. A successful send clears the input and reloads from
 * page 1.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.BasePresenter;
import app.presenter.ChatMessagePresenter;
import app.ui.message.ChatMessageLayoutBuilder;
import app.ui.view.ChatMessageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Message;
import com.nortalin.leon.xxs.bean.dto.Page;
import com.nortalin.leon.xxs.ui.itemview.ChatFriendMessageItemView;
import com.nortalin.leon.xxs.ui.itemview.ChatMyMessageItemView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;

import java.util.List;

public class MyChatMessageActivity extends BaseActivity implements ChatMessageView {

    /**
     * A 1-based number for the page last requested; it goes up before a pull-to-load and goes back
     * down if that load fails.
     */
    private int page = 1;
    private boolean isLastPage = false;

    //目标好友的ID 和 username
    private int friendId;
    private String friendUsername;

    private ChatMessagePresenter presenter;

    private RecyclerMultiAdapter adapter;

    RecyclerView mRecyclerView;
    QMUIPullRefreshLayout mRefreshLayout;
    EditText mInputEditView;

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // A reversed layout draws item 0 at the bottom, so appended pages stack upward toward the
        // top, where the pull gesture starts.
        layoutManager.setReverseLayout(true);

        mRecyclerView.setLayoutManager(layoutManager);

        // Both item views are mapped to Message, and ChatMessageLayoutBuilder chooses which one
        // renders each item.
        adapter = SmartAdapter.empty()
                .map(Message.class, ChatMyMessageItemView.class)
                .map(Message.class, ChatFriendMessageItemView.class)
                .builder(new ChatMessageLayoutBuilder())
                .into(mRecyclerView);
    }

    private void initRefresh() {
        mRefreshLayout.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onMoveTarget(int distance) {

            }

            @Override
            public void onMoveRefreshView(int distance) {

            }

            @Override
            public void onRefresh() {
                // Example: page 1 loaded and was not the last page, so a pull sets page to 2 and
                // requests it; if that request fails, onLoadError sets page back to 1.
                if (!isLastPage) {
                    showLoadingDialog("加载中...");
                    page++;
                    presenter.loadMessages(page, friendId);
                } else {
                    showLongToast("没有啦,不要再扯啦~");
                    // No request is made here, so onRecordsLoaded will not end the pull indicator;
                    // it has to be ended now.
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * 重新加载第一页消息
     */
    private void reload() {
        showLoadingDialog("加载中...");
        // Both values are reset so that paging starts over from the first page.
        page = 1;
        isLastPage = false;
        presenter.loadMessages(page, friendId);
    }

    /**
     * The extra keys must match the ones initParams reads.
     */
    public static void start(Activity context, int friendId, String friendUsername) {
        Intent intent = new Intent(context, MyChatMessageActivity.class);
        intent.putExtra("extra_key_friend_id", friendId);
        intent.putExtra("extra_key_friend_username", friendUsername);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected String getTopbarTitle() {
        // If the username extra was missing, friendUsername is null and String.format prints
        // "null".
        return String.format("与%s的私信", friendUsername);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_chat_message;
    }

    @Override
    protected void initParams() {
        super.initParams();

        Intent i = getIntent();
        // Falls back to 0 when the extra is missing.
        friendId = i.getIntExtra("extra_key_friend_id", 0);
        friendUsername = getIntent().getStringExtra("extra_key_friend_username");

    }

    @Override
    protected void loadData() {
        super.loadData();
        reload();
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ChatMessagePresenter();
        presenter.attach(this);
        return presenter;
    }

    @Override
    protected void initTopbar() {
        super.initTopbar();
    }

    @Override
    protected void initViews() {
        super.initViews();

        initAdapter();
        initRefresh();
    }


    @Override
    public void onRecordsLoaded(Page<Message> data) {
        dismissLoadingDialog();
        // The loading dialog and the pull indicator are both ended, whichever one started this
        // load.
        mRefreshLayout.finishRefresh();

        //是否第一页
        boolean isFirst = data.isFirstPage();
        // A page marked as last stops further pulls from making requests.
        isLastPage = data.isLastPage();

        List<Message> list = data.getList();

        // A first page replaces the list, which is how a reload after sending shows the fresh
        // thread; later pages are added to it.
        if (isFirst) {
            adapter.setItems(list);
        } else {
            adapter.addItems(list);
        }
    }

    @Override
    public void onLoadError(Throwable error) {
        // Undoes the increment from onRefresh so the next pull retries the same page; page never
        // drops below 1.
        if (page > 1) page--;
        dismissLoadingDialog();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onSubmitError(Throwable error) {
        // The input is not cleared here, so the text is still there to send again.
        dismissLoadingDialog();
    }

    @Override
    public void onSubmitSuccess() {
        dismissLoadingDialog();

        // Reloading from page 1 brings in the message that was just sent.
        reload();

        mInputEditView.setText("");
    }

    void clickSend() {
        String content = mInputEditView.getText().toString();
        // StringUtils.isEmpty rejects only null or zero-length text, so input made only of spaces
        // is still sent.
        if (StringUtils.isEmpty(content)) {
            showLongToast("没有内容");
            return;
        }

        showLoadingDialog("发送...");
        presenter.sendMessage(friendId, content);
    }

}
