/*
 * Provides one lazily created Retrofit ApiService for tracking requests, pointed at its own base
 * URL and reusing the OkHttp client that ApiManager builds.
 */
package com.gs.xinmaliu.buriedpoint;

import com.gs.xinmaliu.http.ApiManager;
import com.gs.xinmaliu.http.ApiService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BuriedApiManager {

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile BuriedApiManager instance = null;

    private ApiService apiService;

    private BuriedApiManager() {

    }

    public static BuriedApiManager getInstance() {
        if (instance == null) {
            synchronized (BuriedApiManager.class) {
                if (instance == null) {
                    instance = new BuriedApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Built on first call with a Gson converter and an RxJava2 call adapter, then cached for all
     * later calls.
     */
    public ApiService getApiService() {
        if(apiService==null){
            apiService = new Retrofit.Builder()
                    .baseUrl("https://webhub2.tracking.example/webhub/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(ApiManager.createOkHttpClient())
                    .build()
                    .create(ApiService.class);
        }
       return apiService;
    }
}
