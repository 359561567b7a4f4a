/*
 * Updates the wallet tab's badge from the wallet flow. Only a details-loaded state sets the
 * walletInfoFragment badge, and it uses the total balance converted to an Int.
 */
package com.fsn.nykaa.hometabs.presentation.ui

import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.wallet.presentation.WalletState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector for WalletState emissions.
 * 
 * Processes wallet state updates and updates the wallet badge accordingly.
 */
class WalletStateCollector(private val activity: HomeTabsActivity) : FlowCollector<WalletState> {
    override suspend fun emit(value: WalletState) {
        activity.handleWalletState(value)
    }
    
    private suspend fun HomeTabsActivity.handleWalletState(it: WalletState) {
            if (it is WalletState.WalletDetailsDataState) {
                // A null user details object or a null balance skips the update and keeps the
                // current badge.
                it.data.userDetailsDTO?.totalBalance?.toInt()?.let { coins ->
                    updateBadgeFor(coins, R.id.walletInfoFragment)
                }

            }
    }
}
