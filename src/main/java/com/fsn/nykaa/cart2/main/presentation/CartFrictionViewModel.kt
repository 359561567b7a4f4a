/*
 * Turns cart actions into a stream of UI states for cart friction and offer prompts. Callers send
 * OfferAction or LineCutAction values into the channel from getEventChannel. One collector,
 * started in init, sends each action to its own coroutine on the injected dispatcher. That
 * coroutine first sets HiddenState, then sets a result state built from one use case. Observers
 * read the result through the read-only StateFlow from getUiState.
 */
package com.fsn.nykaa.cart2.main.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fsn.nykaa.cart2.main.domain.usecase.BestOfferFinder
import com.fsn.nykaa.cart2.main.domain.usecase.HasOffersChecker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class CartFrictionViewModel(
    private val uniqueLineCutFrictionUseCase: HasOffersChecker,
    private val priorityAvailableOfferUseCaseUseCase: BestOfferFinder,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private val TAG = CartFrictionViewModel::class.java.simpleName

    // Event Channel, consisting actions to evaluate
    private val eventChannel = Channel<CartFrictionAction>(Channel.UNLIMITED)

    // Ui State, consisting state of offer and warning brief
    private val uiState = MutableStateFlow<CartOfferState>(CartOfferState.IdleState)

    /**
     * This block must stay below the two field declarations, because property initializers and
     * init blocks run in source order and the collector uses both fields.
     */
    init {
        collectEvents()
    }

    /**
     * The channel itself is returned, so callers can send actions and could also close it, which
     * would end the collector.
     */
    fun getEventChannel() = eventChannel

    fun getUiState(): StateFlow<CartOfferState> = uiState


    // Perform Offer Action and set in state flow
    private fun runOfferCheck(action: CartFrictionAction.OfferAction) {
        // Each action starts a separate coroutine, so two overlapping checks each set HiddenState
        // and then their own result, in whatever order they finish.
        viewModelScope.launch(dispatcher) {
            uiState.value = CartOfferState.HiddenState
            val hasFriction = uniqueLineCutFrictionUseCase.hasOffers(action.cart)
            uiState.value = CartOfferState.ShowFrictionState(hasFriction)
        }
    }

    // Perform Best Offer Check and set in state flow
    private fun runLineCutCheck(action: CartFrictionAction.LineCutAction) {
        viewModelScope.launch(dispatcher) {
            uiState.value = CartOfferState.HiddenState
            val guiModel = priorityAvailableOfferUseCaseUseCase.findBestOffer(action.cart)
            uiState.value = CartOfferState.BestAvailableOfferState(guiModel)
        }
    }

    private fun collectEvents() {
        viewModelScope.launch {
            // Action types other than the two checked below are taken from the channel and
            // dropped.
            eventChannel.receiveAsFlow()
                .collect { value ->
                    if (value is CartFrictionAction.OfferAction) {
                        runOfferCheck(value)
                    } else if (value is CartFrictionAction.LineCutAction) {
                        runLineCutCheck(value)
                    }
                }
        }
    }
}
