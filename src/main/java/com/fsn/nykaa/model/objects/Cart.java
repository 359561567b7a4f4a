/*
 * Holds a shopping cart's server data on top of Quote and moves it between JSON, the object itself
 * and Android Parcels. The JSON constructor walks the cart response one optional section at a
 * time, copying values into Quote's setters or this class's fields; a section that is absent
 * leaves its fields at their starting values. parseCart is a lighter pass on an existing instance
 * that refreshes only counts, price totals and items. writeToParcel and the private Parcel
 * constructor must handle the same fields in the same order after Quote's part, and CREATOR links
 * the Parcel constructor to Android's Parcelable machinery. Payment method names are rewritten
 * while parsing, so readers of the method list see "cash" and "nykaa_wallet" instead of the
 * server's "cod" and "wallet".
 */
package com.fsn.nykaa.model.objects;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.cart2.domain.model.HealthBucket;
import com.fsn.nykaa.cart2.domain.model.ItemsGrouped;
import com.fsn.nykaa.cart2.domain.model.OfferCommunication2;
import com.fsn.nykaa.checkout_v2.models.data.GiftWrapDataObj;
import com.fsn.nykaa.checkout_v2.models.data.PakkaPromiseDeliveryEstPinCode;
import com.fsn.nykaa.checkout_v2.models.data.SuperCashDist;
import com.fsn.nykaa.pdp.utils.JsonUtils;
import com.fsn.payments.model.OfferLabelDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adds cart state to Quote: error texts, flags, reward figures, offer and payment data, removed
 * free samples and several parsed sub-lists. Instances come from the no-argument constructor
 * (defaults only), the JSON constructor, or CREATOR when a parcel is read back. Many setters are
 * protected, so filling the object normally goes through parsing rather than callers.
 */
public class Cart extends Quote {

    private String errorTitle;
    private String errorMessage;
    private int cartErrorCode;
    private String deltaSpendMessage;
    /**
     * Boxed so it can hold null; writeToParcel sends 0.0 in that case, so a null never survives a
     * parcel round trip.
     */
    private Double maximumRedeemableRewardsPercent;
    private float rewardPointsApplied, rewardPointsAvailable;
    private double shippingMaxLimit;
    private ArrayList<String> availablePaymentMethods;
    private ArrayList<SuperCashDist> superCashDistArrayList;
    private boolean isCheckoutEnabled, isNotifyAllowed, codAvailable;
    private String bankOfferId, bankOfferKey, bankOfferMessage;
    /**
     * Starts at 1, and the JSON constructor sets 1 again explicitly; any other value can only
     * arrive through the protected setter or a parcel.
     */
    private int isExtraOfferApplied = 1;
    /**
     * These start as empty strings rather than null. The info-message parsing skips empty server
     * values, so for any key the server leaves out, the "" from here is what remains.
     */
    private String cartOfferId ="", cartOfferMsg = "", cartOfferUrl = "", cart_key_cod_msg = "", servicable_message_popup = "", cartOfferTitle = "";
    private GiftWrapDataObj giftWrapDataObj;
    private ArrayList<MarketPlaceDisablePaymentOptions> disablePaymentOptionsList;
    private boolean isDeltaNotification;
    private int removedSamplesCount;
    private String removedSamplesMessage;
    private String removedSamplesHighlightedText;
    private String bulkQtyPresentMessage;
    private List<RemovedFreeSample> removedSamplesList;
    private String paymentGateway;
    private boolean isOrderAllowed;
    private String orderErrorMsg;
    private String disabledPaymentMethodsMessage;
    private String couponSuccessMessage;
    private boolean hasNgsProduct;
    private boolean bestPriceOrDeltaAmountSwitch;
    private String reqTag;
    private int eddDaysLeft;
    private String eddMessage;
    private int isWalletEnabled;
    private String siteNavigation;
    private String siteSubNavigation;
    private String nykaaStore;
    /**
     * Stays null unless the response carries a non-empty itemsGrouped array.
     */
    private ArrayList<ItemsGrouped> itemsGrouped;
    private OfferCommunication2 cartOfferCommunication;
    private double featuredSkuSubTotal;
    /**
     * Kept as the raw double from the response; getFeaturedSkuSharePercentage rounds it only when
     * read.
     */
    private double featuredSkuSharePercentage;
    /**
     * Protected so subclasses can reach it. The JSON constructor always replaces it with a fresh
     * list, which may be empty.
     */
    protected ArrayList<HealthBucket> healthBuckets;
    private String cartHealth = "";
    /**
     * Boxed so it can be null. A parcel read below Android Q never assigns it, and in that case it
     * stays null.
     */
    private Boolean supercashTenderFlag;

    /**
     * Gives a cart with no server data: empty strings, zero rewards, empty lists and a false
     * tender flag. The JSON and Parcel constructors do not run these assignments, so their fields
     * start from the declaration initializers or Java defaults instead, for example null for
     * errorTitle and availablePaymentMethods.
     */
    public Cart() {
        super();
        errorTitle = "";
        errorMessage = "";
        deltaSpendMessage = "";
        maximumRedeemableRewardsPercent = 0.0;
        rewardPointsApplied = 0f;
        availablePaymentMethods = new ArrayList<String>();
        cart_key_cod_msg = "";
        isDeltaNotification = false;
        removedSamplesCount = 0;
        removedSamplesMessage = "";
        removedSamplesHighlightedText = "";
        bulkQtyPresentMessage = "";
        removedSamplesList = new ArrayList<>();
        supercashTenderFlag = Boolean.FALSE;
    }

    /**
     * The JSON constructor never assigns this field and its setter is not called in this class, so
     * it is null on a JSON-built cart; only a parcelled copy carries a written value.
     */
    @Deprecated
    public String getOrderErrorMsg() {
        return orderErrorMsg;
    }

    @Deprecated
    private void setOrderErrorMsg(String orderErrorMsg) {
        this.orderErrorMsg = orderErrorMsg;
    }


    public String getErrorTitle() {
        return errorTitle;
    }

    protected void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    protected void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Returns the message it just stored, so a caller can assign and use it in one expression.
     */
    public String setDeltaSpendMessage(final String deltaSpendMessage) {
        this.deltaSpendMessage = deltaSpendMessage;
        return deltaSpendMessage;
    }

    public String getDeltaSpendMessage() {
        return deltaSpendMessage;
    }

    public void setMaximumRedeemableRewardsPercent(final Double maximumRedeemableRewardsPercent) {
        this.maximumRedeemableRewardsPercent = maximumRedeemableRewardsPercent;
    }

    public Double getMaximumRedeemableRewardsPercent() {
        return maximumRedeemableRewardsPercent;
    }

    /**
     * Filled from rewardsDTO.rewardsApplied by the JSON constructor, narrowed from double to
     * float.
     */
    protected void setRewardPointsApplied(float rewardPoints) {
        this.rewardPointsApplied = rewardPoints;
    }

    public float getRewardPointsApplied() {
        return rewardPointsApplied;
    }

    protected void setRewardPointsAvailable(float rewardPointsAvailable) {
        this.rewardPointsAvailable = rewardPointsAvailable;
    }

    public float getRewardPointsAvailable() {
        return rewardPointsAvailable;
    }

    /**
     * Defaults to 0 when the error section has no errorCode, and also when there is no error
     * section at all.
     */
    public int getCartErrorCode() {
        return cartErrorCode;
    }

    protected void setCartErrorCode(int cartErrorCode) {
        this.cartErrorCode = cartErrorCode;
    }

    /**
     * Holds the rewritten method names built by the JSON constructor. The field itself is
     * returned, so changes a caller makes to the list show up on this cart.
     */
    public ArrayList<String> getAvailablePaymentMethods() {
        return availablePaymentMethods;
    }

    protected void setAvailablePaymentMethods(ArrayList<String> availablePaymentMethods) {
        this.availablePaymentMethods = availablePaymentMethods;
    }

    public String getBankOfferId() {
        return bankOfferId;
    }

    public void setBankOfferId(String bankOfferId) {
        this.bankOfferId = bankOfferId;
    }

    public String getBankOfferKey() {
        return bankOfferKey;
    }

    public void setBankOfferKey(String bankOfferKey) {
        this.bankOfferKey = bankOfferKey;
    }

    public String getBankOfferMessage() {
        return bankOfferMessage;
    }

    public void setBankOfferMessage(String bankOfferMessage) {
        this.bankOfferMessage = bankOfferMessage;
    }

    /**
     * Comes from appliedShippingDTO.shippingLimit; unlike the float totals it keeps double
     * precision.
     */
    protected void setShippingMaxLimit(double shippingMaxLimit) {
        this.shippingMaxLimit = shippingMaxLimit;
    }

    public double getShippingMaxLimit() {
        return shippingMaxLimit;
    }

    /**
     * Set from cartFlagDTO.isCheckoutAllowed; the JSON key and this flag's name differ.
     */
    public boolean isCheckoutEnabled() {
        return isCheckoutEnabled;
    }

    protected void setCheckoutEnabled(boolean isCheckoutEnabled) {
        this.isCheckoutEnabled = isCheckoutEnabled;
    }

    public boolean isNotifyAllowed() {
        return isNotifyAllowed;
    }

    protected void setNotifyAllowed(boolean isNotifyAllowed) {
        this.isNotifyAllowed = isNotifyAllowed;
    }


    protected void setHasNgsProduct(boolean ngsProduct) {
        this.hasNgsProduct = ngsProduct;
    }

    public boolean isNgsProduct() {
        return hasNgsProduct;
    }

    public boolean isBestPriceOrDeltaAmountSwitchStatus() {
        return bestPriceOrDeltaAmountSwitch;
    }

    protected void setBestPriceOrDeltaAmountSwitch(boolean bestPriceOrDeltaAmountSwitch) {
        this.bestPriceOrDeltaAmountSwitch = bestPriceOrDeltaAmountSwitch;
    }

    public boolean isCodAvailable() {
        return codAvailable;
    }

    protected void setCodAvailable(boolean codAvailable) {
        this.codAvailable = codAvailable;
    }

    /**
     * Read as an int flag rather than a boolean; it is 1 for every JSON-built cart.
     */
    public int getIsExtraOfferApplied() {
        return isExtraOfferApplied;
    }

    protected void setIsExtraOfferApplied(int isExtraOfferApplied) {
        this.isExtraOfferApplied = isExtraOfferApplied;
    }

    public String getCartOfferId() {
        return cartOfferId;
    }

    protected void setCartOfferId(String cartOfferId) {
        this.cartOfferId = cartOfferId;
    }

    public String getCartOfferMsg() {
        return cartOfferMsg;
    }

    protected void setCartOfferMsg(String cartOfferMsg) {
        this.cartOfferMsg = cartOfferMsg;
    }

    public String getCartOfferUrl() {
        return cartOfferUrl;
    }

    protected void setCartOfferUrl(String cartOfferUrl) {
        this.cartOfferUrl = cartOfferUrl;
    }

    public GiftWrapDataObj getGiftWrapDataObj() {
        return giftWrapDataObj;
    }

    protected void setGiftWrapDataObj(GiftWrapDataObj giftWrapDataObj) {
        this.giftWrapDataObj = giftWrapDataObj;
    }

    /**
     * The JSON constructor never fills this list and its setter is not called in this class, so it
     * is null except when read back from a parcel that carried one.
     */
    public ArrayList<MarketPlaceDisablePaymentOptions> getDisablePaymentOptionsList() {
        return disablePaymentOptionsList;
    }

    private void setDisablePaymentOptionsList(ArrayList<MarketPlaceDisablePaymentOptions> disablePaymentOptionsList) {
        this.disablePaymentOptionsList = disablePaymentOptionsList;
    }

    /**
     * True exactly when the response had a freeSamplesCommunicationDTO inside
     * deltaCommunicationDTO, whether or not any samples were listed as removed.
     */
    public boolean isDeltaNotification() {
        return isDeltaNotification;
    }

    protected void setIsDeltaNotification(boolean isDeltaNotification) {
        this.isDeltaNotification = isDeltaNotification;
    }

    public int getRemovedSamplesCount() {
        return removedSamplesCount;
    }

    protected void setRemovedSamplesCount(int removedSamplesCount) {
        this.removedSamplesCount = removedSamplesCount;
    }

    public String getRemovedSamplesMessage() {
        return removedSamplesMessage;
    }

    protected void setRemovedSamplesMessage(String removedSamplesMessage) {
        this.removedSamplesMessage = removedSamplesMessage;
    }

    public String getRemovedSamplesHighlightedText() {
        return removedSamplesHighlightedText;
    }

    protected void setRemovedSamplesHighlightedText(String removedSamplesHighlightedText) {
        this.removedSamplesHighlightedText = removedSamplesHighlightedText;
    }


    protected void setBulkQtyPresentMessage(String bulkQtyPresentMessage) {
        this.bulkQtyPresentMessage = bulkQtyPresentMessage;
    }

    protected void setRemovedSamplesList(List<RemovedFreeSample> removedSamplesList) {
        this.removedSamplesList = removedSamplesList;
    }

    /**
     * The no-argument constructor starts this as an empty list. The JSON constructor stores a list
     * only when the removed-items array is non-empty, so on a JSON-built cart this can return
     * null.
     */
    public List<RemovedFreeSample> getRemovedSamplesList() {
        return removedSamplesList;
    }

    /**
     * Refreshes counts, the cartPriceDTO totals and the item list on an existing cart and leaves
     * every other field as it was. Missing numbers fall back to 0. Grand total keeps double
     * precision while the other totals are cast to float, so a subtotal of 1299.99 keeps only
     * about seven significant digits.
     */
    public void parseCart(JSONObject cartObj) {
        setItemCount(cartObj.optInt("itemCount", 0));
        setItemQuantity(cartObj.optInt("quantity", 0));
        JSONObject cartPriceDTOObj = cartObj.optJSONObject("cartPriceDTO");
        if (cartPriceDTOObj != null) {
            setGrandTotal(cartPriceDTOObj.optDouble("grandTotal", 0));
            setSubtotal((float) cartPriceDTOObj.optDouble("subtotal", 0));
            setDiscount((float) cartPriceDTOObj.optDouble("discount", 0));
            setBagtotal((float) cartPriceDTOObj.optDouble("bagTotal", 0));
            setShipping((float) cartPriceDTOObj.optDouble("shipping", 0));
        }

        // The item list is always replaced: when items is missing, the cart ends up with an empty
        // list rather than its previous items.
        JSONArray cart_items = cartObj.optJSONArray("items");
        ArrayList<CartItem> cartItems = new ArrayList<CartItem>();
        if (cart_items != null) {
            for (int i = 0; i < cart_items.length(); i++) {
                // Each array position becomes one CartItem built from that position's JSON object,
                // keeping the server's order.
                cartItems.add(new CartItem(cart_items.optJSONObject(i)));
            }
        }
        setItemList(cartItems);
    }

    /**
     * Builds the cart from a full cart response, one optional section after another. When a
     * section is missing, its fields keep their initial values, and a null argument leaves the
     * cart with only the superclass defaults and field initializers. Order matters in two places:
     * the address is validated before any delivery estimate is attached, and a local array named
     * appliedOfferLabelDetailList hides the inherited field, so the field is reached through this.
     */
    public Cart(JSONObject cartJSON) {
        super();

        if (cartJSON != null) {

            // Resets the extra-offer flag to 1 no matter what the response says.
            this.setIsExtraOfferApplied(1);
            JSONObject infoMessageJSON = cartJSON.optJSONObject("infoMessageDTO");
            if (infoMessageJSON != null) {
                // Each info value is copied only when non-empty, so an empty or absent key keeps
                // the "" initializer instead of overwriting it.
                if (!TextUtils.isEmpty(NKUtils.nullToEmpty(infoMessageJSON.optString("infoText")))) {
                    this.setCartOfferMsg(infoMessageJSON.optString("infoText"));
                }
                if (!TextUtils.isEmpty(NKUtils.nullToEmpty(infoMessageJSON.optString("infoTitle")))) {
                    this.setCartOfferTitle(infoMessageJSON.optString("infoTitle"));
                }
                if (!TextUtils.isEmpty(NKUtils.nullToEmpty(infoMessageJSON.optString("infoId")))) {
                    this.setCartOfferId(infoMessageJSON.optString("infoId"));
                }
                if (!TextUtils.isEmpty(NKUtils.nullToEmpty(infoMessageJSON.optString("infoUrl")))) {
                    this.setCartOfferUrl(infoMessageJSON.optString("infoUrl"));
                }
            }

            JSONObject cartFlags = cartJSON.optJSONObject("cartFlagDTO");
            if (cartFlags != null) {
                // optBoolean without a fallback gives false for any flag that cartFlagDTO leaves
                // out.
                this.setIsGiftcardApplied(cartFlags.optBoolean("isGiftcardApplied"));
                this.setIsPakkaPromiseEnabled(cartFlags.optBoolean("isPakkaPromiseEnabled"));
                this.setIsOrderAllowed(cartFlags.optBoolean("isOrderAllowed"));
                this.setCheckoutEnabled(cartFlags.optBoolean("isCheckoutAllowed"));
                this.setHasNgsProduct(cartFlags.optBoolean("isNgsProduct"));
                this.setBestPriceOrDeltaAmountSwitch(cartFlags.optBoolean("bestPriceOrDeltaAmountSwitch"));
            }
            
            final JSONObject giftCartObject = cartJSON.optJSONObject("giftcard");
            if (giftCartObject != null) {
                this.setPayableMessage(giftCartObject.optString("payableMessage"));
                this.setAppliedMessage(giftCartObject.optString("appliedMessage"));
                // optInt drops any fraction, so a payable amount of 150.75 is stored as 150.
                this.setTotalPayable(giftCartObject.optInt("totalPayable"));
                // The redeemed amount is kept as the text of a double, so 150 becomes "150.0". A
                // missing key gives NaN from optDouble and is stored as "NaN".
                this.setAmountRedeemed(String.valueOf(giftCartObject.optDouble("giftCardAmountUsed")));
                this.setGiftCardNumber(giftCartObject.optString("giftCardNumber"));
            }
            JSONObject freeSampleData = cartJSON.optJSONObject("freeSampleData");
            if (freeSampleData != null) {
                // Eligible and claimed counts fall back to 0 when absent.
                this.setEligibleFreeSample(freeSampleData.optInt("eligibleCount", 0));
                this.setClaimedFreeSample(freeSampleData.optInt("claimedCount", 0));
                this.setFreeSampleTitle(freeSampleData.optString("title"));
            }

            final JSONObject deltaCommunication = cartJSON.optJSONObject("deltaCommunicationDTO");
            // The delta notification is switched on only when the free-sample communication block
            // exists; the else branch switches it off for every other response.
            if (deltaCommunication != null && deltaCommunication.optJSONObject("freeSamplesCommunicationDTO") != null) {
                this.setIsDeltaNotification(true);
                final JSONObject freeSampleCommunication = deltaCommunication.optJSONObject("freeSamplesCommunicationDTO");
                if (freeSampleCommunication != null) {
                    this.setRemovedSamplesCount(freeSampleCommunication.optInt("totalItemsRemoved"));
                    this.setRemovedSamplesMessage(freeSampleCommunication.optString("freeSampleCommunicationMessage"));
                    this.setRemovedSamplesHighlightedText(freeSampleCommunication.optString("highlightedText"));
                    // The counts and messages above are stored even when the removed-items array
                    // turns out to be empty.
                    final JSONArray removedItemsList = freeSampleCommunication.optJSONArray("removedItemDTOList");
                    final List<RemovedFreeSample> removedSamplesList = new ArrayList<>();
                    // The list is built only from a non-empty array, and entries that are not JSON
                    // objects are skipped. If anything inside the loop throws, the list is not
                    // stored and parsing carries on with the next section.
                    if (removedItemsList != null && removedItemsList.length() > 0) {
                        try {
                            for (int i = 0; i < removedItemsList.length(); i++) {
                                final JSONObject removedSampleObject = removedItemsList.optJSONObject(i);
                                if (removedSampleObject != null) {
                                    final RemovedFreeSample removedSample = new RemovedFreeSample();
                                    removedSample.setName(removedSampleObject.optString("name"));
                                    removedSample.setQuantity(removedSampleObject.optInt("quantity"));
                                    removedSample.setProductId(removedSampleObject.optString("productId"));
                                    removedSamplesList.add(removedSample);
                                }
                            }
                            this.setRemovedSamplesList(removedSamplesList);
                        } catch (Exception e) {
                        }
                    }
                }
            } else {
                this.setIsDeltaNotification(false);
            }

            // Counts are read from the top level of the response, with 0 for a missing key.
            this.setItemCount(cartJSON.optInt("itemCount", 0));
            this.setItemQuantity(cartJSON.optInt("quantity", 0));
            this.setCouponCode(NKUtils.nullToEmpty(cartJSON.optString("couponCode")));

            JSONObject rewardsObj = cartJSON.optJSONObject("rewardsDTO");
            if (rewardsObj != null) {
                // optDouble without a fallback returns NaN for a missing key, and the float casts
                // keep it as NaN. The same holds for the cashback total and the redeemable percent
                // below.
                this.setRewardPointsApplied((float) rewardsObj.optDouble("rewardsApplied"));
                this.setRewardPointsAvailable((float) rewardsObj.optDouble("rewardsAvailable"));
                this.setOrderRewardPoints(rewardsObj.optInt("rewardPointsRecieve"));
                this.setTotalRewardsCashback((float) rewardsObj.optDouble("totalRewardsCashback"));
                this.setDeltaSpendMessage(rewardsObj.optString("deltaSpendMessage"));
                this.setMaximumRedeemableRewardsPercent(rewardsObj.optDouble("maximumRedeemableRewardsPercent"));
            }

            JSONObject trackingParams = cartJSON.optJSONObject("trackingParam");
            if (trackingParams != null) {
                // Tracking strings are copied as they come, and each is "" when its key is
                // missing.
                this.setSiteSubNavigation(trackingParams.optString("site_sub_navigation"));
                this.setSiteNavigation(trackingParams.optString("site_navigation"));
                this.setNykaaStore(trackingParams.optString("nykaa_store"));
            }

            JSONObject addressObj = cartJSON.optJSONObject("addressDTO");

            if (addressObj != null) {
                // A new QuoteAddress is built from addressDTO and assigned straight to the
                // inherited field. If Address.validateSavedAddress rejects it, it is then cleared
                // through setShippingAddress(null).
                shippingAddress = new Address(Address.AddressType.QuoteAddress);
                shippingAddress.setUpCartData(addressObj);

                if(!Address.validateSavedAddress(shippingAddress)) {
                    setShippingAddress(null);
                }

                // The delivery estimate is read only inside the address branch, so without an
                // addressDTO it is ignored even when present. The shippingAddress check guards
                // against an address that was just cleared.
                JSONObject pakkapromiseInfo = cartJSON.optJSONObject("pakkaPromiseData");

               if(pakkapromiseInfo != null && shippingAddress != null){
                    // Gson maps the JSON text onto PakkaPromiseDeliveryEstPinCode by field name
                    // before it is attached to the address.
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    PakkaPromiseDeliveryEstPinCode pakkaPromiseDeliveryEstPinCode = gson.fromJson(pakkapromiseInfo.toString(), PakkaPromiseDeliveryEstPinCode.class);
                    shippingAddress.setDeliveryEstimate(pakkaPromiseDeliveryEstPinCode);
                }
            }


            JSONObject cartPriceObj = cartJSON.optJSONObject("cartPriceDTO");
            if (cartPriceObj != null) {
                // Both values come from cartPriceDTO without fallbacks, so a missing key is stored
                // as NaN.
                this.setCustomerDiscount((float) cartPriceObj.optDouble("customerDiscount"));
                this.setRetailerMargin((float) cartPriceObj.optDouble("retailerMargin"));
            }
            setBulkQtyPresentMessage(JsonUtils.getString(cartJSON, "bulkQtyPresentMessage"));

            // Each total is read from the amount of its own sub-object, and a missing sub-object
            // leaves the earlier value unchanged. For example, cartTotal.totalMrp.amount of 2500
            // sets the bag total to 2500.0f.
            JSONObject cartTotalObj = cartJSON.optJSONObject("cartTotal");
            if (cartTotalObj != null) {

                JSONObject totalMrpTotal = cartTotalObj.optJSONObject("totalMrp");
                if (totalMrpTotal != null)
                    this.setBagtotal((float) totalMrpTotal.optDouble("amount"));

                JSONObject rewardPointsTotal = cartTotalObj.optJSONObject("rewardPoints");
                if (rewardPointsTotal != null)
                    this.setRewardPoints((float) rewardPointsTotal.optDouble("amount"));

                JSONObject cartDiscountTotal = cartTotalObj.optJSONObject("cartDiscount");
                if (cartDiscountTotal != null)
                    this.setBagDiscount((float) cartDiscountTotal.optDouble("amount"));

                JSONObject subTotal = cartTotalObj.optJSONObject("subTotal");
                if (subTotal != null)
                    this.setSubtotal((float) subTotal.optDouble("amount"));

                JSONObject grandTotal = cartTotalObj.optJSONObject("grandTotal");
                if (grandTotal != null)
                    this.setGrandTotal(grandTotal.optDouble("amount"));

                JSONObject discount = cartTotalObj.optJSONObject("ruleDiscount");
                if (discount != null){
                    this.setDiscount((float) discount.optDouble("amount"));
                    String title = discount.optString("title");
                    // An empty or missing title falls back to the label "Discount", so the
                    // discount row always has text once ruleDiscount exists.
                    if(TextUtils.isEmpty(NKUtils.nullToEmpty(title))){
                        this.setDiscountText("Discount");
                    }else {
                        this.setDiscountText(title);
                    }
                }

                JSONObject giftWrapCharges = cartTotalObj.optJSONObject("giftWrapCharges");
                if (giftWrapCharges != null){
                    // Read with optInt and a 0 fallback, so a fractional charge such as 49.5 is
                    // stored as 49. An empty title falls back to "Gift Box Charges".
                    this.setGiftWrapCharges(giftWrapCharges.optInt("amount",0));
                    String giftWrapTitle = giftWrapCharges.optString("title","");
                    if(!TextUtils.isEmpty(NKUtils.nullToEmpty(giftWrapTitle))){
                        this.setGiftWrapText(giftWrapCharges.optString("title"));
                    }else {
                        this.setGiftWrapText("Gift Box Charges");
                    }
                }

                // totalSaved has no fallback and becomes NaN when absent. discountMinusSupercash
                // is kept as text with "0.0" as its fallback. The two minimum-order figures fall
                // back to 0.
                this.setSavedtotal((float) cartTotalObj.optDouble("totalSaved"));
                this.setDiscountMinusSuperCash(cartTotalObj.optString("discountMinusSupercash","0.0"));
                this.setMinTotalOrderAmount((float) cartTotalObj.optDouble("minTotalOrderAmount",0));
                this.setDeltaCartSubTotalMinTotalOrderAmount((float) cartTotalObj.optDouble("deltaCartSubTotalMinTotalOrderAmount", 0));
            }

            JSONObject errJsonObject = cartJSON.optJSONObject("error");

            if (errJsonObject != null) {
                // Error texts fall back to ""; notifyAllowed falls back to false and errorCode to
                // 0.
                this.setErrorTitle(NKUtils.nullToEmpty(errJsonObject.optString("errorTitle","")));
                this.setNotifyAllowed(errJsonObject.optBoolean("notifyAllowed"));
                this.setErrorMessage(NKUtils.nullToEmpty(errJsonObject.optString("errorMessage","")));
                this.setCartErrorCode(errJsonObject.optInt("errorCode"));
            }

            JSONObject eddNykad = cartJSON.optJSONObject("EDDNykaaD");
            if (eddNykad != null) {
                // The delivery message falls back to "" and the days-left count to 0.
                this.setEddMessage(NKUtils.nullToEmpty(eddNykad.optString("message","")));
                this.setEddDaysLeft(eddNykad.optInt("daysLeft"));
            }


            // Each array entry becomes a SuperCashDist whose title, description and amount fall
            // back to "", "" and 0.0. The list is stored only when the array exists, so a missing
            // array leaves the field null while an empty array gives an empty list.
            ArrayList<SuperCashDist> superCashDistArrayList = new ArrayList<SuperCashDist>();
            JSONArray superCashArray = cartJSON.optJSONArray("listOfRuleIdAndAmount");
            if(superCashArray != null) {
                for (int i = 0; i < superCashArray.length(); i++) {
                    SuperCashDist superCashDist = new SuperCashDist();
                    superCashDist.setSuperCashTitle(NKUtils.nullToEmpty(superCashArray.optJSONObject(i).optString("title","")));
                    superCashDist.setSuperCashDescription(NKUtils.nullToEmpty(superCashArray.optJSONObject(i).optString("description","")));
                    superCashDist.setSuperCashAmount(superCashArray.optJSONObject(i).optDouble("amount",0.0));
                    superCashDistArrayList.add(superCashDist);
                }
                this.setSuperCashDistArrayList(superCashDistArrayList);
            }

            JSONObject giftWrapDTO = cartJSON.optJSONObject("giftWrapDTO");
            if(giftWrapDTO != null) {
                // Gson maps the whole giftWrapDTO object onto GiftWrapDataObj; without that
                // section the field stays null.
                com.google.gson.Gson gson = new com.google.gson.Gson();
                this.setGiftWrapDataObj(gson.fromJson(giftWrapDTO.toString(), GiftWrapDataObj.class));
            }

            // Items are parsed the same way as in parseCart: one CartItem per array position, and
            // an empty list when the array is missing.
            ArrayList<CartItem> cartItems = new ArrayList<CartItem>();
            JSONArray cart_items = cartJSON.optJSONArray("items");

            if (cart_items != null) {
                for (int i = 0; i < cart_items.length(); i++) {
                    cartItems.add(new CartItem(cart_items.optJSONObject(i)));
                }
            }
            setItemList(cartItems);

            final JSONArray cartItemsGrouped = cartJSON.optJSONArray("itemsGrouped");
            if (cartItemsGrouped != null && cartItemsGrouped.length() > 0) {
                // Parsed by ItemsGrouped.CREATOR.parseList only when the array has at least one
                // entry; otherwise the field keeps its null default.
                itemsGrouped = ItemsGrouped.CREATOR.parseList(cartItemsGrouped);
            }

            JSONObject shippingDataDTO = cartJSON.optJSONObject("shippingDataDTO");
            if (shippingDataDTO != null) {
                JSONObject appliedShippingDTO = shippingDataDTO.optJSONObject("appliedShippingDTO");
                if (appliedShippingDTO != null) {
                    // Shipping values are set only when both shippingDataDTO and its
                    // appliedShippingDTO exist. The charge and the limit have no fallback, so a
                    // missing key gives NaN.
                    this.setShipping((float) appliedShippingDTO.optDouble("shippingCharges"));
                    this.setShippingMaxLimit(appliedShippingDTO.optDouble("shippingLimit"));
                    this.setShippingHint(NKUtils.nullToEmpty(appliedShippingDTO.optString("shippingText")));
                    this.setShippingCommunication(NKUtils.nullToEmpty(appliedShippingDTO.optString("communicationText")));
                }
            }


            JSONObject paymentMethodDTO = cartJSON.optJSONObject("availablePaymentMethodDTO");
            if (paymentMethodDTO != null) {
                JSONArray paymentMethodList = paymentMethodDTO.optJSONArray("paymentMethodList");
                if (paymentMethodList != null) {
                    ArrayList<String> availablePaymentMethod = new ArrayList<String>();
                    // Names are compared without regard to case and rewritten, while other names
                    // pass through unchanged. For example, ["COD", "wallet", "card"] becomes
                    // ["cash", "nykaa_wallet", "card"].
                    for (int i = 0; i < paymentMethodList.length(); i++) {
                        if ("cod".equalsIgnoreCase(paymentMethodList.optString(i)))
                            availablePaymentMethod.add("cash");
                        else if ("wallet".equalsIgnoreCase(paymentMethodList.optString(i))) {
                            availablePaymentMethod.add("nykaa_wallet");
                        } else {
                            availablePaymentMethod.add(paymentMethodList.optString(i));
                        }
                    }
                    // The method list is replaced only when paymentMethodList is present;
                    // otherwise it stays null on a JSON-built cart.
                    this.setAvailablePaymentMethods(availablePaymentMethod);
                }

                // Gateway, messages and the COD flag are read whenever availablePaymentMethodDTO
                // exists, even if it has no method list.
                this.setPaymentGateway(NKUtils.nullToEmpty(paymentMethodDTO.optString("paymentGateway")));
                this.setDisabledPaymentMethodsMessage(NKUtils.nullToEmpty(paymentMethodDTO.optString("disabledPaymentMethodMessage")));
                this.setCodAvailable(paymentMethodDTO.optBoolean("codAvailable"));
                this.setCodMsg(NKUtils.nullToEmpty(paymentMethodDTO.optString("codMessage")));

                JSONObject offerDTO = paymentMethodDTO.optJSONObject("offerDTO");
                if (offerDTO != null) {
                    // Bank offer values are set only when offerDTO exists; otherwise they stay
                    // null.
                    setBankOfferId(NKUtils.nullToEmpty(offerDTO.optString("offerId")));
                    setBankOfferKey(NKUtils.nullToEmpty(offerDTO.optString("offerKey")));
                    setBankOfferMessage(NKUtils.nullToEmpty(offerDTO.optString("offerMessage")));
                }
            }


            JSONArray appliedOfferLabelDetailList = cartJSON.optJSONArray("appliedOfferLabelDetails");
            // The inherited list is always replaced with a new one, so a response without
            // appliedOfferLabelDetails leaves an empty list. Each entry maps ruleId (fallback 0),
            // ruleLabel, discountAmount (NaN if missing), title and description (fallback "") into
            // one OfferLabelDetail, in array order.
            this.appliedOfferLabelDetailList = new ArrayList<>();
            if (appliedOfferLabelDetailList != null) {
                for (int i = 0; i < appliedOfferLabelDetailList.length(); i++) {
                    JSONObject applyOfferLabelJSON = appliedOfferLabelDetailList.optJSONObject(i);
                    this.appliedOfferLabelDetailList.add(new OfferLabelDetail(
                            applyOfferLabelJSON.optInt("ruleId", 0),
                            applyOfferLabelJSON.optString("ruleLabel", ""),
                            applyOfferLabelJSON.optDouble("discountAmount"),
                            applyOfferLabelJSON.optString("title", ""),
                            applyOfferLabelJSON.optString("description", "")
                    ));
                }
            }

            JSONObject cartCommunicationJsonObject = cartJSON.optJSONObject("cartOfferCommunication");
            if(cartCommunicationJsonObject != null){
                // The object returned by populateFromJson is what gets stored; without this
                // section the field stays null.
                this.cartOfferCommunication =  new OfferCommunication2().populateFromJson(cartCommunicationJsonObject);
            }
            final JSONArray healthBucketsArray = cartJSON.optJSONArray("healthBuckets");
            // A fresh list is created on every parse, so buckets from an earlier response never
            // carry over. Each bucket is parsed by HealthBucket.parseJson in array order.
            healthBuckets = new ArrayList<>();
            if(healthBucketsArray != null) {
                for (int i = 0; i < healthBucketsArray.length(); i++) {
                    final JSONObject bucketData = healthBucketsArray.optJSONObject(i);
                    final HealthBucket healthBucketObj = new HealthBucket().parseJson(bucketData);
                    healthBuckets.add(healthBucketObj);
                }
            }
            // Featured-SKU figures fall back to 0. cartHealth is read trimmed with "" as fallback,
            // and the tender flag falls back to false, so it is never null on a JSON-built cart.
            setFeaturedSkuSubTotal(cartJSON.optDouble("featuredSkuSubTotal", 0d));
            setFeaturedSkuSharePercentage(cartJSON.optDouble("featuredSkuSharePercentage", 0d));
            setCartHealth(JsonUtils.getTrimmedString(cartJSON, "cartHealth", ""));
            supercashTenderFlag = cartJSON.optBoolean("supercashTenderFlag", false);
        }
    }

    /**
     * Its setter is private and not called in this class, so only the parcel path changes this
     * value from its "" initializer.
     */
    public String getServicableMessagePopup() {
        return servicable_message_popup;
    }

    private void setServicableMessagePopup(String servicable_message_popup) {
        this.servicable_message_popup = servicable_message_popup;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    /**
     * Mirrors cartFlagDTO.isOrderAllowed and is false whenever that flag or the whole section is
     * missing.
     */
    public boolean getIsOrderAllowed() {
        return isOrderAllowed;
    }

    protected void setIsOrderAllowed(boolean orderAllowed) {
        isOrderAllowed = orderAllowed;
    }

    public String getDisabledPaymentMethodsMessage() {
        return disabledPaymentMethodsMessage;
    }

    public void setDisabledPaymentMethodsMessage(String disabledPaymentMethodsMessage) {
        this.disabledPaymentMethodsMessage = disabledPaymentMethodsMessage;
    }


    public String getCartOfferTitle() {
        return cartOfferTitle;
    }

    public String getCouponSuccessMessage() {
        return couponSuccessMessage;
    }

    public void setCouponSuccessMessage(String couponSuccessMessage) {
        this.couponSuccessMessage = couponSuccessMessage;
    }

    protected void setCartOfferTitle(String cartOfferTitle) {
        this.cartOfferTitle = cartOfferTitle;
    }

    /**
     * Null when the response had no listOfRuleIdAndAmount array, and empty when the array existed
     * without entries.
     */
    public ArrayList<SuperCashDist> getSuperCashDistArrayList() {
        return superCashDistArrayList;
    }

    public void setSuperCashDistArrayList(ArrayList<SuperCashDist> superCashDistArrayList) {
        this.superCashDistArrayList = superCashDistArrayList;
    }

    /**
     * Not filled by parsing; it holds only what a caller sets, and it is carried through parcels.
     */
    public String getReqTag() {
        return reqTag;
    }

    public void setReqTag(String reqTag) {
        this.reqTag = reqTag;
    }

    /**
     * Not filled by parsing, so it stays 0 unless a caller sets it or a parcel carries another
     * value.
     */
    public int getIsWalletEnabled() {
        return isWalletEnabled;
    }

    public void setIsWalletEnabled(int isWalletEnabled) {
        this.isWalletEnabled = isWalletEnabled;
    }

    public String getSiteNavigation() {
        return siteNavigation;
    }

    protected void setSiteNavigation(String siteNavigation) {
        this.siteNavigation = siteNavigation;
    }

    public String getSiteSubNavigation() {
        return siteSubNavigation;
    }

    protected void setSiteSubNavigation(String siteSubNavigation) {
        this.siteSubNavigation = siteSubNavigation;
    }

    public String getNykaaStore() {
        return nykaaStore;
    }

    protected void setNykaaStore(String nykaaStore) {
        this.nykaaStore = nykaaStore;
    }

    public String getEddMessage() {
        return eddMessage;
    }

    public int getEddDaysLeft() {
        return eddDaysLeft;
    }

    public void setEddMessage(String eddMessage) {
        this.eddMessage = eddMessage;
    }

    public void setEddDaysLeft(int eddDaysLeft) {
        this.eddDaysLeft = eddDaysLeft;
    }

    public ArrayList<ItemsGrouped> getItemsGrouped() {
        return itemsGrouped;
    }

    /**
     * Rebuilds a cart through the private Parcel constructor, which reads values in the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<Cart> CREATOR = new Parcelable.Creator<Cart>() {
        @Override
        public Cart createFromParcel(Parcel in) {
            return new Cart(in);
        }

        @Override
        public Cart[] newArray(int size) {
            return new Cart[size];
        }
    };

    public OfferCommunication2 getCartOfferCommunication() {
        return cartOfferCommunication;
    }

    public String getBulkQtyPresentMessage() {
        return bulkQtyPresentMessage;
    }

    /**
     * Writes Quote's part first, then each Cart field in a fixed order that the Parcel constructor
     * reads back one for one. Adding, removing or reordering a value on one side without the other
     * shifts every later read. Booleans go out as ints 1 and 0 because Parcel.writeBoolean only
     * exists from Android Q.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.errorTitle);
        dest.writeString(this.errorMessage);
        dest.writeInt(this.cartErrorCode);
        dest.writeString(this.deltaSpendMessage);
        // A null percent is written as 0.0, so it comes back as 0.0 rather than null.
        dest.writeDouble(this.maximumRedeemableRewardsPercent != null ? this.maximumRedeemableRewardsPercent : 0.0);
        dest.writeFloat(this.rewardPointsApplied);
        dest.writeFloat(this.rewardPointsAvailable);
        dest.writeDouble(this.shippingMaxLimit);
        dest.writeStringList(this.availablePaymentMethods);
        dest.writeInt(this.isCheckoutEnabled ? 1 : 0);
        dest.writeInt(this.isNotifyAllowed ? 1 : 0);
        dest.writeInt(this.codAvailable ? 1 : 0);
        dest.writeString(this.bankOfferId);
        dest.writeString(this.bankOfferKey);
        dest.writeString(this.bankOfferMessage);
        dest.writeString(this.cartOfferId);
        dest.writeString(this.cartOfferMsg);
        dest.writeString(this.cartOfferTitle);
        dest.writeString(this.cartOfferUrl);
        dest.writeString(this.cart_key_cod_msg);
        dest.writeString(this.servicable_message_popup);
        dest.writeInt(this.isExtraOfferApplied);
        // Nested parcelables are written with their class names, and the reader loads them with
        // each class's own class loader.
        dest.writeParcelable(this.giftWrapDataObj, flags);
        // Typed lists are written with a length prefix, and a null list reads back as null through
        // createTypedArrayList.
        dest.writeTypedList(this.disablePaymentOptionsList);
        dest.writeInt(this.isDeltaNotification ? 1 : 0);
        dest.writeInt(this.removedSamplesCount);
        dest.writeString(this.removedSamplesMessage);
        dest.writeString(this.removedSamplesHighlightedText);
        dest.writeTypedList(this.removedSamplesList);
        dest.writeString(this.paymentGateway);
        dest.writeInt(this.isOrderAllowed ? 1 : 0);
        dest.writeString(this.orderErrorMsg);
        dest.writeString(this.disabledPaymentMethodsMessage);
        dest.writeString(this.couponSuccessMessage);
        dest.writeInt(this.hasNgsProduct ? 1 : 0);
        dest.writeInt(this.bestPriceOrDeltaAmountSwitch ? 1 : 0);
        dest.writeString(this.reqTag);
        dest.writeInt(this.eddDaysLeft);
        dest.writeString(this.eddMessage);
        dest.writeInt(this.isWalletEnabled);
        dest.writeString(this.siteNavigation);
        dest.writeString(this.siteSubNavigation);
        dest.writeString(this.nykaaStore);
        dest.writeTypedList(this.itemsGrouped);
        dest.writeParcelable(this.cartOfferCommunication, flags);
        dest.writeString(this.bulkQtyPresentMessage);
        dest.writeDouble(this.featuredSkuSubTotal);
        dest.writeDouble(this.featuredSkuSharePercentage);
        dest.writeString(this.cartHealth);
        dest.writeTypedList(this.healthBuckets);
        // The tender flag is written only on Android Q and above, and the reader checks the same
        // condition, so both sides stay aligned on one device. A null flag is written as false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(Boolean.TRUE.equals(this.supercashTenderFlag));
        }
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them, starting with Quote's part
     * through super(in).
     */
    private Cart(Parcel in) {
        super(in);
        this.errorTitle = in.readString();
        this.errorMessage = in.readString();
        this.cartErrorCode = in.readInt();
        this.deltaSpendMessage = in.readString();
        this.maximumRedeemableRewardsPercent = in.readDouble();
        this.rewardPointsApplied = in.readFloat();
        this.rewardPointsAvailable = in.readFloat();
        this.shippingMaxLimit = in.readDouble();
        // The string list is read into a new list created here.
        this.availablePaymentMethods = new ArrayList<String>();
        in.readStringList(this.availablePaymentMethods);
        // An int of 1 maps back to true and any other value to false, matching how the writer
        // sends booleans.
        this.isCheckoutEnabled = in.readInt() == 1;
        this.isNotifyAllowed = in.readInt() == 1;
        this.codAvailable = in.readInt() == 1;
        this.bankOfferId = in.readString();
        this.bankOfferKey = in.readString();
        this.bankOfferMessage = in.readString();
        this.cartOfferId = in.readString();
        this.cartOfferMsg = in.readString();
        this.cartOfferTitle = in.readString();
        this.cartOfferUrl = in.readString();
        this.cart_key_cod_msg = in.readString();
        this.servicable_message_popup = in.readString();
        this.isExtraOfferApplied = in.readInt();
        this.giftWrapDataObj = in.readParcelable(GiftWrapDataObj.class.getClassLoader());
        this.disablePaymentOptionsList = in.createTypedArrayList(MarketPlaceDisablePaymentOptions.CREATOR);
        this.isDeltaNotification = in.readInt() == 1;
        this.removedSamplesCount = in.readInt();
        this.removedSamplesMessage = in.readString();
        this.removedSamplesHighlightedText = in.readString();
        this.removedSamplesList = in.createTypedArrayList(RemovedFreeSample.CREATOR);
        this.paymentGateway = in.readString();
        this.isOrderAllowed = in.readInt() == 1;
        this.orderErrorMsg = in.readString();
        this.disabledPaymentMethodsMessage = in.readString();
        this.couponSuccessMessage = in.readString();
        this.hasNgsProduct = in.readInt() == 1;
        this.bestPriceOrDeltaAmountSwitch = in.readInt() == 1;
        this.reqTag = in.readString();
        this.eddDaysLeft = in.readInt();
        this.eddMessage = in.readString();
        this.isWalletEnabled = in.readInt();
        this.siteNavigation = in.readString();
        this.siteSubNavigation = in.readString();
        this.nykaaStore = in.readString();
        this.itemsGrouped = in.createTypedArrayList(ItemsGrouped.CREATOR);
        this.cartOfferCommunication = in.readParcelable(OfferCommunication2.class.getClassLoader());
        this.bulkQtyPresentMessage = in.readString();
        this.featuredSkuSubTotal = in.readDouble();
        this.featuredSkuSharePercentage = in.readDouble();
        this.cartHealth = in.readString();
        this.healthBuckets = in.createTypedArrayList(HealthBucket.CREATOR);
        // Below Q nothing was written for this flag, so nothing is read, and the field keeps its
        // null default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.supercashTenderFlag = in.readBoolean();
        }
    }

    public double getFeaturedSkuSubTotal() {
        return featuredSkuSubTotal;
    }

    public void setFeaturedSkuSubTotal(double featuredSkuSubTotal) {
        this.featuredSkuSubTotal = featuredSkuSubTotal;
    }

    /**
     * Rounds half up to a whole percent: 42.5 becomes 43 and 42.49 becomes 42. Math.round returns
     * a long, which is narrowed to int here.
     */
    public int getFeaturedSkuSharePercentage() {
        return (int) Math.round(featuredSkuSharePercentage);
    }

    public void setFeaturedSkuSharePercentage(double featuredSkuSharePercentage) {
        this.featuredSkuSharePercentage = featuredSkuSharePercentage;
    }

    /**
     * The list is returned as is, so a caller's changes show up on this cart. It is null only on a
     * cart that was never parsed or unparcelled.
     */
    public ArrayList<HealthBucket> getHealthBuckets() {
        return healthBuckets;
    }

    public String getCartHealth() {
        return cartHealth;
    }

    public void setCartHealth(String cartHealth) {
        this.cartHealth = cartHealth;
    }

    /**
     * Non-null after the no-argument or JSON constructor, but null after a parcel read below
     * Android Q.
     */
    public Boolean getSupercashTenderFlag() {
        return supercashTenderFlag;
    }

}
