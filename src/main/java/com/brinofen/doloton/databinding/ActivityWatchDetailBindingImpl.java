/*
 * Binds the watch-detail activity layout by handing each id-tagged view to the base binding class,
 * with no data variables and no binding expressions. The static table maps each view id to a slot,
 * mapBindings fills a 28-slot array from the inflated root using it, and the private constructor
 * casts each slot to its view type in the order the base constructor expects. A single dirty-flag
 * word, guarded by the instance lock, tracks whether a rebind is pending: invalidateAll sets it
 * and executeBindings clears it without touching any view.
 */
package com.brinofen.doloton.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brinofen.doloton.R;

@SuppressWarnings("unchecked")
public class ActivityWatchDetailBindingImpl extends ActivityWatchDetailBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are tracked, so mapBindings gets null for them.
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array; slot 0 is kept for the
        // root, so the ids take slots 1 to 27, which is why the array size passed below is 28.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.watch_detail_scrollview, 1);
        sViewsWithIds.put(R.id.watch_detail_iv_image, 2);
        sViewsWithIds.put(R.id.watch_detail_tv_name, 3);
        sViewsWithIds.put(R.id.watch_detail_tv_officialPrice, 4);
        sViewsWithIds.put(R.id.watch_detail_tv_adjustment, 5);
        sViewsWithIds.put(R.id.rel_price, 6);
        sViewsWithIds.put(R.id.iv_secondHand, 7);
        sViewsWithIds.put(R.id.watch_detail_tv_secondHandPrice, 8);
        sViewsWithIds.put(R.id.watch_detail_rv_price, 9);
        sViewsWithIds.put(R.id.watch_detail_fl_params, 10);
        sViewsWithIds.put(R.id.rel_params, 11);
        sViewsWithIds.put(R.id.tv_paramsPrompt, 12);
        sViewsWithIds.put(R.id.watch_detail_rv_params, 13);
        sViewsWithIds.put(R.id.tv_describe, 14);
        sViewsWithIds.put(R.id.watch_detail_webview_describe, 15);
        sViewsWithIds.put(R.id.rel_labels, 16);
        sViewsWithIds.put(R.id.rel_labelInfo, 17);
        sViewsWithIds.put(R.id.tv_labels, 18);
        sViewsWithIds.put(R.id.watch_detail_flowLayout_labels, 19);
        sViewsWithIds.put(R.id.lin_prompt_ds, 20);
        sViewsWithIds.put(R.id.watch_detail_lin_imageGroup, 21);
        sViewsWithIds.put(R.id.watch_detail_rv_imageGroup, 22);
        sViewsWithIds.put(R.id.watch_detail_rel_titleBar, 23);
        sViewsWithIds.put(R.id.watch_detail_iv_back, 24);
        sViewsWithIds.put(R.id.watch_detail_tv_title, 25);
        sViewsWithIds.put(R.id.watch_detail_view_line, 26);
        sViewsWithIds.put(R.id.watch_detail_rv_imageGroupGuide, 27);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityWatchDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and puts each view whose id appears in
        // sViewsWithIds into that slot of a new 28-element array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityWatchDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding listens to; the views follow the
        // base constructor's parameter order, not slot order, so a slot index and its cast must
        // change together if the layout changes.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (com.brinofen.doloton.widget.flowlayout.FlowLayout) bindings[10]
            , (com.brinofen.doloton.widget.flowlayout.FlowLayout) bindings[19]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.support.v7.widget.RecyclerView) bindings[22]
            , (android.support.v7.widget.RecyclerView) bindings[27]
            , (android.support.v7.widget.RecyclerView) bindings[13]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.support.v4.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[15]
            );
        // Slot 0 holds the root RelativeLayout; its tag is cleared before setRootTag tags the root
        // with this binding.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier flags with bit 0, the only flag this binding defines.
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

    /**
     * The layout declares no variables, so every id gets true back and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so no field change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending flags under the same lock invalidateAll uses; with no
        // expressions to evaluate, that is all a rebind does.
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
