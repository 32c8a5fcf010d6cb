/*
 * Exposes the seven views of the describe layout as final fields and offers the ways to create or
 * attach a binding. The four inflate overloads end in DataBindingUtil.inflate with
 * R.layout.activity_upload_describe. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The two bind overloads attach to an existing view and
 * cast the result to this type.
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

import com.brinofen.doloton.R;

/**
 * Typed access to the views of R.layout.activity_upload_describe. Each field is assigned once.
 */
public abstract class ActivityUploadDescribeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linBottom;
    @NonNull
    public final RelativeLayout relDescribe;
    @NonNull
    public final RelativeLayout relTitle;
    @NonNull
    public final Button uploadDescribeBtnComplete;
    @NonNull
    public final Button uploadDescribeBtnPrevious;
    @NonNull
    public final EditText uploadDescribeEt;
    @NonNull
    public final LinearLayout uploadDescribeLin;

    /**
     * A subclass must pass the views in exactly this parameter order, because each argument is
     * stored in the field at the same position. Two views of the same type passed in swapped order
     * would compile.
     */
    protected ActivityUploadDescribeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout linBottom, RelativeLayout relDescribe, RelativeLayout relTitle, Button uploadDescribeBtnComplete
        , Button uploadDescribeBtnPrevious, EditText uploadDescribeEt, LinearLayout uploadDescribeLin
    ) {
        // _localFieldCount tells the base class how many observed fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.linBottom = linBottom;
        this.relDescribe = relDescribe;
        this.relTitle = relTitle;
        this.uploadDescribeBtnComplete = uploadDescribeBtnComplete;
        this.uploadDescribeBtnPrevious = uploadDescribeBtnPrevious;
        this.uploadDescribeEt = uploadDescribeEt;
        this.uploadDescribeLin = uploadDescribeLin;
    }

    @NonNull
    public static ActivityUploadDescribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadDescribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root supplies layout parameters and, when attachToRoot is true, becomes the parent of
        // the inflated view.
        return DataBindingUtil.<ActivityUploadDescribeBinding>inflate(inflater, R.layout.activity_upload_describe, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUploadDescribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadDescribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, so the root view gets no parent layout
        // parameters until it is added somewhere.
        return DataBindingUtil.<ActivityUploadDescribeBinding>inflate(inflater, R.layout.activity_upload_describe, null, false, bindingComponent);
    }

    public static ActivityUploadDescribeBinding bind(@NonNull View view) {
        // Uses the default component, which is null if none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUploadDescribeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a view inflated from this layout; the cast assumes the binding found for it is
        // of this type.
        return (ActivityUploadDescribeBinding)bind(bindingComponent, view, R.layout.activity_upload_describe);
    }
}
