/*
 * Subscription details screen that adds pause and resume plus removal of single products. A button
 * click maps RESUME to status 0 and any other button type to 1, then posts
 * /subscriptions/change_status. The adapter's delete callback asks for confirmation and then posts
 * /subscriptions/remove. Each request shows a progress dialog first, passes a successful response
 * to the inherited refreshSubscription and closes the dialog on completion. The adapter,
 * subscription, parentView and dialog helpers all come from SubscriptionDetailsActivity.
 */
package com.fsn.nykaa.activities.Subscription;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.adapter.SubscriptionShipmentProductListAdapter;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.CustomButton;

import java.util.HashMap;

import org.json.JSONObject;

public class SubscriptionShipmentDetails extends SubscriptionDetailsActivity {

    @Override
    public void onButtonClick(CustomButton.ButtonType buttonType) {
        // Connectivity is checked before any status request; when offline only a snackbar is
        // shown.
        if (NKUtils.isNetworkConnected(this)) {
            // Only RESUME sends 0; every other button type sends 1.
            if (buttonType == CustomButton.ButtonType.RESUME) {
                changeSubscriptionStatus(0);
            } else {
                changeSubscriptionStatus(1);
            }

        } else {
            NKUtils.showErrorSnackBar(this, parentView, getString(R.string.connect_to_internet));
        }
    }

    @Override
    public Activity getBindingActivity() {
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, so the inherited setup has already run when the
        // listener is attached.
        adapter.setDeleteListener(new SubscriptionShipmentProductListAdapter.OnProductDeleteListener() {
            @Override
            public void onProductDelete(final String bucketId, final String frequency) {
                if (NKUtils.isNetworkConnected(SubscriptionShipmentDetails.this)) {
                    // The first listener is empty; only the REMOVE button's listener starts the
                    // request.
                    NKUtils.showAlertDialog(SubscriptionShipmentDetails.this, "REMOVE THIS ITEM", "Are you sure you want this remove this product from current subscription ?", "CANCEL", "REMOVE", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removeProduct(bucketId, frequency);
                        }
                    });
                } else {
                    NKUtils.showErrorSnackBar(SubscriptionShipmentDetails.this, parentView, getString(R.string.connect_to_internet));
                }
            }
        });
    }

    private void removeProduct(String bucketId, String frequency) {
        // The dialog stays up until onCompletion of the request below.
        showProgressDialog(R.string.removing_product);
        HashMap<String, String> params = new HashMap<>();
        params.put("bucket_id", bucketId);
        params.put("frequency", frequency);

        NykaaRestClient.getInstance(this).postAuthenticated("/subscriptions/remove", params, new NykaaResponseListener() {
            @Override
            public void onSuccess(Object result) {
                onSuccess((JSONObject) result);
            }

            public void onSuccess(JSONObject response) {
                // The server response is handed to refreshSubscription, which uses it to update
                // the screen.
                refreshSubscription(response);
            }

            @Override
            public void onError(NykaaResponseListener.ApiError2 apiError) {

            }

            @Override
            public void onCompletion() {
                super.onCompletion();
                dismissProgressDialog();
            }
        }, "");
    }

    /**
     * pause picks both the dialog message and the status that is sent: 1 sends "1" with the pause
     * message, and 0 sends "0" with the resume message.
     */
    private void changeSubscriptionStatus(int pause) {
        int messageId = R.string.resume_subscription;
        if (pause == 1) {
            messageId = R.string.pause_subscription;
        }
        showProgressDialog(messageId);

        HashMap<String, String> params = new HashMap<>();
        // The id is read from the inherited subscription field.
        params.put("subscription_id", subscription.getSubId());
        params.put("status", String.valueOf(pause));
        NykaaRestClient.getInstance(this).postAuthenticated("/subscriptions/change_status", params, new NykaaResponseListener() {
            @Override
            public void onSuccess(Object result) {
                onSuccess((JSONObject) result);
            }

            public void onSuccess(JSONObject response) {
                refreshSubscription(response);
            }

            @Override
            public void onError(NykaaResponseListener.ApiError2 apiError) {

            }

            @Override
            public void onCompletion() {
                super.onCompletion();
                dismissProgressDialog();
            }
        }, "");
    }
}
