/*
 * Contract the generated component implements so WalletHiltActivity can inject WalletActivity.
 */
package com.fsn.nykaa.wallet.presentation.ui;

public interface ActivityInjector {
    void injectActivity(WalletActivity activity);
}
