/*
 * Opens the home tabs under Robolectric against a PdpServer whose /brand/menu answer each test can
 * replace. Each test taps the brands tab and checks the brand tiles, the count line, search over
 * the full list and the listing a tapped brand starts. setUp serves a default menu of two brands,
 * sets up remote config and WorkManager, signs in customer 501 and points the API client at the
 * server. It also resets the brand view model's state to idle, because that state lives in a
 * static field and would otherwise carry one test's brands into the next.
 */
package com.fsn.nykaa.hometabs.presentation.ui.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity;
import com.fsn.nykaa.networksdk.AppApiClient;
import com.fsn.nykaa.pdp.PdpServer;
import com.fsn.nykaa.plp2.presentation.ui.PlpActivity;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.superstore.R;

import kotlinx.coroutines.flow.MutableStateFlow;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The brands tab as a signed-in user opens it: the server's brands show as tiles, and a tile opens
 * the listing of that brand.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandsTabTest {
    private PdpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new PdpServer();
        // Tiles with the server's placeholder image show the brand's name.
        String image = "\"image\":\"https://images-static.shop.example/media/Frame1000003017.svg\"";
        // Beta is served before Alpha; the count field and the Skin filter both say 2.
        server.answer("/brand/menu", "{\"brands\":[{\"id\":\"12\",\"name\":\"Beta\"," + image + ",\"category_ids\":[\"3\"]},{\"id\":\"11\",\"name\":\"Alpha\"," + image + ",\"category_ids\":[\"3\"]}],"
                + "\"count\":2,\"filters\":{\"values\":[{\"category_id\":\"3\",\"name\":\"Skin\",\"count\":2}]}}");
        new RemoteConfigManager(0L, app);
        // WorkManager is set up once per process, so a later test finds it already initialised.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, new Configuration.Builder().build());
        PdpServer.signIn("501");
        AppApiClient.pointAt(app, server.server);
        // The brands state is kept for the whole process; a new start of the app begins idle.
        Field state = BrandViewModel.class.getDeclaredField("_brandsState");
        // Needed because the field is not public.
        state.setAccessible(true);
        ((MutableStateFlow<BrandsState>) state.get(null)).setValue(BrandsState.Idle.INSTANCE);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theBrandsTabShowsTheServersBrandsAndATileOpensThatBrandsListing() throws Exception {
        HomeTabsActivity activity = openBrandsTab();

        Touch.shownText(activity.getWindow().getDecorView(), "Beta");
        // The count line reads 2 for the two served brands.
        Touch.shownText(activity.getWindow().getDecorView(), "2 brands to explore");
        View tile = activity.findViewById(R.id.rv_brand_tiles);
        // Searched inside the tile grid only, so the match is a tile's name and not other text on
        // screen.
        View alpha = find(tile, "Alpha");
        while (!alpha.hasOnClickListeners()) alpha = (View) alpha.getParent();
        // The tapped view is the first clickable ancestor of the name; the listing is started for
        // a result.
        Touch.tap(alpha);
        Intent listing = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PlpActivity.class.getName(), listing.getComponent().getClassName());
        FilterQuery query = listing.getParcelableExtra("FILTER_QUERY");
        assertEquals(FilterQuery.FilterType.Brand, query.getQueryType());
        // Alpha is "11" in the menu, and the query carries it as the number 11.
        assertEquals(11, query.getBrands().get(0).getBrandId());
        assertEquals("Alpha", listing.getStringExtra("LIST_TITLE"));
    }

    @Test
    public void aTileWithTheBrandsOwnImageShowsItAndOpensThatBrandsListing() throws Exception {
        // the brand's own image: the tile shows it in place of the name
        server.answer("/img/gamma.png", new MockResponse().setBody(new Buffer().write(PNG)));
        // The image URL points back at this same server, whose /img/gamma.png answer is the PNG
        // bytes, so the tile's image can load.
        server.answer("/brand/menu", "{\"brands\":[{\"id\":\"13\",\"name\":\"Gamma\",\"image\":\"" + server.server.url("/img/gamma.png")
                + "\",\"category_ids\":[\"3\"]}],\"count\":1,\"filters\":{\"values\":[{\"category_id\":\"3\",\"name\":\"Skin\",\"count\":1}]}}");
        HomeTabsActivity activity = Robolectric.buildActivity(HomeTabsActivity.class, NKUtils.getHomeTabsIntent(app)).setup().get();
        Touch.tap(activity.findViewById(R.id.brandsFragment));
        // The count line reads 1 for the single brand, keeping the word brands plural.
        assertTrue(PdpServer.waitFor(() -> PdpServer.texts(activity).contains("1 brands to explore")));

        RecyclerView tiles = activity.findViewById(R.id.rv_brand_tiles);
        // Waits until the single tile's image view holds a drawable, meaning the PNG has loaded.
        assertTrue("no tile shows the brand's image", PdpServer.waitFor(() -> tiles.getChildCount() == 1
                && ((ImageView) tiles.getChildAt(0).findViewById(R.id.iv_brand_image)).getDrawable() != null));
        // cl_brand_tile is tapped directly rather than found from a text, as this tile shows an
        // image.
        Touch.tap(tiles.getChildAt(0).findViewById(R.id.cl_brand_tile));
        Intent listing = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PlpActivity.class.getName(), listing.getComponent().getClassName());
        assertEquals(13, ((FilterQuery) listing.getParcelableExtra("FILTER_QUERY")).getBrands().get(0).getBrandId());
    }

    @Test
    public void searchingTheFullBrandListShowsTheMatchingBrandsAndOneOpensItsListing() throws Exception {
        HomeTabsActivity activity = openBrandsTab();
        Touch.tap(activity.getSearchBarLayoutOf());
        // The full list rv_brands can be null until the search bar opens it, hence the null check
        // before searching it.
        assertTrue(PdpServer.waitFor(() -> activity.findViewById(R.id.rv_brands) != null && find(activity.findViewById(R.id.rv_brands), "Beta") != null));
        // the opened field covers the bar's hint, so it says what it searches itself
        assertEquals("Search for brands", String.valueOf(Touch.assertShown(activity.getSearchText()).getHint()));
        // The lower-case "alp" must still keep Alpha, while Beta drops out of the list.
        activity.getSearchText().setText("alp");
        assertTrue(PdpServer.waitFor(() -> find(activity.findViewById(R.id.rv_brands), "Beta") == null));
        // the typed words cover the bar's hint: their field is opaque over it
        TextView typed = Touch.assertShown(activity.getSearchText());
        TextView hint = activity.findViewById(R.id.tv_home_action_bar_search_hint);
        assertEquals(PixelFormat.OPAQUE, typed.getBackground().getOpacity());
        // The typed field's vertical bounds contain the hint's, so the hint is fully covered.
        assertTrue(typed.getTop() <= hint.getTop() && typed.getBottom() >= hint.getBottom());

        View alpha = find(activity.findViewById(R.id.rv_brands), "Alpha");
        while (!alpha.hasOnClickListeners()) alpha = (View) alpha.getParent();
        // a result is a row a finger can take (48 dp), its name inside it
        Touch.tap(Touch.assertFingerSized(alpha));
        // The listing is again started for a result.
        Intent listing = shadowOf(activity).getNextStartedActivityForResult().intent;
        FilterQuery query = listing.getParcelableExtra("FILTER_QUERY");
        // The query must carry Alpha's id, 11.
        assertEquals(11, query.getBrands().get(0).getBrandId());
    }

    @Test
    public void aBrandWithNoNameLeavesTheOtherBrandsShown() throws Exception {
        String image = "\"image\":\"https://images-static.shop.example/media/Frame1000003017.svg\"";
        // The nameless brand 14 is served ahead of Alpha.
        server.answer("/brand/menu", "{\"brands\":[{\"id\":\"14\",\"name\":\"\"," + image + ",\"category_ids\":[\"3\"]},{\"id\":\"11\",\"name\":\"Alpha\"," + image + ",\"category_ids\":[\"3\"]}],"
                + "\"count\":2,\"filters\":{\"values\":[{\"category_id\":\"3\",\"name\":\"Skin\",\"count\":2}]}}");

        HomeTabsActivity activity = openBrandsTab();

        // Only Alpha being shown is checked.
        Touch.shownText(activity.getWindow().getDecorView(), "Alpha");
    }

    /** The home tabs as the app opens them, and the brands tab touched. */
    private HomeTabsActivity openBrandsTab() throws Exception {
        // A fresh activity each call, built from the app's home tabs intent.
        HomeTabsActivity activity = Robolectric.buildActivity(HomeTabsActivity.class, NKUtils.getHomeTabsIntent(app)).setup().get();
        Touch.tap(activity.findViewById(R.id.brandsFragment));
        // Waits until Alpha shows, so callers start with the brands loaded.
        assertTrue(PdpServer.waitFor(() -> PdpServer.texts(activity).contains("Alpha")));
        return activity;
    }

    /** A 1x1 PNG. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private static View find(View view, String text) {
        // Depth-first: returns the first TextView whose text equals the string exactly, or null.
        // Unlike the home test's collect, it ignores visibility.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
