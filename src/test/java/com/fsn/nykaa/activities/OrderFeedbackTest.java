/*
 * Walks the order feedback dialog through its two steps against a MockWebServer started by
 * AccountFixture. Choosing one of five face ratings enables the right button, which moves to a tag
 * step. The same button then posts the rating, the picked tags and the trimmed message for the
 * order. Each response is enqueued just before the submit tap so the request gets that answer. One
 * test checks a success answer's message, another a failure answer's message and the hidden
 * button, and the last one checks that an intent with no order id finishes the dialog at once.
 */
package com.fsn.nykaa.activities;

import static com.fsn.nykaa.activities.AccountFixture.findText;
import static com.fsn.nykaa.activities.AccountFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fsn.nykaa.Touch;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Feedback on a placed order: rating it, picking what to improve, and sending it to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFeedbackTest {
    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AccountFixture.startServer();
        AccountFixture.signIn(app, 3);
        // Written before any dialog is built, so the tag step can list these three tags by their
        // text.
        AppPreferences.saveFeedbackData(app, "{\"tags\":[\"Delivery\",\"Packing\",\"Price\"]}");
        AppPreferences.saveFeedback(app, "1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Idling after the tap lets work that the click handler posts to the main looper run before
     * the next assertion.
     */
    private static void click(Activity activity, int id) {
        Touch.tap(activity.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FeedbackDialogActivity open() {
        // The order id given here is expected back as order_id in the posted form.
        Intent intent = new Intent(app, FeedbackDialogActivity.class).putExtra("orderIdKey", "7781");
        return Robolectric.buildActivity(FeedbackDialogActivity.class, intent).setup().get();
    }

    @Test
    public void ratingAndTagsAreSentForTheOrder() throws Exception {
        FeedbackDialogActivity activity = open();
        Button next = activity.findViewById(R.id.btnRight);
        assertFalse(next.isEnabled());
        // the five faces stand in one row, each a 48dp target
        Touch.assertOnOneRow(Touch.assertFingerSized(activity.findViewById(R.id.ivRateEmoji1)), activity.findViewById(R.id.ivRateEmoji5));

        click(activity, R.id.ivRateEmoji2);
        assertTrue(next.isEnabled());
        click(activity, R.id.btnRight);
        assertEquals("What can we do better?", Touch.assertShown((TextView) activity.findViewById(R.id.tvDialogTitle)).getText().toString());
        assertFalse("submit waits for a tag", next.isEnabled());

        View root = activity.getWindow().getDecorView();
        Touch.tap(Touch.assertFingerSized(findText(root, "Delivery")));
        // Delivery and Price stay picked. Packing is left unpicked, which the readability loop
        // below covers.
        Touch.tap(findText(root, "Price"));
        // picked and unpicked tags read on the white dialog
        for (String tag : new String[] {"Delivery", "Packing"}) {
            Touch.assertReadableOn(findText(root, tag), android.graphics.Color.WHITE);
        }
        ((EditText) activity.findViewById(R.id.edtFeedback)).setText("  Box was torn  ");
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"response\":{\"success_msg\":\"Thanks, we are on it\"}}"));
        click(activity, R.id.btnRight);

        // takeRequest returns null if no request arrives within 5 seconds, which would fail the
        // next line.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/app-api/index.php/orders/order_feedback", request.getRequestUrl().encodedPath());
        // The form body is URL-encoded. Decoding turns it back into plain text so the checks can
        // match spaces, such as those in the joined tags.
        String body = URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("order_id=7781"));
        assertTrue(body, body.contains("rating=2"));
        assertTrue(body, body.contains("tags=Delivery and Price"));
        // The leading spaces typed above are gone from the sent message.
        assertTrue(body, body.contains("feedback_msg=Box was torn"));
        TextView thanks = activity.findViewById(R.id.tvThankYou);
        // The note changes only after the answer arrives off the main thread, so it is polled
        // rather than read once.
        waitUntil("the thank-you note", () -> "Thanks, we are on it".contentEquals(thanks.getText()));
        assertEquals("Thank you", Touch.assertShown((TextView) activity.findViewById(R.id.tvDialogTitle)).getText().toString());
    }

    @Test
    public void aRejectedFeedbackShowsTheServersMessage() throws Exception {
        FeedbackDialogActivity activity = open();
        click(activity, R.id.ivRateEmoji1);
        click(activity, R.id.btnRight);
        Touch.tap(findText(activity.getWindow().getDecorView(), "Packing"));
        server.enqueue(new MockResponse().setBody("{\"status\":\"fail\",\"error\":4001,\"title\":\"Oops\",\"message\":\"Feedback already given\"}"));
        click(activity, R.id.btnRight);

        // The request itself is not inspected. Waiting for it ensures the failure answer has been
        // taken before the message is looked for.
        server.takeRequest(5, TimeUnit.SECONDS);
        TextView message = activity.findViewById(R.id.tvThankYou);
        waitUntil("the error", () -> "Feedback already given".contentEquals(message.getText()));
        assertEquals(View.GONE, activity.findViewById(R.id.btnRight).getVisibility());
    }

    @Test
    public void withoutAnOrderTheDialogClosesAtOnce() {
        FeedbackDialogActivity activity = Robolectric.buildActivity(FeedbackDialogActivity.class, new Intent(app, FeedbackDialogActivity.class)).setup().get();

        // With no orderIdKey extra, the dialog finishes during setup with RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
