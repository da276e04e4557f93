/*
 * Shows one publisher's cover, name and description over a translucent window, loaded by id
 * through PublisherDetailPresenter. The id and approval flag come from intent extras and are
 * passed unchanged to loadPublisher. showPublisher stores the returned Publisher so the relative
 * button can open PubBooksActivity with it. PubDetailActivity_ViewBinding wires the close and
 * relative clicks to clickClose and clickRelative.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import app.presenter.BasePresenter;
import app.presenter.PublisherDetailPresenter;
import app.ui.view.PublisherDetailView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Publisher;
import com.nortalin.leon.xxs.common.session.ImageLoader;
import com.nortalin.leon.xxs.common.util.AppHelper;

public class PubDetailActivity extends BaseActivity implements PublisherDetailView {

    ImageView mImageView;

    QMUIRelativeLayout mRootContainer;
    QMUIRelativeLayout mBodyContainer;


    TextView mDescView;

    private PublisherDetailPresenter presenter;

    /**
     * 0 when the extra is absent.
     */
    private int publisherId;
    private boolean approved;
    /**
     * Null until showPublisher runs, and it stays null after a failed load. clickRelative does
     * nothing while it is null.
     */
    private Publisher publisher;

    public static void start(Context context, int publisherId, boolean approved) {
        Intent intent = new Intent(context, PubDetailActivity.class);
        intent.putExtra("extra_key_id", publisherId);
        intent.putExtra("extra_key_is_approve", approved);
        ActivityUtils.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pub_detail;
    }

    @Override
    protected void initParams() {
        super.initParams();
        publisherId = getIntent().getIntExtra("extra_key_id", 0);
        approved = getIntent().getBooleanExtra("extra_key_is_approve", false);
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoadingDialog();
        presenter.loadPublisher(publisherId, approved);
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new PublisherDetailPresenter();
        presenter.attach(this);
        return presenter;
    }

    @Override
    protected void initTopbar() {
        // This override does not call super.initTopbar. It only colors the bar and sets an initial
        // title, which showPublisher later replaces with the publisher's name.
        mTopbar.setBackgroundColor(ColorUtils.getColor(R.color.colorPrimaryDark));
        mTopbar.setTitle(getTopbarTitle()).setTextColor(ColorUtils.getColor(R.color.white));

    }

    @Override
    protected void initViews() {
        super.initViews();
        // The translucent window background lets the screen behind show around the bordered body
        // container.
        getWindow().setBackgroundDrawableResource(R.color.transparent_33);
        AppHelper.applyDefaultBorder(mBodyContainer);
    }

    void clickClose() {
        finish();
    }

    void clickRelative() {
        // A tap before the publisher has loaded is ignored.
        if (publisher != null) {
            PubBooksActivity.start(this, publisher);
        }
    }

    @Override
    public void showPublisher(Publisher publisher) {
        dismissLoadingDialog();
        this.publisher = publisher;
        ImageLoader.loadImage(this, publisher.getCover(), mImageView);
        mTopbar.setTitle(publisher.getName());
        mDescView.setText(publisher.getDesc());
    }

    @Override
    public void showError(Throwable throwable) {
        // Only the dialog is dismissed; the views keep their layout defaults and publisher stays
        // null.
        dismissLoadingDialog();
    }


}
