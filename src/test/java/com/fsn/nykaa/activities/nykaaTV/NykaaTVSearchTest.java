/*
 * Opens the video search screen through the video section's search bar and types queries into its
 * SearchView. The tests then check the requests the screen sends and what it shows: found videos,
 * an empty-result message, and tags. openSearch answers the menu request with an empty list,
 * starts NykaaTVActivity, taps its search container, and builds NykaaTVSearchActivity from the
 * intent that tap started. Each test puts the answer for a query's exact path into
 * TvServer.answers before typing the query. setQuery with submit set to false is enough for the
 * screen to send the search. setUp clears the static recentSearchData so that searches from an
 * earlier test do not carry over.
 */
package com.fsn.nykaa.activities.nykaaTV;

import static com.fsn.nykaa.activities.nykaaTV.NykaaTVBrowseTest.await;
import static com.fsn.nykaa.activities.nykaaTV.NykaaTVBrowseTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Searching the video section (from its search bar) for a word lists the videos the server finds
 * and the tags it names; a tapped tag lists that tag's videos.
 */
@RunWith(RobolectricTestRunner.class)
public class NykaaTVSearchTest {

    private TvServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new TvServer();
        app = RuntimeEnvironment.getApplication();
        // recentSearchData is static and would otherwise keep its value from an earlier test.
        NykaaTVActivity.recentSearchData = null;
    }

    @After
    public void tearDown() throws Exception {
        server.server.shutdown();
    }

    /** The video section's search bar ("Search videos") opens the search screen. */
    private Activity openSearch() {
        // An empty data array gives the section no menu entries to show before the search bar is
        // used.
        server.answers.put("/api/v2/menus", "{\"message\":\"SUCCESS\",\"data\":[]}");
        Intent intent = NykaaTVActivity.createIntentWithSource(app, NykaaTvAnalytics.Screen.NykaaTV);
        NykaaTVActivity section = Robolectric.buildActivity(NykaaTVActivity.class, intent).setup().get();
        View search = section.findViewById(R.id.search_container);
        assertNotNull(findText(search, "Search videos"));
        Touch.tap(search);
        // The tap only records the started intent, so the search screen is built from it by hand.
        Intent next = shadowOf(section).getNextStartedActivity();
        NykaaTVSearchActivity screen = Robolectric.buildActivity(NykaaTVSearchActivity.class, next).setup().get();
        // its search bar heads the screen, with no app bar above it
        assertNull(screen.getSupportActionBar());
        return screen;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void typedWordsAreSearchedAndTheFoundVideosListed() throws Exception {
        Activity screen = openSearch();
        View root = screen.getWindow().getDecorView();
        // the screen opens on its search field, which says what it searches
        TextView field = Touch.assertShown((TextView) screen.findViewById(androidx.appcompat.R.id.search_src_text));
        assertEquals("Search videos", String.valueOf(field.getHint()));
        // The space in "red lip" is sent as '+', and each search asks for 12 results.
        server.answers.put("/api/v2/search?q=red+lip&page_size=12", "{\"message\":\"SUCCESS\",\"data\":{\"total_count\":1,"
                + "\"videos\":[{\"video_id\":\"9\",\"video_title\":\"Red lip in five minutes, from liner to gloss\"}],\"tags\":[]}}");

        ((SearchView) screen.findViewById(R.id.search_view)).setQuery("red lip", false);

        await(() -> findText(root, "Red lip in five minutes, from liner to gloss") != null);
        // Passing asked.toString() as the message lists every path the server saw if the expected
        // one is missing.
        assertTrue(server.asked.toString(), server.asked.contains("/api/v2/search?q=red+lip&page_size=12"));
        TextView title = Touch.shownText(root, "Red lip in five minutes, from liner to gloss");
        // the title's lines all fit its box (they were cut to the height of fewer lines)
        assertTrue(title.getLineCount() > 1 && title.getLayout().getHeight() <= title.getHeight() - title.getTotalPaddingTop() - title.getTotalPaddingBottom());
        Touch.shownText(root, "Search results");
    }

    @Test
    public void aSearchWithoutResultsSaysSo() throws Exception {
        Activity screen = openSearch();
        View root = screen.getWindow().getDecorView();

        ((SearchView) screen.findViewById(R.id.search_view)).setQuery("zzz", false);

        // No answer is put for the "zzz" query before it is typed.
        await(() -> findText(root, "No results found for \"zzz\"") != null);
        Touch.shownText(root, "No results found for \"zzz\"");

        // a later search that finds videos shows them without the no-result message
        server.answers.put("/api/v2/search?q=red&page_size=12", "{\"message\":\"SUCCESS\",\"data\":{\"total_count\":1,"
                + "\"videos\":[{\"video_id\":\"9\",\"video_title\":\"Red lip in five minutes\"}],\"tags\":[]}}");
        ((SearchView) screen.findViewById(R.id.search_view)).setQuery("red", false);
        await(() -> findText(root, "Red lip in five minutes") != null);
        Touch.shownText(root, "Red lip in five minutes");
        // After the second query finds a video, neither the earlier message nor a "Try again" text
        // is left on screen.
        assertNull(findText(root, "No results found for \"zzz\""));
        assertNull(findText(root, "Try again"));
    }

    @Test
    public void aResultWithTagsListsTheTagsAndATappedTagShowsItsVideos() throws Exception {
        Activity screen = openSearch();
        View root = screen.getWindow().getDecorView();
        // The tags arrive in lower case, but the screen shows them capitalised with a trailing
        // space, for example "matte lip" as "Matte Lip ".
        server.answers.put("/api/v2/search?q=lip&page_size=12", "{\"message\":\"SUCCESS\",\"data\":{\"total_count\":1,"
                + "\"videos\":[{\"video_id\":\"9\",\"video_title\":\"Red lip in five minutes\"}],\"tags\":[\"matte lip\",\"gloss\"]}}");
        // A tag's own search repeats q and adds the tag, with page_start=1 and page_size=12.
        server.answers.put("/api/v2/search?q=lip&tag=matte+lip&page_start=1&page_size=12", "{\"message\":\"SUCCESS\",\"data\":{\"total_count\":1,"
                + "\"videos\":[{\"video_id\":\"12\",\"video_title\":\"Matte lips that last\"}],\"tags\":[]}}");

        ((SearchView) screen.findViewById(R.id.search_view)).setQuery("lip", false);

        // Waiting for the first tag shows the whole answer has been handled; the video title and
        // the other tag are checked next.
        await(() -> findText(root, "Matte Lip ") != null);
        Touch.shownText(root, "Red lip in five minutes");
        Touch.shownText(root, "Gloss ");
        // The result row is kept from before the tag opens, so the test can later try to tap it
        // under the tag's screen.
        View result = (View) findText(root, "Red lip in five minutes").getParent();
        Touch.tap((View) findText(root, "Matte Lip ").getParent());
        await(() -> findText(root, "Matte lips that last") != null);
        Touch.shownText(root, "Matte lips that last");
        // the tag's screen covers the search results beneath it: they take no touch
        boolean tapped = false;
        // Touch.tap throws an AssertionError whose message contains "is covered by" when another
        // view lies over the target; the test expects exactly that failure.
        try {
            Touch.tap(result);
            tapped = true;
        } catch (AssertionError covered) {
            assertTrue(covered.getMessage(), covered.getMessage().contains("is covered by"));
        }
        assertFalse("the search results under the tag's screen took a touch", tapped);
    }
}
