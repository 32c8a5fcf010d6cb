/*
 * Ties the base info layout's views to typed fields. The public constructor maps the view tree
 * into a 16-slot array, and the private one casts the slots into the superclass fields, clears the
 * mapping tags and marks the binding dirty. Binding state is a single dirty word guarded by this
 * object's lock: invalidateAll sets it, executeBindings clears it and hasPendingBindings reports
 * it.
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
 * Binding for the base info layout. It stores no variables and observes no fields, so binding only
 * clears the dirty state.
 */
public class ActivityUploadBaseInfoBindingImpl extends ActivityUploadBaseInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 (root) and slot 1 (relTitle) have no entry and are located by tag while mapping.
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot index in the array that mapBindings fills. Slots 2 to 15 are found
        // by view id, so an id missing from the layout leaves its slot null.
        sViewsWithIds.put(R.id.rel_base_info, 2);
        sViewsWithIds.put(R.id.upload_tv_title, 3);
        sViewsWithIds.put(R.id.tv_brand, 4);
        sViewsWithIds.put(R.id.upload_base_info_rel_brand, 5);
        sViewsWithIds.put(R.id.upload_base_info_tv_brand, 6);
        sViewsWithIds.put(R.id.tv_series, 7);
        sViewsWithIds.put(R.id.upload_base_info_rel_series, 8);
        sViewsWithIds.put(R.id.upload_base_info_tv_series, 9);
        sViewsWithIds.put(R.id.lin_name, 10);
        sViewsWithIds.put(R.id.upload_base_info_lin_name, 11);
        sViewsWithIds.put(R.id.upload_base_info_et_name, 12);
        sViewsWithIds.put(R.id.tv_modelNumber, 13);
        sViewsWithIds.put(R.id.upload_base_info_et_mobileNumber, 14);
        sViewsWithIds.put(R.id.upload_base_info_btn_next, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityUploadBaseInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size, one slot for each index from 0 to 15 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityUploadBaseInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which matches onFieldChange handling none. Each
        // cast must match the view's type in the layout, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[15]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.relTitle.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view returns it.
        setRootTag(root);
        // Runs after the field initializer has set every bit. It narrows the flags to the single
        // bit this binding uses and requests a first pass.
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
        // Handles no variable ids: any id is accepted, nothing is stored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so an invalidateAll that arrives
            // after the clear sets them again. With no variables, there are no views to update
            // afterwards.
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
