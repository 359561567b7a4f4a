/*
 * Gson wrapper holding the list read from the "offers" JSON key.
 */
package com.fsn.nykaa.pdp.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class OfferDTO(
    @SerializedName("offers")
    val offers: ArrayList<Offer>? = null
)
