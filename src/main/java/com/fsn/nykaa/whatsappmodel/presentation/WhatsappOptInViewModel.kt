/*
 * Turns intents from the UI into WhatsApp opt-in status fetches and updates, and publishes each
 * step as a WhatsappUiState on one shared StateFlow. Intents sent to the channel are read by a
 * single collector started in init. That collector launches a separate coroutine on the injected
 * dispatcher for each intent, so requests can overlap and whichever finishes last sets the state.
 * Before fetching, the code reads a per-customer map from a Firestore document to decide whether
 * to call the status use case or only clear that customer's update_session field. Both use cases
 * map Success to a result state and Failure to an ErrorState holding an ApiError2 with a numeric
 * code.
 */
package com.fsn.nykaa.whatsappmodel.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.common.network.errorhandling.ErrorHandler
import com.fsn.nykaa.firebase.firestore.FirestoreManager
import com.fsn.nykaa.firebase.firestore.model.FirestoreModelTag
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.whatsappmodel.domain.usecase.GetOptInStatusUseCase
import com.fsn.nykaa.whatsappmodel.domain.usecase.SetOptInStatusUseCase
import com.fsn.nykaa.whatsappmodel.presentation.ui.WhatsappIntent
import com.fsn.nykaa.whatsappmodel.presentation.ui.WhatsappUiState
import com.fsn.nykaa.whatsappmodel.data.model.WhatsappOptInStatusResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.tasks.await

class WhatsappOptInViewModel(
    private val getWhatsappOptInStatusUseCase: GetOptInStatusUseCase,
    private val updateWhatsappOptInStatusUseCase: SetOptInStatusUseCase,
    private val dispatcher: CoroutineDispatcher, private val nykaaDApiErrorHandler: ErrorHandler
) : ViewModel() {

    /**
     * An unlimited buffer means sending never suspends for lack of space, and receiveAsFlow in
     * observeIntents delivers each intent to exactly one consumer.
     */
    val intents = Channel<WhatsappIntent>(Channel.UNLIMITED)

    init {
        _uiState.value = WhatsappUiState.IdleState
        // The collector runs in viewModelScope, so intents stop being handled once the ViewModel
        // is cleared.
        observeIntents()
    }

    /**
     * Observe and handle user intents
     */
    private fun observeIntents() {
        viewModelScope.launch {
            // Each handler only launches a coroutine and returns, so the next intent is taken at
            // once instead of waiting for the previous request to finish.
            intents.receiveAsFlow().collect {
                Logger.logDebug(TAG, "handleIntent intent received:- $it")
                when (it) {
                    is WhatsappIntent.FetchStatusIntent -> fetchOptInStatus(it)
                    is WhatsappIntent.UpdateStatusIntent -> updateOptInStatus(it)
                }
            }
        }
    }

    /**
     * Fetches the WhatsApp opt-in status, unless the stored deny count has reached
     * the configured maximum; in that case only the session flag is reset.
     */
    private fun fetchOptInStatus(intent: WhatsappIntent.FetchStatusIntent) {
        viewModelScope.launch(dispatcher) {
            Logger.logDebug(TAG, "getWhatsAppOptInStatus intent received:- $intent")
            _uiState.value = WhatsappUiState.LoadingState

            // The limit is read again on every fetch, so a changed config value applies from the
            // next FetchStatusIntent.
            val maxDenyAllowed = RemoteConfigHelper.getIntConfig(
                "ss_whatsapp_consent",
                "ss_whatsapp_max_deny_allowed", 3
            )

            val firestore = FirestoreManager.getInstance(intent.context)
            val customerId = User.getInstance(intent.context).customerId

            val docRef = firestore.getWhatsappAccessDocument()
            // A missing document, a missing customer entry, an entry that is not a map, or any
            // read error all yield null, which later counts as no recorded denials.
            val fetchedMap: Map<*, *>? = try {
                val snapshot = docRef.get().await()
                if (snapshot.exists() && snapshot.contains(customerId)) {
                    val mapValue = snapshot.get(customerId)
                    mapValue as? Map<*, *>
                } else {
                    Logger.logDebug(
                        FirestoreModelTag.getTag(),
                        "Map does not exist for customerId: $customerId"
                    )
                    null
                }
            } catch (e: Exception) {
                Logger.logError(
                    FirestoreModelTag.getTag(),
                    "Error fetching map for customerId: $customerId",
                    e
                )
                null
            }

            // The count is kept only if it is a Long, the type Firestore returns for stored
            // integers; any other type becomes null and the fetch goes ahead.
            val denyClickedCount = fetchedMap?.get("deny_clicked_count") as? Long

            // A count at or above the maximum skips the fetch: with a maximum of 3, a count of 3
            // or 4 skips, while 2 still fetches.
            val shouldFetchOptInStatus =
                denyClickedCount == null || denyClickedCount < maxDenyAllowed

            if (shouldFetchOptInStatus) {
                when (val optInStatusResponse =
                    getWhatsappOptInStatusUseCase.getOptInStatus()) {
                    is ApiResult.Success -> {
                        Logger.logDebug(
                            TAG,
                            "getWhatsAppOptInStatus Success:- $optInStatusResponse"
                        )
                        // The response data is cast to WhatsappOptInStatusResponse, the type
                        // SuccessState takes.
                        _uiState.value = WhatsappUiState.SuccessState(optInStatusResponse.data as WhatsappOptInStatusResponse)
                    }

                    is ApiResult.Failure -> {
                        Logger.logDebug(
                            TAG,
                            "getWhatsAppOptInStatus Error:- $optInStatusResponse"
                        )
                        // The failure code arrives as a string and is parsed here: a code of "404"
                        // becomes 404, while a non-numeric code such as "abc" falls back to 0.
                        var errorCode = 0
                        try {
                            errorCode = optInStatusResponse.code.toInt()
                        } catch (e: NumberFormatException) {
                            errorCode = 0
                        }
                        _uiState.value = WhatsappUiState.ErrorState(
                            ApiError2(
                                message = optInStatusResponse.message,
                                code = errorCode,
                                apiErrorHandler = nykaaDApiErrorHandler
                            )
                        )
                    }
                }
            } else {
                // No status is fetched here, so the state returns to IdleState.
                _uiState.value = WhatsappUiState.IdleState
                // The dotted field path changes only update_session inside this customer's map and
                // leaves deny_clicked_count as it is. Any error, including a missing document, is
                // swallowed, so the state stays at IdleState.
                val sessionFirestore = FirestoreManager.getInstance(intent.context)
                val sessionCustomerId = User.getInstance(intent.context).customerId
                try {
                    sessionFirestore.getWhatsappAccessDocument()
                        .update("$sessionCustomerId.update_session", false).await()
                } catch (e: Exception) {
                    // a failed session reset is ignored
                }
            }
        }
    }

    /**
     * Updates the WhatsApp opt-in status through the use case.
     */
    private fun updateOptInStatus(intent: WhatsappIntent.UpdateStatusIntent) {
        // No deny-count check is made here; intent.optIn goes straight to the use case, and the
        // returned data is passed to UpdatedState without a cast.
        viewModelScope.launch(dispatcher) {
            Logger.logDebug(TAG, "updateWhatsAppOptInStatus intent received:- $intent")
            _uiState.value = WhatsappUiState.LoadingState

            when (val optInStatusResponse =
                updateWhatsappOptInStatusUseCase.setOptInStatus(intent.optIn)) {
                is ApiResult.Success -> {
                    Logger.logDebug(TAG, "updateWhatsAppOptInStatus Success:- $optInStatusResponse")
                    _uiState.value = WhatsappUiState.UpdatedState(optInStatusResponse.data)
                }

                is ApiResult.Failure -> {
                    Logger.logDebug(TAG, "updateWhatsAppOptInStatus Error:- $optInStatusResponse")
                    // The code is parsed the same way as in fetchOptInStatus, with 0 as the
                    // fallback for a non-numeric code.
                    var errorCode = 0
                    try {
                        errorCode = optInStatusResponse.code.toInt()
                    } catch (e: NumberFormatException) {
                        errorCode = 0
                    }
                    _uiState.value = WhatsappUiState.ErrorState(
                        ApiError2(
                            message = optInStatusResponse.message,
                            code = errorCode,
                            apiErrorHandler = nykaaDApiErrorHandler
                        )
                    )
                }

            }
        }
    }

    companion object {

        /**
         * The simple class name is used as the tag for the debug logs from both handlers.
         */
        private val TAG = WhatsappOptInViewModel::class.java.simpleName

        /**
         * Held in the companion object, so every instance and observer shares one flow; each new
         * ViewModel resets it to IdleState.
         */
        private val _uiState = MutableStateFlow<WhatsappUiState>(WhatsappUiState.IdleState)
        /**
         * Exposed read-only, so only this class can write the state. Because it lives in the
         * companion object, it can be observed without holding a ViewModel instance.
         */
        val uiState: StateFlow<WhatsappUiState>
            get() = _uiState
    }
}
