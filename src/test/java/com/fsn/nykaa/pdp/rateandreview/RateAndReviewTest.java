/*
 * Covers rating and review submission under Robolectric, with a fresh PdpServer and signed-in
 * customer 7 for each test. One test goes through the product page, whose Rate & Review opens the
 * review form. The others build a review screen directly from reviewIntent, which packs a parsed
 * Product and a rating into the extras the page hands on. Form fields are reached through each
 * screen's data binding, and requests to /products/submit_reviews are read back as form-encoded
 * bodies to check the product, child, customer and rating. Toasts, the finishing state and
 * activity results cover the outcomes that send nothing or hand data back.
 */
package com.fsn.nykaa.pdp.rateandreview;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.databinding.AbstractSubmitReviewBinding;
import com.fsn.nykaa.databinding.AddRatingBinding;
import com.fsn.nykaa.databinding.ThankYouActivityBaseBinding;
import com.fsn.nykaa.pdp.PdpServer;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.rateandreview.views.AddRatingActivity;
import com.fsn.nykaa.pdp.rateandreview.views.AddRatingReviewActivity;
import com.fsn.nykaa.pdp.rateandreview.views.SubmitReviewActivity;
import com.fsn.nykaa.pdp.rateandreview.views.ThankYouActivity;
import com.fsn.nykaa.pdp.views.activities.ProductDetailsActivity;
import com.fsn.nykaa.superstore.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rating and reviewing a product: the product page's Rate & Review opens the review form; a rating above 3 is sent as the form opens, the review goes to the server and
 * the thank-you screen follows. A shade product's rating screen goes on to the same form, a low
 * rating needs a long description, and the rating-and-review form hands the server's review back.
 */
@RunWith(RobolectricTestRunner.class)
public class RateAndReviewTest {
    /**
     * A simple product with id 101, the id the tests expect as product_id.
     */
    private static final String PRODUCT = "{\"id\":\"101\",\"name\":\"Rose Lip Balm\",\"price\":450,\"final_price\":399,"
            + "\"discount\":11,\"is_saleable\":true,\"type\":\"simple\",\"rating\":4.2,\"rating_count\":12,\"review_count\":3,"
            + "\"brand_name\":\"Petal\",\"description\":\"A tinted balm for soft lips.\",\"ingredients\":\"Shea butter, rose oil\","
            + "\"use\":\"Glide over the lips.\"}";
    /**
     * Ruby (id 211) comes first, so it is the child picked when a screen opens on this product.
     */
    private static final String SHADE_PRODUCT = "{\"id\":\"201\",\"name\":\"Matte Lipstick\",\"type\":\"configurable\","
            + "\"configurable_type\":\"shade\",\"option_count\":2,\"price\":500,\"final_price\":450,\"discount\":10,"
            + "\"is_saleable\":true,\"options\":["
            + "{\"id\":\"211\",\"name\":\"Matte Lipstick Ruby\",\"option_name\":\"Ruby\",\"price\":500,\"final_price\":450,\"is_saleable\":true},"
            + "{\"id\":\"212\",\"name\":\"Matte Lipstick Coral\",\"option_name\":\"Coral\",\"price\":500,\"final_price\":450,\"is_saleable\":true}]}";
    /**
     * This text is 43 characters long, under the 140 that the description check asks for on a low
     * rating.
     */
    private static final String LONG_TEXT = "Stays on all day and does not dry the lips.";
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

    /** The extras the product page's openReview hands on. */
    private Intent reviewIntent(Class<? extends Activity> screen, String productJson, float rating) throws Exception {
        // Parses the JSON into the app's model and passes it parcelled in a nested Bundle under
        // "bundle". The id and selected position come from the parsed model rather than from the
        // JSON.
        Product product = new Product().parseProduct(new JSONObject(productJson));
        Bundle bundle = new Bundle();
        bundle.putParcelable("productObject", product);
        return new Intent(app, screen).putExtra("bundle", bundle).putExtra("productId", product.id)
                .putExtra("selected_option_position", product.selectedPosition)
                .putExtra("from", "ProductDetail").putExtra("productRating", rating);
    }

    /**
     * The first child of the content frame is the inflated layout, and getBinding returns the
     * binding attached to it. The generic return type lets each caller assign it to the screen's
     * own binding class, and a mismatch fails with a ClassCastException at that assignment.
     */
    private static <T extends ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * readUtf8 drains the body buffer, so each request's body can be read only once.
     */
    private static String body(RecordedRequest request) {
        return request.getBody().readUtf8();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theProductPagesRateAndReviewOpensTheReviewFormWhoseSubmitEndsOnTheThankYouScreen() throws Exception {
        server.answer("/products/details", PRODUCT);
        ProductDetailsActivity page = server.openProduct("101");
        assertTrue(PdpServer.waitFor(() -> PdpServer.texts(page).contains("Rose Lip Balm")));
        View rateAndReview = page.findViewById(R.id.reviewSectionLayout);
        Touch.shownText(rateAndReview, app.getString(R.string.rate_and_review));
        // Cleared so that the next request read is the one the tap causes, not one of the page's
        // loading calls.
        server.requests.clear();
        Touch.tap(rateAndReview);
        SubmitReviewActivity review = server.follow(page, SubmitReviewActivity.class);
        String rating = body(server.request("/products/submit_reviews"));
        // On opening, the form sends the rating alone, 5.0, with no title field.
        assertTrue(rating, rating.contains("product_id=101") && rating.contains("rating=5.0") && !rating.contains("title"));

        // Cleared again so that the next recorded submit is the review itself, not the rating.
        server.requests.clear();
        AbstractSubmitReviewBinding fields = binding(review);
        // the empty fields say what goes in them
        assertEquals("Review title", String.valueOf(Touch.assertShown(fields.textInputLayout2).getHint()));
        assertEquals(app.getString(R.string.pdp_desc), String.valueOf(Touch.assertShown(fields.etDescription).getHint()));
        fields.etReviewTitle.setText("Soft lips");
        fields.etDescription.setText(LONG_TEXT);
        // the rating's message lies over the form's bottom until its time is up
        Touch.shownText(review.getWindow().getDecorView(), "Your rating has been submitted");
        // Advances the main looper five seconds so the rating message times out and no longer lies
        // over the submit button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Submit Review is a 48 dp button (it was a 47 dp grey line of text)
        Touch.tap(Touch.assertFingerSized(fields.btnSubmit));
        String sent = body(server.request("/products/submit_reviews"));
        // The title arrives form-encoded, with "+" for the space, alongside the same rating.
        assertTrue(sent, sent.contains("title=Soft+lips") && sent.contains("rating=5.0"));
        ThankYouActivity thankYou = server.follow(review, ThankYouActivity.class);
        Touch.shownText(thankYou.getWindow().getDecorView(), app.getString(R.string.title_thank_you));
        // the thanks comes with its tick
        Touch.assertShown(((ThankYouActivityBaseBinding) binding(thankYou)).ivConfirm);
        Touch.tap(((ThankYouActivityBaseBinding) binding(thankYou)).confirmIcon);
        // Tapping the confirm icon closes the thank-you screen.
        assertTrue(thankYou.isFinishing());
    }

    @Test
    public void aShadeProductsRatingIsSentAndContinueOpensTheReviewFormWithIt() throws Exception {
        AddRatingReviewActivity screen = Robolectric.buildActivity(AddRatingReviewActivity.class,
                reviewIntent(AddRatingReviewActivity.class, SHADE_PRODUCT, 4)).setup().get();
        String rating = body(server.request("/products/submit_reviews"));
        // child_id=211 is Ruby, the default pick. The rating of 4 passed in reviewIntent is sent
        // as soon as the screen opens.
        assertTrue(rating, rating.contains("product_id=201") && rating.contains("child_id=211") && rating.contains("rating=4.0"));
        Touch.shownText(screen.getWindow().getDecorView(), "Matte Lipstick Ruby");
        // a shade picked on the screen is marked on its swatch (its highlight and tick stood above and below it)
        androidx.recyclerview.widget.RecyclerView shades = screen.findViewById(R.id.rvShades);
        // Row 1 is Coral, the second option.
        Touch.tap(shades.findViewHolderForAdapterPosition(1).itemView);
        Touch.shownText(screen.getWindow().getDecorView(), "Coral");
        View swatch = shades.findViewHolderForAdapterPosition(1).itemView;
        com.fsn.nykaa.pdp.ProductPageFlowsTest.assertMarkedOnItsSwatch(swatch);

        Touch.tap(Touch.shownText(screen.getWindow().getDecorView(), app.getString(R.string.btn_continue)));
        Intent form = shadowOf(screen).getNextStartedActivity();
        assertEquals(SubmitReviewActivity.class.getName(), form.getComponent().getClassName());
        // The form learns it was opened from the add-rating screen and receives the same rating,
        // 4.
        assertTrue(form.getBooleanExtra("is_from_addrating", false));
        assertEquals(4f, form.getFloatExtra("productRating", 0), 0f);
    }

    @Test
    public void aRatingBelowFourNeedsALongDescriptionBeforeTheReviewIsSent() throws Exception {
        // With a rating of 3, the 43-character LONG_TEXT falls short of 140 characters, so Submit
        // shows the toast and sends no review.
        SubmitReviewActivity review = Robolectric.buildActivity(SubmitReviewActivity.class,
                reviewIntent(SubmitReviewActivity.class, PRODUCT, 3)).setup().get();
        AbstractSubmitReviewBinding fields = binding(review);
        fields.etReviewTitle.setText("Fine");
        fields.etDescription.setText(LONG_TEXT);
        Touch.tap(fields.btnSubmit);
        assertEquals("Enter atleast 140 characters in description", ShadowToast.getTextOfLatestToast());
        // No request reaches the server at all, and the list's contents are printed if the check
        // fails.
        assertTrue(server.requests.toString(), server.requests.isEmpty());
    }

    @Test
    public void theRatingAndReviewFormHandsTheServersReviewBack() throws Exception {
        // The server's answer carries review id r-9, which the form has to hand back.
        server.answer("/products/submit_reviews", "{\"review_id\":\"r-9\"}");
        AddRatingActivity form = Robolectric.buildActivity(AddRatingActivity.class,
                reviewIntent(AddRatingActivity.class, PRODUCT, 5)).setup().get();
        AddRatingBinding fields = binding(form);
        fields.etReviewTitle.setText("Soft lips");
        fields.etDescription.setText(LONG_TEXT);
        Touch.tap(fields.doneButton);
        String sent = body(server.request("/products/submit_reviews"));
        assertTrue(sent, sent.contains("customer_id=7") && sent.contains("product_id=101") && sent.contains("rating=5.0"));
        // The form closes on its own after the submit, so the test polls until it is finishing.
        assertTrue(PdpServer.waitFor(form::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The result's productObject extra is a string that holds the server's review id.
        assertTrue(shadowOf(form).getResultIntent().getStringExtra("productObject").contains("r-9"));
    }
}
