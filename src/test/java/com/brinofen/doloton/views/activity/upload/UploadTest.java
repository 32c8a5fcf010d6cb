/*
 * Goes through the upload flow step by step, base information, specifications, prices, labels,
 * images and description, then checks what the back end keeps and what My uploads shows. Step
 * buttons are tapped through tap, which waits out each screen's one-second tap guard using
 * lastTaps; picker, list and dialog taps call host.tap directly. toImages fills the first four
 * steps with fixed values, takePhoto runs the camera and crop screens once, and imageGroups reads
 * the stored upload's image groups back as text.
 */
package com.brinofen.doloton.views.activity.upload;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brinofen.doloton.host.HostTest;
import com.brinofen.doloton.views.activity.CropImageActivity;
import com.brinofen.doloton.views.activity.HomeActivity;
import com.brinofen.doloton.views.activity.MyUploadActivity;
import com.brinofen.doloton.views.activity.MyUploadDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UploadTest extends HostTest {


    /** When each screen was last tapped. */
    private final Map<Activity, Long> lastTaps = new HashMap<>();

    @Test
    public void uploadByGalleryThenSeeItInMyUploads() {
        logIn();
        tap("ll_mine_upload");
        host.activity(UploadBaseInfoActivity.class);
        tap("upload_base_info_rel_brand");
        // Confirming the picker at once keeps its first brand, Altimar.
        host.tap("btn_confirm");
        tap("upload_base_info_rel_series");
        // Dragging the picker by 2000 moves the selection off the first entry; here it lands on
        // Regent.
        host.drag("loop_view", 2000).tap("btn_confirm");
        assertEquals("Altimar", host.text("upload_base_info_tv_brand"));
        assertEquals("Regent", host.text("upload_base_info_tv_series"));
        host.type("upload_base_info_et_name", "Regent Date 38").type("upload_base_info_et_mobileNumber", "AL-RG4001");
        // Next sends the model number check, then the base information: answered in that order,
        // as on a quick network, the check's toast comes before the next step opens.
        inOrder(() -> tap("upload_base_info_btn_next"));
        // The model number already exists on the back end, yet the flow still moves on to
        // specifications.
        assertTrue(host.log.contains("toast: 您输入的型号编号已存在，请确认"));

        host.activity(UploadSpecificationsActivity.class);
        host.tap("upload_specifications_recyclerView", 1);
        host.drag("loop_view", 2000).tap("btn_confirm");
        tap("upload_specifications_btn_next");

        host.activity(UploadPriceActivity.class);
        host.type("upload_price_et_official", "36000").type("upload_price_et_secondHand", "31000.5")
                .type("upload_price_et_money", "280000");
        tap("upload_price_btn_next");

        host.activity(UploadLabelActivity.class);
        host.type("upload_label_et_label", "dress");
        tap("upload_label_tv_add");
        tap("upload_label_btn_next");

        tap("upload_image_choose_lin_gallery");
        host.tap("upload_image_gallery_recyclerView", 0);
        host.activity(UploadImageDetailActivity.class);
        host.tap("upload_image_detail_recyclerView", 0, "iv_image");
        // One picked image plus the add cell make two rows.
        assertEquals(2, host.count("upload_image_detail_recyclerView"));
        tap("upload_image_detail_btn_confirm");
        tap("upload_image_gallery_btn_next");

        host.activity(UploadDescribeActivity.class);
        host.type("upload_describe_et", "Hand-wound, small seconds.");
        tap("upload_describe_btn_complete");
        assertTrue(host.log.contains("toast: 上传内容已提交，请等待管理员审核"));
        host.activity(HomeActivity.class);

        tap("ll_mine_my_upload");
        host.activity(MyUploadActivity.class);
        assertEquals(1, host.count("recycler_view"));
        host.tap("recycler_view", 0);
        host.activity(MyUploadDetailActivity.class);
        // The detail screen is read as text; each value must appear in it in quotes, and a failure
        // prints the whole dump.
        String detail = host.screen();
        for (String shown : new String[]{"Altimar", "Regent", "Regent Date 38", "AL-RG4001", "36000", "31000.5",
                "Quartz", "Hong Kong price  +¥280000.00", "dress", "Hand-wound, small seconds.", "表面图"}) {
            assertTrue(shown + "\n" + detail, detail.contains("\"" + shown + "\""));
        }
    }

    @Test
    public void uploadByCameraWithCrop() {
        logIn();
        tap("ll_mine_upload");
        toImages("Oceanis Photo", "AL-PH01");
        tap("upload_image_choose_lin_photo");
        host.activity(UploadImagePhotoActivity.class);
        // On the first group there is no previous group to go to.
        assertFalse(host.view("upload_image_photo_btn_previousGroup").isEnabled());
        takePhoto();
        takePhoto();
        assertEquals(2, host.count("upload_image_photo_recyclerView"));
        tap("upload_image_photo_btn_nextGroup");
        // Next group moves the camera to the group named 整体图.
        assertEquals("整体图", host.text("upload_image_photo_tv_name"));
        takePhoto();
        // deleting this group's photo leaves the other group's photos in the upload
        host.tap("upload_image_photo_recyclerView", 0, "lin_delete");
        assertEquals(0, host.count("upload_image_photo_recyclerView"));
        tap("upload_image_photo_btn_next");
        // The two photos of the first group remain, each stored with imageGroup 2.
        assertEquals("[2, 2]", imageGroups());

        host.activity(UploadDescribeActivity.class);
        tap("upload_describe_btn_complete");
        host.activity(HomeActivity.class);
        tap("ll_mine_my_upload");
        host.tap("recycler_view", 0);
        // the basic information shows although the upload has no price parameters
        assertEquals("Oceanis Photo", ((TextView) host.item("basic_rv_params", 2)
                .findViewById(host.id("item_watch_detail_param_tv_value"))).getText().toString());
        // The detail's first image group holds those two photos.
        assertEquals(2, ((RecyclerView) host.item("upload_rv_imageGroup", 0)
                .findViewById(host.id("item_watch_detail_image_rv"))).getAdapter().getItemCount());
    }

    @Test
    public void fifteenImagesAGroupAndDeletingKeepsOtherGroups() {
        logIn();
        tap("ll_mine_upload");
        toImages("Oceanis Many", "AL-MANY1");
        tap("upload_image_choose_lin_gallery");
        host.tap("upload_image_gallery_recyclerView", 0);
        for (int i = 0; i < 15; i++) {
            // Tapping the add cell at position i adds an image, which moves the add cell to i + 1
            // for the next pass.
            host.tap("upload_image_detail_recyclerView", i, "iv_image");
        }
        // 15 images and no cell left to add one
        assertEquals(15, host.count("upload_image_detail_recyclerView"));
        tap("upload_image_detail_btn_confirm");
        // The second group gets one image, which is then deleted, leaving only the add cell.
        host.tap("upload_image_gallery_recyclerView", 1);
        host.tap("upload_image_detail_recyclerView", 0, "iv_image");
        host.tap("upload_image_detail_recyclerView", 0, "lin_delete");
        assertEquals(1, host.count("upload_image_detail_recyclerView"));
        tap("upload_image_detail_btn_confirm");
        tap("upload_image_gallery_btn_next");
        // Fifteen images, all from the first group; the deleted one is absent.
        assertEquals("[2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2]", imageGroups());

        // the camera takes no 16th photo either
        tap("upload_describe_btn_previous");
        tap("upload_image_gallery_btn_previous");
        tap("upload_image_choose_lin_photo");
        tap("upload_image_photo_iv_takePhoto");
        assertEquals("亲，每类图片最多只能添加15张", host.lastToast());

        // with every group hidden the camera page opens empty
        tap("upload_image_photo_btn_previous");
        tap("upload_image_choose_lin_gallery");
        tap("upload_image_gallery_tv_edit");
        // Nine checkbox taps hide every group.
        for (int i = 0; i < 9; i++) {
            host.tap("dialog_edit_recyclerView", i, "item_dialog_edit_cb");
        }
        host.tap("dialog_edit_btn_confirm");
        tap("upload_image_gallery_btn_previous");
        tap("upload_image_choose_lin_photo");
        host.activity(UploadImagePhotoActivity.class);
        // With no group shown, the group name is empty and taking a photo stays on this screen.
        assertEquals("", host.text("upload_image_photo_tv_name"));
        tap("upload_image_photo_iv_takePhoto");
        host.activity(UploadImagePhotoActivity.class);
    }

    @Test
    public void eachStepNeedsItsValuesAndAnUnfinishedUploadComesBack() {
        logIn();
        tap("ll_mine_upload");
        // basic information: Next once brand, series, name and model number are all there
        assertFalse(enabled("upload_base_info_btn_next"));
        tap("upload_base_info_rel_brand");
        host.tap("btn_confirm");
        tap("upload_base_info_rel_series");
        host.tap("btn_confirm");
        host.type("upload_base_info_et_name", "Oceanis 41");
        // Brand, series and name alone leave Next disabled.
        assertFalse(enabled("upload_base_info_btn_next"));
        host.type("upload_base_info_et_mobileNumber", "AL-OC4101");
        tap("upload_base_info_btn_next");

        // specifications: Next once a shown row has a value; Edit shows the series' own parameter
        assertFalse(enabled("upload_specifications_btn_next"));
        tap("upload_specifications_tv_edit");
        // Checking row 4 adds that parameter to the list at the same position, where a picked
        // value enables Next.
        host.tap("dialog_edit_recyclerView", 4, "item_dialog_edit_cb").tap("dialog_edit_btn_confirm");
        host.tap("upload_specifications_recyclerView", 4);
        host.drag("loop_view", 2000).tap("btn_confirm");
        assertTrue(enabled("upload_specifications_btn_next"));
        tap("upload_specifications_btn_next");

        // prices: both, neither 0, at most two decimals
        host.type("upload_price_et_official", "0").type("upload_price_et_secondHand", "41000");
        // An official price of 0 keeps Next disabled.
        assertFalse(enabled("upload_price_btn_next"));
        // the money filter refuses a third decimal
        host.type("upload_price_et_official", "44000.123");
        assertEquals("", host.text("upload_price_et_official"));
        host.type("upload_price_et_official", "44000.5").type("upload_price_et_money", "350000");
        assertTrue(enabled("upload_price_btn_next"));
        tap("upload_price_btn_next");

        // labels: Next while there is one
        assertFalse(enabled("upload_label_btn_next"));
        host.type("upload_label_et_label", "diver");
        tap("upload_label_tv_add");
        // Deleting the only label disables Next again.
        tap("label_delete");
        assertFalse(enabled("upload_label_btn_next"));
        host.type("upload_label_et_label", "diver");
        tap("upload_label_tv_add");
        tap("upload_label_btn_next");
        tap("upload_image_choose_lin_gallery");
        host.tap("upload_image_gallery_recyclerView", 0);
        host.tap("upload_image_detail_recyclerView", 0, "iv_image");
        tap("upload_image_detail_btn_confirm");
        tap("upload_image_gallery_btn_next");

        // leaving midway asks first
        tap("iv_back");
        // btn1 keeps the user on the description step; btn2 leaves for home and keeps the
        // unfinished upload.
        host.tap("prompt_dialog_tv_btn1");
        host.activity(UploadDescribeActivity.class);
        tap("iv_back");
        host.tap("prompt_dialog_tv_btn2");
        host.activity(HomeActivity.class);

        // next time the upload comes back with its values; the series' parameter stays after a new name
        tap("ll_mine_upload");
        assertEquals("Oceanis", host.text("upload_base_info_tv_series"));
        assertEquals("AL-OC4101", host.text("upload_base_info_et_mobileNumber"));
        host.type("upload_base_info_et_name", "Oceanis 41 Blue");
        tap("upload_base_info_btn_next");
        host.activity(UploadSpecificationsActivity.class);
        // The value picked earlier, 300m, is still on the series' parameter.
        assertEquals("300m", host.text("item_upload_specifications_tv_paramNameValue"));

        // unchanged steps are not sent again: they go on while the back end is unreachable
        host.backend().stop();
        // With the back end stopped the unchanged steps still move on, and the price shows its
        // two-decimal form, 44000.50.
        tap("upload_specifications_btn_next");
        assertEquals("44000.50", host.text("upload_price_et_official"));
        tap("upload_price_btn_next");
        host.activity(UploadLabelActivity.class);
        // The back end runs again before going on from the labels step.
        startBackend();
        tap("upload_label_btn_next");
        tap("upload_image_choose_lin_gallery");
        host.tap("upload_image_gallery_recyclerView", 0);
        // The image picked earlier came back: it and the add cell make two rows.
        assertEquals(2, host.count("upload_image_detail_recyclerView"));
    }

    @Test
    public void theEditDialogKeepsItsItemsWhenTheScreenTurns() {
        logIn();
        tap("ll_mine_upload");
        tap("upload_base_info_rel_brand");
        host.tap("btn_confirm");
        tap("upload_base_info_rel_series");
        host.tap("btn_confirm");
        host.type("upload_base_info_et_name", "Oceanis 40").type("upload_base_info_et_mobileNumber", "AL-OC4001");
        tap("upload_base_info_btn_next");
        tap("upload_specifications_tv_edit");
        // The edit dialog must come back after recreate with its title and all five items.
        host.activity().recreate();
        host.settle();
        assertEquals("Choose the parameters", host.text("dialog_edit_tv_title"));
        assertEquals(5, host.count("dialog_edit_recyclerView"));
        host.tap("dialog_edit_recyclerView", 4, "item_dialog_edit_cb").tap("dialog_edit_btn_confirm");
        // Picks a value for the newly shown row 4 and confirms it.
        host.tap("upload_specifications_recyclerView", 4).tap("btn_confirm");
        assertTrue(enabled("upload_specifications_btn_next"));
    }

    /** From the base information step, the first brand, series and values, up to the images. */
    private void toImages(String name, String modelNo) {
        // Takes the first brand, series and specification value as the pickers open, types prices
        // 100 and 90, and ends on the image choice screen.
        tap("upload_base_info_rel_brand");
        host.tap("btn_confirm");
        tap("upload_base_info_rel_series");
        host.tap("btn_confirm");
        host.type("upload_base_info_et_name", name).type("upload_base_info_et_mobileNumber", modelNo);
        tap("upload_base_info_btn_next");
        host.tap("upload_specifications_recyclerView", 0).tap("btn_confirm");
        tap("upload_specifications_btn_next");
        // No money price is typed; these two prices are enough for Next here.
        host.type("upload_price_et_official", "100").type("upload_price_et_secondHand", "90");
        tap("upload_price_btn_next");
        host.type("upload_label_et_label", "test");
        tap("upload_label_tv_add");
        tap("upload_label_btn_next");
        host.activity(UploadImageChooseActivity.class);
    }

    /** The camera stand-in takes a photo at once; the crop screen's Confirm keeps it. */
    private void takePhoto() {
        tap("upload_image_photo_iv_takePhoto");
        host.activity(CropImageActivity.class);
        host.tap("btnConfirm");
        host.activity(UploadImagePhotoActivity.class);
    }

    /** The image groups of the user's upload as the back end keeps it. */
    private String imageGroups() {
        JsonObject uploads = host.backend().state().getAsJsonObject("uploads");
        // Takes the first entry of the back end's uploads map, so the user is expected to have
        // exactly one upload.
        JsonArray images = uploads.entrySet().iterator().next().getValue().getAsJsonObject().getAsJsonArray("images");
        StringBuilder groups = new StringBuilder();
        for (JsonElement image : images) {
            // A separator goes before every entry but the first, giving text such as [2, 2].
            groups.append(groups.length() == 0 ? "" : ", ").append(image.getAsJsonObject().get("imageGroup").getAsInt());
        }
        return "[" + groups + "]";
    }

    private boolean enabled(String name) {
        return host.view(name).isEnabled();
    }

    private void startBackend() {
        try {
            // The IOException becomes an unchecked exception, so callers need not declare it.
            host.backend().start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps as a person does: a screen ignores a second tap within a second. */
    private void tap(String name) {
        Activity screen = host.activity();
        // Waits until 1050 ms have passed since the last tap on this screen, 50 ms beyond the
        // one-second guard: a tap 400 ms ago means a 650 ms sleep, while a screen never tapped
        // gets the default 0, so wait is far below zero and nothing sleeps.
        long wait = 1050 - (System.currentTimeMillis() - lastTaps.getOrDefault(screen, 0L));
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                // An interrupt cuts the sleep short; the flag is restored and the tap still goes
                // ahead.
                Thread.currentThread().interrupt();
            }
        }
        host.tap(name);
        // The time is stored for the screen that was tapped, taken after the tap, which may
        // already have opened another screen.
        lastTaps.put(screen, System.currentTimeMillis());
    }
}
