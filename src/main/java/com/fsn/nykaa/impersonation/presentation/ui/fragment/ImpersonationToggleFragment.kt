/*
 * Shows the impersonation consent screen and passes the user's consent choice to
 * ImpersonationConsentViewModel through its intent channel. When hosted by V2MyAccountActivity it
 * shows a toggle bound to the stored consent. Elsewhere it shows a single give-consent button and
 * closes its activity once an update arrives. The current state comes from the viewState flow,
 * reached through the view model class rather than this instance; it is collected while the
 * fragment is started and rendered by ViewStateCollector. setupViews must run before the first
 * request, because fromMyAccount decides whether a fresh load is sent.
 */
package com.fsn.nykaa.impersonation.presentation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fsn.nykaa.activities.V2MyAccountActivity
import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.databinding.AbstractImpersonationBinding
import com.fsn.nykaa.impersonation.data.model.response.GetConsentResponse
import com.fsn.nykaa.impersonation.presentation.intent.ImpersonationIntent
import com.fsn.nykaa.impersonation.presentation.viewModel.ImpersonationConsentViewModel
import com.fsn.nykaa.impersonation.presentation.viewState.ImpersonationViewState
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.mixpanel.helper.IdentityEventTracker
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import com.fsn.nykaa.utils.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class ImpersonationToggleFragment : BaseImpersonationFragment(R.layout.fragment_impersonation_toggle) {

    /**
     * The view model is scoped to this fragment, but viewState is read through the class itself,
     * so every fragment that reads it sees the same state.
     */
    private val viewModel by viewModels<ImpersonationConsentViewModel>()
    private lateinit var binding: AbstractImpersonationBinding
    private val tag: String = ImpersonationToggleFragment::class.java.simpleName

    // Set while the toggle is updated from a received state, so the change listener does not send it back.
    private var suppressToggleEvent = false
    /**
     * True only when the host activity is V2MyAccountActivity. It picks the toggle or the button
     * layout, and it stops an update from closing the activity.
     */
    private var fromMyAccount = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_impersonation_toggle,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // setupViews must come first, because it sets fromMyAccount, and requestConsentState reads
        // that flag.
        requestConsentState()
        launchConsentStateObserver()
    }

    private fun launchConsentStateObserver() {
        // launchWhenStarted pauses collection while the fragment is below STARTED, so the binding
        // is not touched while the fragment is stopped.
        lifecycleScope.launchWhenStarted {
            ImpersonationConsentViewModel.viewState.collect(ViewStateCollector(this))
        }
    }

    private fun setupViews() {

        if (activity is V2MyAccountActivity) {
            fromMyAccount = true
        }

        if (!fromMyAccount) {
            binding.btnGiveConsent.show()
            binding.clytImpersonation.hide()
        } else {
            configureToggle()
            binding.btnGiveConsent.hide()
            binding.clytImpersonation.show()
        }

        binding.btnGiveConsent.setOnClickListener { onGiveConsentClicked(it) }
    }

    private fun onGiveConsentClicked(view: View) {
        IdentityEventTracker.trackImpersonationToggle(true, requireContext())
        sendConsentIntent(true)
    }

    private fun requestConsentState() {
        // Outside My Account, if a consent state is already held, no Idle intent is sent and the
        // collector simply renders that cached state. Inside My Account a reload is always
        // requested.
        if (fromMyAccount || ImpersonationConsentViewModel.viewState.value !is ImpersonationViewState.ImpersonationConsentState) {
            lifecycleScope.launch { viewModel.intentChannel.send(ImpersonationIntent.Idle) }
        }
    }

    /**
     * The scope is used only to tag the log messages.
     */
    private inner class ViewStateCollector(private val scope: CoroutineScope) : FlowCollector<ImpersonationViewState> {
        override suspend fun emit(value: ImpersonationViewState) {
            when (value) {
                is ImpersonationViewState.Idle -> {
                    Logger.logDebug(tag, "GetConsentState Idle..." + scope)
                    binding.progressBar.hide()
                }
                is ImpersonationViewState.Loading -> {
                    Logger.logDebug(tag, "GetConsentState Loading..." + scope)
                    binding.progressBar.show()
                }
                is ImpersonationViewState.ImpersonationConsentState -> {
                    Logger.logDebug(tag, "ImpersonationState ImpersonationConsentState..." + scope)

                    binding.progressBar.hide()

                    // The flag is raised around the programmatic isChecked change, so any listener
                    // call it causes is not sent back as a user choice.
                    suppressToggleEvent = true
                    setConsentChecked(value.consentResponse)
                    suppressToggleEvent = false

                }
                is ImpersonationViewState.UpdateConsentState -> {
                    Logger.logDebug(tag, "ImpersonationState UpdateConsentState..." + scope)
                    binding.progressBar.hide()

                    suppressToggleEvent = true
                    setConsentChecked(value.consentResponse)
                    suppressToggleEvent = false

                    // Outside My Account the update answers the give-consent button, so the host
                    // activity closes once the result is shown.
                    if (!fromMyAccount) {
                        activity?.finish()
                    }
                }
                is ImpersonationViewState.NotifyRetailerState -> {
                    Logger.logDebug(tag, "NotifyRetailerState ..." + scope)
                    binding.progressBar.hide()
                }
                is ImpersonationViewState.Error -> {
                    Logger.logDebug(tag, "ImpersonationState Error..." + scope)

                    binding.progressBar.hide()
                    showErrorMessage(value.error)
                }
                else -> {}
            }
        }
    }


    private fun sendConsentIntent(consentState: Boolean) {
        // send suspends until the channel accepts the intent. Because it runs in lifecycleScope, a
        // pending send is cancelled when that lifecycle is destroyed.
        lifecycleScope.launch { viewModel.intentChannel.send(ImpersonationIntent.UpdateImpersonationConsentIntent(consentState)) }

    }

    private fun setConsentChecked(consentResponse: GetConsentResponse) {
        binding.toggleImpersonation.isChecked = consentResponse.consent
    }

    private fun configureToggle() {
        // The toggle stays disabled, with no listener, unless a user exists and its registration
        // status is APPROVED. Only an approved user can change consent here.
        if (User.getInstance(context) == null || User.getInstance(
                context
            ).nykaaDRegistrationStatus != User.NykaaDRegistrationStatus.APPROVED
        ) {
            binding.toggleImpersonation.isEnabled = false
        } else {
            binding.toggleImpersonation.isEnabled = true
            binding.toggleImpersonation.setOnCheckedChangeListener { buttonView, isChecked ->
                onConsentToggled(buttonView, isChecked)
            }
        }
    }

    private fun onConsentToggled(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        if (!suppressToggleEvent) {
            IdentityEventTracker.trackImpersonationToggle(isChecked, requireContext())
            sendConsentIntent(isChecked)
        }
        // The flag is cleared even when the event was suppressed, so the next real tap is sent.
        suppressToggleEvent = false
    }

    private fun showErrorMessage(error: ApiError2?) {
        // No toast appears when the error is null or its refreshMessage returns null.
        error?.refreshMessage()?.let { requireContext().showToast(it) }
    }


}
