/*
 * Four no-argument hooks for back, retry, cancel and dismiss events.
 */
package com.fsn.nykaa.common.presentation.callBacks;

public interface NavigationCallback {
    void onBack();
    void onRetry();
    void onCancel();
    void onDismiss();
}
