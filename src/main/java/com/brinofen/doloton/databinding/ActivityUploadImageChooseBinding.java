/*
 * Exposes the six views of the image choose layout as final fields: the bottom bar, the title, the
 * next and previous buttons and the gallery and photo rows. The inflate overloads call
 * DataBindingUtil.inflate with R.layout.activity_upload_image_choose, and those without a
 * component pass the default one. The bind overloads attach to a view that is already inflated.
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

import com.brinofen.doloton.R;

/**
 * Typed access to the views of R.layout.activity_upload_image_choose. Each field is assigned once.
 */
public abstract class ActivityUploadImageChooseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linBottom;
    @NonNull
    public final RelativeLayout relTitle;
    @NonNull
    public final Button uploadImageChooseBtnNext;
    @NonNull
    public final Button uploadImageChooseBtnPrevious;
    @NonNull
    public final LinearLayout uploadImageChooseLinGallery;
    @NonNull
    public final LinearLayout uploadImageChooseLinPhoto;

    /**
     * Each argument is stored in the field at the same position, so a subclass must pass the views
     * in this exact order. Swapping the two buttons or the two LinearLayout rows would still
     * compile.
     */
    protected ActivityUploadImageChooseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout linBottom, RelativeLayout relTitle, Button uploadImageChooseBtnNext, Button uploadImageChooseBtnPrevious
        , LinearLayout uploadImageChooseLinGallery, LinearLayout uploadImageChooseLinPhoto
    ) {
        // Forwards the observed-field count so the base class can size its tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.linBottom = linBottom;
        this.relTitle = relTitle;
        this.uploadImageChooseBtnNext = uploadImageChooseBtnNext;
        this.uploadImageChooseBtnPrevious = uploadImageChooseBtnPrevious;
        this.uploadImageChooseLinGallery = uploadImageChooseLinGallery;
        this.uploadImageChooseLinPhoto = uploadImageChooseLinPhoto;
    }

    @NonNull
    public static ActivityUploadImageChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadImageChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root gives the layout parameters and, only when attachToRoot is true, also becomes the
        // parent.
        return DataBindingUtil.<ActivityUploadImageChooseBinding>inflate(inflater, R.layout.activity_upload_image_choose, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUploadImageChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadImageChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes no parent and false, so the returned root has no parent layout parameters until
        // it is added to a view group.
        return DataBindingUtil.<ActivityUploadImageChooseBinding>inflate(inflater, R.layout.activity_upload_image_choose, null, false, bindingComponent);
    }

    public static ActivityUploadImageChooseBinding bind(@NonNull View view) {
        // Uses the default component, which is null if none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUploadImageChooseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Assumes the view was inflated from this layout, since the found binding is cast to this
        // type.
        return (ActivityUploadImageChooseBinding)bind(bindingComponent, view, R.layout.activity_upload_image_choose);
    }
}
