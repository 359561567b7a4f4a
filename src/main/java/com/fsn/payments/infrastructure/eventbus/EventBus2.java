package com.fsn.payments.infrastructure.eventbus;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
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

    /**
     * A screen (a lifecycle owner) is unregistered when it is destroyed, and a view when the screen
     * it was built in is destroyed; any other subscriber stays registered.
     */
    public void register(Object subscriber) {
        if (subscriber instanceof LifecycleOwner) {
            bus.registerWithLifecycle((LifecycleOwner) subscriber);
        } else if (subscriber instanceof View) {
            register(subscriber, ((View) subscriber).getContext());
        } else {
            bus.register(subscriber);
        }
    }

    /**
     * Registers the subscriber until the screen (a lifecycle owner context) is destroyed. It keeps
     * its events while the screen lives, also while its list row is scrolled off and kept for
     * reuse. A context that is no lifecycle owner registers it for good.
     */
    public void register(Object subscriber, Context screen) {
        bus.register(subscriber);
        if (screen instanceof LifecycleOwner) {
            ((LifecycleOwner) screen).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    bus.unregister(subscriber);
                }
            });
        }
    }

    /** Posts the result of the wallet's OTP check to its subscribers. */
    public void postPaytmValidateOtpResult(Object result) {
        post(result);
    }
}
