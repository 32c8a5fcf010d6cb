/*
 * Creates temporary JPEG files in an app folder on external storage, shrinks image files with the
 * Compressor library, mirrors drawable resources, and decodes raw bytes into memory-saving
 * bitmaps. getStorageDir supplies the folder that createImageFile writes into, and it creates the
 * folder on first use. The other methods do not depend on each other and share no state. The
 * decode path picks a downsampling factor from the byte length and the device's total RAM.
 */
package com.brinofen.doloton.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import com.brinofen.doloton.base.BaseActivity;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;

public class ImageUtils {
    public static final String IMAGE_DIR = "CTAutoImages";

    /**
     * Returns null when the temp file cannot be created, for example when the storage folder is
     * not writable, so callers must null-check. The millisecond timestamp prefix is extended with
     * a random part by createTempFile, so two calls in the same millisecond still get distinct
     * files.
     */
    public static File createImageFile() {
        String imageFileName = "TEMP_" + System.currentTimeMillis();
        File imageFile = null;
        try {
            imageFile = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    getStorageDir()      /* directory */
            );
            LogUtil.i(imageFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    public static File getStorageDir() {
        // The folder is always resolved against the external storage root, never app-private
        // storage. The mkdirs result is not checked, so the returned File may not exist.
        String imageDirStr = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + IMAGE_DIR;
        File imageDirFile = new File(imageDirStr);
        if (!imageDirFile.exists()) {
            imageDirFile.mkdirs();
        }
        return imageDirFile;
    }

    /**
     * Maps the EXIF orientation tag to a clockwise angle of 0, 90, 180 or 270. Mirrored or
     * transposed orientations, a missing tag and a read failure all yield 0.
     */
    private int getBitmapDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Returns null only when the input file does not exist. On an IOException from compression it
     * falls back to the original, uncompressed file, so the result is never null for an existing
     * file.
     */
    public static File compressImage(File file, Context context) {
        if (!file.exists()) {
            return null;
        }
        try {
            return new Compressor(context)
                    .setMaxHeight(680)
                    .setMaxWidth(480)
                    .setQuality(50)
                    .compressToFile(file);
        } catch (IOException e) {
            return file;
        }
    }

    public static Bitmap convertBitmap(Context context, int resourceId) {
        // A finishing BaseActivity gets null, so no bitmap is decoded for a screen that is being
        // torn down.
        if(context instanceof BaseActivity && ((BaseActivity)context).isFinishing()){
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            Matrix matrix = new Matrix();
            // Scaling x by -1 mirrors the image left to right, and createBitmap shifts the result
            // back into positive coordinates. Width and height stay the same.
            matrix.postScale(-1f, 1f);   //镜像水平翻转

            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        } else {
            return null;
        }
    }


    /**
     * @param bytes image
     * @return bitmap
     */
    public static Bitmap byteToBitmap(byte[] bytes) {
        if (bytes == null)
            return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // A sample size of n decodes about 1/n of the width and height. RGB_565 already halves
        // memory compared with ARGB_8888.
        double totalRamWithGB = DeviceUtils.getTotalRamWithGB();
        // 内存小于4GB时加大采样率
        double memory = 4 / totalRamWithGB;
        if (totalRamWithGB >= 4) {
            memory = 1;
        }

        // 压缩图片
        if (bytes.length > 3 * 1024 * 1024 * 2) {
            options.inSampleSize = (int) (memory * 8);
        } else if (bytes.length > 2 * 1024 * 1024 * 2) {
            options.inSampleSize = (int) (memory * 6);
        } else if (bytes.length > 1536 * 1024 * 2) {
            options.inSampleSize = (int) (memory * 5);
        } else if (bytes.length > 1280 * 1024 * 2) {
            options.inSampleSize = (int) (memory * 4);
        } else if (bytes.length > 1024 * 1024 * 2) {
            options.inSampleSize = (int) (memory * 3);
        } else if (bytes.length > 512 * 1024 * 2) {
            options.inSampleSize = (int) (memory * 3);
        } else if (bytes.length > 256 * 1024 * 2) {
            options.inSampleSize = (int) (memory * 2);
        } else {
            options.inSampleSize = 1;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        Bitmap bitmap = null;
        try {
            // An OutOfMemoryError during decoding returns null instead of crashing. The result can
            // also be null when the bytes are not a decodable image.
            SoftReference<Bitmap> soft = new SoftReference<Bitmap>(BitmapFactory.decodeStream(bais, null, options));
            bitmap = soft.get();
        } catch (OutOfMemoryError oom) {
            return null;
        }
        try {
            bais.close();
        } catch (Exception ignored) {
        }
        return bitmap;
    }

}
