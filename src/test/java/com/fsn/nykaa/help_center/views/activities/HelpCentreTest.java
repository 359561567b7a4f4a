/*
 * Drives the help centre through Robolectric against one local mock web server that answers both
 * the app's own API and the help desk API. setUp starts the server, writes its address into the
 * manifest metadata as the help desk base URL, signs a user in, and clears the request manager's
 * singleton so it is rebuilt for this test's app. setUp also installs a dispatcher that answers by
 * path and records each request. openFromAccountScreen reaches the help centre the way a user
 * does, through the account screen, whose option list comes from a cached remote config entry that
 * tearDown removes again. Each test waits for the asynchronous loads, then checks what is shown,
 * which activity a tap starts and what the server received.
 */
package com.fsn.nykaa.help_center.views.activities;

import static com.fsn.nykaa.activities.AccountFixture.findText;
import static com.fsn.nykaa.activities.AccountFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fsn.nykaa.Touch;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.activities.ChatScreenActivity;
import com.fsn.nykaa.activities.SupportCenterActivity;
import com.fsn.nykaa.activities.V2MyAccountActivity;
import com.fsn.nykaa.help_center.utils.ZendeskRequestManager;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The help centre a signed-in user opens from the account screen: the help desk token from the
 * shop's server, then the FAQ categories and the user's latest ticket from the help desk, a category
 * opening its support page, and the concern sheet's chat, ticket and call rows.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCentreTest {
    /**
     * Started fresh in each setUp and shut down in tearDown, so every test gets its own port and
     * its own request log.
     */
    private MockWebServer server;
    private Application app;
    /**
     * Keyed by encoded path, so a later request to the same path replaces the earlier one. It is a
     * concurrent map because the dispatcher writes from the server's threads while the test thread
     * reads.
     */
    private final Map<String, RecordedRequest> requests = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AccountFixture.startServer();
        // Points the help desk base URL at this server under /api/v2, which is why the categories
        // and requests cases below start with that prefix.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("HELPDESK_BASE_URL", "http://127.0.0.1:" + server.getPort() + "/api/v2");
        AccountFixture.signIn(app, 2);
        // the help desk's request manager keeps the first test's app for the process, and reads the token from its preferences
        ReflectionHelpers.setStaticField(ZendeskRequestManager.class, "instance", null);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the path picks the answer; the method and query string are ignored.
                String path = request.getRequestUrl().encodedPath();
                requests.put(path, request);
                switch (path) {
                    case "/app-api/index.php/user/get_jwt_token":
                        // The token here is the value the first test later finds in the help desk
                        // request's Authorization header. title_help becomes the concern entry,
                        // the three options become the sheet's rows, and the contact number and
                        // email appear in the call dialog.
                        return new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"response\":{\"token\":\"jwt-77\",\"title_help\":\"Still need help?\","
                                + "\"contact_number\":\"1800 266 0000\",\"email_id\":\"care@store.example\",\"cache_time\":\"1d\",\"options\":["
                                + "{\"title\":\"Chat with us\",\"shouldShow\":1},{\"title\":\"Raise a ticket\",\"shouldShow\":1},{\"title\":\"Call us\",\"shouldShow\":1}]}}");
                    case "/api/v2/help_center/en-us/categories.json":
                        // Two categories. Each html_url is passed on as the help_url extra when
                        // its row is tapped.
                        return new MockResponse().setBody("{\"categories\":[{\"name\":\"Orders and delivery\",\"position\":\"1\",\"html_url\":\"http://127.0.0.1/hc/orders\"},"
                                + "{\"name\":\"Returns\",\"position\":\"2\",\"html_url\":\"http://127.0.0.1/hc/returns\"}]}");
                    case "/app-api/index.php/user/user_details":
                        // Profile answers for the app-API calls that run while the signed-in
                        // screens load; without them those calls would get the 404 below.
                        return new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"response\":{\"customer_id\":\"5021\",\"firstname\":\"Asha\","
                                + "\"lastname\":\"Rao\",\"email\":\"asha@mail.test\",\"mobile_number\":\"9800011122\",\"nykaad_registration_status\":2}}");
                    case "/bulkuser/nykaadData":
                        return new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"response\":{\"businessInfo\":{\"businessName\":\"Rao Beauty Mart\",\"businessType\":\"Salon\"}}}");
                    case "/api/v2/requests.json":
                        // One open ticket, shown as the latest ticket with its id prefixed by "#"
                        // and its status as "Open".
                        return new MockResponse().setBody("{\"requests\":[{\"id\":9012,\"subject\":\"Parcel arrived damaged\",\"status\":\"open\",\"updated_at\":\"2026-03-02T10:00:00Z\"}]}");
                    default:
                        // Any path not listed fails with 404 rather than getting an empty success.
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Drops the entry openFromAccountScreen put into the static cache, so the next test does
        // not inherit the account options.
        RemoteConfigManager.cachedValues.remove("my_accounts_revamp_new");
        // lets the bound rows' click debouncing enable clicks again before the next test
        shadowOf(android.os.Looper.getMainLooper()).idle();
        server.shutdown();
    }

    /** The help centre as the account screen's Help Center option opens it (the option listed by the remote config). */
    private HelpCenterHomeActivity openFromAccountScreen() {
        // Runs pending main-looper work left over from setUp before the account screen is built.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Enables the revamped account options with two entries. The HELP_CENTER type is what puts
        // the "Help Center" row on the account screen.
        RemoteConfigManager.cachedValues.put("my_accounts_revamp_new", "{\"enabled\":true,\"options\":["
                + "{\"iconUrl\":\"\",\"title\":\"My Orders\",\"type\":\"ORDERS\",\"actionUrl\":\"\"},"
                + "{\"iconUrl\":\"\",\"title\":\"Help Center\",\"type\":\"HELP_CENTER\",\"actionUrl\":\"\"}]}");
        V2MyAccountActivity account = Robolectric.buildActivity(V2MyAccountActivity.class, new Intent(app, V2MyAccountActivity.class)).setup().get();
        // The tap goes to the label's parent because the row, not the text view, takes the click.
        Touch.tap(((View) findText(account.getWindow().getDecorView(), "Help Center").getParent()));
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(HelpCenterHomeActivity.class.getName(), next.getComponent().getClassName());
        // Built from the very intent the account screen started, so the help centre gets whatever
        // extras that screen put on it.
        return Robolectric.buildActivity(HelpCenterHomeActivity.class, next).setup().get();
    }

    @Test
    public void showsFaqCategoriesTheLatestTicketAndTheConcernEntry() throws Exception {
        HelpCenterHomeActivity activity = openFromAccountScreen();
        View root = activity.getWindow().getDecorView();

        // The help desk answers arrive on background threads, so the test polls until the rows
        // appear.
        waitUntil("the categories", () -> findText(root, "Orders and delivery") != null);
        waitUntil("the latest ticket", () -> findText(root, "Parcel arrived damaged") != null);
        Touch.shownText(root, "Open");
        Touch.shownText(root, "#9012");
        // The concern block is shown once the token response supplied its title.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_have_concern).getVisibility());
        Touch.shownText(root, "Still need help?");
        // Checks that the token fetched from the app's server is sent with the help desk's ticket
        // request. The header itself is the failure message, so a mismatch shows what was actually
        // sent.
        String auth = requests.get("/api/v2/requests.json").getHeader("Authorization");
        assertTrue(auth, auth != null && auth.contains("jwt-77"));

        // a category's row is a 48dp target, its name inside it
        View returns = (View) findText(root, "Returns").getParent();
        // The row must be at least finger-sized before it is tapped.
        Touch.tap(Touch.assertFingerSized(returns));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupportCenterActivity.class.getName(), next.getComponent().getClassName());
        // The extra is the tapped category's own html_url, here the second category's, which shows
        // the row is bound to its own category.
        assertEquals("http://127.0.0.1/hc/returns", next.getStringExtra("help_url"));

        SupportCenterActivity support = Robolectric.buildActivity(SupportCenterActivity.class, next).setup().get();
        // The support page titles itself "Help Center" and loads the help_url into its web view.
        assertEquals("Help Center", Touch.assertShown((android.widget.TextView) support.findViewById(R.id.txt_toolbar_title)).getText().toString());
        assertEquals("http://127.0.0.1/hc/returns", shadowOf((android.webkit.WebView) support.findViewById(R.id.nykaa_store_wv)).getLastLoadedUrl());
    }

    @Test
    public void concernRowsOpenTheChatANewTicketAndTheNumberToCall() throws Exception {
        HelpCenterHomeActivity home = openFromAccountScreen();
        View root = home.getWindow().getDecorView();
        // The entry's text comes from title_help in the token response, so its appearance also
        // shows the token call has completed.
        waitUntil("the concern entry", () -> findText(root, "Still need help?") != null);

        Touch.tap(((View) findText(root, "Still need help?").getParent()));
        // Lets the bottom sheet dialog show before getLatestDialog reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Touch.tap(((View) findText(sheet, "Chat with us").getParent()));
        assertEquals(ChatScreenActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Idling between taps lets the row's click debouncing re-enable clicks; without it, the
        // next row's tap could be dropped.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Touch.tap(((View) findText(sheet, "Raise a ticket").getParent()));
        ShadowActivity.IntentForResult ticket = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(HelpCenterSubmitTicketActivity.class.getName(), ticket.intent.getComponent().getClassName());
        // The new ticket form is started for a result with request code 101.
        assertEquals(101, ticket.requestCode);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Touch.tap(((View) findText(sheet, "Call us").getParent()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The call row opens a second dialog. It becomes the latest one, and it shows the number
        // and email from the token response.
        View contact = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Touch.shownText(contact, "1800 266 0000");
        Touch.shownText(contact, "care@store.example");
    }

    @Test
    public void theLatestTicketOpensItsConversation() throws Exception {
        HelpCenterHomeActivity home = openFromAccountScreen();
        View root = home.getWindow().getDecorView();
        waitUntil("the latest ticket", () -> findText(root, "Parcel arrived damaged") != null);
        // The home screen heads the ticket card with "Your latest ticket".
        Touch.shownText(root, "Your latest ticket");
        // no recent order came: its card shows no empty block
        assertFalse(home.findViewById(R.id.rl_recent_orders).isShown());

        // Here the subject's own text view is tapped, not its parent.
        Touch.tap(findText(root, "Parcel arrived damaged"));

        ShadowActivity.IntentForResult comments = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(comments);
        assertEquals(HelpCenterCommentsActivity.class.getName(), comments.intent.getComponent().getClassName());
        // The conversation is started for a result with the same request code, 101, that the new
        // ticket form uses.
        assertEquals(101, comments.requestCode);
    }
}
