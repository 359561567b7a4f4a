/*
 * Fills the gson, okHttpClient and viewModelFactory fields of an NdnRealEstateFullView from three
 * providers. It takes no Repository, unlike the fragment injector.
 */
package com.evleno.ndn_sdk.view;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NdnRealEstateFullView_MembersInjector implements MembersInjector<NdnRealEstateFullView> {
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Parameter order is Gson, OkHttpClient, ViewModelFactory, matching the field order. create
     * uses the same order.
     */
    public NdnRealEstateFullView_MembersInjector(Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.gsonProvider = gsonProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<NdnRealEstateFullView> create(Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new NdnRealEstateFullView_MembersInjector(gsonProvider, okHttpClientProvider, viewModelFactoryProvider);
    }

    /**
     * Static field writers let a single dependency be set without a provider.
     */
    public static void injectGson(NdnRealEstateFullView instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectOkHttpClient(NdnRealEstateFullView instance, OkHttpClient okHttpClient) {
        instance.okHttpClient = okHttpClient;
    }

    public static void injectViewModelFactory(NdnRealEstateFullView instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(NdnRealEstateFullView instance) {
        // Each call pulls a value from its provider at injection time, so the view's fields are
        // empty until injectMembers has run on that instance.
        injectGson(instance, this.gsonProvider.get());
        injectOkHttpClient(instance, this.okHttpClientProvider.get());
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }
}
