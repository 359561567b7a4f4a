package com.fsn.nykaa.pdp2.di;

import android.content.SharedPreferences;

import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;
import com.fsn.nykaa.pdp2.data.api.PdpApi;
import com.fsn.nykaa.pdp2.domain.repository.PdpRepository;

import dagger.internal.Preconditions;

public abstract class PdpRepositoryModule implements dagger.internal.Factory {

    /**
     * Builds the repository from the API, the URL parameter provider and shared preferences, all
     * passed to PdpModule unchanged.
     */
    public static PdpRepository providePdpRepository(PdpApi api,
                                                     UrlParamsProvider paramsProvider,
                                                     SharedPreferences sharedPreferences) {
        return (PdpRepository) Preconditions.checkNotNullFromProvides(PdpModule.INSTANCE.providePdpRepository(api, paramsProvider, sharedPreferences));
    }
}
