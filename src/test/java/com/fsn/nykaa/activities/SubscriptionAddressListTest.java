package com.fsn.nykaa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.fsn.nykaa.activities.Subscription.SubscriptionReviewActivity;
import com.fsn.nykaa.checkout_v2.CheckoutServer;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Choosing the delivery address of a subscription: the screen lists the user's saved addresses
 * from the server, and picking one asks the server to review the subscription for that address
 * and opens the review.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionAddressListTest {
    private CheckoutServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
        server.answer("/address/all", "{\"status\":\"success\",\"type\":\"object\",\"response\":{\"total_count\":1,\"data\":["
                + "{\"customer_address_id\":\"77\",\"firstname\":\"Asha\",\"lastname\":\"Rao\",\"street\":\"12 Hill Road\",\"city\":\"Pune\",\"postcode\":\"411001\",\"telephone\":\"9876543210\"}]}}");
        server.answer("/subscriptions/review_subscription", "{\"status\":\"success\",\"type\":\"object\",\"response\":{\"cannot_deliver\":0}}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theSavedAddressesAreListedAndPickingOneReviewsTheSubscription() throws Exception {
        Intent intent = new Intent(app, AddressListActivity.class);
        intent.putExtra("product", "{\"id\":\"1001\",\"name\":\"Rose Lip Balm\",\"type\":\"simple\",\"qty\":2,\"frequency\":0}");
        AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        server.await("/address/all", 1);

        List<String> texts = CheckoutServer.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Asha Rao") && texts.contains("12 Hill Road\nPune - 411001"));
        assertTrue(server.to("/address/all").get(0).getBody().readUtf8().contains("customer_id=501"));

        CheckoutServer.find(activity.findViewById(R.id.r_address_list), R.id.btn_select_address).performClick();
        server.await("/subscriptions/review_subscription", 1);

        String review = server.to("/subscriptions/review_subscription").get(0).getBody().readUtf8();
        assertTrue(review, review.contains("address_id=77") && review.contains("product_id=1001") && review.contains("frequency=1"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscriptionReviewActivity.class.getName(), next.getComponent().getClassName());
    }
}
