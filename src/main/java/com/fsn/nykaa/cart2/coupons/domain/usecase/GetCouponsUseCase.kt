/*
 * Loads the cart's coupon lists from the repository and sorts them into a CouponLists. A
 * successful response is serialised to JSON and reparsed as a JSONObject. Each of three arrays is
 * then converted item by item with Gson into CouponData tagged with a category number. A failure
 * is returned unchanged.
 */
package com.fsn.nykaa.cart2.coupons.domain.usecase

import android.text.TextUtils
import com.fsn.nykaa.cart2.coupons.domain.model.CouponLists
import com.fsn.nykaa.cart2.coupons.domain.repository.CouponRepository
import com.fsn.nykaa.checkout_v2.models.data.CouponData
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.util.Logger
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONArray
import org.json.JSONObject

class GetCouponsUseCase(private val couponsRepository: CouponRepository) {

    companion object {
        private val TAG = GetCouponsUseCase::class.java.simpleName
    }

    suspend operator fun invoke(): ApiResult<CouponLists> {
        // The fetch request carries no parameters.
        val parameters = HashMap<String, String>()
        val fetchCouponsResponse = couponsRepository.fetchCoupons(parameters)
        return when (fetchCouponsResponse) {
            is ApiResult.Success -> {
                val couponsJSONObject = JSONObject(fetchCouponsResponse.data.toJsonString())
                val couponsList = parseCoupons(couponsJSONObject)
                Logger.logDebug(
                    TAG,
                    "invoke ApiResponse.Success couponsJSONObject:- $couponsJSONObject and couponsList:- $couponsList"
                )
                ApiResult.Success(couponsList)
            }
            is ApiResult.Failure -> {
                fetchCouponsResponse
            }
        }
    }

    /**
     * Response keys map to lists exactly as coded: appliedCoupon fills availableCoupons with
     * category 0, applicableCoupons fills appliedCoupons with 1, and nonApplicableCoupons fills
     * removedCoupons with 2. A missing key leaves that list empty.
     */
    private fun parseCoupons(couponsJSONObject: JSONObject): CouponLists {
        val couponsList = CouponLists()
        val availableCoupons = couponsJSONObject.optJSONArray("appliedCoupon")
        addCoupons(availableCoupons, couponsList.availableCoupons, 0)
        val appliedCoupons = couponsJSONObject.optJSONArray("applicableCoupons")
        addCoupons(appliedCoupons, couponsList.appliedCoupons, 1)
        val removedCoupons = couponsJSONObject.optJSONArray("nonApplicableCoupons")
        addCoupons(removedCoupons, couponsList.removedCoupons, 2)
        return couponsList
    }

    /**
     * Appends coupons from the array to the list in array order, and a null array adds nothing. An
     * entry is kept only if Gson yields an object with a non-empty code or description. For
     * example, an empty code with a description set is kept, while both empty is dropped.
     */
    private fun addCoupons(array: JSONArray?, list: ArrayList<CouponData>, category: Int) {
        if (array != null) {
            val gson: Gson = GsonBuilder().create()
            for (index in 0 until array.length()) {
                val item = array.optJSONObject(index)
                val coupon = gson.fromJson(item.toJsonString(), CouponData::class.java)
                if (coupon != null && (!TextUtils.isEmpty(coupon.couponCode) || !TextUtils.isEmpty(
                        coupon.couponDesc
                    ))
                ) {
                    coupon.couponCategory = category
                    list.add(coupon)
                }
            }
        }
    }
}
