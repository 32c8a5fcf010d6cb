package com.brinofen.doloton.widget.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brinofen.doloton.R;

/**
 * The home banner: a swipeable pager of banner pages over a back image, which shows while there
 * are no pages.
 */
public class BannerView extends FrameLayout {

    private ImageView ivBack;
    private ViewPager viewPager;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivBack = new ImageView(context);
        ivBack.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivBack, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * "default" shows the default picture, another value the image at that URL, and null hides
     * the back image.
     */
    public void setIvBack(String url) {
        if (url == null) {
            ivBack.setVisibility(GONE);
            return;
        }
        ivBack.setVisibility(VISIBLE);
        if ("default".equals(url)) {
            ivBack.setImageResource(R.mipmap.icon_default_watch);
        } else {
            Glide.with(getContext()).load(url).into(ivBack);
        }
    }

    /**
     * What a tap on the back image does; null for nothing.
     */
    public void setBackListener(View.OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }

    public void setAdapter(BannerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }
}
