/*
 * Holds one subscription as mapped by Gson from the server's field names, and builds lists of them
 * from a response whose "subscriptions" array is first passed through NKUtils.sortJsonArray with
 * "month". addToCart sends all of a subscription's products in one add-to-cart request as parallel
 * comma-separated id and quantity strings, showing a progress dialog that both callbacks dismiss.
 * On success it may broadcast a cart reset, shows a snackbar, updates the user's cart count and
 * fires cart analytics. On error it picks a dialog or snackbar by error code. Ordering and
 * equality depend only on subId.
 */
package com.fsn.nykaa.model.objects;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.nykaabase.product.ProductApi;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.nykaanetwork.ResponseCallback;
import com.fsn.nykaa.pdp.analytics.nykaaanalytics.NykaaAnalytics;
import com.fsn.nykaa.superstore.R;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class Subscription implements Serializable, Comparable<Subscription> {

    /**
     * Filled by createCSIdsAndQty just before each add-to-cart request and read only when building
     * its parameters.
     */
    private String csProductIds, csProductQty;

    /**
     * Subscription status enum
     */
    public enum SubscriptionStatus {
        /**
         * The number matches the status code read by getSubscriptionStatus; the flag is true for
         * inactive and paused subscriptions.
         */
        INACTIVE(0, true),
        ACTIVE(1, false),
        PAUSED(2, true);

        int statusId;
        boolean shouldShowMessage;

        SubscriptionStatus(int statusId, boolean shouldShowMessage) {
            this.statusId = statusId;
            this.shouldShowMessage = shouldShowMessage;
        }

        public int getStatusId() {
            return statusId;
        }

        public boolean shouldShowMessage() {
            return shouldShowMessage;
        }
    }

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("month")
    @Expose
    private Integer month;
    @SerializedName("products")
    @Expose
    private ArrayList<SubscriptionProduct> products = null;
    @SerializedName("sub_total")
    @Expose
    private Integer subTotal;
    @SerializedName("shipping_charge")
    @Expose
    private Integer shippingCharge;
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    @SerializedName("address")
    @Expose
    private Address address;
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("shipping_message")
    @Expose
    private String shippingMessage;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("sub_id")
    @Expose
    private String subId;

    public Address getAddress() {
        return address;
    }

    public String getDiscount() {
        return discount;
    }

    public String getMessage() {
        return message;
    }

    public Integer getMonth() {
        return month;
    }

    public ArrayList<SubscriptionProduct> getProducts() {
        return products;
    }

    public String getShippingCharge() {
        // A zero charge reads "Free" and any other value its digits, e.g. 49 gives "49";
        // shippingCharge must be set, because comparing it with 0 unboxes it.
        return String.valueOf(shippingCharge == 0 ? "Free" : shippingCharge);
    }

    public String getShippingMessage() {
        return shippingMessage;
    }

    public Integer getStatus() {
        return status;
    }

    public String getSubId() {
        return subId;
    }

    public String getSubTotal() {
        // String.valueOf on a null Integer gives the text "null".
        return String.valueOf(subTotal);
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setShippingMessage(String shipping_message) {
        this.shippingMessage = shipping_message;
    }

    /**
     * Method to get status object from status_id
     */
    public SubscriptionStatus getSubscriptionStatus() {

        // Switching on the Integer unboxes it, so status must be non-null; codes other than 0, 1
        // and 2 give null.
        switch (status) {

            case 0:
                return SubscriptionStatus.INACTIVE;

            case 1:
                return SubscriptionStatus.ACTIVE;

            case 2:
                return SubscriptionStatus.PAUSED;

            default:
                return null;
        }
    }

    /**
     * Method to compare two subscription
     */
    @Override
    public int compareTo(Subscription another) {
        // Compares subId strings character by character, so "10" sorts before "9"; both subIds
        // must be non-null.
        return this.subId.compareTo(another.getSubId());
    }

    @Override
    public boolean equals(Object another) {
        // Only subId is compared, and the argument must be a Subscription because it is cast
        // directly.
        return this.subId.equals(((Subscription) another).getSubId());
    }

    /**
     * Method to add subscription products to cart
     */
    public void addToCart(final Context context, final String referrer, final RelativeLayout layout, final String cartKey) {

        // Must run first so csProductIds and csProductQty reflect the current products.
        createCSIdsAndQty();

        HashMap<String, String> jsonParams = new HashMap<>();

        jsonParams.put("product_id", csProductIds);
        jsonParams.put("qty", csProductQty);

        //create dialog to show loading
        final ProgressDialog progressDialog = NKUtils.createProgressDialog(context, R.string.adding_to_cart);

        //call add to bag api route v2
        progressDialog.show();
        // The dialog is shown before the request starts; onResponse and onError each dismiss it.
        addToBagV2(context, jsonParams, layout, cartKey, progressDialog, referrer);
    }

    /**
     * Method to call add to bag API
     */
    private void addToBagV2(Context context, HashMap<String, String> params, RelativeLayout parentLayout, String cartKey, final ProgressDialog progressDialog, final String referrer) {

        //call api
        ProductApi.getInstance(context).addToCart(params, referrer, new ResponseCallback() {

            @Override
            public void onResponse(Object response, String tag) {

                //hide progress dialog
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    //ignore crash
                }

                //send refresh broadcast
                if (referrer.equalsIgnoreCase("com.fsn.nykaa.activities.CartActivity.update")) {
                    // Only this referrer, compared ignoring case, triggers the cart reset
                    // broadcast.
                    Intent intent = new Intent("com.fsn.nykaa.activities.cart.reset");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }

                //show snackbar
                if (parentLayout != null) {
                    NKUtils.showAddedToBagSnackBar(context, parentLayout, cartKey);
                }

                // The response is treated as a JSONObject. A missing "quantity" sets the cart
                // count to 0, and the same object then feeds trackAfterAddToBag.
                if (response != null) {
                    //update cart count from the response
                    User.getInstance(context).updateCart(context, ((JSONObject) response).optInt("quantity", 0));

                    //trackers after success add to bag
                    trackAfterAddToBag(context, (JSONObject) response);
                }
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error, String tag) {

                //hide progress dialog
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    //ignore crash
                }

                // Error 1003 gets a dialog with an icon, wallet error codes get an action snackbar
                // with a Close button through displaySnackBar, and any other error gets the
                // default snackbar.
                if (error.getCode() == 1003) {
                    NKUtils.showDialogWithIcon(context, error.getTitle(), error.getMessage2(), error.getCode());
                } else if (NKUtils.isWalletRequest(error.getCode())) {
                    displaySnackBar(error.getMessage2(), context, parentLayout);
                } else {
                    NKUtils.showSnackBarDefault(context, parentLayout, error.getMessage2());
                }
            }
        });
    }

    /**
     * Method to fire events after success add to cart
     */
    private void trackAfterAddToBag(Context context, JSONObject addToCartResponse) {

        //prepare cart from api response
        Cart cart = new Cart();
        // The cart used for analytics is parsed from the same add-to-cart response.
        cart.parseCart(addToCartResponse);

        //track after add to cart
        NykaaAnalytics.getInstance(context).trackAddToCart(context, cart, "");
        NykaaAnalytics.getInstance(context).trackCartUpdated(context, cart);
    }

    /**
     * Method to show snack bar from NKUtil's method
     */
    public void displaySnackBar(String message, final Context context, final RelativeLayout parentRelativeLayout) {
        NKUtils.showActionSnackBar(message, context, parentRelativeLayout, "Close");
    }

    /**
     * Method to build comma separated product ids and quantities
     */
    private void createCSIdsAndQty() {

        // Ids and quantities are added in the same order, so the nth entries of both strings
        // describe the same product: products 101 with qty 2 and 205 with qty 1 give "101,205" and
        // "2,1". products must not be null.
        ArrayList<String> productIds = new ArrayList<>();
        ArrayList<String> productQty = new ArrayList<>();

        //prepare lists
        for (SubscriptionProduct subscriptionProduct : products) {
            productIds.add(subscriptionProduct.getProductId());
            productQty.add(subscriptionProduct.getQty());
        }

        //create comma separate string
        csProductIds = TextUtils.join(",", productIds);
        csProductQty = TextUtils.join(",", productQty);
    }

    /**
     * Method create list of subscription object
     */
    public static ArrayList<Subscription> initSubscriptionList(String subscriptionJson) {

        //parse with gson
        List<Subscription> subscriptionList = new Gson().fromJson(subscriptionJson, new TypeToken<List<Subscription>>() {
        }.getType());

        //return the subscription list
        return new ArrayList<>(subscriptionList);
    }

    /**
     * Method to parse subscription response
     */
    public static ArrayList<Subscription> parseSubscriptionResponse(JSONObject response) {
        // Requires "subscriptions" to be present with at least one entry; otherwise an empty list
        // is returned. The array goes through NKUtils.sortJsonArray with the "month" key and back
        // to text. initSubscriptionList parses that text with Gson into Subscription objects
        // copied into a new ArrayList.
        if (response.has("subscriptions") && response.optJSONArray("subscriptions").length() > 0) {
            return initSubscriptionList(NKUtils.sortJsonArray(response.optJSONArray("subscriptions"), "month").toString());
        } else {
            return new ArrayList<>();
        }
    }

}
