/*
 * Concrete binding for activity_adjustment_image_gallery. It looks up the views once, passes them
 * to the abstract parent, and keeps a one-flag dirty cycle even though the layout declares no
 * variables or expressions. invalidateAll sets the flag and requests a rebind. executeBindings
 * clears it, and hasPendingBindings reports true until then.
 */
package com.brinofen.doloton.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brinofen.doloton.R;

public class ActivityAdjustmentImageGalleryBindingImpl extends ActivityAdjustmentImageGalleryBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 0 and 1 hold the root and relTitle, which are found by tag, so the id-only views
        // start at slot 2.
        sViewsWithIds.put(R.id.rel_image_gallery, 2);
        sViewsWithIds.put(R.id.adjustment_image_gallery_recyclerView, 3);
        sViewsWithIds.put(R.id.lin_bottom, 4);
        sViewsWithIds.put(R.id.adjustment_image_gallery_btn_previous, 5);
        sViewsWithIds.put(R.id.adjustment_image_gallery_btn_next, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAdjustmentImageGalleryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 through 6, match the indexes used in the casts below. Adding a view to
        // the layout shifts both.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAdjustmentImageGalleryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the locating tags data binding set on these views, freeing the tag for other
        // use.
        this.mboundView0.setTag(null);
        this.relTitle.setTag(null);
        // Records this binding on the root so a later bind on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag. It keeps hasPendingBindings true until executeBindings
                // clears it.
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
        // No layout variables exist, so nothing is stored, while true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and reset under the lock so a concurrent invalidateAll is not lost.
        // The value read goes unused because nothing is evaluated.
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
