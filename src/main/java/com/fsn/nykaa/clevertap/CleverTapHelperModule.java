/*
 * Static provider that builds the event sender through ClevertapProvider.createRepository and
 * throws if it returns null.
 */
package com.fsn.nykaa.clevertap;

public abstract class CleverTapHelperModule implements dagger.internal.Factory {

    public static CleverTapEventSender provideCleverTapHelper(ClevertapApiClient clevertapApiClient) {
        return (CleverTapEventSender) dagger.internal.Preconditions.checkNotNullFromProvides(ClevertapProvider.INSTANCE.createRepository(clevertapApiClient));
    }
}
