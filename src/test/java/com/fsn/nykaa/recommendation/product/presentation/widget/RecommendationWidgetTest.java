/*
 * Opens the cart screen against a mock web server and waits for the recommendations widget to show
 * the server's products. The dispatcher answers the cart refresh with an empty cart and the reco
 * widget path with three products, recording each reco request, and gives every other path a 404.
 * The API client, remote config and signed-in user are set up before the cart activity is built.
 * The test then polls the visible view tree, advancing the main looper and sleeping in turns,
 * until the first product name appears, and checks the shown text, the adapter count and the page
 * requested.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.Touch;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.networksdk.AppApiClient;
import com.fsn.nykaa.superstore.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The product recommendations widget, as the empty cart shows it: the products the server
 * recommends for the shopper.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendationWidgetTest {

    /**
     * Zero items and an empty list, so the cart has nothing to show above the widget.
     */
    private static final String EMPTY_CART = "{\"status\":\"success\",\"response\":{\"itemCount\":0,\"items\":[]}}";
    /**
     * Three products; the first is discounted from 500 to 400 and is expected on screen as the
     * rupee price 400.00, while the count of three is checked against the adapter.
     */
    private static final String RECOMMENDED = "{\"status\":\"success\",\"response\":{\"products\":["
            + "{\"id\":\"701\",\"name\":\"Rose Face Wash\",\"price\":500,\"final_price\":400,\"discount\":20,\"is_saleable\":true},"
            + "{\"id\":\"702\",\"name\":\"Aloe Gel\",\"price\":300,\"final_price\":300,\"is_saleable\":true},"
            + "{\"id\":\"703\",\"name\":\"Kohl Pencil\",\"price\":200,\"final_price\":180,\"is_saleable\":true}]}}";

    private MockWebServer server;
    private Application app;
    /** The cart screen the test opens; closed after it, as it collects the app's shared coupon state. */
    private ActivityController<? extends Activity> cart;
    /**
     * Filled on the server's dispatcher thread and read on the test thread, so both sides lock on
     * the list itself.
     */
    private final List<RecordedRequest> recoRequests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/cart/refresh")) {
                    return new MockResponse().setBody(EMPTY_CART);
                }
                // getPath includes the query string, so startsWith still matches when page_no and
                // other parameters follow.
                if (request.getPath().startsWith("/products/reco/widget")) {
                    synchronized (recoRequests) {
                        recoRequests.add(request);
                    }
                    return new MockResponse().setBody(RECOMMENDED);
                }
                // Any other path gets a 404 with an empty JSON object, so the test's result rests
                // only on the two routes above.
                return new MockResponse().setResponseCode(404).setBody("{}");
            }
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        // The client must point at the mock server before any screen is built; the remote config
        // manager is constructed and dropped, so only what its constructor does is used.
        AppApiClient.pointAt(app, server);
        new RemoteConfigManager(app);
        User.setUpInstance(app, new JSONObject()
                .put("customer_id", "501").put("firstname", "Asha").put("mobile_number", "9000000001")
                .put("authentication_token", "tok-501").put("nykaad_registration_status", 3));
    }

    @After
    public void tearDown() throws Exception {
        // cart is null when a test fails before building it, so only a built screen is closed.
        if (cart != null) cart.close();
        server.shutdown();
    }

    @Test
    public void recommendationsWidgetShowsTheProductsTheServerRecommends() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("openFromWhere", "CartIcon");
        // setCartActivityClass fills the intent's component, which classOf reads to pick the
        // screen class to build.
        NKUtils.setCartActivityClass(app, intent);
        cart = Robolectric.buildActivity(classOf(intent), intent).setup();
        List<String> shown = new ArrayList<>();
        // At most 100 rounds of 100 ms of looper time plus 100 ms of real sleep, about 10 seconds
        // of real time; the sleep lets the network reply arrive on its background thread while the
        // idle runs the callbacks it posts to the main thread.
        for (int i = 0; i < 100 && !shown.contains("Rose Face Wash"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            shown = visibleText(cart.get().getWindow().getDecorView());
        }

        // The collected text goes into the message, so a failure shows what was on screen instead.
        assertTrue(shown.toString(), shown.contains("Rose Face Wash"));
        Touch.shownText(cart.get().getWindow().getDecorView(), "Rose Face Wash");
        Touch.shownText(cart.get().getWindow().getDecorView(), "\u20B9400.00");
        RecyclerView list = cart.get().findViewById(R.id.rvRecommendations);
        // The adapter must hold all three products even if not all of them are on screen.
        assertEquals(3, list.getAdapter().getItemCount());
        Uri asked;
        synchronized (recoRequests) {
            asked = Uri.parse(recoRequests.get(0).getPath());
        }
        // The first reco request must ask for page 1, read from the query of the recorded path.
        assertEquals("1", asked.getQueryParameter("page_no"));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static List<String> visibleText(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so the walk stops there; a visible
        // group's children are still checked one by one.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty text views are skipped so the list holds only text a user could read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
