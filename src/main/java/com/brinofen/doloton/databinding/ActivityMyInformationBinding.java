/*
 * Gives typed references to the views of activity_my_information and holds the
 * LoginResp.UserBasicInfoBean that the layout's expressions read. It also has the same inflate and
 * bind factories as the other bindings. Callers create the binding, then pass the user data
 * through setItem. getItem returns whatever was last stored in mItem. DataBindingUtil builds the
 * concrete subclass, which supplies the views and the body of setItem.
 */
package com.brinofen.doloton.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.resp.LoginResp;
import com.brinofen.doloton.widget.edittext.ClearEditText;

public abstract class ActivityMyInformationBinding extends ViewDataBinding {
  @Bindable
  protected LoginResp.UserBasicInfoBean mItem;

  @NonNull
  public final Button btnLoginOut;

  /**
   * Birthday, sex and user name are held as this app's ClearEditText widgets, so callers get that
   * type rather than a plain EditText.
   */
  @NonNull
  public final ClearEditText edtBirthday;

  @NonNull
  public final ClearEditText edtSex;

  @NonNull
  public final ClearEditText edtUserName;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivChooseArrow;

  @NonNull
  public final RelativeLayout llAvatar;

  @NonNull
  public final LinearLayout llUploadInfo;

  @NonNull
  public final RelativeLayout relBirthday;

  @NonNull
  public final RelativeLayout relSex;

  @NonNull
  public final RelativeLayout relUserName;

  /**
   * Only the concrete subclass calls this, with views already found. _localFieldCount, the count
   * of observed fields, is passed on to ViewDataBinding unchanged.
   */
  protected ActivityMyInformationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnLoginOut, ClearEditText edtBirthday, ClearEditText edtSex,
      ClearEditText edtUserName, ImageView ivAvatar, ImageView ivChooseArrow,
      RelativeLayout llAvatar, LinearLayout llUploadInfo, RelativeLayout relBirthday,
      RelativeLayout relSex, RelativeLayout relUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginOut = btnLoginOut;
    this.edtBirthday = edtBirthday;
    this.edtSex = edtSex;
    this.edtUserName = edtUserName;
    this.ivAvatar = ivAvatar;
    this.ivChooseArrow = ivChooseArrow;
    this.llAvatar = llAvatar;
    this.llUploadInfo = llUploadInfo;
    this.relBirthday = relBirthday;
    this.relSex = relSex;
    this.relUserName = relUserName;
  }

  /**
   * This method is abstract here. The concrete binding generated from the layout decides how the
   * item is stored and how the views are refreshed from it.
   */
  public abstract void setItem(@Nullable LoginResp.UserBasicInfoBean item);

  @Nullable
  public LoginResp.UserBasicInfoBean getItem() {
    // Returns null until setItem has stored a value, and again after setItem(null).
    return mItem;
  }

  @NonNull
  public static ActivityMyInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot follows LayoutInflater. When true, the root view is added to root. When false,
    // root only provides layout parameters.
    return DataBindingUtil.<ActivityMyInformationBinding>inflate(inflater, R.layout.activity_my_information, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMyInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root's layout_ attributes are not resolved until it is added to one.
    return DataBindingUtil.<ActivityMyInformationBinding>inflate(inflater, R.layout.activity_my_information, null, false, bindingComponent);
  }

  public static ActivityMyInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMyInformationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must have been inflated from activity_my_information for the cast to this binding
    // type to hold.
    return (ActivityMyInformationBinding)bind(bindingComponent, view, R.layout.activity_my_information);
  }
}
