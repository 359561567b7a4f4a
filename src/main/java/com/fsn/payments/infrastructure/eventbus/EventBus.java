package com.fsn.payments.infrastructure.eventbus;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The library's event bus: events are delivered on the main thread to the registered
 * subscribers of their type.
 */
public interface EventBus extends LifecycleObserver {

    void postOnMainThread(Object event);

    /** Registers the owner until its lifecycle is destroyed. */
    void registerWithLifecycle(LifecycleOwner owner);

    /** Registers an object for good. */
    void register(Object object);

    void unregister(Object object);
}
