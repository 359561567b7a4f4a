package com.fsn.nykaa.hometabs.presentation.ui

import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.api.NykaaResponseListener
import com.fsn.nykaa.api.NykaaResponseListener.ApiError2
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity.ApiType
import com.fsn.nykaa.hometabs.presentation.ui.util.saveBasicDetailsAsync
import com.fsn.nykaa.mixpanel.helper.AppEventTracker
import com.fsn.nykaa.model.BasicHomeDetails
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * API callback class to handle home API and catalogue API responses.
 * 
 * This callback handles:
 * - Home API: Processes basic home details response
 * - Catalogue API: Saves category depth map and basic details
 * 
 * @property apiType The type of API being called (HOME_API or CATALOGUE_API)
 * @property activity The HomeTabsActivity instance for context and callbacks
 */
class HomeApiCallback(
    private val apiType: ApiType,
    private val activity: HomeTabsActivity
) : NykaaResponseListener<Any>() {
    
    override fun onError(error: ApiError2) {
        // Only the home API reports failures. Errors for every other type are dropped without a
        // trace.
        when (apiType) {
            ApiType.HOME_API -> {
                // Stores a details object that carries only the error, so subscribers get failures
                // through the same type as successes.
                activity.basicHomeDetails = BasicHomeDetails(null, error)
                AppEventTracker.trackErrorPageLoad(
                    error.errorCode,
                    error.message,
                    "Home",
                    activity
                )
                // Posts the very instance just stored on the activity, after the field is set.
                EventBus.getDefault().post(activity.basicHomeDetails)
            }
            else -> {
                // no-op
            }
        }
    }

    override fun onSuccess(result: Any) {
        val response = result as JSONObject
        when (apiType) {
            ApiType.HOME_API -> {
                activity.basicHomeDetails = BasicHomeDetails(response, null)
                EventBus.getDefault().post(activity.basicHomeDetails)
            }
            // Catalogue results are saved and never posted. The two saves are started in this
            // order.
            ApiType.CATALOGUE_API -> {
                // Save category depth map
                NKUtils.saveCategoryDepthMapAsync(activity, response)
                // Save basic details
                activity.saveBasicDetailsAsync(response)
            }
            else -> {
                // no-op
            }
        }
    }
}
