/*
 * Models the stages of a feature-info fetch: idle, loading, failed with an ApiError2, or loaded
 * with a possibly null FeatureInfoResponse.
 */
package com.fsn.nykaa.common.presentation.state

import com.fsn.nykaa.common.data.model.response.FeatureInfoResponse
import com.fsn.nykaa.common.network.errorhandling.ApiError2

sealed class FeatureState {

    /**
     * Unlike AddressState's objects, these keep the default reference equality.
     */
    object FeatureIdle : FeatureState()

    object FeatureLoading : FeatureState()

    data class FeatureError(val error: ApiError2) : FeatureState()

    data class FeatureInfoLoaded(val featureInfo: FeatureInfoResponse?) : FeatureState()

}
