package com.fsn.nykaa.checkout_v2.models.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A payment offer's banner on the checkout payment page, with its label; a tap opens its
 * redirection link. Filled from the payments library's offers, so its fields are settable.
 */
@Parcelize
data class OfferBanner(
    @SerializedName("offer_name") var offerName: String? = null,
    @SerializedName("image_url") override var imageUrl: String? = null,
    @SerializedName("aspect_ratio") override var aspectRatio: Double = 1.0,
    @SerializedName("width_percentage") override var widthPercentage: Double = 0.0,
    @SerializedName("redirection_link") override var redirectionLink: String? = null,
    @SerializedName("label") var label: String? = null
) : ImageBannerInterface, Parcelable
