/*
 * Lets coupon screens ask their host to show a message, report a focused item position, or retry.
 */
package com.fsn.nykaa.cart2.coupons.presentation;

import androidx.annotation.NonNull;

public interface CouponsActivityCallbacks {

    void showMessage(@NonNull
    String message, @NonNull
    String infoMessage, @NonNull
    String defaultMessageAction);

    void onItemSelected(int focusPosition);

    void onRetry();
}
