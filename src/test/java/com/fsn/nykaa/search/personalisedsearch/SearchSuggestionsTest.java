/*
 * Drives the personalised search screen and the older search listing screen in Robolectric against
 * a local MockWebServer. The server answers every request whose path contains
 * "/search/suggestions" with the same two suggestions: one query suggestion carrying one category,
 * and one product suggestion. setUp writes the server's URL into the app's metadata, so an
 * activity must be built after setUp runs. Each test types into the search field, waits for the
 * suggestion request through takeSuggestionRequest, then polls the main looper until the expected
 * views appear. It taps them with Touch and reads the result intent of the finishing activity.
 */
package com.fsn.nykaa.search.personalisedsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.search.SearchListingActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.AutoSuggestionTopComponent;
import com.fsn.nykaa.widget.AutoSuggestionTopProductsComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The search screen: typed text brings the server's suggestions, and a submitted text goes back
 * to the screen that opened the search as its query.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchSuggestionsTest {
    /**
     * A new server for each test, started in setUp and shut down in tearDown; a test may swap its
     * dispatcher partway through.
     */
    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Requests are routed by path substring only, so the typed q parameter never changes the
        // body: "lips" and any other text get the same two suggestions.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/search/suggestions")) {
                    return new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"response\":{\"suggestions\":["
                            + "{\"q\":\"lipstick matte\",\"type\":\"query\",\"id\":\"1\",\"icon\":\"\",\"url\":\"/search?q=lipstick+matte\",\"image_base\":\"\","
                            + "\"subtext\":\"\",\"deeplink_url\":\"\",\"categories\":[{\"id\":\"12\",\"category\":\"Lipstick\",\"url\":\"/lips/lipstick\"}]},"
                            + "{\"q\":\"Alpha Lipstick\",\"type\":\"product\",\"id\":\"77\",\"icon\":\"\",\"url\":\"/alpha-lipstick/p/77\","
                            + "\"image_base\":\"http://127.0.0.1/p77.png\",\"subtext\":\"Lipstick\",\"deeplink_url\":\"\",\"categories\":[]}]}}");
                }
                // Every other path gets an empty JSON object with the default 200 status instead
                // of no answer.
                return new MockResponse().setBody("{}");
            }
        });
        // Started here so the port read just below belongs to a listening server.
        server.start();
        app = RuntimeEnvironment.getApplication();
        // Puts the server's base URL, with the port it was given, into the application metadata
        // under API_BASE_URL through Robolectric's package manager shadow, before any activity is
        // built.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putString("API_BASE_URL", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        // Shut down after each test so no server outlives its test.
        server.shutdown();
    }

    @Test
    public void typedTextShowsTheServersSuggestionsAndATappedProductGoesBackAsTheQuery() throws Exception {
        PersonalisedSearchActivity activity = open();
        ((EditText) activity.findViewById(R.id.search_field)).setText("lips");

        // Typing sends a suggestions request whose q parameter holds the text exactly as typed.
        RecordedRequest request = takeSuggestionRequest();
        assertEquals("lips", request.getRequestUrl().queryParameter("q"));
        AutoSuggestionTopComponent suggestions = activity.findViewById(R.id.component_top_auto_suggestion);
        // Each round moves the main looper's clock on by 100 ms and sleeps 50 ms of real time, so
        // work started off the main thread can post back. It stops once an item arrives, after at
        // most 200 rounds (about 10 s of real sleeping).
        for (int i = 0; i < 200 && suggestions.getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Two suggestions came back, yet this component counts one item; the product appears under
        // the "Top products" heading checked below.
        assertEquals(1, suggestions.getItemCount());
        View root = activity.getWindow().getDecorView();
        // Each shownText call acts as an assertion that the text is visible; "in Lipstick" is the
        // row built from the query suggestion's only category.
        Touch.shownText(root, "lipstick matte");
        Touch.shownText(root, "in Lipstick");
        Touch.shownText(root, "Top products");
        Touch.tap(Touch.shownText(root, "Alpha Lipstick"));

        assertTrue(activity.isFinishing());
        // A product tap returns the product's id, "77", as a plain string extra rather than as a
        // FilterQuery.
        assertEquals("77", shadowOf(activity).getResultIntent().getStringExtra("search_filter_key_product_id"));
    }

    @Test
    public void aSuggestionsCategoryRowGoesBackAsTheSuggestionInThatCategory() throws Exception {
        PersonalisedSearchActivity activity = open();
        ((EditText) activity.findViewById(R.id.search_field)).setText("lips");
        takeSuggestionRequest();
        View root = activity.getWindow().getDecorView();
        // Polls for the category row's text itself, because that row is what gets tapped.
        for (int i = 0; i < 200 && findText(root, "in Lipstick") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        Touch.tap(Touch.shownText(root, "in Lipstick"));

        assertTrue(activity.isFinishing());
        // A category tap returns a FilterQuery under "search_filter_key": the search query is the
        // suggestion's q and category_filter is the category's id.
        FilterQuery query = shadowOf(activity).getResultIntent().getParcelableExtra("search_filter_key");
        assertEquals("lipstick matte", query.getSearchQuery());
        assertEquals("12", query.getExtraParams().get("category_filter"));
    }

    @Test
    public void anAnswerWithoutSuggestionsClearsTheEarlierOnes() throws Exception {
        PersonalisedSearchActivity activity = open();
        EditText field = activity.findViewById(R.id.search_field);
        field.setText("lips");
        takeSuggestionRequest();
        AutoSuggestionTopComponent suggestions = activity.findViewById(R.id.component_top_auto_suggestion);
        for (int i = 0; i < 200 && suggestions.getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(1, suggestions.getItemCount());

        // From here on every path answers success with an empty response object that holds no
        // suggestions list.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"response\":{}}");
            }
        });
        field.setText("lipsxq");
        // Consumes the second suggestion request, the one for "lipsxq", so the empty answer is the
        // one being awaited below.
        takeSuggestionRequest();
        View container = activity.findViewById(R.id.layout_container_top_suggestions);
        // Waits while the container is still visible; the assertion requires GONE, and INVISIBLE
        // would fail it.
        for (int i = 0; i < 200 && container.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void aSubmittedSearchGoesBackAsTheQuery() throws Exception {
        PersonalisedSearchActivity activity = open();
        EditText field = activity.findViewById(R.id.search_field);
        // The padding spaces check that the submitted query is trimmed.
        field.setText(" lipstick ");
        // Simulates the keyboard's search key. The assertions follow with no looper idling, so the
        // screen must finish inside this call.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        FilterQuery query = shadowOf(activity).getResultIntent().getParcelableExtra("search_filter_key");
        // " lipstick " comes back as "lipstick", with the query type Search.
        assertEquals("lipstick", query.getSearchQuery());
        assertEquals(FilterQuery.FilterType.Search, query.getQueryType());
    }

    @Test
    public void theOlderSearchScreenShowsTheServersProductsAndATappedOneGoesBackAsTheQuery() throws Exception {
        // The search icon opens this screen when the remote setting's personalisation API is off.
        SearchListingActivity activity = Robolectric.buildActivity(SearchListingActivity.class, new Intent(app, SearchListingActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.search_input)).setText("lips");

        // The older screen reads a different field id, search_input, but sends the same
        // suggestions request with q set to the typed text.
        assertEquals("lips", takeSuggestionRequest().getRequestUrl().queryParameter("q"));
        AutoSuggestionTopProductsComponent products = activity.findViewById(R.id.top_products_view);
        View product = null;
        // The loop assigns product on each round, so after it ends product holds the found view,
        // or null if 200 rounds passed without it.
        for (int i = 0; i < 200 && (product = findText(products, "Alpha Lipstick")) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, products.getVisibility());
        Touch.tap(product);

        assertTrue(activity.isFinishing());
        assertEquals("77", shadowOf(activity).getResultIntent().getStringExtra("search_filter_key_product_id"));
    }

    @Test
    public void theOlderSearchScreenListsARecentSearchWhichGoesBackAsTheQuery() throws Exception {
        // a search the user made earlier on this phone
        FilterQuery earlier = new FilterQuery("kajal");
        earlier.setLabel("kajal");
        com.fsn.nykaa.api.search.SearchHistoryManager.getInstance(app).addToHistory(earlier, com.fsn.nykaa.AppConfig.appType);
        SearchListingActivity activity = Robolectric.buildActivity(SearchListingActivity.class, new Intent(app, SearchListingActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        // Only 50 rounds here (at most about 2.5 s of real sleeping), since nothing comes from the
        // server.
        for (int i = 0; i < 50 && findText(root, "kajal") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // no wordless button beside the field: the Surprise Me button shows only when set
        Touch.assertNoEmptyLines(root);
        // The "Recent searches" heading must be shown above the entry.
        Touch.shownText(root, "Recent searches");
        // The text's parent is the tap target, and it must be finger-sized; the row returns the
        // stored query "kajal".
        Touch.tap(Touch.assertFingerSized((View) Touch.shownText(root, "kajal").getParent()));

        assertTrue(activity.isFinishing());
        assertEquals("kajal", ((FilterQuery) shadowOf(activity).getResultIntent().getParcelableExtra("search_filter_key")).getSearchQuery());
    }

    /**
     * Depth-first search in child order. It returns the first TextView whose text, compared as a
     * CharSequence with contentEquals, equals wanted exactly, or null when none does.
     */
    private static View findText(View view, String wanted) {
        if (view instanceof TextView && wanted.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist when this
     * returns; the base URL must already be in place from setUp.
     */
    private PersonalisedSearchActivity open() {
        return Robolectric.buildActivity(PersonalisedSearchActivity.class, new Intent(app, PersonalisedSearchActivity.class)).setup().get();
    }

    /**
     * Each round idles the main looper for 100 ms, then waits up to 50 ms for the next recorded
     * request. Requests on other paths are taken and dropped. Requests are consumed in arrival
     * order, so an earlier suggestion request not taken yet is returned before a newer one.
     */
    private RecordedRequest takeSuggestionRequest() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().contains("/search/suggestions")) return request;
        }
        // Reached after 200 rounds with no suggestion request, about 10 s of real waiting.
        throw new AssertionError("no suggestion request");
    }
}
