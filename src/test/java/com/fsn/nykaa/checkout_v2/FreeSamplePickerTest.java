package com.fsn.nykaa.checkout_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.checkout_v2.views.activities.MultipleFreeSamplePickerActivity;
import com.fsn.nykaa.checkout_v2.views.activities.V2CartActivity;
import com.fsn.nykaa.superstore.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Picking the cart's free samples: the cart's free-sample strip opens the picker, which lists the
 * offer's products from the server; adding one sends it to the bag and, once every eligible sample
 * is claimed, offers Done.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeSamplePickerTest {
    private static final String SAMPLES = "{\"status\":\"success\",\"response\":{\"eligible_free_samples_count\":1,\"claimed_free_samples_count\":%d,"
            + "\"free_samples\":[{\"free_sample_message\":\"Pick 1 free sample\",\"offer_text\":\"On orders above 499\","
            + "\"eligible_free_samples_count\":1,\"claimed_free_samples_count\":%d,"
            + "\"products\":[{\"product_id\":\"2001\",\"rule_id\":55,\"name\":\"Mini Serum\",\"pack_size\":\"5 ml\",\"status\":\"%s\"}]}]}}";
    private CheckoutServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
        server.answer("cart/refresh", CartScreenTest.CART.replace("\"itemCount\":1,",
                "\"itemCount\":1,\"freeSampleData\":{\"eligibleCount\":1,\"claimedCount\":0,\"title\":\"Free samples for you\"},"));
        server.answer("cartapi/v1/sample/list", String.format(SAMPLES, 0, 0, "AddToBag"));
        server.answer("cartapi/v1/sample/add", String.format(SAMPLES, 1, 1, "Remove"));
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
    }

    @Test
    public void aSampleChosenFromTheCartsStripIsAddedToTheBag() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("openFromWhere", "CartIcon");
        NKUtils.setCartActivityClass(app, intent);
        // Opened through the server, whose shutdown closes them: a cart left open keeps its coupon
        // widget collecting the app's shared coupon state in later tests, and its refetch on their
        // applied coupon can replace that state before their coupons screen has seen it.
        V2CartActivity cart = server.open(V2CartActivity.class, intent).get();
        server.await("cart/refresh", 1);
        Touch.tap(cart.findViewById(R.id.cvFreeSampleData));

        MultipleFreeSamplePickerActivity picker = server.open(MultipleFreeSamplePickerActivity.class,
                shadowOf(cart).getNextStartedActivity()).get();
        server.await("cartapi/v1/sample/list", 1);
        CheckoutServer.until(() -> CheckoutServer.texts(picker.getWindow().getDecorView()).toString().contains("Mini Serum"));
        View root = picker.getWindow().getDecorView();
        String shown = CheckoutServer.texts(root).toString();
        assertTrue(shown, shown.contains("Pick 1 free sample") && shown.contains("Mini Serum") && shown.contains("5 ml"));
        assertEquals(View.GONE, picker.findViewById(R.id.tvDone).getVisibility());

        Touch.tap(Touch.assertFingerSized(CheckoutServer.find(root, R.id.tvAddRemove)));
        server.await("cartapi/v1/sample/add", 1);
        CheckoutServer.until(() -> picker.getString(R.string.remove_free_sample).contentEquals(((android.widget.TextView) CheckoutServer.find(root, R.id.tvAddRemove)).getText()));
        JSONObject item = new JSONObject(server.to("cartapi/v1/sample/add").get(0).getBody().readUtf8()).getJSONArray("items").getJSONObject(0);
        assertEquals("2001", item.getString("productId"));
        assertEquals(55, item.getInt("sourceRuleId"));
        assertEquals(picker.getString(R.string.remove_free_sample), ((android.widget.TextView) CheckoutServer.find(root, R.id.tvAddRemove)).getText().toString());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tvDone).getVisibility());
        // with Done shown the list stays right under the heading, no blank above it
        int[] heading = new int[2];
        int[] list = new int[2];
        picker.findViewById(R.id.toolbar).getLocationInWindow(heading);
        Touch.assertShown(picker.findViewById(R.id.rvMultipleFreeSamples)).getLocationInWindow(list);
        assertEquals(heading[1] + picker.findViewById(R.id.toolbar).getHeight(), list[1]);
        Touch.tap(Touch.assertFingerSized(picker.findViewById(R.id.tvDone)));
        assertTrue(picker.isFinishing());
    }
}
