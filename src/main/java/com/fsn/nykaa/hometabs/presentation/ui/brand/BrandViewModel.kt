/*
 * Turns brand intents into a brand loading state for the UI. Intents sent on eventChannel are
 * collected from construction on. Each GetBrandsCategoriesData fetches through the use case on the
 * injected dispatcher, moving the shared state from Loading to loaded content or an error. A
 * separate LiveData holds a list that callers push in through updateList.
 */
package com.fsn.nykaa.hometabs.presentation.ui.brand

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.common.network.errorhandling.ErrorHandler
import com.fsn.nykaa.hometabs.domain.usecase.GetBrandsUseCase
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.util.Logger

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.consumeAsFlow

class BrandViewModel(
    private val getBrandsUseCase: GetBrandsUseCase,
    private val dispatcher: CoroutineDispatcher,
    private val nykaaDApiErrorHandler: ErrorHandler
): ViewModel() {

    private val logTag = BrandViewModel::class.java.simpleName
    // Unbounded channel through which the UI sends its intents
    val eventChannel = Channel<BrandIntent>(Channel.UNLIMITED)
    /**
     * Holds whatever list was last passed to updateList; nothing in this class reads it.
     */
    private val _brandsStateLiveData = MutableLiveData<ArrayList<*>>()
    val brandsStateLiveData: LiveData<ArrayList<*>>
        get() = _brandsStateLiveData

    companion object {
        /**
         * Lives in the companion, so every BrandViewModel instance writes and exposes this same
         * flow, and it keeps its last value after a view model is cleared.
         */
        private val _brandsState = MutableStateFlow<BrandsState>(BrandsState.Idle)
        val brandsState: StateFlow<BrandsState>
            get() = _brandsState
    }

    init {
        collectIntents()
    }

    private fun collectIntents(){
        viewModelScope.launch {
            // consumeAsFlow lets the channel be collected only once and consumes it when
            // collection ends, here when viewModelScope is cancelled.
            eventChannel.consumeAsFlow().collect { value ->
                Logger.logDebug(logTag, "handleIntent intent received:- $value")
                when (value) {
                    is BrandIntent.GetBrandsCategoriesData -> {
                        fetchBrands(value)
                    }
                }
            }
        }
    }

    fun updateList(  value:ArrayList<*>){
        // LiveData.value must be set on the main thread.
        _brandsStateLiveData.value = value
    }

    private fun fetchBrands(request: BrandIntent.GetBrandsCategoriesData) {
        // Each intent launches its own coroutine, so overlapping requests each set Loading and
        // whichever finishes last sets the final state.
        viewModelScope.launch(dispatcher) {
            _brandsState.value = BrandsState.Loading
            when (val result = getBrandsUseCase.getBrandsWrapper(request.allowedBrandsIds)) {
                is ApiResult.Success -> {
                    Logger.logDebug(logTag, "getBrandsCategoriesData Success:- $result")
                    _brandsState.value = BrandsState.BrandStateLoaded(result.data)
                }
                is ApiResult.Failure -> {
                    Logger.logDebug(logTag, "getBrandsCategoriesData Error:- $result")
                    _brandsState.value = BrandsState.Error(
                        ApiError2(
                            result.message,
                            try {
                                // A non-numeric code such as "E12" becomes 0, while "404" becomes
                                // 404.
                                result.code.toInt()
                            } catch (ex: NumberFormatException) {
                                0
                            }, nykaaDApiErrorHandler
                        )
                    )
                }
            }
        }
    }
}
