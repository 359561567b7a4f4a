/*
 * Sets the user identity and per-user attributes on MixPanelManager. Each setter given a non-empty
 * value stores it both as a user property and as a super property, which Utils builds as a one-key
 * JSON object, so the value is also sent with later events. A null or empty value instead
 * unregisters that super property and leaves the user property as it is.
 */
package com.fsn.mixpanel

object DishaMixPanelUserProperties {

    @JvmStatic
    fun identifyDishaPerson(id: String?) {
        // A null or empty id is ignored, so any earlier identity stays in place.
        if (!id.isNullOrEmpty()) {
            MixPanelManager.getInstance()?.identifyDishaPerson(id)
        }
    }

    @JvmStatic
    fun setAgentId(id: String?) {
        if (!id.isNullOrEmpty()) {
            MixPanelManager.getInstance()?.setDishaUserProperty(DishaUserPropertiesConstant.AgentId.value, id)
            val dishasuperProperties = Utils.convertStringValueToJSON(
                DishaUserPropertiesConstant.AgentId.value,
                id
            )
            MixPanelManager.getInstance()?.registerDishaSuperProperties(dishasuperProperties)

        } else {
            // Removal uses the SuperPropertiesConstant key rather than the key registered above,
            // so both constants must hold the same string for this to remove what was registered.
            MixPanelManager.getInstance()
                ?.unregisterDishaSuperProperty(SuperPropertiesConstant.AgentId.value)
        }

    }

    @JvmStatic
    fun setAgentName(name: String?) {
        if (!name.isNullOrEmpty()) {
            MixPanelManager.getInstance()?.setDishaUserProperty(DishaUserPropertiesConstant.AgentName.value, name)
            val dishasuperProperties = Utils.convertStringValueToJSON(
                DishaUserPropertiesConstant.AgentName.value,
                name
            )
            MixPanelManager.getInstance()?.registerDishaSuperProperties(dishasuperProperties)

        } else {
            MixPanelManager.getInstance()
                ?.unregisterDishaSuperProperty(SuperPropertiesConstant.AgentName.value)
        }
    }

    @JvmStatic
    fun setBdeMobileNumber(mobileNumber: String?) {
        if (!mobileNumber.isNullOrEmpty()) {
            MixPanelManager.getInstance()?.setDishaUserProperty(DishaUserPropertiesConstant.Phone.value, mobileNumber)
            val dishasuperProperties = Utils.convertStringValueToJSON(
                DishaUserPropertiesConstant.Phone.value,
                mobileNumber
            )
            MixPanelManager.getInstance()?.registerDishaSuperProperties(dishasuperProperties)

        } else {
            MixPanelManager.getInstance()
                ?.unregisterDishaSuperProperty(DishaUserPropertiesConstant.Phone.value)
        }
    }
    @JvmStatic
    fun setMerchantId(merchantId: String?) {
        if (!merchantId.isNullOrEmpty()) {
            MixPanelManager.getInstance()?.setDishaUserProperty(DishaUserPropertiesConstant.MerchantId.value, merchantId)
            val dishasuperProperties = Utils.convertStringValueToJSON(
                DishaUserPropertiesConstant.MerchantId.value,
                merchantId
            )
            MixPanelManager.getInstance()?.registerDishaSuperProperties(dishasuperProperties)

        } else {
            // An empty merchant id removes the super property, so later events stop carrying the
            // old merchant.
            MixPanelManager.getInstance()
                ?.unregisterDishaSuperProperty(DishaUserPropertiesConstant.MerchantId.value)
        }
    }

}
