package com.fsn.nykaa.activities;

import static com.fsn.nykaa.activities.AccountFixture.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fsn.nykaa.Touch;
import android.app.Application;
import android.view.View;

import com.fsn.nykaa.activities.Subscription.SubscriptionConfirmationActivity;
import com.fsn.nykaa.activities.Subscription.SubscriptionReviewActivity;
import com.fsn.nykaa.pdp.PdpServer;
import com.fsn.nykaa.pdp.ProductPageTest;
import com.fsn.nykaa.pdp.views.activities.ProductDetailsActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.RemoteConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Subscribing to a product from its page (opened from a listing row): the page's Subscribe now opens
 * the choice of delivery address (the user's saved addresses from the server), picking one asks the
 * server to review the subscription for that address, and the review's confirm subscribes and shows
 * the confirmation. A product without a subscription offer shows no Subscribe now.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionAddressListTest {
    /** The product page's product, with the subscription offer (bucket data) the page's parser reads. */
    private static final String SUBSCRIBABLE = ProductPageTest.PRODUCT.replace("\"type\":\"simple\",", "\"type\":\"simple\","
            + "\"bucket_data\":{\"discounted_price\":360,\"actual_price\":399,\"max_months\":6,\"max_qty\":3,\"bucket_discount\":10},");
    private PdpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new PdpServer();
        PdpServer.signIn("501");
        // The app's configuration answer turns subscriptions on and gives the section its messages.
        RemoteConfig.apply(app, new JSONObject("{\"subscription_enabled\":\"1\",\"subscribe_messages\":{\"discount_msg\":\"Save 10% more on every delivery\","
                + "\"cod_msg\":\"Cash on delivery is not offered for subscriptions\",\"learn_more\":\"Your product comes every month you pick.\"}}"));
        server.answer("/products/details", SUBSCRIBABLE);
        answer("/address/all", "{\"total_count\":2,\"data\":["
                + "{\"customer_address_id\":\"77\",\"firstname\":\"Asha\",\"lastname\":\"Rao\",\"street\":\"12 Hill Road\",\"city\":\"Pune\",\"postcode\":\"411001\","
                + "\"telephone\":\"9876543210\",\"region\":\"Maharashtra\",\"country_id\":\"IN\",\"is_default\":1},"
                + "{\"customer_address_id\":\"78\",\"firstname\":\"Ravi\",\"lastname\":\"Kumar\",\"street\":\"4 Sea View, Bandra\",\"city\":\"Mumbai\",\"postcode\":\"400050\","
                + "\"telephone\":\"9812345678\",\"region\":\"Maharashtra\",\"country_id\":\"IN\",\"is_default\":0}]}");
        answer("/subscriptions/review_subscription", "{\"cannot_deliver\":0,\"subscription_id\":\"S-31\",\"bucket_id\":4,\"delivery_message\":\"First delivery by 12 March\"}");
        answer("/subscriptions/subscribe", "{}");
    }

    /** The account API's answer: a success of type object (its client reads the response only then). */
    private void answer(String path, String response) {
        server.answer(path, new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"response\":" + response + "}"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** A product without a subscription offer shows no subscription section, though subscriptions are on. */
    @Test
    public void aProductWithoutBucketDataOffersNoSubscription() {
        server.answer("/products/details", ProductPageTest.PRODUCT);
        ProductDetailsActivity page = server.openProduct("101");
        assertTrue(PdpServer.waitFor(() -> PdpServer.texts(page).contains("Rose Lip Balm")));
        assertFalse(PdpServer.texts(page).contains("Subscribe now"));
    }

    @Test
    public void subscribingFromTheProductPageReviewsAndConfirmsForThePickedAddress() throws Exception {
        ProductDetailsActivity page = server.openProduct("101");
        assertTrue(PdpServer.waitFor(() -> findText(page.getWindow().getDecorView(), "Subscribe now") != null));
        View subscribe = findText(page.getWindow().getDecorView(), "Subscribe now");
        while (!subscribe.hasOnClickListeners()) subscribe = (View) subscribe.getParent();
        // the subscription section takes its own room among the page's sections, the button the width of its label
        View section = subscribe;
        while (section.getParent() != page.findViewById(R.id.sectionsContainer)) section = (View) section.getParent();
        assertTrue("Subscribe now is on the page", section.getHeight() > 0 && subscribe.getWidth() > 0);
        Touch.assertFingerSized(subscribe);
        // two units, every two months: the section's plus buttons
        Touch.tap(page.findViewById(R.id.image_view_plus_quantity));
        Touch.tap(page.findViewById(R.id.image_view_plus_interval));
        assertEquals("2", ((android.widget.TextView) page.findViewById(R.id.text_view_value_quantity)).getText().toString());
        Touch.tap(subscribe);

        AddressListActivity list = server.follow(page, AddressListActivity.class);
        RecordedRequest addresses = server.request("/address/all");
        assertNotNull(addresses);
        assertTrue(addresses.getBody().readUtf8().contains("customer_id=501"));
        View root = list.getWindow().getDecorView();
        assertTrue(PdpServer.waitFor(() -> findText(root, "Asha Rao") != null));
        List<String> texts = PdpServer.textsOf(root);
        assertTrue(texts.toString(), !texts.contains("Ravi Kumar") && texts.contains("Edit") && texts.contains("Deliver here"));
        View showMore = findText(root, "Show more addresses");
        assertTrue("show more is on screen", showMore != null && showMore.getHeight() > 0);
        Touch.tap(showMore);
        assertTrue(PdpServer.waitFor(() -> findText(root, "Ravi Kumar") != null));

        View secondRow = (View) findText(root, "Ravi Kumar").getParent();
        while (((View) secondRow.getParent()).getId() != R.id.r_address_list) secondRow = (View) secondRow.getParent();
        Touch.tap(findText(secondRow, "Deliver here"));
        RecordedRequest review = server.request("/subscriptions/review_subscription");
        assertNotNull(review);
        String reviewed = review.getBody().readUtf8();
        assertTrue(reviewed, reviewed.contains("address_id=78") && reviewed.contains("product_id=101") && reviewed.contains("qty=2"));

        SubscriptionReviewActivity reviewScreen = server.follow(list, SubscriptionReviewActivity.class);
        String reviewShown = PdpServer.texts(reviewScreen).toString();
        assertTrue(reviewShown, reviewShown.contains("Rose Lip Balm") && reviewShown.contains("Ships every 2 months")
                && reviewShown.contains("First delivery by 12 March") && reviewShown.contains("Ravi Kumar"));
        View confirm = findText(reviewScreen.getWindow().getDecorView(), "Confirm subscription");
        // below the address it confirms, not over the review
        assertTrue(confirm.getTop() >= reviewScreen.findViewById(R.id.address_view).getBottom());
        Touch.tap(confirm);
        RecordedRequest subscribed = server.request("/subscriptions/subscribe");
        assertNotNull(subscribed);
        String sent = subscribed.getBody().readUtf8();
        assertTrue(sent, sent.contains("sub_id=S-31") && sent.contains("bucket_id=4") && sent.contains("address_id=78"));
        String confirmed = PdpServer.texts(server.follow(reviewScreen, SubscriptionConfirmationActivity.class)).toString();
        assertTrue(confirmed, confirmed.contains("Your subscription is confirmed") && confirmed.contains("Rose Lip Balm") && confirmed.contains("Ravi Kumar"));
    }
}
