/*
 * Exposes typed references to the views of the activity_upload_specifications layout, plus static
 * factories that create or attach such a binding. The inflate overloads build a new tree from the
 * layout, and the bind overloads wrap an existing one. Each overload without a component fills in
 * DataBindingUtil's default component and forwards to its sibling. A subclass such as
 * ActivityUploadSpecificationsBindingImpl finds the nine views and passes them to the protected
 * constructor, which stores them in final fields.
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
import android.widget.TextView;

import com.brinofen.doloton.R;

public abstract class ActivityUploadSpecificationsBinding extends ViewDataBinding {
  /**
   * Fields are non-null and final, so callers can use them without checks once a binding exists,
   * but only for the tree they were found in.
   */
  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final RelativeLayout relEdit;

  @NonNull
  public final RelativeLayout relSpecifications;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final Button uploadSpecificationsBtnNext;

  @NonNull
  public final Button uploadSpecificationsBtnPrevious;

  /**
   * A RecyclerView shows no rows until the caller gives it a layout manager and an adapter, and
   * this class sets neither.
   */
  @NonNull
  public final RecyclerView uploadSpecificationsRecyclerView;

  @NonNull
  public final TextView uploadSpecificationsTvEdit;

  @NonNull
  public final TextView uploadTvTitle;

  /**
   * The argument order must match the field order below. A subclass that swaps two RelativeLayout
   * arguments would compile and store the wrong views.
   */
  protected ActivityUploadSpecificationsBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, LinearLayout linBottom, RelativeLayout relEdit,
      RelativeLayout relSpecifications, RelativeLayout relTitle,
      Button uploadSpecificationsBtnNext, Button uploadSpecificationsBtnPrevious,
      RecyclerView uploadSpecificationsRecyclerView, TextView uploadSpecificationsTvEdit,
      TextView uploadTvTitle) {
    // _localFieldCount tells the parent how many observed fields to track; the subclass shown
    // passes 0, so none are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.linBottom = linBottom;
    this.relEdit = relEdit;
    this.relSpecifications = relSpecifications;
    this.relTitle = relTitle;
    this.uploadSpecificationsBtnNext = uploadSpecificationsBtnNext;
    this.uploadSpecificationsBtnPrevious = uploadSpecificationsBtnPrevious;
    this.uploadSpecificationsRecyclerView = uploadSpecificationsRecyclerView;
    this.uploadSpecificationsTvEdit = uploadSpecificationsTvEdit;
    this.uploadTvTitle = uploadTvTitle;
  }

  @NonNull
  public static ActivityUploadSpecificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast from whatever DataBindingUtil builds for activity_upload_specifications.
   * root only supplies layout parameters unless attachToRoot is true.
   */
  @NonNull
  public static ActivityUploadSpecificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (ActivityUploadSpecificationsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_upload_specifications, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUploadSpecificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds a detached tree (null root, no attach), so the caller must place getRoot() in the
   * window or a parent itself.
   */
  @NonNull
  public static ActivityUploadSpecificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityUploadSpecificationsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_upload_specifications, null, false, component);
  }

  public static ActivityUploadSpecificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Goes through the parent's bind with this layout's id, so the view must be the root of a tree
   * inflated from activity_upload_specifications.
   */
  public static ActivityUploadSpecificationsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivityUploadSpecificationsBinding)bind(component, view, R.layout.activity_upload_specifications);
  }
}
