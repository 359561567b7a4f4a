package com.fsn.nykaa.plp.model

/**
 * Screens a link can name in its "type" query parameter, with the value the link carries
 * (matched ignoring case): the gift card page, the deals of the day listing, and explore.
 */
enum class RedirectionType(val type: String) {
    GiftCard("giftcard"),
    DealsOfTheDay("deals_of_the_day"),
    Explore("explore")
}
