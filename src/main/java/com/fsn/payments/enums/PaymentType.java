package com.fsn.payments.enums;

/**
 * What a payment pays for.
 */
public enum PaymentType {

    Cart,
    PurchaseGiftCard,
    LoadNykaaWallet
}
