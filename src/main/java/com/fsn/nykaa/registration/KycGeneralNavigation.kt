/*
 * Supplies the argument-free navigation action from the general KYC step to the shop address step.
 */
package com.fsn.nykaa.registration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fsn.nykaa.superstore.R

abstract class KycGeneralNavigation {
    companion object {
        fun toShopAddress(): NavDirections = ActionOnlyNavDirections(R.id.action_general_to_shop_address)
    }
}
