package com.fsn.payments.infrastructure.eventbus.events;

/**
 * Posted when the credit data should be loaded again.
 */
public class CreditDataRefreshEvent {
}
