/*
 * Checks the interests screen against a local server that replies in the order the test queues
 * responses. Each test signs a user in, queues the fetch reply, then opens the screen. It reads
 * the request the screen sent and waits for the grid or the retry button. Saving is checked
 * through the decoded form body of the second request. Retry cases queue a failure, then a fresh
 * reply, and tap retry; each takeRequest keeps the queue in step with the screen's calls.
 */
package com.fsn.nykaa.activities;

import static com.fsn.nykaa.activities.AccountFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fsn.nykaa.Touch;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.fsn.nykaa.superstore.R;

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
 * Choosing interests: the categories the server offers, with the user's saved ones ticked, and
 * saving a changed choice.
 */
@RunWith(RobolectricTestRunner.class)
public class InterestsSelectionTest {
    /**
     * Three categories with ids 3, 7 and 9, of which 3 and 9 are saved. The grid adapter reports
     * five entries: two header cells followed by the three categories.
     */
    private static final String INTERESTS = "{\"status\":\"success\",\"type\":\"object\",\"response\":{\"interested_in\":\"3,9\","
            + "\"interested_data\":{\"title\":\"Pick what you love\",\"msg\":\"We will show more of it\",\"interested_cats\":["
            + "{\"cat_id\":\"3\",\"cat_name\":\"Skin\",\"image_url\":\"\"},"
            + "{\"cat_id\":\"7\",\"cat_name\":\"Hair\",\"image_url\":\"\"},"
            + "{\"cat_id\":\"9\",\"cat_name\":\"Makeup\",\"image_url\":\"\"}]}}}";

    /**
     * Started fresh for every test; it answers requests with the queued responses, first queued
     * first served.
     */
    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The user is signed in with registration status 3 before any screen opens. Its customer
        // id, 5021, is what the save request must carry.
        app = RuntimeEnvironment.getApplication();
        server = AccountFixture.startServer();
        AccountFixture.signIn(app, 3);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The grid's cell for the given category, as the grid lays it out (two header cells first). */
    private static View cell(GridView grid, int category) {
        // Child indexes count from the first visible row, so the adapter position is shifted by
        // it. For example, category 1 (Hair) sits at adapter position 3; with the first visible
        // position at 0, that is child 3.
        return grid.getChildAt(category + 2 - grid.getFirstVisiblePosition());
    }

    @Test
    public void savedInterestsAreTickedAndTheNewChoiceIsSaved() throws Exception {
        // The reply is queued before the screen is built, because the screen sends its fetch as
        // soon as it starts.
        server.enqueue(new MockResponse().setBody(INTERESTS));
        MyInterestActivity activity = Robolectric.buildActivity(MyInterestActivity.class, new Intent(app, MyInterestActivity.class)).setup().get();

        // Waits up to five seconds; on timeout this gives null and the next line fails.
        RecordedRequest fetch = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/app-api/index.php/user/fetch_myinterests", fetch.getRequestUrl().encodedPath());
        GridView grid = activity.findViewById(R.id.interest_gridview);
        // A count of five means the two header cells and all three categories are in place.
        waitUntil("the categories", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5);
        Touch.shownText(grid, "Pick what you love");
        assertEquals("Hair", Touch.assertShown((TextView) cell(grid, 1).findViewById(R.id.name_interest)).getText().toString());
        // Skin (id 3) is listed in interested_in, so its box starts ticked; Hair (id 7) is not
        // listed, so its box starts empty.
        assertTrue(((CheckBox) cell(grid, 0).findViewById(R.id.checkBox_interest)).isChecked());
        assertFalse(((CheckBox) cell(grid, 1).findViewById(R.id.checkBox_interest)).isChecked());
        // the tick reads on the ticked category's box (at least 3:1)
        CheckBox ticked = cell(grid, 0).findViewById(R.id.checkBox_interest);
        // getColorForState falls back to 0 when no state of the tint list matches.
        int tick = androidx.core.widget.CompoundButtonCompat.getButtonTintList(ticked).getColorForState(ticked.getDrawableState(), 0);
        // The cast assumes the box's background is a BitmapDrawable; its top-left pixel stands for
        // the box colour.
        int box = ((android.graphics.drawable.BitmapDrawable) ticked.getBackground()).getBitmap().getPixel(0, 0);
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(tick, box) >= 3);

        // tick Hair, untick Makeup
        Touch.tap(cell(grid, 1));
        // Tapping Makeup unticks it. The saved set {3,9} plus 7 minus 9 becomes {3,7}.
        Touch.tap(cell(grid, 2));
        // The save reply is queued before tapping save, so the request finds its reply waiting.
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"response\":{\"saved\":true}}"));
        Touch.tap(activity.findViewById(R.id.save_btn));

        RecordedRequest save = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/app-api/index.php/user/save_interested", save.getRequestUrl().encodedPath());
        // The body is form-encoded, and decoding it turns %2C back into a comma so the list can be
        // matched as typed.
        String body = URLDecoder.decode(save.getBody().readUtf8(), "UTF-8");
        // The value must end at & or at the end of the body, so a longer list such as 3,79 does
        // not pass; the order must be 3 then 7.
        assertTrue(body, body.contains("interested_cat_ids=3,7&") || body.endsWith("interested_cat_ids=3,7"));
        assertTrue(body, body.contains("customer_id=5021"));
        // A successful save closes the screen.
        waitUntil("the screen to close", activity::isFinishing);
    }

    @Test
    public void aFailedLoadOffersRetry() throws Exception {
        // This failure comes with HTTP 200; only the body's status says fail.
        server.enqueue(new MockResponse().setBody("{\"status\":\"fail\",\"error\":500,\"message\":\"Try later\"}"));
        MyInterestActivity activity = Robolectric.buildActivity(MyInterestActivity.class, new Intent(app, MyInterestActivity.class)).setup().get();
        server.takeRequest(5, TimeUnit.SECONDS);

        waitUntil("the retry button", () -> activity.findViewById(R.id.retry_home).getVisibility() == View.VISIBLE);
        // While a retry is offered, save stays hidden, so an unloaded choice cannot be sent.
        assertEquals(View.GONE, activity.findViewById(R.id.save_btn).getVisibility());

        server.enqueue(new MockResponse().setBody(INTERESTS));
        // Retry sends a new fetch, which takes the reply queued just above.
        Touch.tap(activity.findViewById(R.id.retry_home));
        server.takeRequest(5, TimeUnit.SECONDS);
        GridView grid = activity.findViewById(R.id.interest_gridview);
        waitUntil("the categories", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5);
    }

    @Test
    public void aRetryThatFailsAgainOffersRetryAgain() throws Exception {
        // This case queues a failure for the first load as well as for the retry, so retry has to
        // keep working after failing twice.
        server.enqueue(new MockResponse().setBody("{\"status\":\"fail\",\"error\":500,\"message\":\"Try later\"}"));
        MyInterestActivity activity = Robolectric.buildActivity(MyInterestActivity.class, new Intent(app, MyInterestActivity.class)).setup().get();
        server.takeRequest(5, TimeUnit.SECONDS);
        waitUntil("the retry button", () -> activity.findViewById(R.id.retry_home).isShown());

        server.enqueue(new MockResponse().setBody("{\"status\":\"fail\",\"error\":500,\"message\":\"Try later\"}"));
        Touch.tap(activity.findViewById(R.id.retry_home));
        server.takeRequest(5, TimeUnit.SECONDS);
        waitUntil("the retry button again", () -> activity.findViewById(R.id.retry_home).isShown());
    }

    @Test
    public void reloadingAfterAFailedSaveListsEachCategoryOnce() throws Exception {
        server.enqueue(new MockResponse().setBody(INTERESTS));
        MyInterestActivity activity = Robolectric.buildActivity(MyInterestActivity.class, new Intent(app, MyInterestActivity.class)).setup().get();
        server.takeRequest(5, TimeUnit.SECONDS);
        GridView grid = activity.findViewById(R.id.interest_gridview);
        waitUntil("the categories", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5);

        // Here it is the save that fails, not the load, and the failure still brings up the retry
        // button.
        server.enqueue(new MockResponse().setBody("{\"status\":\"fail\",\"error\":500,\"message\":\"Try later\"}"));
        Touch.tap(activity.findViewById(R.id.save_btn));
        server.takeRequest(5, TimeUnit.SECONDS);
        waitUntil("the retry button", () -> activity.findViewById(R.id.retry_home).isShown());
        // the error message lies over the retry button until it closes
        waitUntil("the message to close", () -> ((android.view.ViewGroup) activity.findViewById(R.id.internetLayout)).getChildCount() == 1);
        // The adapter is kept so the reload can be told apart by identity; its count alone would
        // already be five.
        Object first = grid.getAdapter();
        server.enqueue(new MockResponse().setBody(INTERESTS));
        Touch.tap(activity.findViewById(R.id.retry_home));
        server.takeRequest(5, TimeUnit.SECONDS);
        // Waits until the grid has a new adapter object rather than a changed count.
        waitUntil("the categories again", () -> grid.getAdapter() != first);
        // Still five after the reload. A larger count would mean the categories had been added a
        // second time.
        assertEquals(5, grid.getAdapter().getCount());
    }
}
