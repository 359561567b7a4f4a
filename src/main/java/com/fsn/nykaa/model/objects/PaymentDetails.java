/*
 * Holds the payment options a checkout receives as one JSON object: saved cards, net-banking and
 * down-bank lists, saved UPI addresses, UPI app mappings, a gateway choice per payment method, and
 * offer, EMI and alert messages. The JSON constructor fills most fields, reading each section with
 * opt lookups so absent keys keep the defaults set by initializeMember or by field initializers.
 * The object then moves between Android components through writeToParcel and the Parcel
 * constructor, which must write and read fields in the same order. After parsing, getPG picks a
 * gateway per method, and updateVpaList and updateSavedCardsArray remove entries in place.
 */
package com.fsn.nykaa.model.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.checkout_v2.models.data.BankAndBinDownData;
import com.fsn.nykaa.checkout_v2.models.data.LastPaymentInfo;
import com.fsn.nykaa.checkout_v2.models.data.NetBankData;
import com.fsn.nykaa.checkout_v2.models.data.PaymentAlert;
import com.fsn.nykaa.checkout_v2.models.data.UpiAppData;
import com.fsn.nykaa.checkout_v2.models.data.VPAData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.pellalor.pgwrapper.model.SavedCard;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentDetails implements Parcelable {
	/**
	 * Raw saved-card JSON objects; updateSavedCardsArray matches them by their "token" key. The
	 * JSON constructor always leaves this non-null, and writeToParcel relies on that when it calls
	 * toString.
	 */
	private JSONArray mSavedCardsArray;
	private JSONArray mNetBankList;
	private boolean hasVpaList;
	private boolean isPaytmUser;

	private String mPaytmTitle;
	private String mPaytmCouponCode;
	private String mPaytmCouponMsg;
	private String mPaytmCouponTnc;

	private String mRazorPayCustId;
	private String mRazorPayMerchantKey;
	/**
	 * Static, so one value is shared by every instance; each JSON constructor that finds
	 * razorpayInfoDTO overwrites it, and the last parse wins. The Parcel constructor restores only
	 * the instance field, not this one.
	 */
	public static String RAZOR_PAY_MERCHANT_KEY="";
	private String mCacheTime;
	private String nykaaWalletTitle;
	private String paytmPhone;
	/**
	 * Starts empty because the JSON constructor appends bank names to it. The singular suffix is
	 * used when exactly one bank is down, the plural one when there are several.
	 */
	private String bankDownMsg="";
	private String bankDownSuffixMsg=" is down for maintenance.Kindly pay through other options.";
	private String bankDownsSuffixMsg=" are down for maintenance.Kindly pay through other options.";
	private String dcSuccessMsg="";
	private String dcFailureMsg="";
	private String ccSuccessMsg="";
	private String ccFailureMsg="";
	private String orderAwaitingMsg;
	private String disablePaymentMsg;



	public String getPaytmCouponTnc() {
		return mPaytmCouponTnc;
	}

	public String getRazorPayCustId() {
		return mRazorPayCustId;
	}

	public String getPaytmPhone() {
		return paytmPhone;
	}

    public String getPaytmCouponCode()
	{
		return mPaytmCouponCode;
	}
	public String getPaytmCouponMsg()
	{
		return mPaytmCouponMsg;
	}

	public String getPaytmTitle() {
		return mPaytmTitle;
	}

	public String getCacheTime(){
		return mCacheTime;
	}

	/**
	 * Rebuilds instances through the protected Parcel constructor, so both sides share its field
	 * order.
	 */
	public static final Creator<PaymentDetails> CREATOR = new Creator<PaymentDetails>() {
		@Override
		public PaymentDetails createFromParcel(Parcel in) {
			return new PaymentDetails(in);
		}

		@Override
		public PaymentDetails[] newArray(int size) {
			return new PaymentDetails[size];
		}
	};

	public String getDcSuccessMsg() {
		return dcSuccessMsg;
	}

	private void setDcSuccessMsg(String dcSuccessMsg) {
		this.dcSuccessMsg = dcSuccessMsg;
	}

	public String getDcFailureMsg() {
		return dcFailureMsg;
	}

	private void setDcFailureMsg(String dcFailureMsg) {
		this.dcFailureMsg = dcFailureMsg;
	}

	public String getCcSuccessMsg() {
		return ccSuccessMsg;
	}

	private void setCcSuccessMsg(String ccSuccessMsg) {
		this.ccSuccessMsg = ccSuccessMsg;
	}

	public String getCcFailureMsg() {
		return ccFailureMsg;
	}

	private void setCcFailureMsg(String ccFailureMsg) {
		this.ccFailureMsg = ccFailureMsg;
	}

	public String getBankDownMsg(){
		return bankDownMsg;
	}

	private void setDisablePaymentMsg(String disablePaymentMsg) {
		this.disablePaymentMsg = disablePaymentMsg;
	}

	public String getDisablePaymentMsg() {
		return disablePaymentMsg;
	}

	public String getOrderAwaitingMsg() {
		return orderAwaitingMsg;
	}

	private void setOrderAwaitingMsg(String orderAwaitingMsg) {
		this.orderAwaitingMsg = orderAwaitingMsg;
	}

	private LastPaymentInfo mLastPaymentInfo;

	public LastPaymentInfo getLastPaymentInfo() {
		return mLastPaymentInfo;
	}

	private void setLastPaymentInfo(LastPaymentInfo mLastPaymentInfo)
	{
		this.mLastPaymentInfo = mLastPaymentInfo;
	}

	/**
	 * Filled by optInt, so each is 0 when upiParams lacks the key; kept as int here, but the
	 * getters widen them to long.
	 */
	private int upiTxnStatusPollingTime, upiExpiryTime;

	private void setNykaaWalletTitle(String nykaaWalletTitle) {
		this.nykaaWalletTitle = nykaaWalletTitle;
	}

	public String getNykaaWalletTitle() {
		return nykaaWalletTitle;
	}

	public JSONArray getSavedCardsArray()
	{
		return mSavedCardsArray;
	}

	public JSONArray getNetBankList()
	{
		return mNetBankList;
	}

	public boolean getHasVpaList() {
		return hasVpaList;
	}

	/**
	 * A null list yields a new empty list that is not stored, so adding to the returned list does
	 * not change this object.
	 */
	public ArrayList<VPAData> getVpaList() {
		if (mVpaList == null) return new ArrayList<>();
		return mVpaList;
	}

	public ArrayList<NetBankData> getDownBankList() {
		return mBankDownList;
	}

	private ArrayList<VPAData> mVpaList;
	private ArrayList<NetBankData> mBankDownList;

	private ArrayList<UpiAppData> mUpiAppList;

	public ArrayList<UpiAppData> getUpiAppList() {
		return mUpiAppList;
	}

	public long getUpiTxnStatusPollingTime() {
		return upiTxnStatusPollingTime;
	}

	public long getUpiExpiryTime() {
		return upiExpiryTime;
	}

	private boolean isIntentFlowEnabled;

	public boolean isIntentFlowEnabled() {
		return isIntentFlowEnabled;
	}

	public boolean isPaytmUser() {
		return isPaytmUser;
	}

	private void setHasVpaList(boolean hasVpaList) {
		this.hasVpaList = hasVpaList;
	}

	private void setDownBankList(ArrayList<NetBankData> mBankDownList) {
		this.mBankDownList = mBankDownList;
	}

	private void setVpaList(ArrayList<VPAData> mVpaList) {
		this.mVpaList = mVpaList;
	}

	private void setNetBankList(JSONArray obj)
	{
		mNetBankList = obj;
	}

	private void setPaytmTitle(String obj)
	{
		mPaytmTitle = obj;
	}

	private void setPaytmCouponMsg(String obj)
	{
		mPaytmCouponMsg = obj;
	}
	private void setPaytmCouponCode(String obj)
	{
		mPaytmCouponCode = obj;
	}
	private void setPaytmCouponTnc(String obj)
	{
		mPaytmCouponTnc = obj;
	}

	private void setCacheTime(String obj){
		mCacheTime=obj;
	}

	/**
	 * Public, unlike most setters here, so callers can change the flag after parsing; it is also
	 * sent through the Parcel.
	 */
	public void setPaytmUser(boolean val) {
		this.isPaytmUser = val;
	}



	public String getRazorPayMerchantKey() {
		return mRazorPayMerchantKey;
	}

	private double emiAmtLimit;

	public double getEmiAmtLimit() {
		return emiAmtLimit;
	}

	private void setEmiAmtLimit(double emiAmtLimit) {
		this.emiAmtLimit = emiAmtLimit;
	}

	private String emiDisabledMsg;
	public String getEmiDisabledMsg() {
		return emiDisabledMsg;
	}

	private void setEmiDisabledMsg(String emiDisabledMsg) {
		this.emiDisabledMsg = emiDisabledMsg;
	}
	private String emiBankOffersUrl;
	public String getEmiBankOffersUrl() {
		return emiBankOffersUrl;
	}

	private void setEmiBankOffersUrl(String emiBankOffersUrl) {
		this.emiBankOffersUrl = emiBankOffersUrl;
	}

	/**
	 * Holds only the down-bank entries whose status is not 2; the bins of status-2 entries go to
	 * allBinList instead.
	 */
	private ArrayList<BankAndBinDownData> bankAndBinDownList;
	public ArrayList<BankAndBinDownData> getBankAndBinDownList() { return bankAndBinDownList; }
	/**
	 * Despite its name, this fills bankAndBinDownList; mBankDownList is set by setDownBankList.
	 */
	private void setBankDownList(ArrayList<BankAndBinDownData> bankAndBinDownList) { this.bankAndBinDownList = bankAndBinDownList; }
	private void setAllBinList(ArrayList<String> allBinList)
	{
		this.allBinList=allBinList;
	}
	public ArrayList<String> getAllBinList(){return allBinList;}
	private ArrayList<String> allBinList;
	private void setBankDownMsg(String bankDownMsg) { this.bankDownMsg = bankDownMsg; }

	/**
	 * Reads values in exactly the order writeToParcel writes them; a field added to one method
	 * must go at the same position in the other, or every later read gets the wrong value.
	 */
	protected PaymentDetails(Parcel in) {
		mRazorPayMerchantKey = in.readString();
		isPaytmUser = in.readByte() != 0;
		// A count comes first, then that many key/value pairs. mPaymentPgSelection is already an
		// empty HashMap here because field initializers run before the constructor body.
		int size = in.readInt();
		for (int i = 0; i < size; i++) {
			String key = in.readString();
			String value = in.readString();
			mPaymentPgSelection.put(key, value);
		}
		// The two JSON arrays travel as their JSON text and are parsed back into arrays here.
		try {
			mNetBankList = new JSONArray(in.readString());
			mSavedCardsArray = new JSONArray(in.readString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mVpaList = in.createTypedArrayList(VPAData.CREATOR);
		hasVpaList = in.readByte() != 0;
		paytmPhone = in.readString();
		mRazorPayCustId = in.readString();
		mCacheTime = in.readString();
		mPaytmTitle = in.readString();
		mPaytmCouponCode = in.readString();
		mPaytmCouponMsg = in.readString();
		mPaytmCouponTnc = in.readString();
		// LastPaymentInfo's class loader is passed so the nested Parcelable can be found when it
		// is read back.
		mLastPaymentInfo = in.readParcelable(LastPaymentInfo.class.getClassLoader());
		mBankDownList = in.createTypedArrayList(NetBankData.CREATOR);
		upiTxnStatusPollingTime = in.readInt();
		upiExpiryTime = in.readInt();
		mUpiAppList = in.createTypedArrayList(UpiAppData.CREATOR);
		isIntentFlowEnabled = in.readByte() != 0;
		nykaaWalletTitle = in.readString();
		emiAmtLimit = in.readDouble();
		emiDisabledMsg = in.readString();
		emiBankOffersUrl = in.readString();
		bankAndBinDownList = in.createTypedArrayList(BankAndBinDownData.CREATOR);
		allBinList = in.createStringArrayList();
		bankDownMsg = in.readString();
		dcSuccessMsg = in.readString();
		dcFailureMsg = in.readString();
		ccSuccessMsg = in.readString();;
		ccFailureMsg = in.readString();;
		orderAwaitingMsg = in.readString();
		disablePaymentMsg = in.readString();
		// Last value read, matching the final write in writeToParcel.
		paymentAlertList = in.createTypedArrayList(PaymentAlert.CREATOR);
	}

	private List<PaymentAlert> paymentAlertList;

	public List<PaymentAlert> getPaymentAlertList() {
		return paymentAlertList;
	}

	public void setPaymentAlertList(List<PaymentAlert> paymentAlertList) {
		this.paymentAlertList = paymentAlertList;
	}

	/**
	 * Writes fields in the order the Parcel constructor reads them back; booleans are sent as a
	 * byte, 1 for true and 0 for false.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mRazorPayMerchantKey);
		dest.writeByte((byte) (isPaytmUser ? 1 : 0));
		// The size goes first so the reader knows how many key/value pairs follow.
		dest.writeInt(mPaymentPgSelection.size());
		for (Map.Entry<String, String> entry : mPaymentPgSelection.entrySet()) {
			dest.writeString(entry.getKey());
			dest.writeString(entry.getValue());
		}
		// Both arrays must be non-null here; the JSON constructor and initializeMember make sure
		// of that.
		dest.writeString(mNetBankList.toString());
		dest.writeString(mSavedCardsArray.toString());
		dest.writeTypedList(mVpaList);
		dest.writeByte((byte) (hasVpaList ? 1 : 0));
		dest.writeString(paytmPhone);
		dest.writeString(mRazorPayCustId);
		dest.writeString(mCacheTime);
		dest.writeString(mPaytmTitle);
		dest.writeString(mPaytmCouponCode);
		dest.writeString(mPaytmCouponMsg);
		dest.writeString(mPaytmCouponTnc);
		dest.writeParcelable(mLastPaymentInfo, flags);
		dest.writeTypedList(mBankDownList);
		dest.writeInt(upiTxnStatusPollingTime);
		dest.writeInt(upiExpiryTime);
		dest.writeTypedList(mUpiAppList);
		dest.writeByte((byte) (isIntentFlowEnabled ? 1 : 0));
		dest.writeString(nykaaWalletTitle);
		dest.writeDouble(emiAmtLimit);
		dest.writeString(emiDisabledMsg);
		dest.writeString(emiBankOffersUrl);
		dest.writeTypedList(bankAndBinDownList);
		dest.writeStringList(allBinList);
		dest.writeString(bankDownMsg);
		dest.writeString(dcSuccessMsg);
		dest.writeString(dcFailureMsg);
		dest.writeString(ccSuccessMsg);
		dest.writeString(ccFailureMsg);
		dest.writeString(orderAwaitingMsg);
		dest.writeString(disablePaymentMsg);
		dest.writeTypedList(paymentAlertList);
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Maps a payment method key such as "nb" or "upi" to a gateway name, copied from
	 * pgSelectionDTO.android by the JSON constructor.
	 */
	private HashMap<String, String> mPaymentPgSelection=new HashMap<>();

	private void setPaymentPgSelection(HashMap<String, String> map){
		mPaymentPgSelection=map;
	}

	public HashMap<String, String> getPaymentPgSelection(){
		return mPaymentPgSelection;
	}

	//returns the configured gateway for a payment method, else a per-method default (razorpay otherwise)

	public String getPG(String method){
		// Example: with the map {"nb":"razorpay"}, getPG("nb") gives "razorpay", getPG("card")
		// gives "payu", getPG("upi") gives "axis_bank_upi", and getPG("upi_intent") or any other
		// key gives "razorpay". method must be non-null, since equals is called on it.
		if(method.equals("nb")) {
			if(mPaymentPgSelection != null && mPaymentPgSelection.containsKey(method)) {
				return mPaymentPgSelection.get(method);
			}
			return "payu";
		}
		else if(method.equals("card")){
			if(mPaymentPgSelection != null && mPaymentPgSelection.containsKey(method)) {
				return mPaymentPgSelection.get(method);
			}
			return "payu";
		}
		else if(method.equals("upi")){
			if(mPaymentPgSelection != null && mPaymentPgSelection.containsKey(method)) {
				return mPaymentPgSelection.get(method);
			}
			return "axis_bank_upi";
		}
		else if(method.equals("upi_intent")){
			// When upi_intent has no mapping, this branch falls through to the shared "razorpay"
			// return below.
			if(mPaymentPgSelection != null && mPaymentPgSelection.containsKey(method)) {
				return mPaymentPgSelection.get(method);
			}
		}
		return "razorpay";
	}


	/**
	 * Called first in the JSON constructor so the arrays, the VPA list and the key, phone and
	 * customer id strings are non-null even when their sections are missing.
	 */
	private void initializeMember()
	{
		mSavedCardsArray = new JSONArray();
		mNetBankList = new JSONArray();
		mRazorPayMerchantKey = "";
		mVpaList=new ArrayList<>();
		paytmPhone="";
		mRazorPayCustId="";


	}

	/**
	 * Removes only the first entry whose address equals vpa ignoring case, then stops; removing
	 * inside the index loop is fine because of the break. A null vpa matches nothing, and when the
	 * last entry goes, hasVpaList turns false.
	 */
	public void updateVpaList(String vpa) {
		if (mVpaList != null && mVpaList.size() > 0) {
			for (int i = 0; i < mVpaList.size(); i++) {
				if (mVpaList.get(i).getVpaAddress().equalsIgnoreCase(vpa)) {
					mVpaList.remove(i);
					if (mVpaList.size() == 0) {
						setHasVpaList(false);
					}
					break;
				}
			}
		}
	}

	/**
	 * Builds a new array that keeps every object whose "token" differs from the card identifier,
	 * so all matches are dropped, not just the first. A missing token reads as "" through
	 * optString. getJSONObject throws JSONException if an element is not an object.
	 */
	public void updateSavedCardsArray(SavedCard cardToDelete) throws JSONException {
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < mSavedCardsArray.length(); i++) {
			JSONObject object = mSavedCardsArray.getJSONObject(i);
			if (!object.optString("token").equals(cardToDelete.getCardIdentifier())) {
				jsonArray.put(object);
			}
		}
		mSavedCardsArray = jsonArray;
	}

	/**
	 * A null argument leaves only the defaults from initializeMember and the field initializers.
	 */
	public PaymentDetails(JSONObject paymentMethods) {
		initializeMember();
		if (paymentMethods != null) {
			// If the key exists but does not hold an array, optJSONArray gives null and the empty
			// array is put back.
			if(paymentMethods.has("savedCardDTOList")) {
				mSavedCardsArray = paymentMethods.optJSONArray("savedCardDTOList");
				if(mSavedCardsArray == null)
				    mSavedCardsArray=new JSONArray();
			}

			//get last payment info
			JSONObject lastPaymentInfoObj = paymentMethods.optJSONObject("last_payment_info");
			if (lastPaymentInfoObj != null) {
				LastPaymentInfo lastPaymentInfo = new LastPaymentInfo();
				lastPaymentInfo.setCardType(lastPaymentInfoObj.optString("cardType", ""));
				lastPaymentInfo.setIssuerBank(lastPaymentInfoObj.optString("issuerBank", ""));
				lastPaymentInfo.setPaymentGateway(lastPaymentInfoObj.optString("paymentGateway", ""));
				lastPaymentInfo.setPaymentInfo(lastPaymentInfoObj.optString("paymentInfo", ""));
				lastPaymentInfo.setPaymentMode(lastPaymentInfoObj.optString("paymentMode", ""));
				// The package name is kept only when non-empty; otherwise it is stored as null.
				lastPaymentInfo.setPackageName(NKUtils.isNotEmptyAndNotNull(lastPaymentInfoObj.optString("packageName", "")) ? lastPaymentInfoObj.optString("packageName") : null);
				setLastPaymentInfo(lastPaymentInfo);
			}

			// An absent or empty list leaves mBankDownList null. Each element must be a JSON
			// object for the cast below to succeed.
			JSONArray downBankArray = paymentMethods.optJSONArray("down_bank_list");
			if (downBankArray != null && downBankArray.length() > 0) {
				mBankDownList = new ArrayList<>();
				for (int i = 0; i < downBankArray.length(); i++) {
					JSONObject bankDatum = (JSONObject) downBankArray.opt(i);
					NetBankData netBankData = new NetBankData();
					netBankData.setBankName(bankDatum.optString("name", ""));
					netBankData.setBankCodePayU(bankDatum.optString("payuCode", ""));
					netBankData.setBankCodeRazorPay(bankDatum.optString("razorpayCode", ""));
					netBankData.setBankStatus(bankDatum.optString("status", ""));
					netBankData.setPriority(bankDatum.optString("priority", ""));
					mBankDownList.add(netBankData);
				}
				setDownBankList(mBankDownList);
			}

			isPaytmUser = paymentMethods.optBoolean("is_paytm_user", false);

			// optString returns "" when the key is missing, so mCacheTime is never null after this
			// point.
			setCacheTime(paymentMethods.optString("cacheTimeForDevices"));

			JSONObject razorpayInfo = paymentMethods.optJSONObject("razorpayInfoDTO");
			if (razorpayInfo != null) {
				mRazorPayCustId = razorpayInfo.optString("razorpayCustId");
				mRazorPayMerchantKey = razorpayInfo.optString("razorpayKey");
				// Copies the key into the shared static field as well.
				RAZOR_PAY_MERCHANT_KEY=mRazorPayMerchantKey;
			}

			JSONObject paytmUserDTO = paymentMethods.optJSONObject("paytmUserDTO");
			if (paytmUserDTO != null) {
				paytmPhone = paytmUserDTO.optString("phone");
			}

			if (paymentMethods.optJSONArray("net_banking_list") != null) {
				setNetBankList(paymentMethods.optJSONArray("net_banking_list"));
			}


			// Copies every key of the "android" object into the gateway map, reading each value
			// with optString, so non-string values are kept as their text.
			JSONObject pgSelJson = paymentMethods.optJSONObject("pgSelectionDTO");
			if (pgSelJson != null && pgSelJson.optJSONObject("android") != null) {
				JSONObject pgArrayJson = pgSelJson.optJSONObject("android");
				for (Iterator<String> keys = pgArrayJson.keys(); keys.hasNext();) {
					Object r = keys.next();
					if (r instanceof String) {
						mPaymentPgSelection.put((String) r, pgArrayJson.optString((String) r));
					}
				}
			}
			setPaymentPgSelection(mPaymentPgSelection);

			JSONObject extraParams = paymentMethods.optJSONObject("paymentExtraParamsMap");
			if (extraParams != null) {
				JSONObject paymentMethodNames = extraParams.optJSONObject("payment_method_names");
				if (paymentMethodNames != null) {
					// "Store Wallet" is used only when payment_method_names exists but lacks the
					// key; without that object the title stays null.
					setNykaaWalletTitle(paymentMethodNames.optString("nykaa_wallet", "Store Wallet"));
				}
				JSONObject paymentTypeOffer = extraParams.optJSONObject("wallet_offers");
				if (paymentTypeOffer != null) {
					JSONObject razorPayOfferObj = paymentTypeOffer.optJSONObject("paytm");
					// The wallet title is set only when both the offer object and
					// payment_method_names exist; each coupon field is set only when its own key
					// is present.
					if (razorPayOfferObj != null) {
						if (paymentMethodNames != null)
							setPaytmTitle(paymentMethodNames.optString("paytm_auto_debit", "Paytm Wallet"));
						if (razorPayOfferObj.has("coupon_code")) {
							setPaytmCouponCode(razorPayOfferObj.optString("coupon_code", ""));
						}
						if (razorPayOfferObj.has("message")) {
							setPaytmCouponMsg(razorPayOfferObj.optString("message", ""));
						}
						if (razorPayOfferObj.has("tnc")) {
							setPaytmCouponTnc(razorPayOfferObj.optString("tnc", ""));
						}
					}
				}

				// upi related
				JSONObject upiParams = extraParams.optJSONObject("upiParams");
				if (upiParams != null) {
					upiTxnStatusPollingTime = upiParams.optInt("pollingTime");
					upiExpiryTime = upiParams.optInt("expiryTime");
				}

				JSONArray upiMappingsArray = extraParams.optJSONArray("upiMapping");
				if (upiMappingsArray != null) {
					Type type = new TypeToken<List<UpiAppData>>() {
					}.getType();
					// Gson builds each UpiAppData from the matching JSON field names.
					mUpiAppList = new Gson().fromJson(upiMappingsArray.toString(), type);
				}

				// Defaults to false when the flag is missing.
				isIntentFlowEnabled = extraParams.optBoolean("upiIntentFlowEnabled", false);

				/* bank emi */
				JSONObject emiObject = extraParams.optJSONObject("emi");
				if (emiObject != null) {
					// A missing emiMinLimit gives 0.
					setEmiAmtLimit(emiObject.optDouble("emiMinLimit", 0));
					setEmiDisabledMsg(emiObject.optString("emiDisabledMsg", ""));
					setEmiBankOffersUrl(emiObject.optString("emiBankOffersUrl", ""));
				}

				JSONObject paymentOfferMessages = extraParams.optJSONObject("paymentoffermessages");
				if(paymentOfferMessages != null){
					// optString without a fallback gives "" for a missing key, so these fields
					// stay empty strings rather than becoming null.
					setDcFailureMsg(paymentOfferMessages.optString("dc_failure"));
					setDcSuccessMsg(paymentOfferMessages.optString("dc_success"));
					setCcFailureMsg(paymentOfferMessages.optString("cc_failure"));
					setCcSuccessMsg(paymentOfferMessages.optString("cc_success"));
				}

				JSONObject messages=extraParams.optJSONObject("messages");
				if(messages!= null)
				{
					setOrderAwaitingMsg(messages.optString("orderPendingMessage"));
					// An explicit null fallback, so a missing key leaves disablePaymentMsg null,
					// while a missing orderPendingMessage gives "".
					setDisablePaymentMsg(messages.optString("disablePaymentMessage",null));
				}
			}

			JSONArray vpaArray = paymentMethods.optJSONArray("customer_vpa_list");
			// hasVpaList becomes true only for a non-empty list. Each element must be a JSON
			// object, or reading from it fails.
			if (vpaArray != null && vpaArray.length() > 0) {
				ArrayList<VPAData> vpaDataArrayList=new ArrayList<>();
				setHasVpaList(true);
				JSONArray customer_vpa_list = paymentMethods.optJSONArray("customer_vpa_list");
				for (int i = 0; i < customer_vpa_list.length(); i++) {
					JSONObject vpaArrayJSONObject = customer_vpa_list.optJSONObject(i);
					VPAData vpaData=new VPAData();
					vpaData.setVpaAddress(vpaArrayJSONObject.optString("vpa"));
					// Each optional field is set only when present and non-empty; otherwise
					// VPAData keeps whatever its own defaults are.
					if(vpaArrayJSONObject.has("packageName") && NKUtils.isNotEmptyAndNotNull(vpaArrayJSONObject.optString("packageName")))
					vpaData.setVpaPackageName(vpaArrayJSONObject.optString("packageName"));
					if(vpaArrayJSONObject.has("iconIntentUrl") && NKUtils.isNotEmptyAndNotNull(vpaArrayJSONObject.optString("iconIntentUrl")))
					vpaData.setVpaIconIntentUrl(vpaArrayJSONObject.optString("iconIntentUrl"));
					if(vpaArrayJSONObject.has("title") && NKUtils.isNotEmptyAndNotNull(vpaArrayJSONObject.optString("title")))
					vpaData.setVpaAppTitle(vpaArrayJSONObject.optString("title"));
					if(vpaArrayJSONObject.has("warningMessage") && NKUtils.isNotEmptyAndNotNull(vpaArrayJSONObject.optString("warningMessage")))
					vpaData.setVpaAppWarning(vpaArrayJSONObject.optString("warningMessage"));

					vpaDataArrayList.add(vpaData);
				}
				setVpaList(vpaDataArrayList);

			}
			JSONArray bankDownBinDTOList = paymentMethods.optJSONArray("payuDownBankBinsDTOList");
			if (bankDownBinDTOList != null && bankDownBinDTOList.length() > 0) {
				ArrayList<BankAndBinDownData> arr=new ArrayList<>();
				ArrayList<String> allBinsArr = new ArrayList<>();
				JSONArray customer_bank_down_bin_list = paymentMethods.optJSONArray("payuDownBankBinsDTOList");
				try {
					for (int i = 0; i < customer_bank_down_bin_list.length(); i++) {
						JSONObject bankAndBinJSONObject = customer_bank_down_bin_list.getJSONObject(i);
						BankAndBinDownData bnb = new BankAndBinDownData();
						// A missing status reads as 0. Status 2 entries only add their bins to
						// allBinList; every other status becomes a named bank entry below.
						bnb.setStatus(bankAndBinJSONObject.optInt("status", 0));
						JSONArray binArray = bankAndBinJSONObject.optJSONArray("binsArr");
						if(bnb.getStatus() ==2){
							if(binArray!= null && binArray.length()>0) {
								for (int j = 0; j < binArray.length(); j++) {
									allBinsArr.add(binArray.getString(j));
								}
							}
						}else {
							bnb.setBankName(NKUtils.nullToEmpty(bankAndBinJSONObject.optString("title", "")));
							bnb.setIssuingBank(NKUtils.nullToEmpty(bankAndBinJSONObject.optString("issuingBank", "")));
							arr.add(bnb);
						}
					}
					setBankDownList(arr);
					setAllBinList(allBinsArr);
					//build the bank-down message from the down banks

					for(int i=0;i<arr.size();i++)
					{
						// Example: for A alone the message is "A is down...". For A, B, C the loop
						// gives "A,", then "A,B,", then drops the trailing comma and appends " and
						// C are down...". For A and B it gives "A and B are down...".
						if(arr.size() == 1)
						{
							bankDownMsg+=arr.get(i).getBankName()+bankDownSuffixMsg;
						}
						else
						{
							if(i==arr.size()-1) {
								bankDownMsg=bankDownMsg.substring(0,bankDownMsg.length()-1)+" and "+arr.get(i).getBankName()+bankDownsSuffixMsg;
							}
							else{
								bankDownMsg+=arr.get(i).getBankName()+",";
							}
						}

					}
					// When every entry had status 2, arr is empty, the loop does nothing and the
					// message stays "".
					setBankDownMsg(bankDownMsg);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// payment alerts are parsed straight into PaymentAlert objects by Gson
			if(paymentMethods.optJSONArray("payment_alert") != null && paymentMethods.optJSONArray("payment_alert").length() > 0) {
				// Runs only for a non-empty array, so otherwise paymentAlertList stays null. Gson
				// maps each alert object by the field names of PaymentAlert.
				Gson gson = new Gson();
				JSONArray prepayAlertArray = paymentMethods.optJSONArray("payment_alert");
				Type paymentAlertType = new TypeToken<List<PaymentAlert>>() {
				}.getType();
				List<PaymentAlert> paymentAlertList = gson.fromJson(prepayAlertArray.toString(), paymentAlertType);
				setPaymentAlertList(paymentAlertList);
			}
		}
	}
}
