/*
 * Screen fragment that, once its view exists, asks three view models for data and reacts to what
 * their state flows emit. It fetches feature info, fetches the user's WhatsApp opt-in status and,
 * when no pincode is stored, fetches bulk user data. Address results update the stored pincode,
 * and feature results update the packs config. A WhatsApp status that is not opted in drives a
 * per-customer record in a Firestore document, and that record decides whether the WhatsApp modal
 * sheet is shown. Every request and collector is started from onViewCreated, and only for an
 * approved registration with a valid session.
 */
package com.fsn.nykaa.common.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.common.presentation.intent.IntentEvent
import com.fsn.nykaa.common.presentation.intent.IntentOutcome
import com.fsn.nykaa.common.presentation.state.AddressState
import com.fsn.nykaa.common.presentation.state.FeatureState
import com.fsn.nykaa.common.presentation.viewModel.BulkUserDataViewModel
import com.fsn.nykaa.common.presentation.viewModel.FeatureInfoViewModel
import com.fsn.nykaa.databinding.DummyFeatureInfoFragmentBinding
import com.fsn.nykaa.firebase.CrashlyticsLogger
import com.fsn.nykaa.firebase.firestore.FirestoreManager
import com.fsn.nykaa.firebase.firestore.model.FirestoreModelTag
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.mixpanel.helper.AppEventTracker
import com.fsn.nykaa.mixpanel.helper.WaModalTracker
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.whatsappmodel.data.model.WhatsappOptInStatusResponse
import com.fsn.nykaa.whatsappmodel.presentation.WhatsappOptInViewModel
import com.fsn.nykaa.whatsappmodel.presentation.ui.WhatsappIntent
import com.fsn.nykaa.whatsappmodel.presentation.ui.WhatsappModalSheet
import com.fsn.nykaa.whatsappmodel.presentation.ui.WhatsappUiState
import com.google.firebase.firestore.DocumentReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Has no UI logic of its own beyond inflating the binding; all behaviour hangs off the view model
 * flows started in onViewCreated.
 */
class DummyFeatureInfoFragment : DummyFeatureInfoBaseFragment(R.layout.dummy_feature_info_fragment) {

    /**
     * Scoped to the host activity, so this view model's state is shared with other users of the
     * same activity.
     */
    private val featureInfoViewModel: FeatureInfoViewModel by activityViewModels()
    /**
     * Scoped to this fragment and recreated with it, as is intentViewModel below.
     */
    private val whatsappViewModel: WhatsappOptInViewModel by viewModels()
    private val intentViewModel: BulkUserDataViewModel by viewModels()
    /**
     * Set only when User.getInstance returns non-null in onCreateView; onViewCreated checks
     * isInitialized before anything that reads it can run.
     */
    private lateinit var user: User
    private lateinit var binding: DummyFeatureInfoFragmentBinding
    /**
     * Assigned in onCreateView and later read by syncOptInStatus to reach the WhatsApp access
     * document.
     */
    private lateinit var fireStoreConfig: FirestoreManager


    private fun collectIntentState() {
        // launchWhenStarted on the view lifecycle pauses collection while the view is stopped and
        // cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            BulkUserDataViewModel.getUserDataStateFlow().collect { addressState ->
                when (addressState) {
                    is AddressState.AddressLoading -> {}
                    is AddressState.AddressLoaded -> {
                        // A loaded state can still carry no address; that case is only tracked,
                        // and the stored pincode stays empty.
                        if (addressState.addressInfo.isNotNull()) {
                            addressState.addressInfo?.let {
                                User.updatePincode(requireContext(), it.pincode)
                            }
                        } else {
                            context?.let { AppEventTracker.trackAddressInfoNotAvailable(it) }
                        }
                    }
                    is AddressState.AddressError -> {
                        // Only error code 1003 flags the session as invalid; any other error code
                        // is dropped here.
                        if (addressState.error.refreshCode() == 1003) {
                            NKUtils.setSessionInvalid(requireContext(), true)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    private fun collectFeatureInfoState() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            FeatureInfoViewModel.getFeatureInfoStateFlow().collect { state ->
                when (state) {
                    is FeatureState.FeatureIdle -> {}
                    is FeatureState.FeatureLoading -> {
                        Logger.logDebug(TAG, "FeatureInfoState: $state Loading")
                    }
                    is FeatureState.FeatureInfoLoaded -> {
                        // Only a non-null featureInfo updates the packs config; a null payload is
                        // just logged.
                        state.featureInfo?.let { User.updatePacksConfig(context, it.packAndConfig.isValidRegion) }
                        Logger.logDebug(TAG, "FeatureInfoState: $state FeatureInfoDataState")

                    }
                    is FeatureState.FeatureError -> {
                        Logger.logDebug(TAG, "FeatureInfoState: $state Error")
                        // The error code, title and message are joined with " - " into one
                        // exception message, so they appear as a single line in Crashlytics.
                        CrashlyticsLogger.recordException(Exception("${state.error.refreshCode()} - ${state.error.getTitle()} - ${state.error.refreshMessage()}"))

                    }

                }
            }
        }
    }

    private fun collectWhatsappState() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            WhatsappOptInViewModel.uiState.collect { state ->
                when (state) {
                    is WhatsappUiState.IdleState -> {}
                    is WhatsappUiState.LoadingState -> {}
                    is WhatsappUiState.SuccessState -> {
                        // syncOptInStatus suspends on Firestore calls, so the next state from this
                        // flow is not handled until it returns.
                        syncOptInStatus(state.response)
                    }
                    is WhatsappUiState.UpdatedState -> {}
                    is WhatsappUiState.ErrorState -> {
                        CrashlyticsLogger.recordException(Exception("${state.error.refreshCode()} - ${state.error.getTitle()} - ${state.error.refreshMessage()}"))
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the user has already opted in. Otherwise it first advances the session
     * counter stored in Firestore, then reads the record again and decides whether to show the
     * modal. The deny limit comes from remote config and falls back to 3.
     */
    private suspend fun syncOptInStatus(response: WhatsappOptInStatusResponse) {
        val whatsAppDenyCount = RemoteConfigHelper.getIntConfig(
            "ss_whatsapp_consent",
            "ss_whatsapp_max_deny_allowed", 3
        )
        if (!response.optIn) {
            val tag = FirestoreModelTag.getTag()
            val firestore = fireStoreConfig
            val customerId = user.customerId

            // Returns the nested map stored under the customer id, or null when the document is
            // missing, has no such key, holds a non-map value or the read throws. Callers treat
            // every one of these cases alike.
            suspend fun fetchMap(documentReference: DocumentReference): Map<*, *>? {
                return try {
                    val whatsAppAccessSnapshot =
                        documentReference.get().await()
                    if (whatsAppAccessSnapshot.exists() && whatsAppAccessSnapshot.contains(customerId)) {
                        val whatsAppAccessMap =
                            whatsAppAccessSnapshot.get(customerId) as? Map<*, *>
                        whatsAppAccessMap
                    } else {
                        Logger.logDebug(
                            tag,
                            "Map does not exist for customerId: $customerId"
                        )
                        null
                    }
                } catch (e: Exception) {
                    Logger.logError(
                        tag,
                        "Error fetching map for customerId: $customerId",
                        e
                    )
                    null
                }
            }

            // First scenario: updateSession is true
            try {
                // The session counter only moves while update_session is true and the user has
                // denied at least once.
                fetchMap(firestore.getWhatsappAccessDocument())?.let { map ->
                    val updateSession = map["update_session"] as? Boolean ?: false
                    if (updateSession) {
                        val whatsAppModalMaxSessionCount = RemoteConfigHelper.getIntConfig(
                            "ss_whatsapp_consent",
                            "ss_whatsapp_max_session_count", 5
                        )
                        // Missing values default to 0. Firestore returns whole numbers as Long, so
                        // the safe casts target Long.
                        val currentSessionCount = (map["session_count"] as? Long)?: 0L
                        val denyClickedCount = (map["deny_clicked_count"] as? Long)?: 0L

                        if (denyClickedCount > 0) {
                            // The counter cycles through 0..max. With the default max of 5 and a
                            // stored count of 5, (5 + 1) % 6 = 0, which wraps the counter.
                            val newSessionCount =
                                (currentSessionCount + 1) % (whatsAppModalMaxSessionCount + 1)
                            firestore.getWhatsappAccessDocument()
                                .update("$customerId.session_count", newSessionCount)
                                .await()

                            // A wrap back to 0 also turns update_session off, so the counter stops
                            // advancing until the flag is set again.
                            if (newSessionCount == 0L) {
                                try {
                                    firestore.getWhatsappAccessDocument()
                                        .update("$customerId.update_session", false)
                                        .await()
                                } catch (e: Exception) {
                                    // A failed reset of the flag is ignored; the session count is already stored
                                }
                            }
                            Logger.logDebug(
                                tag,
                                "Session count updated to $newSessionCount for customerId: $customerId"
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Also catches a failed session_count write, in which case the update_session
                // reset is skipped.
                Logger.logError(
                    tag,
                    "Error updating session count for customerId: $customerId",
                    e
                )
            }

            // Second scenario: Check deny_clicked_count and session_count
            fetchMap(firestore.getWhatsappAccessDocument())?.let { map ->
                val denyClickedCount = (map["deny_clicked_count"] as? Long)?: 0L
                // The record is read fresh here, so any session_count written just above is taken
                // into account.
                val sessionCount = (map["session_count"] as? Long)?: 0L
                val currentAttemptCount = (map["wa_modal_attempt_count"] as? Long)?: 0L

                // The modal shows only while denies are below the limit and the counter sits at 0.
                // For example, 1 deny with limit 3 and session_count 0 shows it, while
                // session_count 2 does not.
                if (denyClickedCount < whatsAppDenyCount && sessionCount == 0L ) {
                    context?.let {
                        val journeyType = it.getString(R.string.join_us_on_whatsapp_for_amazing_deals_now)
                        // Reports this showing as the stored attempt count plus one.
                        WaModalTracker.trackModalLoad(it, journeyType, currentAttemptCount.toInt() + 1)
                    }
                    WhatsappModalSheet.show(childFragmentManager)
                }
            } ?: run {
                // Document or map does not exist, create it with default values
                val defaultData = mapOf(
                    "deny_clicked_count" to 0,
                    "session_count" to 0,
                    "update_session" to false,
                    "wa_modal_attempt_count" to 0
                )
                // A user with no record is treated as a first attempt, so the load is tracked with
                // attempt number 1.
                context?.let {
                    val journeyType = it.getString(R.string.join_us_on_whatsapp_for_amazing_deals_now)
                    WaModalTracker.trackModalLoad(it, journeyType, 1)
                }
                try {
                    // The defaults are written as a map under the customer id field of the shared
                    // document.
                    firestore.getWhatsappAccessDocument().update(customerId, defaultData).await()
                    Logger.logDebug(
                        tag,
                        "Default user data pushed to FireStore for customerId: $customerId with data as $defaultData"
                    )
                } catch (e: Exception) {
                    Logger.logError(
                        tag,
                        "Error pushing default data for customerId: $customerId",
                        e
                    )
                }
                // The sheet is shown whether or not the default data was written, since a failed
                // write is only logged.
                WhatsappModalSheet.show(childFragmentManager)
            }
        }
    }

    private fun sendIntentOne() {
        // Uses the fragment's lifecycleScope rather than the view's, so sending is not tied to the
        // view lifecycle.
        lifecycleScope.launch {
            intentViewModel.intentChannel.send(IntentOutcome.IntentOutcomeDefault())
        }
    }

    private fun sendIntentTwo() {
        lifecycleScope.launch {
            featureInfoViewModel.intentChannel.send(IntentEvent.IntentEventDefault())
        }
    }

    private fun sendMobileNumberIntent() {
        lifecycleScope.launch {
            // The mobile number is read from the User singleton at send time, not from the user
            // field.
            val mobile = User.getInstance(context).mobileNumber
            whatsappViewModel.intents
                .send(WhatsappIntent.FetchStatusIntent(mobile, context))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DummyFeatureInfoFragmentBinding.inflate(inflater, container, false)
        // Both fireStoreConfig and user are set here, before onViewCreated relies on them.
        fireStoreConfig = FirestoreManager.getInstance(context)
        // When there is no user, the lateinit field stays unset and onViewCreated skips all
        // requests.
        if (User.getInstance(context) != null) {
            user = User.getInstance(context)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (this::user.isInitialized) {
            if (User.NykaaDRegistrationStatus.APPROVED == user.nykaaDRegistrationStatus && !NKUtils.isSessionInvalid(
                    context
                )) {
                // Each send is paired with its collector. The requests go through channels and the
                // results arrive on separate state flows.
                sendIntentTwo()
                collectFeatureInfoState()
                // WhatsApp status is neither fetched nor handled for impersonated users.
                if (!NKUtils.isImpersonatedUser(context)) {
                    sendMobileNumberIntent()
                    collectWhatsappState()
                }
                // Bulk user data is requested only to fill in a missing pincode, which
                // collectIntentState then stores.
                if (User.getInstance(requireContext()).pinCode.isNullOrEmpty()) {
                    sendIntentOne()
                    collectIntentState()
                }
            }
        }
    }

    companion object {
        /**
         * Used as the log tag for the feature info state messages.
         */
        private val TAG: String = DummyFeatureInfoFragment::class.java.simpleName

    }
}
