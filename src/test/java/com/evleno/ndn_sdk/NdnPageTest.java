package com.evleno.ndn_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fsn.nykaa.Touch;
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
import com.evleno.ndn_sdk.view.view_holders.TimerWidgetViewHolder;

import com.evleno.ndn_sdk.config.ApiFailureType;
import com.evleno.ndn_sdk.config.NdnClientAppConfig;
import com.evleno.ndn_sdk.config.NdnEnvironmentConfig;
import com.evleno.ndn_sdk.config.NdnRealEstateConfig;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.utility.ClickedWidgetData;
import com.evleno.ndn_sdk.view.NdnRealEstateFragment;
import com.evleno.ndn_sdk.view.NdnRealEstateFullView;
import com.evleno.ndn_sdk.view.NdnRealEstateView;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.view.filter.WidgetFilter;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowJobScheduler;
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
            + "{\"wid\":\"c1\",\"wtype\":\"Image\",\"positionInParent\":1,\"parameters\":{\"title\":\"Serums\",\"tile_id\":\"c1\"},"
            + "\"children\":[{\"wid\":\"i1\",\"source\":{\"mobile_url\":\"http://localhost/a.png\",\"mobile_aspect_ratio\":1}}]},"
            + "{\"wid\":\"c2\",\"wtype\":\"Image\",\"positionInParent\":2,\"parameters\":{\"title\":\"Toners\",\"tile_id\":\"c2\"},"
            + "\"children\":[{\"wid\":\"i2\",\"source\":{\"mobile_url\":\"http://localhost/b.png\",\"mobile_aspect_ratio\":1}}]}]}},"
            + "{\"inventory_id\":\"inv-text\",\"inventory_page_type\":\"app-homepage\",\"widget_data\":"
            + "{\"wtype\":\"TextGrid\",\"wid\":\"w-text\",\"parameters\":{\"no_of_cols\":\"2\"},\"children\":["
            + "{\"wid\":\"t1\",\"wtype\":\"Text\",\"positionInParent\":1,\"parameters\":{\"title\":\"Cleansers\",\"tile_id\":\"t1\"}},"
            + "{\"wid\":\"t2\",\"wtype\":\"Text\",\"positionInParent\":2,\"parameters\":{\"title\":\"Masks\",\"tile_id\":\"t2\"}}]}}"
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
        NdnRealEstateFragment fragment = showLandingPage();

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
        // a product's Add to Bag is a finger-sized row whose word reads on the row's colour
        View products = rowOf(fragment, RecommendationListViewHolder.class);
        TextView bag = Touch.assertShown((TextView) products.findViewById(R.id.add_to_bag));
        Touch.assertFingerSized(products.findViewById(R.id.add_to_bag_parent));
        int bagColour = ((android.graphics.drawable.BitmapDrawable) products.findViewById(R.id.add_to_bag_parent).getBackground().getCurrent()).getBitmap().getPixel(0, 0);
        Touch.assertReadableOn(bag, bagColour);
        // a Just in product's heart is touched where it shows: the touch adds the product to the wishlist
        android.widget.ImageView heart = heartOf(rowOf(fragment, RecommendationListWidgetV2Holder.class), R.drawable.ndn_ic_heart_plus);
        Touch.tap(heart);
        assertEquals(R.drawable.ndn_ic_heart_plus_filled, org.robolectric.Shadows.shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(ClickedWidgetData.ViewElementType.AddProductIntoWishList, clicks.get(clicks.size() - 1).getViewElementType());
    }

    @Test
    @Config(qualifiers = "w400dp-h6000dp")
    public void escapedLineBreakInATitleShowsAsALineBreak() {
        server.enqueue(new MockResponse().setBody("{\"status\":\"1\",\"code\":200,\"response\":{\"result\":["
                + section("inv-pw", "PRODUCT_WIDGET_V2", "{\"title\":\"Just\\\\nin\",\"product_widget_type\":\"horizontal\","
                + "\"styles\":[{\"name\":\"swTitle\",\"style\":{}},{\"name\":\"swDescription\",\"style\":{}},"
                + "{\"name\":\"brandProduct\",\"style\":{},\"styleName\":\"brandProduct\",\"widgetDesign\":{}}]}",
                product("p3", "Kohl Pencil")) + "]}}"));
        NdnRealEstateFragment fragment = showLandingPage();

        assertShown(rowsByHolder(find(fragment.getView(), RecyclerView.class)), CustomHeaderV2ViewHolder.class, "Just" + System.lineSeparator() + "in");
    }

    @Test
    @Config(qualifiers = "w400dp-h6000dp")
    public void filterChipBorderKeepsItsFractionalAlpha() {
        String border = "{\"color\":\"#E80071\",\"width\":{\"app\":2},\"alpha\":0.5}";
        server.enqueue(new MockResponse().setBody("{\"status\":\"1\",\"code\":200,\"response\":{\"result\":["
                + section("inv-pw", "PRODUCT_WIDGET_V2", "{\"title\":\"Just in\",\"product_widget_type\":\"horizontal\",\"filters_enabled\":true,"
                + "\"filter_tags\":[\"serums\",\"toners\"],\"styles\":[{\"name\":\"swTitle\",\"style\":{}},{\"name\":\"swDescription\",\"style\":{}},{\"name\":\"categoryFilters\",\"style\":{},"
                + "\"styleName\":\"categoryFilters\",\"widgetDesign\":{\"interItem\":{\"app\":8},\"cornerRadius\":{\"app\":16},"
                + "\"selectedBorder\":" + border + ",\"unselectedBorder\":" + border + "}}]}",
                product("p3", "Kohl Pencil")) + "]}}"));
        NdnRealEstateFragment fragment = showLandingPage();

        View header = rowOf(fragment, CustomHeaderV2ViewHolder.class);
        TextView serums = Touch.shownText(header, "Serums");
        assertEquals(0x80E80071, ((com.google.android.material.card.MaterialCardView) serums.getParent().getParent()).getStrokeColor());
        // the user swipes the chips along to the next one, which is not selected
        RecyclerView chips = header.findViewById(R.id.filter_chip_recycler_view);
        chips.scrollBy(chips.getWidth(), 0);
        TextView toners = Touch.shownText(header, "Toners");
        assertEquals(0x80E80071, ((com.google.android.material.card.MaterialCardView) toners.getParent().getParent()).getStrokeColor());
    }

    @Test
    @Config(qualifiers = "w400dp-h6000dp")
    public void carouselItemWithoutParametersIsShown() {
        server.enqueue(new MockResponse().setBody("{\"status\":\"1\",\"code\":200,\"response\":{\"result\":["
                + section("inv-carousel", "CAROUSEL_V2", "{}",
                    "{\"wid\":\"c0\",\"wtype\":\"Image\",\"positionInParent\":1,\"children\":[{\"wid\":\"ic0\",\"source\":{\"mobile_url\":\"http://localhost/c0.png\",\"mobile_aspect_ratio\":1}}]}",
                    item("c1", "Image", "Festive offers"))
                + "]}}"));
        NdnRealEstateFragment fragment = showLandingPage();

        assertShown(rowsByHolder(find(fragment.getView(), RecyclerView.class)), BannerCarouselV2ViewHolder.class, "Festive offers");
    }

    @Test
    @Config(qualifiers = "w400dp-h6000dp")
    public void carouselTextAreaWithCornersTakesItsPlainColourWithoutADegree() {
        server.enqueue(new MockResponse().setBody("{\"status\":\"1\",\"code\":200,\"response\":{\"result\":["
                + section("inv-carousel", "CAROUSEL_V2", "{\"styles\":[{\"name\":\"bannerTextArea\",\"style\":{\"individualCornerRadius\":"
                    + "{\"topLeft\":{\"app\":\"8\"}},\"bkg\":{\"type\":\"color\",\"colorStart\":\"#FFE4EC\"}}}]}",
                    item("c1", "Image", "Festive offers"))
                + "]}}"));
        NdnRealEstateFragment fragment = showLandingPage();

        View textArea = rowOf(fragment, BannerCarouselV2ViewHolder.class).findViewById(R.id.text_container_v2);
        android.graphics.drawable.LayerDrawable layers = (android.graphics.drawable.LayerDrawable) textArea.getBackground();
        android.graphics.drawable.GradientDrawable fill = (android.graphics.drawable.GradientDrawable) layers.getDrawable(layers.getNumberOfLayers() - 1);
        assertEquals(0xFFFFE4EC, fill.getColors()[0]);
    }

    @Test
    public void timerEndingInTheNoonHourCountsDownToNoon() {
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.add(java.util.Calendar.DATE, 1);
        end.set(java.util.Calendar.HOUR_OF_DAY, 12);
        end.set(java.util.Calendar.MINUTE, 30);
        end.set(java.util.Calendar.SECOND, 0);
        String startTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(end.getTime());
        long before = end.getTimeInMillis() - System.currentTimeMillis();
        server.enqueue(new MockResponse().setBody("{\"status\":\"1\",\"code\":200,\"response\":{\"result\":["
                + section("inv-timer", "TIMER_WIDGET", "{\"timer_title\":\"Sale ends in\",\"start_time\":\"" + startTime + "\"}") + "]}}"));
        NdnRealEstateFragment fragment = showLandingPage();
        long after = end.getTimeInMillis() - System.currentTimeMillis();

        TextView hours = Touch.assertShown((TextView) rowOf(fragment, TimerWidgetViewHolder.class).findViewById(R.id.hour_text));
        List<String> expected = Arrays.asList(String.format("%02d", TimeUnit.MILLISECONDS.toHours(before) % 24),
                String.format("%02d", TimeUnit.MILLISECONDS.toHours(after) % 24));
        assertTrue(hours.getText() + " not in " + expected, expected.contains(hours.getText().toString()));
    }

    @Test
    @Config(qualifiers = "w400dp-h6000dp")
    public void aProductWithOnlyABrandNameShowsTheBrand() {
        server.enqueue(new MockResponse().setBody("{\"status\":\"1\",\"code\":200,\"response\":{\"result\":["
                + section("inv-pw", "PRODUCT_WIDGET_V2", "{\"title\":\"Just in\",\"product_widget_type\":\"horizontal\","
                    + "\"styles\":[{\"name\":\"brandProduct\",\"style\":{},\"styleName\":\"brandProduct\",\"widgetDesign\":{}}]}",
                    product("p3", "Kohl Pencil").replace("\"name\":\"Kohl Pencil\"", "\"brand_name_text\":\"Lakme\""))
                + "]}}"));
        NdnRealEstateFragment fragment = showLandingPage();

        Touch.shownText(rowOf(fragment, RecommendationListWidgetV2Holder.class), "Lakme");
    }

    /** The landing fragment as the app hosts it, shown once its page is loaded. */
    private NdnRealEstateFragment showLandingPage() {
        return showLandingPage(new NdnRealEstateConfig.RealEstateConfigBuilder("app-homepage").setPageSection("*").build());
    }

    private NdnRealEstateFragment showLandingPage(NdnRealEstateConfig config) {
        NdnRealEstateFragment fragment = NdnSDK.getInstance().getLandingFragment(config);
        fragment.setApiProgressDialogStatusListener(statusListener());
        fragment.setNdnImpressionListener((event, data, time, version) -> impressions.add(event + " " + data.getChildTileId()));
        fragment.setWidgetClickListener(new NdnSDK.WidgetClickListener() {
            @Override public void didClickOnWidget(ClickedWidgetData data) { clicks.add(data); }
            @Override public void didWebViewFunctionCalled(Map<String, String> args) { }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> status.size() >= 2);
        ShadowLooper.idleMainLooper();
        return fragment;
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
    private final List<String> impressions = new ArrayList<>();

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
        RecyclerView list = find(grid, RecyclerView.class);
        // row 0 is the section's header, rows 1 and 2 its items
        Touch.tap(list.getChildAt(2));
        ShadowLooper.idleMainLooper();

        assertEquals(1, clicks.size());
        assertEquals("w-grid", clicks.get(0).getWidgetId());
        assertEquals("Toners", clicks.get(0).getWidgetItemParams().getTitle());

        // a text tile is a finger-sized row whose title reads on the tile
        RecyclerView tiles = find(show(manager, "inv-text"), RecyclerView.class);
        TextView title = Touch.shownText(tiles, "Masks");
        View masks = (View) title.getParent().getParent();
        int tile = ((androidx.cardview.widget.CardView) masks).getCardBackgroundColor().getDefaultColor();
        Touch.assertReadableOn(title, tile);
        Touch.tap(Touch.assertFingerSized(masks));
        ShadowLooper.idleMainLooper();
        assertEquals("Masks", clicks.get(1).getWidgetItemParams().getTitle());
    }

    @Test
    @Config(qualifiers = "w400dp-h6000dp")
    public void videoTileShowsItsLikesAsLikes() {
        server.enqueue(new MockResponse().setBody("{\"status\":\"1\",\"code\":200,\"response\":{\"result\":["
                + section("inv-grid", "Grid", "{\"no_of_cols\":\"2\",\"theme\":\"LeftTransparentTextArea\"}",
                    item("g1", "Image", "Serum routine").replace("\"tile_id\"", "\"youtube_video_likes\":\"12\",\"youtube_video_views\":\"30\",\"tile_id\"")) + "]}}"));
        NdnRealEstateFragment fragment = showLandingPage();

        assertShown(rowsByHolder(find(fragment.getView(), RecyclerView.class)), ColumnGridViewHolder.class, "Serum routine", "12 Like", "30 View");
    }

    @Test
    public void aSectionWithoutParametersLeavesTheRestOfThePageShown() {
        server.enqueue(new MockResponse().setBody("{\"status\":\"1\",\"code\":200,\"response\":{\"result\":["
                + "{\"inventory_id\":\"inv-bare\",\"inventory_page_type\":\"app-homepage\",\"widget_data\":{\"wtype\":\"Grid\",\"wid\":\"w-bare\","
                + "\"children\":[" + item("g1", "Image", "Serums") + "]}},"
                + section("inv-text", "TextGrid", "{\"no_of_cols\":\"2\"}", item("t1", "Text", "Cleansers")) + "]}}"));
        NdnRealEstateFragment fragment = showLandingPage();

        assertEquals("[begin, success]", status.toString());
        assertShown(rowsByHolder(find(fragment.getView(), RecyclerView.class)), TextGridViewHolder.class, "Cleansers");
    }

    @Test
    public void failedPageRequestReportsTheFailure() {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));

        loadPage();

        assertEquals("[begin, failed:" + ApiFailureType.Failure + "]", status.toString());
    }

    @Test
    @Config(shadows = WorkKeepingJobScheduler.class)
    public void impressionsOfTheShownItemsArePostedByTheScheduledJob() throws Exception {
        server.enqueue(new MockResponse().setBody(PAGE));
        showLandingPage();
        server.takeRequest(5, TimeUnit.SECONDS);
        server.enqueue(new MockResponse().setBody("{}"));

        // the page flushes the impressions it saw as it stops: the post is scheduled as a job
        controller.pause().stop();
        WorkKeepingJobScheduler jobs = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class));
        assertEquals(1, jobs.getAllPendingJobs().size());
        runJob(jobs.getAllPendingJobs().get(0), jobs.work);

        RecordedRequest post = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(post);
        assertEquals("/impressions/", post.getPath());
        JSONArray posted = new JSONObject(post.getBody().readUtf8()).getJSONArray("events");
        List<String> seenTiles = new ArrayList<>();
        for (int i = 0; i < posted.length(); i++) {
            JSONObject event = posted.getJSONObject(i);
            if ("adplatform:impressions".equals(event.getString("event"))) seenTiles.add(event.getString("namespace2"));
        }
        assertTrue(seenTiles.toString(), seenTiles.containsAll(Arrays.asList("c1", "c2", "t1", "t2")));
    }

    @Test
    @Config(qualifiers = "w400dp-h6000dp")
    public void snapToGridPageDraggedAndLetGoIsCountedOnce() {
        server.enqueue(new MockResponse().setBody("{\"status\":\"1\",\"code\":200,\"response\":{\"result\":["
                + section("inv-snap", "CAROUSEL_V2", "{\"carousel_type\":\"snaptogridfull\"}",
                    item("g1", "Image", "Skin care").replace("\"children\":[", "\"children\":[" + item("k1", "Image", "Serums") + ","),
                    item("g2", "Image", "Hair care").replace("\"children\":[", "\"children\":[" + item("h1", "Image", "Oils") + ","))
                + "]}}"));
        NdnRealEstateFragment fragment = showLandingPage();
        RecyclerView pages = rowOf(fragment, com.evleno.ndn_sdk.view.view_holders.SnapToGridCarouselListV2Holder.class).findViewById(R.id.sliding_recycler_view);
        LinearLayoutManager layout = (LinearLayoutManager) pages.getLayoutManager();

        // the user drags the first page slowly and lets it go: it springs back; then swipes on to the next page
        drag(pages, 500);
        assertEquals(0, layout.findFirstCompletelyVisibleItemPosition());
        drag(pages, 50);
        assertEquals(1, layout.findFirstCompletelyVisibleItemPosition());

        assertEquals(1, java.util.Collections.frequency(impressions, "adplatform:impressions k1"));
        assertEquals(1, java.util.Collections.frequency(impressions, "adplatform:impressions h1"));
    }

    /** A finger drags the view 60 px to the left in six moves, one every stepMillis, lifts, and the list settles. */
    private static void drag(View view, long stepMillis) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 6; step++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + stepMillis * step, android.view.MotionEvent.ACTION_MOVE, x - 10 * step, y, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + stepMillis * 7, android.view.MotionEvent.ACTION_UP, x - 60, y, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    @Test
    public void fullViewFragmentShowsThePageWidgets() {
        server.enqueue(new MockResponse().setBody(PAGE));
        NdnRealEstateFullView fullView = NdnSDK.getInstance().getFullViewFragment(
                new NdnRealEstateConfig.RealEstateConfigBuilder("app-homepage").setPageSection("*").build());
        fullView.setApiProgressDialogStatusListener(statusListener());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fullView).commitNow();
        waitFor(() -> status.size() >= 2);
        ShadowLooper.idleMainLooper();

        assertEquals("[begin, success]", status.toString());
        Map<Class<?>, List<String>> shown = rowsByHolder(find(fullView.getView(), RecyclerView.class));
        assertShown(shown, CustomHeaderViewHolder.class, "Top picks");
        assertShown(shown, ColumnGridViewHolder.class, "Serums", "Toners");
        assertShown(shown, TextGridViewHolder.class, "Cleansers", "Masks");
    }

    @Test
    public void tagsMatchingNoItemLeaveNoItemShown() {
        List<WidgetDataItems> all = Arrays.asList(new com.google.gson.Gson().fromJson("{\"wid\":\"p1\",\"filter_tags\":[\"serum\"]}", WidgetDataItems.class));
        ArrayList<WidgetDataItems> shown = new ArrayList<>(all);
        List<Integer> counts = new ArrayList<>();
        new WidgetFilter(new ArrayList<>(Arrays.asList("toner")), all, shown, null).filter("toner", counts::add);
        waitFor(() -> !counts.isEmpty());

        assertEquals(0, shown.size());
    }

    @Test
    @Config(qualifiers = "w400dp-h6000dp")
    public void personalisedSectionIsFetchedAndShownInItsPlace() throws Exception {
        String page = "{\"status\":\"1\",\"code\":200,\"response\":{\"result\":["
                + section("inv-grid", "Grid", "{\"no_of_cols\":\"2\",\"title\":\"Top picks\"}", item("g1", "Image", "Serums")).replace("\"inventory_id\"", "\"personalization\":\"full\",\"inventory_id\"")
                + "]}}";
        String personalised = "{\"status\":\"1\",\"code\":200,\"result\":[{\"query_id\":\"0\",\"inventories\":["
                + section("inv-grid", "TextGrid", "{\"no_of_cols\":\"2\"}", item("t1", "Text", "For your skin")) + "]}]}";
        server.enqueue(new MockResponse().setBody(page));
        server.enqueue(new MockResponse().setBody(personalised));
        NdnRealEstateConfig config = new NdnRealEstateConfig.RealEstateConfigBuilder("app-homepage").setPageSection("*")
                .setPersonalizationBaseUrl(server.url("/").toString()).build();
        NdnRealEstateFragment fragment = showLandingPage(config);

        assertEquals("[begin, success]", status.toString());
        server.takeRequest(5, TimeUnit.SECONDS);
        RecordedRequest personalise = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/inventory/data/personalize/", personalise.getRequestUrl().encodedPath());
        JSONObject asked = new JSONObject(personalise.getBody().readUtf8()).getJSONArray("inventories").getJSONObject(0);
        assertEquals(0, asked.getInt("query_id"));
        assertEquals("w-inv-grid", asked.getString("current_wid"));
        Map<Class<?>, List<String>> shown = rowsByHolder(find(fragment.getView(), RecyclerView.class));
        assertEquals("{" + TextGridViewHolder.class + "=[For your skin]}", shown.toString());
    }

    @Test
    @Config(qualifiers = "w400dp-h6000dp")
    public void nextPageOfInventoriesIsFetchedAsThePageScrolls() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"1\",\"code\":200,\"remaining_inventories_ids\":[\"inv-text\"],\"response\":{\"result\":["
                + section("inv-grid", "Grid", "{\"no_of_cols\":\"2\"}", item("g1", "Image", "Serums")) + "]}}"));
        server.enqueue(new MockResponse().setBody("{\"status\":\"1\",\"code\":200,\"response\":{\"result\":["
                + section("inv-text", "TextGrid", "{\"no_of_cols\":\"2\"}", item("t1", "Text", "Cleansers")) + "]}}"));
        NdnRealEstateFragment fragment = showLandingPage(new NdnRealEstateConfig.RealEstateConfigBuilder("app-homepage").setPageSection("*")
                .setIsPaginationEnabled(true).setPageLimit(1).setBufferSize(0).build());
        RecyclerView list = find(fragment.getView(), RecyclerView.class);
        list.scrollBy(0, 1);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        ShadowLooper.idleMainLooper();

        server.takeRequest(5, TimeUnit.SECONDS);
        RecordedRequest next = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(next);
        assertEquals("inv-text", next.getRequestUrl().queryParameter("inventory_ids"));
        Map<Class<?>, List<String>> shown = rowsByHolder(list);
        assertShown(shown, ColumnGridViewHolder.class, "Serums");
        assertShown(shown, TextGridViewHolder.class, "Cleansers");
    }

    @Test
    @Config(qualifiers = "w400dp-h6000dp")
    public void fullScreenVideoGoesBackToTheWidgetWhichStillTakesTaps() throws Exception {
        String page = "{\"status\":\"1\",\"code\":200,\"response\":{\"result\":["
                + section("inv-video", "Grid", "{\"no_of_cols\":\"1\",\"styles\":[{\"name\":\"banner\",\"style\":{\"cornerRadius\":{\"app\":\"8\"}}}]}", "{\"wid\":\"v1\",\"wtype\":\"Image\",\"positionInParent\":1,\"parameters\":"
                + "{\"title\":\"Glow serum\",\"tile_id\":\"v1\",\"ad_type\":\"video\",\"video_ad_type\":\"brand\",\"video_url\":\"" + server.url("/glow.wav")
                + "\",\"video_auto_play\":true,\"video_loop\":true,\"show_video_controls\":true,\"show_play_control\":true,\"show_full_screen_icon\":true,\"tap_to_click_through\":true},"
                + "\"children\":[{\"wid\":\"iv1\",\"source\":{\"mobile_url\":\"http://localhost/v1.png\",\"mobile_aspect_ratio\":0.5}}]}") + "]}}";
        okio.Buffer sound = new okio.Buffer();
        int samples = 8000;
        sound.writeUtf8("RIFF").writeIntLe(36 + 2 * samples).writeUtf8("WAVEfmt ").writeIntLe(16).writeShortLe(1).writeShortLe(1)
                .writeIntLe(8000).writeIntLe(16000).writeShortLe(2).writeShortLe(16).writeUtf8("data").writeIntLe(2 * samples).write(new byte[2 * samples]);
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/glow.wav") ? new MockResponse().setHeader("Content-Type", "audio/wav").setBody(sound.clone()) : new MockResponse().setBody(page);
            }
        });
        NdnRealEstateFragment fragment = showLandingPage();
        View video = rowOf(fragment, com.evleno.ndn_sdk.view.view_holders.VideoWidgetViewHolder.class).findViewById(R.id.videoWidget);
        // the thumbnail gives way to the video once it is ready to play
        waitFor(() -> video.findViewById(R.id.video_thumbnail_image).getVisibility() == View.GONE);

        Touch.tap(video.findViewById(R.id.full_video_icon));
        android.app.Dialog full = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        // the user leaves the full-screen video with the back key
        full.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        full.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertFalse(full.isShowing());

        // back in the widget, a tap on the video clicks through
        Touch.tap(video);
        assertEquals(1, clicks.size());
        assertEquals(ClickedWidgetData.ViewElementType.VideoWidget, clicks.get(clicks.size() - 1).getViewElementType());
    }

    /** The framework's job scheduler, keeping the work items it is given so that the job can run them. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class WorkKeepingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        final List<JobWorkItem> work = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            work.add(item);
            return super.enqueue(job, item);
        }
    }

    /** Starts the job's service as the system does: binds it and hands it the job, whose work it dequeues. */
    private static void runJob(JobInfo job, List<JobWorkItem> work) throws Exception {
        Service service = Robolectric.buildService(Class.forName(job.getService().getClassName()).asSubclass(Service.class)).create().get();
        IJobCallback.Stub callback = new IJobCallback.Stub() {
            @Override public JobWorkItem dequeueWork(int jobId) { return work.isEmpty() ? null : work.remove(0); }
            @Override public boolean completeWork(int jobId, int workId) { return true; }
            @Override public void acknowledgeStartMessage(int jobId, boolean ongoing) { }
            @Override public void acknowledgeStopMessage(int jobId, boolean reschedule) { }
            @Override public void jobFinished(int jobId, boolean reschedule) { }
            @Override public void acknowledgeGetTransferredDownloadBytesMessage(int jobId, int workId, long bytes) { }
            @Override public void acknowledgeGetTransferredUploadBytesMessage(int jobId, int workId, long bytes) { }
            @Override public void updateEstimatedNetworkBytes(int jobId, JobWorkItem item, long down, long up) { }
            @Override public void updateTransferredNetworkBytes(int jobId, JobWorkItem item, long down, long up) { }
            @Override public void setNotification(int jobId, int id, Notification notification, int policy) { }
        };
        IJobService.Stub.asInterface(service.onBind(new Intent())).startJob(new JobParameters(callback, null, job.getId(),
                job.getExtras(), null, null, 0, false, false, false, null, null, null));
        ShadowLooper.idleMainLooper();
    }

    private NdnComponentManager loadPage() {
        NdnRealEstateConfig config = new NdnRealEstateConfig.RealEstateConfigBuilder("app-homepage").setPageSection("*").build();
        NdnComponentManager manager = NdnSDK.getInstance().getComponent(activity, activity, config);
        manager.setApiStatusListener(statusListener());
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
        activity.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        manager.bindNdnRealEstateView(view);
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

    private static android.widget.ImageView heartOf(View view, int picture) {
        if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null
                && org.robolectric.Shadows.shadowOf(((android.widget.ImageView) view).getDrawable()).getCreatedFromResId() == picture) {
            return (android.widget.ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.ImageView found = heartOf(((ViewGroup) view).getChildAt(i), picture);
                if (found != null) return found;
            }
        }
        return null;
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
