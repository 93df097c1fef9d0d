/*
 * Builds and caches one Retrofit ApiService for the webhub host. getInstance lazily creates the
 * singleton. getApiService builds the service on its first call from a custom string converter,
 * the RxJava2 call adapter and the OkHttp client that createOkHttpClient returns. That client
 * first runs a header interceptor, which reads the tokens and the device id from storage on every
 * request. It then runs a TokenInterceptor.
 */
package com.gs.xinmaliu.http;

import android.text.TextUtils;

import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.gs.xinmaliu.utils.storage.SpUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiManager  {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ApiManager apiManager;
    private ApiService apiService;
    /**
     * Seconds, applied through TimeUnit.SECONDS: 15 to connect, and 20 each to read and to write.
     */
    private static final long CONNECT_TIMEOUT = 15;
    private static final long WRITE_TIMEOUT = 20;
    private static final long READ_TIMEOUT = 20;

    /**
     * Synchronized on the class, so two threads making the first call at the same moment still get
     * a single instance.
     */
    public static synchronized ApiManager getInstance() {
        if (apiManager == null) {
            apiManager = new ApiManager();
        }
        return apiManager;
    }

    public ApiService getApiService() {
        // The service and its OkHttp client are built once and reused, so one client and its
        // connection pool serve every request made through this service.
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(NetConstantValue.HOST_BASE_WEBHUB)
                    .addConverterFactory(CustomStringConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(createOkHttpClient())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    /**
     * Each call returns a new client; getApiService calls it only once.
     */
    public static OkHttpClient createOkHttpClient() {
        return new OkHttpClient()
                .newBuilder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Headers are read from storage on each request rather than when the
                        // client is built, so a token saved after login applies to the next call
                        // without rebuilding anything.
                        Request.Builder builder = chain.request().newBuilder();
                        String accessToken = SpUtil.getString(SharepreferencesConstant.ACCESS_TOKEN, null);
                        // A null or empty token leaves the header out entirely instead of sending
                        // an empty value.
                        if (!TextUtils.isEmpty(accessToken)) {
                            builder.header("accessToken", accessToken);
                        }
                        String refreshToken = SpUtil.getString(SharepreferencesConstant.SP_REFRESH_TOKEN, null);
                        if (!TextUtils.isEmpty(refreshToken)) {
                            builder.header("refreshToken", refreshToken);
                        }
                        //登录校验
                        builder.header("loginVerify", "base");
                        //设备号
                        builder.header("deviceNum", SharedPreferencesUtil.getInstance().getString("device_Id", ""));

                        // OkHttp runs application interceptors in the order they were added, so
                        // TokenInterceptor receives the request with these headers already set.
                        return chain.proceed(builder.build());
                    }
                })
                .addInterceptor(new TokenInterceptor())
                .build();
    }


}
