package com.fsn.nykaa.pdp;

import android.app.Application;
import android.content.Intent;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.pdp.views.activities.ProductDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The product page's jobs: opening a product shows it from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {
    static final String PRODUCT = "{\"id\":\"101\",\"name\":\"Rose Lip Balm\",\"price\":450,\"final_price\":399,"
            + "\"discount\":11,\"is_saleable\":true,\"show_wishlist_button\":true,\"button_text\":\"ADD TO BAG\","
            + "\"type\":\"simple\",\"slug\":\"rose-lip-balm\",\"brand_name\":\"Petal\",\"rating\":4.2,\"rating_count\":12,"
            + "\"review_count\":3}";
    private PdpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new PdpServer();
        PdpServer.useOwnToolbarTheme(ProductDetailsActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private ProductDetailsActivity open(String productId) {
        Intent intent = NKUtils.getPdpIntent(app);
        intent.putExtra("product_id", productId);
        intent.putExtra("parent_product_id", productId);
        intent.putExtra("viewed_from", AnalyticsTracker.ScreenName.ProductList);
        return Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void openingAProductShowsItsNameAndPriceFromTheServer() {
        server.answer("/products/details", PRODUCT);
        ProductDetailsActivity activity = open("101");
        RecordedRequest request = server.request("/products/details");
        assertNotNull(request);
        assertTrue(request.getPath(), request.getPath().contains("product_id=101"));
        assertTrue(PdpServer.waitFor(() -> PdpServer.texts(activity).contains("Rose Lip Balm")));
        assertTrue(PdpServer.texts(activity).stream().anyMatch(t -> t.contains("\u20b9399")));
    }
}
