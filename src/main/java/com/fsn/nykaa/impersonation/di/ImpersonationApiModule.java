/*
 * Static provider that gets the impersonation API from the module singleton and throws if the
 * module returns null.
 */
package com.fsn.nykaa.impersonation.di;

import com.fsn.nykaa.impersonation.data.api.ImpersonationApi;

import dagger.internal.Preconditions;

public abstract class ImpersonationApiModule implements dagger.internal.Factory {
    public static ImpersonationApi provideImpersonationApi() {
        return (ImpersonationApi) Preconditions.checkNotNullFromProvides(ImpersonationModule.INSTANCE.provideImpersonationApi());
    }
}
