/*
 * Shows the stored notification list and turns a tapped notification into navigation. onCreate
 * wires a RecyclerView adapter whose item taps come back through onResult and whose child actions
 * come back through onNotificationAction. loadNotifications subscribes to the Room cache, and
 * updateNotificationList clears system notifications and switches between the list and the empty
 * state. onResult hands the parsed content to handleNotificationAction, which either returns a
 * filter, offer or id string to the calling activity through a numeric result code and finishes,
 * or starts another screen, then records analytics. The fl_credit path sends a network request
 * whose answer arrives in onSuccess or onError under the tag credit_ups.
 */
package com.fsn.nykaa.activities;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.nykaaTV.NykaaTVActivity;
import com.fsn.nykaa.adapter.NotificationAdapter;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.credit.models.controller.CreditNetworkUtils;
import com.fsn.nykaa.credit.models.data.GetAllDetailsResponse;
import com.fsn.nykaa.credit.views.activity.CreditActivity;
import com.fsn.nykaa.database.room.entity.CheckoutItemEntity;
import com.fsn.nykaa.database.room.manager.CheckoutCacheManager;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.listeners.ResultListener;
import com.fsn.nykaa.loyalty.presentation.ui.LoyaltyActivity;
import com.fsn.nykaa.mixpanel.constants.ClickSource;
import com.fsn.nykaa.mixpanel.utils.MixPanelTrackingHelper;
import com.fsn.nykaa.model.objects.Brand;
import com.fsn.nykaa.model.objects.Category;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.plp.allproductsview.view.NykaaViewAllProductsActivity;
import com.fsn.nykaa.push.DeeplinkNotificationActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.wallet.presentation.ui.WalletActivity;
import com.fsn.nykaa.widget.ListSpacingItemDecoration;
import com.fsn.payments.infrastructure.navigation.NavigationFlowHolder;
import com.fsn.nykaa.TextStyleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own adapter item listener, adapter action listener and credit API listener, so all
 * three callbacks share the same cache manager and result-code conventions.
 */
public class NotificationsActivity extends NykaaBaseActivity implements ResultListener, NotificationAdapter.NotificationActionListener, ApiResponseListener {

    private NotificationAdapter adapter;
    private CheckoutCacheManager notificationRoomManager;
    /**
     * Holds the Room subscription started in loadNotifications; it is disposed in onDestroy so
     * later emissions no longer reach this activity's views.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    private LinearLayout notificationLayout;
    private LinearLayout defaultLayout;
    private ImageView notifyImage;
    private Button startShoppingButton;
    private ProgressBar progressBar;
    /**
     * Created in onCreate with this activity as its listener, so getAllDetails results land in
     * onSuccess and onError.
     */
    private CreditNetworkUtils creditNetworkUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(TextStyleUtils.interMediumText(this,getString(R.string.notifications_title)));
        }
        // The same cache manager loads the list here and, in onResult, writes tapped items back.
        notificationRoomManager = new CheckoutCacheManager(this);
        notificationLayout = findViewById(R.id.notification_layout);
        progressBar = findViewById(com.razorpay.R.id.progressBar);
        defaultLayout = findViewById(R.id.Notify_Default_layout);
        notifyImage = findViewById(R.id.Notyfy_image);
        startShoppingButton = findViewById(R.id.btnStartShopping);
        // The task is cleared before the home tabs open, so going back from there does not return
        // to this empty notification screen.
        startShoppingButton.setOnClickListener(v -> {
            Intent intent = NKUtils.getHomeTabsIntent(this);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });
        creditNetworkUtils = new CreditNetworkUtils(this, this);
        final RecyclerView listView = findViewById(R.id.notification_list);
        ImageLoader imageLoader = NykaaRestClient.getInstance(getApplicationContext()).getImageLoader();
        // The spinner stays visible until the first emission from the cache reaches
        // updateNotificationList.
        progressBar.setVisibility(View.VISIBLE);
        adapter = new NotificationAdapter(this, imageLoader);
        listView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listView.addItemDecoration(new ListSpacingItemDecoration(this, 7));
        listView.setLayoutManager(layoutManager);

        adapter.setItemListener(this);
        adapter.setActionListener(this);

        // Whenever the adapter reports newly inserted rows, the list smooth-scrolls to the first
        // of them, so those rows come into view.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                listView.smoothScrollToPosition(positionStart);
            }
        });
        // Called last because updateNotificationList uses the adapter and the views assigned
        // above.
        loadNotifications();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.global, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops the cache stream from calling updateNotificationList on the
        // views of a destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onResult(int position, Object obj) {
        // The item is marked unsynced and written back before anything else, so the tap is
        // recorded even when the content is not valid JSON. In that case parsing yields null
        // and no navigation happens.
        CheckoutItemEntity item = (CheckoutItemEntity) obj;
        item.setSynced(false);
        notificationRoomManager.replaceItem(item);
        // The entity's name holds the type that selects the branch in handleNotificationAction,
        // and its content holds the JSON payload.
        String type = item.getName();
        JSONObject justToSendMixpanel = NKUtils.parseJsonSafe(item.getContent(), null);

        if (justToSendMixpanel != null) {
            handleNotificationAction(type, justToSendMixpanel);
        }

    }

    @Override
    public void onSuccess(Object response, String tag) {
        // Only the credit_ups tag is handled; other tags and null responses are ignored. A
        // non-empty credit partner opens that partner's flow with HOMEPAGE as the source, and an
        // empty one shows a toast.
        if (response == null) return;
        switch (tag) {
            case "credit_ups":
                if (response instanceof GetAllDetailsResponse) {
                    String value = ((GetAllDetailsResponse) response).getCreditPartner();
                    if (!TextUtils.isEmpty(value)) {
                        Intent intent = NavigationFlowHolder.getFlowInstance().getCreditPartnerIntent(this, "HOMEPAGE", value);
                        startActivity(intent);
                    } else {
                        NKUtils.showShortToast(this, getResources().getString(R.string.no_credit_partner));
                    }
                }
                break;
        }
    }

    @Override
    public void onError(String apiUrl, String httpMethod, JSONObject params, String requestTag, String errorJson, ApiError2 error) {
        // Any failure of the credit_ups request shows the same no-partner toast as an empty
        // partner in onSuccess.
        switch (requestTag){
            case "credit_ups":
                NKUtils.showShortToast(this,getResources().getString(R.string.no_credit_partner));
        }
    }

    @Override
    public void onNotificationAction(JSONObject mainNotification, int childNotificationIndex) {

        // The chosen child's fields are folded into the parent first, so the deeplink screen
        // receives one flat payload for that child.
        mainNotification = mergeItemFields(mainNotification, childNotificationIndex);

        Intent intent = new Intent(this, DeeplinkNotificationActivity.class);
        intent.setAction("com.parse.silent.push.intent.OPEN");
        // The merged payload is wrapped under the key extra and sent as a string in
        // com.parse.Data, with the silent-push open action set on the intent. If put fails, the
        // wrapper stays empty and the activity still starts.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("extra", mainNotification);
        } catch (JSONException e) {
        }
        intent.putExtra("com.parse.Data", jsonObject.toString());
        startActivity(intent);
    }

    // Copies the fields of the selected child entry onto the parent notification.
    private JSONObject mergeItemFields(JSONObject item, int childNotificationIndex) {
        // Children are read from data, falling back to image_data, and only a child with a
        // non-empty type is merged. Every key of the child overwrites the parent, including type
        // itself, except two: id is stored under the type's id key, and name becomes title. For
        // example, child {type: brand, id: 12, name: X} gives the parent brand_id 12, title X and
        // type brand, and removes the parent's name.
        if (item != null) {
            JSONArray jsonArray = item.optJSONArray("data");
            if (jsonArray == null) {
                jsonArray = item.optJSONArray("image_data");
            }
            JSONObject selectedItem = jsonArray.optJSONObject(childNotificationIndex);
            if (selectedItem != null) {
                try {
                    String type = selectedItem.optString("type");
                    if (!TextUtils.isEmpty(type)) {
                        Iterator<String> keys = selectedItem.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            switch (key) {
                                case "id":
                                    // An id whose type has no mapping in toIdKey is dropped rather
                                    // than copied.
                                    String typeId = toIdKey(type);
                                    if (typeId != null) {
                                        item.put(typeId, selectedItem.get(key));
                                    }
                                    break;
                                case "name":
                                    // The child's name is published as title and the parent's name
                                    // is removed, so the merged object carries only the child's
                                    // label.
                                    if (item.has("name")) {
                                        item.remove(key);
                                    }
                                    item.put("title", selectedItem.get(key));
                                    break;
                                default:
                                    item.put(key, selectedItem.get(key));
                                    break;
                            }
                        }
                    }
                } catch (JSONException e) {
                }
            }
        }
        return item;
    }

    /**
     * Maps a child type to the parent key its id is stored under; any type other than these four
     * returns null.
     */
    private String toIdKey(String type) {
        switch (type) {
            case "product":
                return "product_id";
            case "category":
                return "category_id";
            case "brand":
                return "brand_id";
            case "offer":
                return "offer_id";
            default:
                return null;
        }
    }

    /**
     * Routes by type. Branches that report back to the caller set a result code and finish: 6 or
     * 66 for product ids, 3 for an offer, 4 for a category, 5 for a brand, and RESULT_CANCELED for
     * unknown types. Other branches start a screen; some finish, while order, cart, openstore and
     * nykaa_network leave this list open. Every branch except carousel with a destination_type
     * falls through to the tracking calls at the end.
     */
    private void handleNotificationAction(String type, JSONObject jsonObject) {
        FilterQuery filter;
        Offer offer;
        Category category;
        Brand brand;
        Bundle bundle;
        Intent intent;
        String title = jsonObject.optString("title");
        String name = jsonObject.optString("name");

        switch (type) {
            case "product":
                String productId = jsonObject.optString("product_id");
                finishWithFilterIds(productId);
                break;
            case "carousel":
                String destinationType = jsonObject.optString("destination_type");
                // Without a destination_type, the carousel's data entries become a product id
                // list: each entry adds a comma and its product_id, or its id if there is no
                // product_id. For entries 101 and 102 the string is ",101,102". Entries with
                // neither key add nothing, and an empty or missing data array finishes nothing.
                if (TextUtils.isEmpty(destinationType)) {
                    StringBuilder productIds = new StringBuilder();
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                            if (jsonObject1.has("product_id")) {
                                productIds.append(",");
                                productIds.append(jsonObject1.optString("product_id"));
                            } else if (jsonObject1.has("id")) {
                                productIds.append(",");
                                productIds.append(jsonObject1.optString("id"));
                            }
                        }
                        finishWithFilterIds(productIds.toString());
                    }
                } else {
                    // With a destination_type, the same object is routed again as that type,
                    // provided data or image_data is non-empty. The return skips the tracking at
                    // the end, so tracking runs once, inside the nested call, and not at all when
                    // the array is empty.
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray == null) {
                        jsonArray = jsonObject.optJSONArray("image_data");
                    }
                    if (jsonArray != null && jsonArray.length() > 0) {
                        handleNotificationAction(destinationType, jsonObject);
                    }
                    return;
                }
                break;
            case "category":
                String categoryId = jsonObject.optString("category_id");
                String categoryName = jsonObject.optString("name");

                // The id string is converted with stringToInt, and the filter is tagged with the
                // Push source and marked personalized before it is handed back. The brand branch
                // below follows the same steps with code 5.
                category = Category.generateCategory(NKUtils.stringToInt(categoryId), categoryName);
                filter = new FilterQuery(category, FilterQuery.FilterSource.Push);
                filter.setPersonalized(true);

                bundle = new Bundle();
                bundle.putParcelable("com.fsn.nykaa.activities.NotificationsActivity.filterKey", filter);
                intent = new Intent();
                intent.putExtras(bundle);
                setResult(4, intent);
                finish();
                break;

            case "brand":
                String brandId = jsonObject.optString("brand_id");
                brand = Brand.generateBrand(NKUtils.stringToInt(brandId), name);
                filter = new FilterQuery(brand, FilterQuery.FilterSource.Push);
                filter.setPersonalized(true);

                bundle = new Bundle();
                bundle.putParcelable("com.fsn.nykaa.activities.NotificationsActivity.filterKey", filter);
                intent = new Intent();
                intent.putExtras(bundle);
                setResult(5, intent);
                finish();
                break;

            case "order":
                String orderId = jsonObject.optString("order_id");

                // Order opens the tracking web view on top of this screen without finishing, so
                // back returns to the list.
                openOrderTracking(orderId);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;

            case "offer":
                // The catch handles the JSONException the Offer factory calls can throw; on that
                // failure the caller gets RESULT_CANCELED instead of code 3. The URL variant is
                // used only when offerpage_url is non-empty.
                try {
                    String id = jsonObject.optString("offer_id");

                    String offerPageUrl = jsonObject.optString("offerpage_url");
                    if(TextUtils.isEmpty(offerPageUrl)) {
                        offer = Offer.generateOffer(id, title);
                    }else{
                        offer = Offer.generateOfferWithUrl(id, title,offerPageUrl);
                    }

                    bundle = new Bundle();
                    bundle.putParcelable("com.fsn.nykaa.activities.NotificationsActivity.filterKey", offer);
                    intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(3, intent);
                    finish();
                } catch (JSONException e) {
                    setResult(RESULT_CANCELED, new Intent());
                    finish();
                }
                break;
            case "cart":
                AnalyticsTracker.logUiAction(AnalyticsTracker.ScreenName.Notifications, AnalyticsTracker.UiAction.CartClicked);
                // optString yields an empty string when promo_code is missing, so the cart always
                // receives a non-null promo code extra.
                String promoCode = jsonObject.optString("promo_code");
                intent = new Intent();
                NKUtils.setCartActivityClass(this, intent);
                intent.putExtra("promo_code", promoCode);
                startActivity(intent);
                break;
            case "nykaa_loyalty":
                Intent nykaaLoyaltyIntent = new Intent(this, LoyaltyActivity.class);
                startActivity(nykaaLoyaltyIntent);
                finish();
                break;
            case "youtube":

                // Video link, product ids, subtitle, title and product timer pass through as
                // strings, and missing keys arrive as empty strings.
                Intent nnn = new Intent(this, VideoStreamActivity.class);
                nnn.putExtra("products_id", jsonObject.optString("products_id"));
                nnn.putExtra("youtube_link", jsonObject.optString("youtube_link"));
                nnn.putExtra("sub_title", jsonObject.optString("sub_title"));
                nnn.putExtra("title", title);
                nnn.putExtra("videos_product_timer", jsonObject.optString("videos_product_timer"));
                startActivity(nnn);
                finish();
                break;
            case "nykaa_wallet":
                Intent intentNykaaWallet = new Intent(this, WalletActivity.class);
                startActivity(intentNykaaWallet);
                finish();
                break;

            case "nykaa_tv":
                startActivity(NykaaTVActivity.createIntentWithUrl(this,
                        jsonObject.optString("nykaa_tv_video"), NykaaTvAnalytics.Screen.Notification));
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                finish();
                break;

            case "openstore":
                String url = jsonObject.optString("storelink");
                // If no installed app can view the link, it is ignored and this screen stays open
                // with no feedback.
                Intent intentStore = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intentStore);
                } catch (ActivityNotFoundException exception) {
                }
                break;

            case "nykaa_network":
                Intent intentNykaaNetwork = new Intent(this, NykaaCommunityActivity.class);
                intentNykaaNetwork.putExtra("EXTRA_PAGE_URL", jsonObject.optString("nykaa_network_url"));
                startActivity(intentNykaaNetwork);
                break;
            case "crm_recommendation":
                Intent recoIntent = new Intent(this, NykaaViewAllProductsActivity.class);
                recoIntent.putExtra("is_from_deals", false);
                recoIntent.putExtra("activity_title", jsonObject.optString("sub_title", ""));
                startActivity(recoIntent);
                finish();
                break;
            case "credit":
            case "register_credit":
                // Only users whose registration status is APPROVED reach the credit screen;
                // everyone else goes to a cleared home task. Either way this screen finishes.
                if (User.getInstance(this).getNykaaDRegistrationStatus().equals(User.NykaaDRegistrationStatus.APPROVED)) {
                    startActivity(new Intent(this, CreditActivity.class));
                } else {
                    Intent intent1 = NKUtils.getHomeTabsIntent(this);
                    startActivity(intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
                finish();
                break;
            case "fl_credit":
                // For an approved user, the credit_ups request is sent and its answer is handled
                // in onSuccess or onError. This screen finishes right after the call, without
                // waiting for that answer.
                if (User.getInstance(this).getNykaaDRegistrationStatus().equals(User.NykaaDRegistrationStatus.APPROVED) && creditNetworkUtils != null) {
                    creditNetworkUtils.getAllDetails("credit_ups", User.getInstance(this).getCustomerId());
                } else {
                    Intent intent1 = NKUtils.getHomeTabsIntent(this);
                    startActivity(intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
                finish();
                break;
            case "homepage":
                // homepage finishes without setting a result, so the caller gets the default
                // RESULT_CANCELED with no data.
                finish();
                break;
            default:
                setResult(RESULT_CANCELED, new Intent());
                finish();
                break;
        }

        String transactionId = null;

        try {
            transactionId = jsonObject.optString("transaction_id");
        } catch (Exception e) {
        }

        // Tracking records the title, the tracking_params (empty when missing) and the
        // notification-center click source, then the transaction id and the whole payload.
        MixPanelTrackingHelper.trackPushNotification(getApplicationContext(), title, jsonObject.optString("tracking_params",""), ClickSource.NOTIFICATION_CENTER.getLocation());
        AnalyticsTracker.trackDeepStringEvent(this, transactionId);
        AnalyticsTracker.sendPipelineJson(this,jsonObject);
    }

    private void updateNotificationList(List itemList) {
        // Opening the list counts as reading every notification: on each cache emission, the
        // stored counter is reset and all of this app's posted system notifications are cancelled.
        NKUtils.resetNotificationCount(this);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        // The view to show is chosen from the adapter's count after setItems, so an empty emission
        // switches to the empty state.
        adapter.setItems(itemList);
        progressBar.setVisibility(View.GONE);
        if (adapter.getItemCount() == 0) {
            showEmptyState();
        } else {
            notificationLayout.setVisibility(View.VISIBLE);
            defaultLayout.setVisibility(View.GONE);
            notifyImage.setVisibility(View.GONE);
            startShoppingButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void openOrderTracking(String orderId) {
        Intent orderIntent = new Intent(this, OrderTrackingWebview.class);
        // Only the host of this constant is used, and both branches build an https URL on it. With
        // React order tracking enabled the path comes from preferences; otherwise the fixed order
        // history path is used.
        String url = "https://www.store.example/app-api/index.php";
        String urlHost = Uri.parse(url).getHost();
        if (AppPreferences.isReactOrderTrackingEnabled(this)) {
            String orderUrl = "https://" + urlHost + "/" + AppPreferences.getReactOrderFlowUrl(this);
            orderIntent.putExtra("com.fsn.nykaa.activities.OrderTrackingWebview.URL", orderUrl);
        } else {
            String orderUrl = "https://" + urlHost + "/sales/order/history/v2?ptype=myOrder";
            orderIntent.putExtra("com.fsn.nykaa.activities.OrderTrackingWebview.URL", orderUrl);
        }
        startActivity(orderIntent);
    }

    private void loadNotifications() {
        // getAllItems is consumed on the main thread, and each emission it delivers replaces the
        // adapter's items through updateNotificationList.
        disposables.add(notificationRoomManager.getAllItems()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> updateNotificationList((List) items)));
    }

    // Multiple comma-separated ids are reported with a different result code than a single id.
    private void finishWithFilterIds(String productIds) {
        // split drops trailing empty parts but keeps leading ones. So "101" gives 1 part and code
        // 6, "101,102" gives 2 parts and code 66, and a single carousel entry ",101" also gives 2
        // parts and code 66. An empty string gives 1 part and code 6. The id string itself is
        // returned unchanged under filterKey.
        String[] productIdsArray = productIds.split(",");

        Bundle bundle = new Bundle();
        bundle.putString("com.fsn.nykaa.activities.NotificationsActivity.filterKey", productIds);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        if (productIdsArray.length > 1) {
            setResult(66, intent);
        } else {
            setResult(6, intent);
        }
        finish();
    }


    /**
     * The inverse of the non-empty branch in updateNotificationList: hides the list and shows the
     * default layout, the image and the start-shopping button.
     */
    private void showEmptyState() {
        notificationLayout.setVisibility(View.GONE);
        defaultLayout.setVisibility(View.VISIBLE);
        notifyImage.setVisibility(View.VISIBLE);
        startShoppingButton.setVisibility(View.VISIBLE);
    }
}
