package com.fsn.nykaa.pdp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.pdp.views.activities.ProductDetailsActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The product page's server on this machine: answers each path with the body set for it (an empty
 * success otherwise), records the requests, and is what the app's API_BASE_URL setting names.
 */
public final class PdpServer {
    public final MockWebServer server = new MockWebServer();
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();

    public PdpServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String path = request.getPath();
                for (Map.Entry<String, MockResponse> answer : answers.entrySet()) {
                    if (path.contains(answer.getKey())) return answer.getValue();
                }
                return new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"offers\":[]}}");
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("API_BASE_URL", "http://127.0.0.1:" + server.getPort());
    }

    /** A success answer wrapping the given response object. */
    public void answer(String path, String response) {
        answers.put(path, new MockResponse().setBody("{\"status\":\"success\",\"response\":" + response + "}"));
    }

    public void answer(String path, MockResponse response) {
        answers.put(path, response);
    }

    /** The first request whose path holds the given part, waiting for it up to 5 s. */
    public RecordedRequest request(String pathPart) {
        RecordedRequest[] found = new RecordedRequest[1];
        waitFor(() -> {
            for (RecordedRequest r : requests) {
                if (r.getPath().contains(pathPart)) {
                    found[0] = r;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Runs the main looper until the condition holds (the network answers on its own threads), at most 5 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Opens a product's page the way a listing row does. */
    public static ProductDetailsActivity openProduct(String productId) {
        Intent intent = NKUtils.getPdpIntent(RuntimeEnvironment.getApplication());
        intent.putExtra("product_id", productId);
        intent.putExtra("parent_product_id", productId);
        intent.putExtra("viewed_from", AnalyticsTracker.ScreenName.ProductList);
        return Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
    }

    /** Signs a customer in the way the app stores a login answer. */
    public static void signIn(String customerId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User.setUpInstance(app, new JSONObject().put("customer_id", customerId)
                .put("authentication_token", "token-" + customerId).put("firstname", "Asha"))
                .commitChanges(app);
    }

    /** Texts of the visible text views of the activity's window. */
    public static List<String> texts(Activity activity) {
        return textsOf(activity.getWindow().getDecorView());
    }

    /** Texts of the visible text views in the view and below it. */
    public static List<String> textsOf(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public void shutdown() throws Exception {
        server.shutdown();
    }
}
