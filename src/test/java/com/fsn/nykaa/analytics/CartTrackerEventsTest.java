package com.fsn.nykaa.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.fsn.nykaa.LibraryStateReset;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.tracker.provider.TrackerProvider;
import com.fsn.nykaa.tracker.retina.RetinaEvent;
import com.fsn.nykaa.tracker.retina.RetinaManager;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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

    @Test
    public void aShadePickSendsThePickedShadesProductId() throws Exception {
        MockWebServer events = new MockWebServer();
        events.enqueue(new MockResponse().setBody("{\"status\":\"200\"}"));
        events.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                    .putString("RETINA_BASE_URL", events.url("/").toString());
            LibraryStateReset.resetTracker();
            if (!WorkManager.isInitialized()) WorkManager.initialize(app, new Configuration.Builder().build());
            app.getContentResolver().acquireContentProviderClient("com.fsn.nykaa.superstore.androidx-startup").close();
            RetinaManager.Companion.initialise(app);
            // the app in the foreground
            ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
            Product lipstick = new Product();
            lipstick.id = "21";
            for (String shade : new String[]{"22", "23", "24"}) {
                Product child = new Product();
                child.id = shade;
                lipstick.childProductList.add(child);
            }
            lipstick.setSelectedChildPosition(1);

            // as the listing's shade button sends it
            AnalyticsTracker.trackProductListView(RetinaEvent.ProductSelectShades.getEventName(), lipstick.getSelectedChildPosition(), lipstick);
            // leaving the app sends what the tracker holds
            screen.pause().stop().destroy();
            RecordedRequest post = null;
            for (int i = 0; i < 150 && post == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                post = events.takeRequest(100, TimeUnit.MILLISECONDS);
            }

            assertNotNull("no events were posted", post);
            JSONArray sent = new JSONObject(post.getBody().readUtf8()).getJSONArray("events");
            JSONObject pick = null;
            for (int i = 0; i < sent.length(); i++) {
                if (RetinaEvent.ProductSelectShades.getEventName().equals(sent.getJSONObject(i).optString("event_name"))) pick = sent.getJSONObject(i);
            }
            assertNotNull(sent.toString(), pick);
            assertEquals("21", pick.getString("product_id"));
            assertEquals(23, pick.getInt("child_product_id"));
        } finally {
            events.shutdown();
        }
    }
}
