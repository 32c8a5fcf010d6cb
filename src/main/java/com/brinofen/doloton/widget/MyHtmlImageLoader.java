/*
 * Supplies images to an HtmlText renderer. loadImage fetches each URL as a bitmap through Glide
 * and passes the bitmap to the renderer's callback, or null when the load fails. The placeholder
 * and the error image are the same icon. The reported maximum width is capped at the screen width.
 */
package com.brinofen.doloton.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brinofen.doloton.utils.DpUtils;

import me.wcy.htmltext.HtmlImageLoader;

public class MyHtmlImageLoader implements HtmlImageLoader {
    private Context context;
    private int maxWidth;
    private Bitmap resource;
    private Callback callback;

    public MyHtmlImageLoader(Context context, int maxWidth) {
        this.context = context;
        this.maxWidth = maxWidth;
    }

    /**
     * Also stores a bitmap and a callback; loadImage reports through the callback passed to it,
     * not through this stored one.
     */
    public MyHtmlImageLoader(Context context, int maxWidth, Bitmap resource, Callback callback) {
        this.context = context;
        this.maxWidth = maxWidth;
        this.resource = resource;
        this.callback = callback;
    }

    @Override
    public void loadImage(String url, Callback callback) {
        // DiskCacheStrategy.DATA caches the original downloaded bytes rather than the decoded,
        // resized result.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        callback.onLoadComplete(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // No bitmap: the error drawable is shown.
                        callback.onLoadComplete(null);
                    }
                });
    }

    @Override
    public Drawable getDefaultDrawable() {
        return ContextCompat.getDrawable(context, com.brinofen.doloton.R.mipmap.icon_default_watch);
    }

    @Override
    public Drawable getErrorDrawable() {
        return ContextCompat.getDrawable(context, com.brinofen.doloton.R.mipmap.icon_default_watch);
    }

    @Override
    public int getMaxWidth() {
        // Picks the smaller of maxWidth and the screen width: on a 1080 px screen, 1200 gives 1080
        // and 900 stays 900.
        return maxWidth >= DpUtils.getScreenWith(context) ? DpUtils.getScreenWith(context) : maxWidth;
    }

    @Override
    public boolean fitWidth() {
        return true;
    }

}
