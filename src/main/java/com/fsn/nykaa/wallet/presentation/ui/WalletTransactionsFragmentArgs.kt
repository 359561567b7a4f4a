/*
 * Packs the single string argument into a Bundle under the "amount" key and reads it back,
 * refusing a bundle that lacks it.
 */
package com.fsn.nykaa.wallet.presentation.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The transactions screen's navigation argument: the balance shown on the wallet screen
 * ("amount", put by WalletInfoFragmentDirections).
 */
data class WalletTransactionsFragmentArgs(val amount: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("amount", amount) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletTransactionsFragmentArgs {
            bundle.classLoader = WalletTransactionsFragmentArgs::class.java.classLoader
            // A missing key fails here with IllegalArgumentException from require; a key that is
            // present but holds null fails on the next line with the same exception from
            // requireNotNull.
            require(bundle.containsKey("amount")) { "Required argument \"amount\" is missing and does not have an android:defaultValue" }
            val amount = requireNotNull(bundle.getString("amount")) { "Argument \"amount\" is marked as non-null but was passed a null value." }
            return WalletTransactionsFragmentArgs(amount)
        }
    }
}
