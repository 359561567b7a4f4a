package com.fsn.payments.infrastructure.eventbus.events;

import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;

/**
 * Posted when the offer of the entered card changes (null: no offer).
 */
public class CardOfferUpdateEvent {

    private PaymentOffersRule offersRule;

    public CardOfferUpdateEvent(PaymentOffersRule offersRule) {
        this.offersRule = offersRule;
    }

    public PaymentOffersRule getOffersRule() {
        return offersRule;
    }
}
