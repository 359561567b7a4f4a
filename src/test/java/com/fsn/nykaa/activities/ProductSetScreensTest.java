/*
 * Exercises three screens that list products or offers. One is opened by a push carrying product
 * ids, one is given a products JSON string and a filter query directly, and the offers screen is
 * opened by a web link. Pushes and links go through the deeplink screen, and opened() picks the
 * started intent for the expected class out of all it started. PdpServer answers the paths set
 * with answer() and gives back the request each path received. answerObject wraps a response in
 * the success envelope the older API client reads.
 */
package com.fsn.nykaa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.model.objects.Category;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.pdp.views.activities.ProductDetailsActivity;
import com.fsn.nykaa.plp2.presentation.ui.PlpActivity;
import com.fsn.nykaa.pdp.PdpServer;
import com.fsn.nykaa.push.DeeplinkNotificationActivity;
import com.fsn.nykaa.superstore.R;

import okhttp3.mockwebserver.MockResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Screens that show a set of products or offers handed to them: a push carrying several products,
 * a widget's "view all" products and the offers page a link opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductSetScreensTest {
    /**
     * Two saleable simple products; only the first has a final price below its price.
     */
    private static final String PRODUCTS = "["
            + "{\"id\":\"301\",\"object_type\":\"product\",\"name\":\"Rose Lip Balm\",\"price\":450,\"final_price\":399,\"is_saleable\":true,\"type\":\"simple\"},"
            + "{\"id\":\"302\",\"object_type\":\"product\",\"name\":\"Aloe Face Wash\",\"price\":250,\"final_price\":250,\"is_saleable\":true,\"type\":\"simple\"}]";

    private PdpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new PdpServer();
        AccountFixture.signIn(app, 3);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The old API client's success answer holding an object. */
    private void answerObject(String path, String response) {
        server.answer(path, new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"response\":" + response + "}"));
    }

    /** The screen of the given class that the link or push opened. */
    private Intent opened(Intent link, Class<?> screen) {
        Activity notification = Robolectric.buildActivity(DeeplinkNotificationActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Every started intent is drained until one for the wanted class turns up; the others are
        // skipped.
        for (Intent next; (next = shadowOf(notification).getNextStartedActivity()) != null; ) {
            if (screen.getName().equals(next.getComponent().getClassName())) return next;
        }
        // Fails with the screen's simple name when the deeplink started no such screen.
        throw new AssertionError(screen.getSimpleName() + " not opened");
    }

    @Test
    public void aPushOfSeveralProductsListsThemFromTheServer() throws Exception {
        // The screen asks this path for the pushed ids and lists what comes back.
        answerObject("/basic/recently_viewed", "{\"product_list\":" + PRODUCTS + "}");
        Intent push = new Intent("com.parse.push.intent.OPEN").putExtra("com.parse.Data", new JSONObject()
                .put("alert", "Picked for you").put("extra", new JSONObject().put("type", "carousel")
                        .put("data", new JSONArray().put(new JSONObject().put("id", "301")).put(new JSONObject().put("id", "302"))))
                .toString());

        MultiProductNotifyActivity screen = Robolectric.buildActivity(MultiProductNotifyActivity.class,
                opened(push, MultiProductNotifyActivity.class)).setup().get();

        // The ids 301 and 302 reach the server in push order, each preceded by a comma, giving
        // ",301,302".
        assertEquals(",301,302", Uri.parse(server.request("/basic/recently_viewed").getPath()).getQueryParameter("product_ids"));
        // The names arrive after the network answer, so PdpServer.waitFor polls for them. On
        // failure, the message lists the texts that were shown.
        assertTrue(PdpServer.texts(screen).toString(), PdpServer.waitFor(() -> PdpServer.texts(screen).contains("Aloe Face Wash")));
        Touch.shownText(screen.getWindow().getDecorView(), "Aloe Face Wash");
        Touch.shownText(screen.getWindow().getDecorView(), "Rose Lip Balm");
    }

    @Test
    public void aWidgetsViewAllListsItsProductsUnderItsTitleAndTogglesToAGrid() {
        FilterQuery query = new FilterQuery(Category.generateCategory(400, "Summer picks"), FilterQuery.FilterSource.HomePageBanners);
        // The query's own title differs from the activity_title extra. The checks below expect the
        // extra's "Summer picks" to be shown.
        query.setTitle("U2P");
        Intent intent = new Intent(app, ViewProductsActivity.class).putExtra("products_string", PRODUCTS)
                .putExtra("FILTER_QUERY", query).putExtra("activity_title", "Summer picks");
        ViewProductsActivity screen = Robolectric.buildActivity(ViewProductsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View shown = screen.getWindow().getDecorView();
        // In list mode the toggle reads as the show-grid label.
        for (String text : java.util.Arrays.asList("Summer picks", "Rose Lip Balm", screen.getString(R.string.btn_title_show_grid))) {
            Touch.shownText(shown, text);
        }
        // Tapping the toggle flips the layout and changes its label to show-list.
        Touch.tap(screen.findViewById(R.id.layout_toggle_list));
        // the grid shows both products side by side
        for (String text : java.util.Arrays.asList("Rose Lip Balm", "Aloe Face Wash", screen.getString(R.string.btn_title_show_list))) {
            Touch.shownText(shown, text);
        }
    }

    @Test
    public void theOffersLinkListsTheServersOfferBannersWhichOpenTheirOfferPageProductsOrProduct() throws Exception {
        // Three banners, one per route: 81 has an offer page URL, 82 has neither a URL nor a
        // product, and 83 is a product offer naming product 4321.
        answerObject("/offers/all_landing", new JSONObject().put("all", new JSONArray()
                .put(banner("81", "Serum week").put("offerpage_url", "https://www.shop.example/sp/serum-week"))
                .put(banner("82", "Flat 20%"))
                .put(banner("83", "Rose wash").put("is_product_offer", 1).put("product_id", "4321")))
                .toString());

        OffersActivity screen = Robolectric.buildActivity(OffersActivity.class, opened(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/offerpage")), OffersActivity.class)).setup().get();

        assertNotNull(server.request("/offers/all_landing"));
        ListView banners = screen.findViewById(R.id.lv_offers);
        // The ListView fills only after the offers answer arrives, so its three rows are waited
        // for before tapping.
        assertTrue(PdpServer.waitFor(() -> banners.getChildCount() == 3));
        Touch.tap(banners.getChildAt(0).findViewById(R.id.offer_image));
        Intent offerPage = shadowOf(screen).getNextStartedActivity();
        // A banner with an offer page URL opens OfferLandingActivity, carrying the Offer parcel
        // with that URL.
        assertEquals(OfferLandingActivity.class.getName(), offerPage.getComponent().getClassName());
        assertEquals("https://www.shop.example/sp/serum-week", ((Offer) offerPage.getParcelableExtra("offer_object")).getOfferLandingPageURL());
        Touch.tap(banners.getChildAt(1).findViewById(R.id.offer_image));
        Intent listing = shadowOf(screen).getNextStartedActivity();
        // A banner without a URL or a product opens the product listing with a FilterQuery holding
        // offer 82.
        assertEquals(PlpActivity.class.getName(), listing.getComponent().getClassName());
        assertEquals("82", ((FilterQuery) listing.getParcelableExtra("FILTER_QUERY")).getOffer().getId());
        Touch.tap(banners.getChildAt(2).findViewById(R.id.offer_image));
        Intent product = shadowOf(screen).getNextStartedActivity();
        // A product offer opens product details with its product_id.
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("4321", product.getStringExtra("product_id"));
    }

    @Test
    public void theOffersLinkStopsLoadingWhenTheServerHasNoOffers() throws Exception {
        // An empty all array gives the screen no rows to show, but it must still hide its progress
        // bar.
        answerObject("/offers/all_landing", new JSONObject().put("all", new JSONArray()).toString());

        OffersActivity screen = Robolectric.buildActivity(OffersActivity.class, opened(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/offerpage")), OffersActivity.class)).setup().get();

        assertNotNull(server.request("/offers/all_landing"));
        View spinner = screen.findViewById(R.id.progressBar);
        // The message reports a failure only if the bar is still shown when waitFor gives up.
        assertTrue("the spinner keeps turning", PdpServer.waitFor(() -> !spinner.isShown()));
    }

    /** An offer banner as the offers answer carries it (clickable, with its image and text). */
    private static JSONObject banner(String offerId, String title) throws Exception {
        // Each banner is marked clickable and, unless the caller overrides is_product_offer, is
        // not a product offer. Its description and image URL are built from the title and the
        // offer id.
        return new JSONObject().put("offer_id", offerId).put("title", title).put("description", title + " on the store")
                .put("image_url", "http://127.0.0.1:1/" + offerId + ".png").put("aspect_ratio", "2")
                .put("clickable_banner", "1").put("is_product_offer", 0);
    }
}
