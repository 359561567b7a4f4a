package com.fsn.nykaa.activities;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.model.objects.User;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

/**
 * The account part's test setting: a server on this machine that the app reaches through its
 * API_BASE_URL setting, a signed-in user stored the app's way, and waiting for the replies that the
 * app's network threads hand back to the main looper.
 */
public final class AccountFixture {

    private AccountFixture() {
    }

    /** The app as its start leaves it (remote config with its defaults), talking to a server on this machine. */
    public static MockWebServer startServer() throws Exception {
        new RemoteConfigManager(RuntimeEnvironment.getApplication());
        MockWebServer server = new MockWebServer();
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("API_BASE_URL", "http://127.0.0.1:" + server.getPort());
        return server;
    }

    /** Signs a customer in as the login response does: the user is built from the response's data and stored. */
    public static User signIn(Context context, int registrationStatus) throws Exception {
        JSONObject data = new JSONObject()
                .put("customer_id", "5021")
                .put("firstname", "Asha")
                .put("lastname", "Rao")
                .put("email", "asha@mail.test")
                .put("mobile_number", "9800011122")
                .put("authentication_token", "tok-5021")
                .put("nykaad_registration_status", registrationStatus);
        return User.setUpInstance(context, data);
    }

    /** Lets the main looper run until the condition holds (network replies arrive on other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** The first visible view under root showing exactly this text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
