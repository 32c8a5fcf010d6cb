package com.brinofen.doloton.widget.wheel;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import java.util.List;

/**
 * The older wheel picker's names over LoopView2. Indexes given to upDateData count the offset
 * rows above the first item, so getSeletedIndex() + offset keeps the same item selected.
 */
public class WheelView extends LoopView2 {

    private int offset = 1;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOffset(int offset) {
        this.offset = offset;
        super.setOffset(offset);
    }

    public String getSeletedItem() {
        return getSelectedLabel();
    }

    public int getSeletedIndex() {
        return getSelectedIndex();
    }

    public void setSeletion(int index) {
        setSelectedIndex(index);
    }

    /**
     * Replaces the items and selects the first.
     */
    public void upData(List<String> items) {
        setItems(items);
    }

    /**
     * Replaces the items and selects the one at index - offset, clamped to the new list.
     */
    public void upDateData(List<String> items, int index) {
        setItems(items, index - offset);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        setOnItemSelectListener(listener::onSelected);
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
