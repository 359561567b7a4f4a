/*
 * Sets the gson, repository and viewModelFactory fields of an NdnTaggedProductWidget from the
 * three providers passed to the constructor or to create. On each call, injectMembers pulls one
 * value from each provider, in the order gson, repository, viewModelFactory, and assigns it
 * through the matching static inject method. The static methods can also be used alone to set one
 * field without touching the others.
 */
package com.evleno.ndn_sdk.view.widgets;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.repository.Repository;
import com.evleno.ndn_sdk.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NdnTaggedProductWidget_MembersInjector implements MembersInjector<NdnTaggedProductWidget> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Repository> repositoryProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public NdnTaggedProductWidget_MembersInjector(Provider<Gson> gsonProvider,
      Provider<Repository> repositoryProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.gsonProvider = gsonProvider;
    this.repositoryProvider = repositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NdnTaggedProductWidget> create(Provider<Gson> gsonProvider,
      Provider<Repository> repositoryProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new NdnTaggedProductWidget_MembersInjector(gsonProvider, repositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NdnTaggedProductWidget instance) {
    // Each provider's get() is called on every injection, so sharing instances across widgets
    // depends on the provider's own scoping.
    injectGson(instance, gsonProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectGson(NdnTaggedProductWidget instance, Gson gson) {
    // This assignment only compiles while the widget's field stays non-private and in this
    // package.
    instance.gson = gson;
  }

  public static void injectRepository(NdnTaggedProductWidget instance, Repository repository) {
    instance.repository = repository;
  }

  public static void injectViewModelFactory(NdnTaggedProductWidget instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
