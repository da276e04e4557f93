// Stand-in for SimpleCropView's CropImageView (com.isseiaoki.simplecropview), not served here: shows an image and crops it to a frame the user can drag.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Completable;
import io.reactivex.Single;

public class CropImageView extends ImageView {

    /**
     * Only two of SimpleCropView's crop modes exist here; others such as FREE or CIRCLE are
     * absent.
     */
    public enum CropMode { FIT_IMAGE, SQUARE }

    private static final int MAX_SIDE = 2048;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint overlayPaint = new Paint();
    private final Paint framePaint = new Paint();
    private final RectF frame = new RectF(); // in bitmap pixels
    private CropMode cropMode = CropMode.FIT_IMAGE;
    private Bitmap bitmap;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        overlayPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    public LoadRequest load(Uri sourceUri) {
        return new LoadRequest(sourceUri);
    }

    /**
     * sourceUri is ignored, and the cut comes from the shown bitmap, which decode has sampled down
     * to at most 2048 pixels a side; SimpleCropView uses the source URI to crop from the original
     * image.
     */
    public CropRequest crop(Uri sourceUri) {
        return new CropRequest();
    }

    public SaveRequest save(Bitmap image) {
        return new SaveRequest(image);
    }

    private void resetFrame() {
        if (bitmap != null) {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            float side = Math.min(w, h);
            if (cropMode == CropMode.SQUARE) {
                frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
            } else {
                frame.set(0, 0, w, h);
            }
        }
        invalidate();
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap decoded;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
            throw new IOException("cannot decode image " + uri);
        }
        // drawable size = bitmap size, so the image matrix maps bitmap pixels to the view
        decoded.setDensity(Bitmap.DENSITY_NONE);
        return decoded;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF r = new RectF(frame);
        getImageMatrix().mapRect(r);
        r.offset(getPaddingLeft(), getPaddingTop());
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, r.top, overlayPaint);
        canvas.drawRect(0, r.bottom, w, h, overlayPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, overlayPaint);
        canvas.drawRect(r.right, r.top, w, r.bottom, overlayPaint);
        canvas.drawRect(r, framePaint);
    }

    // Dragging moves the frame over the image.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float[] values = new float[9];
            getImageMatrix().getValues(values);
            float scale = values[Matrix.MSCALE_X];
            float dx = (event.getX() - lastX) / scale;
            float dy = (event.getY() - lastY) / scale;
            dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, dx));
            dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, dy));
            frame.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    public class LoadRequest {
        private final Uri uri;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        // Decodes on the subscribing thread and shows the image on the main thread.
        public Completable executeAsCompletable() {
            return Completable.create(emitter -> {
                Bitmap decoded = decode(uri);
                mainHandler.post(() -> {
                    bitmap = decoded;
                    setImageBitmap(decoded);
                    resetFrame();
                    emitter.onComplete();
                });
            });
        }
    }

    public class CropRequest {

        public Single<Bitmap> executeAsSingle() {
            return Single.fromCallable(() -> Bitmap.createBitmap(bitmap, (int) frame.left, (int) frame.top,
                    (int) frame.width(), (int) frame.height()));
        }
    }

    public class SaveRequest {
        private final Bitmap image;

        SaveRequest(Bitmap image) {
            this.image = image;
        }

        // PNG for a .png address, JPEG otherwise.
        public Single<Uri> executeAsSingle(Uri saveUri) {
            return Single.fromCallable(() -> {
                String path = String.valueOf(saveUri.getPath()).toLowerCase();
                Bitmap.CompressFormat format = path.endsWith(".png")
                        ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                    // Quality is fixed at 100 and the format follows the address's extension,
                    // where SimpleCropView takes both from its compressFormat and compressQuality
                    // settings.
                    image.compress(format, 100, out);
                }
                return saveUri;
            });
        }
    }
}
