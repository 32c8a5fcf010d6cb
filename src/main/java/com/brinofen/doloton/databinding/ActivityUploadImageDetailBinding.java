/*
 * Abstract base that holds the four views of activity_upload_image_detail and the static factories
 * that create a binding for them. All inflate overloads end in DataBindingUtil.inflate with this
 * layout id and use the default component unless one is passed in. The bind overloads attach to a
 * view that has already been inflated. The concrete subclass in this package fills the fields
 * through the protected constructor using the views it has mapped.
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

/**
 * Typed access to the views of R.layout.activity_upload_image_detail, which two activities share.
 * Each field is assigned once.
 */
public abstract class ActivityUploadImageDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linBottom;
    @NonNull
    public final RelativeLayout relTitle;
    @NonNull
    public final Button uploadImageDetailBtnConfirm;
    @NonNull
    public final RecyclerView uploadImageDetailRecyclerView;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks;
     * ActivityUploadImageDetailBindingImpl passes 0.
     */
    protected ActivityUploadImageDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout linBottom, RelativeLayout relTitle, Button uploadImageDetailBtnConfirm, RecyclerView uploadImageDetailRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linBottom = linBottom;
        this.relTitle = relTitle;
        this.uploadImageDetailBtnConfirm = uploadImageDetailBtnConfirm;
        this.uploadImageDetailRecyclerView = uploadImageDetailRecyclerView;
    }

    @NonNull
    public static ActivityUploadImageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, which is null when
        // none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadImageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root supplies the layout params for the inflated view, and attachToRoot decides whether
        // the view is also added to root.
        return DataBindingUtil.<ActivityUploadImageDetailBinding>inflate(inflater, R.layout.activity_upload_image_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUploadImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadImageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, so the caller must place
        // binding.getRoot() into the view tree itself.
        return DataBindingUtil.<ActivityUploadImageDetailBinding>inflate(inflater, R.layout.activity_upload_image_detail, null, false, bindingComponent);
    }

    public static ActivityUploadImageDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUploadImageDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated activity_upload_image_detail; the cast to this
        // type relies on that.
        return (ActivityUploadImageDetailBinding)bind(bindingComponent, view, R.layout.activity_upload_image_detail);
    }
}
