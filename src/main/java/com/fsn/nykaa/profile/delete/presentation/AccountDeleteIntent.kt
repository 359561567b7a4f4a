package com.fsn.nykaa.profile.delete.presentation

sealed class AccountDeleteIntent {
    object CheckEligibilityIntent : AccountDeleteIntent()
    data class SendAccountDeleteOtpIntent(val mobileNumber: String) : AccountDeleteIntent()
    /**
     * Resend refers to the earlier OTP by its otpId, not the mobile number.
     */
    data class ReSendAccountDeleteOtpIntent(val otpId: String) : AccountDeleteIntent()
    data class AccountDeleteRequestIntent(val otpId: String, val otp: String) : AccountDeleteIntent()


}
