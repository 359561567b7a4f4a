/*
 * Holds the SDK's single Dagger component and the factory methods that NdnSDK forwards to. The
 * component is built with a UtilsModule in a static block, so it exists before any
 * NdnComponentManager asks for it during construction. initialise only configures NdnEnvironment
 * with the environment type and store from the client config, through a constructor whose object
 * is discarded.
 */
package com.evleno.ndn_sdk;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.evleno.ndn_sdk.config.NdnClientAppConfig;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.NdnRealEstateConfig;
import com.evleno.ndn_sdk.di.AppComponent;
import com.evleno.ndn_sdk.di.DaggerAppComponent;
import com.evleno.ndn_sdk.di.UtilsModule;
import com.evleno.ndn_sdk.view.NdnRealEstateFragment;
import com.evleno.ndn_sdk.view.NdnRealEstateFullView;

public class NdnRealEstateHelper {
    private static AppComponent appComponent;

    static {
        //dagger2 injection
        appComponent = DaggerAppComponent.builder()
                .utilsModule(new UtilsModule())
                .build();
    }

    /**
     * Constructed only for this side effect; nothing keeps the instance.
     */
    private NdnRealEstateHelper(NdnClientAppConfig appConfig) {
        NdnEnvironment.init(appConfig.getEnvironmentType(),appConfig.getStore());
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }


    /**
     * Called from NdnSDK.init; it is package-private, so apps reach it only through NdnSDK.
     */
    static void initialise(NdnClientAppConfig appConfig) {
        new NdnRealEstateHelper(appConfig);
    }

    /**
     * Each call creates a new manager; nothing is cached here.
     */
    static NdnComponentManager getNdnRealEstateComponent(Context context, LifecycleOwner lifecycle, NdnRealEstateConfig config) {
        return new NdnComponentManager(context, lifecycle, config);
    }

   static NdnRealEstateFullView getNdnRealEstateFullViewFragment(NdnRealEstateConfig config) {
        return NdnRealEstateFullView.newInstance(config);
    }

    static NdnRealEstateFragment getNdnRealEstateFragment(NdnRealEstateConfig config) {
        return NdnRealEstateFragment.newInstance(config);
    }
}
