/*
 * Gives each super property the exact key string that MixPanelSuperProperties uses for both
 * registering and unregistering. Changing a value here changes both sides together, so unregister
 * no longer removes keys stored under the old string.
 */
package com.fsn.mixpanel

enum class SuperPropertiesConstant(val value: String) {

    NykaaCustomerId("nykaa_customer_id"),
    AdobeMcId("adobe_mcid"),
    PushNotificationVariable("push_notification_variable"),
    AffiliateId("affiliate_id"),
    AdId("ad_id"),
    TopInAppClickedValue("top_inapp_clicked_value"),
    BottomInAppClickedValue("bottom_inapp_clicked_value"),
    LastUtmSource("last_utm_source"),
    LastUtmMedium("last_utm_medium"),
    SessionType("session_type"),
    LastUtmCampaign("last_utm_campaign"),
    LastUtmContent("last_utm_content"),
    LastUtmTerm("last_utm_term"),
    AgentId("agent_id"),
    AgentName("agent_name");
}
