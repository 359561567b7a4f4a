package com.fsn.nykaa.pdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.model.objects.Category;
import com.fsn.nykaa.networksdk.AppApiClient;
import com.fsn.nykaa.pdp.views.activities.ProductDetailsActivity;
import com.fsn.nykaa.plp2.presentation.ui.BestPriceBottomSheet;
import com.fsn.nykaa.plp2.presentation.ui.BestPriceBottomSheetActivity;
import com.fsn.nykaa.plp2.presentation.ui.PlpActivity;
import com.fsn.nykaa.plp2.presentation.ui.PlpFragment;
import com.fsn.nykaa.superstore.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The product jobs as a signed-in user reaches them from a category listing: a tap on a product
 * row opens its page with the full product (description, ingredients, how to use, price, shades,
 * images), and a row's best price shows the best price reached and the cart coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class ListingToProductTest {
    /** The product as the listing and the best price answer give it, with a best price of its own price. */
    private static final String LISTED = "{\"object_type\":\"product\",\"id\":\"101\",\"name\":\"Rose Lip Balm\",\"sku\":\"RLB-1\","
            + "\"brand_name\":\"Petal\",\"type\":\"simple\",\"price\":450,\"final_price\":399,\"discount\":11,\"is_saleable\":true,"
            + "\"quantity\":50,\"max_allowed_qty\":5,\"rating\":4.2,\"rating_count\":12,"
            + "\"best_price_data\":{\"price\":399,\"message\":\"Best price reached\"},"
            + "\"all_cart_offers_and_coupons_data\":{\"offers\":[],\"payment_offers\":[],\"coupons\":["
            + "{\"offerId\":9,\"title\":\"Flat 10% off\",\"description\":\"Flat 10% off on orders above 999\","
            + "\"couponDetails\":{\"couponCode\":\"GLOW10\",\"couponId\":9,\"title\":\"Flat 10% off\"}}]}}";

    /** The listing's filters (an answer without them shows the no-products page). */
    private static final String FILTERS = "\"filters\":[{\"key\":\"brand_filter\",\"title\":\"Brand\",\"type\":\"multi-select\","
            + "\"facets\":[{\"id\":\"11\",\"name\":\"Petal\",\"count\":1}]}],\"guides\":[]";

    private PdpServer server;
    private Application app;
    private ActivityController<PlpActivity> listing;
    private ActivityController<ProductDetailsActivity> page;
    private ActivityController<BestPriceBottomSheetActivity> screen;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new PdpServer();
        new RemoteConfigManager(0L, app);
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        PdpServer.signIn("501");
        AppApiClient.pointAt(app, server.server);
        server.answer("/products/list/v2", "{\"total_found\":1,\"stop_further_call\":1,\"title\":\"Lipstick\"," + FILTERS
                + ",\"products\":[" + LISTED + "]}");
        server.answer("/products/best/offer/details", LISTED);
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        if (page != null) page.pause().stop().destroy();
        if (listing != null) listing.pause().stop().destroy();
        server.shutdown();
    }

    private RecyclerView openListing(String shown) {
        Intent intent = NKUtils.getPlpIntent(app);
        intent.putExtra("FILTER_QUERY", new FilterQuery(Category.generateCategory(7, "Lipstick"), FilterQuery.FilterSource.ShopMore));
        listing = Robolectric.buildActivity(PlpActivity.class, intent).setup();
        PlpFragment fragment = (PlpFragment) listing.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_plp_fragment);
        RecyclerView list = fragment.getBinding().rvProductList;
        assertTrue(waitFor(() -> PdpServer.textsOf(list).contains(shown)));
        return list;
    }

    @Test
    public void tappingAListedProductOpensItsPageWithDescriptionPriceShadesImagesAndButtons() {
        server.answer("/products/details", "{\"id\":\"101\",\"name\":\"Rose Lip Balm\",\"sku\":\"RLB-1\",\"brand_name\":\"Petal\","
                + "\"price\":450,\"final_price\":399,\"discount\":11,\"is_saleable\":true,\"show_wishlist_button\":true,"
                + "\"button_text\":\"ADD TO BAG\",\"slug\":\"rose-lip-balm\",\"rating\":4.2,\"rating_count\":12,\"review_count\":3,"
                + "\"description\":\"A tinted balm for soft lips.\",\"ingredients\":\"Shea butter, rose oil\",\"use\":\"Glide over the lips.\","
                + "\"all_images\":{\"0\":\"" + server.server.url("/img/1.png") + "\",\"1\":\"" + server.server.url("/img/2.png") + "\"},"
                + "\"type\":\"configurable\",\"configurable_type\":\"shade\",\"option_count\":2,\"options\":["
                + "{\"id\":\"102\",\"name\":\"Rose Lip Balm Ruby\",\"option_name\":\"Ruby\",\"is_saleable\":true,\"price\":450,\"final_price\":399},"
                + "{\"id\":\"103\",\"name\":\"Rose Lip Balm Coral\",\"option_name\":\"Coral\",\"is_saleable\":true,\"price\":450,\"final_price\":399}]}");
        RecyclerView list = openListing("Rose Lip Balm");
        tapRowShowing(list, "Rose Lip Balm");

        Intent next = shadowOf(listing.get()).getNextStartedActivity();
        assertNotNull("the row opened nothing", next);
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("product_id"));
        page = Robolectric.buildActivity(ProductDetailsActivity.class, next).setup();
        ProductDetailsActivity product = page.get();
        assertTrue(server.request("/products/details").getPath().contains("product_id=101"));

        // The rest of the page is bound after the description tabs.
        assertTrue(PdpServer.waitFor(() -> PdpServer.texts(product).contains("\u20b9399")));
        List<String> texts = PdpServer.texts(product);
        assertTrue(texts.toString(), texts.contains("Rose Lip Balm") && texts.containsAll(List.of("DESCRIPTION", "INGREDIENTS", "HOW TO USE")));
        assertEquals(2, ((ViewPager) product.findViewById(R.id.imagePager)).getAdapter().getCount());
        View shadeButton = product.findViewById(R.id.btnShadeSize);
        assertEquals(View.VISIBLE, shadeButton.getVisibility());
        TextView bagLabel = product.findViewById(R.id.stickyBar).findViewById(R.id.btnAddToBag).findViewById(R.id.txt_btn_title);
        assertTrue(bagLabel.isShown());
        assertEquals("ADD TO BAG", bagLabel.getText().toString().toUpperCase());
    }

    @Test
    public void aListedProductsBestPriceShowsTheBestPriceReachedAndTheCartCoupons() {
        RecyclerView list = openListing("Rose Lip Balm");
        View bestPrice = rowShowing(list, "Rose Lip Balm").findViewById(R.id.tvBestPriceDropDown);
        while (!bestPrice.hasOnClickListeners()) bestPrice = (View) bestPrice.getParent();
        bestPrice.performClick();
        assertTrue(waitFor(() -> listing.get().getSupportFragmentManager().findFragmentByTag("BestPriceBottomSheet") instanceof BestPriceBottomSheet));
        assertEquals("101", server.request("/products/best/offer/details").getRequestUrl().queryParameter("product_id"));

        View sheet = listing.get().getSupportFragmentManager().findFragmentByTag("BestPriceBottomSheet").requireView();
        RecyclerView coupons = sheet.findViewById(R.id.rvCartOffers);
        assertTrue(waitFor(() -> coupons.getAdapter() != null && coupons.getAdapter().getItemCount() == 1));
        layOut(sheet);
        List<String> texts = PdpServer.textsOf(coupons);
        assertTrue(texts.toString(), texts.contains("Flat 10% off on orders above 999") && texts.contains("GLOW10"));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ivBpAchieved).getVisibility());
        assertTrue(PdpServer.textsOf(sheet).contains(app.getString(R.string.plp_bp_achieved)));
    }

    @Test
    public void aShadeProductsBestPriceScreenShowsTheCartCouponsOnItsOffersTab() {
        String shades = LISTED.replace("\"type\":\"simple\"", "\"type\":\"configurable\",\"configurable_type\":\"shade\",\"options\":["
                + LISTED.replace("\"id\":\"101\",\"name\":\"Rose Lip Balm\"", "\"id\":\"102\",\"name\":\"Ruby\"") + "]");
        server.answer("/products/list/v2", "{\"total_found\":1,\"stop_further_call\":1,\"title\":\"Lipstick\"," + FILTERS
                + ",\"products\":[" + shades + "]}");
        server.answer("/products/best/offer/details", shades);
        RecyclerView list = openListing("Ruby");
        View bestPrice = rowShowing(list, "Ruby").findViewById(R.id.tvBestPriceDropDown);
        while (!bestPrice.hasOnClickListeners()) bestPrice = (View) bestPrice.getParent();
        bestPrice.performClick();
        assertTrue(waitFor(() -> shadowOf(listing.get()).peekNextStartedActivity() != null));
        Intent next = shadowOf(listing.get()).getNextStartedActivity();
        assertEquals(BestPriceBottomSheetActivity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(BestPriceBottomSheetActivity.class, next).setup();

        TabLayout tabs = screen.get().findViewById(R.id.tabLayout);
        tabs.getTabAt(1).view.performClick();
        View content = screen.get().getWindow().getDecorView();
        RecyclerView[] coupons = new RecyclerView[1];
        assertTrue(waitFor(() -> {
            layOut(content);
            coupons[0] = visibleList(content, R.id.rvCartOffers);
            return coupons[0] != null && coupons[0].getChildCount() == 1;
        }));
        List<String> texts = PdpServer.textsOf(coupons[0]);
        assertTrue(texts.toString(), texts.contains("Flat 10% off on orders above 999") && texts.contains("GLOW10"));
    }

    /** The shown list of that id in the view (the pager keeps pages that are not shown). */
    private static RecyclerView visibleList(View view, int id) {
        if (!view.isShown()) return null;
        if (view.getId() == id && view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = visibleList(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets the listing's main-thread clock and the request threads run until the condition holds (20 s at most). */
    private static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Measures and lays the view out as a phone screen would, so that lists make their rows. */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    private static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (PdpServer.textsOf(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the row where the user touches its text: the nearest view under the text that takes taps. */
    private static void tapRowShowing(RecyclerView list, String text) {
        View row = rowShowing(list, text);
        View target = find(row, text);
        while (target != row && !target.hasOnClickListeners()) target = (View) target.getParent();
        assertTrue("the row takes no tap", target.hasOnClickListeners());
        target.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
