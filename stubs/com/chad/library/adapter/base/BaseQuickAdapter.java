// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves.
// Written from this app's calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list: each row is inflated from the layout and filled by convert.
 * This stand-in has no header views, so an adapter position is also the index in getData().
 * Expandable items (IExpandable) show their sub-items as rows right after them while expanded.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * The context of the RecyclerView, set when the first row is created.
     */
    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    /**
     * The live list (never null); changes to it show after a notify call.
     */
    @NonNull
    public List<T> getData() {
        return mData;
    }

    /**
     * Shows the given list itself (null means empty).
     */
    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
    }

    public int getHeaderLayoutCount() {
        return 0;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The row layout for a view type.
     */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        // Every adapter in the app uses BaseViewHolder itself as K.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, mData.get(position));
    }

    /**
     * Shows the sub-items of the expandable item at position. Returns how many rows were added
     * (0 when it is not expandable or already expanded).
     */
    public int expand(int position, boolean animate) {
        int count = expand(position);
        if (count > 0) {
            notifyItemRangeInserted(position + 1, count);
        }
        return count;
    }

    /**
     * Hides the sub-items (and theirs) of the expandable item at position. Returns how many rows
     * were removed.
     */
    public int collapse(int position, boolean animate) {
        int count = collapse(position);
        if (count > 0) {
            notifyItemRangeRemoved(position + 1, count);
        }
        return count;
    }

    /**
     * Expands the item at position and, below it, every expandable sub-item. Returns the rows added.
     */
    public int expandAll(int position, boolean animate, boolean notify) {
        int added = expand(position);
        int count = added;
        // Last sub-item first, so expanding one does not move the ones still to do.
        for (int i = position + added; i > position; i--) {
            count += expandAll(i, animate, false);
        }
        if (notify && count > 0) {
            notifyItemRangeInserted(position + 1, count);
        }
        return count;
    }

    public int expandAll(int position, boolean animate) {
        return expandAll(position, animate, true);
    }

    public void expandAll() {
        for (int i = mData.size() - 1; i >= 0; i--) {
            expandAll(i, false, false);
        }
        notifyDataSetChanged();
    }

    private IExpandable<?> getExpandable(int position) {
        if (position < 0 || position >= mData.size() || !(mData.get(position) instanceof IExpandable)) {
            return null;
        }
        return (IExpandable<?>) mData.get(position);
    }

    /**
     * Inserts the sub-items after position in the data, without notifying.
     */
    @SuppressWarnings("unchecked")
    private int expand(int position) {
        IExpandable<?> item = getExpandable(position);
        if (item == null || item.isExpanded()) {
            return 0;
        }
        item.setExpanded(true);
        List<?> subItems = item.getSubItems();
        if (subItems == null) {
            return 0;
        }
        mData.addAll(position + 1, (List<T>) subItems);
        return subItems.size();
    }

    /**
     * Removes the rows of the sub-items (collapsing them first) from the data, without notifying.
     */
    private int collapse(int position) {
        IExpandable<?> item = getExpandable(position);
        if (item == null || !item.isExpanded()) {
            return 0;
        }
        item.setExpanded(false);
        int count = 0;
        if (item.getSubItems() != null) {
            for (Object subItem : item.getSubItems()) {
                if (position + 1 >= mData.size() || mData.get(position + 1) != subItem) {
                    break;
                }
                count += collapse(position + 1) + 1;
                mData.remove(position + 1);
            }
        }
        return count;
    }
}
