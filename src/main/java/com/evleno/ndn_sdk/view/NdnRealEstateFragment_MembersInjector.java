/*
 * Fills the gson, okHttpClient, viewModelFactory and repository fields of an NdnRealEstateFragment
 * from four providers. The static inject methods each write one field directly, and injectMembers
 * calls them in a fixed order with a fresh get() from each provider.
 */
package com.evleno.ndn_sdk.view;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.repository.Repository;
import com.evleno.ndn_sdk.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NdnRealEstateFragment_MembersInjector implements MembersInjector<NdnRealEstateFragment> {
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Repository> repositoryProvider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Parameters come in a different order from the field declarations: the ViewModelFactory
     * provider is third and the Repository provider fourth. Callers must follow this order, since
     * the two have different types and a mix-up will not compile.
     */
    public NdnRealEstateFragment_MembersInjector(Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Repository> repositoryProvider) {
        this.gsonProvider = gsonProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Factory that only forwards to the constructor with the arguments in the same order.
     */
    public static MembersInjector<NdnRealEstateFragment> create(Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Repository> repositoryProvider) {
        return new NdnRealEstateFragment_MembersInjector(gsonProvider, okHttpClientProvider, viewModelFactoryProvider, repositoryProvider);
    }

    /**
     * Each static injector can be used on its own to set one field, for example in a test, without
     * building the whole injector.
     */
    public static void injectGson(NdnRealEstateFragment instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectOkHttpClient(NdnRealEstateFragment instance, OkHttpClient okHttpClient) {
        instance.okHttpClient = okHttpClient;
    }

    public static void injectRepository(NdnRealEstateFragment instance, Repository repository) {
        instance.repository = repository;
    }

    public static void injectViewModelFactory(NdnRealEstateFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(NdnRealEstateFragment instance) {
        // Provider.get() is called once per field on every injection, so whether instances are
        // shared depends on how each provider is bound. The order is gson, okHttpClient,
        // viewModelFactory, then repository.
        injectGson(instance, this.gsonProvider.get());
        injectOkHttpClient(instance, this.okHttpClientProvider.get());
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
        injectRepository(instance, this.repositoryProvider.get());
    }
}
