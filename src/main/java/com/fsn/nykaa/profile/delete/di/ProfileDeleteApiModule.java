package com.fsn.nykaa.profile.delete.di;

import com.fsn.nykaa.profile.delete.data.api.ProfileDeleteApi;

import dagger.internal.d;

public abstract class ProfileDeleteApiModule implements dagger.internal.b {
    public static ProfileDeleteApi provideApi() {
        return (ProfileDeleteApi) d.d(DeleteAccountModule.INSTANCE.provideUserApi());
    }
}
