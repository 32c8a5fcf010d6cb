package com.brinofen.doloton.views.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a list of prebuilt fragments, one page per fragment, in list order.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mList;

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Only replaces the reference; set it before the adapter is given to the pager.
     */
    public void setList(List<Fragment> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instances. FragmentPagerAdapter asks for an item only when the
        // manager holds no fragment for that position.
        return mList.get(position);
    }
}
