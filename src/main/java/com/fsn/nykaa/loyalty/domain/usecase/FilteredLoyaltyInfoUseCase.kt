/*
 * Fetches loyalty info from the repository and rebuilds the payload as a LoyaltyModel through a
 * JSON round trip. When asked, it keeps only superstore offers plus offers that share a brand with
 * the given IDs. Repository failures are returned unchanged, and success results are wrapped in
 * ApiResult.Success with superstore offers sorted first.
 */
package com.fsn.nykaa.loyalty.domain.usecase

import com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel
import com.fsn.nykaa.loyalty.domain.repository.LoyaltyRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.getOfferBrandIds
import com.fsn.nykaa.utils.hasIntersection
import com.fsn.nykaa.utils.sortSuperstoreOffersFirst
import com.google.gson.Gson

class FilteredLoyaltyInfoUseCase(private val loyaltyRepository: LoyaltyRepository) {
    companion object {
        private val TAG = LoyaltyInfoUseCase::class.java.simpleName
    }

    // Keeps all superstore offers plus the other offers whose brands match brandIds.
    private fun filterByBrands(
        model: LoyaltyModel, brandIds: ArrayList<String>
    ): LoyaltyModel {
        // An empty offer list is returned as is, which also skips the sort.
        if (model.activeOffers.isEmpty()) return model
        val filteredOffers = ArrayList<LoyaltyModel.ActiveOffer>()
        // partition keeps each group's original order, e.g. [A brand 1, S superstore, B brand 2]
        // with brandIds [2] gives superstore [S] and others [A, B], so the kept list is [S, B].
        val (superStoreOffers, offersWithBrand) = model.activeOffers.partition { it.offerLevel == "SUPERSTORE" }
        filteredOffers.addAll(superStoreOffers)
        offersWithBrand.forEach {
            if (hasIntersection(getOfferBrandIds(it), brandIds)) {
                filteredOffers.add(it)
            }
        }
        // Overwrites the list on the passed model itself, so the caller's object is changed rather
        // than copied.
        model.activeOffers = filteredOffers
        return sortSuperstoreOffersFirst(model)
    }

    suspend operator fun invoke(
        filterActiveOffers: Boolean,
        brandIds: ArrayList<String>
    ): ApiResult<Any> {
        val queryParams = hashMapOf<String, String>()

        Logger.logDebug(TAG, "invoke called with queryParams:- $queryParams")

        return when (val response = loyaltyRepository.loadWithParams(queryParams)) {
            is ApiResult.Failure -> response

            is ApiResult.Success -> {
                val loyaltyInfo =
                    Gson().fromJson(response.data.toJsonString(), LoyaltyModel::class.java)

                // Both conditions are needed; an empty brand list falls through to the unfiltered,
                // sorted result.
                if (filterActiveOffers && brandIds.isNotEmpty()) {
                    val loyaltyFilter = filterByBrands(loyaltyInfo, brandIds)
                    ApiResult.Success(loyaltyFilter)
                } else {
                    ApiResult.Success(sortSuperstoreOffersFirst(loyaltyInfo))
                }

            }
        }
    }
}
