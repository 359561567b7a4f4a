/*
 * Holds the key strings MixpanelUserProperties writes profile values under; AdobeMcId maps to
 * adobe_mcid_list here, not the super-property string.
 */
package com.fsn.mixpanel

enum class UserPropertiesConstant(val value: String) {

    NykaaCustomerId("nykaa_customer_id"),
    ProUserType("pro_user_type"),
    AdobeMcId("adobe_mcid_list"),
    LastLoginType("last_login_type"),
    /**
     * The backslash keeps the dollar sign literal; without it, $email would be read as a Kotlin
     * string template.
     */
    Email("\$email"),
    Phone("\$phone"),
    MobileVerified("mobile_verified"),
    ClevertapUserId("\$CleverTap_user_id"),
    RegistrationDate("registration_date"),
    LastLoginDate("last_login_date"),
    AgentId("agent_id"),
    AgentName("agent_name")
}
