/*
 * Builds the profile-delete repository by passing the API, URL parameter provider and shared
 * preferences to DeleteAccountModule.INSTANCE.provideUserRepository, then applies Dagger's
 * provides null check.
 */
package com.fsn.nykaa.profile.delete.di;

import android.content.SharedPreferences;

import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;
import com.fsn.nykaa.profile.delete.data.api.ProfileDeleteApi;
import com.fsn.nykaa.profile.delete.domain.repository.ProfileDeleteRepository;

import dagger.internal.Preconditions;

public abstract class ProfileDeleteRepositoryModule implements dagger.internal.Factory {
    /**
     * The arguments are forwarded unchanged and in order, and a null result throws instead of
     * being injected.
     */
    public static ProfileDeleteRepository provideRepository(ProfileDeleteApi profileDeleteApi, UrlParamsProvider urlParamsProvider, SharedPreferences sharedPreferences) {
        return (ProfileDeleteRepository) Preconditions.checkNotNullFromProvides(DeleteAccountModule.INSTANCE.provideUserRepository(profileDeleteApi, urlParamsProvider, sharedPreferences));
    }
}
