package com.fsn.nykaa.checkout_v2.models.data

/**
 * A banner image in a horizontal strip: its width as a share of the screen, its ratio, and where a
 * tap leads.
 */
interface ImageBannerInterface {
    val imageUrl: String?
    val aspectRatio: Double
    val widthPercentage: Double
    val redirectionLink: String?
}
