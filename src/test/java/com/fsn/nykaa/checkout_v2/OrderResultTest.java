package com.fsn.nykaa.checkout_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.Touch;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.checkout_v2.views.activities.PaymentFailureActivity;
import com.fsn.nykaa.checkout_v2.views.activities.V2OrderSummaryActivity;
import com.fsn.nykaa.loyalty.presentation.LoyaltyViewModel;
import com.fsn.nykaa.loyalty.presentation.ui.adapters.BrandImageAdapter;
import com.fsn.nykaa.networksdk.AppApiClient;
import com.fsn.nykaa.superstore.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;


/**
 * After payment: the confirmation screen for a placed order, the pending state, and the failure
 * screen when the server reports the payment failed (the order stays unpaid), each opened with the
 * extras the payment screen hands on.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderResultTest {
    private CheckoutServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The extras BasePaymentActivity puts on the summary and failure screens. */
    private Intent orderIntent(Class<?> screen, String state) {
        Intent intent = new Intent(app, screen);
        intent.putExtra("orderIdKey", "ORD-9001");
        intent.putExtra("orderStateKey", state);
        intent.putExtra("orderGrandTotalKey", 598.0);
        intent.putExtra("orderAwaitingMsgKey", "Awaiting payment of <grandTotal>");
        intent.putExtra("isCodAvailableKey", true);
        return intent;
    }

    @Test
    public void aPlacedOrderIsConfirmedWithItsIdAndItsDetailIsFetched() throws Exception {
        V2OrderSummaryActivity activity = Robolectric.buildActivity(V2OrderSummaryActivity.class,
                orderIntent(V2OrderSummaryActivity.class, "processing")).setup().get();
        server.await("/omsApis/v1/order/ORD-9001", 1);

        View root = activity.getWindow().getDecorView();
        Touch.shownText(root, activity.getString(R.string.label_order_confirmed));
        Touch.shownText(root, activity.getString(R.string.order_id_msg, "ORD-9001"));
        assertEquals("GET", server.to("/omsApis/v1/order/ORD-9001").get(0).getMethod());
    }

    @Test
    public void theConfirmationShowsTheOrdersAddressWhenAnItemNamesOnlyItsUpperCategories() throws Exception {
        // the bag the order was placed from, as the cart saved it on proceeding
        NKUtils.getApiConfigPrefs(app).edit().putString("CartProceedData", "{\"itemCount\":1,\"itemsGrouped\":[]}").commit();
        server.answer("/omsApis/v1/order/ORD-9001", "{\"status\":\"success\",\"response\":{\"orderId\":\"ORD-9001\",\"paymentMethod\":\"upi\",\"grandTotal\":598,\"subTotal\":598,\"totalMrp\":700,"
                + "\"address\":{\"customer_address_id\":\"77\",\"firstname\":\"Asha\",\"lastname\":\"Rao\",\"street\":\"12 Hill Road\",\"city\":\"Pune\",\"region\":\"Maharashtra\","
                + "\"country_id\":\"IN\",\"postcode\":\"411001\",\"telephone\":\"9876543210\"},"
                + "\"items\":[{\"productId\":\"1001\",\"itemName\":\"Rose Lip Balm\",\"itemSku\":\"RLB-1\",\"itemQuantity\":2,\"unitPrice\":299,\"itemMrp\":350,\"discount\":51,"
                + "\"brandIds\":\"7\",\"brandNames\":[\"Lumi\"],\"type\":\"simple\",\"primaryCategories\":{\"l1\":{\"name\":\"Lips\"},\"l2\":{\"name\":\"Lip Care\"}}}]}}");
        V2OrderSummaryActivity activity = Robolectric.buildActivity(V2OrderSummaryActivity.class,
                orderIntent(V2OrderSummaryActivity.class, "processing")).setup().get();
        server.await("/omsApis/v1/order/ORD-9001", 1);

        View root = activity.getWindow().getDecorView();
        CheckoutServer.until(() -> CheckoutServer.texts(root).toString().contains("12 Hill Road"));
        assertTrue(CheckoutServer.texts(root).toString(), CheckoutServer.texts(root).toString().contains("12 Hill Road"));
        Touch.shownText(root, "9876543210");
    }

    @Test
    public void aPlacedOrderIsConfirmedWhenItsBagItemCameWithoutASubNavigation() throws Exception {
        // the bag the order was placed from, as the cart saved it on proceeding: its item's tracking names a page but no sub-navigation
        NKUtils.getApiConfigPrefs(app).edit().putString("CartProceedData", "{\"itemCount\":1,\"itemsGrouped\":[],"
                + "\"itemList\":[{\"productId\":\"1001\",\"name\":\"Rose Lip Balm\",\"qty\":2,\"trackingParams\":{\"site_navigation\":\"home\"}}]}").commit();
        server.answer("/omsApis/v1/order/ORD-9001", "{\"status\":\"success\",\"response\":{\"orderId\":\"ORD-9001\",\"paymentMethod\":\"upi\",\"grandTotal\":598,\"subTotal\":598,\"totalMrp\":700,"
                + "\"items\":[{\"productId\":\"1001\",\"itemName\":\"Rose Lip Balm\",\"itemSku\":\"RLB-1\",\"itemQuantity\":2,\"unitPrice\":299,\"itemMrp\":350,\"discount\":51,\"brandIds\":\"7,8\",\"brandNames\":[\"Lumi\"],\"type\":\"simple\"}]}}");
        V2OrderSummaryActivity activity = server.open(V2OrderSummaryActivity.class, orderIntent(V2OrderSummaryActivity.class, "processing")).get();
        server.await("/omsApis/v1/order/ORD-9001", 1);

        View root = activity.getWindow().getDecorView();
        Touch.shownText(root, activity.getString(R.string.label_order_confirmed));
        Touch.shownText(root, "Rose Lip Balm");
    }

    @Test
    public void aPendingOrderShowsTheAwaitingAmountAndFetchesNoDetail() throws Exception {
        V2OrderSummaryActivity activity = Robolectric.buildActivity(V2OrderSummaryActivity.class,
                orderIntent(V2OrderSummaryActivity.class, "pending")).setup().get();
        CheckoutServer.settle(500);

        View root = activity.getWindow().getDecorView();
        Touch.shownText(root, activity.getString(R.string.label_order_pending));
        Touch.shownText(root, "Awaiting payment of " + TextStyleUtils.formatRupees(598.0));
        assertTrue(server.to("/omsApis/v1/order/ORD-9001").isEmpty());
    }

    @Test
    public void aFailedPaymentOffersRetryAndCashOnDelivery() throws Exception {
        server.answer("/checkout/payment/response/v2",
                "{\"status\":\"success\",\"response\":{\"orderId\":\"ORD-9001\",\"status\":\"failed\",\"amount\":598}}");
        PaymentFailureActivity activity = Robolectric.buildActivity(PaymentFailureActivity.class,
                orderIntent(PaymentFailureActivity.class, "pending_payment")).setup().get();
        server.await("/checkout/payment/response/v2", 1);

        assertTrue(server.to("/checkout/payment/response/v2").get(0).getBody().readUtf8().contains("\"orderId\":\"ORD-9001\""));
        View root = activity.getWindow().getDecorView();
        Touch.shownText(root, activity.getString(R.string.payment_failed));
        Touch.shownText(root, activity.getString(R.string.order_id_label, "ORD-9001"));
        // each is a button a finger can take (the payment test taps Retry Payment)
        for (String action : new String[]{"Retry Payment", "Pay Cash On Delivery"}) Touch.assertFingerSized(Touch.shownText(root, action));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theConfirmationsRewardRailShowsTheOrdersBrandOffersAndATappedOfferShowsItsBrands() throws Exception {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance(FirebaseApp.getInstance());
        config.setDefaultsAsync(Collections.singletonMap("ss_loyalty_widget_on_order_confirmation_page", "{\"enabled\":true}"));
        AppApiClient.pointAt(app, server.server);
        // the bag the order was placed from, as the cart saved it on proceeding
        NKUtils.getApiConfigPrefs(app).edit().putString("CartProceedData", "{\"itemCount\":1,\"itemsGrouped\":[]}").commit();
        server.answer("/omsApis/v1/order/ORD-9001", "{\"status\":\"success\",\"response\":{\"orderId\":\"ORD-9001\",\"paymentMethod\":\"upi\",\"grandTotal\":598,\"subTotal\":598,\"totalMrp\":700,"
                + "\"items\":[{\"productId\":\"1001\",\"itemName\":\"Rose Lip Balm\",\"itemSku\":\"RLB-1\",\"itemQuantity\":2,\"unitPrice\":299,\"itemMrp\":350,\"discount\":51,\"brandIds\":\"7,8\",\"brandNames\":[\"Lumi\"],\"type\":\"simple\"}]}}");
        String offer = "{\"offerId\":%d,\"offerName\":\"%s\",\"offerLevel\":\"%s\",\"potentialSupercashEarning\":100.0,\"potentialProgress\":200,\"offerTitle\":\"Earn 100\","
                + "\"nextOfferMessage\":\"Spend 800 more\",\"parentVendorImageUrl\":\"http://127.0.0.1:1/house.png\",\"brandData\":[%s],\"tiers\":[{\"reward\":100,\"rewardType\":\"FLAT\",\"target\":1000}]}";
        String brand = "{\"brandId\":%d,\"brandName\":\"Brand %1$d\",\"imgUrl\":\"http://127.0.0.1:1/%1$d.png\"}";
        server.answer("get-user-loyalty", "{\"status\":\"success\",\"response\":{\"totalPotentialEarning\":200,\"activeOffers\":["
                + String.format(offer, 12, "Lip Fest", "SINGLE_BRAND", String.format(brand, 8)) + ","
                + String.format(offer, 13, "Duo", "MULTI_BRAND", String.format(brand, 7) + "," + String.format(brand, 9)) + "]}}");
        V2OrderSummaryActivity activity = server.open(V2OrderSummaryActivity.class, orderIntent(V2OrderSummaryActivity.class, "processing")).get();
        try {
            server.await("get-user-loyalty", 1);
            RecyclerView rail = activity.findViewById(R.id.rv_brands);
            for (int i = 0; i < 30 && rail.getChildCount() < 2; i++) CheckoutServer.settle(100);

            // the two-brand offer shows its house's logo and its brand count until it is tapped
            Touch.shownText(rail.getChildAt(1), "+2 more");
            Touch.tap(rail.getChildAt(1));
            CheckoutServer.settle(600);
            RecyclerView strip = Touch.assertShown((RecyclerView) rail.getChildAt(1).findViewById(R.id.rv_multi_brand_images));
            assertEquals(2, strip.getChildCount());
            Touch.assertShown(strip.getChildAt(1));
        } finally {
            config.setDefaultsAsync(Collections.singletonMap("ss_loyalty_widget_on_order_confirmation_page", "{}"));
            // the loyalty state and the rail's selection are the process's: later tests start from idle and the first tile
            new ViewModelProvider(activity).get(LoyaltyViewModel.class).resetState();
            CheckoutServer.settle(100);
            BrandImageAdapter.Companion.setSelectedPosition(0);
        }
    }

    @Test
    public void theConfirmationsRewardRailStillShowsOnlyTheOrdersBrandOffersWhenThePhoneIsTurned() throws Exception {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance(FirebaseApp.getInstance());
        config.setDefaultsAsync(Collections.singletonMap("ss_loyalty_widget_on_order_confirmation_page", "{\"enabled\":true}"));
        AppApiClient.pointAt(app, server.server);
        NKUtils.getApiConfigPrefs(app).edit().putString("CartProceedData", "{\"itemCount\":1,\"itemsGrouped\":[]}").commit();
        String order = "{\"status\":\"success\",\"response\":{\"orderId\":\"ORD-9001\",\"paymentMethod\":\"upi\",\"grandTotal\":598,\"subTotal\":598,\"totalMrp\":700,"
                + "\"items\":[{\"productId\":\"1001\",\"itemName\":\"Rose Lip Balm\",\"itemSku\":\"RLB-1\",\"itemQuantity\":2,\"unitPrice\":299,\"itemMrp\":350,\"discount\":51,\"brandIds\":\"7\",\"brandNames\":[\"Lumi\"],\"type\":\"simple\"}]}}";
        server.answer("/omsApis/v1/order/ORD-9001", order);
        String offer = "{\"offerId\":%d,\"offerName\":\"%s\",\"offerLevel\":\"SINGLE_BRAND\",\"potentialSupercashEarning\":100.0,\"potentialProgress\":200,\"offerTitle\":\"Earn 100\","
                + "\"nextOfferMessage\":\"Spend 800 more\",\"brandData\":[{\"brandId\":%d,\"brandName\":\"Brand %3$d\",\"imgUrl\":\"http://127.0.0.1:1/%3$d.png\"}],\"tiers\":[{\"reward\":100,\"rewardType\":\"FLAT\",\"target\":1000}]}";
        // the user's offers: one for the ordered item's brand 7, one for a brand the order does not hold
        server.answer("get-user-loyalty", "{\"status\":\"success\",\"response\":{\"totalPotentialEarning\":200,\"activeOffers\":["
                + String.format(offer, 12, "Lip Fest", 7) + "," + String.format(offer, 14, "Hair Fest", 50) + "]}}");
        org.robolectric.android.controller.ActivityController<V2OrderSummaryActivity> screen =
                server.open(V2OrderSummaryActivity.class, orderIntent(V2OrderSummaryActivity.class, "processing"));
        try {
            server.await("get-user-loyalty", 1);
            RecyclerView rail = screen.get().findViewById(R.id.rv_brands);
            CheckoutServer.until(() -> rail.getAdapter() != null && rail.getAdapter().getItemCount() > 0);
            assertEquals(1, rail.getAdapter().getItemCount());

            // the phone is turned; the order's detail is slow to come again, and the rail the system restored asks for the offers
            server.answer("/omsApis/v1/order/ORD-9001", new okhttp3.mockwebserver.MockResponse().setBody(order).setBodyDelay(5, java.util.concurrent.TimeUnit.SECONDS));
            screen.recreate();
            server.await("get-user-loyalty", 2);
            RecyclerView restored = screen.get().findViewById(R.id.rv_brands);
            CheckoutServer.until(() -> restored.getAdapter() != null && restored.getAdapter().getItemCount() > 0);
            CheckoutServer.settle(300);
            // still only the ordered brand's offer, not every offer the user has
            assertEquals(1, restored.getAdapter().getItemCount());
        } finally {
            config.setDefaultsAsync(Collections.singletonMap("ss_loyalty_widget_on_order_confirmation_page", "{}"));
            new ViewModelProvider(screen.get()).get(LoyaltyViewModel.class).resetState();
            CheckoutServer.settle(100);
            BrandImageAdapter.Companion.setSelectedPosition(0);
        }
    }
}
