/*
 * Writes profile properties for the current user through MixPanelManager.setUserProperty, each
 * under a key from UserPropertiesConstant. String setters skip null or empty input, the boolean
 * setter always writes, and the two date setters stamp the current time from
 * Utils.getUTCTimeString. identifyPerson is the only call that goes to the manager's
 * identifyPerson instead.
 */
package com.fsn.mixpanel

import kotlin.jvm.JvmStatic

object MixpanelUserProperties {

    /**
     * The parameter is non-null, so a Java caller passing null fails at entry with a
     * NullPointerException; only an empty id is skipped quietly.
     */
    @JvmStatic fun identifyPerson(customerId: String) {
        if (customerId.length > 0) {
            MixPanelManager.getInstance()?.identifyPerson(customerId)
        }
    }

    @JvmStatic fun setCustomerId(customerId: String?) {
        if (!customerId.isNullOrEmpty()) {
            MixPanelManager.getInstance()
                    ?.setUserProperty(UserPropertiesConstant.NykaaCustomerId.value, customerId)
        }
    }

    @JvmStatic fun setProUsertype(proType: String?) {
        if (!proType.isNullOrEmpty()) {
            MixPanelManager.getInstance()
                    ?.setUserProperty(UserPropertiesConstant.ProUserType.value, proType)
        }
    }

    @JvmStatic fun setAdobeMcIdList(id: String?) {
        if (!id.isNullOrEmpty()) {
            MixPanelManager.getInstance()
                    ?.setUserProperty(UserPropertiesConstant.AdobeMcId.value, id)
        }
    }

    @JvmStatic fun setLastLoginType(loginType: String?) {
        if (!loginType.isNullOrEmpty()) {
            MixPanelManager.getInstance()
                    ?.setUserProperty(UserPropertiesConstant.LastLoginType.value, loginType)
        }
    }

    @JvmStatic fun setEmail(email: String?) {
        if (!email.isNullOrEmpty()) {
            MixPanelManager.getInstance()
                    ?.setUserProperty(UserPropertiesConstant.Email.value, email)
        }
    }

    @JvmStatic fun setMobileNumber(phone: String?) {
        if (!phone.isNullOrEmpty()) {
            MixPanelManager.getInstance()?.setUserProperty(UserPropertiesConstant.Phone.value, phone)
        }
    }

    /**
     * Always writes, so false is sent as false rather than being skipped like an empty string.
     */
    @JvmStatic fun setIsMobileVerified(isMobileVerified: Boolean) {
        MixPanelManager.getInstance()
                ?.setUserProperty(UserPropertiesConstant.MobileVerified.value, isMobileVerified)
    }

    @JvmStatic fun setClevertapUserId(id: String?) {
        if (!id.isNullOrEmpty()) {
            MixPanelManager.getInstance()
                    ?.setUserProperty(UserPropertiesConstant.ClevertapUserId.value, id)
        }
    }

    /**
     * Each call overwrites the stored value with the current time; if formatting throws,
     * getUTCTimeString returns "" and that empty string is written.
     */
    @JvmStatic fun setRegistrationDate() {
        MixPanelManager.getInstance()?.setUserProperty(
                UserPropertiesConstant.RegistrationDate.value,
                Utils.getUTCTimeString()
        )
    }

    /**
     * Same as setRegistrationDate but under last_login_date, so calling it on each login keeps the
     * most recent time.
     */
    @JvmStatic fun setLastLoginDate() {
        MixPanelManager.getInstance()?.setUserProperty(
                UserPropertiesConstant.LastLoginDate.value,
                Utils.getUTCTimeString()
        )
    }

    @JvmStatic fun setAgentId(agentId: String?) {
        if (!agentId.isNullOrEmpty()) {
            MixPanelManager.getInstance()
                    ?.setUserProperty(UserPropertiesConstant.AgentId.value, agentId)
        }
    }

    @JvmStatic fun setAgentName(agentName: String?) {
        if (!agentName.isNullOrEmpty()) {
            MixPanelManager.getInstance()
                    ?.setUserProperty(UserPropertiesConstant.AgentName.value, agentName)
        }
    }
}
