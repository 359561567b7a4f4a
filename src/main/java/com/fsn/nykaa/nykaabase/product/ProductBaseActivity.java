/*
 * Base activity for product screens. It turns presenter requests into screen launches, progress
 * dialogs, snackbars and toasts, and builds the action bar with search, cart and notification
 * buttons whose badges follow local broadcasts. Screens launched for a result come back through
 * onActivityResult: the option picker uses request code 1020 and login uses 105. Those results
 * fire add-to-bag analytics or resume a notify-me or wishlist action. The receivers and tracking
 * view model are created in onCreate and the receivers are released in onDestroy. presenter is
 * dereferenced without a null check, so a subclass has to assign it before wishlist or notify-me
 * flows run.
 */
package com.fsn.nykaa.nykaabase.product;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.activities.ChatScreenActivity;
import com.fsn.nykaa.activities.NotificationsActivity;
import com.fsn.nykaa.activities.ShoppingBaseActivity;
import com.fsn.nykaa.activities.ViewProductsActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.authentication.activities.WelcomeLoginActivity;
import com.fsn.nykaa.clevertap.CleverTapEvent;
import com.fsn.nykaa.clevertap.CleverTapEvents;
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.mixpanel.constants.PageLocation;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager;
import com.fsn.nykaa.pdp.analytics.nykaaanalytics.NykaaAnalytics;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;
import com.fsn.nykaa.pdp.productoption.views.activities.ProductOptionsActivity;
import com.fsn.nykaa.pdp.utils.JsonUtils;
import com.fsn.nykaa.plp.offerlanding.views.NykaaOfferLandingActivity;
import com.fsn.nykaa.search.SearchListingActivity;
import com.fsn.nykaa.search.personalisedsearch.PersonalisedSearchActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.ActionBarBadgeButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ProductBaseActivity extends HiltBaseActivity implements ProductUiCallbacks{

    /**
     * Both receivers are built and registered with LocalBroadcastManager in onCreate and
     * unregistered in onDestroy; they only refresh badge counts.
     */
    protected BroadcastReceiver cartResetReceiver;
    protected BroadcastReceiver notificationReceiver;
    /**
     * Subclasses choose which action bar items appear; onCreateOptionsMenu reads these three flags
     * and only wires badges and click listeners for the items that end up visible.
     */
    protected abstract boolean getSearchMenuItemVisibility();
    protected abstract boolean getCartMenuItemVisibility();
    protected abstract boolean getNotificationMenuItemVisibility();
    /**
     * Taken from the menu items' action views in onCreateOptionsMenu, so they stay null until the
     * menu exists; the badge update methods check for null for this reason.
     */
    protected ActionBarBadgeButton notificationButton, cartButton;
    /**
     * The default is empty. The result travels to the cart as the "cartextra" extra, and when it
     * contains "search" (any case) the cart click reports the search listing page as its source.
     */
    protected String appendExtraParamsForCart(){return "";}
    /**
     * Receives every API request as a params map plus a tag such as "pdp_add_to_wishlist", and
     * supplies the analytics event name used in the notify-me flow.
     */
    public ProductActions presenter;
    /**
     * When null, showSnackbar falls back to a toast; it is also the anchor view for the
     * free-product ribbon.
     */
    public RelativeLayout snackbarLayout;
    /**
     * Replaced on every showProgress(true, ...) call, so only the most recently created dialog can
     * be dismissed later.
     */
    public ProgressDialog progressDialog;
    /**
     * Reloaded from User storage on each wishlist toggle; membership of a product id decides
     * between the add and remove paths.
     */
    public Set wishlistProductIds;
    /**
     * Obtained in onCreate and only used by sendCartCountEvent, so that event cannot be sent
     * before onCreate runs.
     */
    private PushClevertapEventViewModel trackingViewModel;

    @Override
    public String getStoreId() {
        return AppConfig.appType;
    }

    /**
     * Returns null by default; a subclass returning a value makes showSearchPage prefill the
     * search screen through "search_query_key".
     */
    public String getSearchQuery() {
        return null;
    }


    /**
     * Builds the request body shared by wishlist add and remove. Both callers pass "1" for
     * from_button, and coming_soon is always "0".
     */
    private HashMap buildWishlistParams(String showToast, Product model) {
        HashMap prams = new HashMap();
        prams.put("customer_id", User.getInstance(this).getCustomerId());
        prams.put("product_id", model.id);
        prams.put("from_button", showToast);
        prams.put("coming_soon", "0");
        return prams;
    }

    @Override
    public void navigateToScreen(String action, Bundle extras) {
        switch (action) {
            case "pdp_activity":
                Intent i = NKUtils.getPdpIntent(this);
                if (extras != null)
                    i.putExtras(extras);
                startActivity(i);
                NKUtils.overrideEnterFromRightAnimation(this);
                break;
            case "options_activity":
                Intent activityIntent = new Intent(this, ProductOptionsActivity.class);
                activityIntent.putExtras(extras);
                startActivityForResult(activityIntent, 1020);
                NKUtils.overrideEnterFromRightAnimation(this);
                break;
            case "product_view_activity":
                Intent viewActivityIntent = new Intent(getApplicationContext(), ViewProductsActivity.class);
                if (extras != null)
                    viewActivityIntent.putExtras(extras);
                startActivity(viewActivityIntent);
                break;

            // Only starts a view intent when extras exist, using the URL stored under
            // "deeplink_url"; with null extras this action does nothing.
            case "deeplink_activity":
                viewActivityIntent = new Intent(Intent.ACTION_VIEW);
                if (extras != null) {
                    viewActivityIntent.setData(Uri.parse(extras.getString("deeplink_url")));
                    startActivity(viewActivityIntent);
                }
                break;


            case "plp_activity":
                Intent plpActivityIntent = NKUtils.getPlpIntent(getApplicationContext());
                if (extras != null)
                    plpActivityIntent.putExtras(extras);
                startActivity(plpActivityIntent);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;

            case "chat_screen_activity":
                Intent chatIntent = new Intent(getApplicationContext(), ChatScreenActivity.class);
                if (extras != null)
                    chatIntent.putExtras(extras);
                startActivity(chatIntent);
                break;

            case "offers_landing_activity":
                Intent offerIntent = new Intent(getApplicationContext(), NykaaOfferLandingActivity.class);
                if (extras != null) {
                    offerIntent.putExtras(extras);
                }
                startActivity(offerIntent);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;


        }
    }

    @Override
    public void finishScreen() {
        finish();
    }

    /**
     * Decides add versus remove from the locally stored wishlist, not from server state. For
     * example, if model.id is in the stored set, removal analytics fire and a
     * "pdp_remove_to_wishlist" request is sent. Otherwise addition analytics plus a product view
     * fire and "pdp_add_to_wishlist" is sent. In either branch, isInStock chooses the "INSTOCK" or
     * "OOSTOCK" label.
     */
    void trackWishlistToggle(Context context, Product model) {
        wishlistProductIds = User.getAllWishlistProducts(this);

        // With nothing stored, an empty set makes every product go down the add branch.
        if (wishlistProductIds == null) {
            wishlistProductIds = new HashSet();
        }

        JSONObject wishlistJsonProp = new JSONObject();

        // A JSON failure is only logged, and the UI event still fires with whatever properties
        // were put before it.
        try {
            wishlistJsonProp.put("Product_Id", model.id);
            wishlistJsonProp.put("Product_Name", model.name);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        if (wishlistProductIds.contains(model.id)) {
            NykaaAnalytics.getInstance(context).trackUiEventWithData(AnalyticsManager.ScreenName.ProductDetail, AnalyticsManager.UiEvent.RemovedFromWishlist, wishlistJsonProp);

            if (model.isInStock) {
                NykaaAnalytics.getInstance(context).trackWishlistRemoval(context, model,
                        AnalyticsTracker.UiAction.ShadePickerPage.name(), "INSTOCK",
                        getStoreId());

            } else {
                NykaaAnalytics.getInstance(context).trackWishlistRemoval(context, model,
                        AnalyticsTracker.UiAction.ShadePickerPage.name(), "OOSTOCK",
                        getStoreId());
            }

            presenter.sendApiRequest(buildWishlistParams("1", model), "pdp_remove_to_wishlist");

        } else {
            // The add branch sends two extra events, product view and wishlist add, before the API
            // request; the remove branch sends neither.
            NykaaAnalytics.getInstance(context).trackUiEventWithData(AnalyticsManager.ScreenName.ProductDetail, AnalyticsManager.UiEvent.AddToWishlist, wishlistJsonProp);
            if (model.isInStock) {
                NykaaAnalytics.getInstance(context).trackWishlistAddition(context,
                        model,
                        AnalyticsTracker.UiAction.ShadePickerPage.name(),
                        "INSTOCK", getStoreId());
            } else {
                NykaaAnalytics.getInstance(context).trackWishlistAddition(context,
                        model,
                        AnalyticsTracker.UiAction.ShadePickerPage.name(),
                        "OOSTOCK", getStoreId());
            }

            NykaaAnalytics.getInstance(context).trackProductView(context, model, getStoreId());
            NykaaAnalytics.getInstance(context).trackProductWishlistAdd(context, model, getStoreId());
            presenter.sendApiRequest(buildWishlistParams("1", model), "pdp_add_to_wishlist");
        }

    }

    /**
     * The tag argument is not used; any exception while building or showing the toast is logged
     * instead of propagating.
     */
    public void showToast(String text, int length, String tag) {
        try {
            Toast toast = Toast.makeText(this, text, length);
            toast.show();
        } catch(Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void showErrorDialog(boolean showDialog, String title, String message, int icon, String tag) {
        // Only the "dialog.warning" tag produces a dialog; other tags, or showDialog set to false,
        // show nothing.
        if (showDialog) {
            switch (tag) {
                case "dialog.warning":
                    NKUtils.showDialogWithIcon(this, title, message, icon);
                    break;
            }
        }
    }



    @Override
    public void navigateToLogin(Product model, boolean isFromAddToBag, String fromWhere, Context context, float rating, String productId) {
        Intent i = new Intent(this, WelcomeLoginActivity.class);
        i.putExtra("from_where", fromWhere);
        i.putExtra("screen_name", productId);
        if ("add_rating_btn".equals(fromWhere) || "add_review".equals(fromWhere)) {
            i.putExtra("rating_star", rating);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("pdpproductdata", model);
        i.putExtra("bundle", bundle);
        i.putExtra("is_from_add_to_bag_button", isFromAddToBag);
        startActivityForResult(i, 105);
        overridePendingTransition(R.anim.slide_in_up, 0);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.product, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        MenuItem notificationsMenuItem = menu.findItem(R.id.action_notifications);
        MenuItem shoppingCartMenuItem = menu.findItem(R.id.action_shopping_cart);

        MenuItem shareItem = menu.findItem(R.id.action_share);
        shareItem.setVisible(false);
        searchMenuItem.setVisible(getSearchMenuItemVisibility());
        shoppingCartMenuItem.setVisible(getCartMenuItemVisibility());
        notificationsMenuItem.setVisible(getNotificationMenuItemVisibility());
        notificationButton = (ActionBarBadgeButton) notificationsMenuItem.getActionView();
        cartButton = ((ActionBarBadgeButton) shoppingCartMenuItem.getActionView());
        if (shoppingCartMenuItem.isVisible()) {
            updateCartCount();
            new ShoppingBaseActivity.TooltipClickListener(cartButton, "View bag") {
                @Override
                public void onClick(View v) {
                    // Picks the cart source by inspecting appendExtraParamsForCart. For example, a
                    // value of "from=Search" lowercases to contain "search" and yields the search
                    // listing page, while the default "" yields the category listing page.
                    String location = appendExtraParamsForCart().toLowerCase().contains("search") ? PageLocation.SEARCH_LISTING_PAGE.getPage() : PageLocation.CATEGORY_LISTING_PAGE.getPage();
                    showShoppingCartPage(location);
                }
            };
        }
        if (notificationsMenuItem.isVisible()) {
            updateNotificationCount();
            new ShoppingBaseActivity.TooltipClickListener(notificationButton, "View notifications") {
                @Override
                public void onClick(View v) {
                    openNotifications();
                }
            };
        }

        if (searchMenuItem.isVisible()) {
            new ShoppingBaseActivity.TooltipClickListener(searchMenuItem.getActionView(), "Search") {
                @Override
                public void onClick(View v) {
                    showSearchPage();
                }
            };
        }
        return true;
    }



    /**
     * Starts notifications for result with code 9; onActivityResult here has no branch for that
     * code, so a subclass would have to handle it.
     */
    private void openNotifications() {
        Intent i = new Intent(this, NotificationsActivity.class);
        startActivityForResult(i, 9);

    }

    /**
     * Shows the user's item quantity on the cart badge and reports the same quantity to two
     * analytics calls. The CleverTap cart-count event is added only for an impersonated user when
     * the remote flag is on. Nothing happens before the menu has created cartButton.
     */
    protected void updateCartCount() {
        User LoggedInUser = User.getInstance(this);

        if (cartButton != null && LoggedInUser != null) {
            cartButton.setBadgeCount(LoggedInUser.getItemQuantity());
            AnalyticsTracker.trackIndexedEvent(getApplicationContext(), LoggedInUser.getItemQuantity(), getStoreId());
            AnalyticsTracker.trackIntString(getApplicationContext(), LoggedInUser.getItemQuantity(), getStoreId());
            if (NKUtils.isImpersonatedUser(this) && RemoteConfigHelper.isEnabled("ss_disha_transactional_notification")) {
                sendCartCountEvent();
            }
        }
    }

    /**
     * Called from onCreateOptionsMenu and from the notification receiver; a no-op until the menu
     * exists.
     */
    protected void updateNotificationCount() {
        if (notificationButton != null) {
            notificationButton.setBadgeCount(NKUtils.getNotificationCount(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String fromWhere = "";
        if (requestCode == 1020) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bundle productBundle = extras.getBundle("pdpproductdata");
                    if(productBundle != null) {
                        // The product sits two levels deep: the "product" parcelable inside the
                        // "pdpproductdata" bundle, the same nesting navigateToLogin uses.
                        Product product = productBundle.getParcelable("product");
                        String from_id = extras.getString("product_clicked_from_id", "");
                        int position = extras.getInt("position-in-list", 0);
                        String eventType = extras.getString("event_type", "");
                        if (eventType.equalsIgnoreCase("addtobag")) {
                            try {

                                String listType = "ProductListPage";

                                if (data.hasExtra("source_type"))
                                    listType = data.getStringExtra("source_type");


                                // Normalises the source type: only the three named values survive,
                                // and anything else, including an absent extra, becomes
                                // "ProductListPage".
                                switch (listType) {
                                    case "CustomerAlsoViewed":
                                        listType = "CustomerAlsoViewed";
                                        break;
                                    case "CustomerAlsoBought":
                                        listType = "CustomerAlsoBought";
                                        break;
                                    case "U2P":
                                        listType = "U2P";
                                        break;
                                    default:
                                        listType = "ProductListPage";
                                }

                                String listLavel;


                                // Compares the runtime class's simple name, so the ViewAll label
                                // is only built in that screen. For example, with
                                // "CustomerAlsoViewed", from_id "A", product id 42 and position 3
                                // the label is
                                // "App:ProductListPage:CustomerAlsoViewed:ViewAll:A:42:3". In any
                                // other screen, "U2P" gives "App:ProductListPage:U2P".
                                if (getClass().getSimpleName().equalsIgnoreCase(ViewProductsActivity.class.getSimpleName())) {
                                    listLavel = "App:ProductListPage:" + listType + ":" + "ViewAll";
                                    if (listType.equalsIgnoreCase("CustomerAlsoViewed") || listType.equalsIgnoreCase("CustomerAlsoBought")) {
                                        listLavel = listLavel + ":" + from_id + ":" + product.id + ":" + position;
                                    }
                                } else {
                                    listLavel =  "App:ProductListPage:" + listType;
                                }

                                // This runs after the label is built, so a plain product list
                                // source always reports the bare "ProductListPage" label in either
                                // screen.
                                if (listType.equalsIgnoreCase("ProductListPage")) {
                                    listLavel = listType;
                                }

                                // The first four calls take the built label or no label, while
                                // sendAddToCart receives the normalised listType instead. Any
                                // exception in these calls is logged by the surrounding catch.
                                AnalyticsManager.getInstance(this).trackAddToCart(this, product, listLavel, getStoreId());
                                AnalyticsManager.getInstance(this).trackProductInteraction(this, product, listLavel, getStoreId());
                                AnalyticsManager.getInstance(this).trackRecentlyViewed(getApplicationContext(), product, getStoreId());
                                AnalyticsManager.getInstance(this).trackConversion(getApplicationContext(), getResources().getString(R.string.conversion_id), AnalyticsManager.ProductAction.Product_Added_To_Cart, product, getStoreId());
                                AnalyticsManager.getInstance(this).sendAddToCart(getApplicationContext(), product, listType, getStoreId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }
        } else if (requestCode == 105 && resultCode == 106 && User.getUserStatus(this) == User.UserStatus.LoggedIn) {
            if (data != null) {
                String fromWhereValue = data.getStringExtra("from_where");
                if (!TextUtils.isEmpty(fromWhereValue)) {
                    fromWhere = fromWhereValue;
                }
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bundle bundle = extras.getBundle("pdpproductdata");
                    Product product = null;
                    if (bundle != null) {
                        product = bundle.getParcelable("product");
                    }

                    // fromWhere stays "" when the result has no "from_where" value, so neither
                    // case runs.
                    switch (fromWhere) {
                        // Notify-me targets the selected child product for the API's product_id
                        // and the notify analytics, with quantity fixed at "1". The request is
                        // tagged "pdp_notify_me", which showProgress recognises.
                        case "notify_me": {
                            if (product != null) {
                                AnalyticsManager.getInstance(this).sendNotifyMe(this, ProductModelHelper.getInstance(this).getSelectedChildProduct(product), getStoreId());
                                AnalyticsManager.getInstance(this).trackUiEventWithLabel(AnalyticsManager.ScreenName.ProductList, AnalyticsManager.UiEvent.NotifyMe, "Configurable-Confirmed");
                                AnalyticsManager.getInstance(this).trackProductView(this, product, presenter.getAnalyticsEvent().name(), getStoreId());
                                AnalyticsManager.getInstance(this).trackProductAction(this, product, presenter.getAnalyticsEvent().name(), getStoreId());

                                HashMap params = new HashMap();
                                params.put("customer_id", User.getInstance(this).getCustomerId());
                                params.put("product_id", ProductModelHelper.getInstance(this).getSelectedChildProduct(product).id);
                                params.put("qty", "1");

                                presenter.sendApiRequest(params, "pdp_notify_me");
                            }
                            break;
                        }

                        case "wishlist_img_click": {
                            if (product != null) {
                                // Re-runs the toggle after login, so whether the product is added
                                // or removed again depends on the wishlist stored at that moment.
                                trackWishlistToggle(this, product);

                            }
                            break;
                        }

                    }

                }

            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Broadcast receivers that are unregistered in onDestroy()
        cartResetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateCartCount();
            }
        };

        notificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateNotificationCount();
            }
        };

        trackingViewModel = new ViewModelProvider(this).get(PushClevertapEventViewModel.class);

        // Either cart-reset action triggers updateCartCount, and either notification action
        // triggers updateNotificationCount.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.fsn.nykaa.cart.reset");
        filter.addAction("com.fsn.nykaa.activities.cart.reset");
        LocalBroadcastManager.getInstance(this).registerReceiver(
                cartResetReceiver, filter);

        IntentFilter notificationFilter = new IntentFilter();
        notificationFilter.addAction("com.fsn.nykaa.notification.countChange");
        notificationFilter.addAction("com.fsn.nykaa.notification.reset");
        LocalBroadcastManager.getInstance(this).registerReceiver(
                notificationReceiver, notificationFilter);
    }

    @Override
    protected void onDestroy() {
        // Unregister since the activity is about to be closed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cartResetReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
        super.onDestroy();
    }

    @Override
    public void showUnimplementedFragment(Boolean UIUNDERDEVELOPMENT, Fragment instance) {
        try {
            throw new Exception("implement this to fix any issue with fragment");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showRemovedFromWishlist(Object response) {
        showSnackbar(getString(R.string.removed_from_wishlist), "snackbar.success", "pdp_remove_to_wishlist");
    }

    @Override
    public void showProgress(boolean show, String message, String tag) {

        switch (tag) {
            case "addToBagfromReorder":
            case "pdp_add_to_wishlist":
            case "pdp_remove_to_wishlist":
            case "plp_add_to_cart":
            case "pdp_add_to_cart":
            case "plp_notify_me":
            case "pdp_notify_me":
            case "plp_add_to_wishlist":
            case "plp_remove_to_wishlist": {
                try {
                    if (show) {
                        progressDialog = NKUtils.createProgressDialogWithMessage(this, message);
                        progressDialog.show();
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void showAddedToWishlist(Object response) {
        String message = getString(R.string.added_to_wishlist);
        JSONObject jobj = ((JSONObject) response);
        if (jobj != null && jobj.has("success_message")) {
            String success_message = jobj.optString("success_message");
            message = success_message;
        }
        showSnackbar(message, "snackbar.success", "pdp_add_to_wishlist");
    }

    @Override
    public void showAddedToCart(Object response) {
        JSONObject jobj = ((JSONObject) response);
        if (jobj != null) {
            String message = JsonUtils.getTrimmedString(jobj, "displayMessage", jobj.optString("success_message"));
            if (TextUtils.isEmpty(message))
                message = "Added To Cart";
            showSnackbar(message, "snackbar.opencart", "App:ProductDetailPage:ViewBag");
            if (jobj.has("free_product_flag") && jobj.optString("free_product_flag").equals("1")) {
                if (jobj.has("free_product_message")) {
                    String freeProductMessge = jobj.optString("free_product_message");
                    if (!TextUtils.isEmpty(freeProductMessge)) {
                        NKUtils.showRibbon(this, freeProductMessge, snackbarLayout);
                    } else
                        NKUtils.showRibbon(this, getResources().getString(R.string.free_product_added), snackbarLayout);
                } else
                    NKUtils.showRibbon(this, getResources().getString(R.string.free_product_added), snackbarLayout);
            }

        }

    }

    protected void showSearchPage() {

        Intent showSearchPage;

        if (RemoteConfigHelper.isSubKeyEnabled("search_personalization", "api_enabled")) {
            showSearchPage = new Intent(getApplicationContext(),
                    PersonalisedSearchActivity.class);
        } else {
            showSearchPage = new Intent(getApplicationContext(),
                    SearchListingActivity.class);
        }

        if (getSearchQuery() != null) {
            showSearchPage.putExtra("search_query_key", getSearchQuery());
        }
        startActivityForResult(showSearchPage, 5);
    }

    protected void showShoppingCartPage(String fromWhere) {
        // NKUtils.setCartActivityClass sets the target class on the intent. The cart is then
        // started with request code 8, which this class does not handle.
        AnalyticsTracker.logUiAction(AnalyticsTracker.ScreenName.Menu, AnalyticsTracker.UiAction.CartClicked);
        Intent intent = new Intent();
        intent.putExtra("openFromWhere", "CartIcon");
        intent.putExtra("openFromSource", fromWhere);
        intent.putExtra("cartextra", appendExtraParamsForCart());
        NKUtils.setCartActivityClass(this, intent);
        startActivityForResult(intent, 8);
    }

    @Override
    public void showSnackbar(String text, String tag, String source) {
        if (snackbarLayout == null) {
            showToast(text, Toast.LENGTH_LONG, source);
            return;
        }
        switch (tag) {
            case "snackbar.success":

                Snackbar snackbar = Snackbar
                        .make(snackbarLayout, text, Snackbar.LENGTH_SHORT);
                View snackBarView = snackbar.getView();
                TextView textViewSucess = snackBarView.findViewById(com.evleno.ndn_sdk.R.id.snackbar_text);
                textViewSucess.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                snackBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.snackbar_error));
                textViewSucess.setTextColor(ContextCompat.getColor(this, R.color.white));
                TextStyleUtils.applyFont(this, textViewSucess, R.font.inter_medium);

                snackbar.show();


                break;

            // Hides the default text and inserts a custom layout at index 0 with the padding
            // removed. Its view-bag text opens the cart through openLinkedPage rather than
            // showShoppingCartPage.
            case "snackbar.opencart":

                Typeface fontSemiBold = TextStyleUtils.getCachedFont(this, R.font.inter_semibold);
                Typeface fontMedium = TextStyleUtils.getCachedFont(this, R.font.inter_medium);

                final Snackbar snackbar2 = Snackbar
                        .make(snackbarLayout, text, Snackbar.LENGTH_LONG);

                Snackbar.SnackbarLayout layout2 = (Snackbar.SnackbarLayout) snackbar2.getView();
                TextView snackbar2TextView2 = layout2.findViewById(com.evleno.ndn_sdk.R.id.snackbar_text);
                snackbar2TextView2.setVisibility(View.INVISIBLE);

                LayoutInflater inflater2 = (LayoutInflater) this
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View snackView2 = inflater2.inflate(R.layout.layout_added_to_bag, null);
                TextView textViewBag = snackView2.findViewById(R.id.text_view_added_bag);
                textViewBag.setTypeface(fontSemiBold);
                textViewBag.setText(text);

                TextView textViewCart = snackView2.findViewById(R.id.text_view_view_bag);
                textViewCart.setTypeface(fontMedium);
                textViewCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsTracker.logUiAction(AnalyticsTracker.ScreenName.Menu, AnalyticsTracker.UiAction.CartClicked);
                        NKUtils.openLinkedPage(ProductBaseActivity.this, "App:ProductDetailPage:ViewBag");
                    }
                });
                layout2.setPadding(0, 0, 0, 0);
                layout2.addView(snackView2, 0);


                snackbar2.show();
                break;

            case "snackbar.failure":

                snackbar = Snackbar
                        .make(snackbarLayout, text, Snackbar.LENGTH_SHORT);
                snackBarView = snackbar.getView();
                TextView textViewError = snackBarView.findViewById(com.evleno.ndn_sdk.R.id.snackbar_text);
                snackBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.snackbar_error));
                textViewError.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textViewError.setTextColor(ContextCompat.getColor(this, R.color.white));
                TextStyleUtils.applyFont(this, textViewError, R.font.inter_medium);

                snackbar.show();

                break;

            case "snackbar.close":

                // Stays on screen indefinitely until the "Close" action dismisses it.
                final Snackbar closeSnackbar = Snackbar
                        .make(snackbarLayout, text, Snackbar.LENGTH_INDEFINITE);

                snackBarView = closeSnackbar.getView();

                TextView textView = snackBarView.findViewById(com.evleno.ndn_sdk.R.id.snackbar_text);
                snackBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.snackbar_error));
                textView.setTextColor(ContextCompat.getColor(this, R.color.white));
                TextStyleUtils.applyFont(this, textView, R.font.inter_semibold);

                closeSnackbar.setAction("Close", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        closeSnackbar.dismiss();
                    }
                });
                closeSnackbar.show();
                break;
        }
    }

    private void sendCartCountEvent() {
        // Builds the CleverTap properties from the user's current item quantity. It relies on
        // trackingViewModel having been set in onCreate, and is called from updateCartCount only
        // under the impersonation flag check.
        User user = User.getInstance(this);
        HashMap<String, Object> eventPropMap = CleverTapEvents.Companion.cartCount(user.getItemQuantity());
        trackingViewModel.trackEvent(CleverTapEvent.PROFILE_CART_COUNT.getEventString(), eventPropMap);
    }

}
