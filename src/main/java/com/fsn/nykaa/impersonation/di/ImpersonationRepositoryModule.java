/*
 * Builds the impersonation repository by passing the API, URL parameter provider and shared
 * preferences to the module singleton, then throws if the module returns null.
 */
package com.fsn.nykaa.impersonation.di;

import android.content.SharedPreferences;

import com.fsn.nykaa.impersonation.data.api.ImpersonationApi;
import com.fsn.nykaa.impersonation.domain.repository.ImpersonationRepository;
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;

import dagger.internal.Preconditions;

public abstract class ImpersonationRepositoryModule implements dagger.internal.Factory {
    /**
     * All three dependencies go through unchanged; the only check made here is on the result.
     */
    public static ImpersonationRepository provideImpersonationRepository(ImpersonationApi impersonationApi, UrlParamsProvider urlParamsProvider, SharedPreferences sharedPreferences) {
        return (ImpersonationRepository) Preconditions.checkNotNullFromProvides(ImpersonationModule.INSTANCE.provideImpersonationRepository(impersonationApi, urlParamsProvider, sharedPreferences));
    }
}
