/*
 * Holds the payment-step view of a cart: it extends Quote and adds payment options, COD and wallet
 * flags, checkout messages, the gateway, payment details and the source Cart. setCartDetails is
 * the main way to fill it. It copies the cart's payment fields into the fields declared here and
 * its totals, shipping and address into setters it inherits, and keeps the Cart itself. For
 * Parcelable, writeToParcel writes the inherited state first and then this class's fields, and the
 * Parcel constructor reads them back in exactly that order.
 */
package com.fsn.nykaa.model.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CartPaymentModel extends Quote {

    /**
     * Builds instances through the Parcel constructor below, so unparceling by this class gives a
     * CartPaymentModel with both inherited and own fields.
     */
    public static final Creator<CartPaymentModel> CREATOR = new Creator<CartPaymentModel>() {
        @Override
        public CartPaymentModel createFromParcel(Parcel source) {
            return new CartPaymentModel(source);
        }

        @Override
        public CartPaymentModel[] newArray(int size) {
            return new CartPaymentModel[size];
        }
    };
    /**
     * Holds its own copy of the list made in setAvailablePaymentMethod, so later edits to the
     * cart's list do not show here.
     */
    private ArrayList<String> availablePaymentMethod;
    private String checkoutMsgTitle;
    private String checkoutMsg;
    private String cartKeyCodMsg;
    private boolean isCodAvailable;
    private int isWalletEnabled;
    private int isExtraOfferApplied;
    private String disablePaymentMsg;
    private String paymentGateway;
    /**
     * Stored by reference from the cart, unlike availablePaymentMethod, so changes to the cart's
     * list are visible through the getter.
     */
    private ArrayList<MarketPlaceDisablePaymentOptions> disablePaymentOptionsList;
    private PaymentDetails paymentDetails;
    /**
     * The live Cart passed to setCartDetails. Fields copied from it are a snapshot taken at that
     * call and are not refreshed if the cart changes later.
     */
    private Cart cart;
    private String purchaseGiftCardPayload;

    public CartPaymentModel() {

    }

    /**
     * These private setters are only called from setCartDetails, so outside code can set these
     * values only by passing in a whole Cart.
     */
    private void setExtraOfferApplied(int isExtraOfferApplied) {
        this.isExtraOfferApplied = isExtraOfferApplied;
    }

    private void setCheckoutMsgTitle(String checkoutMsgTitle) {
        this.checkoutMsgTitle = checkoutMsgTitle;
    }

    private void setCheckoutMsg(String checkoutMsg) {
        this.checkoutMsg = checkoutMsg;
    }

    private void setDisablePaymentOptionsList(ArrayList<MarketPlaceDisablePaymentOptions> disablePaymentOptionsList) {
        this.disablePaymentOptionsList = disablePaymentOptionsList;
    }

    private void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    private void setDisablePaymentMessage(String msg) {
        this.disablePaymentMsg = msg;
    }

    public ArrayList<String> getAvailablePaymentMethods() {
        return availablePaymentMethod;
    }

    public void setAvailablePaymentMethod(ArrayList<String> availablePaymentMethod) {
        // clone makes a shallow copy: the list is new but the strings are shared. A null argument
        // throws NullPointerException here.
        this.availablePaymentMethod = (ArrayList<String>) availablePaymentMethod.clone();
    }

    /**
     * Requires a non-null cart, since every step reads from it. A cart with no available payment
     * method list fails at setAvailablePaymentMethod. Steps run top to bottom, so a failure
     * partway leaves the earlier fields already set. Calling it again overwrites every copied
     * value with the new cart's values.
     */
    public void setCartDetails(Cart cart) {
        this.cart = cart;
        setExtraOfferApplied(cart.getIsExtraOfferApplied());
        setAvailablePaymentMethod(cart.getAvailablePaymentMethods());
        setCodAvailable(cart.isCodAvailable());
        setDisablePaymentOptionsList(cart.getDisablePaymentOptionsList());
        setDisablePaymentMessage(cart.getDisabledPaymentMethodsMessage());
        setCheckoutMsg(cart.getErrorMessage());
        setCheckoutMsgTitle(cart.getErrorTitle());
        setCartKeyCodMsg(cart.getCodMsg());
        setPaymentGateway(cart.getPaymentGateway());
        // From here on the calls go to setters this class inherits, so the values land in the
        // inherited Quote state and are parceled by super.writeToParcel.
        setCodAmount(cart.getCodAmount());
        setShipping(cart.getShipping());
        setShippingHint(cart.getShippingHint());
        setShippingCommunication(cart.getShippingCommunication());
        setBagtotal(cart.getBagtotal());
        setDiscount(cart.getDiscount());
        setDiscountText(cart.getDiscountText());
        setGrandTotal(cart.getGrandTotal());
        setSubtotal(cart.getSubtotal());
        setIsGiftcardApplied(cart.getIsGiftcardApplied());
        setShippingAddress(cart.getShippingAddress());
        setGiftWrapCharges(cart.getGiftWrapCharges());
        setGiftWrapText(cart.getGiftWrapText());
        setCustomerDiscount(cart.getCustomerDiscount());
        setRetailerMargin(cart.getRetailerMargin());
        setIsWalletEnabled(cart.getIsWalletEnabled());
    }

    public Cart getCart() {
        return cart;
    }

    public String getCartKeyCodMsg() {
        return cartKeyCodMsg;
    }

    public void setCartKeyCodMsg(String cartKeyCodMsg) {
        this.cartKeyCodMsg = cartKeyCodMsg;
    }

    public String getCheckoutMsg() {
        return checkoutMsg;
    }

    public String getCheckoutMsgTitle() {
        return checkoutMsgTitle;
    }

    public String getDisablePaymentMessage() {
        return disablePaymentMsg;
    }

    public ArrayList<MarketPlaceDisablePaymentOptions> getDisablePaymentOptionsList() {
        return disablePaymentOptionsList;
    }

    public int getExtraOfferApplied() {
        return isExtraOfferApplied;
    }

    public int getIsWalletEnabled() {
        return isWalletEnabled;
    }

    public PaymentDetails getPaymentDetails() {
        return paymentDetails;
    }

    public void setPaymentDetails(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public String getPurchaseGiftCardPayload() {
        return purchaseGiftCardPayload;
    }

    public void setPurchaseGiftCardPayload(String purchaseGiftCardPayload) {
        this.purchaseGiftCardPayload = purchaseGiftCardPayload;
    }

    public boolean isCodAvailable() {
        return isCodAvailable;
    }

    public void setCodAvailable(boolean isCodAvailable) {
        this.isCodAvailable = isCodAvailable;
    }

    public void setIsWalletEnabled(int isWalletEnabled) {
        this.isWalletEnabled = isWalletEnabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass must write first because the Parcel constructor calls super(in) before
        // reading anything. Any field added here must go at the same position in both methods.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.isExtraOfferApplied);
        dest.writeStringList(this.availablePaymentMethod);
        // The boolean is stored as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.isCodAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(this.checkoutMsgTitle);
        dest.writeString(this.checkoutMsg);
        dest.writeString(this.cartKeyCodMsg);
        // writeParcelable also accepts null, so an unset paymentDetails or cart round-trips as
        // null. Reading it back needs the matching class loader.
        dest.writeParcelable(this.paymentDetails, flags);
        dest.writeParcelable(this.cart, flags);
        // A null list is written as a marker that createTypedArrayList turns back into null, and
        // elements are rebuilt through MarketPlaceDisablePaymentOptions.CREATOR.
        dest.writeTypedList(this.disablePaymentOptionsList);
        dest.writeString(this.disablePaymentMsg);
        dest.writeString(this.paymentGateway);
        dest.writeString(this.purchaseGiftCardPayload);
        dest.writeInt(this.isWalletEnabled);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; a mismatch would shift every later
     * value.
     */
    protected CartPaymentModel(Parcel in) {
        super(in);
        this.isExtraOfferApplied = in.readInt();
        this.availablePaymentMethod = in.createStringArrayList();
        this.isCodAvailable = in.readByte() != 0;
        this.checkoutMsgTitle = in.readString();
        this.checkoutMsg = in.readString();
        this.cartKeyCodMsg = in.readString();
        this.paymentDetails = in.readParcelable(PaymentDetails.class.getClassLoader());
        this.cart = in.readParcelable(Cart.class.getClassLoader());
        this.disablePaymentOptionsList = in.createTypedArrayList(MarketPlaceDisablePaymentOptions.CREATOR);
        this.disablePaymentMsg = in.readString();
        this.paymentGateway = in.readString();
        this.purchaseGiftCardPayload = in.readString();
        this.isWalletEnabled = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields carries a file descriptor.
        return 0;
    }
}
