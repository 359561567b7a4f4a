/*
 * Drives product screens from a category listing for a signed-in user, with a `PdpServer`
 * answering each endpoint with canned JSON. One test opens a product page from its details answer
 * and checks the text, the image pager, the shade button and the add-to-bag label. The best-price
 * tests tap a listing row's best-price control. For a simple product this shows a bottom sheet
 * inside the listing. For a shade product it starts a separate best-price screen, which
 * `offersTab` builds from the captured intent before opening its offers tab. `visibleList` finds
 * the shown copy of the coupon list among the pager's pages.
 */
package com.fsn.nykaa.pdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.pdp.views.activities.ProductDetailsActivity;
import com.fsn.nykaa.plp2.presentation.ui.BestPriceBottomSheet;
import com.fsn.nykaa.plp2.presentation.ui.BestPriceBottomSheetActivity;
import com.fsn.nykaa.plp2.presentation.ui.PlpActivity;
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

import java.util.List;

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

    private PdpServer server;
    private Application app;
    /**
     * Only `offersTab` sets this field, so `tearDown` winds the screen down in the shade tests and
     * skips it in the others, where it stays null.
     */
    private ActivityController<BestPriceBottomSheetActivity> screen;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new PdpServer();
        // Sign-in happens before any screen opens, so the listing and product pages start as a
        // signed-in user.
        PdpServer.signIn("501");
        // The listing and the best-price answer both hold the same simple product; `offersTab`
        // replaces both answers with a shade version.
        server.answer("/products/list/v2", "{\"total_found\":1,\"stop_further_call\":1,\"title\":\"Lipstick\"," + PdpServer.LISTING_FILTERS
                + ",\"products\":[" + LISTED + "]}");
        server.answer("/products/best/offer/details", LISTED);
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        server.shutdown();
    }

    @Test
    public void tappingAListedProductOpensItsPageWithDescriptionPriceShadesImagesAndButtons() {
        // The details answer has two images and two shade options, so the image-pager count and
        // the shade button can be checked.
        server.answer("/products/details", "{\"id\":\"101\",\"name\":\"Rose Lip Balm\",\"sku\":\"RLB-1\",\"brand_name\":\"Petal\","
                + "\"price\":450,\"final_price\":399,\"discount\":11,\"is_saleable\":true,\"show_wishlist_button\":true,"
                + "\"button_text\":\"ADD TO BAG\",\"slug\":\"rose-lip-balm\",\"rating\":4.2,\"rating_count\":12,\"review_count\":3,"
                + "\"description\":\"A tinted balm for soft lips.\",\"ingredients\":\"Shea butter, rose oil\",\"use\":\"Glide over the lips.\","
                + "\"all_images\":{\"0\":\"" + server.server.url("/img/1.png") + "\",\"1\":\"" + server.server.url("/img/2.png") + "\"},"
                + "\"type\":\"configurable\",\"configurable_type\":\"shade\",\"option_count\":2,\"options\":["
                + "{\"id\":\"102\",\"name\":\"Rose Lip Balm Ruby\",\"option_name\":\"Ruby\",\"is_saleable\":true,\"price\":450,\"final_price\":399},"
                + "{\"id\":\"103\",\"name\":\"Rose Lip Balm Coral\",\"option_name\":\"Coral\",\"is_saleable\":true,\"price\":450,\"final_price\":399}]}");
        ProductDetailsActivity product = server.openProduct("101");
        // The product id travels in the details request as the query parameter product_id=101.
        assertTrue(server.request("/products/details").getPath().contains("product_id=101"));

        // The rest of the page is bound after the description tabs.
        assertTrue(PdpServer.settle(() -> PdpServer.texts(product).contains("\u20b9399")));
        // Text is searched only inside the scroll view, the page's own content.
        View page = product.findViewById(R.id.scrollView);
        for (String text : List.of("Rose Lip Balm", "\u20b9399", "DESCRIPTION", "INGREDIENTS", "HOW TO USE")) Touch.shownText(page, text);
        ViewPager images = Touch.assertShown(product.findViewById(R.id.imagePager));
        // Two entries in all_images become two pager pages.
        assertEquals(2, images.getAdapter().getCount());
        // This button is expected because the product is configurable, with shade options.
        Touch.assertShown(product.findViewById(R.id.btnShadeSize));
        // the page's ADD TO BAG (its bottom bar shows View similar)
        TextView bagLabel = product.findViewById(R.id.sectionsContainer).findViewById(R.id.btnAddToBag).findViewById(R.id.txt_btn_title);
        // The label is upper-cased before comparing, so only its words are checked and not the
        // case the button displays.
        assertEquals("ADD TO BAG", Touch.assertShown(bagLabel).getText().toString().toUpperCase());
    }

    @Test
    public void aListedProductsBestPriceShowsTheBestPriceReachedAndTheCartCoupons() {
        PlpActivity listing = server.openListing("101");
        // For a simple product, this tap opens a `BestPriceBottomSheet` fragment inside the
        // listing rather than starting a new screen.
        Touch.tap(PdpServer.rowOf(PdpServer.listOf(listing), "101").findViewById(R.id.tvBestPriceDropDown));
        assertTrue(PdpServer.settle(() -> listing.getSupportFragmentManager().findFragmentByTag("BestPriceBottomSheet") instanceof BestPriceBottomSheet));
        // The sheet's request names the tapped product through the product_id query parameter.
        assertEquals("101", server.request("/products/best/offer/details").getRequestUrl().queryParameter("product_id"));

        View sheet = listing.getSupportFragmentManager().findFragmentByTag("BestPriceBottomSheet").requireView();
        RecyclerView coupons = sheet.findViewById(R.id.rvCartOffers);
        // The wait continues until the single coupon in the answer has been laid out as one row.
        assertTrue(PdpServer.settle(() -> coupons.getChildCount() == 1));
        Touch.shownText(coupons, "Flat 10% off on orders above 999");
        Touch.shownText(coupons, "GLOW10");
        // The best price (399) equals the product's final price (399), so the achieved mark and
        // its text are expected.
        Touch.assertShown(sheet.findViewById(R.id.ivBpAchieved));
        Touch.shownText(sheet, app.getString(R.string.plp_bp_achieved));
        // the answer has no best offer and no best trade scheme: their icons and lines are gone with their groups
        assertFalse(sheet.findViewById(R.id.ivBestOffer).isShown());
        assertFalse(sheet.findViewById(R.id.ivBestTradeScheme).isShown());
        assertFalse(sheet.findViewById(R.id.tvBestOfferMsg).isShown());
        // the coupons stand under their headings
        Touch.shownText(sheet, app.getString(R.string.label_other_offer));
        Touch.shownText(sheet, app.getString(R.string.coachmark_cart_offers));
    }

    @Test
    public void aShadeProductsBestPriceScreenShowsTheCartCouponsOnItsOffersTab() {
        View page = offersTab(LISTED);
        Touch.shownText(page, app.getString(R.string.label_other_offer));
        Touch.shownText(page, app.getString(R.string.coachmark_cart_offers));
        // the answer has no best offer, no trade scheme and no no-offer message: none of their lines or buttons show
        assertFalse(page.findViewById(R.id.tvBestOfferDetails).isShown());
        assertFalse(page.findViewById(R.id.tvBestTsMsg).isShown());
        assertFalse(page.findViewById(R.id.tvNoTsMessage).isShown());
        // this screen works out no best price: no achieved mark beside an empty label
        assertFalse(page.findViewById(R.id.ivBpAchieved).isShown());
    }

    @Test
    public void aShadeProductsBestOfferShowsWithItsIconAndItsViewProductsOpensTheOffersProducts() {
        String offer = "\"best_offers\":[{\"offerId\":12,\"title\":\"Buy 2 save 5%\",\"description\":\"Buy 2 and save 5% more\","
                + "\"imageUrl\":\"\",\"offerType\":\"cart\",\"offerDiscount\":5,\"offerBestPrice\":379,\"label\":\"Best offer\","
                + "\"couponCode\":\"\",\"discountType\":\"percent\",\"isViewProducts\":true,\"eligibleAmount\":798,\"price\":399,"
                + "\"profit\":12,\"profit_amount\":48,\"margin\":12,\"finalDiscount\":5,\"deltaAmount\":0,\"applied\":false}],";
        // The offer is inserted as the first key of best_price_data by replacing that object's
        // opening brace; the rest of the product is unchanged.
        View page = offersTab(LISTED.replace("\"best_price_data\":{", "\"best_price_data\":{" + offer));
        Touch.shownText(page, "Buy 2 and save 5% more");
        Touch.assertShown(page.findViewById(R.id.ivBestOffer));
        // The offer has isViewProducts set, so tapping its details line starts a listing screen
        // for the offer's products, captured from the best-price screen's shadow.
        Touch.tap(page.findViewById(R.id.tvBestOfferDetails));
        Intent products = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(PlpActivity.class.getName(), products.getComponent().getClassName());
    }

    /** The offers tab of the best-price screen that a shade product's best price opens from the listing, the product given. */
    private View offersTab(String product) {
        // The simple product becomes a configurable shade product whose options list holds one
        // copy of itself, with id 102 and name Ruby. That copy is made from the original string,
        // so it keeps "type":"simple".
        String shades = product.replace("\"type\":\"simple\"", "\"type\":\"configurable\",\"configurable_type\":\"shade\",\"options\":["
                + product.replace("\"id\":\"101\",\"name\":\"Rose Lip Balm\"", "\"id\":\"102\",\"name\":\"Ruby\"") + "]");
        server.answer("/products/list/v2", "{\"total_found\":1,\"stop_further_call\":1,\"title\":\"Lipstick\"," + PdpServer.LISTING_FILTERS
                + ",\"products\":[" + shades + "]}");
        server.answer("/products/best/offer/details", shades);
        PlpActivity listing = server.openListing("101");
        Touch.tap(PdpServer.rowOf(PdpServer.listOf(listing), "101").findViewById(R.id.tvBestPriceDropDown));
        // For a shade product, the tap starts `BestPriceBottomSheetActivity` instead of showing a
        // sheet, so the wait watches for a started screen.
        assertTrue(PdpServer.settle(() -> shadowOf(listing).peekNextStartedActivity() != null));
        Intent next = shadowOf(listing).getNextStartedActivity();
        assertEquals(BestPriceBottomSheetActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records the started intent without launching it, so the screen is built here
        // from that intent.
        screen = Robolectric.buildActivity(BestPriceBottomSheetActivity.class, next).setup();

        TabLayout tabs = screen.get().findViewById(R.id.tabLayout);
        // Tab index 1, the second tab, is the offers tab.
        Touch.tap(tabs.getTabAt(1).view);
        View content = screen.get().getWindow().getDecorView();
        // A one-element array lets the lambda hand back the list it found, because a lambda cannot
        // assign a local variable.
        RecyclerView[] coupons = new RecyclerView[1];
        assertTrue(PdpServer.settle(() -> {
            // The pager keeps lists with this id on pages that are not shown, so the lookup takes
            // only the visible one.
            coupons[0] = visibleList(content, R.id.rvCartOffers);
            return coupons[0] != null && coupons[0].getChildCount() == 1;
        }));
        Touch.shownText(coupons[0], "Flat 10% off on orders above 999");
        Touch.shownText(coupons[0], "GLOW10");
        // The list's grandparent is the offers page that callers search for lines and icons.
        return (View) coupons[0].getParent().getParent();
    }

    /** The shown list of that id in the view (the pager keeps pages that are not shown). */
    private static RecyclerView visibleList(View view, int id) {
        // A hidden view ends the search for its whole subtree, so lists on pages that are not
        // shown are never returned.
        if (!view.isShown()) return null;
        if (view.getId() == id && view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = visibleList(((ViewGroup) view).getChildAt(i), id);
                // The search is depth first and returns the first shown match.
                if (found != null) return found;
            }
        }
        return null;
    }
}
