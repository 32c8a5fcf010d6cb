/*
 * Walks the correction flow, which reuses the upload screens for an existing watch, and checks
 * what the back end stores. A correction with changes is stored under the watch's number with the
 * edited name, prices, labels and a replaced image; one with no changes ends in a prompt and
 * stores nothing. The third test starts the flow from a hand-built detail without parameter values
 * and checks that a picked value is recorded and counted as a change.
 */
package com.brinofen.doloton.views.activity.upload;

import android.content.Intent;

import com.brinofen.doloton.bean.resp.GetWatchDetailResp;
import com.brinofen.doloton.host.HostTest;
import com.brinofen.doloton.views.activity.WatchDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class AdjustmentTest extends HostTest {

    @Test
    public void correctionWithChangesIsKeptForTheWatch() throws InterruptedException {
        openCorrection(0, "Oceanis Diver 42");
        // In a correction the brand is fixed, so its row is disabled.
        assertFalse(host.view("upload_base_info_rel_brand").isEnabled());
        host.type("upload_base_info_et_name", "Oceanis Diver 42 Bezel").tap("upload_base_info_btn_next");
        host.tap("upload_specifications_btn_next");
        host.type("upload_price_et_secondHand", "46000").type("upload_price_et_money", "420000").tap("upload_price_btn_next");
        host.type("upload_label_et_label", "bezel").tap("upload_label_tv_add");
        Thread.sleep(1000); // the screen takes one click a second
        host.tap("upload_label_btn_next");
        host.tap("adjustment_image_gallery_recyclerView", 1);
        // After the picker and crop screens, btnConfirm keeps the cropped image and the detail
        // confirm saves the group.
        host.tap("upload_image_detail_recyclerView", 0); // picker, then crop
        host.tap("btnConfirm").tap("upload_image_detail_btn_confirm");
        host.tap("adjustment_image_gallery_btn_next").tap("adjustment_describe_btn_complete");

        assertEquals("纠错内容已提交，请等待管理员审核", host.lastToast());
        host.activity(WatchDetailActivity.class);
        // The back end keeps corrections as arrays keyed by watch number; W0001 is the watch
        // opened at hot position 0.
        JsonArray corrections = host.backend().state().getAsJsonObject("corrections").getAsJsonArray("W0001");
        assertEquals(1, corrections.size());
        JsonObject c = corrections.get(0).getAsJsonObject();
        assertEquals("Oceanis Diver 42 Bezel", c.get("name").getAsString());
        assertEquals("S101", c.get("attrId").getAsString());
        // The second-hand price is stored as a number, so 46000 reads back as 46000.0.
        assertEquals("46000.0", c.get("marketPrice").getAsString());
        assertEquals("420000", c.getAsJsonArray("prices").get(0).getAsJsonObject().get("text").getAsString());
        // The watch's existing labels stay and the new label is appended after them.
        assertEquals("diver,steel,automatic,bezel", c.get("labels").getAsString());
        assertEquals(5, c.getAsJsonArray("params").size());
        JsonObject image = c.getAsJsonArray("images").get(1).getAsJsonObject();
        // The replaced image records the id it replaces under orginImageId and points at a newly
        // uploaded file, while the untouched first image keeps its own URL.
        assertEquals("W0001-2", image.get("orginImageId").getAsString());
        assertNotEquals("W0001-2", image.get("url").getAsString());
        assertTrue(image.get("url").getAsString().contains("files/"));
        assertTrue(c.getAsJsonArray("images").get(0).getAsJsonObject().get("url").getAsString().endsWith("w0001_face.png"));
    }

    @Test
    public void correctionWithoutChangesShowsTheDialogAndSendsNothing() {
        // This watch has no saved price parameters.
        openCorrection(4, "Field Quartz 36");
        // Every step is passed with nothing edited.
        host.tap("upload_base_info_btn_next").tap("upload_specifications_btn_next").tap("upload_price_btn_next");
        host.tap("upload_label_btn_next").tap("adjustment_image_gallery_btn_next").tap("adjustment_describe_btn_complete");

        assertEquals("您当前暂无修改，系统将不会保存纠错信息。", host.text("prompt_dialog_tv_content"));
        // btn2 closes the prompt and returns to the watch detail.
        host.tap("prompt_dialog_tv_btn2");
        host.activity(WatchDetailActivity.class);
        assertEquals(0, host.backend().state().getAsJsonObject("corrections").size());
    }

    @Test
    public void correctionOfAWatchWithoutSavedParametersTakesAPickedValue() {
        logIn();
        // A watch whose details hold no parameter values, as a caller may pass it.
        GetWatchDetailResp detail = new Gson().fromJson("{\"uploadNo\":\"W0011\",\"brandId\":\"B004\",\"attrId\":\"S401\","
                + "\"name\":\"Field Quartz 36\",\"modelNo\":\"HD-FD3601\",\"price\":\"2400\",\"marketPrice\":\"1900\"}", GetWatchDetailResp.class);
        // Starts the first step with the detail passed in the intent, without going through the
        // watch detail screen.
        host.start(new Intent(RuntimeEnvironment.getApplication(), UploadBaseInfoActivity.class)
                .putExtra("isAdjustment", true).putExtra("getWatchDetailResp", detail));
        host.tap("upload_base_info_btn_next");
        // Picks a value in the first specification row and confirms the picker.
        host.tap("upload_specifications_recyclerView", 0).tap("btn_confirm").tap("upload_specifications_btn_next");

        host.activity(UploadPriceActivity.class);
        // The picked value's id, 101, lands in the correction request's first parameter, and the
        // data counts as changed.
        assertEquals(101, UploadDataSingleBean.getCommitWatchAdjustmentReq().getParams().get(0).getParamsValuesId());
        assertTrue(UploadDataSingleBean.isAdjustmentDataChange());
    }

    /** Registers and logs in, opens the hot watch at that position and taps its correction link. */
    private void openCorrection(int hotPosition, String name) {
        logIn();
        host.tap("iv_wupin").tap("recycler_view", hotPosition);
        assertEquals(name, host.text("watch_detail_tv_name"));
        host.tap("watch_detail_tv_adjustment");
        host.activity(UploadBaseInfoActivity.class);
    }
}
