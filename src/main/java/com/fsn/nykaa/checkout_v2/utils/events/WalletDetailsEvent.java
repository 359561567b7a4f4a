/*
 * Wraps wallet details as an event object, with the value set in the constructor.
 */
package com.fsn.nykaa.checkout_v2.utils.events;

import com.fsn.nykaa.wallet.model.data.WalletDetailsData;

public class WalletDetailsEvent {

    public WalletDetailsEvent(WalletDetailsData walletDetailsData) {
        this.walletDetails = walletDetailsData;
    }

    public WalletDetailsData getWalletDetails() {
        return walletDetails;
    }

    /**
     * This field is public and non-final, so callers can replace it directly.
     */
    public WalletDetailsData walletDetails;
}
