/*
 * Gives typed, non-null references to the views of the activity_adjustment_image_gallery layout,
 * plus static factories that inflate or bind it through Android data binding. The short overloads
 * add the default DataBindingComponent and delegate to the longer ones. All of them reach
 * DataBindingUtil, which builds the concrete subclass. That subclass passes the looked-up views
 * into the protected constructor.
 */
package com.brinofen.doloton.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brinofen.doloton.R;

public abstract class ActivityAdjustmentImageGalleryBinding extends ViewDataBinding {
  @NonNull
  public final Button adjustmentImageGalleryBtnNext;

  @NonNull
  public final Button adjustmentImageGalleryBtnPrevious;

  /**
   * Typed as the support-library RecyclerView, so the adapter and layout manager set on it come
   * from android.support.v7 as well.
   */
  @NonNull
  public final RecyclerView adjustmentImageGalleryRecyclerView;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final RelativeLayout relImageGallery;

  @NonNull
  public final RelativeLayout relTitle;

  /**
   * Only the concrete subclass calls this, after finding each view. _localFieldCount, the number
   * of observable fields the layout watches, goes straight to ViewDataBinding.
   */
  protected ActivityAdjustmentImageGalleryBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, Button adjustmentImageGalleryBtnNext,
      Button adjustmentImageGalleryBtnPrevious, RecyclerView adjustmentImageGalleryRecyclerView,
      LinearLayout linBottom, RelativeLayout relImageGallery, RelativeLayout relTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adjustmentImageGalleryBtnNext = adjustmentImageGalleryBtnNext;
    this.adjustmentImageGalleryBtnPrevious = adjustmentImageGalleryBtnPrevious;
    this.adjustmentImageGalleryRecyclerView = adjustmentImageGalleryRecyclerView;
    this.linBottom = linBottom;
    this.relImageGallery = relImageGallery;
    this.relTitle = relTitle;
  }

  @NonNull
  public static ActivityAdjustmentImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAdjustmentImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true, the inflated root is added to root. When false, root only
    // supplies layout parameters, as with LayoutInflater.
    return DataBindingUtil.<ActivityAdjustmentImageGalleryBinding>inflate(inflater, R.layout.activity_adjustment_image_gallery, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAdjustmentImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAdjustmentImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent and no attachment, the root's layout_ attributes stay unresolved until the
    // view is added somewhere.
    return DataBindingUtil.<ActivityAdjustmentImageGalleryBinding>inflate(inflater, R.layout.activity_adjustment_image_gallery, null, false, bindingComponent);
  }

  public static ActivityAdjustmentImageGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAdjustmentImageGalleryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from activity_adjustment_image_gallery, since the cast assumes the
    // binding found for it is this type.
    return (ActivityAdjustmentImageGalleryBinding)bind(bindingComponent, view, R.layout.activity_adjustment_image_gallery);
  }
}
