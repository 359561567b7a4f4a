/*
 * Loads offer nudges for a brand and cart state and reshapes the raw response into
 * OfferCouponDetails. The query map gets only the values that are present, the repository result
 * is serialized back to JSON and read with org.json, and the applied and available arrays are each
 * turned into typed wrappers carrying the response-level image URL. Failures from the repository
 * are passed up unchanged.
 */
package com.fsn.nykaa.offernudges.domain.usecase

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.offernudges.data.api.OfferNudgesApiKeys
import com.fsn.nykaa.offernudges.data.model.Offer2
import com.fsn.nykaa.offernudges.data.model.OfferAndCouponWrapper
import com.fsn.nykaa.offernudges.data.model.OfferCouponDetails
import com.fsn.nykaa.offernudges.data.model.OfferType
import com.fsn.nykaa.offernudges.domain.repository.OfferNudgesRepository
import com.fsn.nykaa.pdp.utils.JsonUtils
import com.fsn.nykaa.util.Logger
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

class GetOfferNudgesUseCase(private val offerNudgesRepository: OfferNudgesRepository) {
    private val logTag = GetOfferNudgesUseCase::class.java.simpleName

    /**
     * Keeps array order and skips any entry that is not a JSON object, has no offer type, or has a
     * type other than the coupon or offer key; for example, entries typed coupon, offer and an
     * unknown type yield two wrappers.
     */
    private fun addOffersToList(
        offersArray: JSONArray,
        offerListene: ArrayList<OfferAndCouponWrapper>,
        imageUrl: String
    ) {
        val gson = Gson()
        val offerArraySize = offersArray.length()
        for (jsonIndex in 0 until offerArraySize) {
            val jsonObject = offersArray.optJSONObject(jsonIndex)
            val offerType = JsonUtils.getTrimmedString(
                jsonObject,
                OfferNudgesApiKeys.offerTypeKey,
                ""
            )
            // optJSONObject gives null for entries that are not objects, and those entries are
            // dropped here.
            if (offerType.isNotEmpty() && jsonObject != null) {
                if (offerType == OfferNudgesApiKeys.couponKey) {
                    val coupenObject =
                        gson.fromJson(jsonObject.toString(), Offer2::class.java)
                    // Every entry gets the same top-level image URL, replacing any value Gson read
                    // into this field.
                    coupenObject.imageUrl = imageUrl
                    offerListene.add(OfferAndCouponWrapper(OfferType.Coupon, coupenObject))
                } else if (offerType == OfferNudgesApiKeys.offerKey) {
                    val couponObject =
                        gson.fromJson(jsonObject.toString(), Offer2::class.java)
                    couponObject.imageUrl = imageUrl
                    offerListene.add(OfferAndCouponWrapper(OfferType.Offer, couponObject))
                }
            }

        }
    }

    suspend operator fun invoke(
        brandId: String,
        isCartEmpty: Boolean?
    ): ApiResult<OfferCouponDetails> {
        // Keys are added only when they carry a value; for example, brandId "" with isCartEmpty
        // false sends only the cart key with "false", and "" with null sends an empty map.
        val queryParams = HashMap<String, String>()
        if (brandId.isNotEmpty()) {
            queryParams[OfferNudgesApiKeys.brandIdKey] = brandId
        }

        if (isCartEmpty != null) {
            queryParams[OfferNudgesApiKeys.cartEmptyKey] = isCartEmpty.toString()
        }

        Logger.logDebug(logTag, "invoke called with queryParams:- $queryParams")
        val response = offerNudgesRepository.fetchOfferNudges(queryParams)
        if (response is ApiResult.Success) {
            // The success payload is typed Any?, so it is serialized to a JSON string and
            // re-parsed to read fields by key.
            val jsonStr = JSONObject(response.data.toJsonString())

            val offerCouponData = OfferCouponDetails()
            val appliedOffers = jsonStr.optJSONArray(OfferNudgesApiKeys.appliedOfferKey)
            val availableOffers = jsonStr.optJSONArray(OfferNudgesApiKeys.availableOfferKey)
            // A missing image URL key gives an empty string, which is then set on every offer.
            val imageUrl = jsonStr.optString(OfferNudgesApiKeys.imageUrlKey) ?: ""
            if (appliedOffers != null) {
                addOffersToList(appliedOffers, offerCouponData.appliedOffers, imageUrl)
            }
            if (availableOffers != null) {
                addOffersToList(availableOffers, offerCouponData.availableOffers, imageUrl)
            }
            // Either array may be missing, in which case the matching list stays as
            // OfferCouponDetails created it.
            return ApiResult.Success(offerCouponData)
        }
        // Any result that is not Success is returned as the repository's Failure, with its code
        // and message untouched.
        return response as ApiResult.Failure
    }
}
