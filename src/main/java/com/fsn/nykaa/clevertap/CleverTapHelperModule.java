package com.fsn.nykaa.clevertap;

public abstract class CleverTapHelperModule implements dagger.internal.b {

    /**
     * Builds the event sender around the given API client through ClevertapProvider.
     */
    public static CleverTapEventSender provideCleverTapHelper(ClevertapApiClient clevertapApiClient) {
        return (CleverTapEventSender) dagger.internal.d.d(ClevertapProvider.INSTANCE.createRepository(clevertapApiClient));
    }
}
