/*
 * Exposes the ten views of the activity_upload_label layout as final fields, among them a
 * NullMenuEditText and a FlowLayout from the app's own widget packages, next to standard Buttons,
 * TextViews and layouts. Static inflate overloads build the binding from a LayoutInflater, and
 * bind overloads recover it from a view already inflated. All of them end in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.activity_upload_label, and the
 * protected constructor only keeps the references a subclass passes in.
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
import com.brinofen.doloton.widget.edittext.NullMenuEditText;
import com.brinofen.doloton.widget.flowlayout.FlowLayout;

public abstract class ActivityUploadLabelBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linBottom;
    @NonNull
    public final RelativeLayout relLabel;
    @NonNull
    public final RelativeLayout relLabelAdd;
    @NonNull
    public final RelativeLayout relTitle;
    @NonNull
    public final Button uploadLabelBtnNext;
    @NonNull
    public final Button uploadLabelBtnPrevious;
    @NonNull
    public final NullMenuEditText uploadLabelEtLabel;
    @NonNull
    public final FlowLayout uploadLabelFlowLayout;
    @NonNull
    public final TextView uploadLabelTvAdd;
    @NonNull
    public final TextView uploadTvTitle;

    /**
     * A subclass must pass the ten views in this order, which is alphabetical by field name. They
     * are stored as given, and _localFieldCount is forwarded to ViewDataBinding.
     */
    protected ActivityUploadLabelBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout linBottom, RelativeLayout relLabel, RelativeLayout relLabelAdd, RelativeLayout relTitle
        , Button uploadLabelBtnNext, Button uploadLabelBtnPrevious, NullMenuEditText uploadLabelEtLabel
        , FlowLayout uploadLabelFlowLayout, TextView uploadLabelTvAdd, TextView uploadTvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linBottom = linBottom;
        this.relLabel = relLabel;
        this.relLabelAdd = relLabelAdd;
        this.relTitle = relTitle;
        this.uploadLabelBtnNext = uploadLabelBtnNext;
        this.uploadLabelBtnPrevious = uploadLabelBtnPrevious;
        this.uploadLabelEtLabel = uploadLabelEtLabel;
        this.uploadLabelFlowLayout = uploadLabelFlowLayout;
        this.uploadLabelTvAdd = uploadLabelTvAdd;
        this.uploadTvTitle = uploadTvTitle;
    }

    @NonNull
    public static ActivityUploadLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil.getDefaultComponent() and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A true attachToRoot adds the inflated tree under root; with false, root only lends
        // layout parameters and can be null.
        return DataBindingUtil.<ActivityUploadLabelBinding>inflate(inflater, R.layout.activity_upload_label, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUploadLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // Default-component form for inflating without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so getRoot() of the result is detached until the caller
        // adds it, for example with setContentView.
        return DataBindingUtil.<ActivityUploadLabelBinding>inflate(inflater, R.layout.activity_upload_label, null, false, bindingComponent);
    }

    public static ActivityUploadLabelBinding bind(@NonNull View view) {
        // Default-component form of the bind overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUploadLabelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Recovers the binding of a view inflated from activity_upload_label; the cast is valid
        // only when that binding was built for this layout.
        return (ActivityUploadLabelBinding)bind(bindingComponent, view, R.layout.activity_upload_label);
    }
}
