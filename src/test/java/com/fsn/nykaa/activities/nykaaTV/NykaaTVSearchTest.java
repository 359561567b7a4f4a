package com.fsn.nykaa.activities.nykaaTV;

import static com.fsn.nykaa.activities.nykaaTV.NykaaTVBrowseTest.await;
import static com.fsn.nykaa.activities.nykaaTV.NykaaTVBrowseTest.findText;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.superstore.R;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Searching the video section (from its search bar) for a word lists the videos the server finds
 * and the tags it names; a tapped tag lists that tag's videos.
 */
@RunWith(RobolectricTestRunner.class)
public class NykaaTVSearchTest {

    private final MockWebServer server = new MockWebServer();
    private Application app;

    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                asked.add(request.getPath());
                String body = answers.get(request.getPath());
                return new MockResponse().setBody(body == null ? "{\"message\":\"DATA_NOT_FOUND\"}" : body);
            }
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("API_BASE_URL", "http://127.0.0.1:" + server.getPort());
        NykaaTVActivity.recentSearchData = null;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The video section's search bar ("Search videos") opens the search screen. */
    private Activity openSearch() {
        answers.put("/api/v2/menus", "{\"message\":\"SUCCESS\",\"data\":[]}");
        Intent intent = NykaaTVActivity.createIntentWithSource(app, NykaaTvAnalytics.Screen.NykaaTV);
        NykaaTVActivity section = Robolectric.buildActivity(NykaaTVActivity.class, intent).setup().get();
        View search = section.findViewById(R.id.search_container);
        assertNotNull(findText(search, "Search videos"));
        Touch.tap(search);
        Intent next = shadowOf(section).getNextStartedActivity();
        return Robolectric.buildActivity(NykaaTVSearchActivity.class, next).setup().get();
    }

    @Test
    public void typedWordsAreSearchedAndTheFoundVideosListed() throws Exception {
        Activity screen = openSearch();
        View root = screen.getWindow().getDecorView();
        answers.put("/api/v2/search?q=red+lip&page_size=12", "{\"message\":\"SUCCESS\",\"data\":{\"total_count\":1,"
                + "\"videos\":[{\"video_id\":\"9\",\"video_title\":\"Red lip in five minutes\"}],\"tags\":[]}}");

        ((SearchView) screen.findViewById(R.id.search_view)).setQuery("red lip", false);

        await(() -> findText(root, "Red lip in five minutes") != null);
        assertTrue(asked.toString(), asked.contains("/api/v2/search?q=red+lip&page_size=12"));
        Touch.shownText(root, "Red lip in five minutes");
        Touch.shownText(root, "Search results");
    }

    @Test
    public void aSearchWithoutResultsSaysSo() throws Exception {
        Activity screen = openSearch();
        View root = screen.getWindow().getDecorView();

        ((SearchView) screen.findViewById(R.id.search_view)).setQuery("zzz", false);

        await(() -> findText(root, "No results found for \"zzz\"") != null);
        Touch.shownText(root, "No results found for \"zzz\"");

        // a later search that finds videos shows them without the no-result message
        answers.put("/api/v2/search?q=red&page_size=12", "{\"message\":\"SUCCESS\",\"data\":{\"total_count\":1,"
                + "\"videos\":[{\"video_id\":\"9\",\"video_title\":\"Red lip in five minutes\"}],\"tags\":[]}}");
        ((SearchView) screen.findViewById(R.id.search_view)).setQuery("red", false);
        await(() -> findText(root, "Red lip in five minutes") != null);
        Touch.shownText(root, "Red lip in five minutes");
        assertNull(findText(root, "No results found for \"zzz\""));
        assertNull(findText(root, "Try again"));
    }

    @Test
    public void aResultWithTagsListsTheTagsAndATappedTagShowsItsVideos() throws Exception {
        Activity screen = openSearch();
        View root = screen.getWindow().getDecorView();
        answers.put("/api/v2/search?q=lip&page_size=12", "{\"message\":\"SUCCESS\",\"data\":{\"total_count\":1,"
                + "\"videos\":[{\"video_id\":\"9\",\"video_title\":\"Red lip in five minutes\"}],\"tags\":[\"matte lip\",\"gloss\"]}}");
        answers.put("/api/v2/search?q=lip&tag=matte+lip&page_start=1&page_size=12", "{\"message\":\"SUCCESS\",\"data\":{\"total_count\":1,"
                + "\"videos\":[{\"video_id\":\"12\",\"video_title\":\"Matte lips that last\"}],\"tags\":[]}}");

        ((SearchView) screen.findViewById(R.id.search_view)).setQuery("lip", false);

        await(() -> findText(root, "Matte Lip ") != null);
        Touch.shownText(root, "Red lip in five minutes");
        Touch.shownText(root, "Gloss ");
        Touch.tap((View) findText(root, "Matte Lip ").getParent());
        await(() -> findText(root, "Matte lips that last") != null);
        Touch.shownText(root, "Matte lips that last");
    }
}
