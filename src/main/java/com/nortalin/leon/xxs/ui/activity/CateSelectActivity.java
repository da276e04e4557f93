/*
 * Loads the categories through CategorySelectPresenter into a two-column grid and shows a
 * confirmation when one is tapped. After confirmation, it sends the book id and category id to the
 * presenter. Both requests show the loading dialog, and each presenter callback dismisses it. The
 * activity registers on MessageBus in initViews and unregisters in onDestroy, so those two calls
 * must stay paired.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.bus.MessageBus;
import app.presenter.BasePresenter;
import app.presenter.CategorySelectPresenter;
import app.ui.view.CategorySelectView;
import app.ui.decoration.SpacingItemDecoration;
import app.ui.dialog.MessageDialogBuilder;

import com.blankj.utilcode.util.ActivityUtils;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Category;
import com.nortalin.leon.xxs.ui.itemview.CateSelectItemView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.List;

/**
 * Picks a category for book bookId. On confirmation it calls relateBookToCategory, and on success the
 * screen slides out.
 */
public class CateSelectActivity extends BaseBottomSlideActivity implements CategorySelectView, ViewEventListener {
    RecyclerView mRecyclerView;

    private CategorySelectPresenter presenter;
    /**
     * This is 0 when the screen was started without the extra.
     */
    private int bookId;

    private RecyclerMultiAdapter adapter;

    private void setupRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(2, 1));
        adapter = SmartAdapter.empty()
                .map(Category.class, CateSelectItemView.class)
                .listener(this)
                .into(mRecyclerView);
    }

    /**
     * The screen uses the same bottom slide-in as the category list, and bookId is its only extra.
     */
    public static void start(Activity context, int bookId) {
        Intent starter = new Intent(context, CateSelectActivity.class);
        starter.putExtra("extra_key_book_id", bookId);
        ActivityUtils.startActivity(starter, R.anim.anim_slide_in_bottom,
                android.R.anim.fade_out);
    }

    private void showConfirmDialog(Category category) {
        MessageDialogBuilder builder = new MessageDialogBuilder(this);
        builder.setTitle("分类连环画");
        builder.setMessage("确定将连环画归到该类别吗？(请勿胡乱分类，违者封号)");
        // The loading dialog stays up until onBindSuccess or onBindError, while the confirm dialog
        // closes at once. The category captured here is the tapped item.
        builder.setOkListener(dialog -> {
            showLoadingDialog();
            presenter.relateBookToCategory(bookId, category.getId());
            dialog.dismiss();
        });
        // Neither back nor a touch outside the dialog dismisses it.
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.create().show();
    }

    @Override
    protected String getTopbarTitle() {
        return "点击选择类别";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cate_select;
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
        presenter.loadCategories();
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new CategorySelectPresenter();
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
        // This registration is undone in onDestroy. Moving one call without the other would leave
        // the activity registered after it is gone.
        MessageBus.getInstance().register(this);
        setupRecyclerView();
    }

    @Override
    public void showError(Throwable e) {
        dismissLoadingDialog();
    }

    @Override
    public void showCategories(List<Category> categories) {
        dismissLoadingDialog();
        // Each load replaces the list.
        adapter.setItems(categories);
    }

    void clickAdd(){
        // Opens a chat screen with fixed arguments, unrelated to any selected category.
        MyChatMessageActivity.start(this, 1, "客服助手");
    }

    @Override
    public void onBindSuccess() {
        dismissLoadingDialog();
        showLongToast("关联成功，等待审核");
        // The screen closes only on success. A failure leaves it open so that another category can
        // be tried.
        slideOut();
    }

    @Override
    public void onBindError(Throwable e) {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        MessageBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewEvent(int what, Object item, int position, View view) {
        // Only event code 9 opens the confirmation. The cast holds because only Category is mapped
        // in the adapter.
        if (what == 9) {
            showConfirmDialog((Category) item);
        }
    }
}
