/*
 * Robolectric tests that start the expert detail screen against a local MockWebServer and check
 * what it shows. Each test enqueues one JSON answer that lists talks under featured_in.childs,
 * builds an Expert from JSON with Gson, and starts ExpertDetailActivity with the intent from
 * newIntent. The expert's name comes from that Expert, while the talks come only from the server,
 * so the tests wait for a talk title before checking the talks. setUp starts the server before
 * writing its address into the app's API_BASE_URL metadata, and tearDown shuts it down after each
 * test.
 */
package com.fsn.nykaa.activities.nykaaTV;

import static com.fsn.nykaa.activities.nykaaTV.NykaaTVBrowseTest.await;
import static com.fsn.nykaa.activities.nykaaTV.NykaaTVBrowseTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.model.objects.nykaaTV.Expert;
import com.google.gson.Gson;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/** An expert's page shows the expert and the talks the server lists for them. */
@RunWith(RobolectricTestRunner.class)
public class NykaaTVExpertTest {

    /**
     * Answers are served from this server's queue in the order they were enqueued, and each test
     * enqueues exactly one.
     */
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        server.start();
        app = RuntimeEnvironment.getApplication();
        // The port is known only after start(), which is why the metadata is written after it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("API_BASE_URL", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void anExpertsPageShowsTheTalksTheyAreFeaturedIn() throws Exception {
        // Two talks are listed, and the test later finds both titles on the page.
        server.enqueue(new MockResponse().setBody("{\"message\":\"SUCCESS\",\"data\":{\"expert_id\":\"42\","
                + "\"featured_in\":{\"childs\":[{\"video_id\":\"7\",\"video_title\":\"Skin basics\"},"
                + "{\"video_id\":\"8\",\"video_title\":\"Night routine\"}]}}}"));
        // Only the id and name are given; the id 42 must appear in the request path checked below.
        Expert expert = new Gson().fromJson("{\"expert_id\":\"42\",\"name\":\"Dr. Rao\"}", Expert.class);

        Activity page = Robolectric.buildActivity(ExpertDetailActivity.class, ExpertDetailActivity.newIntent(app, expert)).setup().get();
        View root = page.getWindow().getDecorView();

        // takeRequest returns null if no request arrives within 5 seconds, so a page that never
        // asks for the expert fails here.
        assertEquals("/api/v2/experts/42", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        Touch.shownText(root, "Dr. Rao");
        // The talks appear only after the answer is handled, so the test polls until the last
        // title shows before checking the heading and the first title.
        await(() -> findText(root, "Night routine") != null);
        Touch.shownText(root, "Expert talks");
        Touch.shownText(root, "Skin basics");
        // the page's back arrow leaves it
        Touch.tap(page.findViewById(com.fsn.nykaa.superstore.R.id.ib_back));
        // isFinishing is true once the activity has called finish().
        org.junit.Assert.assertTrue(page.isFinishing());
    }

    @Test
    public void anExpertWhoseBackgroundHasNoColoursStillShowsTheirPage() throws Exception {
        // The second expert's answer lists a single talk.
        server.enqueue(new MockResponse().setBody("{\"message\":\"SUCCESS\",\"data\":{\"expert_id\":\"43\","
                + "\"featured_in\":{\"childs\":[{\"video_id\":\"9\",\"video_title\":\"Curl care\"}]}}}"));
        // Both background colours are empty strings, which the page must get through and still
        // show its name and talk.
        Expert expert = new Gson().fromJson("{\"expert_id\":\"43\",\"name\":\"Dr. Sen\","
                + "\"background\":{\"start_color\":\"\",\"end_color\":\"\"}}", Expert.class);

        Activity page = Robolectric.buildActivity(ExpertDetailActivity.class, ExpertDetailActivity.newIntent(app, expert)).setup().get();
        View root = page.getWindow().getDecorView();

        // The name comes from the intent's Expert, so it can be checked before the server's talks
        // arrive.
        Touch.shownText(root, "Dr. Sen");
        await(() -> findText(root, "Curl care") != null);
        Touch.shownText(root, "Curl care");
    }
}
