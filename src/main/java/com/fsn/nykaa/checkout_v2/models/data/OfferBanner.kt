package com.fsn.nykaa.checkout_v2.models.data

import com.google.gson.annotations.SerializedName

/**
 * A payment offer's banner on the checkout payment page; a tap opens its redirection link.
 */
data class OfferBanner(
    @SerializedName("offer_name") val offerName: String? = null,
    @SerializedName("image_url") override val imageUrl: String? = null,
    @SerializedName("aspect_ratio") override val aspectRatio: Double = 1.0,
    @SerializedName("width_percentage") override val widthPercentage: Double = 0.0,
    @SerializedName("redirection_link") override val redirectionLink: String? = null
) : ImageBannerInterface
