/*
 * Sealed set of account-deletion actions: check eligibility, send an OTP to a mobile number,
 * resend it by its id, and delete using the entered code.
 */
package com.fsn.nykaa.profile.delete.presentation

sealed class AccountDeleteIntent {
    object CheckEligibilityIntent : AccountDeleteIntent()
    data class SendOtpIntent(val mobile: String) : AccountDeleteIntent()
    data class ResendOtpIntent(val otpId: String) : AccountDeleteIntent()
    data class DeleteAccountIntent(val otpId: String, val otp: String) : AccountDeleteIntent()


}
