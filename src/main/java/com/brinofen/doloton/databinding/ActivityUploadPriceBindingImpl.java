/*
 * Builds the concrete binding for activity_upload_price. A static table maps view ids to slot
 * numbers, and the public constructor walks the view tree once to fill a 16-slot array. The
 * private constructor then casts each slot into the matching field of ActivityUploadPriceBinding.
 * mDirtyFlags records whether a binding pass is due: invalidateAll sets it and asks for a rebind,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view, since the
 * class handles no variables or observed fields.
 */
package com.brinofen.doloton.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brinofen.doloton.R;

public class ActivityUploadPriceBindingImpl extends ActivityUploadPriceBinding {

  /**
   * Null, so mapBindings resolves no included layouts for this tree.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to an index in the bindings array. Slots 0 and 1 have no id entry and are
    // filled from the root view and a tagged view instead.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rel_price, 2);
    sViewsWithIds.put(R.id.upload_tv_title, 3);
    sViewsWithIds.put(R.id.lin_official, 4);
    sViewsWithIds.put(R.id.upload_price_et_official, 5);
    sViewsWithIds.put(R.id.tv_official, 6);
    sViewsWithIds.put(R.id.tv_secondHand, 7);
    sViewsWithIds.put(R.id.upload_price_et_secondHand, 8);
    sViewsWithIds.put(R.id.tv_secondHandUnit, 9);
    sViewsWithIds.put(R.id.rel_edit, 10);
    sViewsWithIds.put(R.id.upload_price_tv_edit, 11);
    sViewsWithIds.put(R.id.upload_price_recyclerView, 12);
    sViewsWithIds.put(R.id.lin_bottom, 13);
    sViewsWithIds.put(R.id.upload_price_btn_previous, 14);
    sViewsWithIds.put(R.id.upload_price_btn_next, 15);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityUploadPriceBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is one more than the highest slot in use, 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivityUploadPriceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the parent constructor's parameter order, not slot order. For example,
    // lin_bottom sits in slot 13, so bindings[13] is the first view argument and becomes
    // linBottom.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.Button) bindings[15]
        , (android.widget.Button) bindings[14]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[8]
        , (android.support.v7.widget.RecyclerView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The root and relTitle were found through their tags, so those tags are cleared once found.
    // setRootTag then records this binding on the root, so a later bind on the same root finds it.
    this.mboundView0.setTag(null);
    this.relTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single bit 0x1 marks one full pass as pending. It replaces the all-ones start value.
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
    synchronized(this) {
        // Reading and zeroing under the same lock means a concurrent invalidateAll either lands
        // before this swap or stays pending for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
}
