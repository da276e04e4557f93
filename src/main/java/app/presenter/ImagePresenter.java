package app.presenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.ui.view.ImageView2;

import c.a.d0.b_2;
import c.a.w.b.a_2;

import com.blankj.utilcode.util.q;
import com.isseiaoki.simplecropview.CropImageView;
import com.nortalin.leon.xxs.common.util.CachePaths;

import h.a.a.f_2;
import h.a.a.g_2;

import java.io.File;

public class ImagePresenter extends BasePresenter<ImageView2> {

    /**
     * Crops the image at resultUri, writes the bitmap to a new file named by
     * CachePaths.createDefaultFileName(), then compresses that file toward targetKb. Errors before
     * compression go to onImageError; compression reports through compressFile's own callbacks.
     */
    public void compressImage(Context context, CropImageView cropImageView, Uri resultUri, final int targetKb) {
        RequestHelper.subscribe(
                cropImageView
                        .a(resultUri)
                        .a()
                        .a(bitmap -> {
                            Uri outputUri = Uri.fromFile(new File(CachePaths.createDefaultFileName()));
                            return cropImageView.b(bitmap).a(outputUri);
                        })
                        .b(b_2.b())
                        .a(a_2.a())
                        .a(resultUri1 -> compressFile(context, q.a(resultUri1).getAbsolutePath(), targetKb),
                                e -> view.onImageError(e)));
    }

    public void compressFile(Context context, String path, int targetKb) {
        h.a.a.e_2.b_2 builder = h.a.a.e_2.c(context);
        builder.a(path);
        builder.a(targetKb);
        builder.b(CachePaths.getImagesDir());
        // GIF files are left uncompressed
        builder.a(new h.a.a.b_2() {
            @Override
            public boolean a(String path) {
                // Null or empty paths are left out of compression.
                if (TextUtils.isEmpty(path)) {
                    return false;
                }
                // Lower-casing makes the check case-insensitive, so "a.GIF" is skipped too.
                String low = path.toLowerCase();
                return !low.endsWith(".gif");
            }
        });
        builder.a(new g_2() {
            @Override
            public String a(String s) {
                // Output name is X_compress_<millis>.<ext>, with the extension taken from the
                // source path. For example, a.jpg at 1000 ms gives X_compress_1000.jpg. A path
                // with no dot makes lastIndexOf return -1, so the whole path becomes the
                // extension.
                return String.format("X_%s_%s.%s",
                        "compress",
                        System.currentTimeMillis(),
                        path.substring(path.lastIndexOf(".") + 1));
            }
        });
        builder.a(new f_2() {
            @Override
            public void onStart() {

            }

            @Override
            public void a(File file) {
                view.onImageCompressed(file.getAbsolutePath());
            }

            @Override
            public void a(Throwable e) {
                view.onImageError(e);
            }
        });
        builder.a();
    }

    public void cropImage(CropImageView cropImageView, Uri resultUri) {
        RequestHelper.subscribe(
                cropImageView
                        .c(resultUri)
                        .a()
                        .b(b_2.b())
                        .a(a_2.a())
                        .b(new c.a.z.a_2() {
                            @Override
                            public void run() {
                                // nothing to do on completion
                            }
                        }));
    }
}
