/*
 * Lists the actions the impersonation screen can raise: nothing yet, notifying a retailer, or
 * updating consent.
 */
package com.fsn.nykaa.impersonation.presentation.intent

sealed class ImpersonationIntent {
    object Idle: ImpersonationIntent()
    data class NotifyRetailerIntent(
        val  bdeName: String,
        val notificationType: String
    ): ImpersonationIntent()
    data class UpdateImpersonationConsentIntent(val consentRequest: Boolean): ImpersonationIntent()
}
