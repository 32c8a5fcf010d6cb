package com.brinofen.doloton.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A guide line of even width drawn over a photo, from (leftX, topY) to (rightX, bottomY), with a
 * dot at its start. Added with default layout params it fills its parent from the top left, so the
 * coordinates are the parent's pixels.
 */
public class UniformLine extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int leftX;
    private final int topY;
    private final int rightX;
    private final int bottomY;

    public UniformLine(Context context, int leftX, int topY, int rightX, int bottomY) {
        super(context);
        this.leftX = leftX;
        this.topY = topY;
        this.rightX = rightX;
        this.bottomY = bottomY;
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        canvas.drawCircle(leftX, topY, 3 * density, paint);
        canvas.drawLine(leftX, topY, rightX, bottomY, paint);
    }
}
