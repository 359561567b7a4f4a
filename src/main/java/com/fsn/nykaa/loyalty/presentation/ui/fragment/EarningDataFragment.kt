/*
 * Shows target-earning details in Compose, and when the view reports an offer selection, opens a
 * bottom sheet for that offer and logs the click. The fragment passes itself to
 * TargetEarningDetailView as the listener, so selections come back into onOfferSelected.
 */
package com.fsn.nykaa.loyalty.presentation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.fsn.nykaa.loyalty.data.api.model.Offer
import com.fsn.nykaa.loyalty.presentation.LoyaltyBottomSheetFragment
import com.fsn.nykaa.loyalty.presentation.ui.views.TargetEarningDetailView
import com.fsn.nykaa.mixpanel.helper.LoyaltyMixpanelTracker

class EarningDataFragment : Fragment(), OfferSelectionListener {
    override fun onOfferSelected(earning: Offer) {
        // The sheet is shown on the child fragment manager with no tag, so it belongs to this
        // fragment.
        LoyaltyBottomSheetFragment
            .newEarningInstance(earning, LoyaltyBottomSheetFragment.SheetSource.Earning)
            .show(
                childFragmentManager, null
            )
        LoyaltyMixpanelTracker.trackTargetEarningMoreInfoClicked(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply { setContent { TargetEarningDetailView(this@EarningDataFragment) } }
}
