/*
 * Pairs an OfferType with an optional Offer2 so offers and coupons can share one list; equality
 * and hashing use both values.
 */
package com.fsn.nykaa.offernudges.data.model

class OfferAndCouponWrapper (
    private val offerType:OfferType,
    private val nudgesData:Offer2?){

    fun getNudgesData():Offer2?{
        return nudgesData
    }

    fun getOfferType():OfferType{
        return offerType
    }

    /**
     * Offer2 declares no equals, so two wrappers match only when they hold the same Offer2
     * instance or both hold null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other !is OfferAndCouponWrapper) return false
        if (offerType != other.offerType) return false
        if (nudgesData != other.nudgesData) return false
        return true
    }

    /**
     * The result starts at offerType's hash h and becomes 31*h plus the Offer2 hash, or just 31*h
     * when nudgesData is null.
     */
    override fun hashCode(): Int {
        var result = offerType.hashCode()
        result = 31*result+(nudgesData?.hashCode()?:0)
        return result
    }

    override fun toString(): String {
        return "OfferAndCouponWrapper" + "(offerType=" +offerType + ", " + "nudgesData=" + nudgesData + ")"

    }
}
