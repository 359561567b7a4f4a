/*
 * Shows the loyalty offers held in shared state as a vertical list, with an error layout and a
 * retry button. onViewCreated wires the retry button, starts collecting
 * LoyaltyViewModel.filteredStateFlow for the view's lifecycle, then asks for data unless loaded
 * data is already held. Requests go out as intents on the activity-scoped view model's
 * eventChannel, while results come back through the class-level flow. An error state shows the
 * error layout with a refresh message. A loaded state with offers hides that layout and rebuilds
 * the RecyclerView with a new OfferAdapter. The binding must be inflated in onCreateView before
 * any of these steps touch it.
 */
package com.fsn.nykaa.loyalty.presentation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.checkout_v2.views.activities.OrderSummaryActivity
import com.fsn.nykaa.common.domain.usecase.DateInfoFormatter
import com.fsn.nykaa.databinding.LoyaltyListBinding
import com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel
import com.fsn.nykaa.loyalty.domain.usecase.ProgressBarUseCase
import com.fsn.nykaa.loyalty.presentation.LoyaltyBottomSheetFragment
import com.fsn.nykaa.loyalty.presentation.LoyaltyInfoIntent
import com.fsn.nykaa.loyalty.presentation.LoyaltyInfoUiState
import com.fsn.nykaa.loyalty.presentation.LoyaltyViewModel
import com.fsn.nykaa.loyalty.presentation.ui.adapters.OfferAdapter
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.openHomeTab
import com.fsn.nykaa.utils.show
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoyaltyListFragment : LoyaltyListHiltBase(R.layout.fragment_loyalty_list) {

    /**
     * Log tag for the debug messages written while state changes are handled.
     */
    private val tag = LoyaltyListFragment::class.java.simpleName

    /**
     * Injected by Hilt and only passed to OfferAdapter, which uses it to format offer dates.
     */
    @Inject
    lateinit var getDateInfoUseCase: DateInfoFormatter

    @Inject
    lateinit var animateProgressBarUseCase: ProgressBarUseCase

    /**
     * Assigned in onCreateView; reading it before then throws, so every other method assumes the
     * view already exists.
     */
    private lateinit var binding: LoyaltyListBinding
    /**
     * Intents go to this activity-scoped instance, shared with other fragments of the same
     * activity. UI state is read from LoyaltyViewModel.filteredStateFlow, which belongs to the class rather
     * than this instance.
     */
    private val viewModel by activityViewModels<LoyaltyViewModel>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoyaltyListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The collector is registered before the request is sent; because the flow is a StateFlow, the
     * collector first receives whatever state is current.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        observeLoyaltyState()
        requestLoyaltyData()
    }

    private fun observeLoyaltyState() {
        // Collection is tied to the view lifecycle and pauses below STARTED, so binding is only
        // touched while the view exists.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            LoyaltyViewModel.filteredStateFlow.collect {
                // Filtered and idle states are ignored, so the views keep whatever they showed
                // before.
                when (it) {
                    is LoyaltyInfoUiState.FilteredLoyaltyInfoState -> {
                    }
                    is LoyaltyInfoUiState.IdleLoyaltyInfoState -> {
                    }
                    is LoyaltyInfoUiState.LoadingLoyaltyInfoState -> {
                        Logger.logDebug(tag, "LoyaltyState Loading...")
                    }
                    is LoyaltyInfoUiState.LoyaltyInfoErrorState -> {
                        Logger.logDebug(tag, "LoyaltyState.Error!!: $it")
                        // The header text shows the error's refresh message above the retry
                        // button.
                        binding.headerBinding.textView.text = it.error.refreshMessage()
                        binding.clLoyaltyErrorLayout.show()
                    }
                    is LoyaltyInfoUiState.LoyaltyInfoState -> {
                        Logger.logDebug(tag, "LoyaltyState: $it")
                        binding.clLoyaltyErrorLayout.visibility = View.GONE
                        // With no active offers nothing is rebuilt, so any list shown by an
                        // earlier emission stays on screen.
                        if (it.data.activeOffers.isEmpty()) {
                            Logger.logDebug(
                                tag,
                                "activeOffers list is empty, hiding LoyaltyTargetWidget: $it"
                            )
                        } else {
                            // Rendering is skipped when the fragment is detached or its activity
                            // is finishing, because the adapter needs requireContext() and the
                            // activity.
                            if (activity != null && !(activity?.isFinishing!!)) {
                                displayLoyalty(it.data)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupClickListeners() {
        // The retry button is looked up inside the header layout; tapping it repeats the same
        // guarded request, so nothing is sent once data has loaded.
        binding.headerBinding.root.findViewById<View>(R.id.btn_retry).setOnClickListener {
            requestLoyaltyData()
        }
    }

    private fun requestLoyaltyData() {
        // Only fetch when the shared state does not already hold loaded loyalty data
        if (LoyaltyViewModel.filteredStateFlow.value !is LoyaltyInfoUiState.LoyaltyInfoState) {
            // Sending uses the fragment's lifecycleScope rather than the view's, and send suspends
            // until the channel accepts the intent.
            lifecycleScope.launch {
                viewModel.eventChannel.send(LoyaltyInfoIntent.GetLoyaltyInfoIntent)
            }
        }
    }

    private fun setupOffersList(loyaltyModel: LoyaltyModel) {
        // A new adapter is built on every loaded emission and replaces the previous one, so all
        // offers are bound again.
        val adapter = OfferAdapter(
            context = requireContext(),
            getDateInfoUseCase = getDateInfoUseCase,
            childFragmentManager = childFragmentManager,
            showBrandLogo = true,
            loyaltyUseCase = animateProgressBarUseCase,
            source = LoyaltyBottomSheetFragment.SheetSource.DetailsScreen,
            lifecycleScope = lifecycleScope,
            openBrandTabCallBack = {
                openHomeTab(activity, requireContext(), R.id.brandsFragment)
            },
            openPlp = {
                if (activity != null && activity is OrderSummaryActivity) {
                    (activity as OrderSummaryActivity).finish()
                }
            }
        )

        binding.loyaltyList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        val itemAnimator = DefaultItemAnimator()
        // With change animations off, an updated item is rebound in place instead of cross-fading
        // between old and new views.
        itemAnimator.supportsChangeAnimations = false

        binding.loyaltyList.itemAnimator = itemAnimator
        // Tells RecyclerView that content changes do not alter its own size, which lets it skip
        // re-measuring on updates.
        binding.loyaltyList.setHasFixedSize(true)
        binding.loyaltyList.adapter = adapter
        adapter.submitList(loyaltyModel.activeOffers)
    }

    /**
     * For now, displaying loyalty data just means building the offers list.
     */
    private fun displayLoyalty(loyaltyModel: LoyaltyModel) {
        setupOffersList(loyaltyModel)
    }

    companion object
}
