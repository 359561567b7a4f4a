/*
 * Hosts the target-earnings Compose view and feeds it the SuperCash balance from whichever host
 * activity it sits in. Each time the fragment resumes, it asks the activity-scoped
 * LoyaltyViewModel for earning data. A remote config flag gates that request, and when the flag is
 * off the view is hidden instead. Offer selections from the view come back to onOfferSelected,
 * which opens a bottom sheet and logs the click.
 */
package com.fsn.nykaa.loyalty.presentation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity
import com.fsn.nykaa.loyalty.data.api.model.Offer
import com.fsn.nykaa.loyalty.presentation.EarningDataIntent
import com.fsn.nykaa.loyalty.presentation.LoyaltyBottomSheetFragment
import com.fsn.nykaa.loyalty.presentation.LoyaltyViewModel
import com.fsn.nykaa.loyalty.presentation.ui.LoyaltyActivity
import com.fsn.nykaa.loyalty.presentation.ui.views.TargetEarningView
import com.fsn.nykaa.mixpanel.helper.LoyaltyMixpanelTracker
import com.fsn.nykaa.utils.hide
import kotlinx.coroutines.launch

class EarningsFragment : LoyaltyEarningsHiltBase(), OfferSelectionListener {
    companion object

    /**
     * Scoped to the activity, so every fragment in the same activity shares this view model
     * instance.
     */
    private val viewModel: LoyaltyViewModel by activityViewModels()

    private fun loadEarningsIfEnabled() {
        if (RemoteConfigHelper.isEnabled("ss_target_earning")) {
            // Channel send is a suspending call, so it runs in a coroutine tied to the fragment's
            // lifecycle.
            lifecycleScope.launch {
                viewModel.intentChannel.send(EarningDataIntent.GetEarningDataIntent)
            }
        } else {
            // The view is null before onCreateView and after onDestroyView, and then nothing is
            // hidden.
            view?.hide()
        }
    }

    override fun onOfferSelected(earning: Offer) {
        LoyaltyBottomSheetFragment.newEarningInstance(earning, LoyaltyBottomSheetFragment.SheetSource.Earning)
            .show(childFragmentManager, null)
        LoyaltyMixpanelTracker.trackTargetEarningMoreInfoClicked(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the view is detached from the window.
        this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        // Any host other than HomeTabsActivity is cast to LoyaltyActivity, so the fragment must
        // live in one of those two activities.
        if(activity is HomeTabsActivity){
            setContent {
                TargetEarningView((activity as HomeTabsActivity).getSuperCashBalance(), this@EarningsFragment)
            }
        }else{
            setContent {
                TargetEarningView((activity as LoyaltyActivity).getSuperCashBalance(), this@EarningsFragment)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (view as? ComposeView)?.disposeComposition()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the screen requests the earning data again.
        loadEarningsIfEnabled()
    }

}
