/*
 * Gives typed, non-null references to the views of the activity_adjustment_describe layout, plus
 * static factories that inflate or bind that layout through Android data binding. The overloads
 * without a component fill in the default DataBindingComponent and delegate to the ones with it.
 * Every path ends in DataBindingUtil, which builds the concrete subclass. That subclass passes the
 * views it finds in the layout to the protected constructor here.
 */
package com.brinofen.doloton.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.doloton.R;

public abstract class ActivityAdjustmentDescribeBinding extends ViewDataBinding {
  @NonNull
  public final Button adjustmentDescribeBtnComplete;

  @NonNull
  public final Button adjustmentDescribeBtnPrevious;

  @NonNull
  public final LinearLayout adjustmentDescribeLin;

  /**
   * This view is typed as a TextView in the layout, so callers get TextView methods through this
   * reference.
   */
  @NonNull
  public final TextView adjustmentDescribeWebview;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final RelativeLayout relDescribe;

  @NonNull
  public final RelativeLayout relTitle;

  /**
   * Only the concrete subclass calls this, with views it has already looked up. _localFieldCount
   * is the number of observable fields the layout watches and is forwarded unchanged to
   * ViewDataBinding.
   */
  protected ActivityAdjustmentDescribeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button adjustmentDescribeBtnComplete,
      Button adjustmentDescribeBtnPrevious, LinearLayout adjustmentDescribeLin,
      TextView adjustmentDescribeWebview, LinearLayout linBottom, RelativeLayout relDescribe,
      RelativeLayout relTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adjustmentDescribeBtnComplete = adjustmentDescribeBtnComplete;
    this.adjustmentDescribeBtnPrevious = adjustmentDescribeBtnPrevious;
    this.adjustmentDescribeLin = adjustmentDescribeLin;
    this.adjustmentDescribeWebview = adjustmentDescribeWebview;
    this.linBottom = linBottom;
    this.relDescribe = relDescribe;
    this.relTitle = relTitle;
  }

  @NonNull
  public static ActivityAdjustmentDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAdjustmentDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot follows LayoutInflater rules. When true, the inflated root is added to root.
    // When false, root only supplies layout parameters.
    return DataBindingUtil.<ActivityAdjustmentDescribeBinding>inflate(inflater, R.layout.activity_adjustment_describe, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAdjustmentDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAdjustmentDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes are not resolved
    // against any parent until it is added to one.
    return DataBindingUtil.<ActivityAdjustmentDescribeBinding>inflate(inflater, R.layout.activity_adjustment_describe, null, false, bindingComponent);
  }

  public static ActivityAdjustmentDescribeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAdjustmentDescribeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must have been inflated from activity_adjustment_describe, because the cast assumes
    // the binding found for it is of this type.
    return (ActivityAdjustmentDescribeBinding)bind(bindingComponent, view, R.layout.activity_adjustment_describe);
  }
}
