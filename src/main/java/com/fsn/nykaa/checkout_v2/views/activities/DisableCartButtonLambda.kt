/*
 * Turns off the cart's proceed button when invoked as a callback.
 */
package com.fsn.nykaa.checkout_v2.views.activities

internal class DisableCartButtonLambda(private val activity: V2CartActivity) : () -> Unit {
    override fun invoke() {
        activity.mProceedButton.isEnabled = false
    }
}
