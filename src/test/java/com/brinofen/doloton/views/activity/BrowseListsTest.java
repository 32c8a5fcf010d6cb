/*
 * Walks the brand, hot watch, FAQ and browsing history lists on the simulated device, checking
 * item counts, the texts and badges of rows, paging and the screens a row opens. Most tests log in
 * and reach a list by tapping from Home or Mine; the failed-refresh tests start a list's activity
 * directly and check that the rows already loaded are kept.
 */
package com.brinofen.doloton.views.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brinofen.doloton.host.HostTest;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The lists reached from the Home and Mine tabs: brands, hot watches, the FAQ and the history. */
public class BrowseListsTest extends HostTest {

    /**
     * Reads the text of the child view with that id inside the row at that position of the named
     * list.
     */
    private String text(String list, int position, String child) {
        return ((TextView) host.item(list, position).findViewById(host.id(child))).getText().toString();
    }

    /** The select-all box under the history list. */
    private boolean allTicked() {
        // The box is looked up inside rel_select_del, since the rows hold checkbox views with the
        // same id.
        return ((CheckBox) host.view("rel_select_del").findViewById(host.id("checkbox"))).isChecked();
    }

    @Test
    public void brandLogosOpenTheBrandsProducts() throws Exception {
        logIn();
        host.tap("iv_pinpai");
        host.activity(AppraiseBrandListActivity.class);
        // The first page holds all four brands.
        assertEquals(4, host.count("recycler_view"));
        // The second page is empty: the four stay, once each.
        loadMore();
        assertEquals(4, host.count("recycler_view"));

        // Hot brands come first, so the fourth is Corvane.
        host.tap("recycler_view", 3);
        host.activity(ProductListActivity.class);
        assertEquals(3, host.count("recycler_view"));
        // The brand's product list opens on its three watches.
        assertEquals("Chrono GMT 41", text("recycler_view", 0, "tv_name"));
    }

    @Test
    public void hotWatchesPageOnAndOpenTheirDetail() throws Exception {
        logIn();
        host.tap("iv_wupin");
        host.activity(HotWatchListActivity.class);
        // A full first page of ten hot watches.
        assertEquals(10, host.count("recycler_view"));
        assertEquals("Oceanis Diver 42", text("recycler_view", 0, "tv_name"));
        assertEquals("320 appraisals", text("recycler_view", 0, "tv_num"));
        assertEquals(View.VISIBLE, host.item("recycler_view", 0).findViewById(host.id("iv_hot")).getVisibility());
        // Only the top rows carry the hot badge: the first shows it, the sixth does not.
        assertEquals(View.GONE, host.item("recycler_view", 5).findViewById(host.id("iv_hot")).getVisibility());

        loadMore();
        // The second page adds two, 10 plus 2 making 12, and position 11 is the last of them.
        assertEquals(12, host.count("recycler_view"));
        host.tap("recycler_view", 11);
        assertEquals("Chrono GMT 41", host.text("watch_detail_tv_name"));
    }

    @Test
    public void faqOpensAQuestion() throws Exception {
        logIn();
        host.tap("nav_cs").tap("ll_common_problem");
        host.activity(HelpQuestionListActivity.class);
        assertEquals(5, host.count("recycler_view"));
        assertEquals("1.How is a watch appraised?", text("recycler_view", 0, "tv_name"));
        // The second question is marked hot and the third is not.
        assertEquals(View.VISIBLE, host.item("recycler_view", 1).findViewById(host.id("tv_hot")).getVisibility());
        assertEquals(View.GONE, host.item("recycler_view", 2).findViewById(host.id("tv_hot")).getVisibility());

        host.tap("recycler_view", 1);
        host.activity(HelpQuestionDetailActivity.class);
        assertEquals("Where do the prices come from?", host.text("tv_question"));
        assertTrue(host.text("tv_answer").startsWith("The official price is the maker's list price"));
    }

    @Test
    public void historyShowsViewedWatchesByDayAndDeletesTheTickedOne() throws Exception {
        logIn();
        // Views the second hot watch, then the third, so the history gets two entries.
        host.tap("iv_wupin").tap("recycler_view", 1);
        host.back().tap("recycler_view", 2);
        host.back().back().tap("nav_cs").tap("ll_browse_record");
        host.activity(WatchBrowserList2Activity.class);
        // Today's group, the latest view first.
        assertEquals(3, host.count("recycler_view"));
        // Position 0 is the day header, so the watches start at position 1.
        assertEquals("今天", text("recycler_view", 0, "tv_dt"));
        assertEquals("Pilot Chronograph 44", text("recycler_view", 1, "tv_name"));
        assertEquals("Chrono Racing 42", text("recycler_view", 2, "tv_name"));

        // tv_end switches the list into edit mode, where Delete stays disabled until a row is
        // ticked.
        host.tap("tv_end");
        assertFalse(host.view("tv_del").isEnabled());
        host.tap("recycler_view", 1, "ll_item_view").tap("tv_del");
        assertEquals("已删除", host.lastToast());
        // The ticked Pilot row goes, leaving the header and Chrono Racing.
        assertEquals(2, host.count("recycler_view"));
        assertEquals("Chrono Racing 42", text("recycler_view", 1, "tv_name"));

        // tv_end again leaves edit mode, so tapping the row opens the watch instead of ticking it.
        host.tap("tv_end").tap("recycler_view", 1, "ll_item_view");
        assertEquals("Chrono Racing 42", host.text("watch_detail_tv_name"));
    }

    @Test
    public void hotWatchesKeepTheirPagesAfterAFailedRefresh() throws Exception {
        // The list is started directly, without logging in.
        host.start("HotWatchListActivity", Collections.emptyMap());
        loadMore();
        failedRefreshThenLoadMore();
        // The ten from the first page and the two from the second are still there after the failed
        // refresh.
        assertEquals(12, host.count("recycler_view"));
    }

    @Test
    public void brandsKeepTheirPagesAfterAFailedRefresh() throws Exception {
        host.start("AppraiseBrandListActivity", Collections.emptyMap());
        failedRefreshThenLoadMore();
        assertEquals(4, host.count("recycler_view"));
    }

    @Test
    public void faqKeepsItsPagesAfterAFailedRefresh() throws Exception {
        host.start("HelpQuestionListActivity", Collections.emptyMap());
        failedRefreshThenLoadMore();
        assertEquals(5, host.count("recycler_view"));
    }

    /** Views two hot watches, then opens the browsing history from the Mine tab. */
    private void toHistory() {
        logIn();
        host.tap("iv_wupin").tap("recycler_view", 1);
        host.back().tap("recycler_view", 2);
        host.back().back().tap("nav_cs").tap("ll_browse_record");
    }

    @Test
    public void historySelectAllChecksAllAgainAfterAnUntick() throws Exception {
        toHistory();
        host.tap("tv_end").tap("ll_check_all");
        // Select all ticks the box; unticking one row clears it again.
        assertTrue(allTicked());
        host.tap("recycler_view", 1, "ll_item_view");
        assertFalse(allTicked());
        pause();
        host.tap("ll_check_all");
        // A second select all ticks the box again and leaves Delete enabled.
        assertTrue(allTicked());
        assertTrue(host.view("tv_del").isEnabled());

        failedRefreshThenLoadMore();
        // The header and both watches are still listed after the failed refresh.
        assertEquals(3, host.count("recycler_view"));
    }

    @Test
    public void historyListTicksAllWhenEveryWatchIsTicked() throws Exception {
        toHistory();
        // The other history screen is started over the first, with the same two viewed watches.
        host.start("WatchBrowserListActivity", Collections.emptyMap());
        host.tap("tv_end").tap("recycler_view", 0, "checkbox");
        // On this screen ticking the box of row 0 is enough to tick select all.
        assertTrue(allTicked());
    }
}
