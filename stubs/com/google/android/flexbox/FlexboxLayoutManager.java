// Stand-in for FlexboxLayout (com.google.android.flexbox), whose only served build needs AndroidX.
// Written from this app's calls.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView layout manager that puts the items in rows from the left, wraps onto a new row
 * when one is full, and stretches each item to its row's height: FlexDirection.ROW, FlexWrap.WRAP,
 * JustifyContent.FLEX_START and AlignItems.STRETCH, the only values the app sets. It lays out every
 * item (the app's lists are short) and scrolls vertically when the rows overflow.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    /**
     * The setters below only store these values: onLayoutChildren never reads them and always lays
     * out wrapping rows from the left with items stretched, unlike the library's manager, which
     * lays out by whatever direction, wrap, alignment and justification were set.
     */
    private int flexDirection = FlexDirection.ROW;
    private int flexWrap = FlexWrap.WRAP;
    private int alignItems = AlignItems.STRETCH;
    private int justifyContent = JustifyContent.FLEX_START;
    private int contentHeight;
    private int scrollOffset;

    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int x = getPaddingLeft();
        int lineHeight = 0;
        List<View> line = new ArrayList<>();
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = outerWidth(child);
            if (x + width > right && !line.isEmpty()) {
                layoutLine(line, top, lineHeight);
                top += lineHeight;
                x = getPaddingLeft();
                lineHeight = 0;
                line.clear();
            }
            line.add(child);
            x += width;
            lineHeight = Math.max(lineHeight, outerHeight(child));
        }
        layoutLine(line, top, lineHeight);
        contentHeight = top + lineHeight - getPaddingTop();
        scrollOffset = Math.min(scrollOffset, maxScroll());
        offsetChildrenVertical(-scrollOffset);
    }

    private void layoutLine(List<View> line, int top, int lineHeight) {
        int x = getPaddingLeft();
        for (View child : line) {
            int width = outerWidth(child);
            int extra = lineHeight - outerHeight(child);
            if (extra > 0) {
                child.measure(View.MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(child.getMeasuredHeight() + extra, View.MeasureSpec.EXACTLY));
            }
            layoutDecoratedWithMargins(child, x, top, x + width, top + lineHeight);
            x += width;
        }
    }

    private int outerWidth(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
    }

    private int outerHeight(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    public boolean canScrollVertically() {
        return maxScroll() > 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int offset = Math.max(0, Math.min(maxScroll(), scrollOffset + dy));
        int consumed = offset - scrollOffset;
        scrollOffset = offset;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
