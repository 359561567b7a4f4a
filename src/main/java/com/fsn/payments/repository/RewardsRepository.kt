/*
 * Sends reward redemption requests through the payment API and publishes each outcome into one of
 * two LiveData holders, one for applying and one for removing. The holders are created once and
 * reused by every call, so callers may observe the returned instance or fetch it later through the
 * getters. A failed request posts null, so observers must read null as an error.
 */
package com.fsn.payments.repository

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fsn.networking.callback.ResponseCallback
import com.fsn.networking.callback.model.Error
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApi
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiFactory
import com.fsn.payments.model.RewardsAppliedRemovedResponse

class RewardsRepository(application: Application) {

    private var api: PaymentApi?
    private var applyResult: MutableLiveData<RewardsAppliedRemovedResponse?>
    private var removeResult: MutableLiveData<RewardsAppliedRemovedResponse?>

    init {
        // If the factory yields null, every request is skipped and neither LiveData ever receives
        // a value.
        this.api = PaymentApiFactory.create(application)
        this.applyResult = MutableLiveData()
        this.removeResult = MutableLiveData()
    }

    fun applyRewards(rewardsUsed: String): MutableLiveData<RewardsAppliedRemovedResponse?> {
        val response = object : ResponseCallback<Any?>() {

            override fun onFailure(error: Error) {
                // postValue is used because the callback may run off the main thread.
                applyResult.postValue(null)
            }

            override fun onSuccess(response: Any?) {
                handleResponse(response as RewardsAppliedRemovedResponse?)
            }

            fun handleResponse(response: RewardsAppliedRemovedResponse?) {
                applyResult.postValue(response)
            }
        }
        api?.redeemRewards(rewardsUsed, response)
        // Returned immediately; the result arrives later through the callback.
        return applyResult
    }

    fun getApplyResult(): MutableLiveData<RewardsAppliedRemovedResponse?> {
        return applyResult
    }

    fun getRemoveResult(): MutableLiveData<RewardsAppliedRemovedResponse?> {
        return removeResult
    }

    fun removeRewards(): MutableLiveData<RewardsAppliedRemovedResponse?> {
        val response = object : ResponseCallback<Any?>() {

            override fun onFailure(error: Error) {
                removeResult.postValue(null)
            }

            override fun onSuccess(response: Any?) {
                handleResponse(response as RewardsAppliedRemovedResponse?)
            }

            fun handleResponse(response: RewardsAppliedRemovedResponse?) {
                removeResult.postValue(response)
            }
        }
        // Removal goes through the same endpoint as applying, asking to redeem a rewards amount of
        // "0".
        api?.redeemRewards("0", response)
        return removeResult
    }
}
