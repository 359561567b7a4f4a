/*
 * Re-enables the proceed button, clears the supercash tooltip and briefly suppresses tooltips.
 */
package com.fsn.nykaa.checkout_v2.views.activities

internal class EnableCartButtonLambda(private val activity: V2CartActivity) : () -> Unit {
    override fun invoke() {
        activity.mProceedButton.isEnabled = true
        V2CartActivity.setSuperCashTooltipOf(activity, null)
        V2CartActivity.setTooltipSuppressedOf(activity, true)
        // Lifts the suppression 300 ms later through the button's message queue.
        activity.mProceedButton.postDelayed({ V2CartActivity.setTooltipSuppressedOf(activity, false) }, 300L)
    }
}
