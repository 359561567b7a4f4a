/*
 * Checks the coupons screen as the account screen opens it, with the "is_from_my_accounts" extra
 * set. The list is fetched by POST, the code entry row is hidden, applicable and non-applicable
 * coupons share one list, and the first row's Copy button puts its code on the clipboard. setUp
 * builds a fresh CheckoutServer over the Robolectric application for each test, and tearDown shuts
 * it down. The test follows a fixed order: register the answer for a path, open the screen, then
 * wait for the request before reading any view.
 */
package com.fsn.nykaa.checkout_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fsn.nykaa.Touch;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.checkout_v2.views.activities.CouponsActivity;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The account's coupons, as the account screen's coupons option opens them: the server's coupons
 * listed to copy, without the code entry of the cart's coupon screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCouponsTest {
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

    @Test
    public void accountCouponsListTheServersCouponsAndCopyACode() throws Exception {
        // The answer has to be registered before the activity opens, because the screen asks for
        // the list while it starts. One applicable and one non-applicable coupon should give two
        // rows.
        server.answer("/coupon/list", "{\"status\":\"success\",\"response\":{"
                + "\"applicableCoupons\":[{\"couponCode\":\"WELCOME10\",\"description\":\"10% off your first order\",\"usesPerCustomer\":0}],"
                + "\"nonApplicableCoupons\":[{\"couponCode\":\"BULK500\",\"description\":\"Add 2000 more\",\"usesPerCustomer\":0}]}}");

        CouponsActivity activity = server.open(CouponsActivity.class,
                new Intent(app, CouponsActivity.class).putExtra("is_from_my_accounts", true)).get();
        // Waits for one request on the list path before reading the rows, so they come from the
        // answer above.
        server.await("/coupon/list", 1);

        assertEquals("POST", server.to("/cartapi/v1/coupon/list").get(0).getMethod());
        assertEquals(View.GONE, activity.findViewById(R.id.llEnterCoupon).getVisibility());
        RecyclerView coupons = activity.findViewById(R.id.coupons_rv);
        Touch.shownText(coupons, "WELCOME10");
        // Two items means the non-applicable BULK500 is listed alongside WELCOME10 in the account
        // view, not filtered out.
        assertEquals(2, coupons.getAdapter().getItemCount());
        Touch.shownText(coupons.getChildAt(0), "10% off your first order");

        // Copy is a button a finger can take (48 dp), not a line of text
        Touch.tap(Touch.assertFingerSized(CheckoutServer.find(coupons.getChildAt(0), R.id.apply_tv)));

        // The copied code is read back from the system clipboard service. After the tap, the
        // button must still read Copy.
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("WELCOME10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copy), Touch.assertShown((android.widget.TextView) CheckoutServer.find(coupons.getChildAt(0), R.id.apply_tv)).getText().toString());
    }
}
