/*
 * Stores app-wide super properties, each under a fixed key from SuperPropertiesConstant, and
 * removes them again. Every setter wraps its value in a one-entry JSONObject and passes it to
 * MixPanelManager.registerSuperProperties. Every unregister method passes only the key string to
 * unregisterSuperProperty. A null or empty value leaves any earlier value in place, so clearing a
 * property needs the matching unregister method. @JvmStatic lets Java callers use these as plain
 * static methods.
 */
package com.fsn.mixpanel

import kotlin.jvm.JvmStatic

object MixPanelSuperProperties {

    /**
     * Uses the same nykaa_customer_id key string as MixpanelUserProperties.setCustomerId, but this
     * only sets the super property, so the profile value has to be set there separately.
     */
    @JvmStatic fun setCustomerId(customerId: String?) {
        // isNullOrEmpty only skips null and "", so a blank value such as " " still gets
        // registered.
        if (!customerId.isNullOrEmpty()) {
            val jsonObject =
                    Utils.convertStringValueToJSON(
                            SuperPropertiesConstant.NykaaCustomerId.value,
                            customerId
                    )
            // The safe call drops the update with no error when getInstance returns null, so a
            // value set before the manager exists is not applied by this call.
            MixPanelManager.getInstance()?.registerSuperProperties(jsonObject)
        }
    }

    /**
     * The super-property key here is adobe_mcid, while the user-property setter writes to
     * adobe_mcid_list, so the two never overwrite each other.
     */
    @JvmStatic fun setAdobeMcId(mcid: String?) {
        if (!mcid.isNullOrEmpty()) {
            val jsonObject =
                    Utils.convertStringValueToJSON(SuperPropertiesConstant.AdobeMcId.value, mcid)
            MixPanelManager.getInstance()?.registerSuperProperties(jsonObject)
        }
    }

    @JvmStatic fun setAffiliateId(affiliateId: String?) {
        if (!affiliateId.isNullOrEmpty()) {
            val jsonObject =
                    Utils.convertStringValueToJSON(
                            SuperPropertiesConstant.AffiliateId.value,
                            affiliateId
                    )
            MixPanelManager.getInstance()?.registerSuperProperties(jsonObject)
        }
    }

    /**
     * Paired with unregisterAdId, which removes the same ad_id key when the value must no longer
     * be sent.
     */
    @JvmStatic fun setAdId(adId: String?) {
        if (!adId.isNullOrEmpty()) {
            val jsonObject =
                    Utils.convertStringValueToJSON(SuperPropertiesConstant.AdId.value, adId)
            MixPanelManager.getInstance()?.registerSuperProperties(jsonObject)
        }
    }

    @JvmStatic fun setPushNotificationVariable(pushNotificationVariable: String?) {
        if (!pushNotificationVariable.isNullOrEmpty()) {
            val jsonObject =
                    Utils.convertStringValueToJSON(
                            SuperPropertiesConstant.PushNotificationVariable.value,
                            pushNotificationVariable
                    )
            MixPanelManager.getInstance()?.registerSuperProperties(jsonObject)
        }
    }

    /**
     * The five last_utm setters are independent, so setting a new source does not clear an older
     * term, campaign, content or medium; those stay until they are overwritten or unregistered.
     */
    @JvmStatic fun setLastUtmSource(utmSource: String?) {
        if (!utmSource.isNullOrEmpty()) {
            val jsonObject =
                    Utils.convertStringValueToJSON(
                            SuperPropertiesConstant.LastUtmSource.value,
                            utmSource
                    )
            MixPanelManager.getInstance()?.registerSuperProperties(jsonObject)
        }
    }

    @JvmStatic fun setLastUtmTerm(utmTerm: String?) {
        if (!utmTerm.isNullOrEmpty()) {
            val jsonObject =
                    Utils.convertStringValueToJSON(SuperPropertiesConstant.LastUtmTerm.value, utmTerm)
            MixPanelManager.getInstance()?.registerSuperProperties(jsonObject)
        }
    }

    @JvmStatic fun setLastUtmCampaign(utmCampaign: String?) {
        if (!utmCampaign.isNullOrEmpty()) {
            val jsonObject =
                    Utils.convertStringValueToJSON(
                            SuperPropertiesConstant.LastUtmCampaign.value,
                            utmCampaign
                    )
            MixPanelManager.getInstance()?.registerSuperProperties(jsonObject)
        }
    }

    @JvmStatic fun setLastUtmContent(utmContent: String?) {
        if (!utmContent.isNullOrEmpty()) {
            val jsonObject =
                    Utils.convertStringValueToJSON(
                            SuperPropertiesConstant.LastUtmContent.value,
                            utmContent
                    )
            MixPanelManager.getInstance()?.registerSuperProperties(jsonObject)
        }
    }

    @JvmStatic fun setLastUtmMedium(utmMedium: String?) {
        if (!utmMedium.isNullOrEmpty()) {
            val jsonObject =
                    Utils.convertStringValueToJSON(
                            SuperPropertiesConstant.LastUtmMedium.value,
                            utmMedium
                    )
            MixPanelManager.getInstance()?.registerSuperProperties(jsonObject)
        }
    }

    /**
     * This object has no unregister for session_type, so the value can only be replaced by a later
     * non-empty call.
     */
    @JvmStatic fun setSessionType(sessionType: String?) {
        if (!sessionType.isNullOrEmpty()) {
            val jsonObject =
                    Utils.convertStringValueToJSON(SuperPropertiesConstant.SessionType.value, sessionType)
            MixPanelManager.getInstance()?.registerSuperProperties(jsonObject)
        }
    }

    /**
     * setAgentId and setAgentName each register a separate key; unregisterAgentId and
     * unregisterAgentName remove them one at a time.
     */
    @JvmStatic fun setAgentId(agentId: String?) {
        if (!agentId.isNullOrEmpty()) {
            val jsonObject =
                    Utils.convertStringValueToJSON(SuperPropertiesConstant.AgentId.value, agentId)
            MixPanelManager.getInstance()?.registerSuperProperties(jsonObject)
        }
    }

    @JvmStatic fun setAgentName(agentName: String?) {
        if (!agentName.isNullOrEmpty()) {
            val jsonObject =
                    Utils.convertStringValueToJSON(SuperPropertiesConstant.AgentName.value, agentName)
            MixPanelManager.getInstance()?.registerSuperProperties(jsonObject)
        }
    }

    /**
     * Removal goes by key string alone, so it works whatever value was registered and does nothing
     * through the safe call when the manager is null.
     */
    @JvmStatic fun unregisterAdId() {
        MixPanelManager.getInstance()?.unregisterSuperProperty(SuperPropertiesConstant.AdId.value)
    }

    @JvmStatic fun unregisterAffiliateId() {
        MixPanelManager.getInstance()
                ?.unregisterSuperProperty(SuperPropertiesConstant.AffiliateId.value)
    }

    /**
     * Removes bottom_inapp_clicked_value; none of the setters in this object writes that key or
     * top_inapp_clicked_value.
     */
    @JvmStatic fun unregisterBottomInAppClickedValue() {
        MixPanelManager.getInstance()
                ?.unregisterSuperProperty(SuperPropertiesConstant.BottomInAppClickedValue.value)
    }

    @JvmStatic fun unregisterLastUtmCampaign() {
        MixPanelManager.getInstance()
                ?.unregisterSuperProperty(SuperPropertiesConstant.LastUtmCampaign.value)
    }

    @JvmStatic fun unregisterLastUtmContent() {
        MixPanelManager.getInstance()
                ?.unregisterSuperProperty(SuperPropertiesConstant.LastUtmContent.value)
    }

    @JvmStatic fun unregisterLastUtmMedium() {
        MixPanelManager.getInstance()
                ?.unregisterSuperProperty(SuperPropertiesConstant.LastUtmMedium.value)
    }

    @JvmStatic fun unregisterLastUtmSource() {
        MixPanelManager.getInstance()
                ?.unregisterSuperProperty(SuperPropertiesConstant.LastUtmSource.value)
    }

    @JvmStatic fun unregisterLastUtmTerm() {
        MixPanelManager.getInstance()?.unregisterSuperProperty(SuperPropertiesConstant.LastUtmTerm.value)
    }

    @JvmStatic fun unregisterPushNotificationVariable() {
        MixPanelManager.getInstance()
                ?.unregisterSuperProperty(SuperPropertiesConstant.PushNotificationVariable.value)
    }

    @JvmStatic fun unregisterTopInAppClickedValue() {
        MixPanelManager.getInstance()
                ?.unregisterSuperProperty(SuperPropertiesConstant.TopInAppClickedValue.value)
    }

    @JvmStatic fun unregisterAgentId() {
        MixPanelManager.getInstance()
            ?.unregisterSuperProperty(SuperPropertiesConstant.AgentId.value)
    }

    @JvmStatic fun unregisterAgentName() {
        MixPanelManager.getInstance()
            ?.unregisterSuperProperty(SuperPropertiesConstant.AgentName.value)
    }
}
