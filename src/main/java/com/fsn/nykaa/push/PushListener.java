/*
 * Callback that receives a deeplink activity when a push event reaches it.
 */
package com.fsn.nykaa.push;

public interface PushListener {
    void onPushEvent(DeeplinkBaseActivity activity);
}
