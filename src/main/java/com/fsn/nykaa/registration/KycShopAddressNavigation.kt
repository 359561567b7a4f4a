/*
 * Supplies the argument-free navigation action from the shop address KYC step to the business
 * step.
 */
package com.fsn.nykaa.registration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fsn.nykaa.superstore.R

abstract class KycShopAddressNavigation {
    companion object {
        fun toBusiness(): NavDirections = ActionOnlyNavDirections(R.id.action_shop_address_to_business)
    }
}
