/*
 * Lets the user pick a publisher to associate with a book whose id arrives as an intent extra. The
 * list first shows recommended publishers, and a keyword search replaces it with results. An
 * add_pub_success RxBus event replaces it with the single publisher it carries. Tapping an item
 * opens a confirmation dialog whose OK calls relateBookToPublisher, and onBindSuccess then toasts
 * and slides the screen out. Every presenter callback, success or error, dismisses the loading
 * dialog its request opened.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.BasePresenter;
import app.presenter.PublisherSearchPresenter;
import app.ui.view.PublisherSearchView;
import app.ui.dialog.MessageDialogBuilder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.thread.EventThread;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Publisher;
import com.nortalin.leon.xxs.ui.itemview.SearchPubItemView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.List;

public class PubSearchActivity extends BaseBottomSlideActivity implements PublisherSearchView, ViewEventListener {

    EditText mSearchContentView;

    RecyclerView mRecyclerView;

    /**
     * 0 when the extra is absent; sent unchanged with each bind request.
     */
    private int bookId;

    private RecyclerMultiAdapter adapter;
    private PublisherSearchPresenter presenter;

    public static void start(Activity context, int bookId) {
        Intent intent = new Intent(context, PubSearchActivity.class);
        intent.putExtra("extra_key_book_id", bookId);
        // The screen slides in from the bottom while the caller fades out.
        ActivityUtils.startActivity(intent, R.anim.anim_slide_in_bottom, android.R.anim.fade_out);
    }

    @Override
    protected String getTopbarTitle() {
        return "关联出版社信息";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pub_search;
    }

    @Override
    protected void initParams() {
        super.initParams();
        bookId = getIntent().getIntExtra("extra_key_book_id", 0);
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoadingDialog();
        presenter.loadRecommendedPublishers();
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new PublisherSearchPresenter();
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
        // Paired with RxBus.get().unregister(this) in onDestroy, which runs before super.onDestroy().
        // This pairing is what lets the annotated method below receive events.
        com.hwangjr.rxbus.RxBus.get().register(this);

        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        adapter = SmartAdapter.empty()
                .map(Publisher.class, SearchPubItemView.class)
                .listener(this)
                .into(mRecyclerView);
    }

    @Override
    public void showError(Throwable throwable) {
        dismissLoadingDialog();
    }

    @Override
    public void showPublishers(List<Publisher> items) {
        dismissLoadingDialog();
        // The recommended list replaces whatever the adapter held.
        adapter.setItems(items);
    }

    @Override
    public void showSearchResults(List<Publisher> items) {
        dismissLoadingDialog();
        // An empty result still replaces the list, so old entries are cleared as well as the toast
        // being shown.
        if (items.size() == 0) {
            showLongToast("未找到相关信息");
        }
        adapter.setItems(items);
    }

    void clickAdd() {
        // No loading dialog is opened here, and the list stays as it is until an add_pub_success
        // event arrives.
        PubAddActivity.start(this);
    }

    void clickSearch() {
        String keyword = mSearchContentView.getText().toString();
        // Input that StringUtils.isEmpty rejects never reaches the presenter and opens no loading dialog.
        if (StringUtils.isEmpty(keyword)) {
            showLongToast("输入为空");
            return;
        }
        showLoadingDialog();
        presenter.searchPublishers(keyword);
    }

    /**
     * With cancelable and outside-touch cancel both off, back presses and outside taps leave the
     * dialog open. OK opens the loading dialog, sends the request, then closes the dialog.
     */
    private void showBindDialog(Publisher publisher) {
        MessageDialogBuilder builder = new MessageDialogBuilder(this);
        builder.setTitle("关联出版社信息");
        builder.setMessage("确定将连环画与该出版社信息相关联吗？");
        builder.setOkListener((dialog) -> {
            showLoadingDialog();
            // publisher is the tapped item captured by the lambda; bookId is this screen's extra.
            presenter.relateBookToPublisher(bookId, publisher.getId());
            dialog.dismiss();
        });
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.create().show();
    }

    @Override
    public void onBindSuccess() {
        dismissLoadingDialog();
        showLongToast("关联成功，等待审核");
        // The screen closes only after a successful bind. After onBindError the user stays and can
        // pick again.
        slideOut();
    }

    @Override
    public void onBindError(Throwable throwable) {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        com.hwangjr.rxbus.RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewEvent(int eventId, Object data, int position, View view) {
        // Only event id 6 opens the bind dialog. The cast holds because Publisher is the adapter's
        // only mapped type.
        if (eventId == 6) {
            Publisher item = (Publisher) data;
            showBindDialog(item);
        }
    }

    /**
     * Delivered on the main thread, as the annotation requests, so the adapter can be changed
     * directly. The list is cleared and left holding only the added publisher.
     */
    @Subscribe(tags = {@Tag("add_pub_success")}, thread = EventThread.MAIN_THREAD)
    public void onAddPubSuccess(Publisher result) {
        adapter.clearItems();
        adapter.addItem(result);
    }

    @Override
    public void onSearchError(Throwable throwable) {
        dismissLoadingDialog();
    }
}
