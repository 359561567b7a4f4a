package com.fsn.payments.mixpanel.constants

/** Page types sent with the payment page's Mixpanel events. */
enum class MixpanelPageType(val pageType: String) {
    PAYMENT_PAGE("payment_page"),
}
