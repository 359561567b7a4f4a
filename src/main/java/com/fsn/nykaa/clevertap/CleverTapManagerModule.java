package com.fsn.nykaa.clevertap;

import android.content.Context;

public abstract class CleverTapManagerModule implements dagger.internal.b {

    /**
     * Builds the ClevertapApiClient for the given Context through ClevertapProvider.
     */
    public static ClevertapApiClient provideCleverTapManager(Context context) {
        return (ClevertapApiClient) dagger.internal.d.d(ClevertapProvider.INSTANCE.createApiClient(context));
    }
}
