package com.fsn.payments.infrastructure.eventbus.events;

public class CardOfferUpdateEvent {
}
