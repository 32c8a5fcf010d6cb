/*
 * A TabLayout that paints a full-width grey strip along its bottom edge after the tabs are drawn.
 * The strip's thickness comes from a dimension resource and its colour from a colour resource,
 * both read once at construction.
 */
package com.brinofen.doloton.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.brinofen.doloton.R;
import com.brinofen.doloton.utils.LogUtil;

public class MyTabLayout extends TabLayout {
    private Paint mPaint;
    private int lineWidth;

    public MyTabLayout(Context context) {
        this(context, null);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(context, R.color.color_DDDDDD));
        // Pixel thickness of the strip; onDraw uses it to place the rectangle's top edge.
        lineWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_tab_line_height);
        LogUtil.d("strokeWidth ==> " + lineWidth);
        mPaint.setStrokeWidth(lineWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getMeasuredHeight();
        // With a height of 120 and lineWidth 2 this fills y from 118 to 120. It is drawn after
        // super, so it sits on top of the tab content.
        canvas.drawRect(0, h - lineWidth, getMeasuredWidth(), h, mPaint);
    }
}
