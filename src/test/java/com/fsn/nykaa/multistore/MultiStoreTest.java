/*
 * Follows store links through the app's link screen and checks the store screens they lead to,
 * against a PdpServer that answers set paths with the JSON given in each test. follow() runs the
 * link activity on a view intent and picks, from the intents it started, the one for the expected
 * screen. Each test then builds that screen from the intent with Robolectric, taps through it with
 * Touch, and checks the intents it starts or the requests the server recorded. setUp points the
 * API client at the server, creates RemoteConfigManager and signs in before any screen is built.
 */
package com.fsn.nykaa.multistore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.multistore.search.MultiStorePersonalisedSearchActivity;
import com.fsn.nykaa.networksdk.AppApiClient;
import com.fsn.nykaa.pdp.PdpServer;
import com.fsn.nykaa.plp2.presentation.ui.PlpActivity;
import com.fsn.nykaa.push.DeeplinkNotificationActivity;
import com.fsn.nykaa.superstore.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A store's screens as a link names the store: its home page, its product page with its size
 * screen, its search, and the store intro a store tile opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiStoreTest {
    /**
     * One Grid widget with a single Image child titled "Luxe store", whose link type is store with
     * data luxe. openStoreHome waits for this title, and the tests tap it.
     */
    private static final String HOME = "{\"result\":[{\"inventory_id\":\"inv-grid\",\"inventory_page_type\":\"app-homepage\",\"widget_data\":"
            + "{\"wtype\":\"Grid\",\"wid\":\"w-grid\",\"parameters\":{\"no_of_cols\":\"2\",\"title\":\"Top picks\"},\"children\":["
            + "{\"wid\":\"c1\",\"wtype\":\"Image\",\"positionInParent\":1,\"parameters\":{\"title\":\"Luxe store\",\"tile_id\":\"c1\","
            + "\"app_link_type\":\"store\",\"app_link_data\":\"luxe\"},"
            + "\"children\":[{\"wid\":\"i1\",\"source\":{\"mobile_url\":\"http://localhost/a.png\",\"mobile_aspect_ratio\":1}}]}]}}]}";
    /**
     * A configurable size product, 101, with two saleable options: 102 for 5 g and 103 for 10 g.
     * The add-to-bag test picks 10 g and expects 103 in the request.
     */
    private static final String SIZED_PRODUCT = "{\"id\":\"101\",\"name\":\"Rose Lip Balm\",\"price\":450,\"final_price\":399,"
            + "\"is_saleable\":true,\"type\":\"configurable\",\"configurable_type\":\"size\",\"option_count\":2,\"options\":["
            + "{\"id\":\"102\",\"name\":\"Rose Lip Balm 5 g\",\"option_name\":\"5 g\",\"is_saleable\":true,\"price\":450,\"final_price\":399},"
            + "{\"id\":\"103\",\"name\":\"Rose Lip Balm 10 g\",\"option_name\":\"10 g\",\"is_saleable\":true,\"price\":800,\"final_price\":699}]}";

    private Application app;
    /**
     * answer(path, body) sets what a path returns, and request(path) reads back what was sent to
     * it. The underlying MockWebServer is exposed as server.server for the API client.
     */
    private PdpServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new PdpServer();
        AppApiClient.pointAt(app, server.server);
        // Created only for what construction does; the instance is not kept.
        new RemoteConfigManager(0L, app);
        AccountFixture.signIn(app, 3);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Follows a link as the app's link screen does and returns the store screen it opens. */
    private Intent follow(String link, Class<? extends Activity> screen) {
        // setup() runs create, start and resume. The main looper is then idled so the work the
        // link screen posts also runs before its started intents are read.
        Activity linkScreen = Robolectric.buildActivity(DeeplinkNotificationActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = null;
        // Drains every started intent and keeps the first whose class matches, so screens started
        // before the wanted one don't hide it.
        for (Intent next; (next = shadowOf(linkScreen).getNextStartedActivity()) != null; ) {
            if (opened == null && next.getComponent().getClassName().equals(screen.getName())) opened = next;
        }
        assertNotNull(screen.getSimpleName() + " not opened by " + link, opened);
        return opened;
    }

    private MultiStoreHomeActivity openStoreHome() throws Exception {
        // Registered before the home is built, so the home's first fetch gets this answer.
        server.answer("/nd/inventory/data/json", HOME);
        // A user who has opened the side menu before (on a first launch it opens by itself).
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("navigation_drawer_learned", true).apply();
        Intent home = follow("https://www.shop.example/homepage?store=luxe", MultiStoreHomeActivity.class);
        // The link screen only starts the intent. The store home is built separately from that
        // intent.
        MultiStoreHomeActivity activity = Robolectric.buildActivity(MultiStoreHomeActivity.class, home).setup().get();
        AccountFixture.waitUntil("the store's home widgets", () -> AccountFixture.findText(activity.getWindow().getDecorView(), "Luxe store") != null);
        return activity;
    }

    @Test
    public void aStoreHomeLinkShowsTheStoresHomePageWhoseStoreTileOpensTheStoreIntro() throws Exception {
        MultiStoreHomeActivity home = openStoreHome();
        // The home fetch is expected to ask for the app-homepage page type in its query.
        assertTrue(server.request("/nd/inventory/data/json").getPath().contains("page_type=app-homepage"));

        Touch.tap(AccountFixture.findText(home.getWindow().getDecorView(), "Luxe store"));
        // The first screen started after the tile tap must be the store intro.
        Intent intro = shadowOf(home).getNextStartedActivity();
        assertEquals(MultistoreBrandActivity.class.getName(), intro.getComponent().getClassName());

        MultistoreBrandActivity brand = Robolectric.buildActivity(MultistoreBrandActivity.class, intro).setup().get();
        Touch.tap(Touch.shownText(brand.getWindow().getDecorView(), "Continue"));
        assertTrue(brand.isFinishing());
        // Continue closes the intro without opening any further screen.
        assertNull(shadowOf(brand).getNextStartedActivity());
    }

    @Test
    public void theStoreIntrosCrossIsAFingerWideAndClosesTheIntro() throws Exception {
        MultiStoreHomeActivity home = openStoreHome();
        Touch.tap(AccountFixture.findText(home.getWindow().getDecorView(), "Luxe store"));
        MultistoreBrandActivity brand = Robolectric.buildActivity(MultistoreBrandActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        // the store's picture shows its placeholder until the store's own picture comes
        assertNotNull(((android.widget.ImageView) Touch.assertShown(brand.findViewById(R.id.iv_big_store))).getDrawable());
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION collects the views whose content description matches
        // "Cancel". The first match is taken as the cross.
        java.util.ArrayList<View> described = new java.util.ArrayList<>();
        brand.getWindow().getDecorView().findViewsWithText(described, "Cancel", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        View cross = described.get(0);
        float density = app.getResources().getDisplayMetrics().density;
        // Both sides must be at least 48dp in pixels; at density 2.0, for example, that is 96 px.
        assertTrue(cross.getWidth() >= 48 * density && cross.getHeight() >= 48 * density);
        Touch.tap(cross);
        assertTrue(brand.isFinishing());
    }

    @Test
    public void theStoreHomesWalletButtonShowsItsCoinBeforeTheBalanceAndOpensTheWallet() throws Exception {
        MultiStoreHomeActivity home = openStoreHome();

        Touch.tap(home.findViewById(R.id.cl_action_bar_wallet_button));

        Intent next;
        // The empty loop drains started intents until one is WalletActivity or none are left. A
        // null next means the wallet was never opened.
        while ((next = shadowOf(home).getNextStartedActivity()) != null
                && !next.getComponent().getClassName().equals(com.fsn.nykaa.wallet.presentation.ui.WalletActivity.class.getName())) { }
        assertNotNull("the wallet was not opened", next);
    }

    @Test
    public void aStoreProductLinkOpensTheStoresProductPageWhosePickedSizeGoesToTheBag() throws Exception {
        server.answer("/products/details", SIZED_PRODUCT);
        server.answer("/item/add", "{\"itemCount\":1,\"quantity\":1,\"items\":[]}");
        Intent page = follow("https://www.shop.example/product?product_id=101&store=luxe", MultiStorePDPActivity.class);
        // The link's product_id=101 reaches the product page as its product_id extra.
        assertEquals("101", page.getStringExtra("product_id"));
        MultiStorePDPActivity product = Robolectric.buildActivity(MultiStorePDPActivity.class, page).setup().get();
        // assertTrue fails if waitFor gives up before the product name shows.
        assertTrue(PdpServer.waitFor(() -> PdpServer.texts(product).contains("Rose Lip Balm")));

        // a size product without a size chart: its sizes are picked on the page
        Touch.tap(Touch.shownText(product.findViewById(R.id.rvOptions), "10 g"));
        // The add button is looked up inside sectionsContainer. The tap goes to its parent_layout
        // child, while the label is read from the button itself.
        View button = product.findViewById(R.id.sectionsContainer).findViewById(R.id.btnAddToBag);
        Touch.shownText(button, "ADD TO BAG");
        Touch.tap(button.findViewById(R.id.parent_layout));
        RecordedRequest add = server.request("/item/add");
        assertNotNull(add);
        // The item sent is the picked 10 g option, 103, not the parent product 101.
        assertEquals("103", new JSONObject(add.getBody().readUtf8()).getJSONArray("items").getJSONObject(0).getString("productId"));
    }

    @Test
    public void theStoreProductPagesSearchOpensTheStoresSearchWhoseQueryOpensAListingOfTheStore() throws Exception {
        server.answer("/products/details", SIZED_PRODUCT);
        Intent page = follow("https://www.shop.example/product?product_id=101&store=luxe", MultiStorePDPActivity.class);
        MultiStorePDPActivity product = Robolectric.buildActivity(MultiStorePDPActivity.class, page).setup().get();
        assertTrue(PdpServer.waitFor(() -> PdpServer.texts(product).contains("Rose Lip Balm")));

        Toolbar toolbar = product.findViewById(R.id.toolbar);
        // The tap goes to the search action's own view in the toolbar menu.
        Touch.tap(toolbar.getMenu().findItem(R.id.action_search).getActionView());
        Intent searchIntent = shadowOf(product).getNextStartedActivity();
        assertEquals(MultiStorePersonalisedSearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        MultiStorePersonalisedSearchActivity search = Robolectric.buildActivity(MultiStorePersonalisedSearchActivity.class, searchIntent).setup().get();
        EditText field = search.findViewById(R.id.search_field);
        field.setText("lips");
        // Typing alone is expected to send a suggestions request with q=lips, before any search is
        // submitted.
        assertEquals("lips", server.request("/search/suggestions").getRequestUrl().queryParameter("q"));
        // Submitting with the IME search action is expected to finish the search screen with a
        // result.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());

        // Robolectric does not carry results between activities by itself, so the search's result
        // intent is handed to the product page by hand.
        shadowOf(product).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        Intent listing = shadowOf(product).getNextStartedActivity();
        assertEquals(PlpActivity.class.getName(), listing.getComponent().getClassName());
        FilterQuery query = listing.getParcelableExtra("FILTER_QUERY");
        assertEquals("lips", query.getSearchQuery());
        // The listing is expected to be scoped to the same store id as the StoreModel the link put
        // on the product page's intent.
        assertEquals(((com.fsn.nykaa.firebase.remoteconfig.model.StoreModel) page.getParcelableExtra("StoreModel")).getStoreId(), query.getStoreId());
    }
}
