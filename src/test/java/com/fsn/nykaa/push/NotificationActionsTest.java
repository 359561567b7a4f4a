package com.fsn.nykaa.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.fsn.nykaa.pdp.views.activities.ProductDetailsActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A push's action buttons: a button starts the actions service, which does the action; a link
 * button opens the linked screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActionsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aCopyButtonCopiesTheCodeSaysSoAndDismissesTheNotification() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("__nordalia", "1");
        data.put("alert", "Use code GLOW20 today");
        data.put("extra", new JSONObject().put("title", "Glow sale").put("action_button_data", new JSONArray().put(new JSONObject()
                .put("type", "copy_text").put("display_text", "Copy code").put("copy_text", "GLOW20")
                .put("action_text", "Code copied").put("dismiss_notification", true))).toString());
        NykaaFirebaseMessagingService messaging = Robolectric.buildService(NykaaFirebaseMessagingService.class).create().get();
        messaging.onMessageReceived(new RemoteMessage("sender", data, RemoteMessage.PRIORITY_HIGH));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Copy code", shown.actions[0].title.toString());
        Intent button = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        assertEquals(NotificationActionsHandlerService.class.getName(), button.getComponent().getClassName());

        ServiceController<NotificationActionsHandlerService> actions = Robolectric.buildService(NotificationActionsHandlerService.class, button).create().startCommand(0, 1);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GLOW20", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Code copied", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(manager).size());
        assertTrue(shadowOf(actions.get()).isStoppedBySelf());
    }

    @Test
    public void eachOfTwoPushesCopyButtonsCopiesItsOwnCode() throws Exception {
        NykaaFirebaseMessagingService messaging = Robolectric.buildService(NykaaFirebaseMessagingService.class).create().get();
        for (String code : new String[] {"GLOW20", "SHINE30"}) {
            Map<String, String> data = new HashMap<>();
            data.put("__nordalia", "1");
            data.put("alert", "Use code " + code + " today");
            data.put("extra", new JSONObject().put("title", "Sale").put("action_button_data", new JSONArray().put(new JSONObject()
                    .put("type", "copy_text").put("display_text", "Copy code").put("copy_text", code)
                    .put("action_text", "Code copied"))).toString());
            messaging.onMessageReceived(new RemoteMessage("sender", data, RemoteMessage.PRIORITY_HIGH));
            // the next push comes a second later
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, shadowOf(manager).size());
        Notification first = null;
        for (Notification shown : shadowOf(manager).getAllNotifications()) {
            if ("Use code GLOW20 today".equals(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)))) first = shown;
        }
        assertNotNull(first);
        Intent button = shadowOf(first.actions[0].actionIntent).getSavedIntent();
        Robolectric.buildService(NotificationActionsHandlerService.class, button).create().startCommand(0, 1);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GLOW20", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aLinkButtonOpensTheLinkedProduct() throws Exception {
        DeepLinkTest.signIn(app, 3);
        Map<String, String> data = new HashMap<>();
        data.put("__nordalia", "1");
        data.put("alert", "Your face wash is back");
        data.put("extra", new JSONObject().put("title", "Back in stock").put("action_button_data", new JSONArray().put(new JSONObject()
                .put("type", "deeplink").put("display_text", "Shop now").put("url", "https://www.shop.example/rose-face-wash/p/4321"))).toString());
        NykaaFirebaseMessagingService messaging = Robolectric.buildService(NykaaFirebaseMessagingService.class).create().get();
        messaging.onMessageReceived(new RemoteMessage("sender", data, RemoteMessage.PRIORITY_HIGH));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Shop now", shown.actions[0].title.toString());
        shown.actions[0].actionIntent.send();
        Intent link = shadowOf(app).getNextStartedActivity();

        List<Intent> started = DeepLinkTest.follow(app, link);
        assertEquals("4321", DeepLinkTest.find(started, ProductDetailsActivity.class).getStringExtra("product_id"));
    }

    @Test
    public void aLinkButtonWithNoLinkStillLetsThePushShow() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("__nordalia", "1");
        data.put("alert", "Your face wash is back");
        data.put("extra", new JSONObject().put("title", "Back in stock").put("action_button_data", new JSONArray().put(new JSONObject()
                .put("type", "deeplink").put("display_text", "Shop now"))).toString());
        NykaaFirebaseMessagingService messaging = Robolectric.buildService(NykaaFirebaseMessagingService.class).create().get();
        messaging.onMessageReceived(new RemoteMessage("sender", data, RemoteMessage.PRIORITY_HIGH));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Your face wash is back", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
}
