package com.brinofen.doloton.host;

import com.brinofen.doloton.R;
import com.brinofen.doloton.security.SecurityUtil;
import com.brinofen.doloton.views.activity.HomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

/** A job test: the app on a new device, with its host and the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "abc123";

    protected final Host host = new Host();

    @After
    public void closeHost() {
        host.close();
    }

    /** Registers PHONE and logs in through the real screens (guide, register, login), ending on Home. */
    protected void logIn() {
        host.launch().tap("btn_next").tap("tv_register");
        host.type("edt_phone", PHONE).tap("tv_smscode");
        host.type("edt_smscode", host.backend().lastSmsCode(PHONE)).tap("btn_next");
        pause();
        host.type("edt_input_psw", PASSWORD).type("edt_input_psw_again", PASSWORD).tap("btn_next");
        host.type("edt_input_psw", PASSWORD).tap("btn_next");
        host.activity(HomeActivity.class);
    }

    /** Screens ignore a second tap within a second of real time; a person is slower. */
    protected static void pause() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the steps with what the app hands to the io scheduler run at once, in the order handed. */
    protected static void inOrder(Runnable steps) {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            steps.run();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    protected void loadMore() {
        ((SmartRefreshLayout) host.view("refreshLayout")).autoLoadMore();
        host.settle();
    }

    /** A pull to refresh with the back end down, then a load-more with it up again. */
    protected void failedRefreshThenLoadMore() throws Exception {
        host.backend().stop();
        ((SmartRefreshLayout) host.view("refreshLayout")).autoRefresh();
        host.settle();
        host.backend().start();
        loadMore();
    }

    /** A session of the same user on another device. */
    protected String apiSession() {
        JsonObject login = new JsonObject();
        login.addProperty("loginName", PHONE);
        login.addProperty("loginPwd", SecurityUtil.getMD5(PASSWORD));
        return post("login", null, login).getAsJsonObject("body").get("sessionId").getAsString();
    }

    /** Calls the stand-in with {"body": {key: value...}} and checks that it succeeded. */
    protected JsonObject api(String method, String sessionId, String... keyValues) {
        JsonObject body = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.addProperty(keyValues[i], keyValues[i + 1]);
        }
        JsonObject req = new JsonObject();
        req.add("body", body);
        return post(method, sessionId, req);
    }

    private JsonObject post(String method, String sessionId, JsonObject json) {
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
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
