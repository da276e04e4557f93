/*
 * Turns a picked image into a cropped and compressed file for the attached CropView. cropImage
 * only loads the source Uri into the CropImageView on an IO thread. compressImage crops and saves
 * on an IO thread, then, back on the main thread, passes the saved file's path to compressFile.
 * compressFile sets up the compression builder and reports the result path through onCropSuccess.
 * Each of the three error paths reports to onCropError, so the view cannot tell load, crop, save
 * and compression failures apart.
 */
package app.presenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.ui.view.CropView;

import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.blankj.utilcode.util.UriUtils;
import com.isseiaoki.simplecropview.CropImageView;
import com.nortalin.leon.xxs.common.util.CachePaths;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

import java.io.File;

public class ImagePresenter extends BasePresenter<CropView> {

    /**
     * Crops the image at resultUri, writes the bitmap to a new file named by
     * CachePaths.createDefaultFileName(), then compresses that file toward targetKb. Errors before
     * compression go to onCropError; compression reports through compressFile's own callbacks.
     */
    public void compressImage(Context context, CropImageView cropImageView, Uri resultUri, final int targetKb) {
        RequestHelper.subscribe(
                cropImageView
                        .crop(resultUri)
                        .executeAsSingle()
                        .flatMap(bitmap -> {
                            // The save runs inside flatMap, so it starts only after crop emits a
                            // bitmap. A crop failure skips the save and goes straight to
                            // onCropError.
                            Uri outputUri = Uri.fromFile(new File(CachePaths.createDefaultFileName()));
                            return cropImageView.save(bitmap).executeAsSingle(outputUri);
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(savedUri -> compressFile(context, UriUtils.uri2File(savedUri).getAbsolutePath(), targetKb),
                                e -> view.onCropError(e)));
    }

    public void compressFile(Context context, String path, int targetKb) {
        Luban.Builder builder = Luban.with(context);
        builder.load(path);
        // ignoreBy makes the builder skip compression for files below targetKb kilobytes. With
        // 200, for example, a 150 KB crop is not compressed.
        builder.ignoreBy(targetKb);
        builder.setTargetDir(CachePaths.getImagesDir());
        // GIF files are left uncompressed
        builder.filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // An empty path returns false, which leaves that input uncompressed instead of
                // failing in the extension check.
                if (TextUtils.isEmpty(path)) {
                    return false;
                }
                // Lower-casing makes the check case-insensitive, so "PIC.GIF" is skipped as well.
                String low = path.toLowerCase();
                return !low.endsWith(".gif");
            }
        });
        builder.setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String s) {
                // The extension comes from compressFile's path argument, not from s. For
                // "/a/pic.jpg" at 1234 ms the new name is "X_compress_1234.jpg".
                return String.format("X_%s_%s.%s",
                        "compress",
                        System.currentTimeMillis(),
                        path.substring(path.lastIndexOf(".") + 1));
            }
        });
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                view.onCropSuccess(file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                view.onCropError(e);
            }
        });
        // launch starts the work, and results reach the view only through the listener above. The
        // view callback can therefore arrive after compressFile has returned.
        builder.launch();
    }

    /**
     * Only loads resultUri into the widget so the user can choose a crop area. Nothing is
     * signalled on success; only load errors reach onCropError.
     */
    public void cropImage(CropImageView cropImageView, Uri resultUri) {
        RequestHelper.subscribe(
                cropImageView
                        .load(resultUri)
                        .executeAsCompletable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action() {
                            @Override
                            public void run() {
                                // nothing to do on completion
                            }
                        }, e -> view.onCropError(e)));
    }
}
