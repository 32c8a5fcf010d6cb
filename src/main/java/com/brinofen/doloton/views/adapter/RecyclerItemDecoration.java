package com.brinofen.doloton.views.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing in a grid: every item gets half the space on each side, so two neighbours are one
 * space apart and the outer edges get half of it.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public RecyclerItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = space / 2;
        outRect.set(half, half, space - half, space - half);
    }
}
