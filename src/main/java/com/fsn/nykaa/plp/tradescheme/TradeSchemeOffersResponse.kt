/*
 * Pairs a status string with the list of returned TSOffer entries.
 */
package com.fsn.nykaa.plp.tradescheme

data class TradeSchemeOffersResponse(
    val data: ArrayList<TSOffer>,
    val status: String
)
