package com.fsn.nykaa.common.presentation.viewModel

import com.fsn.nykaa.common.presentation.intent.IntentOutcome
import kotlinx.coroutines.flow.FlowCollector

/**
 * [BulkUserDataIntentCollector] Collects the intents sent to the intentChannel and asks the
 * view model to fetch bulk user data on the default intent.
 *@param viewModel Instance of [BulkUserDataViewModel] for calling ViewModel Functions.
 */
internal class BulkUserDataIntentCollector(private val viewModel: BulkUserDataViewModel) : FlowCollector<IntentOutcome> {

    override suspend fun emit(value: IntentOutcome) {
        handleIntent(value)
    }

    /**
     * [handleIntent] Receives intent and if IntentOutcomeDefault signalled viewModel to fetch
     * bulk user data.
     *@param intent Instance of [IntentOutcome].
     */
    fun handleIntent(intent: IntentOutcome) {
        // Any other intent is ignored. fetchBulkUserData only launches a coroutine, so the channel
        // is not held up by the network call.
        if(intent is IntentOutcome.IntentOutcomeDefault){
            viewModel.fetchBulkUserData()
        }
    }
}
