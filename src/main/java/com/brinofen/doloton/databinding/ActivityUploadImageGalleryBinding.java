/*
 * Exposes the eight views of the activity_upload_image_gallery layout as final fields, and offers
 * static factories that produce a binding either by inflating that layout or by attaching to a
 * view inflated earlier. The protected constructor only stores view references that a subclass has
 * already located. Every factory ends in DataBindingUtil.inflate or ViewDataBinding.bind with
 * R.layout.activity_upload_image_gallery, and uses the default binding component when the caller
 * gives none.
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

public abstract class ActivityUploadImageGalleryBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linBottom;
    @NonNull
    public final RelativeLayout relEdit;
    @NonNull
    public final RelativeLayout relImageGallery;
    @NonNull
    public final RelativeLayout relTitle;
    @NonNull
    public final Button uploadImageGalleryBtnNext;
    @NonNull
    public final Button uploadImageGalleryBtnPrevious;
    @NonNull
    public final RecyclerView uploadImageGalleryRecyclerView;
    @NonNull
    public final TextView uploadImageGalleryTvEdit;

    /**
     * Stores the views exactly as passed, and a subclass must follow this parameter order.
     * _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
     * subclass watches.
     */
    protected ActivityUploadImageGalleryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout linBottom, RelativeLayout relEdit, RelativeLayout relImageGallery, RelativeLayout relTitle
        , Button uploadImageGalleryBtnNext, Button uploadImageGalleryBtnPrevious, RecyclerView uploadImageGalleryRecyclerView
        , TextView uploadImageGalleryTvEdit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linBottom = linBottom;
        this.relEdit = relEdit;
        this.relImageGallery = relImageGallery;
        this.relTitle = relTitle;
        this.uploadImageGalleryBtnNext = uploadImageGalleryBtnNext;
        this.uploadImageGalleryBtnPrevious = uploadImageGalleryBtnPrevious;
        this.uploadImageGalleryRecyclerView = uploadImageGalleryRecyclerView;
        this.uploadImageGalleryTvEdit = uploadImageGalleryTvEdit;
    }

    @NonNull
    public static ActivityUploadImageGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil.getDefaultComponent() and leaves the actual inflation to the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadImageGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root and attachToRoot pass straight through to inflation. With attachToRoot false, a
        // non-null root only supplies layout parameters; with true, the new view tree is added
        // under root.
        return DataBindingUtil.<ActivityUploadImageGalleryBinding>inflate(inflater, R.layout.activity_upload_image_gallery, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUploadImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadImageGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place getRoot() into a
        // hierarchy itself, for example through setContentView.
        return DataBindingUtil.<ActivityUploadImageGalleryBinding>inflate(inflater, R.layout.activity_upload_image_gallery, null, false, bindingComponent);
    }

    public static ActivityUploadImageGalleryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUploadImageGalleryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Finds the binding for a view already inflated from this layout; the cast holds only when
        // that binding was made for activity_upload_image_gallery.
        return (ActivityUploadImageGalleryBinding)bind(bindingComponent, view, R.layout.activity_upload_image_gallery);
    }
}
