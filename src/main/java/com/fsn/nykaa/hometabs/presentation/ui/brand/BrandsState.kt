/*
 * States of a brand fetch: idle before any request, loading, loaded home-tab content, or an API
 * error.
 */
package com.fsn.nykaa.hometabs.presentation.ui.brand

import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.hometabs.domain.model.HomeTabsContent

sealed class BrandsState {
    object Idle: BrandsState()
    object Loading : BrandsState()
    data class BrandStateLoaded(
        val data : HomeTabsContent
    ) : BrandsState()

    data class Error(
        val error: ApiError2
    ) : BrandsState()
}
