/*
 * Holds a paged set of wallet transaction lists, with totals and lastTransactionKey.
 */
package com.fsn.nykaa.wallet.data.model

import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Unlike the other models, this one lacks Jackson's ignoreUnknown. Gson reads the key
 * transactionsDTOList into transactionDTOList. loadMore, the only var, can be changed after
 * parsing.
 */
@IgnoreExtraProperties
data class WalletTransactionsModel(
    @SerializedName("dataList") val dataList: ArrayList<DataList> = arrayListOf(),
    @SerializedName("totalCount") val totalCount: Int? = 0,
    @SerializedName("totalPages") val totalPages: Int? = 0,
    @SerializedName("transactionsDTOList") val transactionDTOList: ArrayList<TransactionDTOList> = arrayListOf(),
    @SerializedName("lastTransactionKey") val lastTransactionKey: String? ="",
    var loadMore: Boolean = false
)
