/*
 * Tests the subscription list and details screens against a MockWebServer that answers in the
 * order responses are enqueued. Each test queues the next answer before the action that sends its
 * request. subscriptions(status) builds the one canned answer used for the list, the pause and the
 * removal; the variants differ only in the status number or a cut-out product. openList loads the
 * list and waits for it, and the details screen is built from the intent the list starts. Requests
 * are then taken from the server to check their path and form body.
 */
package com.fsn.nykaa.activities.Subscription;

import static com.fsn.nykaa.activities.AccountFixture.findText;
import static com.fsn.nykaa.activities.AccountFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fsn.nykaa.Touch;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;


import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.checkout_v2.CheckoutServer;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A signed-in user's subscriptions: the list from the server, one subscription's details, and
 * pausing it.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest {
    /**
     * Builds a list answer holding one subscription, S-88, with two products. status is spliced
     * into the JSON unquoted, and the tests expect 1 to show as ACTIVE and 2 as PAUSED.
     */
    private static String subscriptions(int status) {
        return "{\"status\":\"success\",\"type\":\"object\",\"response\":{\"subscriptions\":[{\"sub_id\":\"S-88\",\"status\":" + status + ",\"month\":3,"
                + "\"sub_total\":900,\"shipping_charge\":0,\"total_amount\":\"850\",\"discount\":\"50\",\"message\":\"Paused by you\","
                + "\"address\":{\"entity_id\":\"A1\",\"firstname\":\"Asha\",\"lastname\":\"Rao\",\"street\":\"12 Lake Road\",\"postcode\":\"400001\",\"city\":\"Mumbai\",\"telephone\":\"9800011122\"},"
                + "\"products\":[{\"id\":\"B1\",\"product_id\":\"P1\",\"name\":\"Rose Face Wash\",\"qty\":\"2\",\"bucket_type\":\"1\",\"price\":\"400\",\"subscription_mrp\":\"450\",\"discount\":\"10\"},"
                + "{\"id\":\"B2\",\"product_id\":\"P2\",\"name\":\"Aloe Gel\",\"qty\":\"1\",\"bucket_type\":\"2\",\"price\":\"100\",\"subscription_mrp\":\"100\",\"discount\":\"0\"}]}]}}";
    }

    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AccountFixture.startServer();
        // Signs in before any screen is built, since building a screen sends its first request
        // during setup.
        AccountFixture.signIn(app, 3);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private MySubscriptionsActivity openList() throws Exception {
        // Queued before setup because building the activity sends the request at once, and
        // MockWebServer serves answers in the order they were enqueued.
        server.enqueue(new MockResponse().setBody(subscriptions(1)));
        MySubscriptionsActivity list = Robolectric.buildActivity(MySubscriptionsActivity.class, new Intent(app, MySubscriptionsActivity.class)).setup().get();
        // takeRequest returns null if nothing arrives within five seconds, so a missing request
        // fails on the next line instead of hanging.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/app-api/index.php/subscriptions/my_subscriptions", request.getRequestUrl().encodedPath());
        View root = list.getWindow().getDecorView();
        // The list renders only after the reply arrives, so its text is polled for rather than
        // read at once.
        waitUntil("the subscription", () -> findText(root, "ACTIVE") != null);
        return list;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listShowsTheSubscriptionsAndOpensTheirDetails() throws Exception {
        MySubscriptionsActivity list = openList();
        View root = list.getWindow().getDecorView();
        Touch.shownText(root, "3 subscription");
        // each screen's title sits in its bar
        assertEquals(list.findViewById(R.id.toolbar), Touch.shownText(root, "My subscriptions").getParent());

        // The view-details row is checked for touch size before the tap that opens the details
        // screen.
        Touch.tap(Touch.assertFingerSized(list.findViewById(R.id.layout_view_details)));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SubscriptionShipmentDetails.class.getName(), next.getComponent().getClassName());

        SubscriptionShipmentDetails details = Robolectric.buildActivity(SubscriptionShipmentDetails.class, next).setup().get();
        View detailsRoot = details.getWindow().getDecorView();
        waitUntil("the products", () -> findText(detailsRoot, "Rose Face Wash") != null);
        Touch.shownText(detailsRoot, "Aloe Gel");
        assertEquals(details.findViewById(R.id.toolbar), Touch.shownText(detailsRoot, "Subscription details").getParent());
        // the price box: each amount beside its label
        Touch.assertOnOneRow(Touch.shownText(detailsRoot, app.getString(R.string.label_subtotal)), details.findViewById(R.id.txt_subtotal));
        Touch.assertOnOneRow(Touch.shownText(detailsRoot, app.getString(R.string.label_grand_total)), details.findViewById(R.id.txt_grand_total));
        assertTrue(findText(detailsRoot, "ACTIVE") != null);
        // each section under its heading: the price box under Payment details, the address under Shipping address
        assertTrue(Touch.shownText(detailsRoot, "Payment details").getBottom() <= details.findViewById(R.id.pricing_details_view).getTop());
        assertTrue(Touch.shownText(detailsRoot, "Shipping address").getBottom() <= details.findViewById(R.id.address_view).getTop());
    }

    @Test
    public void pausingASubscriptionRedrawsItFromTheServersAnswer() throws Exception {
        MySubscriptionsActivity list = openList();
        Touch.tap(list.findViewById(R.id.layout_view_details));
        Intent next = shadowOf(list).getNextStartedActivity();
        SubscriptionShipmentDetails details = Robolectric.buildActivity(SubscriptionShipmentDetails.class, next).setup().get();

        // The status-2 answer is queued before the toggle is tapped, so the reply to change_status
        // redraws the screen as paused.
        server.enqueue(new MockResponse().setBody(subscriptions(2)));
        Touch.tap(details.findViewById(R.id.btn_subscription_toggle).findViewById(R.id.parent_layout));

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/app-api/index.php/subscriptions/change_status", request.getRequestUrl().encodedPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("subscription_id=S-88"));
        // The request carries status=1 while the queued answer carries status 2; the screen is
        // expected to follow the answer, not the request.
        assertTrue(body, body.contains("status=1"));
        View root = details.getWindow().getDecorView();
        waitUntil("the paused state", () -> findText(root, "PAUSED") != null);
        // the status reads on the white box (at least 4.5:1)
        TextView status = Touch.shownText(root, "PAUSED");
        Touch.assertReadableOn(status, Color.WHITE);
    }

    @Test
    public void removingAProductAsksFirstThenSendsItsRemoval() throws Exception {
        MySubscriptionsActivity list = openList();
        Touch.tap(list.findViewById(R.id.layout_view_details));
        SubscriptionShipmentDetails details = Robolectric.buildActivity(SubscriptionShipmentDetails.class, shadowOf(list).getNextStartedActivity()).setup().get();
        View root = details.getWindow().getDecorView();
        waitUntil("the products", () -> findText(root, "Rose Face Wash") != null);

        // the first product's remove button, then the question's REMOVE
        Touch.tap(CheckoutServer.find(details.findViewById(R.id.r_subscribe_product_list), R.id.img_delete));
        // The confirmation is a dialog, so its views are looked up in the latest dialog's window
        // rather than in the activity's.
        View question = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Touch.shownText(question, "REMOVE THIS ITEM");
        // This is the same list answer with the first product's JSON cut out, trailing comma
        // included. It stays valid JSON and holds only the second product.
        server.enqueue(new MockResponse().setBody(subscriptions(1).replace("{\"id\":\"B1\",\"product_id\":\"P1\",\"name\":\"Rose Face Wash\",\"qty\":\"2\",\"bucket_type\":\"1\","
                + "\"price\":\"400\",\"subscription_mrp\":\"450\",\"discount\":\"10\"},", "")));
        // The removal request is expected only after this tap, which is why its answer was queued
        // just before it.
        Touch.tap(findText(question, "REMOVE"));

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/app-api/index.php/subscriptions/remove", request.getRequestUrl().encodedPath());
        String body = request.getBody().readUtf8();
        // bucket_id carries the product row's id, B1, not its product_id, P1.
        assertTrue(body, body.contains("bucket_id=B1") && body.contains("frequency=1"));
        // Polls until the removed product's name is gone, then checks that the other product is
        // still shown.
        waitUntil("the product removed", () -> findText(root, "Rose Face Wash") == null);
        Touch.shownText(root, "Aloe Gel");
    }

    @Test
    public void aListThatFailsToLoadOffersTryAgain() throws Exception {
        // An answer with a fail status, on an otherwise normal HTTP response, is what should bring
        // up the retry button.
        server.enqueue(new MockResponse().setBody("{\"status\":\"fail\",\"error\":500,\"message\":\"Please try later\"}"));
        MySubscriptionsActivity list = Robolectric.buildActivity(MySubscriptionsActivity.class, new Intent(app, MySubscriptionsActivity.class)).setup().get();
        // The failed request is taken here so that the retry's request is the next one read.
        server.takeRequest(5, TimeUnit.SECONDS);
        View root = list.getWindow().getDecorView();
        waitUntil("the retry button", () -> findText(root, "Try again") != null);

        // Queued before the tap, because the retry sends its request straight away.
        server.enqueue(new MockResponse().setBody(subscriptions(1)));
        Touch.tap(Touch.shownText(root, "Try again"));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/app-api/index.php/subscriptions/my_subscriptions", request.getRequestUrl().encodedPath());
        waitUntil("the subscription", () -> findText(root, "ACTIVE") != null);
    }
}
