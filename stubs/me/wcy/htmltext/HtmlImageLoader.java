// Stand-in for html-text (me.wcy.htmltext), which no registry serves.
// Written from this app's calls.
package me.wcy.htmltext;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Supplies the images of an HtmlText.
 */
public interface HtmlImageLoader {

    interface Callback {
        /**
         * The image at the asked url; null shows the error drawable.
         */
        void onLoadComplete(Bitmap bitmap);
    }

    /**
     * Loads the image at url and hands it to callback (at any time, on the main thread).
     */
    void loadImage(String url, Callback callback);

    /**
     * Shown until the image arrives.
     */
    Drawable getDefaultDrawable();

    Drawable getErrorDrawable();

    /**
     * The widest an image is shown, in pixels.
     */
    int getMaxWidth();

    /**
     * true: every image is scaled to getMaxWidth(); false: only wider ones are scaled down.
     */
    boolean fitWidth();
}
