package com.fsn.nykaa.authentication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.authentication.mobile_mapping.repository.RetrofitFactory;
import com.fsn.nykaa.superstore.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The sign-in tests' server: a local server the app reaches through its API_BASE_URL setting,
 * answering each request path with the body set for it ("{}" otherwise), and keeping the requests.
 */
public final class AuthServer {
    public final MockWebServer server = new MockWebServer();
    public final Application app = RuntimeEnvironment.getApplication();
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    private final ConcurrentLinkedQueue<RecordedRequest> requests = new ConcurrentLinkedQueue<>();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    public AuthServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String path = request.getRequestUrl().encodedPath();
                for (Map.Entry<String, MockResponse> answer : answers.entrySet()) {
                    if (path.endsWith(answer.getKey())) {
                        return answer.getValue();
                    }
                }
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        // A device has an id; the sign-in requests send it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        metaData.putString("API_BASE_URL", "http://127.0.0.1:" + server.getPort());
        // The Play services version the services library's manifest adds to the app's (the sign-out
        // from Google sign-in checks it).
        metaData.putInt("com.google.android.gms.version", app.getResources().getInteger(R.integer.google_play_services_version));
    }

    /**
     * Opens a screen as the app starts it; shutdown closes it, so that it takes no part in later
     * tests (its collectors of the app's shared consent and deletion states among them).
     */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    public void answer(String pathEnd, String body) {
        answer(pathEnd, 200, body);
    }

    public void answer(String pathEnd, int code, String body) {
        answers.put(pathEnd, new MockResponse().setResponseCode(code).setBody(body));
    }

    /** The first request whose path ends with pathEnd, waiting for it (main looper running) up to 10 s. */
    public RecordedRequest request(String pathEnd) {
        RecordedRequest[] found = new RecordedRequest[1];
        runUntil(() -> {
            for (RecordedRequest request : requests) {
                if (request.getRequestUrl().encodedPath().endsWith(pathEnd)) {
                    found[0] = request;
                    return true;
                }
            }
            return false;
        });
        if (found[0] == null) throw new AssertionError("no request to " + pathEnd + "; got " + requests);
        return found[0];
    }

    /** Whether a request whose path ends with pathEnd came, after letting the main looper run half a second. */
    public boolean received(String pathEnd) {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        for (RecordedRequest request : requests) {
            if (request.getRequestUrl().encodedPath().endsWith(pathEnd)) return true;
        }
        return false;
    }

    public void shutdown() throws IOException {
        for (ActivityController<?> screen : screens) screen.close();
        server.shutdown();
    }

    /** Lets the main looper run (answers come back on it from the network threads) until done, at most 10 s. */
    public static void runUntil(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible text view under root that shows text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The app's REST client keeps the first application it is given for the process; each test has
     * its own (the screens the client's answers open are started from it).
     */
    public static void forgetRestClient() throws Exception {
        Field client = NykaaRestClient.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
    }

    /** The shared Retrofit keeps the first server's address for the process; each test has its own server. */
    public static void forgetRetrofits() throws Exception {
        for (String name : new String[]{"moshiRetrofit", "gsonRetrofit"}) {
            Field field = RetrofitFactory.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
