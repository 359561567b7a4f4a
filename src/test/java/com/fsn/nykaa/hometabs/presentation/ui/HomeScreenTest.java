/*
 * Runs the home tabs activity under Robolectric against a MockWebServer. The server's dispatcher
 * answers each endpoint the screen calls, records every requested path and can be told to fail the
 * next home page loads. Before each test, setUp points the app's API client at that server, builds
 * the remote config and signs in a user. Each test then opens the activity, idles the main looper
 * until the expected text is visible, and taps views. It checks what the screen shows, which
 * requests it made and which activity it started next. The page field picks the inventory JSON the
 * home page gets, so a test sets it before opening the screen.
 */
package com.fsn.nykaa.hometabs.presentation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.evleno.ndn_sdk.databinding.NdnBannerV2ProductWidgetVerticalLayoutBinding;
import com.evleno.ndn_sdk.ng.view.widget.NdnProductWidgetV2;
import com.fsn.nykaa.LibraryStateReset;
import com.fsn.nykaa.Touch;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.activities.OfferLandingActivity;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.networksdk.AppApiClient;
import com.fsn.nykaa.pdp.views.activities.ProductDetailsActivity;
import com.fsn.nykaa.plp.utils.LandingPageBridge;
import com.fsn.nykaa.plp2.presentation.ui.PlpActivity;
import com.fsn.nykaa.search.personalisedsearch.PersonalisedSearchActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.plp.offerlanding.views.OfferLandingTest;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The home tabs screen as a signed-in user opens it: the home page's widgets come from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Default home page: one two-column Grid of two Image tiles. The first tile's tile_id differs
     * from its wid and it carries a landing_page link, which the impression and landing-page tests
     * rely on. The second tile's tile_id equals its wid.
     */
    private static final String PAGE = "{\"status\":\"1\",\"code\":200,\"response\":{\"result\":["
            + "{\"inventory_id\":\"inv-grid\",\"inventory_name\":\"Top picks\",\"inventory_page_type\":\"app-homepage\","
            + "\"inventory_page_section\":\"top-picks\",\"inventory_page_data\":\"default\",\"inventory_language\":\"en\",\"widget_data\":"
            + "{\"wtype\":\"Grid\",\"wid\":\"w-grid\",\"parameters\":{\"no_of_cols\":\"2\",\"title\":\"Top picks\"},\"children\":["
            + "{\"wid\":\"c1\",\"wtype\":\"Image\",\"positionInParent\":1,\"parameters\":{\"title\":\"Serums\",\"tile_id\":\"Serum week\","
            + "\"app_link_type\":\"landing_page\",\"app_link_data\":\"https://www.shop.example/sp/serum-week\"},"
            + "\"children\":[{\"wid\":\"i1\",\"source\":{\"mobile_url\":\"http://localhost/a.png\",\"mobile_aspect_ratio\":1}}]},"
            + "{\"wid\":\"c2\",\"wtype\":\"Image\",\"positionInParent\":2,\"parameters\":{\"title\":\"Toners\",\"tile_id\":\"c2\"},"
            + "\"children\":[{\"wid\":\"i2\",\"source\":{\"mobile_url\":\"http://localhost/b.png\",\"mobile_aspect_ratio\":1}}]}]}}"
            + "]}}";

    /** A bestsellers row with one product sold at its price (no discount). */
    private static final String BESTSELLERS = "{\"status\":\"1\",\"code\":200,\"response\":{\"result\":["
            + "{\"inventory_id\":\"inv-reco\",\"inventory_name\":\"Bestsellers\",\"inventory_page_type\":\"app-homepage\","
            + "\"inventory_page_section\":\"bestsellers\",\"inventory_page_data\":\"default\",\"inventory_language\":\"en\",\"widget_data\":"
            + "{\"wtype\":\"RECOMMENDATION_WIDGET\",\"wid\":\"w-reco\",\"parameters\":{\"title\":\"Bestsellers\"},\"tracking_metadata\":{},\"children\":["
            + "{\"wid\":\"p1\",\"wtype\":\"Product\",\"positionInParent\":1,\"id\":\"4321\",\"title\":\"Rose Face Wash\",\"name\":\"Rose Face Wash\","
            + "\"is_saleable\":true,\"price\":450,\"discountedPrice\":450,\"imageUrl\":\"http://localhost/p1.png\"}]}}"
            + "]}}";

    /** A "Just in" product row (PRODUCT_WIDGET_V2, horizontal) of two products. */
    private static final String JUST_IN = "{\"status\":\"1\",\"code\":200,\"response\":{\"result\":["
            + "{\"inventory_id\":\"inv-pw\",\"inventory_name\":\"Just in\",\"inventory_page_type\":\"app-homepage\","
            + "\"inventory_page_section\":\"just-in\",\"inventory_page_data\":\"default\",\"inventory_language\":\"en\",\"widget_data\":"
            + "{\"wtype\":\"PRODUCT_WIDGET_V2\",\"wid\":\"w-pw\",\"parameters\":{\"title\":\"Just in\",\"product_widget_type\":\"horizontal\","
            + "\"styles\":[{\"name\":\"swTitle\",\"style\":{}},{\"name\":\"swDescription\",\"style\":{}},"
            + "{\"name\":\"brandProduct\",\"style\":{},\"styleName\":\"brandProduct\",\"widgetDesign\":{}}]},\"tracking_metadata\":{},\"children\":["
            + "{\"wid\":\"p1\",\"wtype\":\"Product\",\"positionInParent\":1,\"id\":\"4321\",\"sku\":\"KP-1\",\"title\":\"Kohl Pencil\",\"name\":\"Kohl Pencil\","
            + "\"brand_name_text\":\"Moss Leaf\",\"type\":\"simple\",\"is_saleable\":true,\"price\":500,\"discountedPrice\":400,\"discountPercent\":20,"
            + "\"imageUrl\":\"http://localhost/p1.png\"},"
            + "{\"wid\":\"p2\",\"wtype\":\"Product\",\"positionInParent\":2,\"id\":\"4322\",\"sku\":\"NP-1\",\"title\":\"Nail Paint\",\"name\":\"Nail Paint\","
            + "\"brand_name_text\":\"Velvet Hue\",\"type\":\"simple\",\"is_saleable\":true,\"price\":300,\"discountedPrice\":300,\"discountPercent\":0,"
            + "\"imageUrl\":\"http://localhost/p2.png\"}]}}"
            + "]}}";

    /**
     * A fresh server for each test, started in setUp and shut down in tearDown.
     */
    private MockWebServer server;
    /**
     * volatile because the dispatcher reads it on the server's thread, while a test assigns it on
     * the test thread before opening the screen.
     */
    private volatile String page = PAGE;
    private Application app;
    /**
     * Every requested path in arrival order. It is guarded by locking the list itself, because the
     * dispatcher appends from the server's thread while count and asked read it on the test
     * thread.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * How many upcoming home page requests get a 500. Each home page request decrements it.
     */
    private final AtomicInteger failedPages = new AtomicInteger();
    /**
     * Body of the last add_wishlist request, null until one arrives; tests poll it.
     */
    private final AtomicReference<String> wishlistRequest = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        // Routes by path prefix or substring, checked in order. A path that no branch matches gets
        // a 404 with an empty JSON object.
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (paths) {
                    paths.add(request.getPath());
                }
                if (request.getPath().startsWith("/app-api/nd/inventory/data/json/")) {
                    // getAndDecrement compares the old value, so with failedPages at 1 the first
                    // request sees 1 and fails and the second sees 0 and gets the page. Later
                    // requests take the value below zero and keep getting the page.
                    if (failedPages.getAndDecrement() > 0) return new MockResponse().setResponseCode(500);
                    return new MockResponse().setBody(page);
                }
                if (request.getPath().contains("/search/suggestions")) {
                    return new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"response\":{\"suggestions\":["
                            + "{\"q\":\"lipstick matte\",\"type\":\"query\",\"id\":\"1\"},{\"q\":\"Alpha Lipstick\",\"type\":\"product\",\"id\":\"77\"}]}}");
                }
                if (request.getPath().startsWith("/brands/reco/widget")) {
                    return new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"brands_data\":["
                            + "{\"brand_id\":604,\"brand_name\":\"Velvet Hue\",\"image_url\":\"http://localhost/vh.png\"},"
                            + "{\"brand_id\":605,\"brand_name\":\"Moss Leaf\",\"image_url\":\"http://localhost/ml.png\"}]}}");
                }
                if (request.getPath().contains("/products/add_wishlist")) {
                    // The recorded body is a buffer that readUtf8 drains, so it is read once here
                    // and kept for the test.
                    wishlistRequest.set(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"response\":{\"product_id\":\"4321\"}}");
                }
                // A 404 also answers any wallet request, which the wallet error test relies on.
                return new MockResponse().setResponseCode(404).setBody("{}");
            }
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        // Comes after server.start(), since a MockWebServer only has a port and URL once started.
        AppApiClient.pointAt(app, server);
        // Built for its effect on the app; the instance itself is not kept.
        new RemoteConfigManager(app);
        // Signs in customer 501 with token tok-501; the wishlist test expects customer_id=501 in
        // the request body.
        User.setUpInstance(app, new JSONObject()
                .put("customer_id", "501").put("firstname", "Asha").put("email", "asha@shop.test")
                .put("authentication_token", "tok-501").put("nykaad_registration_status", 3));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void signedInUserSeesTheHomePageWidgetsFromTheServer() throws Exception {
        // Uses the default PAGE, as no test before it in this method changes page.
        HomeTabsActivity activity = open();

        waitForText(activity, "Serums");
        View root = activity.getWindow().getDecorView();
        Touch.shownText(root, "Top picks");
        Touch.shownText(root, "Serums");
        Touch.shownText(root, "Toners");
        // No update config is saved in this test, so no strip and no Close button should appear.
        assertNull("a close button shows with no strip to close", AccountFixture.findText(root, "Close"));
        // the logo heads the bar in its first row, with no empty strip above it
        View logo = Touch.assertShown(activity.findViewById(R.id.iv_ss_main_logo));
        int[] logoAt = new int[2];
        logo.getLocationInWindow(logoAt);
        // The bar is taken as 56 dp tall, so the logo's bottom edge in window pixels must lie
        // within 56 times the display density. For example, that is 56 px at density 1 or 168 px
        // at density 3.
        assertTrue("the logo lies " + logoAt[1] + " px down the bar", logoAt[1] + logo.getHeight() <= 56 * root.getResources().getDisplayMetrics().density);
        // asked gives the first recorded path with that prefix; its query must name the homepage
        // page type. The whole path list is the failure message.
        assertTrue(paths.toString(), asked("/app-api/nd/inventory/data/json/?").contains("page_type=app-homepage"));
    }

    @Test
    public void homePageBannerImpressionsReachTheEventServer() throws Exception {
        // A second server only for analytics events, with one queued answer.
        MockWebServer events = new MockWebServer();
        events.enqueue(new MockResponse().setBody("{\"status\":\"200\"}"));
        events.start();
        try {
            // Writes the event server's URL into the app's manifest meta-data under
            // RETINA_BASE_URL, before the tracker is reset and the screen opens.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                    .putString("RETINA_BASE_URL", events.url("/").toString());
            // a home page an earlier test left open can have started the tracker meanwhile, with the
            // event server named then
            LibraryStateReset.resetTracker();
            // the started app's work manager; a device starts the manifest's providers with the process,
            // Robolectric when asked for: the androidx.startup one starts the process lifecycle, which
            // the tracker follows
            if (!WorkManager.isInitialized()) WorkManager.initialize(app, new Configuration.Builder().build());
            // Acquiring the startup provider's client makes Robolectric create that provider and
            // so run its initializers. The client is closed at once because only that effect is
            // wanted.
            app.getContentResolver().acquireContentProviderClient("com.fsn.nykaa.superstore.androidx-startup").close();
            // setup drives the activity through create, start, resume and visible.
            ActivityController<HomeTabsActivity> screen = Robolectric.buildActivity(HomeTabsActivity.class, NKUtils.getHomeTabsIntent(app)).setup();
            waitForText(screen.get(), "Serums");
            // leaving the app sends what the tracker holds
            screen.pause().stop().destroy();
            // Polls up to 150 rounds. Each round idles the main looper 100 ms of simulated time,
            // then waits up to 100 ms of real time for a request, so the wait is at most about 15
            // s.
            RecordedRequest post = null;
            for (int i = 0; i < 150 && post == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                post = events.takeRequest(100, TimeUnit.MILLISECONDS);
            }

            assertNotNull("no events were posted", post);
            assertEquals("/v1/events/superstore", post.getPath());
            // Of the posted batch, only banner_impression events on the app-homepage page type are
            // collected.
            JSONArray sent = new JSONObject(post.getBody().readUtf8()).getJSONArray("events");
            List<String> tiles = new ArrayList<>();
            for (int i = 0; i < sent.length(); i++) {
                JSONObject event = sent.getJSONObject(i);
                if ("banner_impression".equals(event.optString("event_name")) && "app-homepage".equals(event.optString("dn_page_type"))) {
                    tiles.add(event.getString("dn_tile_id"));
                }
            }
            // Both tiles must be reported by tile_id. For the first tile that is "Serum week", not
            // its wid c1, so sending wids would fail here.
            assertTrue(sent.toString(), tiles.contains("Serum week") && tiles.contains("c2"));
        } finally {
            events.shutdown();
        }
    }

    @Test
    public void anUpdateStripShowsItsMessageAndCloseHidesItForGood() throws Exception {
        // the installed app's version, and the app's config advertising a newer one with a strip
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.2.0";
        // The saved config names 4.3.0 and the strip's message; the installed version set above is
        // the older 4.2.0.
        AppPreferences.saveConfigOnHome("1", "4.3.0", "A new version is out", "https://www.shop.example/app", app);
        HomeTabsActivity activity = open();
        waitForText(activity, "Serums");
        View root = activity.getWindow().getDecorView();
        Touch.shownText(root, "A new version is out");

        // buttonClose belongs to the update strip.
        Touch.tap(activity.findViewById(R.id.buttonClose));

        assertNull(AccountFixture.findText(root, "A new version is out"));
        // A second activity in the same test must also hide the strip, so the close has to outlive
        // the first activity.
        HomeTabsActivity again = open();
        waitForText(again, "Serums");
        assertNull(AccountFixture.findText(again.getWindow().getDecorView(), "A new version is out"));
    }

    @Test
    public void tappingTheBrandsTabOpensTheBrandsPage() throws Exception {
        HomeTabsActivity activity = open();

        // The bottom navigation item's id is also the nav destination id that the assertion below
        // compares.
        Touch.tap(activity.findViewById(R.id.brandsFragment));
        // Navigation happens on the main looper, so it is idled before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.homeTabHostFragment);
        assertEquals(R.id.brandsFragment, host.getNavController().getCurrentDestination().getId());
        assertEquals("Brands", activity.getTitleView().getText().toString());
        assertTrue(((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getMenu().findItem(R.id.brandsFragment).isChecked());
    }

    @Test
    public void failedHomeLoadShowsRetryWhichLoadsThePageAgain() throws Exception {
        // Only the first home page request fails, so the request made by retry succeeds.
        failedPages.set(1);
        HomeTabsActivity activity = open();
        View retry = null;
        // Up to 50 rounds of 100 ms simulated plus 100 ms real time, because the failed response
        // arrives from the server's thread.
        for (int i = 0; i < 50 && (retry == null || !retry.isShown()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            retry = activity.findViewById(R.id.retry_home);
        }
        assertTrue("retry not shown", retry != null && retry.isShown());
        // The tiles' text must not be visible while the error page is up.
        assertFalse(visibleText(activity.getWindow().getDecorView()).contains("Serums"));

        Touch.tap(retry);
        waitForText(activity, "Serums");

        Touch.shownText(activity.getWindow().getDecorView(), "Serums");
        assertFalse("error page still shown", retry.isShown());
        // Exactly two home page requests: the failed load and the one the retry made.
        assertEquals(2, count("/app-api/nd/inventory/data/json/"));
    }

    @Test
    public void aSearchSubmittedFromTheSearchBarOpensItsListing() throws Exception {
        HomeTabsActivity activity = open();
        waitForText(activity, "Serums");

        Touch.tap(activity.getSearchBarLayout());
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        // The bar starts the search screen for a result, with request code 5.
        assertEquals(5, search.requestCode);
        // Robolectric only records started activities, so the search screen is built from the
        // recorded intent and its result is handed back by hand.
        PersonalisedSearchActivity searchScreen = Robolectric.buildActivity(PersonalisedSearchActivity.class, search.intent).setup().get();
        EditText field = searchScreen.findViewById(R.id.search_field);
        field.setText("lipstick");
        // Submitting with IME_ACTION_SEARCH sets the search screen's result, which receiveResult
        // then delivers to the home activity as if that screen had finished.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(activity).receiveResult(search.intent, shadowOf(searchScreen).getResultCode(), shadowOf(searchScreen).getResultIntent());

        Intent listing = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlpActivity.class.getName(), listing.getComponent().getClassName());
        assertEquals("lipstick", ((FilterQuery) listing.getParcelableExtra("FILTER_QUERY")).getSearchQuery());
    }

    @Test
    public void theSearchFromTheHomeTabShowsRecommendedBrandsAndATappedOneOpensItsListing() throws Exception {
        HomeTabsActivity activity = open();
        Touch.tap(activity.getSearchBarLayout());
        PersonalisedSearchActivity searchScreen = Robolectric.buildActivity(PersonalisedSearchActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();

        // The recommended brands come from /brands/reco/widget. The dispatcher serves Velvet Hue
        // as id 604 and Moss Leaf as 605.
        waitForText(searchScreen, "Moss Leaf");
        View root = searchScreen.getWindow().getDecorView();
        Touch.shownText(root, "Top brands for you");
        Touch.shownText(root, "Moss Leaf");
        // Taps the parent of the brand's name; the listing must then carry id 604, Velvet Hue's id
        // in the served list.
        Touch.tap((View) Touch.shownText(root, "Velvet Hue").getParent());

        Intent listing = shadowOf(searchScreen).getNextStartedActivity();
        assertEquals(PlpActivity.class.getName(), listing.getComponent().getClassName());
        FilterQuery query = listing.getParcelableExtra("FILTER_QUERY");
        assertEquals(604, query.getBrands().get(0).getBrandId());
        assertEquals(FilterQuery.FilterSource.BrandRecoWidgetHomeSearchInput, query.getSource());
        // The widget request must ask for ten brands.
        assertTrue(paths.toString(), asked("/brands/reco/widget").contains("num_brands=10"));
    }

    @Test
    public void aTileWithALandingPageOpensItsOfferPageWhoseProductLinkOpensTheProduct() throws Exception {
        OfferLandingActivity page = openLandingPageFromItsTile();
        WebView web = OfferLandingTest.webView(page.getWindow().getDecorView());
        // startsWith lets the loaded URL carry more after the tile's app_link_data.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("https://www.shop.example/sp/serum-week"));

        ((LandingPageBridge) shadowOf(web).getJavascriptInterface("AndroidFunction")).showProduct("4321", "offer");
        // showProduct above is called on the bridge registered as AndroidFunction, as the page's
        // script would call it. The product page must then be the next started activity.
        assertProductOpened(page);
    }

    @Test
    public void theLandingPagesAddToWishlistSendsTheProduct() throws Exception {
        OfferLandingActivity page = openLandingPageFromItsTile();
        WebView web = OfferLandingTest.webView(page.getWindow().getDecorView());

        // the page's script adds a product by its id
        ((LandingPageBridge) shadowOf(web).getJavascriptInterface("AndroidFunction")).addToWishlist("4321");

        // Waits until the dispatcher has stored a wishlist request body.
        AccountFixture.waitUntil("the wishlist request", () -> wishlistRequest.get() != null);
        String body = wishlistRequest.get();
        // The form body must carry both the product id and the customer id signed in by setUp.
        assertTrue(body, body.contains("product_id=4321") && body.contains("customer_id=501"));
    }

    /** Taps the home page's Serums tile, whose landing page opens in the offer page. */
    private OfferLandingActivity openLandingPageFromItsTile() throws Exception {
        // Uses whatever page is set, so callers rely on the default PAGE and its Serums tile.
        HomeTabsActivity activity = open();
        View tile = null;
        // Up to 50 rounds of looper idling plus real sleep, stopping once the Serums text is
        // found.
        for (int i = 0; i < 50 && (tile = AccountFixture.findText(activity.getWindow().getDecorView(), "Serums")) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        while (!tile.hasOnClickListeners()) tile = (View) tile.getParent();
        // The loop above climbs from the title to the first ancestor with a click listener, which
        // is the view tapped here.
        Touch.tap(tile);
        shadowOf(Looper.getMainLooper()).idle();

        // The tile's landing_page link must start the offer page; the page is then built from that
        // same intent.
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfferLandingActivity.class.getName(), landing.getComponent().getClassName());
        return Robolectric.buildActivity(OfferLandingActivity.class, landing).setup().get();
    }

    @Test
    public void aWishlistedProductAddedAgainOnATilesOfferPageSaysItIsAlreadyThere() throws Exception {
        // Marks 4321 as wishlisted on the stored user before the offer page opens.
        User.addSingleWishlistProduct(app, "4321");
        OfferLandingActivity page = openLandingPageFromItsTile();
        WebView web = OfferLandingTest.webView(page.getWindow().getDecorView());

        // the page's heart on a product the user has wishlisted
        ((LandingPageBridge) shadowOf(web).getJavascriptInterface("AndroidFunction")).addToWishlist("4321");

        // Only the message is checked here, not whether any request was sent.
        Touch.shownText(page.getWindow().getDecorView(), "Already added to wishlist");
    }

    @Test
    public void theWalletTabShowsItsTitleAndTheHomeTabTheLogo() throws Exception {
        HomeTabsActivity activity = open();

        Touch.tap(activity.findViewById(R.id.walletInfoFragment));
        // Tapping the wallet tab swaps the logo for a shown title reading Wallet.
        assertEquals("Wallet", Touch.assertShown(activity.getTitleView()).getText().toString());

        Touch.tap(activity.findViewById(R.id.homeFragment));
        Touch.assertShown(activity.findViewById(R.id.iv_ss_main_logo));
        // On the home tab the title view is hidden and the logo shows instead.
        assertFalse(activity.getTitleView().isShown());
    }

    @Test
    public void aWalletTabThatCannotLoadSaysSoAndTryAgainAsksAgain() throws Exception {
        HomeTabsActivity activity = open();

        Touch.tap(activity.findViewById(R.id.walletInfoFragment));
        // The dispatcher has no wallet route, so the wallet request gets a 404 and the tab shows
        // its error.
        waitForText(activity, "Try again");
        View root = activity.getWindow().getDecorView();
        Touch.shownText(root, "Something went wrong");
        String wallet = "/superstore-aggregator/vault/system/info/getVaultParamsWithUserDetails";
        // Wallet requests counted before the tap; the wait below passes once any further one
        // arrives.
        int asked = count(wallet);
        Touch.tap(Touch.shownText(root, "Try again"));

        AccountFixture.waitUntil("the wallet asked again", () -> count(wallet) > asked);
    }

    /** The product page of the served product (4321) is the next screen started. */
    private static void assertProductOpened(android.app.Activity from) {
        // Consumes the next started intent, so callers use it right after the tap that opens the
        // product.
        Intent product = shadowOf(from).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("4321", product.getStringExtra("product_id"));
    }

    @Test
    public void aBestsellerOnTheHomePageShowsItsPriceAndOpensItsProduct() throws Exception {
        // Served instead of PAGE: one product at 450 with no discount.
        page = BESTSELLERS;
        HomeTabsActivity activity = open();
        waitForText(activity, "Rose Face Wash");
        View root = activity.getWindow().getDecorView();

        // The price shows with the rupee sign and no decimals, so 450 becomes ₹450.
        Touch.shownText(root, "₹450");
        View card = Touch.shownText(root, "Rose Face Wash");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        // The card tapped is the first clickable ancestor of the product's name.
        Touch.tap(card);

        assertProductOpened(activity);
    }

    @Test
    public void aJustInProductShowsItsPictureAndOpensItsProduct() throws Exception {
        // Served instead of PAGE: a horizontal product row whose first product, 4321, is the one
        // expected to open.
        page = JUST_IN;
        HomeTabsActivity activity = open();
        waitForText(activity, "Kohl Pencil");
        View root = activity.getWindow().getDecorView();
        Touch.shownText(root, "Just in");

        View card = Touch.shownText(root, "Kohl Pencil");
        while (!(card instanceof NdnProductWidgetV2)) card = (View) card.getParent();
        // The loop above climbs to the product widget view. Its first child is the data-bound
        // vertical product layout, whose binding gives the image view.
        NdnBannerV2ProductWidgetVerticalLayoutBinding product = DataBindingUtil.getBinding(((ViewGroup) card).getChildAt(0));
        // the card shows no empty text line (the product has no flash sale and the widget no add-to-bag button)
        Touch.assertNoEmptyLines(product.getRoot());
        // The picture is tapped rather than the card, to show that the image itself opens the
        // product.
        Touch.tap(product.bannerImage);

        assertProductOpened(activity);
    }

    /**
     * Counts recorded paths starting with the prefix, zero if none, with paths locked against the
     * dispatcher's thread.
     */
    private int count(String prefix) {
        int n = 0;
        synchronized (paths) {
            for (String path : paths) if (path.startsWith(prefix)) n++;
        }
        return n;
    }

    /**
     * Each call builds a new activity from the app's home tabs intent and runs it through setup.
     */
    private HomeTabsActivity open() {
        return Robolectric.buildActivity(HomeTabsActivity.class, NKUtils.getHomeTabsIntent(app)).setup().get();
    }

    /**
     * The first recorded path with the prefix, or null when there is none.
     */
    private String asked(String prefix) {
        synchronized (paths) {
            for (String path : paths) if (path.startsWith(prefix)) return path;
        }
        return null;
    }

    /**
     * Up to 50 rounds. Each idles the main looper by 100 ms of simulated time, then sleeps 100 ms
     * so network threads can answer. It returns the visible texts whether or not the text
     * appeared, so callers check for it again.
     */
    private static List<String> waitForText(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 50 && !visibleText(activity.getWindow().getDecorView()).contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        return visibleText(activity.getWindow().getDecorView());
    }

    private static List<String> visibleText(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped with all its children, so text under an invisible
        // or gone parent never counts.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Depth-first, so texts come in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
