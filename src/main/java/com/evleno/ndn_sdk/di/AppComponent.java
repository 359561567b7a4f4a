/*
 * Declares one member-injection method per SDK class with injected fields, backed by the bindings
 * of UtilsModule. Each caller must pass itself in before it uses those fields. @Singleton makes
 * the module's scoped objects shared within one component instance, not across instances.
 */
package com.evleno.ndn_sdk.di;

import com.evleno.ndn_sdk.NdnComponentManager;
import com.evleno.ndn_sdk.impression_tracking.PostImpressionDataService;
import com.evleno.ndn_sdk.repository.Repository;
import com.evleno.ndn_sdk.view.NdnRealEstateFragment;
import com.evleno.ndn_sdk.view.NdnRealEstateFullView;
import com.evleno.ndn_sdk.view.NdnRealEstateView;
import com.evleno.ndn_sdk.view.widgets.NdnTabbedWidgetV2;
import com.evleno.ndn_sdk.view.widgets.NdnTaggedProductWidget;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The SDK's object graph: network client, Gson, repository and view model factory.
 */
@Singleton
@Component(modules = {UtilsModule.class})
public interface AppComponent {

    void doInjection(NdnComponentManager ndnComponentManager);

    void doInjection(Repository repository);

    void doInjection(PostImpressionDataService postImpressionDataService);

    void doInjection(NdnRealEstateFragment ndnRealEstateFragment);

    void doInjection(NdnRealEstateFullView ndnRealEstateFullView);

    void doInjection(NdnRealEstateView ndnRealEstateView);

    void doInjection(NdnTabbedWidgetV2 ndnTabbedWidgetV2);

    void doInjection(NdnTaggedProductWidget ndnTaggedProductWidget);
}
