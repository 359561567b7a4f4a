/*
 * Builds the app's single Retrofit service: an OkHttp client with optional timeouts and the given
 * interceptors, Gson conversion from GsonProvider and RxJava 2 call adapters. getService returns
 * null until initialize has run, and each later initialize replaces the service.
 */
package com.fsn.networking.retrofit;

import android.content.Context;

import com.fsn.networking.gsonprovider.GsonProvider;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit service of the app: made by initialize for a base URL, a timeout in
 * seconds (0 keeps OkHttp's default), a service interface and the interceptors in order.
 */
public class RetrofitClient {

    private static Object service;

    public static synchronized void initialize(Context context, String baseUrl, long timeOut,
                                               Class<?> serviceClass, List<? extends Interceptor> interceptors) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // Zero or a negative value leaves the connect, read and write timeouts at OkHttp's
        // defaults; a positive one sets all three, so 30 gives 30 seconds each.
        if (timeOut > 0) {
            client.connectTimeout(timeOut, TimeUnit.SECONDS)
                    .readTimeout(timeOut, TimeUnit.SECONDS)
                    .writeTimeout(timeOut, TimeUnit.SECONDS);
        }
        if (interceptors != null) {
            // Added in list order, which is the order they run in on each request; a null list
            // adds none.
            for (Interceptor interceptor : interceptors) {
                client.addInterceptor(interceptor);
            }
        }
        // Retrofit rejects a base URL without a trailing slash, so one is added: a base ending in
        // v1 becomes v1/.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        service = retrofit.create(serviceClass);
    }

    public static synchronized Object getService() {
        return service;
    }
}
