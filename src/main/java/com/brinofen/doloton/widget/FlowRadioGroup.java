package com.brinofen.doloton.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.brinofen.doloton.widget.flowlayout.FlowLayout;

/**
 * A RadioGroup that lays its buttons out left to right and starts a new row when the next one does
 * not fit. Child margins are kept; layout_weight is not used.
 */
public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener((group, checkedId) -> listener.onCheckedChanged(this, checkedId));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = FlowLayout.measureRows(this, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        FlowLayout.layoutRows(this, r - l);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(FlowRadioGroup group, int checkedId);
    }
}
