// Stand-in for Android-Image-Cropper's CropImageView, in its callers' API: a small working cropper (centred crop, scaled, written to a file).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the image and frames the part that will be cut: the largest centred rectangle of the
 * aspect ratio when the ratio is fixed, else the whole image.
 */
public class CropImageView extends ImageView {

    /**
     * The loaded image is at most this many pixels on its longer side.
     */
    private static final int MAX_LOAD_SIZE = 2048;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private boolean fixAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private Bitmap bitmap;
    private OnGetCroppedImageCompleteListener onGetCroppedImageCompleteListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        invalidate();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        invalidate();
    }

    public void setOnGetCroppedImageCompleteListener(OnGetCroppedImageCompleteListener listener) {
        onGetCroppedImageCompleteListener = listener;
    }

    /**
     * Decodes the image off the main thread and shows it.
     */
    public void setImageUriAsync(final Uri uri) {
        // A failed decode just shows no image, with no EXIF rotation and no completion callback;
        // the library rotates the image by its EXIF orientation and reports the load to its
        // OnSetImageUriCompleteListener.
        new Thread(() -> {
            final Bitmap loaded = load(uri);
            mainHandler.post(() -> {
                bitmap = loaded;
                setImageBitmap(loaded);
            });
        }).start();
    }

    /**
     * Cuts the framed part, scales it to fit reqWidth x reqHeight, writes it as a JPEG of at most
     * maxBytes (lowering the quality as needed) and calls the listener on the main thread.
     */
    public void getCroppedImageAsync(final int maxBytes, final int reqWidth, final int reqHeight) {
        final Bitmap source = bitmap;
        final File target = new File(getContext().getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        new Thread(() -> {
            File file = null;
            Exception error = null;
            try {
                if (source == null) {
                    throw new IOException("no image loaded");
                }
                // The crop is always the centred rectangle from cropRect, and this view handles no
                // touch; in the library the user moves and resizes the crop window.
                Rect crop = cropRect(source.getWidth(), source.getHeight());
                float scale = Math.min(1f, Math.min(reqWidth / (float) crop.width(), reqHeight / (float) crop.height()));
                int width = Math.max(1, Math.round(crop.width() * scale));
                int height = Math.max(1, Math.round(crop.height() * scale));
                Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                new Canvas(cropped).drawBitmap(source, crop, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
                file = write(cropped, target, maxBytes);
            } catch (Exception e) {
                error = e;
            }
            final File result = file;
            final Exception resultError = error;
            mainHandler.post(() -> {
                if (onGetCroppedImageCompleteListener != null) {
                    onGetCroppedImageCompleteListener.onGetCroppedImageComplete(CropImageView.this, result, resultError);
                }
            });
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getDrawable() == null) {
            return;
        }
        // the crop rectangle in view coordinates, with the rest shaded
        RectF shown = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        Rect crop = cropRect(bitmap.getWidth(), bitmap.getHeight());
        float scale = shown.width() / bitmap.getWidth();
        RectF frame = new RectF(shown.left + crop.left * scale, shown.top + crop.top * scale,
                shown.left + crop.right * scale, shown.top + crop.bottom * scale);
        canvas.drawRect(shown.left, shown.top, shown.right, frame.top, shadePaint);
        canvas.drawRect(shown.left, frame.bottom, shown.right, shown.bottom, shadePaint);
        canvas.drawRect(shown.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, shown.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    private Rect cropRect(int width, int height) {
        if (!fixAspectRatio || aspectRatioX <= 0 || aspectRatioY <= 0) {
            return new Rect(0, 0, width, height);
        }
        int cropWidth = width;
        int cropHeight = Math.round(width * aspectRatioY / (float) aspectRatioX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * aspectRatioX / (float) aspectRatioY);
        }
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        return new Rect(left, top, left + cropWidth, top + cropHeight);
    }

    private Bitmap load(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(uri, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_LOAD_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return decode(uri, options);
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
    }

    private static File write(Bitmap bitmap, File target, int maxBytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 95;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (maxBytes > 0 && out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try (FileOutputStream fos = new FileOutputStream(target)) {
            out.writeTo(fos);
        }
        return target;
    }

    public interface OnGetCroppedImageCompleteListener {
        /**
         * Either the written file or the error is set.
         */
        void onGetCroppedImageComplete(CropImageView view, File file, Exception error);
    }
}
