/*
 * Drives the wait for a UPI collect payment to be approved. onCreate reads the polling interval,
 * expiry, order id, checkout type, VPA and UPI app mappings from the launching intent. It shows
 * three instruction steps, tailored to the app matched from the VPA handle. A countdown then polls
 * payment status every pollingTime seconds through the checkout client or the wallet client,
 * chosen by checkoutType. Responses come back through the ApiResponseListener callbacks keyed by
 * API tag. A Success status ends the screen with RESULT_OK and an "order" extra; Failed, expiry,
 * cancel or an invalid setup end it with code 0 and a "message" extra, and paymentCompleted stops
 * later responses from acting again.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.checkout_v2.models.controllers.CheckoutNetworkUtil;
import com.fsn.nykaa.checkout_v2.models.data.CheckoutType;
import com.fsn.nykaa.checkout_v2.models.data.UpiAppData;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.model.objects.Order;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.views.MaterialDialogBuilder;
import com.fsn.nykaa.wallet.model.WalletApiClient;
import com.fsn.nykaa.widget.NykaaImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class V2UpiPaymentRequestActivity extends NykaaBaseActivity implements ApiResponseListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.txt_resend_request)
    TextView txtResendRequest;
    @BindView(R.id.txt_valid_request_timer)
    TextView txtTimer;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;

    @BindView(R.id.img_upi_step_1)
    NykaaImageView imgUpiStep1;
    @BindView(R.id.txt_upi_step_1)
    TextView txtUpiStep1;

    @BindView(R.id.img_upi_step_2)
    NykaaImageView imgUpiStep2;
    @BindView(R.id.txt_upi_step_2)
    TextView txtUpiStep2;

    @BindView(R.id.img_upi_step_3)
    NykaaImageView imgUpiStep3;
    @BindView(R.id.txt_upi_step_3)
    TextView txtUpiStep3;

    @BindView(R.id.txt_upi_note)
    TextView txtUpiNote;

    @BindView(R.id.txt_message_payment_request)
    TextView txtPaymentRequestMessage;

    /**
     * Created by startPayment and dismissed at the start of both onError and onSuccess, so any API
     * response clears a spinner left showing.
     */
    ProgressDialog progressDialog;

    /**
     * Set once a terminal result has been handled; onSuccess returns early when it is set, so a
     * poll response that arrives after finishing is ignored.
     */
    private boolean paymentCompleted = false;

    /**
     * Interval in seconds; the countdown compares it against whole seconds remaining, and zero is
     * rejected before the timer starts so the modulo never divides by zero.
     */
    private long pollingTime;
    /**
     * Expiry in seconds as read from the intent; startPollingIfValid multiplies it by 1000 for the
     * countdown.
     */
    private long expiryTime;
    private CountDownTimer countDownTimer;
    private Cart cart;
    private Order order;
    private String upiVpaAddress;
    /**
     * Raw list; resolveUpiApp casts each element to UpiAppData.
     */
    private List upiMappingList;
    /**
     * Picks which client and which API tags startPayment and requestPaymentStatus use.
     */
    private CheckoutType checkoutType;

    /**
     * Asks the shared rest client to invalidate its cache under the given API tag, so a later
     * status call with that tag is not served a stored answer.
     */
    private void cancelStatusRequest(String apiName) {
        NykaaRestClient.getInstance(this).invalidateCache(apiName);
    }

    /**
     * ORDER polls through the checkout client under "update_payment_status", WALLET through the
     * wallet client under "vault_payment_status"; both results return to onSuccess. Any other
     * checkout type sends nothing.
     */
    private void requestPaymentStatus(String orderId) {
        switch (checkoutType) {
            case ORDER:
                new CheckoutNetworkUtil(this, this).fetchPaymentResponse(orderId, "update_payment_status");
                break;
            case WALLET:
                new WalletApiClient(this).verifyPayment(orderId,
                        "vault_payment_status", this);
                break;
        }
    }

    /**
     * Re-sends the payment request from the "api_params" intent extra: create_order_req for
     * orders, load_nykaa_wallet for wallets. The Resend Request link triggers it; the countdown is
     * not restarted.
     */
    private void startPayment() {

        JSONObject json = null;
        try {
            // If the extra is not valid JSON the exception is swallowed and json stays null.
            json = new JSONObject(getIntent().getStringExtra("api_params"));
        } catch (JSONException e) {
        }

        switch (checkoutType) {
            case ORDER:
                new CheckoutNetworkUtil(this, this).createOrder(json, "create_order_req");
                progressDialog = NKUtils.createProgressDialogWithMessage(this, getString(R.string.processing_order));
                break;
            case WALLET:
                new WalletApiClient(this).loadWallet(json, "load_nykaa_wallet", this);
                progressDialog = NKUtils.createProgressDialogWithMessage(this, getString(R.string.processing_payment));
                break;
        }
        // Shows the dialog chosen in the switch; the response callbacks dismiss it.
        progressDialog.show();
    }

    /**
     * Empty strings make bindStep1 and bindStep2 use their fixed string resources instead of
     * app-specific text.
     */
    private void showDefaultSteps() {
        bindStep1("", "");
        bindStep2("", "");
        bindStep3();
    }

    /**
     * Only onSuccess uses this, for a Success status, with RESULT_OK and the order from the
     * response.
     */
    private void finishWithOrder(int statusCode, Order order) {
        Intent intent = new Intent();
        intent.putExtra("order", order);
        setResult(statusCode, intent);
        finish();
    }

    /**
     * Every caller passes 0, which is Activity.RESULT_CANCELED, with the message the caller shows
     * on return.
     */
    private void finishWithMessage(int statusCode, String message, Order order) {
        Intent intent = new Intent();
        intent.putExtra("message", message);
        intent.putExtra("order", order);
        setResult(statusCode, intent);
        finish();
    }

    /**
     * Makes the "Resend Request" substring of txtResendRequest clickable.
     */
    private void setupResendLink() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startPayment();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(ContextCompat.getColor(V2UpiPaymentRequestActivity.this, R.color.charcoal_grey));

                // TextPaint sizes are in raw pixels, so this size does not scale with screen
                // density.
                ds.setTextSize(36);
                ds.setTypeface(TextStyleUtils.getCachedFont(V2UpiPaymentRequestActivity.this, R.font.inter_medium));
            }
        };
        NKUtils.setClickableSpans(txtResendRequest,
                new String[]{"Resend Request"},
                new ClickableSpan[]{clickableSpan});
    }

    /**
     * Matches the VPA handle after '@' against each mapping's VPA list, ignoring case. For
     * "name@okbank" the split gives ["name", "okbank"] and "okbank" is compared. A VPA without
     * '@', an empty address or an empty list falls back to the default steps.
     */
    private void resolveUpiApp() {
        UpiAppData resolvedApp = null;
        if (!TextUtils.isEmpty(upiVpaAddress) && upiMappingList != null && upiMappingList.size() > 0) {

            String[] vpaParts = upiVpaAddress.split("@");
            String vpaPerfix = vpaParts.length > 1 ? vpaParts[1] : "";

            if (!TextUtils.isEmpty(vpaPerfix)) {
                // The loops never break, so when several mappings contain the handle, the last one
                // in the list wins.
                for (Object mapping : upiMappingList) {
                    UpiAppData upiAppData = (UpiAppData) mapping;

                    for (String vpa : upiAppData.getVpaList()) {
                        if (vpa.equalsIgnoreCase(vpaPerfix)) {
                            resolvedApp = upiAppData;
                        }
                    }
                }
            }
        }

        if (resolvedApp == null) {
            showDefaultSteps();
        } else {
            bindStep1(resolvedApp.getIconUrl(), resolvedApp.getTitle());
            bindStep2(resolvedApp.getIconNotifyUrl(), resolvedApp.getNotifyMessage());
            bindStep3();
        }
    }

    /**
     * A non-empty title goes into the dynamic step-one string; otherwise the fixed text is used.
     * The placeholder drawable is passed for the loading and error images.
     */
    private void bindStep1(String iconUrl, String title) {
        if (!TextUtils.isEmpty(title)) {
            txtUpiStep1.setText(getString(R.string.upi_steps_1_dynamic, title));
        } else {
            txtUpiStep1.setText(getString(R.string.upi_steps_1));
        }
        ImageLoader2.getInstance().loadImage(imgUpiStep1, iconUrl,
                R.drawable.ic_image_placeholder, R.drawable.ic_image_placeholder);
    }

    /**
     * The mapping's notify message is treated as HTML, and links in it are made clickable and
     * auto-linked; an empty message uses the fixed step-two text.
     */
    private void bindStep2(String iconUrl, String message) {
        if (!TextUtils.isEmpty(message)) {
            txtUpiStep2.setText(Html.fromHtml(message));
            txtUpiStep2.setMovementMethod(LinkMovementMethod.getInstance());
            txtUpiStep2.setAutoLinkMask(Linkify.ALL);
        } else {
            txtUpiStep2.setText(getString(R.string.upi_steps_2));
        }
        ImageLoader2.getInstance().loadImage(imgUpiStep2, iconUrl, R.drawable.ic_black_timer,
                R.drawable.ic_black_timer);
    }

    private void bindStep3() {
        txtUpiStep3.setText(getString(R.string.upi_steps_3));
        ImageLoader2.getInstance().loadDrawable(imgUpiStep3, R.drawable.ic_bank_icon);
    }

    /**
     * expiryTime arrives here in milliseconds and pollingTime in seconds. The order id and request
     * message are shown once, then ticks every second update the timer text.
     */
    private void startCountdown(long expiryTime, long pollingTime, String orderId) {
        tvOrderId.setText(getString(R.string.order_id_label, orderId));
        txtPaymentRequestMessage.setText(getString(R.string.message_payment_request,
                String.valueOf(NKUtils.getMinutesPart(expiryTime))));
        countDownTimer = new CountDownTimer(expiryTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time is truncated to whole seconds before the modulo. With pollingTime
                // 5, a tick at 295000 ms gives 295 % 5 = 0 and polls, while 294999 ms gives 294 %
                // 5 = 4 and does not.
                txtTimer.setText(NKUtils.formatDuration(millisUntilFinished));
                // poll the payment status every pollingTime seconds
                if ((millisUntilFinished / 1000) % pollingTime == 0) {
                    requestPaymentStatus(orderId);
                }
            }

            @Override
            public void onFinish() {
                // Running out of time ends the screen with the expiry message and code 0.
                finishWithMessage(0, getString(R.string.upi_time_expiry_msg), order);
                countDownTimer.cancel();
            }

        };
        countDownTimer.start();
    }

    /**
     * Missing polling time, expiry or order id ends the screen at once with "Payment Failed"
     * instead of starting the timer.
     */
    private void startPollingIfValid(String orderId) {
        if (pollingTime == 0 || expiryTime == 0 || TextUtils.isEmpty(orderId)) {
            finishWithMessage(0, "Payment Failed", order);
        } else {
            startCountdown(expiryTime * 1000, pollingTime, orderId);
        }
    }

    /**
     * Back never leaves directly, because super.onBackPressed is not called. Only YES in the
     * confirm dialog stops the timer and finishes with code 0 and "Failed"; Cancel leaves the
     * screen and polling running.
     */
    @Override
    public void onBackPressed() {
        new MaterialDialogBuilder.Builder(this)
                .setTitle("Confirm")
                .setDescription("Are you sure you want to cancel this transaction?")
                .setOkText("YES")
                .setCancelText("Cancel")
                .setListener(new MaterialDialogBuilder.ButtonClickListener() {
                    @Override
                    public void onOkButtonClicked(TextView btn) {
                        if (countDownTimer != null)
                            countDownTimer.cancel();
                        finishWithMessage(0, "Failed", order);
                    }

                    @Override
                    public void onCancelButtonClicked(TextView btn) {
                    }
                })
                .show();
    }

    /**
     * Order matters here: views are bound before resolveUpiApp fills them. The intent fields are
     * read before startPollingIfValid, which may finish the activity immediately.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v2_upi_payment_request);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        txtToolbarTitle.setText(getString(R.string.title_upi_request_payment));

        pollingTime = getIntent().getLongExtra("poling_time", 0);
        expiryTime = getIntent().getLongExtra("expiry_time", 0);
        String orderId = getIntent().getStringExtra("order_id");
        checkoutType = (CheckoutType) getIntent().getSerializableExtra("checkoutType");
        upiVpaAddress = getIntent().getStringExtra("upi_vpa_address");
        upiMappingList = getIntent().getParcelableArrayListExtra("upi_mapping_list");
        resolveUpiApp();
        // On a fresh start the cart comes from the intent extras; after recreation it comes from
        // the saved state under the same key.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey("com.fsn.nykaa.activities.CheckoutPaymentMethod.cart")) {
                    cart = extras.getParcelable("com.fsn.nykaa.activities.CheckoutPaymentMethod.cart");
                }
            }
        } else {
            cart = savedInstanceState.getParcelable("com.fsn.nykaa.activities.CheckoutPaymentMethod.cart");
        }
        startPollingIfValid(orderId);
        setupResendLink();
    }


    /**
     * Cancels the timer so ticks stop polling once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Errors that arrive after finish has begun are ignored. Only create_order_req errors are
     * handled; errorCode must be numeric text, because Integer.parseInt throws otherwise.
     */
    @Override
    public void onError(String errorCode, String errorMessage, JSONObject jsonObject, String url, String communicationMessage, ApiError2 apiError2) {
        if (isFinishing())
            return;

        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        switch (url) {
            case "create_order_req":
                // Code 1020 is treated as final: polling stops, the screen closes with the server
                // message (empty if null), and paymentCompleted is set. Any other code only shows
                // a dialog and keeps the countdown running.
                if (Integer.parseInt(errorCode) == 1020) {
                    countDownTimer.cancel();
                    cancelStatusRequest("update_payment_status");
                    finishWithMessage(0, errorMessage == null ? "" : errorMessage, order);
                    paymentCompleted = true;
                } else {
                    NKUtils.showDialogWithIcon(this,
                            communicationMessage, errorMessage, Integer.parseInt(errorCode));
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
        }

        return true;
    }

    /**
     * All four payment tags share one path. The response is read as an Order, and only Success or
     * Failed end the screen; any other status does nothing, so polling continues.
     */
    @Override
    public void onSuccess(Object responseObject, String apiName) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        switch (apiName) {
            case "create_order_req":
            case "update_payment_status":
            case "vault_payment_status":
            case "load_nykaa_wallet":
                if (paymentCompleted)
                    return;

                Order order = (Order) responseObject;
                // The local order shadows the field; Failed returns the field, while Success
                // returns the order from the response.
                switch (order.getPaymentStatus()) {
                    case Failed:
                        countDownTimer.cancel();
                        cancelStatusRequest("update_payment_status");
                        cancelStatusRequest("vault_payment_status");
                        finishWithMessage(0, "Failed", this.order);
                        paymentCompleted = true;
                        break;

                    case Success:
                        countDownTimer.cancel();
                        cancelStatusRequest("update_payment_status");
                        cancelStatusRequest("vault_payment_status");
                        paymentCompleted = true;
                        finishWithOrder(RESULT_OK, order);
                        break;
                }
                break;
        }
    }
}
