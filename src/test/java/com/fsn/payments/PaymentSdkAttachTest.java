/*
 * Drives the lifecycle-tied event delivery of PaymentSdk end to end. Host is attached while
 * RESUMED and receives a CartRefreshedEvent posted on EventBus2. Its lifecycle is then set to
 * DESTROYED and a second, different event is posted, and Host must record none of it. Each post is
 * followed by draining the main looper, so every assertion sees delivery already done.
 */
package com.fsn.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.fsn.payments.infrastructure.eventbus.EventBus2;
import com.fsn.payments.infrastructure.eventbus.events.CartRefreshedEvent;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The screen the app attaches to the library gets its events while it lives, and none after. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentSdkAttachTest {

    /**
     * A minimal lifecycle owner whose state the test drives directly through its registry.
     * received keeps each delivered event in arrival order, so its size can be compared after
     * every post.
     */
    public static class Host implements LifecycleOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
        final List<CartRefreshedEvent> received = new ArrayList<>();

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }

        /**
         * Otto routes each posted CartRefreshedEvent here by its parameter type once the host is
         * registered.
         */
        @Subscribe
        public void onCartRefreshed(CartRefreshedEvent event) {
            received.add(event);
        }
    }

    @Test
    public void attachedScreenGetsTheCartRefreshUntilItIsDestroyed() {
        Host host = new Host();
        // The host is made RESUMED before attach, so the library is handed an owner that is
        // already live.
        host.lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        PaymentSdk.initialize();
        PaymentSdk.getInstance().attach(host);

        EventBus2.getInstance().post(new CartRefreshedEvent(true, "12 Park Street", "9000000000"));
        // Delivery is awaited by draining the main looper; without this the count could still be
        // zero when checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, host.received.size());
        assertTrue(host.received.get(0).getCanPayByWallet());
        assertEquals("12 Park Street", host.received.get(0).getAddress());

        // Reaching DESTROYED must stop delivery, so the second post with other values adds nothing
        // and the count stays at 1.
        host.lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        EventBus2.getInstance().post(new CartRefreshedEvent(false, "", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, host.received.size());
    }
}
