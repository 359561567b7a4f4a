/*
 * Checks the signed-in account screen against one local server whose dispatcher answers each
 * request by its path. The dispatcher records every path it sees and every consent request it
 * receives, and its user_details reply carries whatever registrationStatus the test has set. Tests
 * reach the account screen either through the home tabs' account button or by starting it
 * directly. They then wait for text to show, and inspect the screen started by tapping an option,
 * or the requests the server received. Any path the dispatcher does not know gets a 404, so a test
 * sees only the endpoints it relies on.
 */
package com.fsn.nykaa.activities;

import static com.fsn.nykaa.activities.AccountFixture.findText;
import static com.fsn.nykaa.activities.AccountFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fsn.nykaa.Touch;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import androidx.appcompat.widget.SwitchCompat;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.checkout_v2.views.activities.V2ShippingAddressActivity;
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;
import com.fsn.payments.PaymentSdk;
import com.fsn.payments.infrastructure.util.storage.NetworkParametersPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The account screen of a signed-in user: the profile the server returns, the account options,
 * and the orders option opening the order history.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountScreenTest {
    private MockWebServer server;
    private Application app;
    /**
     * Every encoded path the dispatcher has been asked for, so a test can check which endpoints
     * the screen reached.
     */
    private final Set<String> paths = new HashSet<>();
    /**
     * Read on the server's thread each time user_details is answered, so the write a test makes
     * before opening the screen has to be visible there. It defaults to 3.
     */
    private volatile int registrationStatus = 3;
    /**
     * Consent requests in the order they arrive. The list is filled on the server's thread and
     * read on the test thread.
     */
    private final List<RecordedRequest> consentRequests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AccountFixture.startServer();
        // A dispatcher replaces the response queue: each request is answered from its path,
        // whatever the order of calls.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // encodedPath excludes the query string, so query parameters never affect the
                // match.
                String path = request.getRequestUrl().encodedPath();
                paths.add(path);
                if (path.endsWith("/bulkuser/nykaadData")) {
                    return new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"response\":{\"businessInfo\":{\"businessName\":\"Rao Beauty Mart\"}}}");
                }
                // Returns a different phone number from the one stored at sign-in, so seeing
                // 9800099999 on screen proves the refreshed profile was applied.
                if (path.endsWith("/user/user_details")) {
                    return new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"response\":{\"customer_id\":\"5021\",\"firstname\":\"Asha\","
                            + "\"lastname\":\"Verma\",\"email\":\"asha.verma@mail.test\",\"mobile_number\":\"9800099999\",\"nykaad_registration_status\":" + registrationStatus + "}}");
                }
                // An exact match, since the payments library's base URL is pointed at the server
                // root.
                if (path.equals("/payment/credit/data")) {
                    return new MockResponse().setBody("{\"creditEnabled\":true,\"cacheTimeout\":300,\"loanInfoList\":[{\"availableCreditLimit\":40000,"
                            + "\"totalCreditLimit\":50000,\"creditOnboardingStatus\":\"APPROVED\"}]}");
                }
                // get-consent answers true and update-consent answers false, because the endsWith
                // result is written straight into the JSON.
                if (path.endsWith("/user/get-consent") || path.endsWith("/user/update-consent")) {
                    consentRequests.add(request);
                    return new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"customer_id\":5021,\"consent_for_impersonation\":"
                            + path.endsWith("/get-consent") + ",\"consent_timestamp\":\"2026-01-05 10:00:00\"}}");
                }
                // One saved address, marked as the default.
                if (path.endsWith("/address/all")) {
                    return new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"response\":{\"data\":[{\"customer_address_id\":\"77\","
                            + "\"firstname\":\"Asha\",\"lastname\":\"Rao\",\"street\":\"12 Hill Road\",\"city\":\"Pune\",\"region\":\"Maharashtra\","
                            + "\"country_id\":\"IN\",\"postcode\":\"411001\",\"telephone\":\"9876543210\",\"region_id\":0,\"is_set_default\":1}]}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    /**
     * An approved business's account also shows its credit line: the payments library is set up as
     * the home screen does, its base-URL setting pointed at the local server.
     */
    private void signInApprovedBusiness() throws Exception {
        AccountFixture.signIn(app, 3);
        // initialize must come before getInstance. The base URL is set after configure, so the
        // credit call reaches this server.
        PaymentSdk.initialize();
        PaymentSdk.getInstance().configure(app, NKUtils.buildPaymentConfig(app, User.getInstance(app)));
        new NetworkParametersPreferences(app).setBaseUrl(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void signedInUserSeesTheBusinessProfileFromTheServerAndTheAccountOptions() throws Exception {
        // Status 3 is the approved registration; openOption and the consent test sign in the same
        // way through signInApprovedBusiness.
        AccountFixture.signIn(app, 3);

        // the account screen as a signed-in user reaches it in a fresh process: the home tabs' account
        // button (the home tabs start the payments library, which loads the approved business's credit)
        HomeTabsActivity home = Robolectric.buildActivity(HomeTabsActivity.class, NKUtils.getHomeTabsIntent(app)).setup().get();
        Touch.tap(home.findViewById(R.id.cl_action_bar_my_account_button));
        // getNextStartedActivity only records the intent, so the account screen is then built from
        // it by hand.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(V2MyAccountActivity.class.getName(), next.getComponent().getClassName());
        V2MyAccountActivity activity = Robolectric.buildActivity(V2MyAccountActivity.class, next).setup().get();
        View root = activity.getWindow().getDecorView();

        waitUntil("the business profile", () -> findText(root, "Rao Beauty Mart") != null);
        // The first wait shows the business data has arrived; this one shows the user_details
        // refresh has too.
        waitUntil("the refreshed number", () -> findText(root, "9800099999") != null);
        Touch.shownText(root, "Rao Beauty Mart");
        Touch.shownText(root, "My Orders");
        Touch.shownText(root, "Business Profile");
        assertTrue(paths.toString(), paths.contains("/bulkuser/nykaadData"));
        assertTrue(paths.toString(), paths.contains("/app-api/index.php/user/user_details"));
        // The credit call is made by the payments library on its own schedule, so it is waited for
        // rather than asserted at once.
        waitUntil("the credit data", () -> paths.contains("/payment/credit/data"));
    }

    /** An approved business's account page, its option touched; the screen it starts. */
    private Intent openOption(String option) throws Exception {
        signInApprovedBusiness();
        V2MyAccountActivity activity = Robolectric.buildActivity(V2MyAccountActivity.class, new Intent(app, V2MyAccountActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntil("the options", () -> findText(root, option) != null);

        // The tap goes to the text's parent, since it is the row that takes clicks.
        Touch.tap(((View) findText(root, option).getParent()));

        // Null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void ordersOptionOpensTheOrderHistory() throws Exception {
        Intent next = openOption("My Orders");
        assertEquals(OrderTrackingWebview.class.getName(), next.getComponent().getClassName());
        // The order history address travels as a string extra and must end with the history path
        // and its query.
        assertTrue(next.getStringExtra("com.fsn.nykaa.activities.OrderTrackingWebview.URL").endsWith("/sales/order/history/v2?ptype=myOrder"));
        // the history's bar has its up arrow, which leaves the page
        OrderTrackingWebview history = Robolectric.buildActivity(OrderTrackingWebview.class, next).setup().get();
        java.util.ArrayList<View> up = new java.util.ArrayList<>();
        // Finds the up arrow by its content description; exactly one view may carry it.
        history.getWindow().getDecorView().findViewsWithText(up, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, up.size());
        Touch.tap(up.get(0));
        assertTrue(history.isFinishing());
    }

    @Test
    public void addressesOptionListsTheSavedAddressesReadably() throws Exception {
        Intent next = openOption("My Addresses");
        assertEquals(V2ShippingAddressActivity.class.getName(), next.getComponent().getClassName());
        V2ShippingAddressActivity list = Robolectric.buildActivity(V2ShippingAddressActivity.class, next).setup().get();
        View listRoot = list.getWindow().getDecorView();
        // The default-address label appears only after the address list reply has been shown.
        waitUntil("the saved address", () -> findText(listRoot, "Set as default address") != null);
        // the grey default-address bar's words read on it (at least 4.5:1)
        TextView label = Touch.shownText(listRoot, "Set as default address");
        Touch.assertReadableOn(label, (View) label.getParent());
    }

    @Test
    public void accountListHostsTheImpersonationToggleWhichShowsAndChangesTheConsent() throws Exception {
        signInApprovedBusiness();
        V2MyAccountActivity activity = Robolectric.buildActivity(V2MyAccountActivity.class, new Intent(app, V2MyAccountActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        // the consent row: what the switch allows, said beside it, and the switch showing the consent
        waitUntil("the consent row showing the consent", () -> consentSwitch(root) != null && consentSwitch(root).isChecked());
        View row = (View) findText(root, "Let your sales executive order for you").getParent();
        Touch.shownText(row, "While this is on, your business development executive can place orders on your behalf.");
        SwitchCompat toggle = consentSwitch(root);
        // The switch must accept taps as soon as the consent is known.
        assertTrue(toggle.isEnabled());

        Touch.tap(toggle);

        // The first request is the initial get; the tap adds the update as the second.
        waitUntil("the consent update", () -> consentRequests.size() >= 2);
        RecordedRequest update = consentRequests.get(1);
        assertEquals("/superstore-aggregator/user/update-consent", update.getRequestUrl().encodedPath());
        // The flag is sent as the string "false", not as a JSON boolean.
        assertTrue(update.getBody().readUtf8().contains("\"consent_for_impersonation\":\"false\""));
        assertEquals("/superstore-aggregator/user/get-consent", consentRequests.get(0).getRequestUrl().encodedPath());
    }

    @Test
    public void ordersNoLongerLookClosedOnceTheRefreshedProfileSaysTheBusinessIsApproved() throws Exception {
        // signed in while the registration was complete but not approved; the server now says approved
        AccountFixture.signIn(app, 2);
        // Signed in with status 2, but the server still reports 3, so the refreshed profile turns
        // the business approved.
        V2MyAccountActivity activity = Robolectric.buildActivity(V2MyAccountActivity.class, new Intent(app, V2MyAccountActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntil("the refreshed number", () -> findText(root, "9800099999") != null);

        TextView orders = Touch.shownText(root, "My Orders");
        // Orders text is no longer drawn in the grey colour.
        assertTrue(app.getColor(R.color.color_91979C) != orders.getCurrentTextColor());
        // The orders icon carries no colour filter once the business is approved.
        assertNull(((android.widget.ImageView) ((View) orders.getParent()).findViewById(R.id.nivIcon)).getColorFilter());
    }

    /** The shown switch of the row saying what it allows, or null. */
    private static SwitchCompat consentSwitch(View root) {
        View label = findText(root, "Let your sales executive order for you");
        // The switch is looked up only inside the label's own row.
        SwitchCompat toggle = label == null ? null : ((View) label.getParent()).findViewById(R.id.toggle_impersonation);
        // Null when the row exists but its switch is not shown.
        return toggle != null && toggle.isShown() ? toggle : null;
    }

    @Test
    public void ordersStayClosedUntilTheBusinessIsApproved() throws Exception {
        // The server also reports 2, so the refresh cannot approve the business during this test.
        registrationStatus = 2;
        AccountFixture.signIn(app, 2);
        V2MyAccountActivity activity = Robolectric.buildActivity(V2MyAccountActivity.class, new Intent(app, V2MyAccountActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntil("the business profile", () -> findText(root, "Rao Beauty Mart") != null);

        Touch.tap(((View) findText(root, "My Orders").getParent()));

        // Null shows that tapping orders started no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
