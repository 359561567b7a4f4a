package com.fsn.payments.infrastructure.eventbus;

public class EventBus2 {
}
