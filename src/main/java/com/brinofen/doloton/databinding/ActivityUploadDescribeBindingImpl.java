/*
 * Ties the describe layout's views to typed fields. The public constructor maps the view tree into
 * an 8-slot array, and the private one casts the slots into the superclass fields and clears the
 * mapping tags. Binding state is a single dirty word guarded by this object's lock, set by
 * invalidateAll and cleared by executeBindings.
 */
package com.brinofen.doloton.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.brinofen.doloton.R;

/**
 * Binding for the describe layout. It stores no variables and observes no fields, so binding only
 * clears the dirty state.
 */
public class ActivityUploadDescribeBindingImpl extends ActivityUploadDescribeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 (root) and slot 1 (relTitle) have no entry and are located by tag while mapping.
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot index in the mapped array. Slots 2 to 7 are found by view id, so an
        // id missing from the layout leaves its slot null.
        sViewsWithIds.put(R.id.rel_describe, 2);
        sViewsWithIds.put(R.id.upload_describe_lin, 3);
        sViewsWithIds.put(R.id.upload_describe_et, 4);
        sViewsWithIds.put(R.id.lin_bottom, 5);
        sViewsWithIds.put(R.id.upload_describe_btn_previous, 6);
        sViewsWithIds.put(R.id.upload_describe_btn_complete, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityUploadDescribeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size, one slot for each index from 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityUploadDescribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed, hence the 0. Each cast must match the view's type in the layout,
        // or construction throws a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.relTitle.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view finds it.
        setRootTag(root);
        // Runs after the initializer has set every flag bit. It narrows the flags to the one bit
        // used here and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Reads and clears the flags under the lock, so an invalidateAll that arrives after
            // the clear sets them again. There is nothing to apply to the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
