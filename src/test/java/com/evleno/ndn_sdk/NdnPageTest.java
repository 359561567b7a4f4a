package com.evleno.ndn_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evleno.ndn_sdk.ng.view.view_holder.NdnListWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.BannerCarouselV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.BannerCarouselViewHolder;
import com.evleno.ndn_sdk.view.view_holders.ColumnGridViewHolder;
import com.evleno.ndn_sdk.view.view_holders.CustomHeaderV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.CustomHeaderViewHolder;
import com.evleno.ndn_sdk.view.view_holders.HorizontalListWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.RecommendationListViewHolder;
import com.evleno.ndn_sdk.view.view_holders.RecommendationListWidgetV2Holder;
import com.evleno.ndn_sdk.view.view_holders.TextGridViewHolder;

import com.evleno.ndn_sdk.config.ApiFailureType;
import com.evleno.ndn_sdk.config.NdnClientAppConfig;
import com.evleno.ndn_sdk.config.NdnEnvironmentConfig;
import com.evleno.ndn_sdk.config.NdnRealEstateConfig;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.impression_tracking.NdnVisitor;
import com.evleno.ndn_sdk.impression_tracking.PostImpressionDataService;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.utility.ClickedWidgetData;
import com.evleno.ndn_sdk.view.NdnRealEstateFragment;
import com.evleno.ndn_sdk.view.NdnRealEstateView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The widget SDK as the app uses it: a page's sections fetched from the page server, shown as
 * widget views, clicked, and their impressions reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class NdnPageTest {

    private static final String PAGE = "{\"status\":\"1\",\"code\":200,\"response\":{\"result\":["
            + "{\"inventory_id\":\"inv-grid\",\"inventory_page_type\":\"app-homepage\",\"widget_data\":"
            + "{\"wtype\":\"Grid\",\"wid\":\"w-grid\",\"parameters\":{\"no_of_cols\":\"2\",\"title\":\"Top picks\"},\"children\":["
            + "{\"wid\":\"c1\",\"wtype\":\"Image\",\"positionInParent\":1,\"parameters\":{\"title\":\"Serums\"},"
            + "\"children\":[{\"wid\":\"i1\",\"source\":{\"mobile_url\":\"http://localhost/a.png\",\"mobile_aspect_ratio\":1}}]},"
            + "{\"wid\":\"c2\",\"wtype\":\"Image\",\"positionInParent\":2,\"parameters\":{\"title\":\"Toners\"},"
            + "\"children\":[{\"wid\":\"i2\",\"source\":{\"mobile_url\":\"http://localhost/b.png\",\"mobile_aspect_ratio\":1}}]}]}},"
            + "{\"inventory_id\":\"inv-text\",\"inventory_page_type\":\"app-homepage\",\"widget_data\":"
            + "{\"wtype\":\"TextGrid\",\"wid\":\"w-text\",\"parameters\":{\"no_of_cols\":\"2\"},\"children\":["
            + "{\"wid\":\"t1\",\"wtype\":\"Text\",\"positionInParent\":1,\"parameters\":{\"title\":\"Cleansers\"}},"
            + "{\"wid\":\"t2\",\"wtype\":\"Text\",\"positionInParent\":2,\"parameters\":{\"title\":\"Masks\"}}]}}"
            + "]}}";

    private static final String LANDING_PAGE = "{\"status\":\"1\",\"code\":200,\"response\":{\"result\":["
            + section("inv-banner", "Banner", "{}",
                item("b1", "Image", "Summer sale"), item("b2", "Image", "New arrivals")) + ","
            + section("inv-slider", "Slider", "{\"title\":\"Trending now\"}",
                item("s1", "Image", "Lipsticks"), item("s2", "Image", "Kajal")) + ","
            + section("inv-grid", "Grid", "{\"no_of_cols\":\"2\",\"title\":\"Top picks\"}",
                item("g1", "Image", "Serums"), item("g2", "Image", "Toners")) + ","
            + section("inv-text", "TextGrid", "{\"no_of_cols\":\"2\"}",
                item("t1", "Text", "Cleansers"), item("t2", "Text", "Masks")) + ","
            + section("inv-reco", "RECOMMENDATION_WIDGET", "{\"title\":\"Bestsellers\"}",
                product("p1", "Rose Face Wash"), product("p2", "Aloe Gel")) + ","
            + section("inv-pw", "PRODUCT_WIDGET_V2", "{\"title\":\"Just in\",\"product_widget_type\":\"horizontal\","
                + "\"styles\":[{\"name\":\"swTitle\",\"style\":{}},{\"name\":\"swDescription\",\"style\":{}},"
                + "{\"name\":\"brandProduct\",\"style\":{},\"styleName\":\"brandProduct\",\"widgetDesign\":{}}]}",
                product("p3", "Kohl Pencil"), product("p4", "Nail Paint")) + ","
            + section("inv-carousel", "CAROUSEL_V2", "{}",
                item("c1", "Image", "Festive offers"), item("c2", "Image", "Gift sets")) + ","
            + section("inv-list", "LIST_VIEW_WIDGET", "{\"title\":\"Shop by concern\"}",
                item("l1", "Image", "Acne"), item("l2", "Image", "Dullness"))
            + "]}}";

    private static String section(String inventoryId, String type, String parameters, String... children) {
        return "{\"inventory_id\":\"" + inventoryId + "\",\"inventory_page_type\":\"app-homepage\",\"widget_data\":{\"wtype\":\""
                + type + "\",\"wid\":\"w-" + inventoryId + "\",\"parameters\":" + parameters + ",\"tracking_metadata\":{},\"children\":[" + String.join(",", children) + "]}}";
    }

    private static String item(String id, String type, String title) {
        return "{\"wid\":\"" + id + "\",\"wtype\":\"" + type + "\",\"positionInParent\":1,\"parameters\":{\"title\":\"" + title + "\",\"tile_id\":\"" + id + "\"}"
                + ",\"children\":[{\"wid\":\"i" + id + "\",\"source\":{\"mobile_url\":\"http://localhost/" + id + ".png\",\"mobile_aspect_ratio\":1}}]}";
    }

    private static String product(String id, String name) {
        return "{\"wid\":\"" + id + "\",\"wtype\":\"Product\",\"positionInParent\":1,\"id\":\"" + id + "\",\"title\":\"" + name
                + "\",\"name\":\"" + name + "\",\"is_saleable\":true,\"price\":500,\"discountedPrice\":400,\"discountPercent\":20,\"imageUrl\":\"http://localhost/" + id + ".png\"}";
    }

    @Test
    @Config(qualifiers = "w400dp-h6000dp")
    public void landingFragmentShowsEachWidgetTypeOfThePage() {
        server.enqueue(new MockResponse().setBody(LANDING_PAGE));
        NdnRealEstateConfig config = new NdnRealEstateConfig.RealEstateConfigBuilder("app-homepage").setPageSection("*").build();
        NdnRealEstateFragment fragment = NdnSDK.getInstance().getLandingFragment(config);
        fragment.setApiProgressDialogStatusListener(statusListener());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> status.size() >= 2);
        ShadowLooper.idleMainLooper();

        assertEquals("[begin, success]", status.toString());
        Map<Class<?>, List<String>> shown = rowsByHolder(find(fragment.getView(), RecyclerView.class));
        assertEquals(2, find(rowOf(fragment, BannerCarouselViewHolder.class), ViewPager2.class).getAdapter().getItemCount());
        assertShown(shown, CustomHeaderViewHolder.class, "Trending now", "Top picks", "Bestsellers");
        assertShown(shown, HorizontalListWidgetViewHolder.class, "Lipsticks", "Kajal");
        assertShown(shown, ColumnGridViewHolder.class, "Serums", "Toners");
        assertShown(shown, TextGridViewHolder.class, "Cleansers", "Masks");
        assertShown(shown, RecommendationListViewHolder.class, "Rose Face Wash", "Aloe Gel", "₹400");
        assertShown(shown, CustomHeaderV2ViewHolder.class, "Just in");
        assertShown(shown, RecommendationListWidgetV2Holder.class, "Kohl Pencil", "Nail Paint", "₹500", "20%");
        assertShown(shown, BannerCarouselV2ViewHolder.class, "Festive offers", "Gift sets");
        assertShown(shown, NdnListWidgetViewHolder.class, "Shop by concern", "Acne", "Dullness");
    }

    private NdnSDK.ApiStatusListener statusListener() {
        return new NdnSDK.ApiStatusListener() {
            @Override public void didWidgetListFetchBegin() { status.add("begin"); }
            @Override public void didWidgetListFetchedSuccessFul() { status.add("success"); }
            @Override public void didAdapterGetNotified() { }
            @Override public void didWidgetListFetchFailed(ApiFailureType type, String message) { status.add("failed:" + type); }
            @Override public void didWidgetListFetchFailed(ApiFailureType type, Throwable error) { status.add("failed:" + type); }
            @Override public void didWidgetRendered() { }
        };
    }

    private MockWebServer server;
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private final List<String> status = new ArrayList<>();
    private final List<ClickedWidgetData> clicks = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        NdnClientAppConfig clientConfig = new NdnClientAppConfig(NdnEnvironmentConfig.Prod, Store.NYKAA);
        clientConfig.setBaseUrl(server.url("/").toString());
        NdnSDK.getInstance().init(clientConfig);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void pageWidgetsAreFetchedAndShown() throws Exception {
        server.enqueue(new MockResponse().setBody(PAGE));

        NdnComponentManager manager = loadPage();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        assertTrue(request.getPath(), request.getPath().startsWith("/inventory/data/json/"));
        assertEquals("app-homepage", request.getRequestUrl().queryParameter("page_type"));
        assertEquals("[begin, success]", status.toString());

        List<String> gridTexts = texts(show(manager, "inv-grid"));
        assertTrue(gridTexts.toString(), gridTexts.contains("Top picks"));
        assertTrue(gridTexts.toString(), gridTexts.contains("Serums"));
        assertTrue(gridTexts.toString(), gridTexts.contains("Toners"));
        List<String> textGridTexts = texts(show(manager, "inv-text"));
        assertTrue(textGridTexts.toString(), textGridTexts.contains("Cleansers"));
        assertTrue(textGridTexts.toString(), textGridTexts.contains("Masks"));
    }

    @Test
    public void widgetClickReachesTheClickListener() {
        server.enqueue(new MockResponse().setBody(PAGE));
        NdnComponentManager manager = loadPage();

        NdnRealEstateView grid = show(manager, "inv-grid");
        RecyclerView list = findRecycler(grid);
        // row 0 is the section's header, rows 1 and 2 its items
        list.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, clicks.size());
        assertEquals("w-grid", clicks.get(0).getWidgetId());
        assertEquals("Toners", clicks.get(0).getWidgetItemParams().getTitle());
    }

    @Test
    public void failedPageRequestReportsTheFailure() {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));

        loadPage();

        assertEquals("[begin, failed:" + ApiFailureType.Failure + "]", status.toString());
    }

    @Test
    public void seenItemsArePostedAsImpressions() throws Exception {
        server.enqueue(new MockResponse().setBody(PAGE));
        NdnComponentManager manager = loadPage();
        server.takeRequest(5, TimeUnit.SECONDS);
        List<String> events = new ArrayList<>();
        List<NdnImpressionTrackingData> seen = new ArrayList<>();
        manager.setNdnImpressionListener((event, data, sectionType, displayType) -> {
            events.add(event);
            seen.add(data);
        });

        show(manager, "inv-grid");
        assertTrue(events.toString(), events.stream().filter("adplatform:impressions"::equals).count() >= 2);

        // the visit records the page view keeps, handed to the impression service as it does
        NdnVisitor visitor = NdnVisitor.getInstance(NdnVisitor.NDN_SDK_COMPONENT_VIEW_TRACKING);
        visitor.clearHashMap();
        for (int i = 0; i < events.size(); i++) visitor.onViewedOrClicked(events.get(i), seen.get(i));
        Intent work = new Intent().putExtra("visitorMap", new Gson().toJson(visitor.getVisitedMap()));
        server.enqueue(new MockResponse().setBody("{}"));
        Robolectric.buildService(ImpressionService.class).create().get().handle(work);

        RecordedRequest post = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(post);
        assertEquals("/impressions/", post.getPath());
        JSONArray posted = new JSONObject(post.getBody().readUtf8()).getJSONArray("events");
        List<String> postedEvents = new ArrayList<>();
        for (int i = 0; i < posted.length(); i++) postedEvents.add(posted.getJSONObject(i).getString("event"));
        assertTrue(postedEvents.toString(), postedEvents.stream().filter("adplatform:impressions"::equals).count() >= 2);
    }

    /** Runs the impression service's work directly: the job scheduler here does not run it. */
    public static class ImpressionService extends PostImpressionDataService {
        void handle(Intent work) {
            onHandleWork(work);
        }
    }

    private NdnComponentManager loadPage() {
        NdnRealEstateConfig config = new NdnRealEstateConfig.RealEstateConfigBuilder("app-homepage").setPageSection("*").build();
        NdnComponentManager manager = NdnSDK.getInstance().getComponent(activity, activity, config);
        manager.setApiStatusListener(new NdnSDK.ApiStatusListener() {
            @Override public void didWidgetListFetchBegin() { status.add("begin"); }
            @Override public void didWidgetListFetchedSuccessFul() { status.add("success"); }
            @Override public void didAdapterGetNotified() { }
            @Override public void didWidgetListFetchFailed(ApiFailureType type, String message) { status.add("failed:" + type); }
            @Override public void didWidgetListFetchFailed(ApiFailureType type, Throwable error) { status.add("failed:" + type); }
            @Override public void didWidgetRendered() { }
        });
        manager.setWidgetClickListener(new NdnSDK.WidgetClickListener() {
            @Override public void didClickOnWidget(ClickedWidgetData data) { clicks.add(data); }
            @Override public void didWebViewFunctionCalled(Map<String, String> args) { }
        });
        manager.initialize();
        waitFor(() -> status.size() >= 2);
        return manager;
    }

    private NdnRealEstateView show(NdnComponentManager manager, String inventoryId) {
        NdnRealEstateView view = manager.getSectionView(inventoryId);
        assertNotNull(inventoryId, view);
        activity.setContentView(view, new ViewGroup.LayoutParams(1080, 1920));
        manager.bindNdnRealEstateView(view);
        ShadowLooper.idleMainLooper();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        return view;
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static RecyclerView findRecycler(View view) {
        return find(view, RecyclerView.class);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the page's rows, by the view holder class that shows them. */
    private static Map<Class<?>, List<String>> rowsByHolder(RecyclerView list) {
        Map<Class<?>, List<String>> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.computeIfAbsent(list.getChildViewHolder(row).getClass(), k -> new ArrayList<>()).addAll(texts(row));
        }
        return rows;
    }

    private static View rowOf(androidx.fragment.app.Fragment fragment, Class<?> holderType) {
        RecyclerView list = find(fragment.getView(), RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holderType.isInstance(list.getChildViewHolder(list.getChildAt(i)))) return list.getChildAt(i);
        }
        throw new AssertionError("no row of " + holderType.getSimpleName());
    }

    private static void assertShown(Map<Class<?>, List<String>> rows, Class<?> holderType, String... texts) {
        List<String> shown = rows.get(holderType);
        assertNotNull(holderType.getSimpleName() + " in " + rows.keySet(), shown);
        assertTrue(holderType.getSimpleName() + ": " + shown, shown.containsAll(Arrays.asList(texts)));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
