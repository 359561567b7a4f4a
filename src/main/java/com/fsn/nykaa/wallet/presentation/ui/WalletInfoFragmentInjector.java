/*
 * Contract the generated component implements so WalletInfoHiltFragment can inject a
 * WalletInfoFragment's members.
 */
package com.fsn.nykaa.wallet.presentation.ui;

public interface WalletInfoFragmentInjector {
    void injectFragment(WalletInfoFragment fragment);
}
