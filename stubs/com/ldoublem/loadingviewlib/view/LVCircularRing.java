// Stand-in for LoadingView (com.ldoublem.loadingviewlib), which no registry serves.
// Written from this app's calls.
package com.ldoublem.loadingviewlib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring (view colour) with an arc (bar colour) that spins while animating.
 */
public class LVCircularRing extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int barColor = Color.WHITE;
    private int viewColor = Color.GRAY;
    private float startAngle;
    private ValueAnimator animator;

    public LVCircularRing(Context context) {
        this(context, null);
    }

    public LVCircularRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setBarColor(int color) {
        barColor = color;
        invalidate();
    }

    public void setViewColor(int color) {
        viewColor = color;
        invalidate();
    }

    public void startAnim() {
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        RectF oval = new RectF(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setStrokeWidth(stroke);
        paint.setColor(viewColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(barColor);
        canvas.drawArc(oval, startAngle, 90, false, paint);
    }
}
