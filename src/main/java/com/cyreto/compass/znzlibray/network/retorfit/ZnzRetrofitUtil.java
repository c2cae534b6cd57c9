/*
 * Holds one Retrofit instance for the API root set through setBaseUrl. It uses an OkHttp client
 * with a 15 s connect timeout, 30 s read and write timeouts, and RxJava call adapters. setBaseUrl
 * must run before the first getInstance, and changing the root drops the instance so the next
 * getInstance rebuilds on it.
 */
package com.cyreto.compass.znzlibray.network.retorfit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * <pre>
 *     desc   : Retrofit（RxJava + OkHttp）
 * </pre>
 */
public class ZnzRetrofitUtil {
    private static String baseUrl;
    private static ZnzRetrofitUtil instance;

    private final Retrofit retrofit;

    private ZnzRetrofitUtil(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Sets the API root (ends with "/"); the next getInstance builds on it.
     */
    public static synchronized void setBaseUrl(String url) {
        // An equal URL leaves the built instance in place. Services created earlier from a dropped
        // instance keep the old root.
        if (!url.equals(baseUrl)) {
            baseUrl = url;
            instance = null;
        }
    }

    public static synchronized ZnzRetrofitUtil getInstance() {
        if (instance == null) {
            // Built lazily on the first call after startup or after a root change.
            instance = new ZnzRetrofitUtil(baseUrl);
        }
        return instance;
    }

    /**
     * No converter factory is added, so service methods can only use Retrofit's built-in types
     * such as ResponseBody, which BaseModel expects.
     */
    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
