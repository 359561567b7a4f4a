package com.fsn.nykaa.pdp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.Touch;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.databinding.BasePlpItemBinding;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.model.objects.Category;
import com.fsn.nykaa.networksdk.AppApiClient;
import com.fsn.nykaa.plp2.presentation.ui.PlpActivity;
import com.fsn.nykaa.plp2.presentation.ui.PlpFragment;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.pdp.views.activities.ProductDetailsActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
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
    private final List<ActivityController<?>> opened = new ArrayList<>();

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

    /** The first request whose path holds the given part, waiting for it up to 15 s. */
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

    /** Runs the main looper until the condition holds (the network answers on its own threads), at most 15 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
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

    /**
     * Opens a category listing as a category tile does, answered with a row for the product unless
     * the test set its own listing answer; returns the screen once the product's row shows.
     * Closed by shutdown.
     */
    public PlpActivity openListing(String productId) {
        Application app = RuntimeEnvironment.getApplication();
        // As the splash screen sets up the remote settings and the platform the work manager.
        new RemoteConfigManager(0L, app);
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, new Configuration.Builder().build());
        AppApiClient.pointAt(app, server);
        // The listing's filters: an answer without them shows the no-products page.
        answers.putIfAbsent("/products/list/v2", new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"total_found\":1,"
                + "\"stop_further_call\":1,\"title\":\"Lipstick\"," + LISTING_FILTERS + ",\"products\":[{\"object_type\":\"product\","
                + "\"id\":\"" + productId + "\",\"name\":\"Listed " + productId + "\",\"sku\":\"S" + productId + "\",\"price\":450,"
                + "\"final_price\":399,\"is_saleable\":true,\"quantity\":50,\"max_allowed_qty\":5}]}}"));

        Intent intent = NKUtils.getPlpIntent(app);
        intent.putExtra("FILTER_QUERY", new FilterQuery(Category.generateCategory(7, "Lipstick"), FilterQuery.FilterSource.ShopMore));
        ActivityController<PlpActivity> listing = Robolectric.buildActivity(PlpActivity.class, intent).setup();
        opened.add(listing);
        RecyclerView list = listOf(listing.get());
        if (!settle(() -> rowOf(list, productId) != null)) throw new AssertionError("the listing shows no row for " + productId);
        return listing.get();
    }

    /** The filters a listing answer carries. */
    public static final String LISTING_FILTERS = "\"filters\":[{\"key\":\"brand_filter\",\"title\":\"Brand\",\"type\":\"multi-select\","
            + "\"facets\":[{\"id\":\"11\",\"name\":\"Petal\",\"count\":1}]}],\"guides\":[]";

    public static RecyclerView listOf(PlpActivity listing) {
        return ((PlpFragment) listing.getSupportFragmentManager().findFragmentById(R.id.nav_host_plp_fragment)).getBinding().rvProductList;
    }

    /** Opens a product's page as the user does: from a category listing, by a tap on the product's row. */
    public ProductDetailsActivity openProduct(String productId) {
        PlpActivity listing = openListing(productId);
        View row = rowOf(listOf(listing), productId);
        // The finger lands on the row's name.
        Touch.tap(findText(row, ((BasePlpItemBinding) DataBindingUtil.getBinding(row)).getProduct().name));
        Intent page = shadowOf(listing).getNextStartedActivity();
        if (page == null) throw new AssertionError("the listing row opened nothing");
        ActivityController<ProductDetailsActivity> product = Robolectric.buildActivity(ProductDetailsActivity.class, page).setup();
        opened.add(product);
        return product.get();
    }

    /** Opens the screen the given one started last, as the system does, once it is started; closed by shutdown. */
    public <T extends Activity> T follow(Activity from, Class<T> type) {
        if (!waitFor(() -> shadowOf(from).peekNextStartedActivity() != null)) throw new AssertionError(type.getSimpleName() + " was not started");
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) throw new AssertionError("started " + intent.getComponent());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** The listing row showing the product of that id (its row binding holds the product). */
    public static View rowOf(RecyclerView list, String productId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewDataBinding binding = DataBindingUtil.getBinding(list.getChildAt(i));
            if (binding instanceof BasePlpItemBinding && ((BasePlpItemBinding) binding).getProduct() != null
                    && productId.equals(((BasePlpItemBinding) binding).getProduct().id)) return list.getChildAt(i);
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper with its clock (the listing posts its rows later) until the condition holds, at most 20 s. */
    public static boolean settle(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condition.getAsBoolean();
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
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        server.shutdown();
    }
}
