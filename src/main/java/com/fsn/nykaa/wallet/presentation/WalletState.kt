/*
 * States WalletViewModel publishes: Initial before any request, Loading while a call runs, one
 * data state per request kind, or Error wrapping a failed result.
 */
package com.fsn.nykaa.wallet.presentation

import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.wallet.data.model.WalletDetailsModel
import com.fsn.nykaa.wallet.data.model.WalletTransactionsModel

sealed class WalletState {
    object Initial : WalletState()
    object Loading : WalletState()
    data class WalletDetailsDataState(val data: WalletDetailsModel) : WalletState()
    data class WalletTransactionsDataState(val data: WalletTransactionsModel) : WalletState()
    data class Error(val error: ApiError2) : WalletState()
}
