package com.brinofen.doloton.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid for RecyclerViews of wrap_content height, e.g. inside a NestedScrollView. The grid
 * auto-measures (on by default in this RecyclerView version): measured without a height limit, it
 * lays out and measures every child, so the RecyclerView takes the full height of all its rows.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
