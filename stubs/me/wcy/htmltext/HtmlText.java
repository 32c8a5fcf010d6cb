// Stand-in for html-text (me.wcy.htmltext), which no registry serves.
// Written from this app's calls.
package me.wcy.htmltext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

/**
 * Renders HTML (android.text.Html) into a TextView; each img shows the loader's default drawable
 * until the loader hands over the image, then the text is laid out again.
 */
public class HtmlText {

    private final String html;
    private HtmlImageLoader imageLoader;

    private HtmlText(String html) {
        this.html = html;
    }

    public static HtmlText from(String html) {
        return new HtmlText(html);
    }

    public HtmlText setImageLoader(HtmlImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void into(final TextView textView) {
        Html.ImageGetter imageGetter = null;
        if (imageLoader != null) {
            imageGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    final ImageHolder holder = new ImageHolder();
                    holder.show(imageLoader.getDefaultDrawable());
                    imageLoader.loadImage(source, new HtmlImageLoader.Callback() {
                        @Override
                        public void onLoadComplete(Bitmap bitmap) {
                            holder.show(bitmap == null ? imageLoader.getErrorDrawable()
                                    : new BitmapDrawable(textView.getResources(), bitmap));
                            // Setting the text again measures the image spans anew.
                            textView.setText(textView.getText());
                        }
                    });
                    return holder;
                }
            };
        }
        textView.setText(Html.fromHtml(html, imageGetter, null));
    }

    /**
     * The drawable of an img span, whose image is swapped once loaded; sized by the loader's rules.
     */
    private class ImageHolder extends Drawable {
        private Drawable drawable;

        void show(Drawable image) {
            drawable = image;
            int width = 0;
            int height = 0;
            if (image != null && image.getIntrinsicWidth() > 0) {
                width = image.getIntrinsicWidth();
                height = image.getIntrinsicHeight();
                int maxWidth = imageLoader.getMaxWidth();
                if (imageLoader.fitWidth() || width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                image.setBounds(0, 0, width, height);
            }
            setBounds(0, 0, width, height);
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
