/*
 * Picks which coupons the cart coupon widget shows from the three lists in a CouponLists, steered
 * by two remote config flags read on every call. The result is a new list and the input lists are
 * not changed.
 */
package com.fsn.nykaa.cart2.coupons.domain.usecase

import com.fsn.nykaa.cart2.coupons.domain.model.CouponLists
import com.fsn.nykaa.checkout_v2.models.data.CouponData
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.util.Logger

class CouponsWidgetUseCase {

    companion object {
        private val TAG = CouponsWidgetUseCase::class.java.simpleName
    }

    fun buildWidgetCoupons(coupons: CouponLists): ArrayList<CouponData> {
        Logger.logDebug(TAG, "invoke called")
        val couponsForWidget = arrayListOf<CouponData>()
        // With this flag on, only one branch adds coupons: all available coupons if there are any,
        // else just the first applied one, else just the first removed one. For example, available
        // empty and applied [A, B] gives [A].
        if (RemoteConfigHelper.reader.isEnabled("ss_cart_coupons_widget_show_1_coupon_only")) {
            if (coupons.availableCoupons.isNotEmpty()) couponsForWidget.addAll(coupons.availableCoupons)
            else if (coupons.appliedCoupons.isNotEmpty()) couponsForWidget.add(coupons.appliedCoupons[0])
            else if (coupons.removedCoupons.isNotEmpty()) couponsForWidget.add(coupons.removedCoupons[0])
        } else {
            couponsForWidget.addAll(coupons.availableCoupons)
            couponsForWidget.addAll(coupons.appliedCoupons)
            if (RemoteConfigHelper.reader.isEnabled("ss_cart_coupons_widget_add_eligible_non_applicable")) {
                coupons.removedCoupons.forEach {
                    if (it.isCouponEligibleToAddOnWidget) couponsForWidget.add(it)
                }
            } else {
                couponsForWidget.addAll(coupons.removedCoupons)
            }
        }
        return couponsForWidget
    }

}
