package com.fsn.payments.infrastructure.eventbus;

import androidx.lifecycle.LifecycleOwner;

import com.fsn.payments.infrastructure.eventbus.provider.otto.OttoEventBus;

/**
 * The library's one event bus, as its screens and widgets use it: post an event, register a
 * subscriber.
 */
public class EventBus2 {

    private static volatile EventBus2 instance;

    private final EventBus bus = new OttoEventBus();

    public static EventBus2 getInstance() {
        if (instance == null) {
            synchronized (EventBus2.class) {
                if (instance == null) {
                    instance = new EventBus2();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.postOnMainThread(event);
    }

    /** A screen (a lifecycle owner) is unregistered when it is destroyed; any other subscriber stays registered. */
    public void register(Object subscriber) {
        if (subscriber instanceof LifecycleOwner) {
            bus.registerWithLifecycle((LifecycleOwner) subscriber);
        } else {
            bus.register2(subscriber);
        }
    }

    /** Posts the result of the wallet's OTP check to its subscribers. */
    public void postPaytmValidateOtpResult(Object result) {
        post(result);
    }
}
