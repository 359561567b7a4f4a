/*
 * Follows one path through the video section. The landing screen shows a category card labelled
 * "View all (3)", and a tap on it starts the listing. The listing's filter button starts the
 * filters screen for a result, and the picked option comes back as a HashMap under "prev_filter".
 * Handing that result back to the listing makes it fetch the category again with brand=15.
 * Robolectric only records the activities that are started, so the test builds each one by hand
 * from the intent the previous screen started. TvServer answers each request from its answers map
 * and records the paths it was asked for in asked.
 */
package com.fsn.nykaa.activities.nykaaTV;

import static com.fsn.nykaa.activities.nykaaTV.NykaaTVBrowseTest.await;
import static com.fsn.nykaa.activities.nykaaTV.NykaaTVBrowseTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.nykaaTV.NykaaTVFilterOptionItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.HashMap;

/** A category's videos, narrowed by the filters the user picks on the filter screen. */
@RunWith(RobolectricTestRunner.class)
public class NykaaTVFilterVideosTest {

    /**
     * The answers map ties a path plus query to a response body, and the asked collection is what
     * the assertions below search.
     */
    private TvServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new TvServer();
        app = RuntimeEnvironment.getApplication();
        // sessionCache is static, so it would otherwise carry data loaded by an earlier test in
        // the same process.
        NykaaTVActivity.sessionCache.clear();
        // the section keeps the loaded tabs for later instances; a fresh start has none
        Field categories = NykaaTVActivity.class.getDeclaredField("categories");
        categories.setAccessible(true);
        // categories is a static field, so set(null, null) clears it without needing an instance.
        categories.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        server.server.shutdown();
    }

    /**
     * Builds a one-page category answer: ids are numbered from 1 in argument order, total_count is
     * the number of titles, and has_more is false. For example, videos("Bold lips") gives
     * total_count 1 and one video with id "1".
     */
    private static String videos(String... titles) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < titles.length; i++) {
            // A comma goes before every entry except the first, which keeps the array valid JSON.
            list.append(i == 0 ? "" : ",").append("{\"video_id\":\"").append(i + 1)
                    .append("\",\"video_title\":\"").append(titles[i]).append("\"}");
        }
        return "{\"message\":\"SUCCESS\",\"data\":{\"total_count\":" + titles.length
                + ",\"has_more\":false,\"videos\":[" + list + "]}}";
    }

    @Test
    public void pickedFiltersReloadTheCategoryWithOnlyTheMatchingVideos() throws Exception {
        // the video section lists a category with more videos than it shows; its View all opens the category
        server.answers.put("/api/v2/menus", "{\"message\":\"SUCCESS\",\"data\":[{\"title\":\"All\",\"type_id\":\"0\",\"type\":\"all\"}]}");
        // The card lists two videos but gives total_count 3, which is why the label awaited below
        // reads "View all (3)".
        server.answers.put("/api/v2/landing", "{\"message\":\"SUCCESS\",\"data\":[{\"type\":\"category\",\"data\":{\"title\":\"Makeup\","
                + "\"category_id\":\"7\",\"api_endpoint\":\"/category/7\",\"hasFilters\":true,\"total_count\":3,\"childs\":["
                + "{\"video_id\":\"1\",\"video_title\":\"Smoky eyes\"},{\"video_id\":\"2\",\"video_title\":\"Bold lips\"}]}}]}");
        // The listing's first page is asked for with page_start=1. "Soft glam" appears only in
        // this answer.
        server.answers.put("/api/v2/category/7?page_start=1", videos("Smoky eyes", "Bold lips", "Soft glam"));
        // One filter group, brand, with two options whose keys are 12 and 15; "Brand B" carries
        // key 15.
        server.answers.put("/api/v2/filters?type=category&id=7", "{\"message\":\"SUCCESS\",\"data\":[{\"key\":\"brand\","
                + "\"title\":\"Brand\",\"multiple_selection\":true,\"options\":["
                + "{\"key\":\"12\",\"label\":\"Brand A\"},{\"key\":\"15\",\"label\":\"Brand B\"}]}]}");
        // The filtered request is expected with brand before page_start, exactly as the string
        // later checked in asked.
        server.answers.put("/api/v2/category/7?brand=15&page_start=1", videos("Bold lips"));
        Activity section = Robolectric.buildActivity(NykaaTVActivity.class, NykaaTVActivity.createIntentWithSource(app, NykaaTvAnalytics.Screen.NykaaTV)).setup().get();
        // The landing answer is handled off the test thread, so the label is polled for before it
        // is tapped.
        await(() -> findText(section.getWindow().getDecorView(), "View all (3)") != null);
        Touch.tap(findText(section.getWindow().getDecorView(), "View all (3)"));
        // getNextStartedActivity returns the intent the section started, and building from it
        // gives the listing the extras the section put there.
        Activity listing = Robolectric.buildActivity(NykaaTVListingActivity.class, shadowOf(section).getNextStartedActivity()).setup().get();
        View root = listing.getWindow().getDecorView();
        // Seeing "Soft glam", which only the category answer has, shows that the listing loaded
        // its own page and not the landing card's two videos.
        await(() -> findText(root, "Soft glam") != null);
        assertTrue(server.asked.toString(), server.asked.contains("/api/v2/category/7?page_start=1"));
        Touch.shownText(root, "Smoky eyes");

        Touch.tap(listing.findViewById(R.id.filter_btn_layout));
        // The filters screen is started for a result, so the listing learns the picked filters
        // only through receiveResult further down.
        ShadowActivity.IntentForResult forFilters = shadowOf(listing).getNextStartedActivityForResult();
        assertEquals(NykaaTVFiltersActivity.class.getName(), forFilters.intent.getComponent().getClassName());

        Activity filtersScreen = Robolectric.buildActivity(NykaaTVFiltersActivity.class, forFilters.intent).setup().get();
        View filtersRoot = filtersScreen.getWindow().getDecorView();
        await(() -> findText(filtersRoot, "Brand B") != null);
        assertTrue(server.asked.toString(), server.asked.contains("/api/v2/filters?type=category&id=7"));
        // the screen says what it is above the options, in its own header with no app bar above it
        org.junit.Assert.assertNull(((androidx.appcompat.app.AppCompatActivity) filtersScreen).getSupportActionBar());
        assertEquals("Filter", Touch.assertShown((android.widget.TextView) filtersScreen.findViewById(R.id.txt_title)).getText().toString());
        View apply = filtersScreen.findViewById(R.id.btn_apply_filters);
        // With nothing picked, Apply stays disabled.
        assertTrue(!apply.isEnabled());

        // findText returns the label, so the walk up its parents reaches the option view that
        // handles the tap.
        View option = findText(filtersRoot, "Brand B");
        while (!(option instanceof NykaaTVFilterOptionItemView)) option = (View) option.getParent();
        Touch.tap(option);
        assertTrue(apply.isEnabled());
        // the picked option shows its tick
        View chosen = findText(filtersRoot, "Brand B");
        while (!(chosen instanceof NykaaTVFilterOptionItemView)) chosen = (View) chosen.getParent();
        Touch.assertShown(chosen.findViewById(R.id.iv_tick));
        Touch.tap(apply);
        assertTrue(filtersScreen.isFinishing());
        Intent result = shadowOf(filtersScreen).getResultIntent();
        // prev_filter maps a filter key to the picked option key, here "brand" to "15" for Brand
        // B.
        HashMap<?, ?> picked = (HashMap<?, ?>) result.getSerializableExtra("prev_filter");
        assertEquals("15", picked.get("brand"));

        // receiveResult calls the listing's result handler with the original request intent,
        // RESULT_OK and the filters screen's result intent.
        shadowOf(listing).receiveResult(forFilters.intent, Activity.RESULT_OK, result);
        await(() -> server.asked.contains("/api/v2/category/7?brand=15&page_start=1"));
        // Both conditions are awaited together: the unfiltered "Smoky eyes" must be gone and the
        // filtered "Bold lips" shown.
        await(() -> findText(root, "Smoky eyes") == null && findText(root, "Bold lips") != null);
        assertTrue(server.asked.toString(), server.asked.contains("/api/v2/category/7?brand=15&page_start=1"));
        Touch.shownText(root, "Bold lips");
        assertNull(findText(root, "Smoky eyes"));

        // the listing's bar: its search opens the video search, its back arrow leaves the listing
        Touch.tap(listing.findViewById(R.id.ib_search));
        // The search button starts NykaaTVSearchActivity, which the test reads back as the next
        // started activity.
        assertEquals(NykaaTVSearchActivity.class.getName(), shadowOf(listing).getNextStartedActivity().getComponent().getClassName());
        Touch.tap(listing.findViewById(R.id.ib_back));
        assertTrue(listing.isFinishing());
    }
}
