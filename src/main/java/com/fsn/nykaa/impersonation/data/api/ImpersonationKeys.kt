package com.fsn.nykaa.impersonation.data.api

/**
 * Request parameter names of the impersonation gateway calls.
 */
class ImpersonationKeys {
    object ParamKeys {
        fun bdeNameKey(): String = "bde_name"

        fun notificationTypeKey(): String = "notification_type"

        fun consentKey(): String = "consent_for_impersonation"
    }
}
