/*
 * Asks CategoryListPresenter for the categories when data loads, and shows a loading dialog until
 * showCategories or showError answers. createPresenter attaches this activity as the presenter's
 * view. setupRecyclerView must run before results arrive, because showCategories writes into the
 * adapter that it creates. Item taps reach onViewEvent through the listener that is registered on
 * the adapter.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.BasePresenter;
import app.presenter.CategoryListPresenter;
import app.ui.view.CategoryListView;
import app.ui.decoration.SpacingItemDecoration;

import com.blankj.utilcode.util.ActivityUtils;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Category;
import com.nortalin.leon.xxs.ui.itemview.CateSelectItemView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.List;

/**
 * Shows all categories in a two-column grid. Tapping one opens CateBooksActivity for it, and
 * clickUncategorized opens it with no category.
 */
public class CateAllActivity extends BaseActivity implements CategoryListView, ViewEventListener {
    /**
     * Set by CateAllActivity_ViewBinding and null after unbind.
     */
    RecyclerView mRecyclerView;
    private CategoryListPresenter presenter;
    private RecyclerMultiAdapter adapter;

    private void setupRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(2, 1));
        // Each Category is drawn by CateSelectItemView, and listener(this) routes the item views'
        // events to onViewEvent.
        adapter = SmartAdapter.empty()
                .map(Category.class, CateSelectItemView.class)
                .listener(this)
                .into(mRecyclerView);
    }

    /**
     * The screen slides in from the bottom while the caller fades out.
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, CateAllActivity.class);
        ActivityUtils.startActivity(starter, R.anim.anim_slide_in_bottom,
                android.R.anim.fade_out);
    }

    @Override
    protected String getTopbarTitle() {
        return "类别";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cate_all;
    }

    @Override
    protected void initParams() {
        super.initParams();
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoadingDialog();
        presenter.loadCategories();
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new CategoryListPresenter();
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
        setupRecyclerView();
    }

    @Override
    public void showError(Throwable e) {
        // This only hides the loading dialog, so the grid keeps what it showed before, which is
        // nothing after a first failure.
        dismissLoadingDialog();
    }

    @Override
    public void showCategories(List<Category> categories) {
        dismissLoadingDialog();
        // setItems replaces the whole list, so a repeated load does not duplicate categories.
        adapter.setItems(categories);
    }

    void clickUncategorized() {
        // Passing null makes CateBooksActivity use its uncategorized title, hide the cover and
        // query with category id 0.
        CateBooksActivity.start(this, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewEvent(int what, Object item, int position, View view) {
        // Only event code 9 opens a category, and every other code is ignored. The cast holds
        // because the adapter maps only Category.
        if (what == 9) {
            CateBooksActivity.start(this, (Category) item);
        }
    }
}
