/*
 * Process-wide in-memory singleton that holds the payment amount, cart payment offers and vault
 * params for the current session. Nothing is persisted, so the values are lost with the process.
 */
package com.fsn.payments.infrastructure.util.storage;

import com.fsn.payments.infrastructure.api.response.getvaultparams.GetVaultParamsResponse;
import com.fsn.payments.infrastructure.api.response.paymentoffers.CartPaymentOffersResponse;

public class PaymentSessionCache {

    /**
     * Stays -1.0 until setCachedAmount is called.
     */
    private double cachedAmount = -1.0;
    private CartPaymentOffersResponse cartPaymentOffers;
    private GetVaultParamsResponse vaultParams;
    private static volatile PaymentSessionCache instance;

    public static synchronized PaymentSessionCache getInstance() {
        if (instance == null) {
            synchronized (PaymentSessionCache.class) {
                if (instance == null) {
                    instance = new PaymentSessionCache();
                }
            }
        }

        return instance;
    }

    public void clearInstance() {
        // Only the static reference is cleared: the next getInstance returns a fresh cache with
        // null responses and an amount of -1.0, while old references keep their data.
        instance = null;
    }

    public CartPaymentOffersResponse getCartPaymentOffers() {
        return cartPaymentOffers;
    }

    public double getCachedAmount() {
        return cachedAmount;
    }

    public GetVaultParamsResponse getVaultParams() {
        return vaultParams;
    }

    public void setCartPaymentOffers(CartPaymentOffersResponse cartPaymentOffers) {
        this.cartPaymentOffers = cartPaymentOffers;
    }

    public void setCachedAmount(double cachedAmount) {
        this.cachedAmount = cachedAmount;
    }

    public void setVaultParams(GetVaultParamsResponse vaultParams) {
        this.vaultParams = vaultParams;
    }
}
