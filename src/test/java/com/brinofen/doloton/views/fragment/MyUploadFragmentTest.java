package com.brinofen.doloton.views.fragment;

import com.brinofen.doloton.R;
import com.brinofen.doloton.host.HostTest;
import com.brinofen.doloton.security.SecurityUtil;
import com.brinofen.doloton.views.activity.MyUploadActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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
        JsonObject login = new JsonObject();
        login.addProperty("loginName", PHONE);
        login.addProperty("loginPwd", SecurityUtil.getMD5(PASSWORD));
        String session = post("login", null, login).getAsJsonObject("body").get("sessionId").getAsString();
        JsonObject base = new JsonObject();
        base.addProperty("brandId", "B001");
        base.addProperty("attrId", "S101");
        base.addProperty("name", "Oceanis Test 40");
        base.addProperty("modelNo", "OT-40");
        String uploadNo = post("uploadWatchBaseInfo", session, body(base)).get("body").getAsString();
        JsonObject describe = new JsonObject();
        describe.addProperty("uploadNo", uploadNo);
        post("uploadDescribe", session, body(describe));

        SmartRefreshLayout refresh = host.view("refreshLayout");
        refresh.autoRefresh();
        host.settle();
        assertEquals(1, host.count("recycler_view"));

        // A failed refresh keeps the page shown counted.
        host.backend().stop();
        refresh.autoRefresh();
        host.settle();
        host.backend().start();
        refresh.autoLoadMore();
        host.settle();
        assertEquals(1, host.count("recycler_view"));
    }

    private static JsonObject body(JsonObject body) {
        JsonObject req = new JsonObject();
        req.add("body", body);
        return req;
    }

    private static JsonObject post(String method, String sessionId, JsonObject json) throws IOException {
        Request.Builder request = new Request.Builder()
                .url(RuntimeEnvironment.getApplication().getString(R.string.base_url) + "api/" + method)
                .post(RequestBody.create(MediaType.parse("application/json"), json.toString()));
        if (sessionId != null) {
            request.header("sessionId", sessionId);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(answer.toString(), "0000", answer.get("msgCd").getAsString());
            return answer;
        }
    }
}
