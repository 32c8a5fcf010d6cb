/*
 * Drives the search screen, the product list with its drawer and the watch detail through the test
 * host by view names, then checks what lists and fields show. names and itemText read the text of
 * list rows so a test can compare a whole list in order, and groupTab reaches a tab in the image
 * viewer's gallery. Some tests log in and search from home, while others start the product list
 * directly with a search word in the param_2 extra.
 */
package com.brinofen.doloton.views.activity;

import android.view.View;
import android.widget.TextView;

import com.brinofen.doloton.host.HostTest;
import com.brinofen.doloton.views.activity.upload.UploadBaseInfoActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search, the product list with its sort and filter drawer, and the watch detail with its image viewer. */
public class SearchTest extends HostTest {

    @Test
    public void searchAWordShowsItsProductsAndKeepsTheHistory() {
        logIn();
        // Typing alone lists matching words; the mixed-case pIL still matches Pilot.
        host.tap("ll_home_search").type("edt_search", "pIL");
        assertEquals(Collections.singletonList("Pilot"), names("recycler_view"));
        // An empty word is refused with a toast and opens nothing.
        host.type("edt_search", "").submit("edt_search");
        assertEquals("请输入关键字", host.lastToast());

        host.type("edt_search", "diver").submit("edt_search");
        host.activity(ProductListActivity.class);
        assertEquals(Arrays.asList("Oceanis Diver 39 Blue", "Oceanis Diver 42"), names("recycler_view"));

        // After a restart the history holds only diver: pIL was typed but never submitted, and the
        // empty submit was refused.
        host.restart();
        host.tap("ll_home_search");
        assertEquals(Collections.singletonList("diver"), names("recycler_view_flex"));
        host.tap("recycler_view_flex", 0, "tv_name");
        assertEquals(Arrays.asList("Oceanis Diver 39 Blue", "Oceanis Diver 42"), names("recycler_view"));
        // back returns from the product list to the search screen, where iv_delete clears the
        // history.
        host.back().tap("iv_delete");
        assertEquals(0, host.count("recycler_view_flex"));
    }

    @Test
    public void filterByBrandAndPriceThenSort() {
        logIn();
        host.tap("ll_home_search").type("edt_search", "steel").submit("edt_search");
        assertEquals(7, host.count("recycler_view"));
        // A second of simulated time lets the drawer open before its lists are tapped.
        host.tap("tv_filter").passTime(1000);
        host.tap("recycler_view_brand_filter", 0, "tv_name").tap("recycler_view_brand_filter", 2, "tv_name");
        // With the first and third brands picked, the series list holds the series of both.
        assertEquals(Arrays.asList("Oceanis", "Regent", "Chrono", "Dress"), names("recycler_view_attr_filter"));
        // The price range 10000 to 60000 narrows the seven steel watches to four.
        host.type("ed_dl_min_price", "10000").type("ed_dl_max_price", "60000").tap("tv_dl_confirm").passTime(1000);
        assertEquals(Arrays.asList("Regent Small Seconds 36", "Oceanis Diver 39 Blue", "Oceanis Diver 42", "Chrono GMT 41"),
                names("recycler_view"));

        // A tap on tv_biaojing sorts by that key, and the second tap below reverses the order.
        host.tap("tv_biaojing");
        assertEquals(Arrays.asList("Regent Small Seconds 36", "Oceanis Diver 39 Blue", "Chrono GMT 41", "Oceanis Diver 42"),
                names("recycler_view"));
        pause();
        host.tap("tv_biaojing");
        assertEquals(Arrays.asList("Oceanis Diver 42", "Chrono GMT 41", "Oceanis Diver 39 Blue", "Regent Small Seconds 36"),
                names("recycler_view"));
        // tv_price is tapped twice with a pause between, and the assertion checks the order after
        // the second tap.
        host.tap("tv_price");
        pause();
        host.tap("tv_price");
        assertEquals(Arrays.asList("Chrono GMT 41", "Oceanis Diver 42", "Oceanis Diver 39 Blue", "Regent Small Seconds 36"),
                names("recycler_view"));

        // Position 1 follows the current sort, so the second row, Oceanis Diver 42, opens.
        host.tap("recycler_view", 1);
        assertEquals("Oceanis Diver 42", host.text("watch_detail_tv_name"));
    }

    @Test
    public void theFilterChecksItsInput() {
        // Starting the list directly with a search word needs no login.
        host.start("ProductListActivity", Collections.singletonMap("param_2", "pilot"));
        host.tap("tv_filter").passTime(1000);
        // Confirm stays disabled until a brand or price is set.
        assertFalse(host.view("tv_dl_confirm").isEnabled());

        // Each bad range gets its own toast: only a minimum, only a maximum, then a minimum of 200
        // above a maximum of 100.
        host.type("ed_dl_min_price", "100").tap("tv_dl_confirm");
        assertEquals("请填写报价的最大金额", host.lastToast());
        pause();
        host.type("ed_dl_min_price", "").type("ed_dl_max_price", "100").tap("tv_dl_confirm");
        assertEquals("请填写报价的最小金额", host.lastToast());
        pause();
        host.type("ed_dl_min_price", "200").tap("tv_dl_confirm");
        assertEquals("报价最大金额需大于最小金额", host.lastToast());
        pause();

        // Reset clears the prices and the brand pick, which also empties the series list.
        host.tap("recycler_view_brand_filter", 0, "tv_name").tap("tv_dl_reset");
        assertEquals("", host.text("ed_dl_max_price"));
        assertEquals(0, host.count("recycler_view_attr_filter"));
        // Confirm with nothing chosen toasts and leaves the two search results as they were.
        host.tap("tv_dl_confirm");
        assertEquals("请至少选择一种筛选条件", host.lastToast());
        assertEquals(2, host.count("recycler_view"));
    }

    @Test
    public void aDeselectedBrandTakesItsSeriesPicksAlong() {
        host.start("ProductListActivity", Collections.singletonMap("param_2", "pilot"));
        host.tap("tv_filter").passTime(1000);
        // Picks brand 0 and its first series, then taps the brand again to deselect it.
        host.tap("recycler_view_brand_filter", 0, "tv_name").tap("recycler_view_attr_filter", 0, "tv_name");
        host.tap("recycler_view_brand_filter", 0, "tv_name");
        assertEquals(0, host.count("recycler_view_attr_filter"));
        assertFalse(host.view("tv_dl_confirm").isEnabled());
    }

    @Test
    public void aFailedRefreshKeepsTheResultPagesCounted() throws Exception {
        host.start("ProductListActivity", Collections.singletonMap("param_2", "pilot"));
        // After the failed refresh and the load of more rows, the list must still hold the two
        // pilot results.
        failedRefreshThenLoadMore();
        assertEquals(2, host.count("recycler_view"));
    }

    @Test
    public void twoWatchesShowTheirOwnDetailsAndImages() {
        logIn();
        host.tap("ll_home_search").type("edt_search", "chrono").submit("edt_search");
        assertEquals(Arrays.asList("Pilot Chronograph 44", "Chrono GMT 41", "Chrono Racing 42"), names("recycler_view"));

        host.tap("recycler_view", 1);
        assertEquals("Chrono GMT 41", host.text("watch_detail_tv_name"));
        assertEquals("¥58000.00", host.text("watch_detail_tv_officialPrice"));
        // Chrono GMT 41 has no second-hand price, so the placeholder text shows.
        assertEquals("Second-hand price: No price yet", host.text("watch_detail_tv_secondHandPrice"));
        assertEquals("GMT", itemText("watch_detail_rv_params", 4, "item_watch_detail_param_tv_value"));
        assertTrue(host.text("watch_detail_webview_describe").startsWith("A second time zone on a blue dial."));
        assertEquals(2, host.count("watch_detail_rv_imageGroup"));
        // Opens the image viewer on the first image; tv_index shows position and count within the
        // current group.
        host.tap("item_watch_detail_image_rv", 0);
        assertEquals("1/1", host.text("tv_index"));
        // Swiping up in the vertical pager must open no dialog.
        host.swipe("vertical_viewpager", "up");
        assertTrue(host.dialogs().isEmpty());
        host.back();

        host.tap("recycler_view", 2);
        assertEquals("Chrono Racing 42", host.text("watch_detail_tv_name"));
        assertEquals("Second-hand price: ¥61000.00", host.text("watch_detail_tv_secondHandPrice"));
        assertEquals("Hong Kong price  +¥532000.00", itemText("watch_detail_rv_price", 0, "item_watch_detail_price_tv"));
        assertEquals(3, host.count("watch_detail_rv_imageGroup"));
        // Picking the third group in the viewer's gallery shows its single image.
        host.tap("item_watch_detail_image_rv", 0).tap("image_detail_gallery_rv", 2, "item_image_detail_tv_name");
        assertEquals("1/1", host.text("tv_index"));
        host.tap("iv_close");
        assertTrue(host.dialogs().isEmpty());
        host.tap("watch_detail_tv_adjustment");
        host.activity(UploadBaseInfoActivity.class);
    }

    @Test
    public void theImageViewerSwitchesGroupsWhileImagesLoadAndAfterTheScreenTurns() {
        logIn();
        host.tap("ll_home_search").type("edt_search", "titanium").submit("edt_search");
        host.tap("recycler_view", 0);
        assertEquals("Field Titanium 40", host.text("watch_detail_tv_name"));
        host.tap("item_watch_detail_image_rv", 0);
        // the two-image group, then the one-image group again before the first two are in
        groupTab(1).performClick();
        groupTab(0).performClick();
        // After a second the one-image group must be the one shown, not the two-image group picked
        // before it.
        host.passTime(1000);
        assertEquals("1/1", host.text("tv_index"));

        // recreate rebuilds the activity as a turn of the screen does; settle lets the new
        // activity finish starting.
        host.activity().recreate();
        host.settle().tap("image_detail_gallery_rv", 1, "item_image_detail_tv_name");
        assertEquals("1/2", host.text("tv_index"));
        // A left swipe moves to the group's second image.
        host.swipe("view_pager", "left");
        assertEquals("2/2", host.text("tv_index"));
    }

    /**
     * Finds the tab text view inside the gallery row at that position.
     */
    private View groupTab(int position) {
        return host.item("image_detail_gallery_rv", position).findViewById(host.id("item_image_detail_tv_name"));
    }

    /** The watch or word names a list shows, in order. */
    private List<String> names(String list) {
        List<String> names = new ArrayList<>();
        // host.count is read on each pass, so the loop follows the list's current size.
        for (int i = 0; i < host.count(list); i++) {
            names.add(itemText(list, i, "tv_name"));
        }
        return names;
    }

    private String itemText(String list, int position, String child) {
        // Assumes the child is a TextView and returns its text as shown.
        return ((TextView) host.item(list, position).findViewById(host.id(child))).getText().toString();
    }
}
