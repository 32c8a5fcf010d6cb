/*
 * Concrete binding for activity_adjustment_describe. It finds every view once through mapBindings
 * and hands them to the abstract parent. It keeps the data-binding dirty-flag cycle even though
 * the layout has no variables or expressions. invalidateAll marks the binding dirty and requests a
 * rebind, executeBindings later clears the flag, and hasPendingBindings reports whether that clear
 * has happened yet.
 */
package com.brinofen.doloton.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brinofen.doloton.R;

public class ActivityAdjustmentDescribeBindingImpl extends ActivityAdjustmentDescribeBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps each view that is found only by id to its slot in the bindings array. Slot 0 is the
        // root and slot 1 is relTitle, which mapBindings finds by tag, so these entries start at
        // 2.
        sViewsWithIds.put(R.id.rel_describe, 2);
        sViewsWithIds.put(R.id.adjustment_describe_lin, 3);
        sViewsWithIds.put(R.id.adjustment_describe_webview, 4);
        sViewsWithIds.put(R.id.lin_bottom, 5);
        sViewsWithIds.put(R.id.adjustment_describe_btn_previous, 6);
        sViewsWithIds.put(R.id.adjustment_describe_btn_complete, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAdjustmentDescribeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 covers slots 0 through 7. Adding a view to the layout shifts these indexes
        // and the casts below with them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAdjustmentDescribeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that data binding placed on these views to locate them, leaving the tag
        // free for other code.
        this.mboundView0.setTag(null);
        this.relTitle.setTag(null);
        // Stores this binding on the root, so later bind calls on the same view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists. Setting it makes hasPendingBindings return true until
                // executeBindings runs.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so nothing is stored, yet true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags under the lock keeps a concurrent invalidateAll from
        // being lost. The value read is not used, since there are no expressions to evaluate.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
