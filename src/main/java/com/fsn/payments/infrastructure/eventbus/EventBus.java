package com.fsn.payments.infrastructure.eventbus;

public interface EventBus {
}
