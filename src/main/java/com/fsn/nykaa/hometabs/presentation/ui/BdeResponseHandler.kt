/*
 * Copies the merchant and linked-agent details from a BDE response into the stored User data and
 * the Disha Mixpanel user properties. A response with null data writes nothing. The merchant ID is
 * written whenever data is present. The agent ID, phone and name are written only when a linked
 * BDE exists.
 */
package com.fsn.nykaa.hometabs.presentation.ui

import com.fsn.mixpanel.DishaMixPanelUserProperties
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.registration.vm.BdeModelResponse

/**
 * Handler for BDE response processing.
 * 
 * This handler processes BDE response data, extracts user information,
 * and sets merchant ID, BDE details, and Disha Mix Panel properties.
 */
class BdeResponseHandler(private val activity: HomeTabsActivity) : (BdeModelResponse) -> Unit {
    
    override fun invoke(bdeModelResponse: BdeModelResponse) {
        applyBdeResponse(bdeModelResponse)
    }
    
    private fun applyBdeResponse(it: BdeModelResponse) {
        val bdeData = it.data
        bdeData?.let { mData ->
            User.setMerchantId(activity, mData.merchantId)
            DishaMixPanelUserProperties.setMerchantId(mData.merchantId)
            // A missing linked BDE leaves any earlier stored BDE ID, phone and agent name
            // unchanged.
            val bdeResponse = mData.linkedBde
            bdeResponse?.let {
                DishaMixPanelUserProperties.identifyDishaPerson(it.bdeId)
                User.setBdeId(activity, it.bdeId)
                User.setLinkedBdePhoneNumber(activity, it.phone)
                User.setAgentName(activity, it.name)
                DishaMixPanelUserProperties.setBdeMobileNumber(it.phone)
                DishaMixPanelUserProperties.setAgentId(it.bdeId)
                DishaMixPanelUserProperties.setAgentName(it.name)
            }
        }
    }
}
