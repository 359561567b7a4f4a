package com.fsn.payments.repository

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fsn.networking.callback.ApiCallback
import com.fsn.networking.callback.model.Error
import com.fsn.payments.infrastructure.api.provider.retrofit.RetrofitPaymentApiProvider
import com.fsn.payments.infrastructure.api.provider.retrofit.RetrofitPaymentApiProviderFactory
import com.fsn.payments.model.RewardsAppliedRemovedResponse

class RewardsRepository(application: Application) {

    private var api: RetrofitPaymentApiProvider?
    private var applyResult: MutableLiveData<RewardsAppliedRemovedResponse?>
    private var removeResult: MutableLiveData<RewardsAppliedRemovedResponse?>

    init {
        this.api = RetrofitPaymentApiProviderFactory.create(application)
        this.applyResult = MutableLiveData()
        this.removeResult = MutableLiveData()
    }

    /**
     * Each call posts into the same shared LiveData and returns it, so observers see the latest
     * result of any call.
     */
    fun applyRewards(rewardsUsed: String): MutableLiveData<RewardsAppliedRemovedResponse?> {
        val response = object : ApiCallback {

            override fun onFailure(error: Error) {
                // Failure posts null, which observers cannot tell apart from a successful null
                // body.
                applyResult.postValue(null)
            }

            override fun onSuccess(response: Any?) {
                // A body of any other type throws ClassCastException here.
                handleResponse(response as RewardsAppliedRemovedResponse?)
            }

            fun handleResponse(response: RewardsAppliedRemovedResponse?) {
                applyResult.postValue(response)
            }
        }
        // If api is null, no request is made and the LiveData keeps its previous value.
        api?.applyRewards(rewardsUsed, response)
        return applyResult
    }

    fun getApplyResult(): MutableLiveData<RewardsAppliedRemovedResponse?> {
        return applyResult
    }

    fun getRemoveResult(): MutableLiveData<RewardsAppliedRemovedResponse?> {
        return removeResult
    }

    fun removeRewards(): MutableLiveData<RewardsAppliedRemovedResponse?> {
        val response = object : ApiCallback {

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
        // Same null-api rule as applyRewards.
        api?.removeRewards(response)
        return removeResult
    }
}
