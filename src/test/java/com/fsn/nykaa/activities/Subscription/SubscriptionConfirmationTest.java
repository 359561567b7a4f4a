/*
 * Walks the subscribe flow across three hand-built activities. The address list is opened with a
 * subscription product, and its only address is selected, which leads to the review request. The
 * intent the list starts builds the review screen, and the review's confirm button posts to
 * subscribe and starts the confirmation. Every endpoint used is answered by a CheckoutServer stub
 * set up before the activities exist, and a test may replace an answer before opening the flow.
 * Results travel from confirmation to review through receiveResult, since nothing delivers them
 * between hand-built activities.
 */
package com.fsn.nykaa.activities.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fsn.nykaa.Touch;
import android.app.Application;
import android.content.Intent;

import com.fsn.nykaa.activities.AddressListActivity;
import com.fsn.nykaa.checkout_v2.CheckoutServer;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Confirming a reviewed subscription: the server takes the subscription for the chosen address,
 * the confirmation shows the product, delivery message and address, offers the schedule, and
 * leaving it closes the subscribe flow's screens; a subscription the server refuses says why.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionConfirmationTest {
    private CheckoutServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
        // A single address, whose customer_address_id of 77 is expected later in the subscribe
        // request body.
        server.answer("/address/all", "{\"status\":\"success\",\"type\":\"object\",\"response\":{\"total_count\":1,\"data\":["
                + "{\"customer_address_id\":\"77\",\"firstname\":\"Asha\",\"lastname\":\"Rao\",\"street\":\"12 Hill Road\",\"city\":\"Pune\",\"postcode\":\"411001\",\"telephone\":\"9876543210\"}]}}");
        // subscription_id and bucket_id from this review answer are expected to reappear as sub_id
        // and bucket_id in the subscribe request.
        server.answer("/subscriptions/review_subscription", "{\"status\":\"success\",\"type\":\"object\",\"response\":"
                + "{\"cannot_deliver\":0,\"subscription_id\":\"S-31\",\"bucket_id\":4,\"delivery_message\":\"First delivery by 12 March\"}}");
        server.answer("/subscriptions/subscribe", "{\"status\":\"success\",\"type\":\"object\",\"response\":{}}");
    }

    @After
    public void tearDown() throws Exception {
        // lets the bound buttons' click debouncing enable clicks again before the next test
        shadowOf(android.os.Looper.getMainLooper()).idle();
        server.shutdown();
    }

    /** The address list of a subscription's product, whose address is picked for the review screen. */
    private SubscriptionReviewActivity openReview() throws Exception {
        Intent intent = new Intent(app, AddressListActivity.class);
        // The product is sent with frequency 0, while the subscribe body checked below is expected
        // to carry frequency=1.
        intent.putExtra("product", "{\"id\":\"1001\",\"name\":\"Rose Lip Balm\",\"type\":\"simple\",\"qty\":2,\"frequency\":0,"
                + "\"bucket_data\":{\"discounted_price\":270,\"actual_price\":300,\"max_months\":6,\"max_qty\":3,\"bucket_discount\":10}}");
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        server.await("/address/all", 1);
        // The address row binds only after the /address/all answer reaches the list, so the test
        // polls for the select button before tapping it.
        CheckoutServer.until(() -> CheckoutServer.find(list.findViewById(R.id.r_address_list), R.id.btn_select_address) != null);
        Touch.tap(CheckoutServer.find(list.findViewById(R.id.r_address_list), R.id.btn_select_address));
        server.await("/subscriptions/review_subscription", 1);
        // The review screen is built from the intent the list started, so its extras come from the
        // list rather than from this test.
        SubscriptionReviewActivity review = Robolectric.buildActivity(SubscriptionReviewActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        return review;
    }

    @Test
    public void aConfirmedSubscriptionShowsItsProductDeliveryAndAddress() throws Exception {
        SubscriptionReviewActivity review = openReview();

        Touch.shownText(review.getWindow().getDecorView(), "Mobile number: 9876543210");
        // each screen's title sits in its bar
        assertEquals(review.findViewById(R.id.toolbar), Touch.assertShown(review.findViewById(R.id.txt_toolbar_title)).getParent());
        Touch.tap(review.findViewById(R.id.btn_confirm_subscription));
        server.await("/subscriptions/subscribe", 1);
        String sent = server.to("/subscriptions/subscribe").get(0).getBody().readUtf8();
        // Checks the body for the ids taken from the review answer and the address answer; the
        // whole body is the failure message, so a wrong or missing field shows what was actually
        // sent.
        assertTrue(sent, sent.contains("sub_id=S-31") && sent.contains("bucket_id=4") && sent.contains("address_id=77") && sent.contains("frequency=1"));

        Intent toConfirmation = shadowOf(review).getNextStartedActivity();
        SubscriptionConfirmationActivity confirmation = Robolectric.buildActivity(SubscriptionConfirmationActivity.class, toConfirmation).setup().get();
        String shown = CheckoutServer.texts(confirmation.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("Rose Lip Balm") && shown.contains("First delivery by 12 March") && shown.contains("Asha Rao"));
        assertEquals(confirmation.findViewById(R.id.toolbar), Touch.assertShown(confirmation.findViewById(R.id.txt_toolbar_title)).getParent());

        Touch.tap(confirmation.findViewById(R.id.btn_view_subscription_schedule));
        assertEquals(MySubscriptionsActivity.class.getName(), shadowOf(confirmation).getNextStartedActivity().getComponent().getClassName());
        // Backing out sets result code 4532 on the confirmation. The review is expected to pass
        // that code on unchanged as its own result while finishing, so leaving closes the flow one
        // screen at a time.
        confirmation.onBackPressed();
        assertEquals(4532, shadowOf(confirmation).getResultCode());
        shadowOf(review).receiveResult(toConfirmation, 4532, null);
        assertTrue(review.isFinishing());
        assertEquals(4532, shadowOf(review).getResultCode());
    }

    @Test
    public void aSubscriptionTheServerRefusesSaysWhyAndStaysOnTheReview() throws Exception {
        // Overrides setUp's success answer before the flow starts, so the same address and review
        // answers now end in a refusal.
        server.answer("/subscriptions/subscribe", "{\"status\":\"fail\",\"error\":422,\"message\":\"Subscriptions are not delivered to this pincode\"}");
        SubscriptionReviewActivity review = openReview();

        Touch.tap(review.findViewById(R.id.btn_confirm_subscription));
        server.await("/subscriptions/subscribe", 1);
        // The message appears only after the reply arrives, so the window's texts are polled
        // before the shown check.
        CheckoutServer.until(() -> CheckoutServer.texts(review.getWindow().getDecorView()).contains("Subscriptions are not delivered to this pincode"));
        Touch.shownText(review.getWindow().getDecorView(), "Subscriptions are not delivered to this pincode");
        // No started activity and a review that is not finishing together show that the refusal
        // kept the user on this screen.
        assertNull(shadowOf(review).getNextStartedActivity());
        assertFalse(review.isFinishing());
    }
}
