package com.fsn.nykaa.activities.nykaaTV;

import static com.fsn.nykaa.activities.nykaaTV.NykaaTVBrowseTest.await;
import static com.fsn.nykaa.activities.nykaaTV.NykaaTVBrowseTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.nykaaTV.NykaaTVFilterOptionItemView;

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

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/** A category's videos, narrowed by the filters the user picks on the filter screen. */
@RunWith(RobolectricTestRunner.class)
public class NykaaTVFilterVideosTest {

    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        server.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("API_BASE_URL", "http://127.0.0.1:" + server.getPort());
        NykaaTVActivity.sessionCache.clear();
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
        server.enqueue(new MockResponse().setBody(videos("Smoky eyes", "Bold lips")));
        Activity listing = Robolectric.buildActivity(NykaaTVListingActivity.class,
                NykaaTVListingActivity.newIntent(app, "Makeup", "7", "/category/7", true)).setup().get();
        View root = listing.getWindow().getDecorView();
        assertEquals("/api/v2/category/7?page_start=1", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        await(() -> findText(root, "Bold lips") != null);
        Touch.shownText(root, "Smoky eyes");

        Touch.tap(listing.findViewById(R.id.filter_btn_layout));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult forFilters = shadowOf(listing).getNextStartedActivityForResult();
        assertEquals(NykaaTVFiltersActivity.class.getName(), forFilters.intent.getComponent().getClassName());

        server.enqueue(new MockResponse().setBody("{\"message\":\"SUCCESS\",\"data\":[{\"key\":\"brand\","
                + "\"title\":\"Brand\",\"multiple_selection\":true,\"options\":["
                + "{\"key\":\"12\",\"label\":\"Brand A\"},{\"key\":\"15\",\"label\":\"Brand B\"}]}]}"));
        Activity filtersScreen = Robolectric.buildActivity(NykaaTVFiltersActivity.class, forFilters.intent).setup().get();
        View filtersRoot = filtersScreen.getWindow().getDecorView();
        assertEquals("/api/v2/filters?type=category&id=7", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        await(() -> findText(filtersRoot, "Brand B") != null);
        View apply = filtersScreen.findViewById(R.id.btn_apply_filters);
        assertTrue(!apply.isEnabled());

        View option = findText(filtersRoot, "Brand B");
        while (!(option instanceof NykaaTVFilterOptionItemView)) option = (View) option.getParent();
        Touch.tap(option);
        assertTrue(apply.isEnabled());
        Touch.tap(apply);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(filtersScreen.isFinishing());
        Intent result = shadowOf(filtersScreen).getResultIntent();
        HashMap<?, ?> picked = (HashMap<?, ?>) result.getSerializableExtra("prev_filter");
        assertEquals("15", picked.get("brand"));

        server.enqueue(new MockResponse().setBody(videos("Bold lips")));
        shadowOf(listing).receiveResult(forFilters.intent, Activity.RESULT_OK, result);
        RecordedRequest filtered = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/v2/category/7?brand=15&page_start=1", filtered.getPath());
        await(() -> findText(root, "Bold lips") != null);
        Touch.shownText(root, "Bold lips");
        assertNull(findText(root, "Smoky eyes"));
    }
}
