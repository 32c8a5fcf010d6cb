/*
 * Binds a user-info bean to the personal-information screen: the name field shows the bean's name,
 * or its login name when the name is empty, while the sex and birthday fields are two-way, so text
 * typed into them is written back into the bean by inverse listeners. setItem registers the bean
 * as observed slot 0 and marks it dirty, and property callbacks from the bean set one bit per
 * field in mDirtyFlags. executeBindings later takes and clears those bits under the lock and
 * pushes only the affected values to the views. The first pass, started by invalidateAll, also
 * installs the text watchers.
 */
package com.brinofen.doloton.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brinofen.doloton.BR;
import com.brinofen.doloton.R;

public class ActivityMyInformationBindingImpl extends ActivityMyInformationBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included sub-layouts, so mapBindings receives null for includes.
        sIncludes = null;
        // Views with plain ids take slots 4 to 10 of the bindings array; slots 0 to 3 hold the
        // root and the three edit fields, whose tags the constructor clears after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_avatar, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.rel_user_name, 6);
        sViewsWithIds.put(R.id.rel_sex, 7);
        sViewsWithIds.put(R.id.rel_birthday, 8);
        sViewsWithIds.put(R.id.iv_choose_arrow, 9);
        sViewsWithIds.put(R.id.btn_login_out, 10);
    }
    /**
     * Runs when edtBirthday's text changes: it reads the current text and stores it as the bean's
     * birthday; if no bean is bound, the edit is dropped.
     */
    private android.databinding.InverseBindingListener edtBirthdayandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.birthday
            //         is item.setBirthday((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(edtBirthday);
            // item
            com.brinofen.doloton.bean.resp.LoginResp.UserBasicInfoBean item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                item.setBirthday(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back as for birthday, applied to the bean's sex from edtSex.
     */
    private android.databinding.InverseBindingListener edtSexandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.sex
            //         is item.setSex((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(edtSex);
            // item
            com.brinofen.doloton.bean.resp.LoginResp.UserBasicInfoBean item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                item.setSex(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ActivityMyInformationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count, covering indices 0 to 10 as read by the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMyInformationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and only the bean in slot 0 is observed.
        // Each cast pairs a bindings slot with a base-class view parameter, so changing
        // sViewsWithIds means changing these indices too.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (com.brinofen.doloton.widget.edittext.ClearEditText) bindings[3]
            , (com.brinofen.doloton.widget.edittext.ClearEditText) bindings[2]
            , (com.brinofen.doloton.widget.edittext.ClearEditText) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            );
        this.edtBirthday.setTag(null);
        this.edtSex.setTag(null);
        this.edtUserName.setTag(null);
        this.llUploadInfo.setTag(null);
        setRootTag(root);
        // Forces a first full bind even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set, and = replaces any earlier bits; every mask in
                // executeBindings includes 0x10, so this redraws all three fields and is also the
                // only bit that installs the text watchers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.item is accepted; any other id returns false, telling the caller this layout has
        // no such variable.
        boolean variableSet = true;
        // 2: item
        if (BR.item == variableId) {
            setItem((com.brinofen.doloton.bean.resp.LoginResp.UserBasicInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.brinofen.doloton.bean.resp.LoginResp.UserBasicInfoBean Item) {
        // Moves the slot-0 observer onto the new bean so later property changes on it reach
        // onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 means the whole bean changed, and every field mask in executeBindings
            // includes it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so changes from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.brinofen.doloton.bean.resp.LoginResp.UserBasicInfoBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.brinofen.doloton.bean.resp.LoginResp.UserBasicInfoBean Item, int fieldId) {
        // Each recognised property sets its own bit so executeBindings refreshes only that view,
        // and BR._all is treated like a new bean. Returning false for any other property skips the
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.sex) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.birthday) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and zeroed under the lock, so a change arriving during the bind sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        java.lang.String ItemSex = null;
        com.brinofen.doloton.bean.resp.LoginResp.UserBasicInfoBean Item = mItem;
        java.lang.String ItemBirthday = null;
        java.lang.String ItemLoginName = null;
        java.lang.String stringEmpty0 = null;
        boolean ItemNameTextUtilsIsEmpty = false;

        // 0x1f covers the bean, its three properties and the initial pass. The masks below are
        // 0x15 for bean, sex and initial; 0x19 for bean, birthday and initial; and 0x13 for bean,
        // name and initial.
        if ((dirtyFlags & 0x1fL) != 0) {


            if (((dirtyFlags & 0x15L) != 0)) {

                    if (Item != null) {
                        // read Item.sex
                        ItemSex = Item.getSex();
                    }
            }
            if (((dirtyFlags & 0x19L) != 0)) {

                    if (Item != null) {
                        // read Item.birthday
                        ItemBirthday = Item.getBirthday();
                    }
            }
            if (((dirtyFlags & 0x13L) != 0)) {

                    if (Item != null) {
                        // read Item.name
                        itemName = Item.getName();
                    }


                    // read TextUtils.isEmpty(Item.name)
                    ItemNameTextUtilsIsEmpty = android.text.TextUtils.isEmpty(itemName);
                // Bits 0x40 and 0x20 live only in the local copy and record which branch the name
                // display takes, so loginName is read only when needed. For example, a name of
                // null or "" gives isEmpty true and sets 0x40, so the field shows loginName; a
                // name of "abc" sets 0x20 and loginName is never read.
                if((dirtyFlags & 0x13L) != 0) {
                    if(ItemNameTextUtilsIsEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {

                if (Item != null) {
                    // read Item.loginName
                    ItemLoginName = Item.getLoginName();
                }
        }

        // With no bean, itemName is null, so the empty branch is taken, ItemLoginName stays null
        // and the field is cleared.
        if ((dirtyFlags & 0x13L) != 0) {
                        // read TextUtils.isEmpty(Item.name) ? Item.loginName : Item.name
                        stringEmpty0 = ItemNameTextUtilsIsEmpty ? ItemLoginName : itemName;
        }

        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.edtBirthday, ItemBirthday);
        }
        // Watchers are added only on the initial pass, so a later bean change does not stack
        // duplicates. edtUserName gets no watcher, so edits to it are not written back.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtBirthday, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtBirthdayandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtSex, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtSexandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.edtSex, ItemSex);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.edtUserName, stringEmpty0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.name
        flag 2 (0x4L): item.sex
        flag 3 (0x8L): item.birthday
        flag 4 (0x10L): null
        flag 5 (0x20L): TextUtils.isEmpty(item.name) is false
        flag 6 (0x40L): TextUtils.isEmpty(item.name) is true
    flag mapping end*/
}
