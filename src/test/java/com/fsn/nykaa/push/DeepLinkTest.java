/*
 * Drives the app's link entry points under Robolectric and checks which screens they start. A test
 * signs a user in with a chosen registration status, then either follows an ACTION_VIEW link
 * through the package manager to whichever activity's filter takes it, or opens the notification
 * activity directly with a push-open intent. Both paths build the activity, drain the main looper
 * and collect the intents started from the activity and from the application. find then picks one
 * started screen by class name so its extras can be checked. The static signIn, follow and find
 * are reused by the notification actions test.
 */
package com.fsn.nykaa.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.authentication.activities.WelcomeLoginActivity;
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.pdp.views.activities.ProductDetailsActivity;
import com.fsn.nykaa.plp2.presentation.ui.PlpActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Links and pushes that open the app land on the screen they name (the store's https links reach
 * the link screen through its manifest entry).
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * The Robolectric application that every helper resolves links against and reads
     * application-level started intents from.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private void signIn(int registrationStatus) throws Exception {
        signIn(app, registrationStatus);
    }

    /**
     * The registration status decides where a followed link lands in these tests: with 3 the
     * linked page opens, with 1 the user is sent home, and with no sign-in the login screen opens.
     */
    public static void signIn(Application app, int registrationStatus) throws Exception {
        User.setUpInstance(app, new JSONObject()
                .put("customer_id", "501").put("firstname", "Asha").put("mobile_number", "9000000001")
                .put("authentication_token", "tok-501").put("nykaad_registration_status", registrationStatus));
    }

    private List<Intent> open(Intent intent) {
        return open(app, DeeplinkNotificationActivity.class, intent);
    }

    /**
     * Follows a link the app fires as the system does: the manifest entry whose filter takes it
     * opens with it; returns the screens that one starts.
     */
    public static List<Intent> follow(Application app, Intent link) throws Exception {
        // MATCH_DEFAULT_ONLY keeps only filters in the DEFAULT category, as an implicit
        // startActivity would; a null result fails with the link in the message rather than with a
        // NullPointerException on the next line.
        ResolveInfo taker = app.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("no screen takes " + link, taker);
        // The resolved entry names the activity only as a string, so it is loaded by name and
        // narrowed to Activity for buildActivity.
        return open(app, Class.forName(taker.activityInfo.name).asSubclass(Activity.class), link);
    }

    private static List<Intent> open(Application app, Class<? extends Activity> screen, Intent intent) {
        // setup runs create, start and resume, so a redirect made in any of those callbacks is
        // captured.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling runs work the activity posted to the main thread, such as a deferred hand-off to
        // the next screen, before the started intents are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> started = new ArrayList<>();
        // Starts made from the activity context and from the application context land in separate
        // queues; draining both, activity first, collects every screen started whichever context
        // was used, and emptying them means a later call sees only new starts.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) started.add(next);
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) started.add(next);
        return started;
    }

    public static Intent find(List<Intent> started, Class<?> screen) {
        for (Intent intent : started) {
            // Intents without an explicit component are skipped, and the match is on the full
            // class name, not the simple one.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) return intent;
        }
        // The failure message lists everything that did start, so a wrong redirect is visible at
        // once.
        throw new AssertionError(screen.getSimpleName() + " not started: " + started);
    }

    @Test
    public void categoryLinkOpensTheListingOfThatCategory() throws Exception {
        signIn(3);
        List<Intent> started = follow(app, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.shop.example/category?category_id=1234&name=Lipsticks")));

        // The listing receives a parcelable FilterQuery whose id and name come from the link's
        // category_id and name query parameters, with its source marked as a link.
        FilterQuery query = find(started, PlpActivity.class).getParcelableExtra("FILTER_QUERY");
        assertEquals("1234", query.getCategoryId());
        assertEquals("Lipsticks", query.getCategory().getName());
        assertEquals(FilterQuery.FilterSource.DeepLinks, query.getSource());
    }

    @Test
    public void productPageLinkOpensThatProductById() throws Exception {
        signIn(3);
        List<Intent> started = follow(app, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.shop.example/rose-face-wash/p/4321?skuId=9")));

        // The product id is the path segment after /p/; the skuId query parameter is not checked.
        assertEquals("4321", find(started, ProductDetailsActivity.class).getStringExtra("product_id"));
    }

    @Test
    public void userAwaitingApprovalIsTakenHomeInsteadOfTheLinkedPage() throws Exception {
        signIn(1);
        // Same link as the category test; only the registration status differs, so any change in
        // the screens started comes from it.
        List<Intent> started = follow(app, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.shop.example/category?category_id=1234&name=Lipsticks")));

        find(started, HomeTabsActivity.class);
        for (Intent intent : started) {
            // Every started intent is checked, so the listing must not appear even alongside home.
            assertTrue(started.toString(), !PlpActivity.class.getName().equals(intent.getComponent().getClassName()));
        }
    }

    @Test
    public void signedOutUserFollowingALinkIsAskedToSignIn() throws Exception {
        // No signIn call here, so the link is followed with no user set up by this test.
        List<Intent> started = follow(app, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.shop.example/category?category_id=1234&name=Lipsticks")));

        // The login screen is told through from_where that the request came by the link path.
        assertEquals("deeplink_notification", find(started, WelcomeLoginActivity.class).getStringExtra("from_where"));
    }

    @Test
    public void pushWithAProductPayloadOpensThatProduct() throws Exception {
        signIn(3);
        // The push payload travels as one JSON string in the com.parse.Data extra; the product id
        // sits in its nested extra object next to type product.
        List<Intent> started = open(new Intent("com.parse.push.intent.OPEN").putExtra("com.parse.Data",
                new JSONObject().put("alert", "Back in stock").put("trig_id", "t-9")
                        .put("extra", new JSONObject().put("type", "product").put("product_id", "777")).toString()));

        assertEquals("777", find(started, ProductDetailsActivity.class).getStringExtra("product_id"));
    }
}
