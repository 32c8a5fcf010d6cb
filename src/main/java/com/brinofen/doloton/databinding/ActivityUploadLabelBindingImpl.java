/*
 * Provides the concrete binding for activity_upload_label. A static table numbers nine views that
 * have ids, mapBindings gathers them with the root and relTitle into an eleven-slot array, and the
 * private constructor casts each slot into the parent's fields, including the app's
 * NullMenuEditText and FlowLayout types. No variables or observable fields exist, so the remaining
 * methods only keep one dirty bit for rebinding.
 */
package com.brinofen.doloton.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.brinofen.doloton.R;

public class ActivityUploadLabelBindingImpl extends ActivityUploadLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids occupy slots 2 to 10. Slot 0 is the root RelativeLayout and slot 1 is relTitle, and
        // the private constructor reads both without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rel_label, 2);
        sViewsWithIds.put(R.id.upload_tv_title, 3);
        sViewsWithIds.put(R.id.rel_label_add, 4);
        sViewsWithIds.put(R.id.upload_label_et_label, 5);
        sViewsWithIds.put(R.id.upload_label_tv_add, 6);
        sViewsWithIds.put(R.id.upload_label_flowLayout, 7);
        sViewsWithIds.put(R.id.lin_bottom, 8);
        sViewsWithIds.put(R.id.upload_label_btn_previous, 9);
        sViewsWithIds.put(R.id.upload_label_btn_next, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityUploadLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 covers slots 0 through 10, one past the largest registered number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityUploadLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken in the parent's parameter order: relLabel is bindings[2] via rel_label,
        // and the NullMenuEditText is bindings[5] via upload_label_et_label. A slot holding
        // another view type makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (com.brinofen.doloton.widget.edittext.NullMenuEditText) bindings[5]
            , (com.brinofen.doloton.widget.flowlayout.FlowLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.relTitle.setTag(null);
        setRootTag(root);
        // Called last, so the first rebind request happens only after all fields and the root tag
        // are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags rather than ORing in, because 0x1 is the only dirty bit this
            // binding defines.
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
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields passed to the parent, there is no observed field
        // whose change could call for a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
