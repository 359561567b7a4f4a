/*
 * Groups an optional title with an optional list of combo offers.
 */
package com.fsn.nykaa.pdp.models

import java.util.ArrayList

data class ComboDto(
    val title: String? = null,
    val products: ArrayList<ComboOffers>? = null
)
