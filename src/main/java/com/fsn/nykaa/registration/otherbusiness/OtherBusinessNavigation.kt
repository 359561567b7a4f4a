/*
 * Builds argument-free NavDirections for the navigation action that leads from
 * kycOtherBusinessProofFragment to kycFinishedFragment.
 */
package com.fsn.nykaa.registration.otherbusiness

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.fsn.nykaa.superstore.R

sealed class OtherBusinessNavigation {
    companion object NavigationFactory {
        fun getKycFinishedDirections(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_kycOtherBusinessProofFragment_to_kycFinishedFragment)
        }
    }
}
