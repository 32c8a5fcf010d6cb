/*
 * Gives typed access to the views of the upload-detail layout through sixteen final fields, each
 * holding one view of the inflated layout: three parameter lists, a label flow layout, an image
 * list and a description. The static inflate overloads create the layout through DataBindingUtil,
 * and bind attaches to a view already inflated from it. Both return an instance whose protected
 * constructor has filled these fields. No variables are declared here, so callers use the fields
 * only to reach views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.widget.flowlayout.FlowLayout;

public abstract class ActivityMyUploadDetailBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView basicRvParams;

    @NonNull
    public final RecyclerView paramsRvParams;

    @NonNull
    public final RecyclerView priceRvParams;

    @NonNull
    public final RelativeLayout relLabelInfo;

    @NonNull
    public final RelativeLayout relLabels;

    @NonNull
    public final TextView tvBasicParams;

    @NonNull
    public final TextView tvDescribe;

    @NonNull
    public final TextView tvImage;

    @NonNull
    public final TextView tvLabels;

    @NonNull
    public final TextView tvParams;

    @NonNull
    public final TextView tvPriceParams;

    /**
     * A project FlowLayout rather than a platform view, so this layout depends on that widget
     * class.
     */
    @NonNull
    public final FlowLayout uploadDetailFlowLayoutLabels;

    @NonNull
    public final RecyclerView uploadRvImageGroup;

    /**
     * Typed as a TextView, so only TextView methods are available on it.
     */
    @NonNull
    public final TextView uploadWebviewDescribe;

    @NonNull
    public final RelativeLayout watchDetailLinImageGroup;

    @NonNull
    public final android.support.v4.widget.NestedScrollView watchDetailScrollview;

    /**
     * localFieldCount goes to ViewDataBinding to size its observer slots; the subclass passes 0
     * because nothing here is observed. The views are stored exactly as handed in, in parameter
     * order.
     */
    protected ActivityMyUploadDetailBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount, RecyclerView basicRvParams, RecyclerView paramsRvParams,
            RecyclerView priceRvParams, RelativeLayout relLabelInfo, RelativeLayout relLabels,
            TextView tvBasicParams, TextView tvDescribe, TextView tvImage, TextView tvLabels,
            TextView tvParams, TextView tvPriceParams, FlowLayout uploadDetailFlowLayoutLabels,
            RecyclerView uploadRvImageGroup, TextView uploadWebviewDescribe,
            RelativeLayout watchDetailLinImageGroup,
            android.support.v4.widget.NestedScrollView watchDetailScrollview) {
        super(bindingComponent, root, localFieldCount);
        this.basicRvParams = basicRvParams;
        this.paramsRvParams = paramsRvParams;
        this.priceRvParams = priceRvParams;
        this.relLabelInfo = relLabelInfo;
        this.relLabels = relLabels;
        this.tvBasicParams = tvBasicParams;
        this.tvDescribe = tvDescribe;
        this.tvImage = tvImage;
        this.tvLabels = tvLabels;
        this.tvParams = tvParams;
        this.tvPriceParams = tvPriceParams;
        this.uploadDetailFlowLayoutLabels = uploadDetailFlowLayoutLabels;
        this.uploadRvImageGroup = uploadRvImageGroup;
        this.uploadWebviewDescribe = uploadWebviewDescribe;
        this.watchDetailLinImageGroup = watchDetailLinImageGroup;
        this.watchDetailScrollview = watchDetailScrollview;
    }

    @NonNull
    public static ActivityMyUploadDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyUploadDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // The layout resource id tells DataBindingUtil which binding to create; with attachToRoot
        // false, root only supplies layout params.
        return DataBindingUtil.<ActivityMyUploadDetailBinding>inflate(inflater, R.layout.activity_my_upload_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyUploadDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyUploadDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root view gets no parent layout params and is not attached anywhere.
        return DataBindingUtil.<ActivityMyUploadDetailBinding>inflate(inflater, R.layout.activity_my_upload_detail, null, false, bindingComponent);
    }

    public static ActivityMyUploadDetailBinding bind(@NonNull View view) {
        // For a view already inflated from activity_my_upload_detail; uses the default binding
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyUploadDetailBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects the binding class for the given view.
        return (ActivityMyUploadDetailBinding)bind(bindingComponent, view, R.layout.activity_my_upload_detail);
    }
}
