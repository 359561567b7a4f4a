/*
 * The kind of an entry, offer or coupon, each carrying a numeric code, 1 or 2.
 */
package com.fsn.nykaa.offernudges.data.model

enum class OfferType(val value: Int) {
    Offer(value = 1),
    Coupon(value = 2);

    companion object
}
