package com.brinofen.doloton.network;

import android.content.Context;

import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.resp.LoginResp;
import com.brinofen.doloton.db.Storage;
import com.brinofen.doloton.utils.DataUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app, on the base_url setting. Each request carries the session
 * id of the logged-in user in the sessionId header; an HTTP 401 answer means that session is no
 * longer valid and posts RE_LOGIN.
 */
public class RetrofitClient {

    private static RetrofitClient instance;

    private final ApiService apiService;

    private RetrofitClient(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new SessionInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Called once by the Application; later calls keep the first client.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new RetrofitClient(context.getApplicationContext());
        }
    }

    /**
     * Null until init has run.
     */
    public static RetrofitClient getInstance() {
        return instance;
    }

    public static RetrofitClient getInstance(Context context) {
        init(context);
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * Storage is set up after this client, so the session id is read when each request is made.
     */
    private static class SessionInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String sessionId = getSessionId();
            if (sessionId != null) {
                request = request.newBuilder().header("sessionId", sessionId).build();
            }
            Response response = chain.proceed(request);
            if (response.code() == 401) {
                EventBus.getDefault().post(new Message<>().setMsg_id(Message.MsgId.RE_LOGIN));
            }
            return response;
        }

        private String getSessionId() {
            if (Storage.getInstance() == null) {
                return null;
            }
            LoginResp loginInfo = DataUtils.getLoginInfo();
            return loginInfo == null ? null : loginInfo.getSessionId();
        }
    }
}
