/*
 * Builds the navigation action from the wallet info screen to the transactions screen, and passes
 * the wallet amount as a string argument.
 */
package com.fsn.nykaa.wallet.presentation.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fsn.nykaa.superstore.R

class WalletInfoFragmentDirections private constructor() {
  private data class ActionWalletInfoFragmentToWalletTransactionsFragment(
    private val amount: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_walletInfoFragment_to_walletTransactionsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("amount", this.amount)
        return result
      }
  }

  companion object {
    fun toWalletTransactions(amount: String): NavDirections =
        ActionWalletInfoFragmentToWalletTransactionsFragment(amount)
  }
}
