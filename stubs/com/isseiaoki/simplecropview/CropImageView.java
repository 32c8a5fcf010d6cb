// Stand-in for SimpleCropView (com.isseiaoki.simplecropview), which no registry serves.
// Written from this app's calls.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows an image (fitted in the view) with a crop frame of the mode's ratio, as large as the image
 * allows and centred; a drag moves the frame. Without a mode the frame is the whole image. The
 * requests run at once, on the calling thread.
 */
public class CropImageView extends ImageView {

    /**
     * Only two of the library's crop modes; the library also has others such as FREE, FIT_IMAGE
     * and CIRCLE.
     */
    public enum CropMode {
        SQUARE, CUSTOM
    }

    private CropMode cropMode;
    private int ratioX = 1;
    private int ratioY = 1;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private Bitmap bitmap;
    /**
     * The frame in the loaded bitmap's pixels.
     */
    private final RectF frame = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public LoadRequest load(Uri sourceUri) {
        return new LoadRequest(sourceUri);
    }

    public CropRequest crop(Uri sourceUri) {
        return new CropRequest(sourceUri);
    }

    public SaveRequest save(Bitmap image) {
        return new SaveRequest(image);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    /**
     * The frame's width:height for CropMode.CUSTOM.
     */
    public void setCustomRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        resetFrame();
    }

    public void setCompressFormat(Bitmap.CompressFormat format) {
        compressFormat = format;
    }

    public class LoadRequest {
        private final Uri uri;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        public void execute(LoadCallback callback) {
            Bitmap loaded;
            try {
                loaded = decode(uri);
            } catch (IOException e) {
                callback.onError(e);
                return;
            }
            bitmap = loaded;
            // Unscaled, so the image matrix maps bitmap pixels (the frame's units) to the view.
            loaded.setDensity(Bitmap.DENSITY_NONE);
            setImageBitmap(loaded);
            resetFrame();
            callback.onSuccess();
        }
    }

    public class CropRequest {
        private final Uri uri;

        CropRequest(Uri uri) {
            this.uri = uri;
        }

        /**
         * Decodes the source again and cuts out the frame, scaled to the source's size.
         */
        public void execute(CropCallback callback) {
            Bitmap cropped;
            try {
                if (bitmap == null) {
                    throw new IllegalStateException("No image loaded");
                }
                Bitmap source = decode(uri);
                float sx = (float) source.getWidth() / bitmap.getWidth();
                float sy = (float) source.getHeight() / bitmap.getHeight();
                int left = Math.round(frame.left * sx);
                int top = Math.round(frame.top * sy);
                int width = Math.min(Math.round(frame.width() * sx), source.getWidth() - left);
                int height = Math.min(Math.round(frame.height() * sy), source.getHeight() - top);
                cropped = Bitmap.createBitmap(source, left, top, width, height);
            } catch (Exception e) {
                callback.onError(e);
                return;
            }
            callback.onSuccess(cropped);
        }
    }

    public class SaveRequest {
        private final Bitmap image;

        SaveRequest(Bitmap image) {
            this.image = image;
        }

        /**
         * Writes the image in the compress format to saveUri (a file: Uri gets its folders made).
         */
        public void execute(Uri saveUri, SaveCallback callback) {
            try (OutputStream out = openOutput(saveUri)) {
                if (!image.compress(compressFormat, 100, out)) {
                    throw new IOException("Cannot write " + saveUri);
                }
            } catch (IOException e) {
                callback.onError(e);
                return;
            }
            callback.onSuccess(saveUri);
        }
    }

    private Bitmap decode(Uri uri) throws IOException {
        try (InputStream in = ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                ? new FileInputStream(uri.getPath())
                : getContext().getContentResolver().openInputStream(uri)) {
            Bitmap decoded = BitmapFactory.decodeStream(in);
            if (decoded == null) {
                throw new IOException("Cannot decode " + uri);
            }
            return decoded;
        }
    }

    private OutputStream openOutput(Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            file.getParentFile().mkdirs();
            return new FileOutputStream(file);
        }
        return getContext().getContentResolver().openOutputStream(uri);
    }

    private void resetFrame() {
        if (bitmap == null) {
            return;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float rx = cropMode == CropMode.SQUARE ? 1 : cropMode == CropMode.CUSTOM ? ratioX : width;
        float ry = cropMode == CropMode.SQUARE ? 1 : cropMode == CropMode.CUSTOM ? ratioY : height;
        float scale = Math.min(width / rx, height / ry);
        frame.set((width - rx * scale) / 2, (height - ry * scale) / 2, (width + rx * scale) / 2, (height + ry * scale) / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF rect = new RectF(frame);
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        // Dim what lies outside the frame, then outline it.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), rect.top, paint);
        canvas.drawRect(0, rect.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, paint);
        canvas.drawRect(rect.right, rect.top, getWidth(), rect.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(rect, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // A drag only moves the frame; the library's view also lets the user resize it by its
        // corner handles, which this stub neither draws nor handles.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // View pixels to bitmap pixels, keeping the frame inside the image.
                float[] values = new float[9];
                getImageMatrix().getValues(values);
                float scale = values[Matrix.MSCALE_X];
                float dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, (event.getX() - lastX) / scale));
                float dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, (event.getY() - lastY) / scale));
                frame.offset(dx, dy);
                invalidate();
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
