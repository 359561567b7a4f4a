package com.fsn.nykaa.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.activities.HomeActivity;
import com.fsn.nykaa.activities.NykaaStoreActivity;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.database.room.manager.BrandCacheManager;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.networksdk.AppApiClient;
import com.fsn.nykaa.plp2.presentation.ui.PlpActivity;
import com.fsn.nykaa.Touch;
import com.fsn.nykaa.superstore.R;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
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
 * The side menu of the home screen lists the catalogue's categories from the server and opens the
 * one tapped.
 */
@RunWith(RobolectricTestRunner.class)
// laid out with real font metrics, so the rows are as tall as a phone shows them
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SideMenuTest {

    private static final String CATALOGUE = "{\"status\":\"success\",\"type\":\"object\",\"response\":{\"categories\":["
            + "{\"category_id\":12,\"name\":\"Makeup\",\"parent_id\":2,\"depth\":0,\"include_in_menu\":1,\"position\":1},"
            + "{\"category_id\":13,\"name\":\"Skin\",\"parent_id\":2,\"depth\":0,\"include_in_menu\":1,\"position\":2},"
            + "{\"category_id\":41,\"name\":\"Serums\",\"parent_id\":13,\"depth\":1,\"include_in_menu\":1,\"position\":1},"
            + "{\"category_id\":42,\"name\":\"Toners\",\"parent_id\":13,\"depth\":1,\"include_in_menu\":1,\"position\":2}],"
            + "\"brands\":[{\"brand_id\":301,\"name\":\"Alpha Beauty\",\"position\":1},{\"brand_id\":302,\"name\":\"Beta Skin\",\"position\":2}],"
            + "\"topbrands\":[{\"id\":302,\"name\":\"Beta Skin\"}]}}";

    private MockWebServer server;
    private Application app;
    private String catalogue = CATALOGUE;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app-api/index.php/basic/all")) {
                    return new MockResponse().setBody(catalogue);
                }
                return new MockResponse().setResponseCode(404).setBody("{}");
            }
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        AppApiClient.pointAt(app, server);
        new RemoteConfigManager(app);
        User.setUpInstance(app, new JSONObject()
                .put("customer_id", "501").put("firstname", "Asha").put("mobile_number", "9000000001")
                .put("authentication_token", "tok-501").put("nykaad_registration_status", 3));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void tappingACategoryInTheSideMenuOpensItsListing() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        ListView list = menuList(activity);
        int row = waitForRow(list, "Makeup");
        assertTrue("no Makeup row in the menu", row >= 0);
        // a category with no sub-categories is a 48dp row, as tall as one with its arrow
        Touch.assertFingerSized((View) shownRow(list, row).findViewById(R.id.menu_item_label).getParent());
        tapRow(list, row);

        Intent next = openedListing(activity);
        FilterQuery query = next.getParcelableExtra("FILTER_QUERY");
        assertEquals("12", query.getCategoryId());
        assertEquals(FilterQuery.FilterSource.NavigationMenu, query.getSource());
    }

    @Test
    public void leavingTheHomeRightAfterTappingACategoryDoesNotCrashTheApp() throws Exception {
        org.robolectric.android.controller.ActivityController<HomeActivity> home =
                Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        ListView list = menuList(home.get());
        Touch.tap(shownRow(list, waitForRow(list, "Makeup")));
        // the user leaves before the 300 ms after which the menu opens the listing
        home.get().finish();
        home.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void aCategoryWithChildrenOpensItsSubMenuWhoseLeafOpensItsListing() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        ContainerFragment container = (ContainerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        ListView list = menuList(activity);
        int row = waitForRow(list, "Skin");
        // a category with children shows its arrow
        Touch.assertShown(shownRow(list, row).findViewById(R.id.arrow_layout));
        tapRow(list, row);

        SubCategoryMenuFragment subMenu = (SubCategoryMenuFragment) container.getChildFragmentManager().findFragmentById(R.id.navigationContainer);
        assertEquals("Skin", Touch.assertShown((TextView) subMenu.getView().findViewById(R.id.parentCategory)).getText().toString());
        // the whole collection's row is a 48dp row, and no arrow of the list's own lies over the rows' names
        Touch.assertFingerSized(subMenu.getView().findViewById(R.id.layoutcompletecollection));
        ExpandableListView groups = subMenu.getView().findViewById(R.id.expListView);
        assertTrue("the list draws its own arrow over the rows' names", org.robolectric.util.ReflectionHelpers.getField(groups, "mGroupIndicator") == null);
        for (int i = 0; i < 50 && groups.getExpandableListAdapter().getGroupCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View toners = shownRow(groups, 1);
        assertEquals("Toners", Touch.assertShown((TextView) toners.findViewById(R.id.menu_item_label)).getText().toString());
        Touch.tap(toners);
        // the menu opens the listing 300 ms after it starts closing the drawer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        Intent next = openedListing(activity);
        assertEquals("42", ((FilterQuery) next.getParcelableExtra("FILTER_QUERY")).getCategoryId());
    }

    @Test
    public void theBrandsRowOpensTheBrandMenuWhoseBrandOpensItsListing() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        BrandMenuFragment brandMenu = openBrandMenu(activity);
        ListView brands = brandMenu.getView().findViewById(R.id.menuListView);
        // its Back is a 48dp row
        Touch.assertFingerSized(brandMenu.getView().findViewById(R.id.goBackBtn));
        EditText search = Touch.assertShown(brandMenu.getView().findViewById(R.id.search_field_brand));
        assertEquals("Search for brands", String.valueOf(search.getHint()));
        int brand = -1;
        for (int i = 0; i < 50 && (brand = rowOf(brands, "Alpha Beauty")) < 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        Touch.assertFingerSized(shownRow(brands, brand));
        tapRow(brands, brand);

        Intent next = openedListing(activity);
        assertEquals(301, ((FilterQuery) next.getParcelableExtra("FILTER_QUERY")).getBrands().get(0).getBrandId());
    }

    @Test
    public void aBrandFoundThroughTheBrandSearchOpensItsListing() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        View brandMenu = openBrandMenu(activity).getView();
        TextView search = Touch.assertShown((TextView) brandMenu.findViewById(R.id.search_field_brand));
        search.setText("Alp");
        ListView results = brandMenu.findViewById(R.id.menuSearchListView);
        // the search replaces the full list with the brands found
        for (int i = 0; i < 50 && rowOf(results, "Beta Skin") >= 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        int brand = rowOf(results, "Alpha Beauty");
        assertTrue("no Alpha Beauty among the brands found", brand >= 0);
        // the typed query and its results stay on the screen
        Touch.assertShown(search);
        assertEquals("Alp", search.getText().toString());
        tapRow(results, brand);

        Intent next = openedListing(activity);
        assertEquals(301, ((FilterQuery) next.getParcelableExtra("FILTER_QUERY")).getBrands().get(0).getBrandId());
    }

    @Test
    public void theBrandMenusLetterIndexShowsItsLettersAndMarksTheTouchedOne() throws Exception {
        // brands enough under A and C for the list to scroll B's section to its top
        StringBuilder brands = new StringBuilder("{\"brand_id\":302,\"name\":\"Beta Skin\",\"position\":1}");
        for (int i = 0; i < 12; i++) {
            brands.append(",{\"brand_id\":").append(400 + i).append(",\"name\":\"Aqua ").append(i).append("\",\"position\":").append(2 + i).append("}");
            brands.append(",{\"brand_id\":").append(500 + i).append(",\"name\":\"Coral ").append(i).append("\",\"position\":").append(20 + i).append("}");
        }
        catalogue = CATALOGUE.replaceFirst("\"brands\":\\[[^\\]]*\\]", "\"brands\":[" + brands + "]");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        android.widget.GridView index = openBrandMenu(activity).getView().findViewById(R.id.indexGridView);
        // cells: *, #, A, B, ...; B is touchable once the brands under it are listed
        for (int i = 0; i < 50 && !index.getAdapter().isEnabled(3); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        android.widget.Button letter = Touch.assertShown((android.widget.Button) index.getChildAt(3).findViewById(R.id.button));
        assertEquals("B", letter.getText().toString());
        // the letter fits its cell on one line
        assertEquals(1, letter.getLayout().getLineCount());
        assertTrue(letter.getLayout().getLineWidth(0) <= letter.getWidth() - letter.getTotalPaddingLeft() - letter.getTotalPaddingRight());

        // a touch on B brings B's brands to the list's top, and marks B
        Touch.tap(index.getChildAt(3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(android.graphics.Color.WHITE, ((TextView) index.getChildAt(3).findViewById(R.id.button)).getCurrentTextColor());
    }

    @Test
    public void theStoresRowOpensTheStorePageWithItsBarAndTitleAboveThePage() throws Exception {
        catalogue = CATALOGUE.replace("\"include_in_menu\":1,\"position\":2}],", "\"include_in_menu\":1,\"position\":2},"
                + "{\"category_id\":77,\"name\":\"Stores & Events\",\"parent_id\":2,\"depth\":0,\"include_in_menu\":1,\"position\":3}],");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        ListView list = menuList(activity);
        tapRow(list, waitForRow(list, "Stores & Events"));
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        NykaaStoreActivity store = Robolectric.buildActivity(NykaaStoreActivity.class, next).setup().get();

        // the bar holds the title and lies on top, the page below it
        android.view.ViewGroup bar = Touch.assertShown(store.findViewById(R.id.toolbar));
        TextView title = Touch.assertShown(store.findViewById(R.id.txt_toolbar_title));
        assertEquals("Store", title.getText().toString());
        assertTrue("the title is outside the bar", title.getParent() == bar);
        android.view.ViewGroup screen = (android.view.ViewGroup) bar.getParent();
        assertEquals("the bar is not on top", 0, bar.getTop());
        assertTrue("the page lies above the bar", screen.indexOfChild(bar) < screen.indexOfChild(store.findViewById(R.id.nykaa_store_wv)));
        // its up arrow closes the page
        View up = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) up = bar.getChildAt(i);
        }
        Touch.tap(Touch.assertFingerSized(up));
        assertTrue(store.isFinishing());
    }

    @Test
    public void theHomeRowClosesThePagesOpenedOverTheHome() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        // a page opened over the home
        activity.showPage(ContainerFragment.NavigationPage.PrivacyPolicyPage);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
        ListView list = menuList(activity);
        tapRow(list, waitForRow(list, "Home"));
        assertFalse("the home closed itself", activity.isFinishing());
        // back on the home leaves it, with no closed page to step through first
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** The side menu's Brands row touched, once the menu and the brands the brand menu reads are loaded. */
    private BrandMenuFragment openBrandMenu(HomeActivity activity) throws Exception {
        ContainerFragment container = (ContainerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        ListView menu = menuList(activity);
        waitForRow(menu, "Skin");
        // the brand menu reads the brands once, from the cache the catalogue answer fills after the categories
        for (int i = 0; i < 50 && ((java.util.List<?>) new BrandCacheManager(app).getAllBrands().defaultIfEmpty(new java.util.ArrayList<>()).blockingGet()).isEmpty(); i++) {
            Thread.sleep(100);
        }
        tapRow(menu, rowOf(menu, "Brands"));
        return (BrandMenuFragment) container.getChildFragmentManager().findFragmentById(R.id.navigationContainer);
    }

    /** The listing the menu started, among the screens the activity started, or a failure. */
    private static Intent openedListing(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && !PlpActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertTrue("no listing opened", next != null);
        return next;
    }

    /** The list's row at the position, scrolled to as a finger does. */
    private static View shownRow(ListView list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Touches the row; the menu opens a page 300 ms after it starts closing the drawer. */
    private static void tapRow(ListView list, int position) {
        Touch.tap(shownRow(list, position));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** The home screen's side menu list. */
    private static ListView menuList(HomeActivity activity) {
        ContainerFragment container = (ContainerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        return ((HomeMenuFragment) container.getChildFragmentManager().findFragmentByTag("SavedOption")).getView().findViewById(R.id.menuListView);
    }

    /** The position of the menu's row with the label, once the catalogue's answer has filled the menu (-1 if it never shows). */
    private static int waitForRow(ListView list, String label) throws InterruptedException {
        int row = -1;
        for (int i = 0; i < 50 && (row = rowOf(list, label)) < 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        return row;
    }

    private static int rowOf(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (AccountFixture.findText(row, label) != null) return i;
        }
        return -1;
    }
}
