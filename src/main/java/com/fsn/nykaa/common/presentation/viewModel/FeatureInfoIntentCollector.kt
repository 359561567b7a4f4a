package com.fsn.nykaa.common.presentation.viewModel

import com.fsn.nykaa.common.presentation.intent.IntentEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * [FeatureInfoIntentCollector] Collects the intents sent to the intentChannel and asks the
 * view model to fetch feature info on the default intent.
 *@param viewModel Instance of [FeatureInfoViewModel] for calling ViewModel Functions.
 */
internal class FeatureInfoIntentCollector(private val viewModel: FeatureInfoViewModel) : FlowCollector<IntentEvent> {

    override suspend fun emit(value: IntentEvent) {
        handleIntent(value)
    }

    /**
     * [handleIntent] Receives intent and if IntentEventDefault signalled viewModel to fetch
     * feature info.
     *@param intent Instance of [IntentEvent].
     */
    fun handleIntent(intent: IntentEvent) {
        // Intents other than IntentEventDefault are dropped. fetchFeatureInfo only launches a
        // coroutine, so the next intent is taken at once.
        if(intent is IntentEvent.IntentEventDefault){
            viewModel.fetchFeatureInfo()
        }
    }

}
