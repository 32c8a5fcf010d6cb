package com.brinofen.doloton.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: the items scroll vertically and the one between the two lines is selected.
 * Dragging or flinging settles on the nearest item; tapping an item above or below selects it.
 * The listener hears only the user's choices, not setSelectedIndex or setItems.
 */
public class LoopView2 extends View {

    /**
     * Scroll units per item, so the position survives text size and spacing changes.
     */
    private static final int UNIT = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;

    private List<String> items = new ArrayList<>();
    private int selectedIndex;
    /**
     * Position of the centre line, in items: 2.5 is halfway between the third and fourth item.
     */
    private float position;
    private float downY;
    private float lastY;
    private boolean dragging;

    private int offset = 1;
    private float lineSpaceMultiplier = 2f;
    private float textSize;
    private boolean cycleDisable = true;
    private boolean textSizeAutoFit;

    private OnItemSelectListener onItemSelectListener;

    public LoopView2(Context context) {
        this(context, null);
    }

    public LoopView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        setTextSize(18);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        setItems(items, 0);
    }

    /**
     * Replaces the items and selects selectIndex, clamped to the new list.
     */
    public void setItems(List<String> items, int selectIndex) {
        this.items = items == null ? new ArrayList<>() : items;
        requestLayout();
        setSelectedIndex(selectIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        scroller.forceFinished(true);
        position = selectedIndex;
        invalidate();
    }

    /**
     * The selected item, or "" while there are no items.
     */
    public String getSelectedLabel() {
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    /**
     * Items shown above and below the selected one when the height is not fixed by the layout.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
    }

    /**
     * Row height as a multiple of the text height.
     */
    public void setLineSpaceMultiplier(float lineSpaceMultiplier) {
        this.lineSpaceMultiplier = lineSpaceMultiplier;
        requestLayout();
        invalidate();
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float size) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        requestLayout();
        invalidate();
    }

    /**
     * true stops at the first and last item; false scrolls round from the last item to the first.
     */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    /**
     * true gives this wheel an equal share of a horizontal LinearLayout's width.
     */
    public void setUseWeight(boolean useWeight) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (useWeight && params instanceof LinearLayout.LayoutParams && getParent() instanceof LinearLayout
                && ((LinearLayout) getParent()).getOrientation() == LinearLayout.HORIZONTAL) {
            params.width = 0;
            ((LinearLayout.LayoutParams) params).weight = 1;
            setLayoutParams(params);
        }
    }

    /**
     * true shrinks an item's text that is wider than the wheel until it fits.
     */
    public void setTextSizeAutoFit(boolean textSizeAutoFit) {
        this.textSizeAutoFit = textSizeAutoFit;
        invalidate();
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    private float itemHeight() {
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return Math.max(fm.descent - fm.ascent, textSize) * lineSpaceMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        float maxTextWidth = 0;
        for (String item : items) {
            maxTextWidth = Math.max(maxTextWidth, paint.measureText(item));
        }
        int width = (int) maxTextWidth + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * (offset * 2 + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = items.size();
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(2);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        if (count == 0) return;

        int rowsEachSide = (int) Math.ceil(centerY / itemHeight) + 1;
        int first = (int) Math.floor(position) - rowsEachSide;
        for (int row = first; row <= first + rowsEachSide * 2 + 1; row++) {
            if (cycleDisable && (row < 0 || row >= count)) continue;
            String text = items.get(((row % count) + count) % count);
            float distance = Math.abs(row - position);
            float size = textSize;
            paint.setTextSize(size);
            if (textSizeAutoFit) {
                while (size > 1 && paint.measureText(text) > availableWidth) {
                    paint.setTextSize(--size);
                }
            }
            paint.setColor(distance < 0.5f ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0x99, 0x99, 0x99));
            paint.setAlpha((int) (255 * Math.max(0.3f, 1 - distance * 0.25f)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            float rowCenterY = centerY + (row - position) * itemHeight;
            canvas.drawText(text, centerX, rowCenterY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) return false;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A settle still under way ends at once on its row.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    position = scroller.getCurrY() / (float) UNIT;
                }
                downY = lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    position += (lastY - event.getY()) / itemHeight;
                    if (cycleDisable) {
                        position = Math.max(0, Math.min(position, items.size() - 1));
                    }
                    lastY = event.getY();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                float target;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    // A fling travels on for about a quarter of a second.
                    float travel = Math.abs(velocity) > minFlingVelocity ? -velocity * 0.25f / itemHeight : 0;
                    target = Math.round(position + travel);
                } else {
                    // A tap selects the row it hits.
                    target = Math.round(position + (event.getY() - getHeight() / 2f) / itemHeight);
                }
                settle((int) target);
                // fall through
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    /**
     * Selects the item at row (wrapped round when cycling), tells the listener if the selection
     * changed, and scrolls there.
     */
    private void settle(int row) {
        int count = items.size();
        int index = cycleDisable ? Math.max(0, Math.min(row, count - 1)) : ((row % count) + count) % count;
        if (cycleDisable) {
            row = index;
        } else {
            // Keep the position near the start of the list, so it never grows without bound.
            int turns = row - index;
            position -= turns;
            row -= turns;
        }
        scroller.startScroll(0, (int) (position * UNIT), 0, (int) ((row - position) * UNIT), 250);
        invalidate();
        boolean changed = index != selectedIndex;
        selectedIndex = index;
        if (changed && onItemSelectListener != null) {
            onItemSelectListener.onSelected(index, items.get(index));
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            position = scroller.getCurrY() / (float) UNIT;
            invalidate();
        }
    }

    public interface OnItemSelectListener {
        void onSelected(int index, String item);
    }
}
