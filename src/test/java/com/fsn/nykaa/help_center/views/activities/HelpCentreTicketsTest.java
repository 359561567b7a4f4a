/*
 * Exercises the help desk ticket screens against one mock server that serves both the app's API
 * and the help desk, choosing each answer by method and path together. Every request is kept in
 * arrival order, and sent() finds the first one matching a method and path. openAllTickets builds
 * the help centre home directly, waits for its tickets and taps through to the all-tickets screen.
 * From there, each test follows one path: filtering and commenting on an open ticket, filing a
 * follow-up to a closed one, or retrying a ticket the desk first refuses. They assert on what is
 * shown, on the result codes and on the JSON bodies the server received.
 */
package com.fsn.nykaa.help_center.views.activities;

import static com.fsn.nykaa.activities.AccountFixture.findText;
import static com.fsn.nykaa.activities.AccountFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fsn.nykaa.checkout_v2.CheckoutServer.texts;

import com.fsn.nykaa.Touch;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.help_center.utils.ZendeskRequestManager;
import com.fsn.nykaa.superstore.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The help centre's ticket screens on the help desk (reached through HELPDESK_BASE_URL): all
 * tickets with the status filter, a ticket's comments with a new comment and an attachment opened
 * as an image page, and a follow-up ticket for a closed one.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCentreTicketsTest {
    private MockWebServer server;
    private Application app;
    /**
     * Keeps every request in arrival order. It is copy-on-write so the test thread can iterate
     * while the server's threads keep adding.
     */
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AccountFixture.startServer();
        // Same metadata override as the home test: help desk calls go to this server under
        // /api/v2.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("HELPDESK_BASE_URL", "http://127.0.0.1:" + server.getPort() + "/api/v2");
        AccountFixture.signIn(app, 3);
        // the help desk's request manager keeps the first test's app for the process, and reads the token from its preferences
        ReflectionHelpers.setStaticField(ZendeskRequestManager.class, "instance", null);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                // The key joins the method and the path, so GET and POST on requests.json get
                // different answers: the GET lists tickets, and the POST creates one.
                switch (request.getMethod() + " " + request.getRequestUrl().encodedPath()) {
                    case "POST /app-api/index.php/user/get_jwt_token":
                        // Only the token; with no title_help or options, the home screen has no
                        // concern sheet content in these tests.
                        return new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"response\":{\"token\":\"jwt-77\"}}");
                    // An empty success. The follow-up test expects this call after its success
                    // dialog is confirmed, and the retry test expects it not to have happened yet.
                    case "POST /app-api/index.php/user/verify_user_on_zendesk":
                        return new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"response\":{}}");
                    case "GET /api/v2/help_center/en-us/categories.json":
                        return new MockResponse().setBody("{\"categories\":[{\"name\":\"Orders and delivery\",\"position\":\"1\",\"html_url\":\"http://127.0.0.1/hc/orders\"}]}");
                    case "GET /api/v2/requests.json":
                        // Two tickets: 9012 is open and is the one that gets a comment, and 9005
                        // is closed and is the one that offers a follow-up.
                        return new MockResponse().setBody("{\"requests\":["
                                + "{\"id\":9012,\"url\":\"http://127.0.0.1/api/v2/requests/9012.json\",\"created_at\":\"2026-03-01T09:00:00Z\",\"subject\":\"Parcel arrived damaged\",\"status\":\"open\",\"updated_at\":\"2026-03-02T10:00:00Z\"},"
                                + "{\"id\":9005,\"url\":\"http://127.0.0.1/api/v2/requests/9005.json\",\"created_at\":\"2026-02-19T09:00:00Z\",\"subject\":\"Refund not received\",\"status\":\"closed\",\"updated_at\":\"2026-02-20T10:00:00Z\"}]}");
                    case "POST /api/v2/requests.json":
                        // The created ticket comes back with status "new".
                        return new MockResponse().setBody("{\"request\":{\"id\":9100,\"url\":\"http://127.0.0.1/api/v2/requests/9100.json\",\"created_at\":\"2026-03-04T09:00:00Z\",\"updated_at\":\"2026-03-04T09:00:00Z\",\"subject\":\"Refund still missing\",\"status\":\"new\"}}");
                    case "GET /api/v2/requests/9012/comments.json":
                        // Comments name their author through author_id, looked up in users. The
                        // first comment, from a non-agent, carries the box.png attachment; the
                        // second is from the agent "Support".
                        return new MockResponse().setBody("{\"users\":[{\"id\":1,\"name\":\"Asha Rao\",\"agent\":false},{\"id\":2,\"name\":\"Support\",\"agent\":true}],"
                                + "\"comments\":[{\"author_id\":1,\"created_at\":\"2026-03-01T09:00:00Z\",\"html_body\":\"<p>The box was crushed</p>\",\"attachments\":[{\"file_name\":\"box.png\",\"mapped_content_url\":\"http://127.0.0.1/box.png\"}]},"
                                + "{\"author_id\":2,\"created_at\":\"2026-03-02T10:00:00Z\",\"html_body\":\"<p>Sorry, we are on it</p>\"}]}");
                    case "PUT /api/v2/requests/9012.json":
                        // Adding a comment is a PUT on the ticket, and the answer is the same
                        // ticket with a newer updated_at.
                        return new MockResponse().setBody("{\"request\":{\"id\":9012,\"url\":\"http://127.0.0.1/api/v2/requests/9012.json\",\"created_at\":\"2026-03-01T09:00:00Z\",\"subject\":\"Parcel arrived damaged\",\"status\":\"open\",\"updated_at\":\"2026-03-03T10:00:00Z\"}}");
                    default:
                        // Unlisted calls fail with 404.
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // lets the bound buttons' click debouncing enable clicks again before the next test
        shadowOf(android.os.Looper.getMainLooper()).idle();
        server.shutdown();
    }

    /**
     * Returns the first request matching both method and path, or null if none was sent. When the
     * same call was made twice, the earlier one wins, because the list keeps arrival order.
     */
    private RecordedRequest sent(String method, String path) {
        for (RecordedRequest r : requests) {
            if (r.getMethod().equals(method) && r.getRequestUrl().encodedPath().equals(path)) return r;
        }
        return null;
    }

    /** The all-tickets screen as the help centre's home opens it once the tickets have loaded. */
    private HelpCenterAllTicketsActivity openAllTickets() throws Exception {
        // Built from a plain intent, not from the account screen, since these tests start at the
        // ticket list.
        HelpCenterHomeActivity home = Robolectric.buildActivity(HelpCenterHomeActivity.class, new Intent(app, HelpCenterHomeActivity.class)).setup().get();
        // The all-tickets link is tapped only after a ticket is shown, so the tickets have loaded
        // before the next screen is built.
        waitUntil("the tickets", () -> findText(home.getWindow().getDecorView(), "Parcel arrived damaged") != null);
        Touch.tap(Touch.assertFingerSized(home.findViewById(R.id.tv_all_tickets)));
        // The all-tickets screen is built from the intent that home actually started.
        return Robolectric.buildActivity(HelpCenterAllTicketsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * The row taking the click is the text view's parent. If the text is absent, findText yields
     * null and this throws.
     */
    private static View clickable(View root, String text) {
        return (View) findText(root, text).getParent();
    }

    /**
     * Native graphics mode makes Robolectric measure and lay out views for real, and the pixel
     * gaps asserted below depend on that.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ticketsFilteredByStatusAndATicketsCommentsWithANewComment() throws Exception {
        HelpCenterAllTicketsActivity all = openAllTickets();
        View root = all.getWindow().getDecorView();
        // each ticket stands apart from the next (16dp at least), so its lines don't read as the next one's
        int[] firstDate = new int[2];
        int[] next = new int[2];
        View date = ((View) findText(root, "#9012").getParent()).findViewById(R.id.tv_ticket_date);
        Touch.assertShown(date).getLocationInWindow(firstDate);
        Touch.shownText(root, "Refund not received").getLocationInWindow(next);
        // The gap is the next ticket's top minus the first date's top minus the date's height. For
        // example, at density 2 with the date at 300 and 40 high, the next ticket must start at
        // 372 or lower.
        assertTrue(next[1] - firstDate[1] - date.getHeight() >= 16 * app.getResources().getDisplayMetrics().density);
        Touch.tap(Touch.assertFingerSized(all.findViewById(R.id.tv_filter_tickets)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The filter opens a dialog, and picking "Open" closes it.
        Touch.tap(clickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Open"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Open", Touch.assertShown((android.widget.TextView) all.findViewById(R.id.tv_filter_tickets)).getText().toString());
        // After filtering, the label reads "Open" and the closed ticket's row is gone.
        assertNull(findText(root, "Refund not received"));

        Touch.tap(clickable(root, "Parcel arrived damaged"));
        // The conversation screen is built from the intent that the row tap started.
        HelpCenterCommentsActivity comments = Robolectric.buildActivity(HelpCenterCommentsActivity.class, shadowOf(all).getNextStartedActivity()).setup().get();
        View commentsRoot = comments.getWindow().getDecorView();
        // Waits for the agent's reply, the later comment; once it shows, the first comment is
        // expected to be there too.
        waitUntil("the comments", () -> texts(commentsRoot).contains("Sorry, we are on it"));
        assertTrue(texts(commentsRoot).contains("The box was crushed"));
        // the next comment starts 16dp below the first one's attachment, so the link doesn't read as the next one's
        int[] link = new int[2];
        int[] author = new int[2];
        Touch.shownText(commentsRoot, "box.png").getLocationInWindow(link);
        Touch.shownText(commentsRoot, "Support").getLocationInWindow(author);
        View nextPicture = ((View) findText(commentsRoot, "Support").getParent()).findViewById(R.id.iv_user);
        // The gap from the bottom of the attachment link to the top of the next comment's picture
        // is the author's top minus the picture's height minus the link's top minus the link's
        // height. For example, with the link at 500 and 30 high, a 40-high picture and the author
        // at 600, the gap is 30 pixels, which must be at least 16 × density.
        assertTrue(author[1] - nextPicture.getHeight() - link[1] - findText(commentsRoot, "box.png").getHeight() >= 16 * app.getResources().getDisplayMetrics().density);
        Touch.tap(findText(commentsRoot, "box.png"));
        HelpCenterWebViewActivity image = Robolectric.buildActivity(HelpCenterWebViewActivity.class, shadowOf(comments).getNextStartedActivity()).setup().get();
        String page = shadowOf((android.webkit.WebView) image.findViewById(R.id.nykaa_store_wv)).getLastLoadDataWithBaseURL().data;
        // The attachment opens as generated HTML given to loadDataWithBaseURL, not as a URL load.
        // Its img src is the attachment's mapped_content_url.
        assertTrue(page, page.contains("<img src=\"http://127.0.0.1/box.png\""));

        // the comment field opens the composer with its send
        Touch.tap(comments.findViewById(R.id.et_add_comment_dummy));
        ((EditText) comments.findViewById(R.id.et_add_comment)).setText("Any update?");
        // The composer's attachment icon must be finger-sized, though it is not tapped here.
        Touch.assertFingerSized(comments.findViewById(R.id.iv_attachment));
        Touch.tap(Touch.assertFingerSized(comments.findViewById(R.id.tv_submit_ticket)));
        // The comment is confirmed by a dialog. The test waits for it because the PUT runs on a
        // background thread.
        waitUntil("the success message", () -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Comment Added Successfully") != null);
        JSONObject body = new JSONObject(sent("PUT", "/api/v2/requests/9012.json").getBody().readUtf8());
        // The typed text is sent as request.comment.body in the PUT to the ticket.
        assertEquals("Any update?", body.getJSONObject("request").getJSONObject("comment").getString("body"));
        assertTrue(sent("PUT", "/api/v2/requests/9012.json").getHeader("Authorization").contains("jwt-77"));
        comments.onBackPressed();
        // Going back after a comment returns result code 106 to the caller.
        assertEquals(106, shadowOf(comments).getResultCode());
    }

    /**
     * Native graphics mode gives these views real sizes, so the finger-size checks below measure
     * real sizes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aClosedTicketsFollowUpIsSubmittedAsANewTicket() throws Exception {
        HelpCenterAllTicketsActivity all = openAllTickets();
        Touch.tap(clickable(all.getWindow().getDecorView(), "Refund not received"));
        HelpCenterCommentsActivity comments = Robolectric.buildActivity(HelpCenterCommentsActivity.class, shadowOf(all).getNextStartedActivity()).setup().get();
        // A closed ticket shows the follow-up block and hides the comment button.
        assertEquals(View.VISIBLE, comments.findViewById(R.id.ll_follow_up).getVisibility());
        assertEquals(View.GONE, comments.findViewById(R.id.rl_comment_btn).getVisibility());
        Touch.tap(Touch.assertFingerSized(comments.findViewById(R.id.tv_follow_up)));

        HelpCenterSubmitTicketActivity submit = Robolectric.buildActivity(HelpCenterSubmitTicketActivity.class, shadowOf(comments).getNextStartedActivity()).setup().get();
        // With the subject and description empty, submit starts disabled.
        assertFalse(submit.findViewById(R.id.tv_submit_ticket).isEnabled());
        // the "+" offers a photo from the gallery or the camera
        Touch.tap(submit.findViewById(R.id.ll_add_attachment));
        // The "+" opens a chooser dialog offering the gallery and the camera.
        View chooser = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Touch.shownText(chooser, "Gallery");
        Touch.shownText(chooser, "Camera");
        // Backing out of the chooser dismisses it, so the next getLatestDialog call reads the
        // success dialog.
        ShadowDialog.getLatestDialog().onBackPressed();
        // leaving the description empty marks it with the error's words and its icon
        submit.findViewById(R.id.et_desc).requestFocus();
        // Advances the main looper 200 ms, so work posted after the description gains focus runs
        // before focus moves away.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        submit.findViewById(R.id.et_subject).requestFocus();
        // Leaving the empty description shows "Required" and an error icon.
        assertEquals("Required", Touch.assertShown((android.widget.TextView) submit.findViewById(R.id.tv_error_desc)).getText().toString());
        Touch.assertShown(submit.findViewById(R.id.iv_error_desc));
        ((EditText) submit.findViewById(R.id.et_subject)).setText("Refund still missing");
        ((EditText) submit.findViewById(R.id.et_desc)).setText("It has been two weeks");
        // Filling both fields enables submit.
        assertTrue(submit.findViewById(R.id.tv_submit_ticket).isEnabled());
        Touch.tap(submit.findViewById(R.id.tv_submit_ticket));
        waitUntil("the success message", () -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Success") != null);

        JSONObject ticket = new JSONObject(sent("POST", "/api/v2/requests.json").getBody().readUtf8()).getJSONObject("request");
        assertEquals("Refund still missing", ticket.getString("subject"));
        assertEquals("It has been two weeks", ticket.getJSONObject("comment").getString("body"));
        // The follow-up names the closed ticket's id, 9005, as a string in via_followup_source_id.
        // The requester's email is that of the signed-in user from the fixture.
        assertEquals("9005", ticket.getString("via_followup_source_id"));
        assertEquals("asha@mail.test", ticket.getJSONObject("requester").getString("email"));

        Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        // Confirming the success dialog finishes the form. The verify call is checked only after
        // that, because it is expected to follow the OK.
        waitUntil("the screen to close", submit::isFinishing);
        assertNotNull(sent("POST", "/app-api/index.php/user/verify_user_on_zendesk"));
        // A submitted ticket returns result code 105.
        assertEquals(105, shadowOf(submit).getResultCode());
    }

    @Test
    public void aTicketTheHelpDeskFailsToCreateCanBeSentAgainFromTheSameForm() throws Exception {
        // Keeps the setUp dispatcher, so every request except the refused one is answered as in
        // the other tests.
        Dispatcher desk = server.getDispatcher();
        // compareAndSet flips the flag once, so only the first ticket POST gets the 503 and the
        // retry goes through to the normal answer. It is atomic because the dispatcher runs on the
        // server's threads.
        java.util.concurrent.atomic.AtomicBoolean refused = new java.util.concurrent.atomic.AtomicBoolean();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // the help desk fails the first ticket, then takes it
                if (request.getMethod().equals("POST") && request.getRequestUrl().encodedPath().equals("/api/v2/requests.json")
                        && refused.compareAndSet(false, true)) {
                    // Recorded by hand, since this request never reaches the delegate, which does
                    // the recording.
                    requests.add(request);
                    return new MockResponse().setResponseCode(503).setBody("{\"error\":\"Service unavailable\"}");
                }
                return desk.dispatch(request);
            }
        });
        HelpCenterAllTicketsActivity all = openAllTickets();
        Touch.tap(clickable(all.getWindow().getDecorView(), "Refund not received"));
        HelpCenterCommentsActivity comments = Robolectric.buildActivity(HelpCenterCommentsActivity.class, shadowOf(all).getNextStartedActivity()).setup().get();
        Touch.tap(Touch.assertFingerSized(comments.findViewById(R.id.tv_follow_up)));
        HelpCenterSubmitTicketActivity submit = Robolectric.buildActivity(HelpCenterSubmitTicketActivity.class, shadowOf(comments).getNextStartedActivity()).setup().get();
        ((EditText) submit.findViewById(R.id.et_subject)).setText("Refund still missing");
        ((EditText) submit.findViewById(R.id.et_desc)).setText("It has been two weeks");
        Touch.tap(submit.findViewById(R.id.tv_submit_ticket));
        // The refused create shows a dialog titled "Failure".
        waitUntil("the failure message", () -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Failure") != null);

        // OK closes the message and leaves the typed ticket, to be sent again
        Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(submit.isFinishing());
        // After OK on the failure, the form stays open with its typed subject, ready to send
        // again.
        assertEquals("Refund still missing", ((EditText) submit.findViewById(R.id.et_subject)).getText().toString());
        Touch.tap(submit.findViewById(R.id.tv_submit_ticket));
        waitUntil("the success message", () -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Success") != null);
        // The retry's success dialog is waited for but not confirmed. So the form is not finishing
        // yet, and the verify call, which comes only after OK, has not been sent.
        assertFalse(submit.isFinishing());
        assertNull(sent("POST", "/app-api/index.php/user/verify_user_on_zendesk"));
    }
}
