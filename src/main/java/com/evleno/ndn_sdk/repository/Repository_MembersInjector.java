/*
 * Dagger member injector for Repository. It holds one provider per injected field, and
 * injectMembers asks each provider for a value and assigns it, gson first and then okHttpClient.
 */
package com.evleno.ndn_sdk.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Writes Repository's gson and okHttpClient fields directly, so those fields must stay
 * non-private.
 */
public final class Repository_MembersInjector implements MembersInjector<Repository> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public Repository_MembersInjector(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<Repository> create(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new Repository_MembersInjector(gsonProvider, okHttpClientProvider);
  }

  @Override
  public void injectMembers(Repository instance) {
    // Each call takes a fresh get() from its provider, so whether Repository shares an instance
    // with others depends on that provider's binding.
    injectGson(instance, gsonProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  /**
   * Static, so a component can set the field on an existing Repository without building an
   * injector first.
   */
  public static void injectGson(Repository instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectOkHttpClient(Repository instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
