package com.fsn.nykaa.hometabs.presentation.ui

import androidx.lifecycle.lifecycleScope
import com.fsn.nykaa.cart2.main.presentation.CartViewModel
import com.fsn.nykaa.wallet.presentation.WalletState
import com.fsn.nykaa.wallet.presentation.WalletViewModel
import kotlinx.coroutines.launch

/**
 * Keeps the bottom navigation's cart and wallet badges in step with the cart and wallet states
 * for as long as the home tabs screen lives; the wallet details also give the supercash balance
 * the loyalty and wallet pages read from the screen.
 */
fun HomeTabsActivity.collectBadgeStates(cartViewModel: CartViewModel, walletViewModel: WalletViewModel) {
    lifecycleScope.launch {
        cartViewModel.state.collect(CartStateCollector(this@collectBadgeStates))
    }
    lifecycleScope.launch {
        walletViewModel.state.collect(WalletStateCollector(this@collectBadgeStates))
    }
    lifecycleScope.launch {
        walletViewModel.state.collect { state ->
            if (state is WalletState.WalletDetailsDataState) {
                state.data.userDetailsDTO?.totalBalance?.let { balance -> superCashBalance = balance.toInt().toString() }
            }
        }
    }
}
