/*
 * Feeds pushes straight into the messaging service's onMessageReceived, which keeps them for the
 * notifications screen. That screen is then built either from the intent the store home's overflow
 * menu starts for a result or from a plain intent. The tests check the row a push produces, the
 * result a tapped product row hands back to the home, an action button's route through
 * NotificationActionsHandlerService to the product page, a stored row with neither title nor
 * message, and the empty state. Each test signs in first, and tearDown empties the table the rows
 * are kept in because the database lasts for the whole run.
 */
package com.fsn.nykaa.activities.notifications;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.activities.NotificationsActivity;
import com.fsn.nykaa.database.room.entity.CheckoutItemEntity;
import com.fsn.nykaa.database.room.manager.NkDatabaseProvider;
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity;
import com.fsn.nykaa.multistore.MultiStoreHomeActivity;
import com.fsn.nykaa.pdp.PdpServer;
import com.fsn.nykaa.pdp.views.activities.ProductDetailsActivity;
import com.fsn.nykaa.push.DeepLinkTest;
import com.fsn.nykaa.push.NotificationActionsHandlerService;
import com.fsn.nykaa.push.NykaaFirebaseMessagingService;
import com.fsn.nykaa.superstore.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app notifications list: a push the app receives is kept, listed with its title and
 * message, and tapping a product notification hands that product back to the screen that opened
 * the list; a listed push's link button opens the linked screen through the actions service.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The store outlives the test (one database for the whole run): the notification goes with it. */
    @After
    public void tearDown() {
        // The clear runs on the io scheduler and the test blocks until it completes, so the next
        // test starts with no stored rows.
        Completable.fromAction(() -> NkDatabaseProvider.getInstance(app).getDatabase().searchHistoryDao().clear())
                .subscribeOn(Schedulers.io()).blockingAwait();
    }

    /**
     * Returns the list child whose title view matches the given text exactly, or null. Only
     * children currently laid out in the RecyclerView are searched, so a row scrolled out of view
     * is not found.
     */
    private static View row(NotificationsActivity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.notification_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.notification_title);
            if (shown != null && title.contentEquals(shown.getText())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aReceivedPushIsListedUnderTheMenusNotificationsAndTappingItOpensItsProduct() throws Exception {
        DeepLinkTest.signIn(app, 3);
        Map<String, String> data = new HashMap<>();
        // Under these keys the push title is nt and its message nm, and type product with
        // product_id names what a tap opens.
        data.put("wzrk_pn", "true");
        data.put("nt", "Back in stock");
        data.put("nm", "Your lip balm is back");
        data.put("type", "product");
        data.put("product_id", "301");
        NykaaFirebaseMessagingService service = Robolectric.buildService(NykaaFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage("sender", data, RemoteMessage.PRIORITY_HIGH));

        // a store's home page, as its link opens it, lists the notifications under its menu (for a
        // user back on the app, whose home no longer opens with the drawer)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("navigation_drawer_learned", true).commit();
        PdpServer server = new PdpServer();
        try {
            MultiStoreHomeActivity home = openStoreHomeNotifications(server);
            // The home started the notifications screen for a result. Its intent builds the screen
            // here and is matched again later when the result is delivered back to the home.
            ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();

            NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class, opened.intent).setup().get();
            // The row shows its title upper-cased, so it is looked up as BACK IN STOCK. Rows load
            // asynchronously, and the screen's texts serve as the failure message.
            assertTrue(PdpServer.texts(activity).toString(), PdpServer.waitFor(() -> row(activity, "BACK IN STOCK") != null));
            View row = row(activity, "BACK IN STOCK");
            assertEquals("Your lip balm is back", Touch.assertShown((TextView) row.findViewById(R.id.notification_description)).getText().toString());

            // A product row finishes the list instead of opening the product. The home receives
            // the result code and intent and starts the product page itself, with product_id 301.
            Touch.tap(row);
            assertTrue(activity.isFinishing());
            shadowOf(home).receiveResult(opened.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            Intent product = shadowOf(home).getNextStartedActivity();
            assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
            assertEquals("301", product.getStringExtra("product_id"));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void aListedPushsLinkButtonOpensTheLinkedProduct() throws Exception {
        DeepLinkTest.signIn(app, 3);
        Map<String, String> data = new HashMap<>();
        // This payload uses the other format the service reads: the message under alert, and the
        // title and action buttons inside the JSON string under extra. The button is flagged
        // add_in_notification_centre, and the list shows its display_text.
        data.put("__nordalia", "1");
        data.put("alert", "Your face wash is back");
        data.put("extra", new JSONObject().put("title", "Back in stock").put("action_button_data", new JSONArray().put(new JSONObject()
                .put("type", "deeplink").put("display_text", "Shop now").put("add_in_notification_centre", true)
                .put("url", "https://www.shop.example/rose-face-wash/p/4321"))).toString());
        NykaaFirebaseMessagingService service = Robolectric.buildService(NykaaFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage("sender", data, RemoteMessage.PRIORITY_HIGH));

        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class, new Intent(app, NotificationsActivity.class)).setup().get();
        assertTrue(PdpServer.texts(activity).toString(), PdpServer.waitFor(() -> PdpServer.texts(activity).contains("Shop now")));
        TextView button = null;
        RecyclerView list = activity.findViewById(R.id.notification_list);
        // The button sits inside the row, so every TextView under the list is walked; the last one
        // reading Shop now is kept.
        for (TextView shown : textViews(list)) if ("Shop now".contentEquals(shown.getText())) button = shown;
        Touch.tap(Touch.assertFingerSized(button));

        // The tap starts the actions service rather than an activity. The test runs that service
        // by hand with the captured intent, then follows the activity it starts through link
        // routing to the product page, whose id 4321 is the link's last path segment.
        Intent action = shadowOf(app).getNextStartedService();
        Robolectric.buildService(NotificationActionsHandlerService.class, action).create().startCommand(0, 1);
        List<Intent> started = DeepLinkTest.follow(app, shadowOf(app).getNextStartedActivity());
        assertEquals("4321", DeepLinkTest.find(started, ProductDetailsActivity.class).getStringExtra("product_id"));
    }

    @Test
    public void aKeptNotificationWithNeitherTitleNorMessageIsListed() throws Exception {
        DeepLinkTest.signIn(app, 3);
        // as a notification kept by an earlier version of the app comes over: no message, and
        // content without a title
        CheckoutItemEntity kept = new CheckoutItemEntity();
        // The row is marked synced and has a name and JSON content without a title, and no message
        // is set; it must still be listed and show its date.
        kept.setSynced(true);
        kept.setName("offer");
        kept.setContent(new JSONObject().put("offer_id", "12").toString());
        kept.setCreatedAt(System.currentTimeMillis());
        Completable.fromAction(() -> NkDatabaseProvider.getInstance(app).getDatabase().searchHistoryDao().insert(kept))
                .subscribeOn(Schedulers.io()).blockingAwait();

        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class, new Intent(app, NotificationsActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.notification_list);
        // Exactly one child means only this row is listed, since tearDown cleared rows from
        // earlier tests.
        assertTrue(PdpServer.waitFor(() -> list.getChildCount() == 1));
        Touch.assertShown(list.getChildAt(0).findViewById(R.id.notification_date));
    }

    /**
     * Collects, depth first, every TextView under view, the view itself included; visibility is
     * not checked.
     */
    private static List<TextView> textViews(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(textViews(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    @Test
    public void withNoNotificationsTheListSaysSoAndStartShoppingOpensTheHome() throws Exception {
        DeepLinkTest.signIn(app, 3);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("navigation_drawer_learned", true).commit();
        PdpServer server = new PdpServer();
        try {
            MultiStoreHomeActivity home = openStoreHomeNotifications(server);
            NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class,
                    shadowOf(home).getNextStartedActivityForResult().intent).setup().get();

            // The empty layout appears once loading finds no rows; its message, image and Start
            // shopping button are then checked in turn.
            assertTrue(PdpServer.waitFor(() -> activity.findViewById(R.id.Notify_Default_layout).isShown()));
            Touch.shownText(activity.getWindow().getDecorView(), "You have no notifications yet");
            Touch.assertShown(activity.findViewById(R.id.Notyfy_image));
            Touch.tap(activity.findViewById(R.id.btnStartShopping));
            // Start shopping opens the home tabs screen, not the store home that opened the list.
            assertEquals(HomeTabsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.shutdown();
        }
    }

    /** A store's home page, as its link opens it, and its menu's Notifications touched. */
    private MultiStoreHomeActivity openStoreHomeNotifications(PdpServer server) throws Exception {
        // The home's inventory request is answered with an empty result list.
        server.answer("/nd/inventory/data/json", "{\"result\":[]}");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/homepage?store=luxe"));
        // The link is routed the way the app routes links, and the MultiStoreHomeActivity intent
        // among the started ones builds the home.
        Intent storeHome = DeepLinkTest.find(DeepLinkTest.follow(app, link), MultiStoreHomeActivity.class);
        MultiStoreHomeActivity home = Robolectric.buildActivity(MultiStoreHomeActivity.class, storeHome).setup().get();
        ArrayList<View> more = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(more, "More options", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // The overflow button is found by its content description and opens a popup window;
        // Notifications is then tapped inside the latest popup's content view.
        Touch.tap(more.get(0));
        Touch.tap(Touch.shownText(shadowOf(app).getLatestPopupWindow().getContentView(), "Notifications"));
        return home;
    }
}
