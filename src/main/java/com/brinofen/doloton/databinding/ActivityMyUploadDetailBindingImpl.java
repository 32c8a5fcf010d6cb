/*
 * Fills ActivityMyUploadDetailBinding's view fields for the upload-detail layout and otherwise
 * does no binding work. It declares no variables and observes no fields, and its executeBindings
 * only clears the dirty bits. mapBindings walks the layout once, putting the root in slot 0 and
 * each view listed in sViewsWithIds in its numbered slot. The private constructor then hands those
 * slots to the base class in its parameter order.
 */
package com.brinofen.doloton.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brinofen.doloton.R;

public class ActivityMyUploadDetailBindingImpl extends ActivityMyUploadDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 1 to 16; slot 0 is the root, kept in mboundView0.
        sViewsWithIds.put(R.id.watch_detail_scrollview, 1);
        sViewsWithIds.put(R.id.tv_basic_params, 2);
        sViewsWithIds.put(R.id.basic_rv_params, 3);
        sViewsWithIds.put(R.id.tv_params, 4);
        sViewsWithIds.put(R.id.params_rv_params, 5);
        sViewsWithIds.put(R.id.tv_price_params, 6);
        sViewsWithIds.put(R.id.price_rv_params, 7);
        sViewsWithIds.put(R.id.rel_labels, 8);
        sViewsWithIds.put(R.id.rel_labelInfo, 9);
        sViewsWithIds.put(R.id.tv_labels, 10);
        sViewsWithIds.put(R.id.upload_detail_flowLayout_labels, 11);
        sViewsWithIds.put(R.id.watch_detail_lin_imageGroup, 12);
        sViewsWithIds.put(R.id.tv_image, 13);
        sViewsWithIds.put(R.id.upload_rv_imageGroup, 14);
        sViewsWithIds.put(R.id.tv_describe, 15);
        sViewsWithIds.put(R.id.upload_webview_describe, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyUploadDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root plus the sixteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityMyUploadDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, as the layout has no variables. Each cast index must match the slot
        // set in sViewsWithIds; for example, basic_rv_params is slot 3 and becomes basicRvParams.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.brinofen.doloton.widget.flowlayout.FlowLayout) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.support.v4.widget.NestedScrollView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once it has been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since there is nothing to track per field; it only marks
                // a pass as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the bits makes hasPendingBindings false after the first pass; nothing is pushed
        // to the views.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
