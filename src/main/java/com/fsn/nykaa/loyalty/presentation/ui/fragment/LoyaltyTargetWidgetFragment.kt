/*
 * Renders a loyalty offer's progress widget inside whichever activity hosts it, driven by the
 * shared LoyaltyViewModel.filteredStateFlow. onCreateView inflates the binding and starts a
 * collector that switches between a shimmer placeholder, the bound offer, and a hidden root for
 * errors or empty offers. onResume asks the activity-scoped view model for data by sending
 * GetLoyaltyInfoIntent on its event channel. A loaded state flows through bindLoyaltyInfo into
 * bindTargets, which fills one to four target slots and hands the progress animation to
 * ProgressBarUseCase through callbacks. The host activity type decides the extras: home hosts get
 * click-through, expiry date, arrow and widget-view tracking, while LoyaltyActivity gets its own
 * shimmer background and page-load tracking.
 */
package com.fsn.nykaa.loyalty.presentation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.activities.HomeActivity
import com.fsn.nykaa.common.domain.usecase.DateInfoFormatter
import com.fsn.nykaa.common.domain.usecase.DateRangeType
import com.fsn.nykaa.databinding.FragmentLoyaltyTargetWidgetBinding
import com.fsn.nykaa.databinding.ItemLoyaltyFinalTargetForProgressBarBinding
import com.fsn.nykaa.databinding.ItemLoyaltyTargetForProgressBarBinding
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity
import com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel
import com.fsn.nykaa.loyalty.domain.usecase.ProgressBarUseCase
import com.fsn.nykaa.loyalty.presentation.LoyaltyInfoIntent
import com.fsn.nykaa.loyalty.presentation.LoyaltyInfoUiState
import com.fsn.nykaa.loyalty.presentation.LoyaltyViewModel
import com.fsn.nykaa.loyalty.presentation.ui.LoyaltyActivity
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@AndroidEntryPoint
class LoyaltyTargetWidgetFragment : LoyaltyTargetHiltBase(R.layout.fragment_loyalty_target_widget) {


    /**
     * Assigned in onCreateView before the state collector and click listeners are set up, since
     * both read it; every bind call goes through this reference.
     */
    private lateinit var binding: FragmentLoyaltyTargetWidgetBinding

    /**
     * Animates the progress bar and reports target completion back through the callbacks passed in
     * bindTargets.
     */
    @Inject
    lateinit var animateProgressBarUseCase: ProgressBarUseCase

    /**
     * Turns the offer end date string into the display date shown in the expiry text for home
     * hosts.
     */
    @Inject
    lateinit var getDateInfoUseCase: DateInfoFormatter

    /**
     * Scoped to the host activity, so the intent sent from onResume reaches the same instance that
     * the activity and its other fragments use.
     */
    private val loyaltyViewModel: LoyaltyViewModel by activityViewModels()

    /**
     * One listener instance shared by the widget body and the offer-name row; it is attached only
     * for home hosts in setClickListeners.
     */
    private val onClickListener = View.OnClickListener {
        openLoyaltyPage(it)
    }

    companion object{
        private val TAG = LoyaltyTargetWidgetFragment::class.java.simpleName
        /**
         * Takes no arguments; all content comes from the view model state.
         */
        fun newInstance(): LoyaltyTargetWidgetFragment {
            return LoyaltyTargetWidgetFragment()
        }
    }

    /**
     * Reward label for a tier: a PERCENT reward type, in any letter case, goes through the
     * percentage string resource, while any other type shows the reward rounded to a whole number,
     * e.g. 149.6 becomes "150".
     */
    private fun formatTierTarget(tier: LoyaltyModel.ActiveOffer.Tier): String =
        if (tier.rewardType.equals("PERCENT", ignoreCase = true)) {
            getString(R.string.loyalty_target_percentage).format(tier.reward)
        } else {
            tier.reward.roundToInt().toString()
        }


    private fun observeLoyaltyState() {
        // Tied to the view's lifecycle and active only while it is at least started, so collection
        // stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Read through the class rather than the injected instance, so every fragment instance
            // observes the same flow.
            LoyaltyViewModel.filteredStateFlow.collect { loyaltyInfoUiState ->
                when (loyaltyInfoUiState) {
                    is LoyaltyInfoUiState.LoadingLoyaltyInfoState ->{
                        Logger.logDebug(TAG, "LoyaltyState Loading...")
                        // Hides all content so the shimmer is the only visible part while loading.
                        binding.clWidgetLayout.hide()
                        binding.groupLoyaltyWidget.hide()
                        binding.clOfferNameAndExpiryDate.hide()
                        // Inside LoyaltyActivity the shimmer uses a different background drawable
                        // than on home hosts.
                        if (activity is LoyaltyActivity) {
                            binding.shimmerLayout.shimmerBackground.background = ContextCompat.getDrawable(binding.shimmerFrameLayout.context,
                                R.drawable.bg_widget_loyalty_widget_on_info_shimmer)
                        }
                        binding.shimmerFrameLayout.show()
                        binding.shimmerFrameLayout.startShimmer()
                    }

                    is LoyaltyInfoUiState.LoyaltyInfoState -> {
                        Logger.logDebug(TAG, "LoyaltyState: $loyaltyInfoUiState")
                        binding.shimmerFrameLayout.stopShimmer()
                        binding.shimmerFrameLayout.hide()
                        // No active offers means nothing to show, so the whole widget root is
                        // hidden rather than leaving an empty card.
                        if (loyaltyInfoUiState.data.activeOffers.isEmpty()){
                            Logger.logDebug(TAG, "activeOffers list is empty, hiding LoyaltyTargetWidget: $loyaltyInfoUiState")
                            binding.clRootLayout.hide()

                        } else{
                            binding.clRootLayout.show()
                            // Tracking uses the first offer's tierPassed and runs before the
                            // finishing check, so it fires even when binding is skipped.
                            trackWidgetView(loyaltyInfoUiState.data.activeOffers[0].tierPassed)
                            activity?.let {
                                // Binding is skipped while the host activity is finishing.
                                if(!it.isFinishing){
                                    bindLoyaltyInfo(loyaltyInfoUiState.data)
                                }
                            }
                        }
                    }

                    is LoyaltyInfoUiState.LoyaltyInfoErrorState -> {
                        Logger.logDebug(TAG, "LoyaltyState.Error!!: $loyaltyInfoUiState")
                        binding.shimmerFrameLayout.stopShimmer()
                        binding.shimmerFrameLayout.hide()
                        // Errors hide the widget entirely instead of showing a message.
                        binding.clRootLayout.hide()
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Opens the loyalty page; HomeActivity and HomeTabsActivity hosts forward their super cash
     * balance under SUPER_CASH_BALANCE, and other hosts send no balance extra.
     */
    private fun openLoyaltyPage(it: View) {
        val intent = NKUtils.getLoyaltyIntent(activity)
        if (activity is HomeActivity) {
            intent.putExtra(
                "SUPER_CASH_BALANCE",
                (activity as HomeActivity?)!!.getSuperCashBalance()
            )
        } else if (activity is HomeTabsActivity) {
            intent.putExtra(
                "SUPER_CASH_BALANCE",
                (activity as HomeTabsActivity?)!!.getSuperCashBalance()
            )
        }
        // Marks the launch as coming from the widget rather than from an options menu.
        intent.putExtra("isClickedFromOptionMenu", false)
        startActivity(intent)
    }

    private fun sendGetLoyaltyInfoIntent(){
        Logger.logDebug(TAG, "sendGetLoyaltyInfoIntent called")
        // Home hosts always request fresh data; any other host requests only when the shared flow
        // doesn't already hold a LoyaltyInfoState. E.g. resuming inside LoyaltyActivity after data
        // has loaded sends nothing, while resuming HomeActivity re-fetches and rebinds.
        if ((activity is HomeActivity || activity is HomeTabsActivity) || LoyaltyViewModel.filteredStateFlow.value !is LoyaltyInfoUiState.LoyaltyInfoState){
            // Launched on the fragment's lifecycle scope because the channel send is a suspending
            // call.
            lifecycleScope.launch {
                loyaltyViewModel.eventChannel.send(LoyaltyInfoIntent.GetLoyaltyInfoIntent)
            }
        }

    }

    /**
     * Called before a layout group is shown, so a previous bind with a different tier count leaves
     * no stale group visible.
     */
    private fun hideTargetGroups() {
        binding.apply {
            group2Targets.hide()
            group3Targets.hide()
            group4Targets.hide()
        }
    }

    /**
     * Puts an intermediate target back into its locked look; a completion callback flips it later.
     */
    private fun showLockIcon(target: ItemLoyaltyTargetForProgressBarBinding) {
        target.apply {
            icLock.show()
            icTargetCompleted.hide()
        }
    }

    /**
     * Restarts the bar at zero and relocks the final target, so each rebind animates from scratch
     * instead of continuing from the last drawn state.
     */
    private fun resetProgressAndLock() {

        binding.progressBar.progress = 0

        binding.itemFinalTarget.apply {
            icLock.show()
            icTargetCompleted.hide()
        }
    }

    private fun bindTargets(loyaltyModel: LoyaltyModel) {
        // Nothing is bound unless the first offer has at least one tier; counts above four match
        // no branch below, leaving the target views as they were.
        if (!loyaltyModel.activeOffers.isNotNull() || loyaltyModel.activeOffers.isEmpty() || loyaltyModel.activeOffers[0].tiers.isEmpty()) return
        if (activity is LoyaltyActivity) {
            // Page-load tracking happens here for LoyaltyActivity hosts, while home hosts are
            // tracked in the collector via trackWidgetView.
            MixPanelEventHelper.trackLoyaltyPageLoad((activity as LoyaltyActivity).isOpenedFromOptionMenu(), loyaltyModel.activeOffers[0].tierPassed, requireContext())
        }
        val offer = loyaltyModel.activeOffers[0]
        val tiers = loyaltyModel.activeOffers[0].tiers
        val targetCount = tiers.size
        // Summary priority: a non-empty nextOfferMessage wins; otherwise, when every tier is
        // passed (e.g. 3 tiers and tierPassed 3), the meet message is shown; in any other case the
        // summary text is left untouched.
        if (loyaltyModel.activeOffers[0].nextOfferMessage.isNotEmpty()) {
            binding.summaryText.text = loyaltyModel.activeOffers[0].nextOfferMessage
        } else {
            if (tiers.size == offer.tierPassed) {
                binding.summaryText.text = getString(R.string.loyalty_target_meet_message)
            }
        }

        // The completion callbacks update the binding that was current when the targets were bound
        val targetsBinding = binding

        // The tier count selects the layout: one tier uses only the final target slot, and two to
        // four show the matching group, with the last tier placed in itemFinalTarget.
        when (targetCount) {
            1 -> {
                hideTargetGroups()
                binding.itemFinalTarget.apply {
                    targetAmountText.text =
                        getString(R.string.loyalty_target_value).format(tiers[0].target.roundToInt())
                    percentageText.text = formatTierTarget(tiers[0])
                }

                val finalTarget = targetsBinding.itemFinalTarget
                resetProgressAndLock()

                // Progress callbacks write into the bar, the success callback marks the single
                // final target completed, and finalProgress does nothing.
                animateProgressBarUseCase.updateProgress(
                    scope = lifecycleScope,
                    activeOffer = offer,
                    tiers = tiers,
                    updateProgressBar = { percentage ->
                        binding.progressBar.progress = percentage
                    },
                    updateTargetSuccessIcon = {
                        finalTarget.apply {
                            icLock.hide()
                            icTargetCompleted.show()
                        }
                    },
                    finalProgress = { }
                )
            }

            2 -> {
                hideTargetGroups()
                binding.group2Targets.show()

                binding.item1stTargetOfTwoTargets.targetSubtitle.text =
                    getString(R.string.loyalty_target_value).format(tiers[0].target.roundToInt())
                binding.item1stTargetOfTwoTargets.targetTitle.text = formatTierTarget(tiers[0])

                binding.itemFinalTarget.apply {
                    targetAmountText.text =
                        getString(R.string.loyalty_target_value).format(tiers[1].target.roundToInt())
                    percentageText.text = formatTierTarget(tiers[1])
                }

                // Target that gets marked as completed next
                var current: ViewDataBinding = binding.item1stTargetOfTwoTargets
                showLockIcon(binding.item1stTargetOfTwoTargets)
                resetProgressAndLock()

                // Each success callback completes whichever target current points to and then
                // advances it, first target then final; once on the final target it stays there,
                // so later calls just re-mark it.
                animateProgressBarUseCase.updateProgress(
                    scope = lifecycleScope,
                    activeOffer = offer,
                    tiers = tiers,
                    updateProgressBar = { percentage ->
                        binding.progressBar.progress = percentage
                    },
                    updateTargetSuccessIcon = {
                        (current as? ItemLoyaltyTargetForProgressBarBinding)?.apply {
                            // Intermediate slots and the final slot use different binding classes,
                            // so exactly one of the two safe casts matches current.
                            icLock.hide(); icTargetCompleted.show()
                        }
                        (current as? ItemLoyaltyFinalTargetForProgressBarBinding)?.apply {
                            icLock.hide(); icTargetCompleted.show()
                        }
                        if (current == targetsBinding.item1stTargetOfTwoTargets) {
                            current = targetsBinding.itemFinalTarget
                        }
                    },
                    finalProgress = { }
                )
            }

            3 -> {
                hideTargetGroups()
                binding.group3Targets.show()

                binding.item1stTargetOfThreeTargets.targetSubtitle.text =
                    getString(R.string.loyalty_target_value).format(tiers[0].target.roundToInt())
                binding.item1stTargetOfThreeTargets.targetTitle.text = formatTierTarget(tiers[0])

                binding.item2ndTargetOfThreeTargets.targetSubtitle.text =
                    getString(R.string.loyalty_target_value).format(tiers[1].target.roundToInt())
                binding.item2ndTargetOfThreeTargets.targetTitle.text = formatTierTarget(tiers[1])

                binding.itemFinalTarget.apply {
                    targetAmountText.text =
                        getString(R.string.loyalty_target_value).format(tiers[2].target.roundToInt())
                    percentageText.text = formatTierTarget(tiers[2])
                }

                // Target that gets marked as completed next
                var current: ViewDataBinding = binding.item1stTargetOfThreeTargets
                showLockIcon(binding.item1stTargetOfThreeTargets)
                showLockIcon(binding.item2ndTargetOfThreeTargets)
                resetProgressAndLock()

                // With three tiers, the first success marks the 1st slot and moves current to the
                // 2nd, the second marks the 2nd and moves to the final, and a third marks the
                // final.
                animateProgressBarUseCase.updateProgress(
                    scope = lifecycleScope,
                    activeOffer = offer,
                    tiers = tiers,
                    updateProgressBar = { percentage ->
                        binding.progressBar.progress = percentage
                    },
                    updateTargetSuccessIcon = {
                        (current as? ItemLoyaltyTargetForProgressBarBinding)?.apply {
                            icLock.hide(); icTargetCompleted.show()
                        }
                        (current as? ItemLoyaltyFinalTargetForProgressBarBinding)?.apply {
                            icLock.hide(); icTargetCompleted.show()
                        }
                        when (current) {
                            // There is no branch for itemFinalTarget, so current stays there after
                            // the last tier.
                            targetsBinding.item1stTargetOfThreeTargets -> {
                                current = targetsBinding.item2ndTargetOfThreeTargets; }
                            targetsBinding.item2ndTargetOfThreeTargets -> {
                                current = targetsBinding.itemFinalTarget; }
                        }
                    },
                    finalProgress = { }
                )
            }

            4 -> {
                hideTargetGroups()
                binding.group4Targets.show()

                binding.item1stTargetOfFourTargets.targetSubtitle.text =
                    getString(R.string.loyalty_target_value).format(tiers[0].target.roundToInt())
                binding.item1stTargetOfFourTargets.targetTitle.text = formatTierTarget(tiers[0])

                binding.item2ndTargetOfFourTargets.targetSubtitle.text =
                    getString(R.string.loyalty_target_value).format(tiers[1].target.roundToInt())
                binding.item2ndTargetOfFourTargets.targetTitle.text = formatTierTarget(tiers[1])

                binding.item3rdTargetOfFourTargets.targetSubtitle.text =
                    getString(R.string.loyalty_target_value).format(tiers[2].target.roundToInt())
                binding.item3rdTargetOfFourTargets.targetTitle.text = formatTierTarget(tiers[2])

                binding.itemFinalTarget.apply {
                    targetAmountText.text =
                        getString(R.string.loyalty_target_value).format(tiers[3].target.roundToInt())
                    percentageText.text = formatTierTarget(tiers[3])
                }

                // Target that gets marked as completed next
                var current: ViewDataBinding = binding.item1stTargetOfFourTargets
                showLockIcon(binding.item1stTargetOfFourTargets)
                showLockIcon(binding.item2ndTargetOfFourTargets)
                showLockIcon(binding.item3rdTargetOfFourTargets)
                resetProgressAndLock()

                // The same chain over four slots: 1st, 2nd, 3rd, then final, one step per success
                // callback.
                animateProgressBarUseCase.updateProgress(
                    scope = lifecycleScope,
                    activeOffer = offer,
                    tiers = tiers,
                    updateProgressBar = { percentage ->
                        binding.progressBar.progress = percentage
                    },
                    updateTargetSuccessIcon = {
                        (current as? ItemLoyaltyTargetForProgressBarBinding)?.apply {
                            icLock.hide(); icTargetCompleted.show()
                        }
                        (current as? ItemLoyaltyFinalTargetForProgressBarBinding)?.apply {
                            icLock.hide(); icTargetCompleted.show()
                        }
                        when (current) {
                            targetsBinding.item1stTargetOfFourTargets ->  {
                                current = targetsBinding.item2ndTargetOfFourTargets; }
                            targetsBinding.item2ndTargetOfFourTargets -> {
                                current = targetsBinding.item3rdTargetOfFourTargets; }
                            targetsBinding.item3rdTargetOfFourTargets -> {
                                current = targetsBinding.itemFinalTarget; }
                        }
                    },
                    finalProgress = { }
                )
            }
        }
    }

    /**
     * Shows the widget content and fills it from the first active offer; callers must ensure
     * activeOffers is non-empty, as the collector checks before calling.
     */
    private fun bindLoyaltyInfo(loyaltyModel: LoyaltyModel) {
        binding.clWidgetLayout.show()
        binding.groupLoyaltyWidget.show()

        val offer = loyaltyModel.activeOffers[0]

        binding.offerTitle.text = offer.offerTitle
        binding.offerSubTitle.text = offer.offerSubtitle
        // The spent amount is the offer's potentialProgress rounded to a whole number and inserted
        // into the same value string used for tier targets.
        binding.spentAmount.text =
            getString(R.string.loyalty_target_value).format(offer.potentialProgress.roundToInt())

        bindTargets(loyaltyModel)

        // Offer name, expiry date and the arrow appear only on home hosts, which are also the only
        // hosts where the click-through is attached.
        if (activity is HomeActivity || activity is HomeTabsActivity) {
            binding.ivArrow.show()
            binding.clOfferNameAndExpiryDate.show()
            binding.offerName.text = loyaltyModel.activeOffers[0].offerName
            // Parses offerEndDate with the given input pattern and formats it as DD_MMM_YYY; the
            // result fills the loyalty_ends_on string.
            getDateInfoUseCase.format(DateRangeType.DD_MMM_YYY,"yyyy-M-dd hh:mm:ss",offer.offerEndDate)
                .run {
                    binding.offerExpiryDate.text = binding.offerExpiryDate.context.getString(R.string.loyalty_ends_on,this)
                }
        } else {
            binding.ivArrow.hide()
        }
    }

    /**
     * Sends the widget-view event only for home hosts; the argument passed from the collector is
     * the first offer's tierPassed.
     */
    private fun trackWidgetView(targetCount: Int){
        if (activity is HomeActivity || activity is HomeTabsActivity) {
            MixPanelEventHelper.trackLoyaltyWidgetView(targetCount, requireContext())
        }
    }

    /**
     * Only home hosts make the widget clickable; inside LoyaltyActivity it stays static.
     */
    private fun setClickListeners() {
        if (activity is HomeActivity || activity is HomeTabsActivity) {
            binding.clWidgetLayout.setOnClickListener(onClickListener)
            binding.clOfferNameAndExpiryDate.setOnClickListener(onClickListener)
        }
    }

    /**
     * Order matters: binding is assigned before observeLoyaltyState and setClickListeners because
     * both read it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentLoyaltyTargetWidgetBinding.inflate(inflater, container, false)
        Logger.logDebug(TAG, "onCreateView called")
        observeLoyaltyState()
        setClickListeners()
        return binding.root
    }

    /**
     * Every resume may trigger a reload, following the host rule in sendGetLoyaltyInfoIntent; a
     * rebind restarts the progress animation from zero.
     */
    override fun onResume() {
        super.onResume()
        sendGetLoyaltyInfoIntent()
    }
}
