package com.fsn.payments.infrastructure.eventbus.events;

/**
 * Posted when the applied gift cards change.
 */
public class GiftCardUpdateEvent {
}
