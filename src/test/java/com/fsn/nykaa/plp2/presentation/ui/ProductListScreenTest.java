package com.fsn.nykaa.plp2.presentation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.Touch;
import com.fsn.nykaa.activities.SortByActivity;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.model.objects.Category;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.networksdk.AppApiClient;
import com.fsn.nykaa.plp.filters.view.DynamicFiltersActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The listing screen as the app opens it (a category or a search query handed to the listing
 * intent), against a local server: the first page, the next page on scrolling, a filter chip, a
 * brand chosen on the filter screen, a sort, a row's quantity added to the cart (also on the new card a
 * remote setting switches on, with its price-drop note), and the empty and
 * failed answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListScreenTest {
    private static final String FILTERS = "\"filters\":[{\"key\":\"brand_filter\",\"title\":\"Brand\",\"type\":\"multi-select\","
            + "\"facets\":[{\"id\":\"101\",\"name\":\"Alpha\",\"count\":2}]}],"
            + "\"guides\":[{\"type\":\"brand_filter\",\"id\":\"101\",\"name\":\"Alpha\"}]";

    private static final String SHADE_PRODUCT = "{\"object_type\":\"product\",\"id\":\"21\",\"name\":\"Shade Lipstick\",\"sku\":\"S21\",\"type\":\"configurable\","
            + "\"configurable_type\":\"shade\",\"price\":500,\"final_price\":450,\"is_saleable\":true,\"quantity\":50,\"max_allowed_qty\":5,\"options\":["
            + "{\"id\":\"22\",\"name\":\"Ruby\",\"sku\":\"S22\",\"price\":500,\"final_price\":450,\"is_saleable\":true,\"quantity\":50,\"max_allowed_qty\":5}]}";

    private MockWebServer server;
    private Application app;
    /** Answers of the listing requests, in order; the listing requests as they came. */
    private final ConcurrentLinkedQueue<MockResponse> listAnswers = new ConcurrentLinkedQueue<>();
    private final List<RecordedRequest> listRequests = new CopyOnWriteArrayList<>();
    private final List<RecordedRequest> cartRequests = new CopyOnWriteArrayList<>();
    private final List<RecordedRequest> bestPriceRequests = new CopyOnWriteArrayList<>();
    /** More fields of the best offer answer (a test's product's sku and its schemes). */
    private volatile String bestPriceFields = "";
    /** The best offer answer's best price, or its no-offer data. */
    private volatile String bestPriceData = "\"best_price_data\":{\"price\":420,\"message\":\"Buy 5 for 420\"}";
    private final List<RecordedRequest> buyAgainRequests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.contains("/products/list/v2") || path.contains("/search.list/v2")) {
                    listRequests.add(request);
                    MockResponse answer = listAnswers.poll();
                    return answer != null ? answer : page(0, 0, 0);
                }
                if (path.contains("/item/add")) {
                    cartRequests.add(request);
                    return new MockResponse().setBody(com.fsn.nykaa.checkout_v2.CartScreenTest.CART);
                }
                if (path.contains("/ss-reco/user/sku-best-price")) {
                    return new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"products\":[{\"sku\":\"S11\",\"current_price\":450.0,"
                            + "\"past_best_price\":500.0,\"best_price_delta\":50.0,\"is_best_price\":true,\"nudge_message\":\"Lowest in 30 days\"}]}}");
                }
                if (path.contains("/products/best/offer/details")) {
                    bestPriceRequests.add(request);
                    String id = request.getRequestUrl().queryParameter("product_id");
                    return new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"id\":\"" + id + "\",\"name\":\"Product " + id + "\"," + bestPriceFields
                            + "\"price\":500,\"final_price\":450,\"is_saleable\":true," + bestPriceData + ","
                            + "\"all_cart_offers_and_coupons_data\":{\"offers\":[],\"payment_offers\":[],\"coupons\":[]}}}");
                }
                if (path.contains("/products/details")) {
                    return new MockResponse().setBody("{\"status\":\"success\",\"response\":" + SHADE_PRODUCT + "}");
                }
                if (path.contains("/getPreviouslyPurchasedProducts")) {
                    buyAgainRequests.add(request);
                    return new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"products\":[]}}");
                }
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        // The remote settings with their defaults, as the splash screen sets them up, and a
        // signed-in user, as the app lets only those shop.
        new RemoteConfigManager(0L, app);
        if (!WorkManager.isInitialized()) {
            // As the platform's start-up provider does for the app (the analytics SDK schedules work).
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        User.setUpInstance(app, new JSONObject("{\"customer_id\":\"501\",\"firstname\":\"Asha\",\"authentication_token\":\"tok\"}"));
        AppApiClient.pointAt(app, server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aCategoryListShowsTheServersProductsAfterOneFirstPageRequest() throws Exception {
        listAnswers.add(page(2, 2, 11));

        PlpActivity activity = openCategory(7, "Lipstick");
        PlpFragment fragment = fragment(activity);
        waitFor(() -> visibleText(fragment.getBinding().rvProductList).contains("Product 11"));
        settle();

        // the bag is empty: no "View bag" bar over the last row
        assertFalse(visibleText(activity.getWindow().getDecorView()).contains("View bag"));
        // The row shows its MRP and its price as prices, not as best prices.
        Touch.shownText(rowWith(fragment.getBinding().rvProductList, "Product 11"), "₹500");
        Touch.shownText(rowWith(fragment.getBinding().rvProductList, "Product 11"), "₹450");
        // the rating's star has its picture
        assertTrue(((ImageView) rowWith(fragment.getBinding().rvProductList, "Product 11").findViewById(com.fsn.nykaa.superstore.R.id.ivProductRating)).getDrawable() != null);
        // the second product lies below the first, where the user scrolls to
        fragment.getBinding().rvProductList.scrollToPosition(fragment.getBinding().rvProductList.getAdapter().getItemCount() - 1);
        settle();
        Touch.shownText(fragment.getBinding().rvProductList, "Product 12");
        assertEquals(1, listRequests.size());
        RecordedRequest request = listRequests.get(0);
        assertEquals("/app-api/index.php/products/list/v2", request.getRequestUrl().encodedPath());
        assertEquals("7", request.getRequestUrl().queryParameter("category_id"));
        assertEquals("1", request.getRequestUrl().queryParameter("page_no"));
    }

    @Test
    public void aFirstPageWithTooFewProductsInStockIsToppedUpFromTheNextPage() throws Exception {
        listAnswers.add(page(2, 40, 11, false));
        listAnswers.add(page(20, 40, 13, false));

        PlpActivity activity = openCategory(7, "Lipstick");
        waitFor(() -> listRequests.size() >= 2);
        RecyclerView list = fragment(activity).getBinding().rvProductList;
        waitFor(() -> visibleText(list).contains("Product 11"));
        settle();

        assertEquals("1", listRequests.get(0).getRequestUrl().queryParameter("page_no"));
        assertEquals("2", listRequests.get(1).getRequestUrl().queryParameter("page_no"));
        assertEquals(2, listRequests.size());
    }

    @Test
    public void scrollingToTheEndAsksForTheNextPage() throws Exception {
        listAnswers.add(page(20, 40, 100));
        listAnswers.add(page(20, 40, 200, true));

        PlpActivity activity = openCategory(7, "Lipstick");
        RecyclerView list = fragment(activity).getBinding().rvProductList;
        waitFor(() -> list.getAdapter().getItemCount() >= 20);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> listRequests.size() >= 2);

        assertEquals("2", listRequests.get(1).getRequestUrl().queryParameter("page_no"));
        waitFor(() -> list.getAdapter().getItemCount() >= 40);
    }

    @Test
    public void aFilterChipAsksAgainWithThatFilter() throws Exception {
        listAnswers.add(page(2, 2, 11));
        listAnswers.add(page(1, 1, 31));

        PlpActivity activity = openCategory(7, "Lipstick");
        PlpFragment fragment = fragment(activity);
        RecyclerView chips = fragment.getBinding().filterRecycler;
        waitFor(() -> findText(chips, "Alpha") != null);
        Touch.tap(Touch.shownText(chips, "Alpha"));
        waitFor(() -> listRequests.size() >= 2);

        RecordedRequest filtered = listRequests.get(1);
        assertEquals("101", filtered.getRequestUrl().queryParameter("brand_filter"));
        assertEquals("1", filtered.getRequestUrl().queryParameter("page_no"));
        waitFor(() -> visibleText(fragment.getBinding().rvProductList).contains("Product 31"));
    }

    /** Once the first page (Product 11) and the chips show, taps the Filter chip; returns the filter screen's intent. */
    private Intent tapFilterChip(PlpActivity activity, PlpFragment fragment) throws Exception {
        RecyclerView chips = fragment.getBinding().filterRecycler;
        waitFor(() -> visibleText(fragment.getBinding().rvProductList).contains("Product 11") && findText(chips, "Filter") != null);
        // the chip, the view that takes the tap, is finger-sized
        Touch.tap(Touch.assertFingerSized((View) Touch.shownText(chips, "Filter").getParent()));
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void aBrandChosenOnTheFilterScreenAsksAgainWithThatBrand() throws Exception {
        listAnswers.add(page(2, 2, 11));
        listAnswers.add(page(1, 1, 31));

        PlpActivity activity = openCategory(7, "Lipstick");
        PlpFragment fragment = fragment(activity);
        Intent filterScreen = tapFilterChip(activity, fragment);
        assertEquals(DynamicFiltersActivity.class.getName(), filterScreen.getComponent().getClassName());
        ActivityController<DynamicFiltersActivity> filters = Robolectric.buildActivity(DynamicFiltersActivity.class, filterScreen).setup();
        View screen = filters.get().getWindow().getDecorView();
        waitFor(() -> findText(screen, "Alpha (2)") != null);
        RecyclerView options = filters.get().findViewById(com.fsn.nykaa.superstore.R.id.filter_list);
        Touch.tap(Touch.shownText(options, "Alpha (2)"));
        Touch.tap(filters.get().findViewById(com.fsn.nykaa.superstore.R.id.btn_apply_filters));
        shadowOf(activity).receiveResult(filterScreen, shadowOf(filters.get()).getResultCode(), shadowOf(filters.get()).getResultIntent());
        filters.pause().stop().destroy();
        waitFor(() -> listRequests.size() >= 2);

        assertEquals("101", listRequests.get(1).getRequestUrl().queryParameter("brand_filter"));
        assertEquals("1", listRequests.get(1).getRequestUrl().queryParameter("page_no"));
        waitFor(() -> visibleText(fragment.getBinding().rvProductList).contains("Product 31"));
    }

    @Test
    public void theFilterScreensCategoriesShowTheirArrowClosedAndOpenOnceTapped() throws Exception {
        // The listing's category (7) with its subcategories: Matte, which has one of its own, and Glossy.
        String categories = "\"filters\":[{\"key\":\"category_filter\",\"title\":\"Category\",\"type\":\"category-filter\",\"facets\":["
                + "{\"id\":\"7\",\"name\":\"Lipstick\",\"count\":3,\"parent_id\":0,\"depth\":0,\"lft\":1,\"rgt\":8,\"position\":1,\"include_in_menu\":1},"
                + "{\"id\":\"71\",\"name\":\"Matte\",\"count\":2,\"parent_id\":7,\"depth\":1,\"lft\":2,\"rgt\":5,\"position\":1,\"include_in_menu\":1},"
                + "{\"id\":\"711\",\"name\":\"Liquid Matte\",\"count\":2,\"parent_id\":71,\"depth\":2,\"lft\":3,\"rgt\":4,\"position\":1,\"include_in_menu\":1},"
                + "{\"id\":\"72\",\"name\":\"Glossy\",\"count\":1,\"parent_id\":7,\"depth\":1,\"lft\":6,\"rgt\":7,\"position\":2,\"include_in_menu\":1}]}],\"guides\":[]";
        listAnswers.add(new MockResponse().setBody(page(2, 2, 11).getBody().readUtf8().replace(FILTERS, categories)));

        PlpActivity activity = openCategory(7, "Lipstick");
        PlpFragment fragment = fragment(activity);
        Intent filterScreen = tapFilterChip(activity, fragment);
        ActivityController<DynamicFiltersActivity> filters = Robolectric.buildActivity(DynamicFiltersActivity.class, filterScreen).setup();
        View screen = filters.get().getWindow().getDecorView();
        waitFor(() -> findText(screen, "Matte (2)") != null);
        View matte = rowOf(findText(screen, "Matte (2)"));
        ImageView arrow = matte.findViewById(com.fsn.nykaa.superstore.R.id.img_arrow);
        assertEquals("ic_category_arrow_closed", drawableName(arrow));

        Touch.tap(matte);
        waitFor(() -> findText(screen, "Liquid Matte (2)") != null);
        arrow = rowOf(findText(screen, "Matte (2)")).findViewById(com.fsn.nykaa.superstore.R.id.img_arrow);
        assertEquals("ic_category_arrow_open", drawableName(arrow));
        filters.pause().stop().destroy();
    }

    @Test
    public void theFilterScreenShowsItsTitleTheBrandSearchAndTheColours() throws Exception {
        String menus = "\"filters\":[{\"key\":\"brand_filter\",\"title\":\"Brand\",\"type\":\"multi-select\",\"show_search_box\":true,"
                + "\"facets\":[{\"id\":\"101\",\"name\":\"Alpha\",\"count\":2}]},"
                + "{\"key\":\"color_filter\",\"title\":\"Colour\",\"type\":\"color-filter\",\"facets\":["
                + "{\"id\":\"5\",\"name\":\"Red\",\"count\":2,\"color_code\":\"#FF0000\"}]}],\"guides\":[]";
        listAnswers.add(new MockResponse().setBody(page(2, 2, 11).getBody().readUtf8().replace(FILTERS, menus)));

        PlpActivity activity = openCategory(7, "Lipstick");
        Intent filterScreen = tapFilterChip(activity, fragment(activity));
        ActivityController<DynamicFiltersActivity> filters = Robolectric.buildActivity(DynamicFiltersActivity.class, filterScreen).setup();
        View screen = filters.get().getWindow().getDecorView();
        Touch.shownText(screen, app.getString(com.fsn.nykaa.superstore.R.string.filter_label));
        // the screen heads itself (close, Filter); no app bar saying Superstore above that header
        org.junit.Assert.assertNull(filters.get().getSupportActionBar());
        TextView search = filters.get().findViewById(com.fsn.nykaa.superstore.R.id.ed_brand_search);
        Touch.assertShown(search);
        assertEquals(app.getString(com.fsn.nykaa.superstore.R.string.search), search.getHint().toString());

        Touch.tap(Touch.shownText(screen, "Colour"));
        View red = (View) Touch.shownText(filters.get().findViewById(com.fsn.nykaa.superstore.R.id.filter_list), "Red (2)").getParent().getParent();
        Touch.assertShown(red.findViewById(com.fsn.nykaa.superstore.R.id.filter_color_one));
        filters.pause().stop().destroy();
    }

    /** The name of the drawable the image shows (the filter rows name theirs by numeric id). */
    private static String drawableName(ImageView image) {
        return image.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /** The list row that holds the view. */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof android.widget.AdapterView)) view = (View) view.getParent();
        return view;
    }

    @Test
    public void aSortChosenOnTheSortScreenAsksAgainInThatOrder() throws Exception {
        listAnswers.add(page(2, 2, 11));
        listAnswers.add(page(2, 2, 41));

        PlpActivity activity = openCategory(7, "Lipstick");
        PlpFragment fragment = fragment(activity);
        waitFor(() -> visibleText(fragment.getBinding().rvProductList).contains("Product 11"));
        Touch.tap(Touch.assertFingerSized((View) Touch.shownText(fragment.getBinding().filterRecycler, "Sort by").getParent()));
        Intent sortScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SortByActivity.class.getName(), sortScreen.getComponent().getClassName());
        ActivityController<SortByActivity> sort = Robolectric.buildActivity(SortByActivity.class, sortScreen).setup();
        // each option is a finger-sized row (they were 32 dp)
        Touch.tap(Touch.assertFingerSized(Touch.shownText(sort.get().getWindow().getDecorView(), app.getString(com.fsn.nykaa.superstore.R.string.sort_price_asc))));
        shadowOf(activity).receiveResult(sortScreen, shadowOf(sort.get()).getResultCode(), shadowOf(sort.get()).getResultIntent());
        sort.pause().stop().destroy();
        waitFor(() -> listRequests.size() >= 2);

        assertEquals("price_asc", listRequests.get(1).getRequestUrl().queryParameter("sort"));
        assertEquals("1", listRequests.get(1).getRequestUrl().queryParameter("page_no"));
        waitFor(() -> visibleText(fragment.getBinding().rvProductList).contains("Product 41"));
    }

    @Test
    public void aSearchListsTheProductsTheServerFinds() throws Exception {
        listAnswers.add(page(2, 2, 51));

        Intent intent = NKUtils.getPlpIntent(app);
        intent.putExtra("FILTER_QUERY", new FilterQuery("lipstick"));
        PlpActivity activity = Robolectric.buildActivity(PlpActivity.class, intent).setup().get();
        PlpFragment fragment = fragment(activity);
        waitFor(() -> visibleText(fragment.getBinding().rvProductList).contains("Product 51"));

        RecordedRequest request = listRequests.get(0);
        assertTrue(request.getRequestUrl().encodedPath().endsWith("/search.list/v2"));
        assertEquals("lipstick", request.getRequestUrl().queryParameter("search"));
        // the header's button says where it goes: the bag
        Touch.tap(Touch.shownText(activity.getWindow().getDecorView(), app.getString(com.fsn.nykaa.superstore.R.string.btn_label_go_to_bag)));
        assertEquals(com.fsn.nykaa.checkout_v2.views.activities.V2CartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBrandSearchsBuyAgainWidgetWhoseAnswerHoldsNoProductListLeavesTheListing() throws Exception {
        // a search the server finds to be one brand, whole, with the buy-again widget switched on
        listAnswers.add(new MockResponse().setBody(page(2, 2, 61).getBody().readUtf8()
                .replace("\"title\":\"Lipstick\",", "\"title\":\"Lakme\",\"entity_type\":\"Brand\",\"entity_coverage\":100,")));
        shadowOf(Looper.getMainLooper()).idle();
        RemoteConfigManager.cachedValues.put("ss_buy_again", "{\"enabled\":true}");
        try {
            Intent intent = NKUtils.getPlpIntent(app);
            intent.putExtra("FILTER_QUERY", new FilterQuery("lakme"));
            PlpActivity activity = Robolectric.buildActivity(PlpActivity.class, intent).setup().get();
            PlpFragment fragment = fragment(activity);
            waitFor(() -> visibleText(fragment.getBinding().rvProductList).contains("Product 61"));
            waitFor(() -> !buyAgainRequests.isEmpty());
            settle();

            // the answer is a success whose products are no list: the widget's placeholder goes
            // rather than wait for ever
            androidx.fragment.app.Fragment widget = null;
            for (androidx.fragment.app.Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof com.fsn.nykaa.recommendation.product.presentation.widget.ProductRecommendationWidgetFragment) widget = child;
            }
            View widgetView = widget.getView();
            waitFor(() -> widgetView.getVisibility() != View.VISIBLE);
            Touch.shownText(fragment.getBinding().rvProductList, "Product 61");
        } finally {
            RemoteConfigManager.cachedValues.remove("ss_buy_again");
        }
    }

    @Test
    public void aSearchTheServerRedirectsToAProductsPageOpensThatOfferPage() throws Exception {
        listAnswers.add(new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"total_found\":0,\"stop_further_call\":1,\"title\":\"Lipstick\","
                + "\"products_url\":\"https://www.nykaa.com/offers/lipstick\"," + FILTERS + ",\"products\":[]}}"));

        Intent intent = NKUtils.getPlpIntent(app);
        intent.putExtra("FILTER_QUERY", new FilterQuery("lipstick"));
        PlpActivity activity = Robolectric.buildActivity(PlpActivity.class, intent).setup().get();

        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(com.fsn.nykaa.superstore.R.id.nav_host_plp_fragment)
                instanceof com.fsn.nykaa.plp.offerlanding.views.PLPOfferLandingFragment);
    }

    @Test
    public void choosingAQuantityInARowAddsTheProductToTheCart() throws Exception {
        listAnswers.add(page(2, 2, 11));

        PlpActivity activity = openCategory(7, "Lipstick");
        RecyclerView list = fragment(activity).getBinding().rvProductList;
        waitFor(() -> visibleText(list).contains("Product 11"));
        Touch.tap(rowWith(list, "Product 11").findViewById(com.fsn.nykaa.superstore.R.id.btnQtyDropDown));
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        ViewGroup quantities = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(5, quantities.getChildCount());
        Touch.tap(quantities.getChildAt(1));
        waitFor(() -> cartRequests.size() == 1);

        RecordedRequest add = cartRequests.get(0);
        assertEquals("POST", add.getMethod());
        JSONObject item = new JSONObject(add.getBody().readUtf8()).getJSONArray("items").getJSONObject(0);
        assertEquals("11", item.getString("productId"));
        assertEquals("2", item.getString("quantity"));
        // the bag's total brings the View bag bar, whose words read on its colour
        TextView label = Touch.shownText(activity.getWindow().getDecorView(), app.getString(com.fsn.nykaa.superstore.R.string.cart_bottom_bar_plp_button_text));
        Touch.assertReadableOn(label, (View) label.getParent());
    }

    @Test
    public void withTheNewCardSwitchedOnAQuantityChosenOnACardAddsTheProductToTheCart() throws Exception {
        listAnswers.add(page(2, 2, 11));
        // The remote setting that switches the listing to its new card, set once the start-up
        // fetch has stored its values (it clears the cached ones).
        shadowOf(Looper.getMainLooper()).idle();
        RemoteConfigManager.cachedValues.put("ss_plp_new_card_revamp", "{\"enabled\":true}");
        try {
            PlpActivity activity = openCategory(7, "Lipstick");
            RecyclerView list = fragment(activity).getBinding().rvProductList;
            waitFor(() -> visibleText(list).contains("Price dropped"));
            View card = rowWith(list, "Product 11");
            Touch.shownText(card, "₹450");
            Touch.shownText(card, "Price dropped");
            Touch.assertFingerSized(card.findViewById(com.fsn.nykaa.superstore.R.id.clPlpBestPrice));
            Touch.tap(card.findViewById(com.fsn.nykaa.superstore.R.id.btnQtyDropDown));
            waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
            Touch.tap(((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(2));
            waitFor(() -> cartRequests.size() == 1);

            JSONObject item = new JSONObject(cartRequests.get(0).getBody().readUtf8()).getJSONArray("items").getJSONObject(0);
            assertEquals("11", item.getString("productId"));
            assertEquals("3", item.getString("quantity"));
        } finally {
            RemoteConfigManager.cachedValues.remove("ss_plp_new_card_revamp");
        }
    }

    @Test
    public void tappingARowsBestPriceShowsTheBestPriceSheetForThatProduct() throws Exception {
        listAnswers.add(page(2, 2, 11));

        PlpActivity activity = openCategory(7, "Lipstick");
        RecyclerView list = fragment(activity).getBinding().rvProductList;
        waitFor(() -> visibleText(list).contains("Product 11"));
        // the best price line is a 48dp row, touched where its words are
        View bestPrice = Touch.assertFingerSized((View) rowWith(list, "Product 11").findViewById(com.fsn.nykaa.superstore.R.id.tvBestPriceDropDown).getParent());
        Touch.tap(bestPrice);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BestPriceBottomSheet") instanceof BestPriceBottomSheet);

        assertEquals("11", bestPriceRequests.get(0).getRequestUrl().queryParameter("product_id"));
        View sheet = ((BestPriceBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("BestPriceBottomSheet")).requireView();
        waitFor(() -> visibleText(sheet).contains("420"));
        assertTrue(visibleText(sheet).contains("Product 11"));
        // the sheet's prices, each beside its label
        Touch.shownText(sheet, app.getString(com.fsn.nykaa.superstore.R.string.plp_bp_current_price));
        Touch.assertOnOneRow(Touch.shownText(sheet, app.getString(com.fsn.nykaa.superstore.R.string.plp_bp_mrp_label)), sheet.findViewById(com.fsn.nykaa.superstore.R.id.tvMrp));
        Touch.assertOnOneRow(Touch.shownText(sheet, app.getString(com.fsn.nykaa.superstore.R.string.best_price_label)), sheet.findViewById(com.fsn.nykaa.superstore.R.id.tvBestPrice));
        // the current price reads on its box (at least 4.5:1), under it the pointer, and no spinner stays after the prices came
        TextView current = sheet.findViewById(com.fsn.nykaa.superstore.R.id.tvCurrentPrice);
        int box = ((android.graphics.drawable.GradientDrawable) sheet.findViewById(com.fsn.nykaa.superstore.R.id.clBestPriceProgress).getBackground()).getColor().getDefaultColor();
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(androidx.core.graphics.ColorUtils.compositeColors(current.getCurrentTextColor(), box), box) >= 4.5);
        Touch.assertShown(sheet.findViewById(com.fsn.nykaa.superstore.R.id.ivCurrentPricePointer));
        assertFalse(sheet.findViewById(com.fsn.nykaa.superstore.R.id.contentProgress).isShown());
        TextView offerLabel = Touch.shownText(sheet, app.getString(com.fsn.nykaa.superstore.R.string.label_get_best_offer));
        Touch.assertReadableOn(offerLabel, android.graphics.Color.WHITE);
    }

    @Test
    public void aRowsBestPriceWithNoOfferShowsTheServersMessageInTheSheet() throws Exception {
        bestPriceData = "\"no_offer_data\":{\"message\":\"No offer on this yet\"}";
        listAnswers.add(page(2, 2, 11));

        PlpActivity activity = openCategory(7, "Lipstick");
        RecyclerView list = fragment(activity).getBinding().rvProductList;
        waitFor(() -> visibleText(list).contains("Product 11"));
        Touch.tap((View) rowWith(list, "Product 11").findViewById(com.fsn.nykaa.superstore.R.id.tvBestPriceDropDown).getParent());
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BestPriceBottomSheet") instanceof BestPriceBottomSheet);

        View sheet = ((BestPriceBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("BestPriceBottomSheet")).requireView();
        waitFor(() -> visibleText(sheet).contains("No offer on this yet"));
        Touch.assertShown(sheet.findViewById(com.fsn.nykaa.superstore.R.id.ivNoOffers));
    }

    @Test
    public void aShadeProductsBestPriceOpensTheBestPriceScreenForItsShade() throws Exception {
        listAnswers.add(new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"total_found\":1,\"stop_further_call\":1,\"title\":\"Lipstick\"," + FILTERS
                + ",\"products\":[" + SHADE_PRODUCT + "]}}"));

        PlpActivity activity = openCategory(7, "Lipstick");
        RecyclerView list = fragment(activity).getBinding().rvProductList;
        // A shade product's row shows its shade.
        waitFor(() -> visibleText(list).contains("Ruby"));
        View bestPrice = rowWith(list, "Ruby").findViewById(com.fsn.nykaa.superstore.R.id.tvBestPriceDropDown);
        Touch.tap(bestPrice);
        // Shade products open the best price screen with the shade's details instead of the sheet.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent sheet = shadowOf(activity).getNextStartedActivity();

        assertEquals(BestPriceBottomSheetActivity.class.getName(), sheet.getComponent().getClassName());
        BestPriceBottomSheetActivity screen = Robolectric.buildActivity(BestPriceBottomSheetActivity.class, sheet).setup().get();
        assertEquals("22", bestPriceRequests.get(0).getRequestUrl().queryParameter("product_id"));
        waitFor(() -> visibleText(screen.getWindow().getDecorView()).contains("Product 22"));
    }

    @Test
    public void theBestPriceScreensSchemesFollowTheBagEachTimeTheScreenComesBack() throws Exception {
        // The shade's schemes, at 2, 4 and 6 pieces; the bag holds 5 of it with a scheme on.
        bestPriceFields = "\"sku\":\"S22\",\"other_ts\":[{\"ts_base_quantity\":2,\"message\":\"Buy 2 at 440\"},"
                + "{\"ts_base_quantity\":4,\"message\":\"Buy 4 at 430\"},{\"ts_base_quantity\":6,\"message\":\"Buy 6 at 420\"}],";
        storeBag(5);
        listAnswers.add(new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"total_found\":1,\"stop_further_call\":1,\"title\":\"Lipstick\"," + FILTERS
                + ",\"products\":[" + SHADE_PRODUCT + "]}}"));
        PlpActivity activity = openCategory(7, "Lipstick");
        RecyclerView list = fragment(activity).getBinding().rvProductList;
        waitFor(() -> visibleText(list).contains("Ruby"));
        Touch.tap(rowWith(list, "Ruby").findViewById(com.fsn.nykaa.superstore.R.id.tvBestPriceDropDown));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        ActivityController<BestPriceBottomSheetActivity> screen = Robolectric.buildActivity(BestPriceBottomSheetActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        View sheet = screen.get().getWindow().getDecorView();
        waitFor(() -> visibleText(sheet).contains("Buy 6 at 420"));
        // with 5 in the bag, the schemes of 2 and 4 are behind
        assertFalse(visibleText(sheet).contains("Buy 4 at 430"));

        // the user leaves the screen, takes 2 out of the bag and comes back
        screen.pause().stop();
        storeBag(3);
        screen.restart().resume();
        settle();
        assertTrue(visibleText(sheet).contains("Buy 4 at 430"));
        assertTrue(visibleText(sheet).contains("Buy 6 at 420"));
        screen.pause().stop().destroy();
    }

    @Test
    public void theShadePageShowsNoSchemeOfAnotherProductInTheBag() throws Exception {
        // The bag holds this product's shade with no scheme, and another product's shade with one.
        User.setCartItem(new com.fsn.nykaa.model.objects.Cart(new JSONObject("{\"items\":["
                + "{\"productId\":\"22\",\"parentId\":\"21\",\"sku\":\"S22\",\"name\":\"Ruby\",\"quantity\":1},"
                + "{\"productId\":\"32\",\"parentId\":\"31\",\"sku\":\"S32\",\"name\":\"Coral\",\"quantity\":5,"
                + "\"tradeSchemeDTO\":{\"type\":\"SLAB\",\"currentMsg\":\"Coral scheme on\",\"quantity\":0,\"ruleId\":9,\"indexing\":1}}]}")), app, true);
        listAnswers.add(new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"total_found\":1,\"stop_further_call\":1,\"title\":\"Lipstick\"," + FILTERS
                + ",\"products\":[" + SHADE_PRODUCT + "]}}"));
        PlpActivity activity = openCategory(7, "Lipstick");
        RecyclerView list = fragment(activity).getBinding().rvProductList;
        waitFor(() -> visibleText(list).contains("Ruby"));
        Touch.tap(rowWith(list, "Ruby").findViewById(com.fsn.nykaa.superstore.R.id.tvBestPriceDropDown));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        ActivityController<BestPriceBottomSheetActivity> screen = Robolectric.buildActivity(BestPriceBottomSheetActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        View sheet = screen.get().getWindow().getDecorView();
        waitFor(() -> visibleText(sheet).contains("Product 22"));

        // the user opens the shade page: no offer line of the other product is on it
        Touch.tap(Touch.shownText(sheet, app.getString(com.fsn.nykaa.superstore.R.string.plp_bp_select_shade)));
        settle();
        // the page has bound its shades
        waitFor(() -> sheet.findViewById(com.fsn.nykaa.superstore.R.id.rvShadesDetails) != null
                && ((RecyclerView) sheet.findViewById(com.fsn.nykaa.superstore.R.id.rvShadesDetails)).getAdapter() != null);
        assertFalse(visibleText(sheet).contains("Coral scheme on"));
        screen.pause().stop().destroy();
    }

    /** The bag as the app stores it after the cart answers: the shade (22, S22) with a scheme on, qty pieces. */
    private void storeBag(int qty) throws Exception {
        User.setCartItem(new com.fsn.nykaa.model.objects.Cart(new JSONObject("{\"items\":[{\"productId\":\"22\",\"parentId\":\"21\",\"sku\":\"S22\","
                + "\"name\":\"Ruby\",\"quantity\":" + qty + ",\"tradeSchemeDTO\":{\"type\":\"SLAB\",\"currentMsg\":\"Scheme on\",\"quantity\":0,\"ruleId\":7,\"indexing\":1}}]}")), app, true);
    }

    @Test
    public void anEmptyAnswerShowsTheNoProductsPage() throws Exception {
        listAnswers.add(new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"total_found\":0,\"stop_further_call\":1,\"title\":\"Lipstick\"," + FILTERS + ",\"products\":[]}}"));

        PlpActivity activity = openCategory(7, "Lipstick");
        PlpFragment fragment = fragment(activity);
        View errorPage = fragment.getBinding().internetErrorLayout.rlInternetErrorParentLayout;
        waitFor(() -> errorPage.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, fragment.getBinding().rvProductList.getVisibility());
        assertEquals(View.GONE, fragment.getBinding().internetErrorLayout.btInternetErrorRetry.getVisibility());
    }

    @Test
    public void aServerErrorShowsTheRetryPageAndRetryAsksAgain() throws Exception {
        listAnswers.add(new MockResponse().setResponseCode(500).setBody("{\"message\":\"down\"}"));
        listAnswers.add(page(2, 2, 61));

        PlpActivity activity = openCategory(7, "Lipstick");
        PlpFragment fragment = fragment(activity);
        View errorPage = fragment.getBinding().internetErrorLayout.rlInternetErrorParentLayout;
        View retry = fragment.getBinding().internetErrorLayout.btInternetErrorRetry;
        waitFor(() -> errorPage.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, fragment.getBinding().rvProductList.getVisibility());
        Touch.tap(retry);

        waitFor(() -> visibleText(fragment.getBinding().rvProductList).contains("Product 61"));
        assertEquals(2, listRequests.size());
    }

    private PlpActivity openCategory(int id, String name) {
        // As a category tile of the app opens its listing.
        Intent intent = NKUtils.getPlpIntent(app);
        intent.putExtra("FILTER_QUERY", new FilterQuery(Category.generateCategory(id, name), FilterQuery.FilterSource.ShopMore));
        return Robolectric.buildActivity(PlpActivity.class, intent).setup().get();
    }

    private static PlpFragment fragment(PlpActivity activity) {
        return (PlpFragment) activity.getSupportFragmentManager().findFragmentById(com.fsn.nykaa.superstore.R.id.nav_host_plp_fragment);
    }

    /** One page of products with ids from firstId on, in a response of totalFound products. */
    private static MockResponse page(int count, int totalFound, int firstId) {
        return page(count, totalFound, firstId, count == totalFound);
    }

    /** As the server marks the last page of a listing (stop_further_call). */
    private static MockResponse page(int count, int totalFound, int firstId, boolean last) {
        StringBuilder products = new StringBuilder();
        for (int i = 0; i < count; i++) {
            int id = firstId + i;
            if (i > 0) products.append(',');
            products.append("{\"object_type\":\"product\",\"id\":\"").append(id).append("\",\"name\":\"Product ").append(id)
                    .append("\",\"sku\":\"S").append(id).append("\",\"price\":500,\"final_price\":450,\"is_saleable\":true,\"quantity\":50,\"max_allowed_qty\":5}");
        }
        return new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"total_found\":" + totalFound
                + ",\"stop_further_call\":" + (last ? 1 : 0) + ",\"title\":\"Lipstick\"," + FILTERS + ",\"products\":[" + products + "]}}");
    }

    /** Lets the main looper and the request threads run until the condition holds (20 s at most). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }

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

    /** The row of the list that shows the text. */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }
}
