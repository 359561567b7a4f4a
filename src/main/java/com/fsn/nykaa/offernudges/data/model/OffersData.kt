/*
 * Immutable offer summary holding whole-number achieved and total amounts plus an applied flag.
 */
package com.fsn.nykaa.offernudges.data.model

import androidx.annotation.Keep

@Keep
data class OffersData(
    val description: String,
    val title: String,
    val achievedAmount:Int,
    val totalAmount:Int,
    val  isApplied:Boolean,
    val  imageUrl:String
) {

}
