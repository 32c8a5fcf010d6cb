/*
 * Exposes the views of the upload base-info layout as fifteen public final fields covering a
 * title, name and mobile-number inputs, brand and series rows, and a next button. The static
 * inflate overloads create the layout through DataBindingUtil, falling back to the process-wide
 * default binding component when none is given. bind wraps a view already inflated from the same
 * layout. The protected constructor only stores the views it is handed, so a subclass must supply
 * them in parameter order.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.doloton.R;

public abstract class ActivityUploadBaseInfoBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout linName;

    @NonNull
    public final RelativeLayout relBaseInfo;

    @NonNull
    public final RelativeLayout relTitle;

    @NonNull
    public final TextView tvBrand;

    @NonNull
    public final TextView tvModelNumber;

    @NonNull
    public final TextView tvSeries;

    @NonNull
    public final Button uploadBaseInfoBtnNext;

    @NonNull
    public final EditText uploadBaseInfoEtMobileNumber;

    @NonNull
    public final EditText uploadBaseInfoEtName;

    /**
     * A RelativeLayout, distinct from the LinearLayout held in linName.
     */
    @NonNull
    public final RelativeLayout uploadBaseInfoLinName;

    @NonNull
    public final RelativeLayout uploadBaseInfoRelBrand;

    @NonNull
    public final RelativeLayout uploadBaseInfoRelSeries;

    @NonNull
    public final TextView uploadBaseInfoTvBrand;

    @NonNull
    public final TextView uploadBaseInfoTvSeries;

    @NonNull
    public final TextView uploadTvTitle;

    /**
     * localFieldCount is passed straight to ViewDataBinding, which sizes its observer slots from
     * it; the views are stored as given.
     */
    protected ActivityUploadBaseInfoBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount, LinearLayout linName, RelativeLayout relBaseInfo,
            RelativeLayout relTitle, TextView tvBrand, TextView tvModelNumber, TextView tvSeries,
            Button uploadBaseInfoBtnNext, EditText uploadBaseInfoEtMobileNumber,
            EditText uploadBaseInfoEtName, RelativeLayout uploadBaseInfoLinName,
            RelativeLayout uploadBaseInfoRelBrand, RelativeLayout uploadBaseInfoRelSeries,
            TextView uploadBaseInfoTvBrand, TextView uploadBaseInfoTvSeries,
            TextView uploadTvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.linName = linName;
        this.relBaseInfo = relBaseInfo;
        this.relTitle = relTitle;
        this.tvBrand = tvBrand;
        this.tvModelNumber = tvModelNumber;
        this.tvSeries = tvSeries;
        this.uploadBaseInfoBtnNext = uploadBaseInfoBtnNext;
        this.uploadBaseInfoEtMobileNumber = uploadBaseInfoEtMobileNumber;
        this.uploadBaseInfoEtName = uploadBaseInfoEtName;
        this.uploadBaseInfoLinName = uploadBaseInfoLinName;
        this.uploadBaseInfoRelBrand = uploadBaseInfoRelBrand;
        this.uploadBaseInfoRelSeries = uploadBaseInfoRelSeries;
        this.uploadBaseInfoTvBrand = uploadBaseInfoTvBrand;
        this.uploadBaseInfoTvSeries = uploadBaseInfoTvSeries;
        this.uploadTvTitle = uploadTvTitle;
    }

    @NonNull
    public static ActivityUploadBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Convenience form that uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates activity_upload_base_info; with attachToRoot true, the result is added to root.
        return DataBindingUtil.<ActivityUploadBaseInfoBinding>inflate(inflater, R.layout.activity_upload_base_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUploadBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must attach the returned root view.
        return DataBindingUtil.<ActivityUploadBaseInfoBinding>inflate(inflater, R.layout.activity_upload_base_info, null, false, bindingComponent);
    }

    public static ActivityUploadBaseInfoBinding bind(@NonNull View view) {
        // For a view already inflated from activity_upload_base_info; uses the default binding
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUploadBaseInfoBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells the library which binding to build for the view.
        return (ActivityUploadBaseInfoBinding)bind(bindingComponent, view, R.layout.activity_upload_base_info);
    }
}
