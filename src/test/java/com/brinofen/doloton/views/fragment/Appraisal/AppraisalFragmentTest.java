package com.brinofen.doloton.views.fragment.Appraisal;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinofen.doloton.host.HostTest;
import com.brinofen.doloton.views.activity.ProductListActivity;
import com.brinofen.doloton.views.activity.WatchDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class AppraisalFragmentTest extends HostTest {

    /** The brand names of a row's chips (row 0: recent, row 1: hot); none while the chips are hidden. */
    private List<String> chips(int row) {
        List<String> names = new ArrayList<>();
        RecyclerView chips = host.item("recycler_view", row).findViewById(host.id("recycler_view"));
        if (chips.isShown()) {
            for (int i = 0; i < chips.getChildCount(); i++) {
                names.add(((TextView) chips.getChildAt(i).findViewById(host.id("tv_name"))).getText().toString());
            }
        }
        return names;
    }

    /** Touches entry i of the letter bar, which holds "#" and the letters A, B, C, H. */
    private int touchLetter(int i) {
        View bar = host.view("total_city_letters_lv");
        int[] at = new int[2];
        bar.getLocationOnScreen(at);
        // At the right edge of the screen (the pager may not have slid there yet).
        float x = bar.getRootView().getWidth() - bar.getWidth() / 2f;
        float y = at[1] + bar.getHeight() * (i + 0.5f) / 5;
        host.touch(x, y, x, y);
        // The list moves on the next frame.
        host.passTime(100);
        return ((LinearLayoutManager) ((RecyclerView) host.view("recycler_view")).getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    @Config(qualifiers = "w360dp-h360dp-xxhdpi") // a short screen, so the brands do not all fit
    public void brandsByLetterWithHotAndRecentOnes() throws Exception {
        logIn();
        host.tap("nav_faq");
        assertEquals(6, host.count("recycler_view"));
        assertEquals("[Altimar, Bergfeld, Halden]", chips(1).toString());
        String[] names = {"Altimar", "Bergfeld", "Corvane", "Halden"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) host.item("recycler_view", 2 + i).findViewById(host.id("tv_name"))).getText());
        }
        // The pager slides to the tab.
        host.passTime(1000);
        assertEquals(2, touchLetter(1));
        assertEquals(0, touchLetter(0));

        // Viewing a watch of a brand makes it a recent brand, on the screen and on the stand-in.
        assertEquals("[]", chips(0).toString());
        host.tap("recycler_view", 4, "rel_brand");
        host.activity(ProductListActivity.class);
        host.tap("recycler_view", 0);
        host.activity(WatchDetailActivity.class);
        host.back().back();
        assertEquals("[Corvane]", chips(0).toString());
        host.restart().tap("nav_faq");
        assertEquals("[Corvane]", chips(0).toString());

        host.tap("recycler_view", 0, "iv_delete");
        assertEquals("已删除", host.lastToast());
        assertEquals("[]", chips(0).toString());
        host.restart().tap("nav_faq");
        assertEquals("[]", chips(0).toString());
    }
}
