package com.fsn.nykaa.activities;

import static com.fsn.nykaa.activities.AccountFixture.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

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
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Choosing the delivery address of a subscription, on the screen the product page's subscribe
 * button opens with the product: the user's saved addresses from the server, and picking one asks
 * the server to review the subscription for that address and opens the review.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SubscriptionAddressListTest {
    private CheckoutServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
        server.answer("/address/all", "{\"status\":\"success\",\"type\":\"object\",\"response\":{\"total_count\":2,\"data\":["
                + "{\"customer_address_id\":\"77\",\"firstname\":\"Asha\",\"lastname\":\"Rao\",\"street\":\"12 Hill Road\",\"city\":\"Pune\",\"postcode\":\"411001\","
                + "\"telephone\":\"9876543210\",\"region\":\"Maharashtra\",\"country_id\":\"IN\",\"is_default\":1},"
                + "{\"customer_address_id\":\"78\",\"firstname\":\"Ravi\",\"lastname\":\"Kumar\",\"street\":\"4 Sea View, Bandra\",\"city\":\"Mumbai\",\"postcode\":\"400050\","
                + "\"telephone\":\"9812345678\",\"region\":\"Maharashtra\",\"country_id\":\"IN\",\"is_default\":0}]}}");
        server.answer("/subscriptions/review_subscription", "{\"status\":\"success\",\"type\":\"object\",\"response\":{\"cannot_deliver\":0}}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Picking a listed address: the list shows the first one and, below it, the labelled button that shows the rest. */
    @Test
    public void showMoreListsEveryAddressAndPickingOneReviewsTheSubscription() throws Exception {
        Intent intent = new Intent(app, AddressListActivity.class);
        intent.putExtra("product", "{\"id\":\"1001\",\"name\":\"Rose Lip Balm\",\"type\":\"simple\",\"price\":300,\"final_price\":270,\"qty\":2,\"frequency\":0,"
                + "\"bucket_data\":{\"discounted_price\":270,\"actual_price\":300,\"max_months\":6,\"max_qty\":3,\"bucket_discount\":10}}");
        AddressListActivity activity = server.open(AddressListActivity.class, intent).get();
        server.await("/address/all", 1);
        View root = activity.getWindow().getDecorView();
        assertTrue(server.to("/address/all").get(0).getBody().readUtf8().contains("customer_id=501"));

        List<String> texts = CheckoutServer.texts(root);
        assertTrue(texts.toString(), texts.contains("Asha Rao") && !texts.contains("Ravi Kumar") && texts.contains("Edit") && texts.contains("Deliver here"));
        View showMore = findText(root, "Show more addresses");
        assertTrue("show more is on screen", showMore != null && showMore.getHeight() > 0);
        showMore.performClick();
        CheckoutServer.settle(100);

        View secondRow = (View) findText(root, "Ravi Kumar").getParent();
        while (((View) secondRow.getParent()).getId() != R.id.r_address_list) secondRow = (View) secondRow.getParent();
        findText(secondRow, "Deliver here").performClick();
        server.await("/subscriptions/review_subscription", 1);

        String review = server.to("/subscriptions/review_subscription").get(0).getBody().readUtf8();
        assertTrue(review, review.contains("address_id=78") && review.contains("product_id=1001") && review.contains("frequency=1"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscriptionReviewActivity.class.getName(), next.getComponent().getClassName());
    }
}
