/*
 * Shows the image file passed in for cropping. When the top bar's confirm button is tapped,
 * ImagePresenter compresses the crop and the new file path is returned to the caller. initViews
 * uses cropType to pick the crop frame and the targetKb value, then hands the image to
 * presenter.cropImage. onCropSuccess or onCropError ends the loading dialog. The caller starts the
 * screen with request 111 and receives result code 222, with the path under
 * result_key_crop_image_path.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.presenter.BasePresenter;
import app.presenter.ImagePresenter;
import app.ui.view.CropView;

import com.blankj.utilcode.util.ActivityUtils;
import com.isseiaoki.simplecropview.CropImageView;
import com.nortalin.leon.xxs.R;

import java.io.File;

public class CropActivity extends BaseActivity implements CropView {

    CropImageView mCropImageView;

    private int cropType;
    private String imagePath;
    private Uri imageUri;
    private ImagePresenter presenter;

    /**
     * The size target passed to compressImage. It is 100 until initViews sets it from cropType.
     */
    private int targetKb = 100;

    public static void start(Activity context, String imagePath, int cropType) {
        Intent intent = new Intent(context, CropActivity.class);
        intent.putExtra("extra_key_image_path", imagePath);
        intent.putExtra("extra_key_crop_type", cropType);
        // The request code is 111. onCropSuccess answers it with result code 222.
        ActivityUtils.startActivityForResult(context, intent, 111);
    }

    @Override
    protected String getTopbarTitle() {
        return "裁剪";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    protected void initParams() {
        super.initParams();
        cropType = getIntent().getIntExtra("extra_key_crop_type", 0);
        imagePath = getIntent().getStringExtra("extra_key_image_path");
        // imagePath is read as a file path. The resulting file URI is used by both cropImage and
        // compressImage.
        imageUri = Uri.fromFile(new File(imagePath));
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ImagePresenter();
        presenter.attach(this);
        return presenter;
    }

    @Override
    protected void initTopbar() {
        super.initTopbar();

        mTopbar.setBackgroundAlpha(0);

        // targetKb is read when the button is tapped, so the value initViews picked from
        // cropType applies.
        mTopbar.addRightImageButton(R.drawable.ic_ok, R.id.crop_right_ok_button).setOnClickListener(v -> {
            showLoadingDialog("裁剪中...");
            presenter.compressImage(CropActivity.this, mCropImageView, imageUri, targetKb);
        });
    }

    @Override
    protected void initViews() {
        super.initViews();

        // cropType 1 gives a square crop with targetKb 80 and 2 a square crop with 100. Any other
        // value keeps the full image with 100.
        if (cropType == 1) {
            mCropImageView.setCropMode(CropImageView.CropMode.SQUARE);
            targetKb = 80;
        } else if (cropType == 2) {
            mCropImageView.setCropMode(CropImageView.CropMode.SQUARE);
            targetKb = 100;
        } else {
            mCropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
            targetKb = 100;
        }

        // The crop mode is set before the image is handed to the presenter.
        presenter.cropImage(mCropImageView, imageUri);
    }

    @Override
    public void onCropSuccess(String imagePath) {
        dismissLoadingDialog();
        Intent intent = new Intent();
        intent.putExtra("result_key_crop_image_path", imagePath);
        setResult(222, intent);
        finish();
    }

    @Override
    public void onCropError(Throwable error) {
        // After a failure the screen stays open, so the user can tap confirm again.
        dismissLoadingDialog();
        showLongToast("裁剪失败");
    }
}
