/*
 * Dagger member injector that assigns Gson and OkHttpClient from their providers to the service's
 * package-private fields, the values onCreate then uses to build Retrofit.
 */
package com.evleno.ndn_sdk.impression_tracking;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PostImpressionDataService_MembersInjector implements MembersInjector<PostImpressionDataService> {
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public PostImpressionDataService_MembersInjector(Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
        this.gsonProvider = gsonProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static MembersInjector<PostImpressionDataService> create(Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
        return new PostImpressionDataService_MembersInjector(gsonProvider, okHttpClientProvider);
    }

    /**
     * Both providers are queried on every call; whether they return shared instances depends on
     * their bindings.
     */
    public void injectMembers(PostImpressionDataService instance) {
        injectGson(instance, gsonProvider.get());
        injectOkHttpClient(instance, okHttpClientProvider.get());
    }

    public static void injectGson(PostImpressionDataService instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectOkHttpClient(PostImpressionDataService instance, OkHttpClient okHttpClient) {
        instance.okHttpClient = okHttpClient;
    }
}
