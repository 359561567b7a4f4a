/*
 * Opens the order tracking screen the way the app does, through NKUtils.openOrderTracking on a
 * bare host activity, and checks what its web view loads. With a signed-in user, the screen loads
 * the order's detail URL and sets a session cookie. Links the page follows are split between the
 * same web view and an ACTION_VIEW intent. With the user cleared, nothing is loaded.
 */
package com.fsn.nykaa.activities;

import static com.fsn.nykaa.activities.AccountFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An order's details and tracking: the page for the order opens in the web view once the user's
 * session is handed to it; without a session the page is not opened.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTrackingTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a plain Activity only to receive the started intent, and asserts that it targets
     * OrderTrackingWebview, so each test starts from the intent the app itself would use.
     */
    private Intent orderIntent(String orderId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NKUtils.openOrderTracking(host, orderId);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderTrackingWebview.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void signedInUserSeesTheOrdersTrackingPage() throws Exception {
        AccountFixture.signIn(app, 3);

        OrderTrackingWebview activity = Robolectric.buildActivity(OrderTrackingWebview.class, orderIntent("7781")).setup().get();

        WebView web = activity.findViewById(R.id.webView1);
        // The URL is loaded only after the session is set, which may finish after setup returns,
        // so the test waits for it.
        waitUntil("the order page", () -> shadowOf(web).getLastLoadedUrl() != null);
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        // The order id 7781 appears both in the path and as the orderId query parameter.
        assertEquals("/sales/order/view/order_id/v2/7781/", loaded.getPath());
        assertEquals("orderDetail", loaded.getQueryParameter("ptype"));
        assertEquals("7781", loaded.getQueryParameter("orderId"));
        // Only presence is checked, so the test does not depend on the build's version.
        assertTrue(loaded.getQueryParameter("app_version") != null);
        String cookies = CookieManager.getInstance().getCookie("www.store.example");
        assertTrue(cookies, cookies.contains("PHPSESSID=tok-5021"));
    }

    @Test
    public void aLinkOnTheOrderPageToTheStoreOpensThereAndToAnotherSiteInTheBrowser() throws Exception {
        AccountFixture.signIn(app, 3);
        OrderTrackingWebview activity = Robolectric.buildActivity(OrderTrackingWebview.class, orderIntent("7781")).setup().get();
        WebView web = activity.findViewById(R.id.webView1);
        waitUntil("the order page", () -> shadowOf(web).getLastLoadedUrl() != null);

        // the links the user follows, as the web view hands them to the screen
        String orders = "https://www.shop.example/sales/order/history/v2";
        // Both calls return true: the screen takes over each link instead of letting the web view
        // follow it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, orders));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.courier.example/track/7781"));
        // The store-site link was loaded in this web view, while the other site went to the
        // external view intent checked below.
        assertEquals(orders, shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.courier.example/track/7781", browser.getDataString());
    }

    @Test
    public void withoutASessionTheOrderPageIsNotOpened() throws Exception {
        User.clearUser(app);
        OrderTrackingWebview activity = Robolectric.buildActivity(OrderTrackingWebview.class, orderIntent("7781")).setup().get();

        // Idling runs any posted work, so a null URL means nothing was loaded at all, not merely
        // that loading has not happened yet.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
    }
}
