/*
 * Fills the two injected fields of NdnComponentManager, repository and okHttpClient, by writing
 * them directly, which is why both fields are public. injectMembers asks each provider for one
 * instance per call and passes it to the matching static injector. NdnComponentManager's
 * constructor triggers this through the app component before it first uses repository.
 */
package com.evleno.ndn_sdk;

import com.evleno.ndn_sdk.repository.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NdnComponentManager_MembersInjector implements MembersInjector<NdnComponentManager> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NdnComponentManager_MembersInjector(
      Provider<Repository> repositoryProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.repositoryProvider = repositoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<NdnComponentManager> create(
      Provider<Repository> repositoryProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NdnComponentManager_MembersInjector(repositoryProvider, okHttpClientProvider);
  }

  @Override
  public void injectMembers(NdnComponentManager instance) {
    injectRepository(instance, repositoryProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectRepository(NdnComponentManager instance, Repository repository) {
    instance.repository = repository;
  }

  public static void injectOkHttpClient(NdnComponentManager instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
