/*
 * Measures and places children in wrapping rows through two static helpers, measureRows and
 * layoutRows. onMeasure and onLayout call them, and FlowRadioGroup reuses them for its own
 * children. measureRows must run first, because layoutRows uses each child's measured size and
 * repeats the same wrap test. Both cast child layout params to MarginLayoutParams, which the
 * layout-param overrides here guarantee for this class. getLabels reads LabelLayout children and
 * does not depend on layout.
 */
package com.brinofen.doloton.widget.flowlayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right and starts a new row when the next one does not fit.
 * Child margins are kept.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The texts of the LabelLayout children, in order, joined with ",". "" when there are none.
     */
    public String getLabels() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // Children of other types are skipped. GONE labels are still included, since
            // visibility is not checked.
            if (getChildAt(i) instanceof LabelLayout) {
                labels.add(((LabelLayout) getChildAt(i)).getText());
            }
        }
        return TextUtils.join(",", labels);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = measureRows(this, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutRows(this, r - l);
    }

    /**
     * Measures a group's children (with margin layout params) left to right in rows that wrap
     * when the next one does not fit, and gives the group's width and height for the specs.
     */
    public static int[] measureRows(ViewGroup group, int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = group.getPaddingLeft() + group.getPaddingRight();
        int verticalPadding = group.getPaddingTop() + group.getPaddingBottom();
        // With no width limit, every child stays in one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding;
        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Each child is measured against the group's full spec minus padding and its own
            // margins, so a match_parent child spans the content width.
            child.measure(getChildMeasureSpec(widthMeasureSpec, horizontalPadding + lp.leftMargin + lp.rightMargin, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, verticalPadding + lp.topMargin + lp.bottomMargin, lp.height));
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The rowWidth > 0 test keeps at least one child per row, so a child wider than
            // maxWidth sits alone on its row rather than leaving an empty row before it. Example:
            // with maxWidth 100 and widths 40, 40, 40, the rows are 80 and 40 wide, usedWidth is
            // 80, and totalHeight is the two row heights added together.
            if (rowWidth > 0 && rowWidth + childWidth > maxWidth) {
                usedWidth = Math.max(usedWidth, rowWidth);
                totalHeight += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
        }
        // Closes the last row, which the loop never flushes; with no visible children, both values
        // stay 0.
        usedWidth = Math.max(usedWidth, rowWidth);
        totalHeight += rowHeight;
        // resolveSize takes the spec size for EXACTLY, the smaller of the spec size and the wanted
        // size for AT_MOST, and the wanted size for UNSPECIFIED.
        return new int[]{resolveSize(usedWidth + horizontalPadding, widthMeasureSpec),
                resolveSize(totalHeight + verticalPadding, heightMeasureSpec)};
    }

    /** Lays a measured group's children out in the rows that measureRows made, in the given width. */
    public static void layoutRows(ViewGroup group, int width) {
        // The space left between both paddings equals maxWidth in measureRows when width is the
        // measured width.
        int maxRight = width - group.getPaddingRight();
        int x = group.getPaddingLeft();
        int y = group.getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Mirrors the rowWidth > 0 test of measureRows, so the rows here match the measured
            // ones.
            if (x > group.getPaddingLeft() && x + childWidth > maxRight) {
                x = group.getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            // Margins offset the child inside its slot, and the slot's advance adds both side
            // margins.
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other params makes the framework convert them through
        // generateLayoutParams(ViewGroup.LayoutParams), which keeps the casts above valid.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Lets children's XML layout_margin attributes be read.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
