package com.fsn.payments.infrastructure.api.request;

/**
 * Asks for the store wallet, with or without the saved cards and wallets.
 */
public class GetVaultParamsRequest {

    private boolean includeCards;

    private boolean includeWallets;

    public GetVaultParamsRequest(boolean includeCards, boolean includeWallets) {
        this.includeCards = includeCards;
        this.includeWallets = includeWallets;
    }
}
