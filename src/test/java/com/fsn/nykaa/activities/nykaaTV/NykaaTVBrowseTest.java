package com.fsn.nykaa.activities.nykaaTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** The video section: its tabs and videos come from the server, and a tapped video opens. */
@RunWith(RobolectricTestRunner.class)
public class NykaaTVBrowseTest {

    private TvServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new TvServer();
        app = RuntimeEnvironment.getApplication();
        // the screen keeps the loaded tabs for later instances
        Field categories = NykaaTVActivity.class.getDeclaredField("categories");
        categories.setAccessible(true);
        categories.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        server.server.shutdown();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets answers already on their way reach the main thread. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The video section's home, opened as the app opens it, with the "All" menu and the given landing answer. */
    private NykaaTVActivity openHome(String landing) {
        server.answers.put("/api/v2/menus", "{\"message\":\"SUCCESS\",\"data\":["
                + "{\"title\":\"All\",\"type_id\":\"0\",\"type\":\"all\"}]}");
        server.answers.put("/api/v2/landing", landing);
        Intent intent = NykaaTVActivity.createIntentWithSource(app, NykaaTvAnalytics.Screen.NykaaTV);
        return Robolectric.buildActivity(NykaaTVActivity.class, intent).setup().get();
    }

    /** The video's page is the next screen started, for the video with the given id. */
    private static void assertVideoOpened(NykaaTVActivity activity, String id) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NykaaTVVideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, ((com.fsn.nykaa.model.objects.nykaaTV.NykaaTVVideo)
                next.getParcelableExtra(NykaaTVVideoDetailActivity.extraVideo)).getVideoId());
    }

    @Test
    public void theSectionListsTheServersVideosAndOpensATappedOne() throws Exception {
        NykaaTVActivity activity = openHome("{\"message\":\"SUCCESS\",\"data\":[{\"type\":\"category\","
                + "\"data\":{\"title\":\"Makeup tips\",\"category_id\":\"7\",\"total_count\":2,\"childs\":["
                + "{\"video_id\":\"101\",\"video_title\":\"Smoky eyes\"},"
                + "{\"video_id\":\"102\",\"video_title\":\"Bold lips\"}]}}]}");
        View root = activity.getWindow().getDecorView();

        await(() -> findText(root, "Bold lips") != null);
        assertTrue(server.asked.containsAll(Arrays.asList("/api/v2/menus", "/api/v2/landing")));
        Touch.shownText(root, "Makeup tips");
        TextView video = findText(root, "Smoky eyes");
        assertNotNull(video);
        // each row shows a sized 16:9 thumbnail above its title, and the titles stand apart
        for (String title : new String[] {"Smoky eyes", "Bold lips"}) {
            View thumb = Touch.assertShown(((View) findText(root, title).getParent()).findViewById(R.id.image_view));
            assertEquals(title, thumb.getWidth() * 9 / 16, thumb.getHeight());
        }
        int[] first = new int[2];
        int[] second = new int[2];
        video.getLocationInWindow(first);
        findText(root, "Bold lips").getLocationInWindow(second);
        assertTrue("the titles touch", first[0] + video.getWidth() < second[0]);

        Touch.tap(video);
        assertVideoOpened(activity, "101");
    }

    @Test
    public void theHomesWidgetsReachItsListAsNewRows() throws Exception {
        // the landing answer comes a second after it is asked for, as over a slow network
        Dispatcher tv = server.server.getDispatcher();
        server.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                MockResponse answer = tv.dispatch(request);
                return "/api/v2/landing".equals(request.getPath()) ? answer.setHeadersDelay(1, TimeUnit.SECONDS) : answer;
            }
        });
        NykaaTVActivity activity = openHome("{\"message\":\"SUCCESS\",\"data\":["
                + "{\"type\":\"category\",\"data\":{\"title\":\"Makeup tips\",\"category_id\":\"7\",\"total_count\":1,\"childs\":["
                + "{\"video_id\":\"101\",\"video_title\":\"Smoky eyes\"}]}},"
                + "{\"type\":\"category\",\"data\":{\"title\":\"Hair care\",\"category_id\":\"8\",\"total_count\":1,\"childs\":["
                + "{\"video_id\":\"102\",\"video_title\":\"Soft curls\"}]}}]}");
        View root = activity.getWindow().getDecorView();
        await(() -> root.findViewById(R.id.rv_home) != null && ((RecyclerView) root.findViewById(R.id.rv_home)).getAdapter() != null);
        RecyclerView.Adapter<?> home = ((RecyclerView) root.findViewById(R.id.rv_home)).getAdapter();
        assertEquals(0, home.getItemCount());
        // what the list is told as the widgets come in
        List<String> told = new ArrayList<>();
        home.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told.add("inserted " + positionStart);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                told.add("changed " + positionStart);
            }
        });

        await(() -> findText(root, "Makeup tips") != null);
        assertEquals(Arrays.asList("inserted 0", "inserted 1"), told);
    }

    @Test
    public void theFeaturedVideoShowsItsPictureWithAPlayIconAndOpensWhenItsPictureIsTapped() throws Exception {
        NykaaTVActivity activity = openHome("{\"message\":\"SUCCESS\",\"data\":[{\"type\":\"featured\","
                + "\"data\":{\"title\":\"Featured\",\"childs\":[{\"video_id\":\"301\",\"video_title\":\"Everyday glow\","
                + "\"video_thumbnails\":{\"default\":\"http://127.0.0.1:1/d.jpg\",\"medium\":\"http://127.0.0.1:1/m.jpg\"},\"duration\":200}]}}]}");
        View root = activity.getWindow().getDecorView();

        Touch.shownText(root, "Everyday glow");
        View picture = Touch.assertShown(root.findViewById(R.id.image_view));
        assertEquals(picture.getWidth() * 9 / 16, picture.getHeight());
        Touch.assertShown(root.findViewById(R.id.iv_play));
        Touch.tap(root.findViewById(R.id.thumb_container));
        assertVideoOpened(activity, "301");
    }

    @Test
    public void aSharedVideoLinkOpensThatVideoAndALinkWithoutOneOpensNothing() throws Exception {
        server.answers.put("/api/v2/menus", "{\"message\":\"SUCCESS\",\"data\":[]}");
        Intent link = NykaaTVActivity.createIntentWithUrl(app, "https://tv.example/nykaatv/v/123", NykaaTvAnalytics.Screen.DeepLink);
        NykaaTVActivity activity = Robolectric.buildActivity(NykaaTVActivity.class, link).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NykaaTVVideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("123", next.getStringExtra(NykaaTVVideoDetailActivity.extraVideoId));

        activity.onNewIntent(NykaaTVActivity.createIntentWithUrl(app, "https://tv.example/", NykaaTvAnalytics.Screen.DeepLink));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theCarouselAtTheTopShowsItsVideoAndOpensItWhenTapped() throws Exception {
        NykaaTVActivity activity = openHome("{\"message\":\"SUCCESS\",\"data\":[{\"type\":\"corousal\","
                + "\"data\":{\"title\":\"Top picks\",\"childs\":[{\"video_id\":\"201\",\"video_title\":\"Glow in a minute\","
                + "\"video_thumbnails\":{\"default\":\"http://127.0.0.1:1/d.jpg\",\"medium\":\"http://127.0.0.1:1/m.jpg\"},\"duration\":200}]}}]}");
        View root = activity.getWindow().getDecorView();

        await(() -> findText(root, "Glow in a minute") != null && findText(root, "Glow in a minute").isShown());
        TextView title = Touch.shownText(root, "Glow in a minute");
        Touch.tap((View) title.getParent());
        assertVideoOpened(activity, "201");
    }

    @Test
    public void anExpertsRowOnTheHomeLeavesTheSectionOpenPastTheCarouselsScrollTime() throws Exception {
        NykaaTVActivity activity = openHome("{\"message\":\"SUCCESS\",\"data\":[{\"type\":\"expert_featured\","
                + "\"data\":{\"title\":\"Our experts\",\"category_id\":\"9\",\"api_endpoint\":\"/category/9\",\"total_count\":1,"
                + "\"hasFilters\":false,\"childs\":[{\"video_id\":\"401\",\"video_title\":\"Brow basics\",\"duration\":120,"
                + "\"video_thumbnails\":{\"default\":\"http://127.0.0.1:1/d.jpg\",\"medium\":\"http://127.0.0.1:1/m.jpg\"}}]}},"
                + "{\"type\":\"category\",\"data\":{\"title\":\"Makeup tips\",\"category_id\":\"7\",\"total_count\":1,\"childs\":["
                + "{\"video_id\":\"101\",\"video_title\":\"Smoky eyes\"}]}}]}");
        View root = activity.getWindow().getDecorView();

        await(() -> findText(root, "Smoky eyes") != null);
        // the top row's pages move on every 3 s while it is on the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Touch.tap(Touch.shownText(root, "Smoky eyes"));
        assertVideoOpened(activity, "101");
    }
}
