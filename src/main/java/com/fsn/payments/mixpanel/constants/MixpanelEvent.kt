package com.fsn.payments.mixpanel.constants

/** Names of the payment page's Mixpanel events. */
enum class MixpanelEvent(val eventString: String) {
    PAYMENT_PAGE_LOAD("payment_page_load"),
    PAY_NOW_CLICKED("pay_now_clicked"),
}
