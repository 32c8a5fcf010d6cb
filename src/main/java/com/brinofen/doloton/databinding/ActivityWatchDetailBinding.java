/*
 * Gathers typed references to the 27 views of the activity_watch_detail layout and supplies static
 * factories to create or attach such a binding. Each inflate overload either builds the tree with
 * a caller-chosen parent and attach flag or builds it detached. Each bind overload wraps a tree
 * that already exists, and every overload without a component argument forwards DataBindingUtil's
 * default component. The protected constructor is the only place the final fields are set, so a
 * subclass must supply every view in the declared order.
 */
package com.brinofen.doloton.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.widget.flowlayout.FlowLayout;

public abstract class ActivityWatchDetailBinding extends ViewDataBinding {
  /**
   * The field types come from the layout: FlowLayout is the app's own widget from
   * com.brinofen.doloton.widget.flowlayout, and the rest are platform or support-library views.
   */
  @NonNull
  public final ImageView ivSecondHand;

  @NonNull
  public final LinearLayout linPromptDs;

  @NonNull
  public final RelativeLayout relLabelInfo;

  @NonNull
  public final RelativeLayout relLabels;

  @NonNull
  public final RelativeLayout relParams;

  @NonNull
  public final RelativeLayout relPrice;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvLabels;

  @NonNull
  public final TextView tvParamsPrompt;

  /**
   * Two FlowLayout fields; any child views they hold must be added by caller code, since this
   * class never adds any.
   */
  @NonNull
  public final FlowLayout watchDetailFlParams;

  @NonNull
  public final FlowLayout watchDetailFlowLayoutLabels;

  @NonNull
  public final ImageView watchDetailIvBack;

  @NonNull
  public final ImageView watchDetailIvImage;

  @NonNull
  public final RelativeLayout watchDetailLinImageGroup;

  @NonNull
  public final RelativeLayout watchDetailRelTitleBar;

  /**
   * Four RecyclerView fields follow. Each one shows rows only after the caller gives it a layout
   * manager and an adapter.
   */
  @NonNull
  public final RecyclerView watchDetailRvImageGroup;

  @NonNull
  public final RecyclerView watchDetailRvImageGroupGuide;

  @NonNull
  public final RecyclerView watchDetailRvParams;

  @NonNull
  public final RecyclerView watchDetailRvPrice;

  /**
   * The scrolling container is a NestedScrollView, so callers can scroll or listen for scrolling
   * through this field.
   */
  @NonNull
  public final NestedScrollView watchDetailScrollview;

  @NonNull
  public final TextView watchDetailTvAdjustment;

  @NonNull
  public final TextView watchDetailTvName;

  @NonNull
  public final TextView watchDetailTvOfficialPrice;

  @NonNull
  public final TextView watchDetailTvSecondHandPrice;

  @NonNull
  public final TextView watchDetailTvTitle;

  /**
   * Typed as a plain View, so only View methods such as setVisibility or setBackgroundColor apply
   * without a cast.
   */
  @NonNull
  public final View watchDetailViewLine;

  /**
   * Held as a TextView, so only TextView methods apply to it.
   */
  @NonNull
  public final TextView watchDetailWebviewDescribe;

  /**
   * The 27 view arguments must line up with the 27 fields. A subclass that swaps two views of the
   * same type would compile and store the wrong view in each field.
   */
  protected ActivityWatchDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSecondHand, LinearLayout linPromptDs,
      RelativeLayout relLabelInfo, RelativeLayout relLabels, RelativeLayout relParams,
      RelativeLayout relPrice, TextView tvDescribe, TextView tvLabels, TextView tvParamsPrompt,
      FlowLayout watchDetailFlParams, FlowLayout watchDetailFlowLayoutLabels,
      ImageView watchDetailIvBack, ImageView watchDetailIvImage,
      RelativeLayout watchDetailLinImageGroup, RelativeLayout watchDetailRelTitleBar,
      RecyclerView watchDetailRvImageGroup, RecyclerView watchDetailRvImageGroupGuide,
      RecyclerView watchDetailRvParams, RecyclerView watchDetailRvPrice,
      NestedScrollView watchDetailScrollview, TextView watchDetailTvAdjustment,
      TextView watchDetailTvName, TextView watchDetailTvOfficialPrice,
      TextView watchDetailTvSecondHandPrice, TextView watchDetailTvTitle, View watchDetailViewLine,
      TextView watchDetailWebviewDescribe) {
    // _localFieldCount sets how many observed fields the parent tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSecondHand = ivSecondHand;
    this.linPromptDs = linPromptDs;
    this.relLabelInfo = relLabelInfo;
    this.relLabels = relLabels;
    this.relParams = relParams;
    this.relPrice = relPrice;
    this.tvDescribe = tvDescribe;
    this.tvLabels = tvLabels;
    this.tvParamsPrompt = tvParamsPrompt;
    this.watchDetailFlParams = watchDetailFlParams;
    this.watchDetailFlowLayoutLabels = watchDetailFlowLayoutLabels;
    this.watchDetailIvBack = watchDetailIvBack;
    this.watchDetailIvImage = watchDetailIvImage;
    this.watchDetailLinImageGroup = watchDetailLinImageGroup;
    this.watchDetailRelTitleBar = watchDetailRelTitleBar;
    this.watchDetailRvImageGroup = watchDetailRvImageGroup;
    this.watchDetailRvImageGroupGuide = watchDetailRvImageGroupGuide;
    this.watchDetailRvParams = watchDetailRvParams;
    this.watchDetailRvPrice = watchDetailRvPrice;
    this.watchDetailScrollview = watchDetailScrollview;
    this.watchDetailTvAdjustment = watchDetailTvAdjustment;
    this.watchDetailTvName = watchDetailTvName;
    this.watchDetailTvOfficialPrice = watchDetailTvOfficialPrice;
    this.watchDetailTvSecondHandPrice = watchDetailTvSecondHandPrice;
    this.watchDetailTvTitle = watchDetailTvTitle;
    this.watchDetailViewLine = watchDetailViewLine;
    this.watchDetailWebviewDescribe = watchDetailWebviewDescribe;
  }

  @NonNull
  public static ActivityWatchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on activity_watch_detail being the layout whose binding is this class. With
   * attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityWatchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (ActivityWatchDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_watch_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWatchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the tree with no parent and does not attach it, so the caller places getRoot() itself,
   * for example through setContentView.
   */
  @NonNull
  public static ActivityWatchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityWatchDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_watch_detail, null, false, component);
  }

  public static ActivityWatchDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Routes through the parent's bind with this layout's id, so the view passed must be the root of
   * a tree inflated from activity_watch_detail.
   */
  public static ActivityWatchDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivityWatchDetailBinding)bind(component, view, R.layout.activity_watch_detail);
  }
}
