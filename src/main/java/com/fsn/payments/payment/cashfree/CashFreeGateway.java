package com.fsn.payments.payment.cashfree;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.networking.callback.model.Error;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiFactory;
import com.fsn.payments.infrastructure.api.response.cashfree.CashFreeV2Hash;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;
import com.fsn.payments.infrastructure.util.storage.UserParametersPreferences;
import com.fsn.payments.payment.cashfree.model.CashFreeBank;
import com.fsn.payments.payment.webview.WebViewPaymentActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.pellalor.pgwrapper.PaymentCallback;
import in.pellalor.pgwrapper.model.Card;
import in.pellalor.pgwrapper.model.Invoice;
import in.pellalor.pgwrapper.model.NetBank;
import in.pellalor.pgwrapper.model.NetBankList;
import in.pellalor.pgwrapper.model.SavedCard;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CashFreeGateway implements PaymentCallback {

	private static CashFreeGateway instance;
	private Fragment fragment;
	private ArrayList banks = new ArrayList();
	private String redirectUrl = "";

	private String buildFormPair(String prefix, String value){
		return prefix + "=" + value + "&";
	}

	private JSONObject getCashFreeRequestJson(Invoice invoice){
		JsonElement jsonElement = ((OrderResponse)invoice).getCashFreePaymentRequestDTO();
		if (jsonElement==null){
			return null;
		}
		try {
			return  new JSONObject(jsonElement.toString());
		} catch (JSONException e) {
		}
		return null;
	}

	private JSONObject getSeamLessRequestJson(Invoice invoice){
		JsonElement jsonElement = ((OrderResponse)invoice).getCashFreeSeamLessPaymentRequestDTO();
		if (jsonElement==null){
			return null;
		}
		try {
			return  new JSONObject(jsonElement.toString());
		} catch (JSONException e) {
		}
		return null;
	}


	private String toTwoDigitYear(String year) {
		if (year != null) {
			if (year.length() == 4) {
				return year.substring(2);
			}
			return year;
		}
		return "";
	}

	public static CashFreeGateway getInstance() {
		if (instance == null) {
			instance = new CashFreeGateway();
		}
		return instance;
	}

	private void postPaymentSession(final Activity activity, JsonObject request, String cashfreeOrderPayUrl) {
		if (request != null && activity != null && activity.getApplication() != null){
			PaymentApiFactory.getInstance(activity.getApplication()).getCashFreeV2Hash(cashfreeOrderPayUrl, request, new ResponseCallback<CashFreeV2Hash>() {
				@Override
				public void onError(Error error) {
					Toast.makeText(activity, "Unable to start payment. Please try again.", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onSuccess(CashFreeV2Hash cashFreeV2Hash) {
					if (cashFreeV2Hash!=null){
						redirectUrl =cashFreeV2Hash.getData().getUrl();
						startWebViewPayment(activity, redirectUrl);
					}
				}
			});
		}
	}

	private void startCashFreeIntent(Activity activity, String channel, OrderResponse orderResponse, JSONObject jsonObject, String packageName) {


		String intentUrl = "";
		String cashFreeToken = "";
		if (orderResponse.getPaymentExtraParamsDTO() != null) {
			intentUrl = orderResponse.getPaymentExtraParamsDTO().getIntentUrlLink();
			cashFreeToken = orderResponse.getPaymentExtraParamsDTO().getCashFreeToken();
		}
		if ("WEBVIEW".equals(channel) || (!TextUtils.isEmpty(intentUrl) && !TextUtils.isEmpty(packageName))) {
			Intent intent = new Intent(activity, CashFreePaymentActivity.class);
			intent.putExtra("payment_channel", channel);
			intent.putExtra("form_post_data", jsonObject.toString());
			intent.putExtra("cf_token", cashFreeToken);
			intent.putExtra("cashfree_upi_intent_url", intentUrl);
			intent.putExtra("package_name", packageName);
			if (fragment != null){
				fragment.startActivityForResult(intent, 300);
			}else {
				activity.startActivityForResult(intent, 300);
			}
		}
	}

	@Override
	public void payWithCard(Activity activity, Invoice invoice, Card card) {
		JSONObject requestJson = getSeamLessRequestJson(invoice);
		if (requestJson == null) return;
		String fullName = card.getFullName();
		if (TextUtils.isEmpty(fullName) && activity!= null ) {
			UserParametersPreferences userParametersPreferences = new UserParametersPreferences(activity);
			String firstName = userParametersPreferences.getFirstName();
			String lastName = userParametersPreferences.getLastName();
			fullName = (!TextUtils.isEmpty(firstName) ? firstName : "Dummy")
					+ " " + (!TextUtils.isEmpty(lastName) ? lastName : "Dummy");
			card.setFullName(fullName);
		}
		try {
			JsonObject main = new JsonObject();
			main.addProperty("payment_session_id",requestJson.optString("cashfreePaymentSessionId"));
			JsonObject cardObject = new JsonObject();
			cardObject.addProperty("card_holder_name",card.getFullName());
			cardObject.addProperty("channel","link");
			cardObject.addProperty("card_number",card.getCardNumber());
			cardObject.addProperty("card_expiry_yy",toTwoDigitYear(card.getExpiryYear()));
			cardObject.addProperty("card_expiry_mm",card.getExpiryMonth());
			cardObject.addProperty("card_cvv",card.getCvv());
			JsonObject payment_method = new JsonObject();
			payment_method.add("card",cardObject);
			main.add("payment_method",payment_method);
			String cashfreeOrderPayUrl= !TextUtils.isEmpty(requestJson.optString("cashfreeOrderPayUrl")) ? requestJson.optString("cashfreeOrderPayUrl") : "https://api.cashfree.com/pg/orders/sessions";
			postPaymentSession(activity, main, cashfreeOrderPayUrl);
		} catch (Exception e) {
		}
	}

	@Override
	public void payWithUpi(Activity activity, Invoice invoice, String packageName) {
		JSONObject jsonObject = getCashFreeRequestJson(invoice);
		if (jsonObject == null) return;
		startCashFreeIntent(activity,"UPI", (OrderResponse) invoice, jsonObject, packageName);
	}

	@Override
	public ArrayList getSavedCards() {
		return banks;
	}

	@Override
	public void payWithSavedCard(Activity activity, Invoice invoice, SavedCard savedCard) {}

	@Override
	public void payWithNetBanking(Activity activity, Invoice invoice, NetBank netBank) {
		JSONObject requestJson = getSeamLessRequestJson(invoice);
		if (requestJson == null) return;
		try {
			JsonObject main = new JsonObject();
			main.addProperty("payment_session_id",requestJson.optString("cashfreePaymentSessionId"));
			JsonObject payment_method = new JsonObject();
			JsonObject netbanking = new JsonObject();
			netbanking.addProperty("netbanking_bank_code",requestJson.optInt("bankCode"));
			netbanking.addProperty("channel","link");
			payment_method.add("netbanking",netbanking);
			main.add("payment_method",payment_method);
			String cashfreeOrderPayUrl= !TextUtils.isEmpty(requestJson.optString("cashfreeOrderPayUrl")) ? requestJson.optString("cashfreeOrderPayUrl") : "https://api.cashfree.com/pg/orders/sessions";
			redirectUrl = requestJson.optString("redirectionUrl");
			postPaymentSession(activity, main, cashfreeOrderPayUrl);
		} catch (Exception e) {
		}

	}

	String buildQueryString(JSONObject jsonObject) {
		StringBuilder queryString = new StringBuilder();
		String value = null;
		Iterator<String> iterator = jsonObject.keys();
		while (iterator.hasNext()) {
			String key = iterator.next();
			if (!key.equalsIgnoreCase("formUrl")) {
				try {
					value = URLEncoder.encode(jsonObject.optString(key), "UTF-8");
					queryString.append(buildFormPair(key, value));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		int queryStringLength = queryString.length();
		if (queryStringLength > 1) {
			return queryString.substring(0, queryStringLength - 1);
		}
		return null;
	}

	public void startWebViewFlow(Activity activity, Invoice invoice) {
		JSONObject jsonObject = getCashFreeRequestJson(invoice);
		if (jsonObject == null) return;
		startCashFreeIntent(activity, "WEBVIEW", (OrderResponse) invoice, jsonObject, null);
	}

	private void startWebViewPayment(Activity activity, String url) {
		Intent intent = new Intent(activity, WebViewPaymentActivity.class);
		intent.putExtra("webview_payments_post_data", "");
		intent.putExtra("webview_payments_load_url", url);
		intent.putExtra("webview_payments_back_press", false);
		if (fragment != null){
			fragment.startActivityForResult(intent, 400);
		}else {
			activity.startActivityForResult(intent, 400);
		}
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	public void loadBankList(List<NetBankList> netBankLists){
		banks.clear();
		if(netBankLists != null && netBankLists.size() >0){
			for(NetBankList cashBankData : netBankLists){
				CashFreeBank cashFreeBank = new CashFreeBank();
				cashFreeBank.setBankCode(cashBankData.getCashFreeCode());
				cashFreeBank.setBankName(cashBankData.getName());
				cashFreeBank.setPriority(cashBankData.getPriority());
				cashFreeBank.setStatus(cashBankData.isStatus());
				banks.add(cashFreeBank);
			}
		}
	}
}
