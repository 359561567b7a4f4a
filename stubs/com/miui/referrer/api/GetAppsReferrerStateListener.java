// Stand-in for the Xiaomi store's install-referrer listener, which no registry serves: the analytics SDK's referrer callback implements it. The store's client class is absent, so the SDK skips that referrer.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
