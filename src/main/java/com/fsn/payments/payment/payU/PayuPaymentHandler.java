/*
 * Turns a checkout request into PayU SDK post data and opens the PayU payment screen for card,
 * saved-card, net-banking or EMI payments. Each pay method builds a PaymentParams with the
 * instrument fields. startPayment then adds the merchant and transaction fields from the order's
 * PayU request, asks PaymentPostParams for the post data and, on success, launches
 * PayuPaymentsActivity with it. One shared instance holds the optional fragment that receives the
 * result and the bank list built by setNetBanks.
 */
package com.fsn.payments.payment.payU;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;
import com.fsn.payments.infrastructure.api.response.order.PayUPaymentRequestDTO;
import com.fsn.payments.infrastructure.util.storage.UserParametersPreferences;
import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.payment.payU.model.PayUBank;
import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;
import com.payu.india.PostParams.PaymentPostParams;
import com.payu.paymentparamhelper.PostData;

import in.pellalor.pgwrapper.PaymentCallback;
import in.pellalor.pgwrapper.model.Card;
import in.pellalor.pgwrapper.model.Invoice;
import in.pellalor.pgwrapper.model.NetBank;
import in.pellalor.pgwrapper.model.NetBankList;
import in.pellalor.pgwrapper.model.SavedCard;

import java.util.ArrayList;
import java.util.List;

public class PayuPaymentHandler implements PaymentCallback {


  /**
   * Holds the PayUBank entries built by setNetBanks; getSavedCards returns this same list.
   */
  private ArrayList banks = new ArrayList<>();
  /**
   * When set, payments start from this fragment, so its onActivityResult gets the outcome; when
   * null the activity is used. It stays set on the shared instance until replaced.
   */
  private Fragment fragment;

  private static PayuPaymentHandler instance;

  /**
   * Creates the shared instance on the first call and returns it afterwards, so all callers share
   * banks and fragment.
   */
  public static PayuPaymentHandler getInstance() {
    if (instance == null) {
      instance = new PayuPaymentHandler();
    }

    return instance;
  }

  private PayuPaymentHandler() {

  }

  private PaymentParams buildCardParams(Activity activity, Card card) {
    PaymentParams paymentParams = new PaymentParams();
    paymentParams.setCardNumber(card.getCardNumber());
    UserParametersPreferences userParameters = new UserParametersPreferences(activity);
    String customerName = card.getFullName();
    // With no name on the card, the stored user names are used, and each missing part is replaced
    // by "Dummy". For example, first name "X" and no last name give "X Dummy".
    if (TextUtils.isEmpty(customerName)) {
      String firstName = userParameters.getFirstName();
      String lastName = userParameters.getLastName();

      firstName = TextUtils.isEmpty(firstName) ? "Dummy" : firstName;
      customerName = firstName + " " + (TextUtils.isEmpty(lastName)
          ? "Dummy"
          : lastName);
    }
    paymentParams.setCardName(customerName);
    paymentParams.setNameOnCard(customerName);
    paymentParams.setExpiryMonth(card.getExpiryMonth());
    paymentParams.setExpiryYear(card.getExpiryYear());
    paymentParams.setCvv(card.getCvv());
    // Store-card is set only when the user asked to save the card; otherwise the params keep their
    // default.
    if (card.isShouldSaveCard()) {
      paymentParams.setStoreCard(1);
    }
    return paymentParams;
  }

  /**
   * A saved card is identified by its token instead of a number, and the CVV is the one the user
   * just entered.
   */
  private PaymentParams buildSavedCardParams(SavedCard card) {
    PaymentParams paymentParams = new PaymentParams();
    paymentParams.setCardToken(card.getCardIdentifier());
    paymentParams.setCardName(card.getFullName());
    paymentParams.setNameOnCard(card.getFullName());
    paymentParams.setExpiryMonth(card.getExpiryMonth());
    paymentParams.setExpiryYear(card.getExpiryYear());
    paymentParams.setCvv(card.getEnteredCvv());
    return paymentParams;
  }

  @Override
  public void payWithCard(Activity activity, Invoice invoice, Card card) {
    PaymentParams paymentParams = buildCardParams(activity, card);
    // The invoice must be an OrderResponse, or the cast throws ClassCastException. Saved cards use
    // the same "CC" mode.
    startPayment(activity, (OrderResponse) invoice, paymentParams, "CC");
  }

  @Override
  public void payWithUpi(Activity activity, Invoice invoice, String upiVpaAddress) {

  }

  @Override
  public ArrayList getSavedCards() {
    return banks;
  }

  @Override
  public void payWithSavedCard(Activity activity, Invoice invoice, SavedCard card) {
    PaymentParams paymentParams = buildSavedCardParams(card);
    startPayment(activity, (OrderResponse) invoice, paymentParams, "CC");
  }

  @Override
  public void payWithNetBanking(Activity activity, Invoice invoice, NetBank netBank) {
    PaymentParams paymentParams = new PaymentParams();
    paymentParams.setBankCode(netBank.getBankCode());
    // Net banking needs only the bank code. Its "NB" mode ends up in the post data, where
    // PayuPaymentsActivity detects it to enable the wide viewport.
    startPayment(activity, (OrderResponse) invoice, paymentParams, "NB");
  }

  public void payWithEmi(Activity activity, Invoice invoice, Card card, String bankCharge) {
    PaymentParams paymentParams = buildCardParams(activity, card);
    // EMI reuses the card params and puts bankCharge into the bank-code field.
    paymentParams.setBankCode(bankCharge);
    startPayment(activity, (OrderResponse) invoice, paymentParams, "EMI");
  }

  public void startPayment(Activity activity, OrderResponse orderResponse,
      PaymentParams paymentParams, String paymentMode) {
    // Without an order or its PayU request, nothing happens and the user sees no message.
    if (orderResponse != null && orderResponse.getPayUPaymentRequestDTO() != null) {
      PayUPaymentRequestDTO payUPaymentRequestDTO = orderResponse.getPayUPaymentRequestDTO();
      paymentParams.setKey(payUPaymentRequestDTO.getKey());
      paymentParams.setUserCredentials(payUPaymentRequestDTO.getUserCredentials());
      paymentParams.setAmount(payUPaymentRequestDTO.getAmount());
      paymentParams.setTxnId(payUPaymentRequestDTO.getTxnId());
      paymentParams.setProductInfo(payUPaymentRequestDTO.getProductInfo());
      paymentParams.setFirstName(payUPaymentRequestDTO.getFirstName());
      paymentParams.setEmail(payUPaymentRequestDTO.getEmail());
      paymentParams.setSurl(payUPaymentRequestDTO.getSUrl());
      paymentParams.setFurl(payUPaymentRequestDTO.getFUrl());
      // The payment URL rides in the custom note. PayuPaymentsActivity reads it from the post data
      // and posts there instead of its default URL.
      if (!TextUtils.isEmpty(payUPaymentRequestDTO.getPaymentUrl())) {
        paymentParams.setCustomNote(payUPaymentRequestDTO.getPaymentUrl());
      }
      paymentParams.setUdf1(payUPaymentRequestDTO.getUdf1());
      paymentParams.setUdf2("");
      paymentParams.setUdf3("");
      paymentParams.setUdf4("");
      paymentParams.setUdf5("");
      // The hash comes ready-made from the order request; this class does not compute it.
      paymentParams.setHash(payUPaymentRequestDTO.getPaymentHash());
      paymentParams.setOfferKey(payUPaymentRequestDTO.getOfferKey());
      try {
        PostData postData = new PaymentPostParams(paymentParams, paymentMode).getPaymentPostParams();
        // Code 0 means the post data was built and getResult holds it. Any other code means
        // getResult holds an error message, which is shown and sent as an analytics alert.
        if (postData.getCode() == 0) {
          PayuConfig payuConfig = new PayuConfig();
          payuConfig.setData(postData.getResult());
          Intent intent = new Intent(activity, PayuPaymentsActivity.class);
          intent.putExtra("payuConfig", payuConfig);
          // Request code 100 identifies this launch in the caller's onActivityResult. The fragment
          // is preferred so that its own handler receives the result.
          if (fragment != null) {
            fragment.startActivityForResult(intent, 100);
          } else {
            activity.startActivityForResult(intent, 100);
          }
        } else {
          Toast.makeText(activity, postData.getResult(), Toast.LENGTH_LONG).show();
          PaymentEventsExecutor.getInstance().sendAlertViewPopup("PayU", postData.getResult(), "");

        }
      } catch (Exception e) {
        // Any exception while building the post data or launching shows a generic error toast
        // instead of the SDK message.
        Toast.makeText(activity, activity.getString(PaymentStringIds.payment_payu_error), Toast.LENGTH_LONG)
            .show();
        e.printStackTrace();
      }
    }
  }

  public void setFragment(Fragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Replaces the bank list. It is cleared first, so a null or empty argument leaves it empty. Each
   * element must be a NetBankList, and its PayU code becomes the bank code.
   */
  public void setNetBanks(List netBanks) {
    this.banks.clear();
    if (netBanks != null && netBanks.size() > 0) {
      for (Object currentBank : netBanks) {
        NetBankList bankList = (NetBankList) currentBank;
        PayUBank bank = new PayUBank();
        bank.setBankCode(bankList.getPayUCode());
        bank.setBankName(bankList.getName());
        bank.setPriority(bankList.getPriority());
        bank.setStatus(bankList.isStatus());
        this.banks.add(bank);
      }
    }
  }
}
