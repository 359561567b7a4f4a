package com.fsn.nykaa.checkout_v2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fsn.nykaa.model.objects.User;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The buying screens' server on this machine: answers each path with the body set for it (the
 * longest matching path suffix wins, "{}" otherwise), records every request, and is the app's
 * API_BASE_URL; the app is in its started state and the user signed in through its own user store.
 */
public final class CheckoutServer {
    public final MockWebServer server = new MockWebServer();
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private final Map<String, MockResponse> answers = new LinkedHashMap<>();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    public CheckoutServer(Application app) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String path = request.getRequestUrl().encodedPath();
                String best = null;
                synchronized (answers) {
                    for (String key : answers.keySet()) {
                        if (path.endsWith(key) && (best == null || key.length() > best.length())) best = key;
                    }
                    return best == null ? new MockResponse().setBody("{}") : answers.get(best);
                }
            }
        });
        server.start();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putString("API_BASE_URL", "http://127.0.0.1:" + server.getPort());
        // The started app's state: its work manager and the remote config defaults the start loads.
        try {
            androidx.work.WorkManager.initialize(app, new androidx.work.Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // another test of this run started it
        }
        new com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager(app);
        User.setUpInstance(app, new JSONObject("{\"customer_id\":\"501\",\"firstname\":\"Asha\",\"lastname\":\"Rao\","
                + "\"email\":\"asha@example.com\",\"mobile_number\":\"9876543210\",\"authentication_token\":\"tok-501\"}"));
    }

    /**
     * Opens a screen as the app starts it; shutdown closes it, so that it takes no part in later
     * tests (its collectors of the app's shared coupon state among them).
     */
    public <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    /** Puts a screen into the background, as the system does when the screen it started comes up. */
    public void background(Activity screen) {
        for (ActivityController<?> controller : screens) {
            if (controller.get() == screen) controller.pause().stop();
        }
    }

    public void answer(String pathSuffix, String body) {
        answer(pathSuffix, new MockResponse().setBody(body));
    }

    public void answer(String pathSuffix, MockResponse response) {
        synchronized (answers) {
            answers.put(pathSuffix, response);
        }
    }

    /** The requests whose path ends with the suffix, in the order they came. */
    public List<RecordedRequest> to(String pathSuffix) {
        List<RecordedRequest> found = new ArrayList<>();
        for (RecordedRequest r : requests) {
            if (r.getRequestUrl().encodedPath().endsWith(pathSuffix)) found.add(r);
        }
        return found;
    }

    /** Lets the main looper and the request threads run until a request to the path has come and been answered. */
    public void await(String pathSuffix, int count) throws InterruptedException {
        for (int i = 0; i < 100 && to(pathSuffix).size() < count; i++) settle(50);
        settle(200);
    }

    /** Lets the main looper and the request threads run until the screen shows what the user waits for (at most 10 s). */
    public static void until(java.util.function.BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 200 && !shown.getAsBoolean(); i++) settle(50);
    }

    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visible view with the id under the given view (rows of lists included). */
    public static android.view.View find(android.view.View v, int id) {
        if (v.getVisibility() != android.view.View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts the screen shows (visible text views, in layout order). */
    public static List<String> texts(android.view.View view) {
        List<String> found = new ArrayList<>();
        collect(view, found);
        return found;
    }

    private static void collect(android.view.View view, List<String> found) {
        if (view.getVisibility() != android.view.View.VISIBLE) return;
        if (view instanceof android.widget.TextView) {
            String text = String.valueOf(((android.widget.TextView) view).getText()).trim();
            if (!text.isEmpty()) found.add(text);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), found);
        }
    }

    public void shutdown() throws Exception {
        for (ActivityController<?> screen : screens) screen.close();
        server.shutdown();
    }
}
