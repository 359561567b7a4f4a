package com.fsn.payments.mixpanel.constants

/** Fixed values of the payment page's Mixpanel properties. */
enum class MixpanelCurrency(val value: String) {
    INR("INR"),
    SAVED_DETAIL("saved_detail"),
    FRESH_PAYMENT("fresh_payment"),
}
