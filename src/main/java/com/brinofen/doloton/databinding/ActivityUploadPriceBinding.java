/*
 * Holds typed, non-null references to the views of the activity_upload_price layout and offers
 * static entry points that produce a binding for it. The four inflate overloads build a new view
 * tree from that layout, while the two bind overloads wrap a tree that already exists. Every
 * overload without a component argument passes DataBindingUtil's default component and ends in one
 * that takes one. A subclass such as ActivityUploadPriceBindingImpl locates the views and hands
 * them to the protected constructor, after which the fields never change.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.doloton.R;

public abstract class ActivityUploadPriceBinding extends ViewDataBinding {
  /**
   * Every field is final and set once in the constructor, so each one stays tied to the views of a
   * single inflated tree, and holding the binding keeps those views reachable.
   */
  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final LinearLayout linOfficial;

  @NonNull
  public final RelativeLayout relEdit;

  @NonNull
  public final RelativeLayout relPrice;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final TextView tvOfficial;

  @NonNull
  public final TextView tvSecondHand;

  @NonNull
  public final TextView tvSecondHandUnit;

  @NonNull
  public final Button uploadPriceBtnNext;

  @NonNull
  public final Button uploadPriceBtnPrevious;

  /**
   * The two EditText fields are the only input widgets in this class, so any price the user types
   * has to be read from their text directly.
   */
  @NonNull
  public final EditText uploadPriceEtOfficial;

  @NonNull
  public final EditText uploadPriceEtSecondHand;

  @NonNull
  public final RecyclerView uploadPriceRecyclerView;

  @NonNull
  public final TextView uploadPriceTvEdit;

  @NonNull
  public final TextView uploadTvTitle;

  /**
   * _localFieldCount sizes the parent's table of observed fields, and the subclass shown passes 0.
   * The views must come in the declared order, because each argument is stored in the field with
   * the same name.
   */
  protected ActivityUploadPriceBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linBottom, LinearLayout linOfficial,
      RelativeLayout relEdit, RelativeLayout relPrice, RelativeLayout relTitle, TextView tvOfficial,
      TextView tvSecondHand, TextView tvSecondHandUnit, Button uploadPriceBtnNext,
      Button uploadPriceBtnPrevious, EditText uploadPriceEtOfficial,
      EditText uploadPriceEtSecondHand, RecyclerView uploadPriceRecyclerView,
      TextView uploadPriceTvEdit, TextView uploadTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linBottom = linBottom;
    this.linOfficial = linOfficial;
    this.relEdit = relEdit;
    this.relPrice = relPrice;
    this.relTitle = relTitle;
    this.tvOfficial = tvOfficial;
    this.tvSecondHand = tvSecondHand;
    this.tvSecondHandUnit = tvSecondHandUnit;
    this.uploadPriceBtnNext = uploadPriceBtnNext;
    this.uploadPriceBtnPrevious = uploadPriceBtnPrevious;
    this.uploadPriceEtOfficial = uploadPriceEtOfficial;
    this.uploadPriceEtSecondHand = uploadPriceEtSecondHand;
    this.uploadPriceRecyclerView = uploadPriceRecyclerView;
    this.uploadPriceTvEdit = uploadPriceTvEdit;
    this.uploadTvTitle = uploadTvTitle;
  }

  @NonNull
  public static ActivityUploadPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only because the layout id given is activity_upload_price, whose binding is
   * this class. attachToRoot decides whether the new tree is added to root or only uses it for
   * layout parameters.
   */
  @NonNull
  public static ActivityUploadPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (ActivityUploadPriceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_upload_price, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUploadPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false, so the tree has no parent and the caller must attach getRoot() itself,
   * for example through setContentView.
   */
  @NonNull
  public static ActivityUploadPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityUploadPriceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_upload_price, null, false, component);
  }

  public static ActivityUploadPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps views already inflated from activity_upload_price instead of building new ones, so the
   * view passed must be the root of that layout.
   */
  public static ActivityUploadPriceBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivityUploadPriceBinding)bind(component, view, R.layout.activity_upload_price);
  }
}
