/*
 * Builds analytics payloads for wishlist, cart, notify-me, product-view, review, search and sort
 * actions and sends them to CleverTap through one static API handle shared by every instance. Each
 * track method fills a HashMap with user identity, product and page fields, then hands it to
 * pushEvent. pushEvent adds the version code, timestamp, email and customer id, strips empty
 * values, initializes the handle again if it is still null, and either pushes the event or reports
 * the null handle to Crashlytics. sendCartItems takes its own path: it writes the cart contents as
 * profile properties instead of an event.
 */
package com.fsn.nykaa.nykaabase.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.clevertap.android.sdk.CleverTapAPI;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.model.objects.SearchTracker;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;
import com.fsn.nykaa.pdp.utils.enums.VariantOption;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

public class CleverTapHelper {

    /**
     * Sent under "app_version" by the track methods, while appVersionCode is added by pushEvent
     * and sendCartItems.
     */
    private static String appVersion = "3.8.3";
    private static int appVersionCode = 18534;

    /**
     * Lazily created by getInstance and kept for the life of the process.
     */
    private static CleverTapHelper instance = null;
    /**
     * Static, so every instance and every static helper shares it; the code treats null as
     * possible and retries initialization before each push.
     */
    private static CleverTapAPI cleverTap = null;

    /**
     * Each construction reinitializes the shared cleverTap handle, including direct calls that
     * bypass getInstance.
     */
    public CleverTapHelper(Context context) {
        initCleverTap(context);
    }

    /**
     * The login status comes from the static User.userStatus, not from the passed user. The result
     * is empty for a null user, a null status, a guest or a pending login, and the customer id
     * otherwise. An empty id is later dropped by removeEmptyValues, so guests send no customer_id
     * key at all.
     */
    private static String getCustomerIdForTracking(User user) {
        User.UserStatus status = User.userStatus;
        if (user != null) {
            if (status != null) {
                if (status.equals(User.UserStatus.LoggedInAsGuest)) {
                    return "";
                } else if (status.equals(User.UserStatus.LoginPending)) {
                    return "";
                } else {
                    return user.getCustomerId();
                }
            }
        }
        return "";
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the context from the
     * first call is the one used to initialize CleverTap.
     */
    public static synchronized CleverTapHelper getInstance(Context context) {
        if (null == instance) {
            instance = new CleverTapHelper(context);
        }

        return instance;
    }

    private static void initCleverTap(Context context) {
        cleverTap = CleverTapAPI.getDefaultInstance(context);
        // SDK logging is switched off each time the handle is initialized.
        CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.OFF);
    }

    /**
     * Logs the event name at priority 1 and records a new NullPointerException without throwing
     * it, so a missing handle shows up in crash reports while the app keeps running.
     */
    private static void reportNullCleverTap(String eventName) {
        CrashlyticsLogger.logWithPriority(1, "BaseCleverTapHelper_ClevertapObjectNUll ", eventName);
        CrashlyticsLogger.recordException(new NullPointerException());
    }

    /**
     * Mutates the passed map in place through its values view and returns the same object.
     * Collection.remove drops only one match per call, so the loop repeats until none of the three
     * removals succeeds. Example: {a=null, b="", c="null", d="x"} ends as {d="x"}.
     */
    private HashMap removeEmptyValues(HashMap data) {
        // A null or empty map is returned untouched.
        if (data != null && data.size() > 0) {
            Collection<Object> values = data.values();
            // Strip every null, empty or "null" value
            while (values.remove(null) || values.remove("") || values.remove("null"))
                ;
        }
        return data;
    }

    /**
     * data must not be null, because keys are put before any check. email and customer_id
     * overwrite whatever the caller set when a user exists. When the user is null, the caller's
     * values stay, and empty ones are then stripped.
     */
    void pushEvent(Context context, String action, HashMap data) {
        data.put("app_version_code", appVersionCode);
        data.put("timestamp", new Date());
        User user = User.getInstance(context);
        if (user != null) {
            data.put("email", user.getEmailAddress());
            data.put("customer_id", getCustomerIdForTracking(user));
        }
        // Stripping runs after the fields are added, so an empty email or a guest's empty
        // customer_id never reaches CleverTap.
        data = removeEmptyValues(data);
        // Initialization is retried only when a context is available; a null context with a null
        // handle falls through to the Crashlytics report.
        if ((cleverTap == null) && context != null) {
            initCleverTap(context);
        }
        if (cleverTap != null) {
            cleverTap.pushEvent(action, data);
        } else {
            reportNullCleverTap(action);
        }
    }

    /**
     * A null product returns without sending anything.
     */
    void trackAddToWishlist(Context context, Product product, String component, String stockStatus, String storeId, HashMap pageInfo) {
        if (product == null) return;
        User user = User.getInstance(context);
        HashMap map = new HashMap();

        if (user != null) {
            map.put("email", user.getEmailAddress());
            map.put("customer_id", getCustomerIdForTracking(user));
        } else {
            map.put("email", "");
            map.put("customer_id", "");
        }

        map.put("product_id", product.id);
        map.put("product_name", product.name);
        map.put("brand_name", product.brandName);
        // Adds at most one variant field: the selected shade's name for shade products, or the
        // selected child's pack size for size products. Neither is added when no child is
        // selected.
        if (ProductModelHelper.getInstance(context).getOptionType(product).equals(VariantOption.ShadesOption) && ProductModelHelper.getInstance(context).getSelectedChildProduct(product) != null) {
            map.put("shade_configuration", ProductModelHelper.getInstance(context).getSelectedChildProduct(product).name);
        } else if (ProductModelHelper.getInstance(context).getOptionType(product).equals(VariantOption.SizeOption) && (ProductModelHelper.getInstance(context).getSelectedChildProduct(product) != null)) {
            map.put("size_configuration", ProductModelHelper.getInstance(context).getSelectedChildProduct(product).packSize);
        }
        map.put("sp", product.finalPrice);
        map.put("mrp", product.price);
        map.put("stockstatus", stockStatus);
        map.put("l1_Category", ProductModelHelper.getInstance(context).getL1Category(product));
        map.put("l2_Category", ProductModelHelper.getInstance(context).getL2Category(product));
        map.put("l3_Category", ProductModelHelper.getInstance(context).getL3Category(product));
        map.put("rating", product.rating);
        map.put("number_of_reviews", product.reviewCount);
        map.put("source", component);
        map.put("app_version", appVersion);
        map.put("platform", "android");
        // pageInfo is merged after the product fields, so its keys replace any product keys with
        // the same names.
        if (pageInfo != null)
            map.putAll(pageInfo);
        // Put after pageInfo, so storeId wins over a "store" key in pageInfo.
        map.put("store", storeId);

        pushEvent(context, "Add to wishlist", map);
    }

    /**
     * A null product returns without sending anything. Unlike trackAddToWishlist, this sends no
     * stockstatus.
     */
    void trackAddToCart(final Context context, Product product, String fromPage, String storeId, HashMap pageInfo) {
        if (product == null) return;
        User user = User.getInstance(context);
        HashMap map = new HashMap();

        if (user != null) {
            map.put("email", user.getEmailAddress());
            map.put("customer_id", getCustomerIdForTracking(user));
        } else {
            map.put("email", "");
            map.put("customer_id", "");
        }

        map.put("product_id", product.id);
        map.put("product_name", product.name);
        map.put("brand_name", product.brandName);
        if (ProductModelHelper.getInstance(context).getOptionType(product).equals(VariantOption.ShadesOption) && ProductModelHelper.getInstance(context).getSelectedChildProduct(product) != null) {
            map.put("shade_configuration", ProductModelHelper.getInstance(context).getSelectedChildProduct(product).name);
        } else if (ProductModelHelper.getInstance(context).getOptionType(product).equals(VariantOption.SizeOption) && (ProductModelHelper.getInstance(context).getSelectedChildProduct(product) != null)) {
            map.put("size_configuration", ProductModelHelper.getInstance(context).getSelectedChildProduct(product).packSize);
        }

        // Merged before the price, category and source fields, so those fields win over matching
        // pageInfo keys, unlike in trackAddToWishlist.
        if (pageInfo != null)
            map.putAll(pageInfo);

        map.put("sp", product.finalPrice);
        map.put("mrp", product.price);
        map.put("l1_Category", ProductModelHelper.getInstance(context).getL1Category(product));
        map.put("l2_Category", ProductModelHelper.getInstance(context).getL2Category(product));
        map.put("l3_Category", ProductModelHelper.getInstance(context).getL3Category(product));
        map.put("rating", product.rating);
        map.put("number_of_reviews", product.reviewCount);
        map.put("source", fromPage);
        map.put("app_version", appVersion);
        map.put("platform", "android");
        map.put("store", storeId);

        pushEvent(context, "Add to cart", map);
    }

    /**
     * Builds the same payload as trackAddToCart, including the pageInfo order, but sends it as
     * "Notify me".
     */
    void trackNotifyMe(Context context, Product product, String fromPage, String storeId, HashMap pageInfo) {
        if (product == null) return;
        User user = User.getInstance(context);
        HashMap map = new HashMap();

        if (user != null) {
            map.put("email", user.getEmailAddress());
            map.put("customer_id", getCustomerIdForTracking(user));
        } else {
            map.put("email", "");
            map.put("customer_id", "");
        }

        map.put("product_id", product.id);
        map.put("product_name", product.name);
        map.put("brand_name", product.brandName);
        if (ProductModelHelper.getInstance(context).getOptionType(product).equals(VariantOption.ShadesOption) && ProductModelHelper.getInstance(context).getSelectedChildProduct(product) != null) {
            map.put("shade_configuration", ProductModelHelper.getInstance(context).getSelectedChildProduct(product).name);
        } else if (ProductModelHelper.getInstance(context).getOptionType(product).equals(VariantOption.SizeOption) && (ProductModelHelper.getInstance(context).getSelectedChildProduct(product) != null)) {
            map.put("size_configuration", ProductModelHelper.getInstance(context).getSelectedChildProduct(product).packSize);
        }

        if (pageInfo != null)
            map.putAll(pageInfo);

        map.put("sp", product.finalPrice);
        map.put("mrp", product.price);
        map.put("l1_Category", ProductModelHelper.getInstance(context).getL1Category(product));
        map.put("l2_Category", ProductModelHelper.getInstance(context).getL2Category(product));
        map.put("l3_Category", ProductModelHelper.getInstance(context).getL3Category(product));
        map.put("rating", product.rating);
        map.put("number_of_reviews", product.reviewCount);
        map.put("source", fromPage);
        map.put("app_version", appVersion);
        map.put("platform", "android");
        map.put("store", storeId);

        pushEvent(context, "Notify me", map);
    }

    /**
     * Prices and stock status come from the selected child product, not the parent, and
     * child_product_id is added alongside the shade or size field. pageInfo is merged last, so it
     * overrides any matching keys.
     */
    void trackProductView(Context context, Product product, String source, String component, HashMap pageInfo) {
        if (product == null) return;
        User user = User.getInstance(context);
        HashMap map = new HashMap();

        if (user != null) {
            map.put("email", user.getEmailAddress());
            map.put("customer_id", getCustomerIdForTracking(user));
        } else {
            map.put("email", "");
            map.put("customer_id", "");
        }

        map.put("product_type", component);
        map.put("product_id", product.id);
        map.put("product_name", product.name);
        if (ProductModelHelper.getInstance(context).getOptionType(product).equals(VariantOption.ShadesOption) && ProductModelHelper.getInstance(context).getSelectedChildProduct(product) != null) {
            map.put("shade_configuration", ProductModelHelper.getInstance(context).getSelectedChildProduct(product).name);
            map.put("child_product_id", ProductModelHelper.getInstance(context).getSelectedChildProduct(product).id);
        } else if (ProductModelHelper.getInstance(context).getOptionType(product).equals(VariantOption.SizeOption) && (ProductModelHelper.getInstance(context).getOptionType(product) != null)) {
            map.put("size_configuration", ProductModelHelper.getInstance(context).getSelectedChildProduct(product).packSize);
            map.put("child_product_id", ProductModelHelper.getInstance(context).getSelectedChildProduct(product).id);
        }

        map.put("sp", ProductModelHelper.getInstance(context).getSelectedChildProduct(product).finalPrice);
        map.put("mrp", ProductModelHelper.getInstance(context).getSelectedChildProduct(product).price);
        // The child's stock flag maps to the strings "INSTOCK" or "OOSTOCK".
        if (ProductModelHelper.getInstance(context).getSelectedChildProduct(product).isInStock) {
            map.put("stockstatus", "INSTOCK");
        } else {
            map.put("stockstatus", "OOSTOCK");
        }
        map.put("l1_Category", ProductModelHelper.getInstance(context).getL1Category(product));
        map.put("l2_Category", ProductModelHelper.getInstance(context).getL2Category(product));
        map.put("l3_Category", ProductModelHelper.getInstance(context).getL3Category(product));
        map.put("rating", product.rating);
        map.put("number_of_reviews", product.reviewCount);
        map.put("source", source);
        map.put("app_version", appVersion);
        map.put("platform", "android");
        if (pageInfo != null)
            map.putAll(pageInfo);

        pushEvent(context, "Product view", map);
    }

    /**
     * Sends the cart as profile properties, not as an event. It adds no user fields and applies no
     * empty-value stripping.
     */
    void sendCartItems(Context context, Cart cart, String fromPage) {
        if (cart == null) return;
        HashMap map = new HashMap();
        if (cart.getItemList() != null && cart.getItemList().size() > 0) {
            // j numbers only the paid items, so skipped items leave no gaps. Example: items [paid
            // A, free B, paid C] give cart_product_1 = A and cart_product_2 = C.
            for (int i = 0, j = 1; i < cart.getItemList().size(); i++) {
                if (!cart.getItemList().get(i).isFree() && !cart.getItemList().get(i).isFreeSample()) {
                    // Joins product id, name, image URL, price and actual price with ";#$;". An
                    // empty image URL is replaced by the literal "PRODUCTIMAGE_URL".
                    map.put("cart_product_" + (j), cart.getItemList().get(i).getProductId() + ";#$;" + cart.getItemList().get(i).getName() + ";#$;" + (TextUtils.isEmpty(cart.getItemList().get(i).getImageUrl()) ? "PRODUCTIMAGE_URL" : cart.getItemList().get(i).getImageUrl()) + ";#$;" + cart.getItemList().get(i).getPrice() + ";#$;" + cart.getItemList().get(i).getActualPrice());
                    j++;
                }
            }
        }
        map.put("cartTotal", cart.getBagtotal());
        map.put("app_version_code", appVersionCode);


        // Uses the same lazy initialization and fallback report as pushEvent, but with a fixed
        // label instead of an event name.
        if ((cleverTap == null) && context != null) {
            initCleverTap(context);
        }

        if (cleverTap != null) {
            cleverTap.pushProfile(map);
        } else {
            reportNullCleverTap("trackProfileAddtoCart");
        }
    }

    /**
     * Builds the same fields as trackAddToWishlist, except that no pageInfo is merged, and sends
     * them as "Remove from wishlist".
     */
    void trackRemoveFromWishlist(Context context, Product product, String fromPage, String stockStatus, String storeId) {
        if (product == null) return;
        User user = User.getInstance(context);
        HashMap map = new HashMap();
        if (user != null) {
            map.put("email", user.getEmailAddress());
            map.put("customer_id", getCustomerIdForTracking(user));
        } else {
            map.put("email", "");
            map.put("customer_id", "");
        }
        map.put("product_id", product.id);
        map.put("product_name", product.name);
        map.put("brand_name", product.brandName);
        if (ProductModelHelper.getInstance(context).getOptionType(product).equals(VariantOption.ShadesOption) && ProductModelHelper.getInstance(context).getSelectedChildProduct(product) != null) {
            map.put("shade_configuration", ProductModelHelper.getInstance(context).getSelectedChildProduct(product).name);
        } else if (ProductModelHelper.getInstance(context).getOptionType(product).equals(VariantOption.SizeOption) && (ProductModelHelper.getInstance(context).getSelectedChildProduct(product) != null)) {
            map.put("size_configuration", ProductModelHelper.getInstance(context).getSelectedChildProduct(product).packSize);
        }
        map.put("sp", product.finalPrice);
        map.put("mrp", product.price);
        map.put("stockstatus", stockStatus);
        map.put("l1_Category", ProductModelHelper.getInstance(context).getL1Category(product));
        map.put("l2_Category", ProductModelHelper.getInstance(context).getL2Category(product));
        map.put("l3_Category", ProductModelHelper.getInstance(context).getL3Category(product));
        map.put("rating", product.rating);
        map.put("number_of_reviews", product.reviewCount);
        map.put("source", fromPage);
        map.put("app_version", appVersion);
        map.put("platform", "android");
        map.put("store", storeId);
        pushEvent(context, "Remove from wishlist", map);
    }

    /**
     * Public and with no null guard, because product is optional. Without a product, the name,
     * brand and category fields are empty strings, which pushEvent then strips. These category
     * keys use a lowercase "category", unlike the product events.
     */
    public void trackReviewSubmitted(Context context, String productId, String review, String rating, Product product) {
        User user = User.getInstance(context);
        HashMap map = new HashMap();
        if (user != null) {
            map.put("email", user.getEmailAddress());
            map.put("customer_id", getCustomerIdForTracking(user));
        } else {
            map.put("email", "");
            map.put("customer_id", "");
        }
        map.put("product_id", productId);
        map.put("review", review);
        map.put("rating", rating);
        if (product != null) {
            map.put("product_name", product.name);
            map.put("brand_name", product.brandName);
            map.put("l1_category", ProductModelHelper.getInstance(context).getL1Category(product));
            map.put("l2_category", ProductModelHelper.getInstance(context).getL2Category(product));
            map.put("l3_category", ProductModelHelper.getInstance(context).getL3Category(product));
        } else {
            map.put("product_name", "");
            map.put("brand_name", "");
            map.put("l1_category", "");
            map.put("l2_category", "");
            map.put("l3_category", "");
        }
        map.put("app_version", appVersion);
        map.put("platform", "android");

        pushEvent(context, "Review submitted", map);
    }

    /**
     * A null searchDetail returns without sending anything.
     */
    void trackSearch(Context context, SearchTracker searchDetail, String searchType) {
        if (searchDetail == null) return;
        User user = User.getInstance(context);
        HashMap map = new HashMap();
        if (user != null) {
            map.put("email", user.getEmailAddress());
            map.put("customer_id", getCustomerIdForTracking(user));
        } else {
            map.put("email", "");
            map.put("customer_id", "");
        }
        map.put("keyword", searchDetail.getSearchWord());
        map.put("no_of_results", searchDetail.getSearchResultCount());
        map.put("source", searchDetail.getFrom());
        map.put("app_version", appVersion);
        map.put("platform", "android");
        // status is the string "true" when the count is above zero and "false" otherwise. For
        // example, 0 results gives "false".
        if (searchDetail.getSearchResultCount() > 0) {
            map.put("status", "true");
        } else {
            map.put("status", "false");
        }
        pushEvent(context, "Search", map);
    }

    /**
     * The keys do not follow the parameter names: categoryID is sent as offer_id, categories as
     * category_name, brands as brand_name, category as the sort-kind key, and sortBy as source.
     */
    void trackSort(Context context, String sortBy, String categoryID, String selectedSearch, String categories, String brands, String category) {
        User user = User.getInstance(context);
        HashMap map = new HashMap();
        if (user != null) {
            map.put("email", user.getEmailAddress());
            map.put("customer_id", getCustomerIdForTracking(user));
        } else {
            map.put("email", "");
            map.put("customer_id", "");
        }
        map.put("offer_id", categoryID);
        map.put("search_keyword", selectedSearch);
        map.put("category_name", categories);
        map.put("brand_name", brands);
        map.put("kind _of_sort", category);
        map.put("source", sortBy);
        map.put("app_version", appVersion);
        map.put("platform", "android");

        pushEvent(context, "Sort", map);
    }
}
