/*
 * Hosts the PayU custom browser, which posts the prepared payment data and reports the outcome
 * back to the starter. onCreate reads the PayuConfig extra, picks a post URL and pulls the key,
 * transaction id and payment mode out of the post data to configure the browser. The browser
 * callback and the back-press handling finish with an Intent whose "result" extra holds the
 * response or a cancel message. The result code is RESULT_OK on success, 0 on failure and 3 on
 * user cancellation.
 */
package com.fsn.payments.payment.payU;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor;
import com.fsn.payments.ViewIds;
import com.fsn.payments.LayoutRes;
import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.payu.custombrowser.Bank;
import com.payu.custombrowser.CustomBrowser;
import com.payu.custombrowser.PayUCustomBrowserCallback;
import com.payu.custombrowser.PayUWebChromeClient;
import com.payu.custombrowser.PayUWebViewClient;
import com.payu.custombrowser.bean.CustomBrowserConfig;
import com.payu.india.Model.PayuConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class PayuPaymentsActivity extends AppCompatActivity {
  private final String className = getClass().getName();
  /**
   * Set by the dialog's OK button so that the next onBackPressed call takes the cancel branch; it
   * is cleared as soon as it is read.
   */
  boolean cancelPending = false;
  private PayuConfig payuConfig;
  private WebView webView;
  private Bundle extras;
  private String txnID;
  private String paymentUrl;
  /**
   * Merchant key parsed from the post data in onCreate. The WebView client created in
   * setCBProperties is given it.
   */
  private String key;
  private boolean isNetBanking;
  PayUCustomBrowserCallback browserCallback = new PayUCustomBrowserCallback() {
    @Override
    public void onPaymentFailure(String response, String payuResponse) {
      // Failure finishes with result code 0 (RESULT_CANCELED) and failuretype "0"; success below
      // uses RESULT_OK and "1".
      finishWithResult(response, 0, "0");
    }

    @Override
    public void onPaymentTerminate() {
      // Finishes without setting a result, so the caller sees RESULT_CANCELED with no data.
      finish();
    }

    @Override
    public void onPaymentSuccess(String response, String payuResponse) {
      finishWithResult(response, RESULT_OK, "1");
    }

    @Override
    public void setCBProperties(WebView webView, Bank bank) {
      // The PayU clients are attached to the WebView argument, which loads the payment page.
      webView.setWebChromeClient(new PayUWebChromeClient(bank));
      webView
          .setWebViewClient(new PayUWebViewClient(bank, PayuPaymentsActivity.this.key));
    }

    @Override
    public void onBackApprove() {
      PaymentEventsExecutor.getInstance().sendBankPageBackClicked("BankPagePayU", "usercancelled");
      Intent intent = new Intent();
      intent.putExtra("result", getString(PaymentStringIds.payment_msg_payment_back_press));
      // Result code 3 with the back-press message marks a user cancellation, the same as the
      // cancel branch of onBackPressed.
      setResult(3, intent);
      finish();
    }

    @Override
    public void onBackButton(AlertDialog.Builder alertDialog) {
      PaymentEventsExecutor.getInstance()
          .sendAlertViewPopup("TransactionCancellationAttempt", "Do you really want to cancel the transaction ?",
              "App:BankPage");
      super.onBackButton(alertDialog);
    }
  };

  private void finishWithResult(String response, int result, String failureType) {
    Intent intent = new Intent();
    intent.putExtra("result", response);
    intent.putExtra("failuretype", failureType);
    setResult(result, intent);
    finish();
  }

  @Override
  public void onBackPressed() {
    // Back is handled in two passes. The first shows a confirmation dialog; its OK button sets
    // cancelPending and calls this method again, which then returns code 3 and lets the default
    // back behaviour finish the activity.
    if (this.cancelPending) {
      this.cancelPending = false;
      Intent intent = new Intent();
      intent.putExtra("result", getString(PaymentStringIds.payment_msg_payment_back_press));
      setResult(3, intent);
      super.onBackPressed();
    } else {
      PaymentEventsExecutor.getInstance()
          .sendAlertViewPopup("TransactionCancellationAttempt", "Do you really want to cancel the transaction ?",
              "App:BankPage");
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setCancelable(false);
      builder.setMessage(getString(PaymentStringIds.payment_warning_cancel_payment_dialog));
      builder.setPositiveButton(getString(PaymentStringIds.payment_ok_camelcase), (dialog, which) -> {
        PaymentEventsExecutor.getInstance().sendBankPageBackClicked("BankPagePayU", "usercancelled");
        this.cancelPending = true;
        dialog.dismiss();
        onBackPressed();
      });

      builder.setNegativeButton(getString(PaymentStringIds.payment_cancel_camelcase),
          (dialog, which) -> dialog.dismiss());

      builder.show();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // When recreated from saved state, the activity calls finish without restoring that state.
    // finish only schedules closing, so the setup below still runs.
    if (savedInstanceState != null) {
      super.onCreate(null);
      finish();
    } else {
      super.onCreate(savedInstanceState);
    }

    setContentView(LayoutRes.activity_payment_payu);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(PaymentUtils.semiBoldText(this, getString(PaymentStringIds.payment_activity_title)));
    }

    webView = (WebView) findViewById(ViewIds.webview);
    
    extras = getIntent().getExtras();
    payuConfig = extras.getParcelable("payuConfig");

    int environment = payuConfig.getEnvironment();


    // Environment 0 selects the first fixed post URL and any other value the second; a custom_note
    // in the post data overrides either.
    if (environment == 0) {
      paymentUrl = "https://secure.payu.in/_payment";
    } else {
      paymentUrl = "https://test.payu.in/_payment";
    }

    txnID = null;
    key = null;

    String data = payuConfig.getData();

    // Pick the post URL, key, transaction id and payment mode out of the post data
    String[] params = data.split("&");
    for (String param : params) {
      String[] tmp = param.split("=");
      // Pairs without a value are skipped: "key=" splits to one element because trailing empty
      // strings are dropped. For example, "pg=NB&txnid=T1" sets isNetBanking and sets txnID to
      // "T1".
      if (tmp.length < 2) {
        continue;
      }

      switch (tmp[0]) {
        case "pg":
          if (tmp[1].contentEquals("NB")) {
            this.isNetBanking = true;
          }
          break;
        case "custom_note":
          paymentUrl = tmp[1];
          break;
        case "txnid":
          txnID = tmp[1];
          break;
        case "key":
          key = tmp[1];
          break;

        default:
          break;
      }

    }

    // If the post data lacks key or txnid, these are still null from the reset above.
    CustomBrowserConfig config = new CustomBrowserConfig(key, txnID);
    config.setAutoApprove(true);
    config.setAutoSelectOTP(true);
    config.setDisableBackButtonDialog(false);
    config.setMerchantSMSPermission(false);
    // Only net-banking posts get the wide viewport.
    config.setViewPortWideEnable(isNetBanking);

    try {
      // The URL is URL-decoded before use; if UTF-8 is reported unsupported, the raw value is used
      // as the post URL.
      config.setPostURL(URLDecoder.decode(paymentUrl, "UTF-8"));
    } catch (UnsupportedEncodingException e) {
      config.setPostURL(paymentUrl);
      e.toString();
    }
    // The browser posts the whole original data string, not the parsed pieces.
    config.setPayuPostData(payuConfig.getData());
    CustomBrowser customBrowser = new CustomBrowser();
    customBrowser.addCustomBrowser(PayuPaymentsActivity.this, config, browserCallback);
  }

}
