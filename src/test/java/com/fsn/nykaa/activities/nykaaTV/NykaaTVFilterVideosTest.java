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
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** A category's videos, narrowed by the filters the user picks on the filter screen. */
@RunWith(RobolectricTestRunner.class)
public class NykaaTVFilterVideosTest {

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
        NykaaTVActivity.sessionCache.clear();
        // the section keeps the loaded tabs for later instances; a fresh start has none
        Field categories = NykaaTVActivity.class.getDeclaredField("categories");
        categories.setAccessible(true);
        categories.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static String videos(String... titles) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < titles.length; i++) {
            list.append(i == 0 ? "" : ",").append("{\"video_id\":\"").append(i + 1)
                    .append("\",\"video_title\":\"").append(titles[i]).append("\"}");
        }
        return "{\"message\":\"SUCCESS\",\"data\":{\"total_count\":" + titles.length
                + ",\"has_more\":false,\"videos\":[" + list + "]}}";
    }

    @Test
    public void pickedFiltersReloadTheCategoryWithOnlyTheMatchingVideos() throws Exception {
        // the video section lists a category with more videos than it shows; its View all opens the category
        answers.put("/api/v2/menus", "{\"message\":\"SUCCESS\",\"data\":[{\"title\":\"All\",\"type_id\":\"0\",\"type\":\"all\"}]}");
        answers.put("/api/v2/landing", "{\"message\":\"SUCCESS\",\"data\":[{\"type\":\"category\",\"data\":{\"title\":\"Makeup\","
                + "\"category_id\":\"7\",\"api_endpoint\":\"/category/7\",\"hasFilters\":true,\"total_count\":3,\"childs\":["
                + "{\"video_id\":\"1\",\"video_title\":\"Smoky eyes\"},{\"video_id\":\"2\",\"video_title\":\"Bold lips\"}]}}]}");
        answers.put("/api/v2/category/7?page_start=1", videos("Smoky eyes", "Bold lips", "Soft glam"));
        answers.put("/api/v2/filters?type=category&id=7", "{\"message\":\"SUCCESS\",\"data\":[{\"key\":\"brand\","
                + "\"title\":\"Brand\",\"multiple_selection\":true,\"options\":["
                + "{\"key\":\"12\",\"label\":\"Brand A\"},{\"key\":\"15\",\"label\":\"Brand B\"}]}]}");
        answers.put("/api/v2/category/7?brand=15&page_start=1", videos("Bold lips"));
        Activity section = Robolectric.buildActivity(NykaaTVActivity.class, NykaaTVActivity.createIntentWithSource(app, NykaaTvAnalytics.Screen.NykaaTV)).setup().get();
        await(() -> findText(section.getWindow().getDecorView(), "View all (3)") != null);
        Touch.tap(findText(section.getWindow().getDecorView(), "View all (3)"));
        Activity listing = Robolectric.buildActivity(NykaaTVListingActivity.class, shadowOf(section).getNextStartedActivity()).setup().get();
        View root = listing.getWindow().getDecorView();
        await(() -> findText(root, "Soft glam") != null);
        assertTrue(asked.toString(), asked.contains("/api/v2/category/7?page_start=1"));
        Touch.shownText(root, "Smoky eyes");

        Touch.tap(listing.findViewById(R.id.filter_btn_layout));
        ShadowActivity.IntentForResult forFilters = shadowOf(listing).getNextStartedActivityForResult();
        assertEquals(NykaaTVFiltersActivity.class.getName(), forFilters.intent.getComponent().getClassName());

        Activity filtersScreen = Robolectric.buildActivity(NykaaTVFiltersActivity.class, forFilters.intent).setup().get();
        View filtersRoot = filtersScreen.getWindow().getDecorView();
        await(() -> findText(filtersRoot, "Brand B") != null);
        assertTrue(asked.toString(), asked.contains("/api/v2/filters?type=category&id=7"));
        View apply = filtersScreen.findViewById(R.id.btn_apply_filters);
        assertTrue(!apply.isEnabled());

        View option = findText(filtersRoot, "Brand B");
        while (!(option instanceof NykaaTVFilterOptionItemView)) option = (View) option.getParent();
        Touch.tap(option);
        assertTrue(apply.isEnabled());
        Touch.tap(apply);
        assertTrue(filtersScreen.isFinishing());
        Intent result = shadowOf(filtersScreen).getResultIntent();
        HashMap<?, ?> picked = (HashMap<?, ?>) result.getSerializableExtra("prev_filter");
        assertEquals("15", picked.get("brand"));

        shadowOf(listing).receiveResult(forFilters.intent, Activity.RESULT_OK, result);
        await(() -> asked.contains("/api/v2/category/7?brand=15&page_start=1"));
        await(() -> findText(root, "Smoky eyes") == null && findText(root, "Bold lips") != null);
        assertTrue(asked.toString(), asked.contains("/api/v2/category/7?brand=15&page_start=1"));
        Touch.shownText(root, "Bold lips");
        assertNull(findText(root, "Smoky eyes"));
    }
}
