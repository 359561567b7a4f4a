/*
 * Turns coupon intents sent on a channel into coupon screen states published on a flow. A
 * coroutine started at construction reads the intents in order and hands each one to fetchCoupons
 * or applyCoupon. Each of those launches its own request on the given dispatcher and writes a
 * loading state, then a result or error state. The state flow lives in the companion object, so
 * every instance writes to and every collector reads one shared state.
 */
package com.fsn.nykaa.cart2.coupons.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fsn.nykaa.cart2.coupons.domain.usecase.ApplyCouponUseCase
import com.fsn.nykaa.cart2.coupons.domain.usecase.CouponsUseCase
import com.fsn.nykaa.cart2.coupons.domain.usecase.GetCouponsUseCase
import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.common.network.errorhandling.ErrorHandler
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Suppress("unused")
class CouponsViewModel(
  private val fetchCouponsListUseCase: GetCouponsUseCase,
  private val applyCouponUseCase: ApplyCouponUseCase,
  private val removeCouponUseCase: CouponsUseCase,
  private val dispatcher: CoroutineDispatcher,
  private val nykaaDApiErrorHandler: ErrorHandler
) : ViewModel() {
  private val TAG = CouponsViewModel::class.java.simpleName
  /**
   * With unlimited capacity, sending an intent never waits, so callers can post intents before or
   * while the collector runs.
   */
  val eventChannel = Channel<CouponIntent>(Channel.UNLIMITED)

  companion object {
    // StateFlow gives a late subscriber its current value first, which may be a state left by an
    // earlier screen.
    private val mutableStateFlow = MutableStateFlow<CouponState>(CouponState.IdleState)
    val stateFlow: StateFlow<CouponState> get() = mutableStateFlow

  }

  init {
    observeState()
  }

  private fun applyCoupon(intent: CouponIntent.ApplyCouponIntent) {
    viewModelScope.launch(dispatcher) {
      CouponState.LoadingState(intent.position).also { mutableStateFlow.value = it }
      // An explicit code takes precedence; when it is empty, the code from couponData is used
      // instead. If both are empty, no request is made and LoadingState stays set.
      var couponCode = intent.couponCode
      if (couponCode.isEmpty())
        couponCode = intent.couponData?.couponCode.orEmpty()
      if (couponCode.isNotNull() && couponCode.length > 0) {
        when (val result = applyCouponUseCase(couponCode, intent.isAggregatorNeeded)) {
          is ApiResult.Success -> {
            val cart = result.data
            CouponState.CouponApplied(cart, intent.position, intent.couponData)
              .also { mutableStateFlow.value = it }
          }
          is ApiResult.Failure -> {
            Logger.logInfo(TAG, "applyCoupon Error:- " + result.message)
            // Apply failures pass true for couponApplyRemoveError, unlike fetch failures, and keep
            // the intent's row position.
            CouponState.CouponError(
              intent.position,
              ApiError2(
                result.message,
                result.code.toInt(),
                nykaaDApiErrorHandler
              ), true
            ).also { mutableStateFlow.value = it }
          }
        }
      }
    }
  }

  private fun fetchCoupons(intent: CouponIntent.FetchCouponsIntent) {
    // -1 marks a list-wide load rather than a single coupon row. It is set as the fetch is asked
    // for, before the request goes to the dispatcher, so a screen that starts collecting after
    // asking never takes the state an earlier screen left in the shared flow.
    CouponState.LoadingState(-1).also { mutableStateFlow.value = it }
    viewModelScope.launch(dispatcher) {
      when (val result = fetchCouponsListUseCase()) {
        is ApiResult.Success -> {
          val coupons = result.data
          CouponState.CouponsLoaded(coupons).also { mutableStateFlow.value = it }
        }
        is ApiResult.Failure -> {
          Logger.logInfo(TAG, "getCouponsList Error:- " + result.message)
          CouponState.CouponError(
            -1,
            ApiError2(
              result.message,
              result.code.toInt(),
              nykaaDApiErrorHandler
            )
          ).also { mutableStateFlow.value = it }
        }
      }
    }
  }

  private fun observeState() {
    viewModelScope.launch {
      // Each intent is handed off without waiting for its request, so a fetch and an apply can run
      // at the same time and whichever finishes last decides the state.
      eventChannel.consumeAsFlow().collect {
        when (it) {
          is CouponIntent.FetchCouponsIntent -> {
            fetchCoupons(it)
          }
          is CouponIntent.ApplyCouponIntent -> {
            applyCoupon(it)
          }
        }
      }
    }
  }
}
