/*
 * Supplies the profile-delete API from DeleteAccountModule.INSTANCE.provideUserApi and throws
 * through Dagger's provides check when that returns null.
 */
package com.fsn.nykaa.profile.delete.di;

import com.fsn.nykaa.profile.delete.data.api.ProfileDeleteApi;

import dagger.internal.Preconditions;

public abstract class ProfileDeleteApiModule implements dagger.internal.Factory {
    public static ProfileDeleteApi provideApi() {
        return (ProfileDeleteApi) Preconditions.checkNotNullFromProvides(DeleteAccountModule.INSTANCE.provideUserApi());
    }
}
