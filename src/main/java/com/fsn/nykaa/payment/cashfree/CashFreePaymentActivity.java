/*
 * Hosts the CashFree UPI payment step and reports its outcome to the launching activity through
 * setResult. onCreate parses the "form_post_data" extra as JSON and strips empty values from it.
 * If that JSON cannot be built, the activity finishes with RESULT_CANCELED and failure type "0".
 * onActivityResult maps the "txStatus" extra of a returned intent to RESULT_OK with "1",
 * RESULT_CANCELED with "0", or code 3 for a cancellation. Back presses go through a confirmation
 * dialog, and cancelApproved carries the user's OK into the next onBackPressed call.
 */
package com.fsn.nykaa.payment.cashfree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.superstore.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CashFreePaymentActivity extends NykaaBaseActivity {

    private View loaderView;
    /**
     * Set only by onCancelConfirmed and cleared as soon as onBackPressed consumes it, so each
     * confirmation allows one exit.
     */
    private boolean cancelApproved;

    /**
     * Failure type "1" means success and "0" means failure; the caller reads it from the
     * "failuretype" extra.
     */
    private void finishWithResult(int statusCode, String failureType) {
        Intent intent = new Intent();
        intent.putExtra("failuretype", failureType);
        setResult(statusCode, intent);
        finish();
    }

    private void onCancelConfirmed(DialogInterface dialogInterface, int i) {
        cancelApproved = true;
        dialogInterface.dismiss();
        onBackPressed();
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Each loop pass removes one entry whose value is null, "" or "null", and removing through
     * values() deletes the whole mapping. The loop stops once none of the three calls finds
     * anything. For {a:"", b:null, c:"x"}, the first pass removes b, the second removes a and the
     * third finds nothing, leaving {c:"x"}.
     */
    private static Map removeEmptyValues(Map map) {
        if (map != null && map.size() > 0) {
            Collection values = map.values();
            while (values.remove(null) || values.remove("") || values.remove("null")) ;
        }
        return map;
    }

    /**
     * Calls super.onBackPressed directly so the confirmation dialog is skipped; code 3 is the same
     * cancellation code a confirmed back press sets.
     */
    public void finishCancelled() {
        setResult(3, new Intent());
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing extras bundle, a missing "txStatus", or any other status value leaves the
        // activity open with no result set.
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("txStatus")) {
                    String status = bundle.getString("txStatus");
                    if (status != null) {
                        switch (status) {
                            case "FAILED":
                                finishWithResult(RESULT_CANCELED, "0");
                                break;
                            case "SUCCESS":
                                finishWithResult(RESULT_OK, "1");
                                break;
                            case "CANCELLED":
                                finishCancelled();
                                break;
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        if (cancelApproved) {
            // The flag is reset before finishing so a later back press asks again.
            cancelApproved = false;
            setResult(3, new Intent());
            super.onBackPressed();
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CashFreePaymentActivity.this);
            String message = getString(R.string.warning_cancel_payment_dialog);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setPositiveButton(getString(R.string.ok), (dialogInterface, i) -> onCancelConfirmed(dialogInterface, i));
            alertDialogBuilder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> dismissDialog(dialog, which));
            alertDialogBuilder.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_payment_activity);
        loaderView = findViewById(R.id.layout_loader);
        Intent intent = getIntent();
        String postData = null;
        if ((intent != null)) {
            String paymentChannel = getIntent().getStringExtra("payment_channel");
            postData = getIntent().getStringExtra("form_post_data");
            String packageName = getIntent().getStringExtra("package_name");
            String cfToken = getIntent().getStringExtra("cf_token");
        }

        JSONObject object = null;
        try {
            object = new JSONObject(postData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without parsed post data there is nothing to pay with, so the caller gets the same
        // result as a FAILED status.
        if (object == null) {
            finishWithResult(RESULT_CANCELED, "0");
            return;
        }
        Gson gson = new Gson();
        Type gsonType = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> gsonMap = gson.fromJson(object.toString(), gsonType);
        gsonMap = removeEmptyValues(gsonMap);
        String cfUrl = gsonMap.get("formUrl");
        if (!TextUtils.isEmpty(cfUrl)) {
            if (cfUrl.contains("test")) {

            }
        }
    }
}
