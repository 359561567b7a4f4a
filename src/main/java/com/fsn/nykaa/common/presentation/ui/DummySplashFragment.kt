/*
 * Shows a splash layout and, for a user whose registration status is approved, loads bulk user
 * data and applies the address result. onCreateView inflates the binding and runs the approval
 * check. When approved, a default intent is sent to the view model's channel (only if the network
 * layer is initialized) and the class-level user data state flow is collected into StateCollector.
 * A loaded address updates the stored pincode, a missing address is tracked as an event, and error
 * code 1003 marks the session invalid.
 */
package com.fsn.nykaa.common.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.authentication.mobile_mapping.model.AddressInfo
import com.fsn.nykaa.common.presentation.intent.IntentOutcome
import com.fsn.nykaa.common.presentation.state.AddressState
import com.fsn.nykaa.common.presentation.viewModel.BulkUserDataViewModel
import com.fsn.nykaa.databinding.DummySplashScreenBinding
import com.fsn.nykaa.mixpanel.helper.AppEventTracker
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.networksdk.AppNetworkUtil
import com.fsn.nykaa.superstore.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class DummySplashFragment : FeatureBaseFragment(R.layout.fragment_dummy_splash_screen) {

    private lateinit var binding : DummySplashScreenBinding

    private val viewModel : BulkUserDataViewModel by viewModels()

    /**
     * Returns quietly when there is no User instance. Any status other than APPROVED starts
     * neither the intent send nor the state collection, so only the layout is shown.
     */
    private fun checkApprovedRegistration() {
        val user = User.getInstance(context) ?: return
        val registrationStatus = user.nykaaDRegistrationStatus
        if(User.NykaaDRegistrationStatus.APPROVED == registrationStatus) {
            collectIntents()
            observeState()
        }
    }

    private fun observeState() {
        // Collection pauses while the fragment's view is below STARTED. It reads the class-level flow,
        // not a member of this fragment's view model instance.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            BulkUserDataViewModel.getUserDataStateFlow().collect(StateCollector())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DummySplashScreenBinding.inflate(layoutInflater)
        checkApprovedRegistration()
        return binding.root
    }

    /**
     * When the network layer is not initialized, no intent is sent, but observeState still
     * collects whatever the flow emits.
     */
    private fun collectIntents() {
        if (AppNetworkUtil.isNetworkInitialized()) {
            // Channel send is a suspend call, so it runs in a coroutine on the fragment's
            // lifecycle scope.
            lifecycleScope.launch {
                viewModel.intentChannel.send(IntentOutcome.IntentOutcomeDefault())
            }
        }
    }

    /**
     * Declared inner so it can reach context and updatePincode. Loading and any unlisted state are
     * ignored.
     */
    private inner class StateCollector : FlowCollector<AddressState> {
        override suspend fun emit(value: AddressState) {
            when (value) {
                is AddressState.AddressLoading -> {
                }
                is AddressState.AddressLoaded -> {
                    val addressInfo = value.addressInfo
                    // When the address is null, the else branch logs the missing-address event
                    // instead, and only if the fragment still has a context.
                    if (com.fsn.nykaa.nykaa_networking.extensions.isNotNull(addressInfo)) {
                        addressInfo?.let {
                            updatePincode(it)
                        }
                    } else {
                        context?.let { thisContext ->
                            AppEventTracker.trackAddressInfoNotAvailable(thisContext)
                        }
                    }
                }
                is AddressState.AddressError -> {
                    // Only refresh code 1003 invalidates the session; other codes are ignored.
                    // requireContext throws if the fragment is detached when the error arrives.
                    when (value.error.refreshCode()) {
                        1003 -> {
                            NKUtils.setSessionInvalid(
                                requireContext(),
                                true
                            )
                        }
                    }
                }
                else -> {
                }
            }
        }

    }

    /**
     * Stores the address pincode on the User; requireContext throws if the fragment is detached.
     */
    private fun updatePincode(addressInfo: AddressInfo) {
        addressInfo.let {
            User.updatePincode(
                requireContext(),
                addressInfo.pincode
            )
        }
    }

    companion object
}
