/*
 * Contract the generated component implements so WalletTransactionsHiltFragment can inject
 * WalletTransactionsFragment.
 */
package com.fsn.nykaa.wallet.presentation.ui;

public interface WalletTransactionsFragmentInjector {
    void injectTransactionsFragment(WalletTransactionsFragment fragment);
}
