package com.fsn.nykaa.activities.nykaaTV;

import static com.fsn.nykaa.activities.nykaaTV.NykaaTVBrowseTest.await;
import static com.fsn.nykaa.activities.nykaaTV.NykaaTVBrowseTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.superstore.R;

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

/** Searching the video section for a word lists the videos the server finds. */
@RunWith(RobolectricTestRunner.class)
public class NykaaTVSearchTest {

    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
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

    private Activity openSearch() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NykaaTVSearchActivity.start(home, NykaaTvAnalytics.Screen.NykaaTV);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(NykaaTVSearchActivity.class, intent).setup().get();
    }

    @Test
    public void typedWordsAreSearchedAndTheFoundVideosListed() throws Exception {
        Activity screen = openSearch();
        View root = screen.getWindow().getDecorView();
        server.enqueue(new MockResponse().setBody("{\"message\":\"SUCCESS\",\"data\":{\"total_count\":1,"
                + "\"videos\":[{\"video_id\":\"9\",\"video_title\":\"Red lip in five minutes\"}],\"tags\":[]}}"));

        ((SearchView) screen.findViewById(R.id.search_view)).setQuery("red lip", false);

        assertEquals("/api/v2/search?q=red+lip&page_size=12", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        await(() -> findText(root, "Red lip in five minutes") != null);
        assertNotNull(findText(root, "Red lip in five minutes"));
        assertNotNull(findText(root, "Search results"));
    }

    @Test
    public void aSearchWithoutResultsSaysSo() throws Exception {
        Activity screen = openSearch();
        View root = screen.getWindow().getDecorView();
        server.enqueue(new MockResponse().setBody("{\"message\":\"DATA_NOT_FOUND\"}"));

        ((SearchView) screen.findViewById(R.id.search_view)).setQuery("zzz", false);

        await(() -> findText(root, "No results found for \"zzz\"") != null);
        assertNotNull(findText(root, "No results found for \"zzz\""));
    }
}
