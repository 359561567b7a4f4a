/*
 * Static provider that builds the API client from a Context through ClevertapProvider, and throws
 * on a null result.
 */
package com.fsn.nykaa.clevertap;

import android.content.Context;

public abstract class CleverTapManagerModule implements dagger.internal.Factory {

    public static ClevertapApiClient provideCleverTapManager(Context context) {
        return (ClevertapApiClient) dagger.internal.Preconditions.checkNotNullFromProvides(ClevertapProvider.INSTANCE.createApiClient(context));
    }
}
