package com.fsn.nykaa.profile.delete.di;

import android.content.SharedPreferences;

import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;
import com.fsn.nykaa.profile.delete.data.api.ProfileDeleteApi;
import com.fsn.nykaa.profile.delete.domain.repository.ProfileDeleteRepository;

import dagger.internal.d;

public abstract class ProfileDeleteRepositoryModule implements dagger.internal.b {
    public static ProfileDeleteRepository provideRepository(ProfileDeleteApi profileDeleteApi, UrlParamsProvider urlParamsProvider, SharedPreferences sharedPreferences) {
        return (ProfileDeleteRepository) d.d(DeleteAccountModule.INSTANCE.provideUserRepository(profileDeleteApi, urlParamsProvider, sharedPreferences));
    }
}
