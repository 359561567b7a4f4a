package com.fsn.nykaa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.pdp.PdpServer;
import com.fsn.nykaa.pdp.views.activities.ProductDetailsActivity;
import com.fsn.nykaa.plp2.presentation.ui.PlpActivity;
import com.fsn.nykaa.push.DeeplinkNotificationActivity;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;

/**
 * The offers page as the store's offerpage link opens it: its banners come from the server, and a
 * tapped banner opens its offer page, the list of its offer's products, or its product.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class OffersPageTest {
    private PdpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new PdpServer();
        String image = server.server.url("/media/banner.png").toString();
        server.answer("/offers/all_landing", new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"response\":{\"all\":["
                + "{\"offer_id\":\"501\",\"title\":\"Serum week\",\"description\":\"Serums at their best\",\"image_url\":\"" + image + "\","
                + "\"aspect_ratio\":\"2\",\"clickable_banner\":\"1\",\"is_product_offer\":0,\"offerpage_url\":\"https://www.shop.example/sp/serum-week\"},"
                + "{\"offer_id\":\"502\",\"title\":\"Lipstick days\",\"description\":\"Two for one\",\"image_url\":\"" + image + "\","
                + "\"aspect_ratio\":\"2\",\"clickable_banner\":\"1\",\"is_product_offer\":0},"
                + "{\"offer_id\":\"503\",\"title\":\"Rose wash\",\"description\":\"New\",\"image_url\":\"" + image + "\","
                + "\"aspect_ratio\":\"2\",\"clickable_banner\":\"1\",\"is_product_offer\":1,\"product_id\":\"4321\"}]}}"));
        AccountFixture.signIn(app, 3);
        new com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager(app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void tappedBannersOpenTheOfferPageTheOffersProductsAndTheProduct() throws Exception {
        DeeplinkNotificationActivity link = Robolectric.buildActivity(DeeplinkNotificationActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/offerpage"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent offersIntent = shadowOf(link).getNextStartedActivity();
        assertEquals(OffersActivity.class.getName(), offersIntent.getComponent().getClassName());
        OffersActivity offers = Robolectric.buildActivity(OffersActivity.class, offersIntent).setup().get();
        ListView banners = offers.findViewById(R.id.lv_offers);
        assertTrue("no banners", PdpServer.waitFor(() -> banners.getChildCount() == 3));

        banners.getChildAt(0).findViewById(R.id.offer_image).performClick();
        Intent offerPage = shadowOf(offers).getNextStartedActivity();
        assertEquals(OfferLandingActivity.class.getName(), offerPage.getComponent().getClassName());
        assertEquals("https://www.shop.example/sp/serum-week", ((Offer) offerPage.getParcelableExtra("offer_object")).getOfferLandingPageURL());

        banners.getChildAt(1).findViewById(R.id.offer_image).performClick();
        Intent listing = shadowOf(offers).getNextStartedActivity();
        assertEquals(PlpActivity.class.getName(), listing.getComponent().getClassName());
        FilterQuery query = listing.getParcelableExtra("FILTER_QUERY");
        assertNotNull(query.getOffer());
        assertEquals("502", query.getOffer().getId());

        banners.getChildAt(2).findViewById(R.id.offer_image).performClick();
        Intent product = shadowOf(offers).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("4321", product.getStringExtra("product_id"));
    }
}
