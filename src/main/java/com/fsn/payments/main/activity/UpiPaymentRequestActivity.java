/*
 * Waits for the customer to approve a UPI collect request and turns the outcome into an activity
 * result. onCreate reads polling and expiry settings, the order id, the VPA and the UPI app
 * mappings from the intent, fills in three instruction steps and starts a countdown. Each tick
 * updates the timer and, every pollingTime seconds, asks OrderPaymentViewModel for the status that
 * matches the payment type. LiveData observers pass status, gift card and new-order responses to
 * handlers that cancel the timer, set isFinished and finish with an "order" extra. Resend creates
 * a fresh order, and its response starts a new countdown.
 */
package com.fsn.payments.main.activity;

import android.app.Dialog;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.payments.ColorRes2;
import com.fsn.payments.DrawableResources;
import com.fsn.payments.LayoutRes;
import com.fsn.payments.PaymentIntegerIds;
import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.ViewIds;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor;
import com.fsn.payments.enums.PaymentType;
import com.fsn.payments.infrastructure.api.request.PaymentStatusRequest;
import com.fsn.payments.infrastructure.api.response.GiftCardPurchasedInfo;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.UpiMapping;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;
import com.fsn.payments.infrastructure.util.MessageDialog;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.payment.PaymentSession;
import com.fsn.payments.viewmodel.ViewModelAccess;
import com.fsn.payments.viewmodel.model.LoadingState;
import com.fsn.payments.viewmodel.provider.OrderPaymentViewModel;

import java.util.ArrayList;
import java.util.List;

public class UpiPaymentRequestActivity extends AppCompatActivity {
   private CountDownTimer expiryTimer;
   private Toolbar toolbar;
   private AppCompatTextView toolbarTitle;
   private TextView resendRequestView;
   private TextView timerView;
   private TextView orderIdView;
   private AppCompatImageView step1Icon;
   private TextView step1Text;
   private AppCompatImageView step2Icon;
   private TextView step2Text;
   private AppCompatImageView step3Icon;
   private TextView step3Text;
   private TextView noteView;
   private TextView messageView;
   /**
    * Both are read in seconds from the intent; expiryTime is multiplied by 1000 before the
    * countdown starts, and zero in either makes startPaymentTimer finish at once.
    */
   private long pollingTime;
   private long expiryTime;
   private String upiVpaAddress;
   private ArrayList upiMappingList;
   private OrderPaymentViewModel paymentViewModel;
   protected PaymentRequest paymentConfig;
   private ProgressDialog progressDialog;
   /**
    * Latest order stored by a handler; it is the "order" extra of failure results and stays null
    * until an order or status response has been stored.
    */
   private OrderResponse orderResponse;
   /**
    * Set once a terminal result is chosen, so status or gift card responses from polls still in
    * flight do not produce a second result.
    */
   private boolean isFinished = false;

   /**
    * Picks the status call that matches the session's payment type; with no session request, no
    * view model or any other type the poll is skipped and the timer keeps running.
    */
   private void sendPaymentStatus(String orderId) {
      PaymentRequest paymentRequest = PaymentSession.getInstance().getPaymentBuilder();
      if (paymentRequest != null) {
         switch (paymentRequest.getPaymentType()) {
            case Cart:
               if (paymentViewModel != null) {
                  paymentViewModel.fetchPaymentStatus(new PaymentStatusRequest(orderId));
               }
               break;
            case PurchaseGiftCard:
               if (paymentViewModel != null) {
                  paymentViewModel.fetchGiftCardInfo(paymentRequest.getRemoteConfig() != null &&
                        paymentRequest.getRemoteConfig().isPurchaseMultipleGiftCard(), orderId);
               }
               break;
            case LoadNykaaWallet:
               if (paymentViewModel != null) {
                  paymentViewModel.fetchPaymentStatusById(orderId);
               }
               break;
         }
      }
   }

   private void observeViewModel() {
      if (paymentViewModel == null) {
         paymentViewModel = ViewModelAccess.getInstance().getOrderPaymentViewModelForActivity(this);
      }

      // The dialog is driven only by order-creation loading states; payment status loading goes to
      // ignoreLoadingState, which does nothing, so periodic polls never show it.
      progressDialog = PaymentUtils.createProgressDialog(this, getString(PaymentStringIds.payment_processing_order));

      paymentViewModel.getOrderLiveData().observe(this, loadingState -> handleLoadingState(loadingState));
      paymentViewModel.getOrderResponseLiveData().observe(this, order -> handleOrderResponse(order));
      paymentViewModel.getPaymentStatusLiveData().observe(this, loadingState -> ignoreLoadingState(loadingState));
      paymentViewModel.getPaymentStatusResponseLiveData().observe(this, orderResponse -> handlePaymentResponse(orderResponse));
      paymentViewModel.getGiftCardLiveData().observe(this, loadingState -> handleGiftCardInfo(loadingState));
      paymentViewModel.getGiftCardListLiveData().observe(this, purchasedGiftCards -> handleGiftCardInfoList(purchasedGiftCards));
   }

   private void bindViews() {
      toolbar = findViewById(ViewIds.toolbar);
      toolbarTitle = findViewById(ViewIds.textViewToolbarTitle);
      resendRequestView = findViewById(ViewIds.txt_resend_request);
      timerView = findViewById(ViewIds.txt_valid_request_timer);
      orderIdView = findViewById(ViewIds.tv_order_id);
      step1Icon = findViewById(ViewIds.img_upi_step_1);
      step1Text = findViewById(ViewIds.txt_upi_step_1);
      step2Icon = findViewById(ViewIds.img_upi_step_2);
      step2Text = findViewById(ViewIds.txt_upi_step_2);
      step3Icon = findViewById(ViewIds.img_upi_step_3);
      step3Text = findViewById(ViewIds.txt_upi_step_3);
      noteView = findViewById(ViewIds.txt_upi_note);
      messageView = findViewById(ViewIds.txt_message_payment_request);
   }

   /**
    * Handles loading for order creation started by resend. Any state other than LOADING hides the
    * dialog; a failure that carries an error cancels the countdown, returns RESULT_CANCELED with
    * the error message or an empty string, and also passes the error to PaymentUtils.showError.
    */
   private void handleLoadingState(LoadingState loadingState) {
      if (LoadingState.LOADING == loadingState) {
         if (progressDialog != null) {
            progressDialog.show();
         }
      } else {
         if (progressDialog != null) {
            progressDialog.hide();
         }

         if (LoadingState.LOADING_FAILED == loadingState && loadingState.getError() != null) {
            expiryTimer.cancel();
            setFailureResultAndFinish(RESULT_CANCELED, !TextUtils.isEmpty(loadingState.getError().getMessage()) ? loadingState.getError().getMessage() : "", orderResponse);
            isFinished = true;
            PaymentUtils.showError(this, loadingState.getError(), null);
         }
      }
   }

   /**
    * A resent request yields a new order: the old countdown is cancelled and, unless the response
    * reports payment failed, a new countdown starts with the full expiry time for the new order
    * id. On failure only a toast is shown, with the UPI error message or a fallback text.
    */
   private void handleOrderResponse(OrderResponse orderResponse) {
      if (orderResponse != null) {
         PaymentEventsExecutor.getInstance().sendOrderConfirmation(orderResponse);
         expiryTimer.cancel();
         this.orderResponse = orderResponse;
         if (!orderResponse.isPaymentFailed()) {
            startPaymentTimer(orderResponse.getOrderId());
         } else {
            Toast.makeText(this,
               orderResponse.getUpiPaymentRequestDTO() != null ?
                  orderResponse.getUpiPaymentRequestDTO().getUpiErrorMessage() : "Something went wrong!", Toast.LENGTH_SHORT).show();
         }
      }
   }

   private static void ignoreLoadingState(LoadingState loadingState) {
   }

   /**
    * Status responses count only while no result is chosen. A response without error is stored and
    * judged when it carries an order id or, for the wallet-load type, when it carries a payment
    * status; otherwise it is dropped and polling goes on. An error ends the screen with its
    * message, falling back to "Failed".
    */
   private void handlePaymentResponse(OrderResponse orderResponse) {
      if (!isFinished && orderResponse != null) {
         if (orderResponse.getError() == null) {
            PaymentRequest paymentRequest = PaymentSession.getInstance().getPaymentBuilder();
            if (!TextUtils.isEmpty(orderResponse.getOrderId())) {
               this.orderResponse = orderResponse;
               handleOrderStatus();
            } else if (PaymentType.LoadNykaaWallet.equals(paymentRequest.getPaymentType()) && orderResponse.getPaymentStatus() != null) {
               this.orderResponse = orderResponse;
               handleOrderStatus();
            }
         } else if (orderResponse.getError() != null) {
            expiryTimer.cancel();
            // The order returned here is the one stored earlier, not the response that carried the
            // error.
            setFailureResultAndFinish(RESULT_CANCELED, !TextUtils.isEmpty(orderResponse.getError().getMessage()) ? orderResponse.getError().getMessage() : "Failed", this.orderResponse);
            isFinished = true;
         }
      }
   }

   /**
    * Gift card status is judged only with no error and a non-empty card number; Success returns
    * the card info with RESULT_OK, Failed returns RESULT_CANCELED, and any other status leaves
    * polling running.
    */
   private void handleGiftCardInfo(GiftCardPurchasedInfo giftCardPurchasedInfo) {
      if (!isFinished && giftCardPurchasedInfo != null) {
         if (giftCardPurchasedInfo.getError() == null && !TextUtils.isEmpty(giftCardPurchasedInfo.getGiftCardNumber())) {
            switch (giftCardPurchasedInfo.getPaymentStatus()) {
               case Success:
                  expiryTimer.cancel();
                  isFinished = true;
                  setGiftCardResultAndFinish(RESULT_OK, giftCardPurchasedInfo);
                  break;
               case Failed:
                  expiryTimer.cancel();
                  setFailureResultAndFinish(RESULT_CANCELED, "", orderResponse);
                  isFinished = true;
                  break;
            }
         } else if (giftCardPurchasedInfo.getError() != null) {
            expiryTimer.cancel();
            setFailureResultAndFinish(RESULT_CANCELED, !TextUtils.isEmpty(giftCardPurchasedInfo.getError().getMessage()) ? giftCardPurchasedInfo.getError().getMessage() : "", orderResponse);
            isFinished = true;
         }
      }
   }

   /**
    * Only the first card decides the outcome; on Success the whole list is copied into an
    * ArrayList and returned under "order". Null or empty lists are ignored.
    */
   private void handleGiftCardInfoList(List giftCardPurchasedInfoList) {
      if (!isFinished && giftCardPurchasedInfoList != null && giftCardPurchasedInfoList.size() > 0) {
         GiftCardPurchasedInfo giftCardPurchasedInfo = (GiftCardPurchasedInfo) giftCardPurchasedInfoList.get(0);
         if (giftCardPurchasedInfo.getError() == null && !TextUtils.isEmpty(giftCardPurchasedInfo.getGiftCardNumber())) {
            switch (giftCardPurchasedInfo.getPaymentStatus()) {
               case Success:
                  expiryTimer.cancel();
                  isFinished = true;
                  ArrayList purchasedGiftCardArrayList = new ArrayList();
                  purchasedGiftCardArrayList.addAll(giftCardPurchasedInfoList);
                  setOrderListResultAndFinish(RESULT_OK, purchasedGiftCardArrayList);
                  break;
               case Failed:
                  expiryTimer.cancel();
                  setFailureResultAndFinish(RESULT_CANCELED, "", orderResponse);
                  isFinished = true;
                  break;
            }
         } else if (giftCardPurchasedInfo.getError() != null) {
            expiryTimer.cancel();
            setFailureResultAndFinish(RESULT_CANCELED, !TextUtils.isEmpty(giftCardPurchasedInfo.getError().getMessage()) ? giftCardPurchasedInfo.getError().getMessage() : "", orderResponse);
            isFinished = true;
         }
      }
   }

   /**
    * Statuses other than Success and Failed fall through, so the countdown keeps polling until a
    * terminal status arrives or time runs out.
    */
   private void handleOrderStatus() {
      switch (orderResponse.getPaymentStatus()) {
         case Success:
            expiryTimer.cancel();
            isFinished = true;
            setOrderResultAndFinish(RESULT_OK, this.orderResponse);
            break;
         case Failed:
            expiryTimer.cancel();
            setFailureResultAndFinish(RESULT_CANCELED, "", orderResponse);
            isFinished = true;
            break;
      }
   }

   /**
    * Creates a new order of the same payment type from the session; the response arrives in
    * handleOrderResponse, which restarts the countdown. With no session request or no view model
    * nothing happens.
    */
   private void resendPaymentRequest() {
      PaymentEventsExecutor.getInstance().sendResendUpiRequestClicked();
      PaymentSession paymentSession = PaymentSession.getInstance();
      PaymentRequest paymentRequest = paymentSession.getPaymentBuilder();
      if (paymentRequest != null) {
         switch (paymentRequest.getPaymentType()) {
            case Cart:
               if (paymentViewModel != null) {
                  paymentViewModel.createOrder(paymentSession.buildOrderRequest(this));
               }
               break;
            case PurchaseGiftCard:
               if (paymentViewModel != null) {
                  paymentViewModel.createOrderWithFlag(paymentRequest.getRemoteConfig() != null &&
                           paymentRequest.getRemoteConfig().isPurchaseMultipleGiftCard(),
                     paymentSession.buildOrderRequest(this), paymentRequest.getBrandingText());
               }
               break;
            case LoadNykaaWallet:
               if (paymentViewModel != null) {
                  paymentViewModel.createOrderWithPayment(paymentSession.buildOrderRequest(this));
               }
               break;
         }
      }
   }

   private void showDefaultUpiSteps() {
      setupUpiStep1("", "");
      setupUpiStep2("", "");
      setupUpiStep3();
   }

   /**
    * The result helpers all use the "order" key but store different types in it:
    * GiftCardPurchasedInfo here, and an OrderResponse or an ArrayList of gift cards in the others.
    * The caller has to read it according to the payment type.
    */
   private void setGiftCardResultAndFinish(int result, GiftCardPurchasedInfo giftCardPurchasedInfo) {
      Intent intent = new Intent();
      intent.putExtra("order", giftCardPurchasedInfo);
      setResult(result, intent);
      finish();
   }

   private void setOrderResultAndFinish(int result, OrderResponse orderResponse) {
      Intent intent = new Intent();
      intent.putExtra("order", orderResponse);
      setResult(result, intent);
      finish();
   }

   /**
    * Failure results also carry "message"; order may be null.
    */
   private void setFailureResultAndFinish(int result, String message, OrderResponse order) {
      Intent intent = new Intent();
      intent.putExtra("message", message);
      intent.putExtra("order", order);
      setResult(result, intent);
      finish();
   }

   private void setOrderListResultAndFinish(int result, ArrayList orderResponseArrayList) {
      Intent intent = new Intent();
      intent.putExtra("order", orderResponseArrayList);
      setResult(result, intent);
      finish();
   }

   /**
    * Makes the "Resend Request" text inside resendRequestView clickable; 36F is a pixel size on
    * the paint.
    */
   private void setupResendLink() {
      ClickableSpan resendClickableSpan = new ClickableSpan() {
         @Override
         public void onClick(View widget) {
            resendPaymentRequest();
         }

         @Override
         public void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            textPaint.setUnderlineText(true);
            textPaint.setColor(ContextCompat.getColor(UpiPaymentRequestActivity.this, ColorRes2.paymentColorCommonTitles));
            textPaint.setTextSize(36F);
            textPaint.setTypeface(PaymentUtils.loadFont(UpiPaymentRequestActivity.this, PaymentIntegerIds.semi_bold));
         }
      };
      PaymentUtils.linkifyTexts(resendRequestView, new String[]{"Resend Request"}, new ClickableSpan[]{resendClickableSpan});
   }

   // Picks the UPI app mapping whose VPA suffix matches the handle after '@'
   private void resolveUpiMapping() {
      // Example: "name@bank" splits into "name" and "bank", so suffix is "bank"; "name" or "name@"
      // leave it empty, and the default steps are shown.
      UpiMapping upiDetail = null;
      if (!TextUtils.isEmpty(upiVpaAddress) && upiMappingList != null && upiMappingList.size() > 0) {
         String[] suffDetail = upiVpaAddress.split("@");
         String suffix = "";
         if (suffDetail.length > 1) {
            suffix = suffDetail[1];
         }
         if (!TextUtils.isEmpty(suffix)) {
            for (UpiMapping upiMapping : (ArrayList<UpiMapping>) upiMappingList) {
               // The loop does not stop at a match, so if several mappings share the suffix the
               // last one in the list wins; case is ignored.
               for (String s : upiMapping.getVpaSuffix()) {
                  if (s.equalsIgnoreCase(suffix)) {
                     upiDetail = upiMapping;
                  }
               }
            }
         }
      }

      if (upiDetail != null) {
         setupUpiStep1(upiDetail.getIconIntentUrl(), upiDetail.getTitle());
         setupUpiStep2(upiDetail.getIconNotifyUrl(), upiDetail.getNotifyMessage());
         setupUpiStep3();
      } else {
         showDefaultUpiSteps();
      }
   }

   /**
    * An empty title gives the generic step text; the shake-phone drawable is passed to the loader
    * in both fallback slots next to the remote icon URL.
    */
   private void setupUpiStep1(String iconUrl, String title) {
      if (!TextUtils.isEmpty(title)) {
         step1Text.setText(getString(PaymentStringIds.payment_upi_steps_1_dynamic, title));
      } else {
         step1Text.setText(getString(PaymentStringIds.payment_upi_steps_1));
      }
      ImageLoader2.getInstance().loadImage(step1Icon, iconUrl, DrawableResources.ic_shake_phone, DrawableResources.ic_shake_phone);
   }

   /**
    * Text priority: the mapping's HTML notify message with clickable links, then the remote-config
    * step text when it is enabled, then the built-in string.
    */
   private void setupUpiStep2(String iconUrl, String message) {
      if (!TextUtils.isEmpty(message)) {
         step2Text.setText(Html.fromHtml(message));
         step2Text.setMovementMethod(LinkMovementMethod.getInstance());
         step2Text.setAutoLinkMask(Linkify.ALL);
      } else if (paymentConfig != null && paymentConfig.getRemoteConfig() != null && paymentConfig.getRemoteConfig().isTxtUpiStep2Enabled()) {
         String txtTime = paymentConfig.getRemoteConfig().getTxtUpiStep2();
         step2Text.setText(Html.fromHtml(txtTime));
      } else {
         step2Text.setText(Html.fromHtml(getString(PaymentStringIds.payment_upi_steps_2)));
      }
      ImageLoader2.getInstance().loadImage(step2Icon, iconUrl, DrawableResources.ic_black_timer, DrawableResources.ic_black_timer);
   }

   private void setupUpiStep3() {
      step3Text.setText(getString(PaymentStringIds.payment_upi_steps_3));
      ImageLoader2.getInstance().loadDrawable(step3Icon, DrawableResources.ic_double_tick);
   }

   /**
    * Also shows the order id and the validity in whole minutes.
    */
   private void startExpiryTimer(final long timeMillis, final long pollingTimeSeconds, String orderId) {
      orderIdView.setText(getString(PaymentStringIds.payment_order_id_label, orderId));
      messageView.setText(getString(PaymentStringIds.payment_request_message, String.valueOf(PaymentUtils.getMinutesPart(timeMillis))));
      // Ticks once a second for timeMillis; the timer is kept so the handlers, back confirmation
      // and onDestroy can cancel it.
      expiryTimer = new CountDownTimer(timeMillis, 1000) {
         @Override
         public void onTick(long millisUntilFinished) {
            timerView.setText(PaymentUtils.formatDuration(millisUntilFinished));
            // Poll the payment status every pollingTimeSeconds seconds
            if ((millisUntilFinished / 1000) % pollingTimeSeconds == 0) {
               // Seconds left are floored, so with pollingTimeSeconds 5 a tick at 295 400 ms gives
               // 295 and polls, while 293 800 ms gives 293 and does not. A pollingTime of zero
               // never gets here because startPaymentTimer rejects it.
               sendPaymentStatus(orderId);
            }
         }

         @Override
         public void onFinish() {
            // On expiry the result is RESULT_CANCELED with the time-expiry message and the last
            // stored order.
            setFailureResultAndFinish(RESULT_CANCELED, getString(PaymentStringIds.payment_upi_time_expiry_msg), orderResponse);
            expiryTimer.cancel();
         }
      }.start();
   }

   private void startPaymentTimer(String orderId) {
      // Missing settings or order id end the screen at once with an empty message. Example:
      // expiry_time 300 becomes a 300 000 ms countdown.
      if (pollingTime == 0 || expiryTime == 0 || TextUtils.isEmpty(orderId)) {
         setFailureResultAndFinish(RESULT_CANCELED, "", orderResponse);
      } else {
         startExpiryTimer(expiryTime * 1000, pollingTime, orderId);
      }
   }

   @Override
   public void onBackPressed() {
      // Back never closes the screen directly; only YES cancels the timer and returns
      // RESULT_CANCELED, while Cancel keeps waiting.
      new MessageDialog.Builder(this)
         .setTitle("Confirm")
         .setMessage("Are you sure you want to cancel this transaction?")
         .setOkText("YES")
         .setCancelText("Cancel")
         .setListener(new MessageDialog.ButtonCallback() {
            @Override
            public void onOkButtonClicked(TextView alertDialog) {
               PaymentEventsExecutor.getInstance().sendUpiTransactionCancelled();
               if (expiryTimer != null) {
                  expiryTimer.cancel();
               }
               setFailureResultAndFinish(RESULT_CANCELED, "", orderResponse);
            }

            @Override
            public void onCancelButtonClicked(TextView alertDialog) {
            }
         }).show();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(LayoutRes.activity_payment_upi_request);
      // Views must be bound and observers attached before resolveUpiMapping and startPaymentTimer,
      // which write to those views and may finish the activity.
      bindViews();
      observeViewModel();
      setSupportActionBar(toolbar);
      if (getSupportActionBar() != null) {
         getSupportActionBar().setDisplayShowTitleEnabled(false);
         getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      }
      paymentConfig = PaymentSession.getInstance().getPaymentBuilder();
      toolbarTitle.setText(getString(PaymentStringIds.payment_title_upi_request_payment));
      // Keys are read as spelled; absent numbers default to 0, which startPaymentTimer treats as
      // invalid.
      pollingTime = getIntent().getLongExtra("poling_time", 0);
      expiryTime = getIntent().getLongExtra("expiry_time", 0);
      String orderId = getIntent().getStringExtra("order_id");
      upiVpaAddress = getIntent().getStringExtra("upi_vpa_address");
      upiMappingList = getIntent().getParcelableArrayListExtra("upi_mapping_list");
      resolveUpiMapping();
      startPaymentTimer(orderId);
      setupResendLink();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Cancelling stops ticks from polling after destruction; dismissing releases the dialog's
      // window.
      if (expiryTimer != null) {
         expiryTimer.cancel();
      }
      if (progressDialog != null) {
         progressDialog.dismiss();
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The Up arrow goes through the same confirmation as back.
      switch (item.getItemId()) {
         case android.R.id.home:
            onBackPressed();
            break;
      }
      return true;
   }
}
