package com.brinofen.doloton.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.glidetool.GlidePicture;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image loading through Glide. Watch pictures and brand logos are served AES-encrypted (the "AES"
 * methods); avatars are plain. A URL may be absolute or relative to the base_url setting.
 */
public class GlideUtil {

    private GlideUtil() {
    }

    /**
     * Result of loadAESImage.
     */
    public interface LoadImageResult {
        /**
         * @param file the downloaded, still encrypted file; a copy of its own for each call, so the
         *             caller may overwrite it, e.g. with the decrypted bytes
         */
        void onResourceReady(File file);

        void onLoadFailed();
    }

    /**
     * Shows the encrypted picture at url, decrypted, in the image view; an empty url clears the
     * view.
     *
     * @param options extra Glide options, or null for none
     */
    public static void loadAESImageIntoImageView(Context context, String url, ImageView imageView, RequestOptions options) {
        GlidePicture model = TextUtils.isEmpty(url) ? null : new GlidePicture(toUrl(context, url));
        RequestBuilder<Drawable> builder = Glide.with(context).load(model);
        if (options != null) {
            builder = builder.apply(options);
        }
        builder.into(imageView);
    }

    /**
     * Shows the avatar at url as a circle; with no url the view keeps what it shows.
     */
    public static void loadAvatar(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(imageView)
                .load(toUrl(imageView.getContext(), url))
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    /**
     * Downloads the encrypted picture at url through Glide and hands the file to result on the
     * main thread. The file is not decrypted: show it with new GlidePicture(file.getAbsolutePath())
     * or decode it with AesEcbHandler.
     */
    public static void loadAESImage(Context context, String url, LoadImageResult result) {
        Glide.with(context)
                .downloadOnly()
                .load(TextUtils.isEmpty(url) ? null : toUrl(context, url))
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        // Glide's disk cache keeps the downloaded file; the caller gets a copy so
                        // that writing to it leaves the cache as it is.
                        File copy;
                        try {
                            copy = copyToCache(context, resource);
                        } catch (IOException e) {
                            result.onLoadFailed();
                            return;
                        }
                        result.onResourceReady(copy);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        result.onLoadFailed();
                    }
                });
    }

    /**
     * A URL that names no scheme, such as "files/12/a.jpg", is taken as relative to base_url.
     */
    private static String toUrl(Context context, String url) {
        if (url.contains("://")) {
            return url;
        }
        String base = context.getString(R.string.base_url);
        if (base.endsWith("/") && url.startsWith("/")) {
            return base + url.substring(1);
        }
        return base.endsWith("/") || url.startsWith("/") ? base + url : base + "/" + url;
    }

    private static File copyToCache(Context context, File file) throws IOException {
        File dir = new File(context.getCacheDir(), "aes_image");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File copy = File.createTempFile("aes", ".jpg", dir);
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return copy;
    }
}
