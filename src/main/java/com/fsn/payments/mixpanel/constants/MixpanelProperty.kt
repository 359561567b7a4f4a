/*
 * Lists the property keys attached to the payment page's Mixpanel events. Each constant's string
 * is the key that is sent, so changing a string changes the key, while renaming a constant leaves
 * the sent key as it was.
 */
package com.fsn.payments.mixpanel.constants

/** Keys of the payment page's Mixpanel properties. */
enum class MixpanelProperty(val propertyKey: String) {
    PAGE("page"),
    PAGE_TYPE("page_type"),
    CART_PRODUCT_COUNT("cart_product_count"),
    CART_TOTAL_QTY("cart_total_qty"),
    CURRENCY("currency"),
    CART_TOTAL("cart_total"),
    CART_SUB_TOTAL("cart_sub_total"),
    CART_VALUE_BUCKET("cart_value_bucket"),
    CART_DISCOUNT_APPLIED("cart_discount_applied"),
    PAYMENT_METHODS_SHOWN("payment_methods_shown"),
    PAYMENT_AVAILABLE_OFFERS("payment_available_offers"),
    WALLET_TYPE("wallet_type"),
    WALLET_AMOUNT("wallet_amount"),
    WALLET_SESSION("wallet_session"),
    UPI_EXP_INPUT_PARAMS("upi_exp_input_params"),
    PAYMENT_AMOUNT("payment_amount"),
    PAYMENT_APPLIED_OFFERS("payment_applied_offers"),
    PAYMENT_METHOD("payment_method"),
}
