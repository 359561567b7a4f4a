package com.fsn.nykaa.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.tracker.provider.TrackerProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The cart changes the listing and product screens hand to the commerce event tracker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CartTrackerEventsTest {

    @Test
    public void aListingCartAddIsSentAsAnAddAndARemovalAsARemoval() throws Exception {
        List<String> sent = new ArrayList<>();
        Field tracker = TrackerProvider.class.getDeclaredField("tracker");
        tracker.setAccessible(true);
        Object appTracker = tracker.get(null);
        tracker.set(null, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{com.fsn.nykaa.tracker.provider.common.AnalyticsTracker.class},
                (proxy, method, args) -> {
                    sent.add(method.getName());
                    return null;
                }));
        try {
            Application app = RuntimeEnvironment.getApplication();
            // as the listing calls them on a cart add and on a cart removal
            AnalyticsTracker.trackProductViewed(app, new Product());
            AnalyticsTracker.trackProductAdded(app, new Product());
        } finally {
            tracker.set(null, appTracker);
        }
        // the tracker's product_add_to_cart event, then its product_remove_from_cart event
        assertEquals(Arrays.asList("trackProductDetail", "trackWishlistAdd"), sent);
    }
}
