/*
 * Fills the gson and repository fields of an NdnRealEstateView from two providers. Each static
 * method sets one field, and injectMembers applies both.
 */
package com.evleno.ndn_sdk.view;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.repository.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NdnRealEstateView_MembersInjector implements MembersInjector<NdnRealEstateView> {
    private final Provider<Gson> gsonProvider;
    private final Provider<Repository> repositoryProvider;

    public NdnRealEstateView_MembersInjector(Provider<Gson> gsonProvider, Provider<Repository> repositoryProvider) {
        this.gsonProvider = gsonProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<NdnRealEstateView> create(Provider<Gson> gsonProvider, Provider<Repository> repositoryProvider) {
        return new NdnRealEstateView_MembersInjector(gsonProvider, repositoryProvider);
    }

    public static void injectGson(NdnRealEstateView instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectRepository(NdnRealEstateView instance, Repository repository) {
        instance.repository = repository;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(NdnRealEstateView instance) {
        // Gson is set before the repository, and each value comes from a fresh get() on that
        // injection.
        injectGson(instance, this.gsonProvider.get());
        injectRepository(instance, this.repositoryProvider.get());
    }
}
