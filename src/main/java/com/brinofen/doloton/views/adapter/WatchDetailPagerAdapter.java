/*
 * Shows a fixed list of ImageViews as pages of a ViewPager, one page per view in list order.
 * instantiateItem attaches the view at the page index to the container and returns that view
 * itself as the page key. isViewFromObject matches the key by identity, and destroyItem detaches
 * the same view when the page leaves the pager's range.
 */
package com.brinofen.doloton.views.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brinofen.doloton.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WatchDetailPagerAdapter extends PagerAdapter {

    private BaseActivity context;
    private List<ImageView> imageViewList;
    private ArrayList<String> imageList;


    public WatchDetailPagerAdapter(BaseActivity context, List<ImageView> imageViewList) {
        // Keeps the caller's list itself, so after its size changes the caller must call
        // notifyDataSetChanged before the pager reads the count again.
        this.imageViewList = imageViewList;
    }


    @Override
    public int getCount() {
        if (imageViewList == null)
            return 0;
        else
            return imageViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(imageViewList.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can have only one parent, so this relies on destroyItem having removed the view
        // before the same page is instantiated again.
        container.addView(imageViewList.get(position));

        return imageViewList.get(position);
    }

}
