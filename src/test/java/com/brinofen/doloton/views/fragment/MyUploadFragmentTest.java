package com.brinofen.doloton.views.fragment;

import com.brinofen.doloton.host.HostTest;
import com.brinofen.doloton.views.activity.MyUploadActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** My uploads: a list that started empty and the pages a refresh brings. */
public class MyUploadFragmentTest extends HostTest {

    @Test
    public void aRefreshShowsUploadsThatCameAfterAnEmptyList() throws Exception {
        logIn();
        host.tap("nav_cs").tap("ll_mine_my_upload").activity(MyUploadActivity.class);
        assertFalse(host.has("recycler_view"));

        // The same user submits a watch from another device.
        String session = apiSession();
        String uploadNo = api("uploadWatchBaseInfo", session, "brandId", "B001", "attrId", "S101",
                "name", "Oceanis Test 40", "modelNo", "OT-40").get("body").getAsString();
        api("uploadDescribe", session, "uploadNo", uploadNo);

        SmartRefreshLayout refresh = host.view("refreshLayout");
        refresh.autoRefresh();
        host.settle();
        assertEquals(1, host.count("recycler_view"));

        // A failed refresh keeps the page shown counted.
        failedRefreshThenLoadMore();
        assertEquals(1, host.count("recycler_view"));
    }
}
