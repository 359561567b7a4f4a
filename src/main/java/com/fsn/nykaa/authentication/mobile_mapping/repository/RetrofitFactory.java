/*
 * Builds and caches Retrofit instances, one Moshi-based and one Gson-based, both with an RxJava 2
 * call adapter and an OkHttp client that runs every request through NetworkInterceptor. Each
 * instance is created on its first request and then returned as is.
 */
package com.fsn.nykaa.authentication.mobile_mapping.repository;

import android.app.Application;
import android.content.SharedPreferences;

import com.fsn.nykaa.di.NetworkInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

public abstract class RetrofitFactory {

    private static Retrofit moshiRetrofit;
    private static Retrofit gsonRetrofit;

    public static Retrofit createMoshiRetrofit(Application application, String baseUrl, SharedPreferences sharedPreferences) {
        // Lazy creation: once the instance is set, later calls return it and ignore their baseUrl
        // and sharedPreferences arguments, so every caller shares the first base URL and
        // interceptor setup.
        if (moshiRetrofit == null) {
            moshiRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(createHttpClient(application,sharedPreferences))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(MoshiConverterFactory.create())
                    .build();
        }

        return moshiRetrofit;
    }

    public static Retrofit createGsonRetrofit(Application application, String baseUrl, SharedPreferences sharedPreferences) {
        if (gsonRetrofit == null) {
            gsonRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(createHttpClient(application,sharedPreferences))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return gsonRetrofit;
    }

    private static OkHttpClient createHttpClient(Application application, SharedPreferences sharedPreferences) {
        // A new client is made per Retrofit build, and its interceptor gets the application and
        // prefs supplied to that first build.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new NetworkInterceptor(application,sharedPreferences));

        return builder.build();
    }
}
