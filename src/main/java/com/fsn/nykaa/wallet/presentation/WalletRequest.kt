/*
 * Requests WalletViewModel accepts: wallet details by query parameters, or transactions by key and
 * force flag.
 */
package com.fsn.nykaa.wallet.presentation

sealed class WalletRequest {
    data class GetWalletDetails(val queryParams: HashMap<String, String>) : WalletRequest()
    data class GetTransactionsDetails(val lastTransactionKey: String, val forceUpdate: Boolean) :
        WalletRequest()
}
