/*
 * Connects this module's layouts to their generated binding classes for the data binding runtime.
 * A layout resource id is first turned into a small local id through INTERNAL_LAYOUT_ID_LOOKUP;
 * getDataBinder then checks the root view's tag against the expected "layout/<name>_0" string and
 * builds the matching *BindingImpl. getLayoutId runs the other way, from that tag string back to
 * the resource id, and convertBrIdToString turns BR ids into property names. The static tables are
 * filled once and only read afterwards, so the layout list, the switch cases and the tag strings
 * must be kept in step by hand.
 */
package com.brinofen.doloton;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.brinofen.doloton.databinding.ActivityAdjustmentDescribeBindingImpl;
import com.brinofen.doloton.databinding.ActivityAdjustmentImageGalleryBindingImpl;
import com.brinofen.doloton.databinding.ActivityMyInformationBindingImpl;
import com.brinofen.doloton.databinding.ActivityMyUploadDetailBindingImpl;
import com.brinofen.doloton.databinding.ActivityUploadBaseInfoBindingImpl;
import com.brinofen.doloton.databinding.ActivityUploadDescribeBindingImpl;
import com.brinofen.doloton.databinding.ActivityUploadImageChooseBindingImpl;
import com.brinofen.doloton.databinding.ActivityUploadImageDetailBindingImpl;
import com.brinofen.doloton.databinding.ActivityUploadImageGalleryBindingImpl;
import com.brinofen.doloton.databinding.ActivityUploadImagePhotoBindingImpl;
import com.brinofen.doloton.databinding.ActivityUploadLabelBindingImpl;
import com.brinofen.doloton.databinding.ActivityUploadPriceBindingImpl;
import com.brinofen.doloton.databinding.ActivityUploadSpecificationsBindingImpl;
import com.brinofen.doloton.databinding.ActivityWatchDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids 1 to 14, stored in INTERNAL_LAYOUT_ID_LOOKUP and matched in getDataBinder. Zero is
     * never used, because SparseIntArray.get returns 0 for a missing key.
     */
    private static final int LAYOUT_ACTIVITYADJUSTMENTDESCRIBE = 1;
    private static final int LAYOUT_ACTIVITYADJUSTMENTIMAGEGALLERY = 2;
    private static final int LAYOUT_ACTIVITYMYINFORMATION = 3;
    private static final int LAYOUT_ACTIVITYMYUPLOADDETAIL = 4;
    private static final int LAYOUT_ACTIVITYUPLOADBASEINFO = 5;
    private static final int LAYOUT_ACTIVITYUPLOADDESCRIBE = 6;
    private static final int LAYOUT_ACTIVITYUPLOADIMAGECHOOSE = 7;
    private static final int LAYOUT_ACTIVITYUPLOADIMAGEDETAIL = 8;
    private static final int LAYOUT_ACTIVITYUPLOADIMAGEGALLERY = 9;
    private static final int LAYOUT_ACTIVITYUPLOADIMAGEPHOTO = 10;
    private static final int LAYOUT_ACTIVITYUPLOADLABEL = 11;
    private static final int LAYOUT_ACTIVITYUPLOADPRICE = 12;
    private static final int LAYOUT_ACTIVITYUPLOADSPECIFICATIONS = 13;
    private static final int LAYOUT_ACTIVITYWATCHDETAIL = 14;
    /**
     * Maps R.layout ids to the local ids 1 to 14. The capacity is only an initial size, so adding
     * a layout does not require changing it.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

    static {
        // Example: R.layout.activity_upload_price is stored with value 12, and case
        // LAYOUT_ACTIVITYUPLOADPRICE in getDataBinder turns that into
        // ActivityUploadPriceBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_adjustment_describe, LAYOUT_ACTIVITYADJUSTMENTDESCRIBE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_adjustment_image_gallery, LAYOUT_ACTIVITYADJUSTMENTIMAGEGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_information, LAYOUT_ACTIVITYMYINFORMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_upload_detail, LAYOUT_ACTIVITYMYUPLOADDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_base_info, LAYOUT_ACTIVITYUPLOADBASEINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_describe, LAYOUT_ACTIVITYUPLOADDESCRIBE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_image_choose, LAYOUT_ACTIVITYUPLOADIMAGECHOOSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_image_detail, LAYOUT_ACTIVITYUPLOADIMAGEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_image_gallery, LAYOUT_ACTIVITYUPLOADIMAGEGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_image_photo, LAYOUT_ACTIVITYUPLOADIMAGEPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_label, LAYOUT_ACTIVITYUPLOADLABEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_price, LAYOUT_ACTIVITYUPLOADPRICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_specifications, LAYOUT_ACTIVITYUPLOADSPECIFICATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch_detail, LAYOUT_ACTIVITYWATCHDETAIL);
    }

    /**
     * Builds the binding for a single inflated root view. An unknown layout id gives null rather
     * than an exception, which tells the caller that this mapper has no binding for it. A known id
     * with a missing or wrong tag throws instead.
     */
    @Override // android.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For a layout that is not in the table, the lookup returns 0, so the check below fails
        // and execution falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is checked only after the layout is known to belong here. A null tag on a
            // known layout is an error, because the tag is the only way to confirm that the view
            // came from that layout.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag, the layout's name wrapped as "layout/<name>_0".
            // Any other value, including a tag from a different layout, throws
            // IllegalArgumentException and names the tag it received.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYADJUSTMENTDESCRIBE:
                    // The string is the receiver of equals, so a tag that is not a String simply
                    // fails the match and never throws a ClassCastException.
                    if ("layout/activity_adjustment_describe_0".equals(tag)) {
                        return new ActivityAdjustmentDescribeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_adjustment_describe is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYADJUSTMENTIMAGEGALLERY:
                    if ("layout/activity_adjustment_image_gallery_0".equals(tag)) {
                        return new ActivityAdjustmentImageGalleryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_adjustment_image_gallery is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYMYINFORMATION:
                    if ("layout/activity_my_information_0".equals(tag)) {
                        return new ActivityMyInformationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_information is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYMYUPLOADDETAIL:
                    if ("layout/activity_my_upload_detail_0".equals(tag)) {
                        return new ActivityMyUploadDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_upload_detail is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYUPLOADBASEINFO:
                    if ("layout/activity_upload_base_info_0".equals(tag)) {
                        return new ActivityUploadBaseInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_upload_base_info is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYUPLOADDESCRIBE:
                    if ("layout/activity_upload_describe_0".equals(tag)) {
                        return new ActivityUploadDescribeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_upload_describe is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYUPLOADIMAGECHOOSE:
                    if ("layout/activity_upload_image_choose_0".equals(tag)) {
                        return new ActivityUploadImageChooseBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_upload_image_choose is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYUPLOADIMAGEDETAIL:
                    if ("layout/activity_upload_image_detail_0".equals(tag)) {
                        return new ActivityUploadImageDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_upload_image_detail is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYUPLOADIMAGEGALLERY:
                    if ("layout/activity_upload_image_gallery_0".equals(tag)) {
                        return new ActivityUploadImageGalleryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_upload_image_gallery is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYUPLOADIMAGEPHOTO:
                    if ("layout/activity_upload_image_photo_0".equals(tag)) {
                        return new ActivityUploadImagePhotoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_upload_image_photo is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYUPLOADLABEL:
                    if ("layout/activity_upload_label_0".equals(tag)) {
                        return new ActivityUploadLabelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_upload_label is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYUPLOADPRICE:
                    if ("layout/activity_upload_price_0".equals(tag)) {
                        return new ActivityUploadPriceBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_upload_price is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYUPLOADSPECIFICATIONS:
                    if ("layout/activity_upload_specifications_0".equals(tag)) {
                        return new ActivityUploadSpecificationsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_upload_specifications is invalid. Received: " + tag);
                // The last entry, local id 14. Every value stored in INTERNAL_LAYOUT_ID_LOOKUP has
                // a case here, so for a known layout the switch either returns a binding or
                // throws.
                case LAYOUT_ACTIVITYWATCHDETAIL:
                    if ("layout/activity_watch_detail_0".equals(tag)) {
                        return new ActivityWatchDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_watch_detail is invalid. Received: " + tag);
            }
        }
        // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
        return null;
    }

    /**
     * Array form for layouts inflated into several root views. It never builds a binding. It
     * returns null when the array is null or empty, when the layout is unknown, or when the first
     * view carries a tag. Only a known layout whose first view has no tag ends in the
     * RuntimeException.
     */
    @Override // android.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The conditions are checked from left to right, so views[0] is read only after the array
        // has been shown to be non-null and non-empty.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Reverse table from tag string to R.layout id, used by getLayoutId. As a nested holder class,
     * its map is built the first time getLayoutId reads it, not when the outer class loads.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(14);

        static {
            // These keys must match, character for character, the strings tested in getDataBinder;
            // a key that differs would make getLayoutId return 0 for a tag that getDataBinder
            // accepts.
            sKeys.put("layout/activity_adjustment_describe_0", R.layout.activity_adjustment_describe);
            sKeys.put("layout/activity_adjustment_image_gallery_0", R.layout.activity_adjustment_image_gallery);
            sKeys.put("layout/activity_my_information_0", R.layout.activity_my_information);
            sKeys.put("layout/activity_my_upload_detail_0", R.layout.activity_my_upload_detail);
            sKeys.put("layout/activity_upload_base_info_0", R.layout.activity_upload_base_info);
            sKeys.put("layout/activity_upload_describe_0", R.layout.activity_upload_describe);
            sKeys.put("layout/activity_upload_image_choose_0", R.layout.activity_upload_image_choose);
            sKeys.put("layout/activity_upload_image_detail_0", R.layout.activity_upload_image_detail);
            sKeys.put("layout/activity_upload_image_gallery_0", R.layout.activity_upload_image_gallery);
            sKeys.put("layout/activity_upload_image_photo_0", R.layout.activity_upload_image_photo);
            sKeys.put("layout/activity_upload_label_0", R.layout.activity_upload_label);
            sKeys.put("layout/activity_upload_price_0", R.layout.activity_upload_price);
            sKeys.put("layout/activity_upload_specifications_0", R.layout.activity_upload_specifications);
            sKeys.put("layout/activity_watch_detail_0", R.layout.activity_watch_detail);
        }
    }

    /**
     * Returns the layout resource id for a root-view tag. Both a null tag and an unknown tag
     * return 0, so callers must treat 0 as "no layout".
     */
    @Override // android.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // The null test comes first because HashMap.get would accept null as a key and simply
        // miss. The assignment inside the condition keeps the looked-up Integer for the unboxing
        // below.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    /**
     * Turns a BR id into its property name. SparseArray.get returns null for an id that was never
     * put, for example 6.
     */
    @Override // android.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Returns this module's dependency mappers, here only the base-adapters mapper, so that
     * bindings from that library can also be resolved through this mapper.
     */
    @Override // android.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Id-to-name table for convertBrIdToString. Its entries mirror the BR constants, for example 4
     * to "avatarPath" matches BR.avatarPath = 4, so a change to BR needs the same change here.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(7);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "birthday");
            sKeys.put(2, "item");
            sKeys.put(3, "sex");
            sKeys.put(4, "avatarPath");
            sKeys.put(5, "name");
        }
    }
}
