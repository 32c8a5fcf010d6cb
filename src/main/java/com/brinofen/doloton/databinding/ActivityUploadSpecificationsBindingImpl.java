/*
 * Creates the concrete binding for activity_upload_specifications. A static id table lets
 * mapBindings fill a 10-slot array in one walk of the tree, and the private constructor casts the
 * slots into the parent's view fields. A single long, mDirtyFlags, guarded by the object's lock,
 * tracks whether a binding pass is pending. invalidateAll and executeBindings set and clear it,
 * and no view is ever updated from data.
 */
package com.brinofen.doloton.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brinofen.doloton.R;

public class ActivityUploadSpecificationsBindingImpl extends ActivityUploadSpecificationsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 2 to 9 come from ids. Slot 0 is the root and slot 1 is relTitle, which are located by
    // tag instead.
    sViewsWithIds.put(R.id.rel_specifications, 2);
    sViewsWithIds.put(R.id.upload_tv_title, 3);
    sViewsWithIds.put(R.id.rel_edit, 4);
    sViewsWithIds.put(R.id.upload_specifications_tv_edit, 5);
    sViewsWithIds.put(R.id.upload_specifications_recyclerView, 6);
    sViewsWithIds.put(R.id.lin_bottom, 7);
    sViewsWithIds.put(R.id.upload_specifications_btn_previous, 8);
    sViewsWithIds.put(R.id.upload_specifications_btn_next, 9);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityUploadSpecificationsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 10 covers slots 0 through 9. Adding a view to the table with a higher slot
    // requires raising it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityUploadSpecificationsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the parent constructor: bindings[7] (lin_bottom) is first and becomes
    // linBottom, and bindings[1] becomes relTitle.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[8]
        , (android.support.v7.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Tags on the two tag-located views are cleared after lookup, and setRootTag links the root to
    // this binding so bind on that root can return it.
    this.mboundView0.setTag(null);
    this.relTitle.setTag(null);
    setRootTag(root);
    // Schedules the first pass right away, so the binding reports pending work until
    // executeBindings runs.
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
        // Any nonzero bit counts as pending, including the all-ones start value.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The lock makes the read and the reset one step with respect to invalidateAll on another
    // thread.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
}
