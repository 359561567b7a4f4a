/*
 * Supplies two argument-free navigation actions from the business KYC step: one to the finished
 * state and one to the other-business-proof screen.
 */
package com.fsn.nykaa.registration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fsn.nykaa.superstore.R

abstract class KycBusinessNavigation {

    companion object {
        fun businessToFinishedState(): NavDirections = ActionOnlyNavDirections(R.id.action_business_to_finished_state)
        fun toOtherBusinessProof(): NavDirections = ActionOnlyNavDirections(R.id.action_kycBusinessProofFragment_to_otherBusinessProof)
    }
}
