/*
 * Wires UtilsModule's provider methods into a graph and injects SDK objects through per-class
 * member injectors. The constructor builds a chain of providers in which Gson and OkHttpClient are
 * memoised and the other three are not. Asking for a ViewModelFactory therefore builds a new
 * Repository on a new ApiCallInterface, and that API reuses the cached Gson and client. Build the
 * component once through Builder or create and keep it, since every instance holds its own
 * singletons.
 */
package com.evleno.ndn_sdk.di;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.NdnComponentManager;
import com.evleno.ndn_sdk.NdnComponentManager_MembersInjector;
import com.evleno.ndn_sdk.impression_tracking.PostImpressionDataService;
import com.evleno.ndn_sdk.impression_tracking.PostImpressionDataService_MembersInjector;
import com.evleno.ndn_sdk.repository.Repository;
import com.evleno.ndn_sdk.repository.Repository_MembersInjector;
import com.evleno.ndn_sdk.server_connection.ApiCallInterface;
import com.evleno.ndn_sdk.view.NdnRealEstateFragment;
import com.evleno.ndn_sdk.view.NdnRealEstateFragment_MembersInjector;
import com.evleno.ndn_sdk.view.NdnRealEstateFullView;
import com.evleno.ndn_sdk.view.NdnRealEstateFullView_MembersInjector;
import com.evleno.ndn_sdk.view.NdnRealEstateView;
import com.evleno.ndn_sdk.view.NdnRealEstateView_MembersInjector;
import com.evleno.ndn_sdk.view.widgets.NdnTabbedWidgetV2;
import com.evleno.ndn_sdk.view.widgets.NdnTabbedWidgetV2_MembersInjector;
import com.evleno.ndn_sdk.view.widgets.NdnTaggedProductWidget;
import com.evleno.ndn_sdk.view.widgets.NdnTaggedProductWidget_MembersInjector;
import com.evleno.ndn_sdk.viewmodel.ViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The component Dagger generates for AppComponent: Gson and OkHttpClient are singletons, the API,
 * repository and view model factory are made anew for each injection.
 */
public final class DaggerAppComponent implements AppComponent {

  private final Provider<Gson> provideGsonProvider;

  private final Provider<OkHttpClient> provideOkHttpClientProvider;

  private final Provider<ApiCallInterface> provideApiCallInterfaceProvider;

  private final Provider<Repository> provideRepositoryProvider;

  private final Provider<ViewModelFactory> provideViewModelFactoryProvider;

  private DaggerAppComponent(UtilsModule utilsModuleParam) {
    // DoubleCheck creates the value on the first get, under a lock, and returns that same instance
    // afterwards, so all injections from this component share one Gson.
    this.provideGsonProvider = DoubleCheck.provider((Provider<Gson>) utilsModuleParam::provideGson);
    this.provideOkHttpClientProvider = DoubleCheck.provider((Provider<OkHttpClient>) utilsModuleParam::provideOkHttpClient);
    // Not wrapped in DoubleCheck, so every get builds a fresh Retrofit service and reads
    // NdnEnvironment.BASE_URL at that moment.
    this.provideApiCallInterfaceProvider = () -> utilsModuleParam.provideApiCallInterface(provideGsonProvider.get(), provideOkHttpClientProvider.get());
    this.provideRepositoryProvider = () -> utilsModuleParam.provideRepository(provideApiCallInterfaceProvider.get());
    // Example: one get here calls provideRepository, which calls provideApiCallInterface, which
    // reuses the cached Gson and OkHttpClient; only those two are shared.
    this.provideViewModelFactoryProvider = () -> utilsModuleParam.provideViewModelFactory(provideRepositoryProvider.get());
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no module set, so a new UtilsModule is used.
   */
  public static AppComponent create() {
    return new Builder().build();
  }

  @Override
  public void doInjection(NdnComponentManager ndnComponentManager) {
    // The injector receives providers rather than values, so objects are created when it asks for
    // them during injectMembers, not here.
    NdnComponentManager_MembersInjector.create(provideRepositoryProvider, provideOkHttpClientProvider).injectMembers(ndnComponentManager);
  }

  @Override
  public void doInjection(Repository repository) {
    Repository_MembersInjector.create(provideGsonProvider, provideOkHttpClientProvider).injectMembers(repository);
  }

  @Override
  public void doInjection(PostImpressionDataService postImpressionDataService) {
    PostImpressionDataService_MembersInjector.create(provideGsonProvider, provideOkHttpClientProvider).injectMembers(postImpressionDataService);
  }

  @Override
  public void doInjection(NdnRealEstateFragment ndnRealEstateFragment) {
    NdnRealEstateFragment_MembersInjector.create(provideGsonProvider, provideOkHttpClientProvider, provideViewModelFactoryProvider, provideRepositoryProvider).injectMembers(ndnRealEstateFragment);
  }

  @Override
  public void doInjection(NdnRealEstateFullView ndnRealEstateFullView) {
    NdnRealEstateFullView_MembersInjector.create(provideGsonProvider, provideOkHttpClientProvider, provideViewModelFactoryProvider).injectMembers(ndnRealEstateFullView);
  }

  @Override
  public void doInjection(NdnRealEstateView ndnRealEstateView) {
    NdnRealEstateView_MembersInjector.create(provideGsonProvider, provideRepositoryProvider).injectMembers(ndnRealEstateView);
  }

  @Override
  public void doInjection(NdnTabbedWidgetV2 ndnTabbedWidgetV2) {
    NdnTabbedWidgetV2_MembersInjector.create(provideGsonProvider, provideRepositoryProvider, provideViewModelFactoryProvider).injectMembers(ndnTabbedWidgetV2);
  }

  @Override
  public void doInjection(NdnTaggedProductWidget ndnTaggedProductWidget) {
    NdnTaggedProductWidget_MembersInjector.create(provideGsonProvider, provideRepositoryProvider, provideViewModelFactoryProvider).injectMembers(ndnTaggedProductWidget);
  }

  public static final class Builder {
    private UtilsModule utilsModule;

    private Builder() {
    }

    public Builder utilsModule(UtilsModule utilsModule) {
      // A null module fails here with NullPointerException rather than at build time.
      this.utilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }

    public AppComponent build() {
      // Without an explicit module a default one is created; UtilsModule takes no constructor
      // arguments, so this needs no setup.
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      return new DaggerAppComponent(utilsModule);
    }
  }
}
