/*
 * A LinearLayout that inflates a fixed header layout into itself when it is constructed and adds
 * no other behaviour.
 */
package com.brinofen.doloton.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.brinofen.doloton.R;

public class WatchDetailImageGuideHeaderView extends LinearLayout {
    private Context mContext;

    public WatchDetailImageGuideHeaderView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public WatchDetailImageGuideHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public WatchDetailImageGuideHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // With this as the root, the inflated layout is attached as a child. Each constructor path
        // reaches this exactly once, since the two-argument constructor goes through the
        // three-argument one.
        inflate(getContext(), R.layout.view_watch_detail_image_guide_header, this);
    }
}
