/*
 * Provides the concrete binding for activity_upload_image_photo. A static table numbers eleven
 * views that have ids, and the public constructor lets mapBindings gather them, plus the root and
 * relTitle, into a thirteen-slot array. The private constructor then casts each slot into the
 * matching parent field. With no variables or observable fields, the other methods only manage a
 * single dirty bit: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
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

public class ActivityUploadImagePhotoBindingImpl extends ActivityUploadImagePhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 2 to 12. Slots 0 and 1 are reserved for the root RelativeLayout and
        // relTitle, which the private constructor reads without a table entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rel_image_photo, 2);
        sViewsWithIds.put(R.id.rel_edit, 3);
        sViewsWithIds.put(R.id.rel_photo, 4);
        sViewsWithIds.put(R.id.upload_image_photo_tv_name, 5);
        sViewsWithIds.put(R.id.upload_image_photo_iv_takePhoto, 6);
        sViewsWithIds.put(R.id.upload_image_photo_recyclerView, 7);
        sViewsWithIds.put(R.id.upload_image_photo_btn_previousGroup, 8);
        sViewsWithIds.put(R.id.upload_image_photo_btn_nextGroup, 9);
        sViewsWithIds.put(R.id.lin_bottom, 10);
        sViewsWithIds.put(R.id.upload_image_photo_btn_previous, 11);
        sViewsWithIds.put(R.id.upload_image_photo_btn_next, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityUploadImagePhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 covers slots 0 through 12, one more than the largest number registered in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityUploadImagePhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order. For example, relPhoto is bindings[4] and
        // uploadImagePhotoBtnNextGroup is bindings[9], matching rel_photo and
        // upload_image_photo_btn_nextGroup in the table.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.relTitle.setTag(null);
        setRootTag(root);
        // Runs last, so the all-ones start value of mDirtyFlags is replaced by 0x1 and the first
        // rebind is requested only after every field is set.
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
            // Any nonzero value counts as pending, so both the all-ones start value and the 0x1
            // bit report true until executeBindings runs.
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
            // Reading and zeroing under the same lock that invalidateAll takes means no
            // invalidation can slip in between the two steps.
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
