/*
 * Sends a high-priority push with a linearTimer extra through the messaging service, then takes
 * the service start intent that Robolectric recorded and runs the timer service from it.
 * startTimerFromASalePush returns once the service has posted a foreground notification. One test
 * advances the main looper and reads the reposted countdown. The other fires the notification's
 * delete intent and checks that the service stopped itself and that its notification is gone.
 */
package com.fsn.nykaa.timerNotification;

import static com.fsn.nykaa.activities.AccountFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fsn.nykaa.push.NykaaFirebaseMessagingService;
import com.fsn.nykaa.superstore.R;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** A high-priority sale push with a countdown starts the timer service, which shows the countdown notification. */
@RunWith(RobolectricTestRunner.class)
public class TimerNotificationTest {
    /**
     * The Robolectric application, used as context and for reading recorded service starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Hands the app a sale push with a countdown and starts the timer service it asks for, as the system would. */
    private NewTimerNotificationService startTimerFromASalePush() throws Exception {
        // The sale end is in epoch seconds, two hours from now, so one second into the countdown
        // the timer reads 01:59 and some seconds.
        long saleEnd = System.currentTimeMillis() / 1000 + 2 * 3600;
        Map<String, String> data = new HashMap<>();
        // The push's data map. The "extra" entry carries the timer's settings as one JSON string,
        // with the title and text to use once the sale is over.
        data.put("__nordalia", "1");
        data.put("alert", "Big sale ends soon");
        data.put("extra", new JSONObject().put("type", "linearTimer").put("title", "Big Sale").put("subtext", "Ends in")
                .put("sale_type", "big_sale").put("sale_end_time", saleEnd)
                .put("updated_title", "Sale over").put("updated_alert", "See you next time").toString());

        NykaaFirebaseMessagingService messaging = Robolectric.buildService(NykaaFirebaseMessagingService.class).create().get();
        // Delivered at high priority.
        messaging.onMessageReceived(new RemoteMessage("sender", data, RemoteMessage.PRIORITY_HIGH));

        // Robolectric records startService calls instead of running them; this takes the next
        // recorded intent, or null if there is none.
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        assertEquals(NewTimerNotificationService.class.getName(), start.getComponent().getClassName());
        // The service is built from the recorded intent and given one start command with flags 0
        // and start id 1.
        NewTimerNotificationService timer = Robolectric.buildService(NewTimerNotificationService.class, start).create().startCommand(0, 1).get();
        // The foreground notification appears asynchronously, so it is polled for instead of read
        // at once.
        waitUntil("the foreground notification", () -> shadowOf(timer).getLastForegroundNotification() != null);
        return timer;
    }

    @Test
    public void salePushStartsTheCountdownNotification() throws Exception {
        NewTimerNotificationService timer = startTimerFromASalePush();
        // The foreground notification's id must equal the constant this test expects; the later
        // look-ups use the same id.
        assertEquals(12346, shadowOf(timer).getLastForegroundNotificationId());
        // The countdown starts on the main thread and reposts the notification with the time left each second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's big content RemoteViews are applied into a FrameLayout, which
        // inflates real views whose text can be read.
        View ticking = shadowOf(manager).getNotification(12346).bigContentView.apply(app, new FrameLayout(app));
        assertEquals("Big Sale", ((TextView) ticking.findViewById(R.id.tv_title)).getText().toString());
        String timeLeft = ((TextView) ticking.findViewById(R.id.tv_timer)).getText().toString();
        // Any seconds value is accepted, since real time passes between computing saleEnd and
        // reading the timer; the message shows the actual text on failure.
        assertTrue(timeLeft, timeLeft.matches("01:59:[0-5][0-9]"));
    }

    @Test
    public void swipingTheCountdownAwayStopsTheTimerService() throws Exception {
        NewTimerNotificationService timer = startTimerFromASalePush();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // The notification's delete intent goes to the dismiss receiver, which tells the service to stop.
        shadowOf(timer).getLastForegroundNotification().deleteIntent.send();
        // Runs the posted work, so the broadcast reaches its receiver and the service acts on it
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(timer).isStoppedBySelf());
        // Stopping also removed the countdown notification from the notification manager.
        assertNull(shadowOf(manager).getNotification(12346));
    }
}
