/*
 * Tests the video page's like and comment against a MockWebServer whose dispatcher answers by
 * path. It serves video 101, /api/v2/like and POSTs to /api/v2/comments, and returns 404 for
 * anything else. The dispatcher records like and comment requests in lists that the test reads,
 * and likeAccepted decides whether the like answer reports success, so one dispatcher serves both
 * like tests. setUp starts the server, points API_BASE_URL at it, resets the REST client's static
 * instance and sets up a user with token tok-5001. openVideo then builds the page, waits for the
 * count of 41 and lets the page's own scroll finish before any tap.
 */
package com.fsn.nykaa.activities.nykaaTV;

import static com.fsn.nykaa.activities.nykaaTV.NykaaTVBrowseTest.await;
import static com.fsn.nykaa.activities.nykaaTV.NykaaTVBrowseTest.findText;
import static com.fsn.nykaa.activities.nykaaTV.NykaaTVBrowseTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.superstore.R;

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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A signed-in viewer of a video likes it (the like goes to the server and the count follows its
 * answer) and comments on it (the comment is posted and shown).
 */
@RunWith(RobolectricTestRunner.class)
public class NykaaTVVideoDetailTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * The dispatcher adds to these lists on the server's threads while the test reads them on its
     * own, so both use a list that is safe for concurrent reads and writes.
     */
    private final List<RecordedRequest> likes = new CopyOnWriteArrayList<>();
    private final List<RecordedRequest> comments = new CopyOnWriteArrayList<>();
    /**
     * volatile so that the value each test sets before opening the video is seen by the
     * dispatcher's thread.
     */
    private volatile boolean likeAccepted;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // startsWith matches the path whatever query follows it. The video starts with 41
                // likes and isLiked false.
                if (path.startsWith("/api/v2/videos/101")) {
                    return new MockResponse().setBody("{\"message\":\"SUCCESS\",\"data\":{\"video_id\":\"101\","
                            + "\"video_title\":\"Smoky eyes\",\"like_count\":41,\"isLiked\":false,\"total_comments\":0}}");
                }
                if (path.startsWith("/api/v2/like")) {
                    likes.add(request);
                    // The success flag echoes likeAccepted: false gives {"success":false}, which
                    // the refused-like test relies on.
                    return new MockResponse().setBody("{\"message\":\"SUCCESS\",\"data\":{\"success\":" + likeAccepted + "}}");
                }
                // Only POSTs are recorded; any other request to the comments path falls through to
                // the 404.
                if (path.startsWith("/api/v2/comments") && request.getMethod().equals("POST")) {
                    comments.add(request);
                    return new MockResponse().setBody("{\"message\":\"SUCCESS\",\"data\":{\"success\":true,"
                            + "\"comment\":{\"comment_id\":\"c1\",\"comment_message\":\"Lovely look\",\"author_name\":\"Asha\"}}}");
                }
                // Any path not handled above gets a 404 with no body.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("API_BASE_URL", "http://127.0.0.1:" + server.getPort());
        // the app's REST client keeps the first application it is given; each test has its own
        Field client = NykaaRestClient.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
        // This token is the value the like test expects in the request's "token" header.
        User.setUpInstance(app, new JSONObject().put("customer_id", "5001").put("authentication_token", "tok-5001"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Set by openVideo so that the comment test can reach the page's views and window.
     */
    private Activity screen;

    /**
     * Returns the likes view only after the server's count of 41 is shown and the page's own
     * scroll has finished.
     */
    private TextView openVideo() throws Exception {
        screen = Robolectric.buildActivity(NykaaTVVideoDetailActivity.class,
                NykaaTVVideoDetailActivity.newIntentWithVideoId(app, "101", NykaaTvAnalytics.Screen.NykaaTV)).setup().get();
        TextView likesView = screen.findViewById(R.id.tv_likes);
        await(() -> likesView.getText().toString().contains("41"));
        // the page scrolls itself to the top 500 ms after it shows the video, for 250 ms, and a touch
        // while it scrolls only stops the scroll, as on a phone: the viewer taps once the page is still
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(likesView.getText().toString(), Touch.assertFingerSized(likesView).getText().toString().contains("41"));
        return likesView;
    }

    @Test
    public void aLikeIsSentWithTheViewersTokenAndCounted() throws Exception {
        likeAccepted = true;
        TextView likesView = openVideo();

        // The tap sends the like; the count of 41 is expected to become 42 once the server's
        // answer says success.
        Touch.tap(likesView);
        await(() -> !likes.isEmpty());
        RecordedRequest like = likes.get(0);
        // status=LIKE follows from the video's isLiked being false in the dispatcher's answer.
        assertEquals("/api/v2/like?videoId=101&status=LIKE", like.getPath());
        assertEquals("tok-5001", like.getHeader("token"));
        // the server's answer is handled on the main thread
        settle();
        assertTrue(likesView.getText().toString(), likesView.getText().toString().contains("42"));
    }

    @Test
    public void aLikeTheServerRefusesIsTakenBack() throws Exception {
        // The server will answer this like with success false.
        likeAccepted = false;
        TextView likesView = openVideo();

        Touch.tap(likesView);
        await(() -> !likes.isEmpty());
        assertEquals("/api/v2/like?videoId=101&status=LIKE", likes.get(0).getPath());
        // The count is awaited, not checked at once, so that the refusal can be handled and the
        // count shown as 41 before the final check.
        await(() -> likesView.getText().toString().contains("41"));
        assertTrue(likesView.getText().toString(), likesView.getText().toString().contains("41"));
    }

    @Test
    public void aCommentIsPostedForTheVideoAndShownOnTop() throws Exception {
        openVideo();
        Touch.tap(Touch.assertFingerSized(screen.findViewById(R.id.add_comment_hint)));
        // The comment box is added by a fragment transaction that runs only when the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        // The box is a child fragment tagged "CommentBox" of the fragment held in
        // video_details_placeholder.
        Fragment stream = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.video_details_placeholder);
        View box = stream.getChildFragmentManager().findFragmentByTag("CommentBox").getView();
        // the empty box says what goes in it, and its send button shows its picture
        assertEquals(app.getString(R.string.video_add_comment_hint),
                String.valueOf(Touch.assertShown((EditText) box.findViewById(R.id.et_comment)).getHint()));

        ((EditText) box.findViewById(R.id.et_comment)).setText("Lovely look");
        assertNotNull(((android.widget.ImageButton) box.findViewById(R.id.ib_send_comment)).getDrawable());
        // The send button is checked for a drawable, then tapped to post the typed text.
        Touch.tap(box.findViewById(R.id.ib_send_comment));
        shadowOf(Looper.getMainLooper()).idle();

        await(() -> !comments.isEmpty());
        // The posted JSON body must name video 101 and carry the typed message.
        JSONObject sent = new JSONObject(comments.get(0).getBody().readUtf8());
        assertEquals("101", sent.getString("video_id"));
        assertEquals("Lovely look", sent.getString("comment_message"));
        View root = screen.getWindow().getDecorView();
        // After the one-comment answer is handled, the heading counts 1.
        await(() -> findText(root, "Comments (1)") != null);
        Touch.shownText(root, "Comments (1)");
        Touch.shownText(root, "Lovely look");
        // the author's initial stands on their picture, before their name
        TextView initial = findText(root, "A");
        Touch.assertOnOneRow(initial, Touch.shownText(root, "Asha"));
        android.widget.ImageView picture = ((View) initial.getParent()).findViewById(R.id.iv_author);
        picture.requestLayout(); // as the list lays its rows out again
        shadowOf(Looper.getMainLooper()).idle();
        // After the relayout, the author picture must hold a GradientDrawable; its toString is the
        // failure message if it does not.
        assertTrue(String.valueOf(picture.getDrawable()), picture.getDrawable() instanceof android.graphics.drawable.GradientDrawable);
    }
}
