/*
 * Starts the video page for video 101 against PdpServer and opens the sheet of the video's
 * products from its product row. It then taps "Preview sizes" and runs the size picker that this
 * starts. After picking size M and adding it to the bag, the picker's result is handed back to the
 * video page, and the test checks that /item/add was sent for option 512. KURTA is a configurable
 * product with sizes S (511) and M (512); it is served both in the video's product list and as the
 * product details. setUp resets the REST client's static instance and signs in customer 5001
 * before any activity is built. Both activity controllers are taken through pause, stop and
 * destroy by the end.
 */
package com.fsn.nykaa.activities.nykaaTV;

import static com.fsn.nykaa.activities.nykaaTV.NykaaTVBrowseTest.await;
import static com.fsn.nykaa.activities.nykaaTV.NykaaTVBrowseTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.activities.PickASizeActivity;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.networksdk.AppApiClient;
import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.pdp.PdpServer;
import com.fsn.nykaa.superstore.R;

import okhttp3.mockwebserver.MockResponse;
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
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;

/** A video's product that comes in sizes: its card in the video's product list opens the size picker, and the picked size goes to the bag. */
@RunWith(RobolectricTestRunner.class)
public class NykaaTVProductSizeTest {
    /**
     * Options are listed in the order S then M, so adapter position 1 in the picker is M, whose id
     * 512 is what the bag request must carry.
     */
    private static final String KURTA = "{\"id\":\"501\",\"object_type\":\"product\",\"name\":\"Cotton Kurta\",\"type\":\"configurable\",\"configurable_type\":\"size\","
            + "\"price\":1200,\"final_price\":999,\"is_saleable\":true,\"option_count\":2,\"options\":["
            + "{\"id\":\"511\",\"name\":\"Cotton Kurta S\",\"option_name\":\"S\",\"price\":1200,\"final_price\":999,\"is_saleable\":true},"
            + "{\"id\":\"512\",\"name\":\"Cotton Kurta M\",\"option_name\":\"M\",\"price\":1200,\"final_price\":999,\"is_saleable\":true}]}";

    private PdpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new PdpServer();
        AppApiClient.pointAt(app, server.server);
        // the app's REST client keeps the first application it is given; each test has its own
        Field client = NykaaRestClient.class.getDeclaredField("instance");
        client.setAccessible(true);
        // Clearing the static instance makes the next use of the client build a new one for this
        // test's application.
        client.set(null, null);
        PdpServer.signIn("5001");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The app's older REST client takes an object answer only when it says it is one. */
    private static MockResponse restAnswer(String response) {
        // Wraps a JSON value so that, for example, restAnswer(KURTA) becomes
        // {"status":"success","type":"object","response":{...the kurta...}}.
        return new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"response\":" + response + "}");
    }

    @Test
    public void aSizePickedForAVideosProductGoesToTheBag() throws Exception {
        // product_ids "501" links the video to the kurta, whose list and details are served by the
        // next two answers.
        server.answer("/api/v2/videos/101", new MockResponse().setBody("{\"message\":\"SUCCESS\",\"data\":{\"video_id\":\"101\","
                + "\"video_title\":\"Kurta styling\",\"product_ids\":\"501\",\"products_category\":\"Ethnic wear\",\"total_comments\":0}}"));
        server.answer("/products/livestream_product", restAnswer("{\"product_list\":[" + KURTA + "]}"));
        server.answer("/products/details", restAnswer(KURTA));
        // The bag answer reports one item, and its request is read back at the end.
        server.answer("/item/add", "{\"itemCount\":1,\"quantity\":1,\"items\":[]}");
        ActivityController<NykaaTVVideoDetailActivity> screen = Robolectric.buildActivity(NykaaTVVideoDetailActivity.class,
                NykaaTVVideoDetailActivity.newIntentWithVideoId(app, "101", NykaaTvAnalytics.Screen.NykaaTV)).setup();
        FragmentActivity video = screen.get();
        RecyclerView videoProducts = video.findViewById(R.id.rv_miniproducts);
        // The product row fills only after the video and product answers are handled, so the test
        // polls for its first child.
        await(() -> videoProducts.getChildCount() > 0);
        // the page scrolls itself to the top 500 ms after it shows the video, and a touch while it scrolls only stops it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Touch.tap(videoProducts.getChildAt(0));
        // The tap opens the sheet through a fragment transaction, which runs only when the main
        // looper is idled; before that, findFragmentByTag would find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) video.getSupportFragmentManager().findFragmentByTag("Detailed Products");
        View sheetView = sheet.getView();
        // the viewer swipes along the video's products to the end of the row
        RecyclerView sheetProducts = sheetView.findViewById(R.id.rv_product_list);
        // Scrolling by the row's own width moves the row along its horizontal axis to its end.
        sheetProducts.scrollBy(sheetProducts.getWidth(), 0);
        Touch.tap(findText(sheetView, "Preview sizes"));
        // peekNextStartedActivityForResult only looks and leaves the record in place, so
        // getNextStartedActivityForResult can still take it on the next line.
        await(() -> shadowOf(video).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(video).getNextStartedActivityForResult();
        assertEquals(PickASizeActivity.class.getName(), pick.intent.getComponent().getClassName());

        ActivityController<PickASizeActivity> pickerScreen = Robolectric.buildActivity(PickASizeActivity.class, pick.intent).setup();
        PickASizeActivity picker = pickerScreen.get();
        RecyclerView sizes = picker.findViewById(R.id.product_shades_list);
        // The sizes list gets its view holders only once the looper has run its layout;
        // findViewHolderForAdapterPosition returns null before then.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is size M, as the option label checked next confirms.
        Touch.tap(sizes.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("M", Touch.assertShown((TextView) picker.findViewById(R.id.txt_option_name)).getText().toString());
        Touch.tap(picker.findViewById(R.id.add_bag_btn_panel).findViewById(R.id.parent_layout));
        assertTrue(picker.isFinishing());
        // RESULT_OK is what the video page receives below and acts on.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The picker is stopped and destroyed first; its result intent stays readable from its
        // shadow afterwards.
        pickerScreen.pause().stop().destroy();
        // Receiving RESULT_OK with the picker's intent is what leads the video page to send the
        // bag request.
        shadowOf(video).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        RecordedRequest add = server.request("/item/add");
        assertNotNull(add);
        // The bag request carries the picked option's id, 512, and not the parent product's 501.
        assertEquals("512", new JSONObject(add.getBody().readUtf8()).getJSONArray("items").getJSONObject(0).getString("productId"));
        screen.pause().stop().destroy();
    }
}
