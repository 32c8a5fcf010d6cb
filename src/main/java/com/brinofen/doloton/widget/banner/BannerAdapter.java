/*
 * Serves a PagerAdapter with one ImageView per banner. instantiateItem builds the view, loads its
 * URL with Glide, adds it to the container and returns the view itself as the page key, which
 * isViewFromObject and destroyItem rely on. setData replaces the list and notifies the pager.
 */
package com.brinofen.doloton.widget.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brinofen.doloton.bean.resp.BannerResp;

import java.util.List;

/**
 * One page per banner, showing its image.
 */
public class BannerAdapter extends PagerAdapter {

    private Context context;
    private List<BannerResp.ListBean> list;

    public BannerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows the given banners; null shows none.
     */
    public void setData(List<BannerResp.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // This holds because the key returned by instantiateItem is the page view.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(list.get(position).getUrl()).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the view pairs with the addView in instantiateItem; without it, dropped pages
        // would stay in the container.
        container.removeView((View) object);
    }
}
