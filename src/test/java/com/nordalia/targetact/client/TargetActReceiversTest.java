/*
 * Robolectric tests that call the client's broadcast receivers directly, with intents built as
 * they would arrive on a device, then check the side effects. Those effects are entries in the
 * client's private event queue, read by reflection and decoded, and notifications posted to the
 * shadow NotificationManager. setUp keeps the device offline so queued events stay in the queue,
 * and initialises the singleton client only when it is not already initialised. The receivers post
 * notifications from background work, so shownNotification polls both the main looper and real
 * time.
 */
package com.nordalia.targetact.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.android.gms.location.Geofence;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Deque;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The client's broadcast receivers as the system delivers to them: a geofence transition becomes
 * a queued event, a push action is rendered as a notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TargetActReceiversTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Offline: queued items stay in the client's queue instead of being sent.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The guard keeps initialize from being called again on a client that already reports
        // itself initialised.
        if (!TargetActClient.getInstance().isInitialized()) {
            TargetActClient.getInstance().initialize("company-1", app, false);
        }
    }

    @Test
    public void geofenceEntryIsQueuedAsAnEvent() throws Exception {
        Geofence store = new Geofence.Builder()
                .setRequestId("store-12")
                .setCircularRegion(12.97, 77.59, 200)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                .build();
        // The geofence is written into a Parcel and marshalled to bytes, the form the geofence
        // list extra carries.
        Parcel parcel = Parcel.obtain();
        ((Parcelable) store).writeToParcel(parcel, 0);
        ArrayList<byte[]> geofences = new ArrayList<>();
        geofences.add(parcel.marshall());
        parcel.recycle();
        // The transition extra and the one-item byte list give the receiver an enter transition
        // for the store-12 geofence.
        Intent intent = new Intent(app, GeofenceBroadcastReceiver.class)
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", geofences);

        new GeofenceBroadcastReceiver().onReceive(app, intent);

        // The check matches on the event name; the geofence's request id must come back as the
        // event's geo_id field.
        JSONObject data = queuedEvent("geofence enter");
        assertNotNull("no geofence event was queued", data);
        assertEquals("store-12", data.getString("geo_id"));
    }

    @Test
    public void pushActionIsShownAsANotification() throws Exception {
        // __run_id and __push_tag become the posted notification's id and tag, as the lookup for
        // ("promo", 7) below expects; trig_id reappears in the delivery event's name.
        Intent intent = new Intent(app, RichPushActionReceiver.class)
                .putExtra("__nordalia", "true")
                .putExtra("title", "Weekend sale")
                .putExtra("message", "Up to 50% off")
                .putExtra("trig_id", "sale-1")
                .putExtra("__run_id", "7")
                .putExtra("__push_tag", "promo")
                .putExtra("__trace_id", "trace-9");

        new RichPushActionReceiver().onReceive(app, intent);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The lookup polls, because the receiver posts the notification from background work, not
        // during onReceive.
        Notification shown = shownNotification("promo", 7);
        assertNotNull("no notification was posted", shown);
        assertEquals("Weekend sale", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Up to 50% off", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A channel created blocked would keep the notification from ever appearing.
        assertNotEquals(NotificationManager.IMPORTANCE_NONE, manager.getNotificationChannel(shown.getChannelId()).getImportance());
        // The delivery event's name joins a fixed prefix with the trig_id, and its data carries
        // the run id as the string "7".
        JSONObject received = queuedEvent("^push recved - sale-1");
        assertNotNull("the delivery was not reported", received);
        assertEquals("7", received.getString("run_id"));
    }

    @Test
    public void tappingAPushWhoseScreenIsNotInTheAppClosesWithoutACrash() throws Exception {
        // As on a device: an intent that no activity handles is refused.
        shadowOf(app).checkActivities(true);
        // The activity extra names a class the app has no activity for, so opening it from the tap
        // must be refused.
        Intent intent = new Intent(app, RichPushActionReceiver.class)
                .putExtra("__nordalia", "true")
                .putExtra("title", "New arrivals")
                .putExtra("message", "See what is new")
                .putExtra("activity", "com.fsn.nykaa.offers.RetiredOffersActivity")
                .putExtra("trig_id", "arrivals-2")
                .putExtra("__run_id", "8")
                .putExtra("__push_tag", "promo")
                .putExtra("__trace_id", "trace-10");
        new RichPushActionReceiver().onReceive(app, intent);
        Notification shown = shownNotification("promo", 8);
        assertNotNull("no notification was posted", shown);

        // Sending the notification's content intent records the started activity on the shadow
        // application instead of launching it; the next line fetches it.
        shown.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        // Building RichPushActivity with the recorded tap intent runs its lifecycle; when it
        // cannot open the named screen it must finish itself, not throw.
        RichPushActivity opened = Robolectric.buildActivity(RichPushActivity.class, tap).setup().get();

        assertTrue(opened.isFinishing());
        assertNotNull("the tap was not reported", queuedEvent("^push clicked - arrivals-2"));
    }

    /** The notification posted under this tag and id, once the receiver's background work posts it. */
    private Notification shownNotification(String tag, int id) throws InterruptedException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = null;
        // This makes up to 100 rounds of idling the main looper and then sleeping 50 ms, which
        // gives background work about 5 seconds of real time. It returns null if nothing was
        // posted, and callers then fail with a message.
        for (int i = 0; i < 100 && shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = shadowOf(manager).getNotification(tag, id);
            // The sleep is skipped once the notification is found, so a quick post returns at
            // once.
            if (shown == null) {
                Thread.sleep(50);
            }
        }
        return shown;
    }

    /** The data of the queued event with this name, decoded as the client sends it. */
    private static JSONObject queuedEvent(String name) throws Exception {
        // eventQueue is private, so reflection reads it; renaming the field makes this helper
        // throw NoSuchFieldException.
        Field field = TargetActClient.class.getDeclaredField("eventQueue");
        field.setAccessible(true);
        Deque queue = (Deque) field.get(TargetActClient.getInstance());
        // Iteration holds the queue object's monitor, which only excludes writers that lock that
        // same object.
        synchronized (queue) {
            for (Object item : queue) {
                String entry = (String) item;
                // Entries that do not start with 'e' are not events and are skipped. For an event,
                // the rest of the string is URL-safe, unwrapped Base64 of a JSON array: element 0
                // is the name and element 1 the data object.
                if (entry.charAt(0) != 'e') {
                    continue;
                }
                JSONArray event = new JSONArray(new String(Base64.decode(entry.substring(1), Base64.NO_WRAP | Base64.URL_SAFE)));
                if (name.equals(event.getString(0))) {
                    return event.getJSONObject(1);
                }
            }
        }
        // The helper returns null when no event has exactly this name, so callers assert not-null
        // with a message.
        return null;
    }
}
