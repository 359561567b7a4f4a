/*
 * A web-page flow for joining a store, built on the order-tracking web view. readUrlFromIntent
 * sends closed stores straight to MultistoreSplashActivity, and for open ones loads the model's
 * imageUrl under the store's name. For a logged-in user, checkSession fetches user details; a user
 * already in the store either finishes with result 110 (deep-link launch) or opens the splash
 * screen, while a non-member is shown the page through the base session check. Logged-out users go
 * directly to loadOfferUrl, and web storage is cleared on create and after login.
 */
package com.fsn.nykaa.multistore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebStorage;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.OrderTrackingWebview;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.util.Logger;

import java.util.HashMap;

import org.json.JSONObject;

public class MultiStoreRegistarionActivity extends OrderTrackingWebview {
    StoreModel storeModel;
    /**
     * Set from the "deeplink_notification" extra; it switches the member path between finishing
     * with result 110 and opening the splash screen.
     */
    private boolean deeplinkNotification = false;

    /**
     * Requires storeModel to be non-null, as set by readUrlFromIntent; checkSession calls this
     * only for logged-in users.
     */
    private void fetchUserDetails() {
        HashMap<String,String> requestParams = new HashMap<>();
        requestParams.put("store", storeModel.getStoreId());
        requestParams.put("customer_id", User.getInstance(this).getCustomerId());
        NykaaRestClient.getInstance(getApplicationContext()).postAuthenticated("/user/user_details", requestParams, new NykaaResponseListener() {
            @Override
            public void onError(NykaaResponseListener.ApiError2 error) {
                Logger.logDebug("Error", error.getMessage());
                Logger.logVerbose("- OrderTrack - ", error.getMessage());
                progressBar.setVisibility(View.GONE);
                // Code 1003 shows a login-expired dialog and leaves the web view alone; any other
                // error hides the web view and shows the internet layout, and 6001 also shows a
                // dialog with the server's title.
                if (error.getErrorCode() == 1003) {
                    NKUtils.showDialogWithIcon(MultiStoreRegistarionActivity.this, "Login Expired", error.getMessage(), error.getErrorCode());
                } else {
                    customWebView.setVisibility(View.GONE);
                    internetLayout.setVisibility(View.VISIBLE);
                    if (error.getErrorCode() == 6001) {
                        NKUtils.showDialogWithIcon(MultiStoreRegistarionActivity.this, error.getTitle(), error.getMessage(), error.getErrorCode());
                    }
                }
            }

            @Override
            public void onSuccess(Object object) {
                JSONObject response = (JSONObject) object;
                progressBar.setVisibility(View.VISIBLE);
                // Refreshes the shared User from the response, so getUserStores reflects the
                // latest store membership.
                User user = User.updateInstance(getApplicationContext(), response);
                updateCartCount();
                if (deeplinkNotification) {
                    // The user is already a member, so the caller gets result 110 and this screen
                    // closes.
                    if (user.getUserStores().contains(storeModel.getStoreId())) {
                        setResult(110);
                        finish();
                    } else {
                        // Rebuilds the web view before the base session check loads the
                        // registration page.
                        setupWebView();
                        MultiStoreRegistarionActivity.super.checkSession();
                    }
                } else {
                    if (user.getUserStores().contains(storeModel.getStoreId())) {
                        Intent intent = new Intent(MultiStoreRegistarionActivity.this, MultistoreSplashActivity.class);
                        intent.putExtra("StoreModel", storeModel);
                        startActivity(intent);
                        finish();
                    } else {
                        // Calls the base checkSession directly, because this class's override
                        // would route a logged-in user back into fetchUserDetails.
                        MultiStoreRegistarionActivity.super.checkSession();
                    }
                }
            }

            @Override
            public void onCompletion() {
                progressBar.setVisibility(View.GONE);
            }
        }, "GET_USER_DETAIL_FOR_MULTI_STORE_TAG");
    }

    @Override
    protected void readUrlFromIntent() {
        Intent intent = getIntent();
        // Without extras, neither url nor the title is set here.
        if (intent.getExtras() != null) {
            storeModel = getIntent().getParcelableExtra("StoreModel");
            // A closed store goes to the splash screen, and the return skips reading the url;
            // storeModel must be present whenever extras exist.
            if (!storeModel.getOpen()) {
                Intent splashIntent = new Intent(this, MultistoreSplashActivity.class);
                splashIntent.putExtra("StoreModel", storeModel);
                startActivity(splashIntent);
                finish();
                return;
            }
            deeplinkNotification = getIntent().getBooleanExtra("deeplink_notification", false);
            // The model's imageUrl is the page the web view loads.
            url = storeModel.getImageUrl();
            setTitleText(storeModel.getName());
        }
    }

    @Override
    protected void checkSession() {
        // Logged-in users get a membership check first; everyone else goes straight to the offer
        // URL.
        if (User.getUserStatus(getApplicationContext()) == User.UserStatus.LoggedIn) {
            fetchUserDetails();
        } else {
            loadOfferUrl();
        }
    }


    @Override
    public void openFileChooser() {
        // The chooser accepts any type but limits the picker to images and PDFs through
        // EXTRA_MIME_TYPES; its result arrives under request code 100.
        String[] extraMimeTypes = {"image/*", "application/pdf"};
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, extraMimeTypes);
        startActivityForResult(Intent.createChooser(intent, "File Browser"), 100);
    }

    @Override
    public String getStoreId() {
        return storeModel != null ? storeModel.getStoreId() : super.getStoreId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 105 with result 106 is handled here; every other result goes straight to
        // the base class.
        if (requestCode == 105 && resultCode == 106) {
            if (User.getInstance(getApplicationContext()).getUserStores().contains(storeModel.getStoreId())) {
                // Result 110 tells the caller the user belongs to the store before this screen
                // finishes and the splash screen opens.
                setResult(110);
                if (requestCode == 109) {
                    finish();
                } else {
                    finish();
                    Intent intent = new Intent(this, MultistoreSplashActivity.class);
                    intent.putExtra("StoreModel", storeModel);
                    startActivity(intent);
                }
                return;
            } else {
                if (data != null) {
                    // For a non-member, the login result's "intent_next_url_to_load" becomes the
                    // page. The web view is rebuilt and web storage cleared before the base
                    // session check reloads it.
                    if (data.getExtras() != null && data.getExtras().containsKey("login_extra_data_bundle")) {
                        Bundle bundle = data.getExtras().getBundle("login_extra_data_bundle");
                        url = bundle.getString("intent_next_url_to_load");
                        setupWebView();
                        WebStorage.getInstance().deleteAllData();
                        super.checkSession();
                    }
                }
            }
        }
        // Reached for every result except the member case, which returns early above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate, so the web view starts with no stored web data from
        // earlier sessions.
        WebStorage.getInstance().deleteAllData();
        super.onCreate(savedInstanceState);
    }

}
