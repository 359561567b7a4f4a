/*
 * Wraps the shared Otto Bus behind the app's EventBus interface. The Bus is created lazily on
 * first use and held statically, so every OttoEventBus instance talks to the same bus.
 * registerWithLifecycle registers a lifecycle owner as a subscriber, and this class's ON_DESTROY
 * callback unregisters that owner automatically. Other subscribers must pair register with
 * unregister themselves.
 */
package com.fsn.payments.infrastructure.eventbus.provider.otto;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.fsn.payments.infrastructure.eventbus.EventBus;
import com.squareup.otto.Bus;

public class OttoEventBus implements EventBus {

  private static volatile Bus bus;

  private static synchronized Bus getBus() {
    if (bus == null) {
      synchronized (Bus.class) {
        if (bus == null) {
          bus = new Bus();
        }
      }
    }
    return bus;
  }

  /**
   * Every post goes through getBus, so events reach whichever subscribers are registered at
   * posting time.
   */
  private static void postToBus(Object event) {
    getBus().post(event);
  }

  @Override
  public void postOnMainThread(final Object event) {
    // new Bus() uses Otto's main-thread enforcer, so the post is moved onto the main looper. That
    // keeps calls from background threads from failing.
    new Handler(Looper.getMainLooper()).post(() -> postToBus(event));
  }

  @Override
  public void registerWithLifecycle(LifecycleOwner owner) {
    // This instance becomes the observer, so its onDestroy runs when the owner is destroyed and
    // removes the owner from the bus.
    owner.getLifecycle().addObserver(this);
    getBus().register(owner);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onDestroy(LifecycleOwner owner) {
    getBus().unregister(owner);
  }

  @Override
  public void register(Object object) {
    getBus().register(object);
  }

  @Override
  public void unregister(Object object) {
    getBus().unregister(object);
  }
}
