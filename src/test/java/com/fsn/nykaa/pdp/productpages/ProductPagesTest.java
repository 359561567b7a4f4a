package com.fsn.nykaa.pdp.productpages;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.pdp.PdpServer;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.productdescription.enums.ProductInfoTab;
import com.fsn.nykaa.pdp.productdescription.views.NykaaPDPDescriptionActivity;
import com.fsn.nykaa.pdp.productoption.views.activities.ProductOptionsActivity;
import com.fsn.nykaa.pdp.rateandreview.views.AddRatingReviewActivity;
import com.fsn.nykaa.pdp.sizechart.SizechartActivity;
import com.fsn.nykaa.pdp.views.activities.ProductDetailsActivity;
import com.fsn.nykaa.superstore.R;
import com.google.android.material.tabs.TabLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens the product pages open, with the extras their callers hand on: the full description
 * on the tab the page showed (from the page's View more), the size chart (from a size product's page) in either unit adding the chosen size to the bag, and
 * the shade picker, whose pick goes back to the rating screen that opened it (from a shade product's page).
 */
@RunWith(RobolectricTestRunner.class)
public class ProductPagesTest {
    private static final String SHADES = "{\"id\":\"201\",\"name\":\"Matte Lipstick\",\"type\":\"configurable\","
            + "\"configurable_type\":\"shade\",\"option_count\":2,\"price\":500,\"final_price\":450,\"is_saleable\":true,\"options\":["
            + "{\"id\":\"211\",\"name\":\"Matte Lipstick Ruby\",\"option_name\":\"Ruby\",\"price\":500,\"final_price\":450,\"is_saleable\":true},"
            + "{\"id\":\"212\",\"name\":\"Matte Lipstick Coral\",\"option_name\":\"Coral\",\"price\":500,\"final_price\":450,\"is_saleable\":true}]}";
    private static final String SIZES = "{\"id\":\"501\",\"name\":\"Cotton Kurta\",\"type\":\"configurable\",\"configurable_type\":\"size\","
            + "\"price\":1200,\"final_price\":999,\"discount\":17,\"is_saleable\":true,"
            + "\"size_data\":{\"enabled\":true,\"button_text\":\"Size chart\",\"unit_text\":\"Units\",\"units\":[{\"id\":\"in\",\"text\":\"IN\"},{\"id\":\"cm\",\"text\":\"CM\"}],"
            + "\"columns\":[{\"id\":\"bust\",\"text\":\"Bust\"}]},\"options\":["
            + "{\"id\":\"511\",\"name\":\"Cotton Kurta S\",\"pack_size\":\"S\",\"option_name\":\"S\",\"price\":1200,\"final_price\":999,\"is_saleable\":true,"
            + "\"size_data\":{\"bust\":{\"in\":\"34\",\"cm\":\"86\"}}},"
            + "{\"id\":\"512\",\"name\":\"Cotton Kurta M\",\"pack_size\":\"M\",\"option_name\":\"M\",\"price\":1200,\"final_price\":999,\"is_saleable\":true,"
            + "\"size_data\":{\"bust\":{\"in\":\"36\",\"cm\":\"91\"}}}]}";
    private PdpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new PdpServer();
        PdpServer.signIn("7");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static Product product(String json) throws Exception {
        return new Product().parseProduct(new JSONObject(json));
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    @Test
    public void viewMoreOpensTheDescriptionOnTheTabThePageShowed() throws Exception {
        JSONObject json = new JSONObject(SHADES).put("description", "<p>A creamy matte lipstick.</p>")
                .put("ingredients", "<p>Castor oil, beeswax.</p>").put("use", "<p>Apply to the lips.</p>");
        // on the product's page the user picks the ingredients tab, then View more
        server.answer("/products/details", json.toString());
        ProductDetailsActivity product = server.openProduct("201");
        TabLayout pageTabs = product.findViewById(R.id.p_info_tabs);
        assertTrue(PdpServer.waitFor(() -> pageTabs.getTabCount() == 3));
        Touch.tap(pageTabs.getTabAt(1).view);
        Touch.tap(product.findViewById(R.id.btnViewMore));
        NykaaPDPDescriptionActivity activity = server.follow(product, NykaaPDPDescriptionActivity.class);
        TabLayout tabs = activity.findViewById(R.id.p_info_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        boolean ingredientsShown = false;
        for (WebView page : webViews(activity.getWindow().getDecorView(), new ArrayList<>())) {
            String html = shadowOf(page).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(page).getLastLoadDataWithBaseURL().data;
            ingredientsShown |= html.contains("Castor oil, beeswax.");
        }
        assertTrue(ingredientsShown);
    }

    private static List<WebView> webViews(View view, List<WebView> out) {
        if (view instanceof WebView) out.add((WebView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) webViews(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theSizeChartShowsEachSizeInTheChosenUnitAndAddsTheChosenSizeToTheBag() throws Exception {
        // a size product's page opens its size chart from the size button
        server.answer("/products/details", SIZES);
        ProductDetailsActivity page = server.openProduct("501");
        Button sizeChart = page.findViewById(R.id.btnShadeSize);
        assertTrue(PdpServer.waitFor(() -> sizeChart.isShown()));
        assertEquals("SIZE CHART", sizeChart.getText().toString());
        Touch.tap(sizeChart);
        SizechartActivity activity = server.follow(page, SizechartActivity.class);
        View screen = activity.getWindow().getDecorView();
        // the chosen size's row reads on its highlight (grey on a strong pink was 2.6:1)
        TextView chosen = Touch.shownText(screen, "34");
        Touch.assertReadableOn(chosen, (View) chosen.getParent());
        Touch.tap(withText(activity, "CM"));
        Touch.shownText(screen, "91");

        Touch.tap(withText(activity, "M"));
        Touch.tap(activity.findViewById(R.id.add_bag_btn_panel).findViewById(R.id.parent_layout));
        String bag = server.request("/cartapi/v1/item/add/refresh").getBody().readUtf8();
        assertTrue(bag, bag.contains("512") && !bag.contains("511"));
    }

    @Test
    public void theRatingScreensViewAllOpensTheShadePickerWhosePickComesBack() throws Exception {
        // a shade product's page opens its rating screen from Rate & Review
        server.answer("/products/details", SHADES);
        ProductDetailsActivity page = server.openProduct("201");
        View rateAndReview = page.findViewById(R.id.reviewSectionLayout);
        assertTrue(PdpServer.waitFor(() -> rateAndReview.isShown()));
        Touch.tap(rateAndReview);
        AddRatingReviewActivity screen = server.follow(page, AddRatingReviewActivity.class);
        // View all and Continue are 48 dp controls (they were 19 dp lines of text)
        Touch.assertFingerSized(withText(screen, app.getString(R.string.btn_continue)));
        Touch.tap(Touch.assertFingerSized(withText(screen, app.getString(R.string.view_all))));
        Intent options = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductOptionsActivity.class.getName(), options.getComponent().getClassName());

        ProductOptionsActivity picker = Robolectric.buildActivity(ProductOptionsActivity.class, options).setup().get();
        PdpServer.waitFor(() -> withText(picker, "Coral") != null);
        Touch.tap(withText(picker, "Coral"));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("position", -1));

        shadowOf(screen).receiveResult(options, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Touch.shownText(screen.getWindow().getDecorView(), "Matte Lipstick Coral");
    }

    @Test
    public void theShadePickerShowsAWishlistChangeThatComesAfterTheUserReturnedToIt() throws Exception {
        server.answer("/products/details", SHADES);
        ProductDetailsActivity page = server.openProduct("201");
        View rateAndReview = page.findViewById(R.id.reviewSectionLayout);
        assertTrue(PdpServer.waitFor(() -> rateAndReview.isShown()));
        Touch.tap(rateAndReview);
        AddRatingReviewActivity screen = server.follow(page, AddRatingReviewActivity.class);
        Touch.tap(withText(screen, app.getString(R.string.view_all)));
        org.robolectric.android.controller.ActivityController<ProductOptionsActivity> picker =
                Robolectric.buildActivity(ProductOptionsActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        PdpServer.waitFor(() -> withText(picker.get(), "Coral") != null);
        android.widget.ImageView heart = picker.get().findViewById(R.id.iv_wish_img);
        assertEquals(R.drawable.wishlist_img, shadowOf(heart.getDrawable()).getCreatedFromResId());

        // the user leaves the app and comes back to the picker; then the shades are wishlisted elsewhere in the app
        picker.pause().stop().restart().start().resume();
        User.addSingleWishlistProduct(app, "211");
        User.addSingleWishlistProduct(app, "212");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(R.drawable.wishlist_img_pink, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aGuestsNotifyMeOnASoldOutSizeInTheSizeChartAsksForThatSizeOnceLoggedIn() throws Exception {
        User.setUpInstance(app, new JSONObject().put("guest_id", "g7").put("token", "guest-7")).commitChanges(app);
        server.answer("/products/details", SIZES.replace("\"option_name\":\"M\",\"price\":1200,\"final_price\":999,\"is_saleable\":true",
                "\"option_name\":\"M\",\"price\":1200,\"final_price\":999,\"is_saleable\":false"));
        ProductDetailsActivity page = server.openProduct("501");
        Button sizeChart = page.findViewById(R.id.btnShadeSize);
        assertTrue(PdpServer.waitFor(() -> sizeChart.isShown()));
        Touch.tap(sizeChart);
        SizechartActivity activity = server.follow(page, SizechartActivity.class);
        // the sold-out size M's row (its bust, 36 in), then its Notify me, which asks the guest to log in
        Touch.tap(withText(activity, "36"));
        Touch.tap(activity.findViewById(R.id.add_bag_btn_panel).findViewById(R.id.parent_layout));
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("notify_me", login.getStringExtra("from_where"));

        PdpServer.signIn("7");
        shadowOf(activity).receiveResult(login, 106, new Intent().putExtra("from_where", "notify_me"));
        String body = server.request("/cart/notify_me").getBody().readUtf8();
        assertTrue(body, body.contains("product_id=512"));
    }
}
