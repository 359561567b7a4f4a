/*
 * Describes one trade scheme offer; indexing and parentId are required, and every other field may
 * be null.
 */
package com.fsn.nykaa.plp.tradescheme

data class TradeSchemeOffer(
    val currentMsg: String?,
    val nextMsg: String?,
    val ruleId: Int?,
    val type: String?,
    val baseQty: Int?,
    val profitPercentage: Double?,
    val price: Double?,
    val indexing: Int,
    val parentId: String,
)
