/*
 * Exposes the twelve views of the activity_upload_image_photo layout as final fields: four
 * Buttons, an ImageView, a RecyclerView, a TextView and five layout containers. Static inflate
 * overloads create a binding from a LayoutInflater, and bind overloads attach one to a view
 * inflated earlier. Each path ends in DataBindingUtil.inflate or ViewDataBinding.bind with
 * R.layout.activity_upload_image_photo, while the protected constructor only keeps the references
 * a subclass resolves.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.doloton.R;

public abstract class ActivityUploadImagePhotoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linBottom;
    @NonNull
    public final RelativeLayout relEdit;
    @NonNull
    public final RelativeLayout relImagePhoto;
    @NonNull
    public final RelativeLayout relPhoto;
    @NonNull
    public final RelativeLayout relTitle;
    @NonNull
    public final Button uploadImagePhotoBtnNext;
    @NonNull
    public final Button uploadImagePhotoBtnNextGroup;
    @NonNull
    public final Button uploadImagePhotoBtnPrevious;
    @NonNull
    public final Button uploadImagePhotoBtnPreviousGroup;
    @NonNull
    public final ImageView uploadImagePhotoIvTakePhoto;
    @NonNull
    public final RecyclerView uploadImagePhotoRecyclerView;
    @NonNull
    public final TextView uploadImagePhotoTvName;

    /**
     * Parameters run in alphabetical field order, not layout order, so a subclass must hand over
     * all twelve views in exactly this sequence. Each view is stored as given, and
     * _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ActivityUploadImagePhotoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout linBottom, RelativeLayout relEdit, RelativeLayout relImagePhoto, RelativeLayout relPhoto
            , RelativeLayout relTitle, Button uploadImagePhotoBtnNext, Button uploadImagePhotoBtnNextGroup
        , Button uploadImagePhotoBtnPrevious, Button uploadImagePhotoBtnPreviousGroup
            , ImageView uploadImagePhotoIvTakePhoto, RecyclerView uploadImagePhotoRecyclerView
        , TextView uploadImagePhotoTvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linBottom = linBottom;
        this.relEdit = relEdit;
        this.relImagePhoto = relImagePhoto;
        this.relPhoto = relPhoto;
        this.relTitle = relTitle;
        this.uploadImagePhotoBtnNext = uploadImagePhotoBtnNext;
        this.uploadImagePhotoBtnNextGroup = uploadImagePhotoBtnNextGroup;
        this.uploadImagePhotoBtnPrevious = uploadImagePhotoBtnPrevious;
        this.uploadImagePhotoBtnPreviousGroup = uploadImagePhotoBtnPreviousGroup;
        this.uploadImagePhotoIvTakePhoto = uploadImagePhotoIvTakePhoto;
        this.uploadImagePhotoRecyclerView = uploadImagePhotoRecyclerView;
        this.uploadImagePhotoTvName = uploadImagePhotoTvName;
    }
    @NonNull
    public static ActivityUploadImagePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Convenience form that supplies DataBindingUtil.getDefaultComponent() and leaves
        // inflation to the next overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadImagePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated tree is added under root; when false, root only
        // supplies layout parameters and may be null.
        return DataBindingUtil.<ActivityUploadImagePhotoBinding>inflate(inflater, R.layout.activity_upload_image_photo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUploadImagePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same default-component fallback, for callers that have no parent view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadImagePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes null and false, so the returned getRoot() belongs to no parent and the caller
        // must attach it, for example with setContentView.
        return DataBindingUtil.<ActivityUploadImagePhotoBinding>inflate(inflater, R.layout.activity_upload_image_photo, null, false, bindingComponent);
    }

    public static ActivityUploadImagePhotoBinding bind(@NonNull View view) {
        // Default-component form of the bind overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUploadImagePhotoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for a view inflated from activity_upload_image_photo; the cast is
        // valid only when the binding found was built for that layout.
        return (ActivityUploadImagePhotoBinding)bind(bindingComponent, view, R.layout.activity_upload_image_photo);
    }
}
