/*
 * Holds the amounts, labels, flags and item lists of a cart or order quote, and turns them into
 * ordered InvoiceItem rows for display. Subclasses fill the fields, partly through protected
 * setters. getInvoiceItems and getPaymentSummaryItems then read those fields, and each ends with a
 * grand total row that switches to grandTotalExtraDisc whenever a PaymentExtraDiscObj is passed.
 * Two constructors build state: the no-argument one sets defaults, and the Parcel one restores
 * what writeToParcel wrote, in the same order. The Parcel constructor also clears a shipping
 * address that fails Address.validateSavedAddress.
 */
package com.fsn.nykaa.model.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.fsn.nykaa.checkout_v2.models.data.OrderItemData;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.model.PaymentExtraDiscObj;
import com.fsn.payments.model.OfferLabelDetail;

import java.util.ArrayList;

/**
 * Abstract, so objects exist only as subclasses; both constructors are protected and are reached
 * through a subclass constructor.
 */
public abstract class Quote implements Parcelable {
    protected float discount;
    protected float tax;
    protected float shipping;
    private String shippingHint;
    private String shippingCommunication;
    /**
     * Kept as a double, while the other amounts and grandTotalExtraDisc are floats; the grand
     * total row takes whichever of the two the caller's PaymentExtraDiscObj selects.
     */
    protected double grandTotal;
    protected float totalRewardsCashback;
    protected float rewardPoints;
    protected float superCashOrderConfirmation;
    protected float subtotal;
    protected float bagtotal;
    protected float bagDiscount;
    protected float savedtotal;
    protected float customerDiscount;
    protected float retailerMargin;
    protected float codAmount;
    protected float cashbackAmount;
    protected float minTotalOrderAmount;
    protected float deltaCartSubTotalMinTotalOrderAmount;
    protected int freeSampleClaimQuantity;
    protected int eligibleFreeSamples;
    protected String cartKeyCodMsg;
    protected String cashbackTitle;
    protected String cashbackMessage;
    protected String discountText;
    protected int itemCount;
    protected int itemQuantity;
    protected String discountMinusSuperCash;
    protected String giftcardBalance;
    protected int orderRewardPoints;
    protected String balanceMessage;
    protected String amountRedeemed;
    protected String appliedMessage;
    protected String payableMessage;

    protected ArrayList<CartItem> itemList;
    protected ArrayList<OrderItemData> orderItemList;
    protected ArrayList<OfferLabelDetail> appliedOfferLabelDetailList;
    protected Address shippingAddress;
    protected boolean isGiftcardApplied;
    /**
     * An int despite the boolean-looking name; it is read and written through getTotalPayable and
     * setTotalPayable and parceled with writeInt.
     */
    protected int isTotalPayable;
    private String giftCardNumber;
    private int giftWrapCharges;
    private String giftWrapText;
    /**
     * Replaces grandTotal in the grand total row of both builders whenever paymentExtraDiscObj is
     * non-null, even when that object's discount amount is 0 and no discount row is shown.
     */
    private float grandTotalExtraDisc;
    private double extraDiscAmount;
    /**
     * Passed only to the shipping row of getInvoiceItems; getPaymentSummaryItems leaves that row
     * out when shipping is not above 0.
     */
    private final String KEY_FREE_SHIPPING = "FREE";
    private String freeSampleTitle;
    private boolean isPakkaPromiseEnabled;
    protected String couponCode;

    /**
     * Sets every amount to zero, most strings to empty and all three lists to new empty lists, so
     * the invoice builders can add rows and call isEmpty on discountMinusSuperCash without a null
     * check. shippingHint, shippingCommunication, giftCardNumber, freeSampleTitle and
     * shippingAddress are not set here and stay null until a setter runs.
     */
    protected Quote() {
        this.discount = 0f;
        this.tax = 0f;
        this.shipping = 0f;
        this.discountText = "";
        this.grandTotal = 0f;
        this.orderRewardPoints = 0;
        this.totalRewardsCashback = 0f;
        this.rewardPoints = 0f;
        this.superCashOrderConfirmation=0f;
        this.bagtotal = 0f;
        this.bagDiscount = 0f;
        this.subtotal = 0f;
        this.customerDiscount = 0f;
        this.retailerMargin = 0f;
        this.itemCount = 0;
        this.itemQuantity = 0;
        this.codAmount = 0f;
        this.cartKeyCodMsg = "";
        this.cashbackAmount = 0f;
        this.cashbackTitle = "";
        this.cashbackMessage = "";
        this.discountMinusSuperCash = "";
        this.eligibleFreeSamples = 0;
        this.freeSampleClaimQuantity = 0;
        this.payableMessage = "";
        this.giftcardBalance = "";
        this.minTotalOrderAmount = 0f;
        this.deltaCartSubTotalMinTotalOrderAmount = 0f;
        this.isTotalPayable = 0;
        this.balanceMessage = "";
        this.appliedMessage = "";
        this.amountRedeemed = "";
        this.savedtotal = 0f;
        this.couponCode = "";
        this.itemList = new ArrayList<>();
        this.orderItemList = new ArrayList<>();
        this.appliedOfferLabelDetailList = new ArrayList<>();
        this.giftWrapCharges = 0;
        this.giftWrapText = "";
    }

    public String getAmountRedeemed() {
        return this.amountRedeemed;
    }

    public String getAppliedMessage() {
        return this.appliedMessage;
    }

    public ArrayList<OfferLabelDetail> getAppliedOfferLabelDetailList() {
        return this.appliedOfferLabelDetailList;
    }

    public float getBagDiscount() {
        return this.bagDiscount;
    }
    public float getBagtotal() {
        return this.bagtotal;
    }

    public String getBalanceMessage() {
        return this.balanceMessage;
    }

    public float getCashbackAmount() {
        return this.cashbackAmount;
    }

    public String getCashbackMessage() {
        return this.cashbackMessage;
    }

    public String getCashbackTitle() {
        return this.cashbackTitle;
    }

    /**
     * Returns freeSampleClaimQuantity; the getter and setter names differ from the field name.
     */
    public int getClaimedFreeSample() {
        return this.freeSampleClaimQuantity;
    }

    public float getCodAmount() {
        return this.codAmount;
    }

    /**
     * Returns cartKeyCodMsg, which is set through the protected setCodMsg.
     */
    public String getCodMsg() {
        return this.cartKeyCodMsg;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public float getCustomerDiscount() {
        return this.customerDiscount;
    }

    public float getDeltaCartSubTotalMinTotalOrderAmount() {
        return this.deltaCartSubTotalMinTotalOrderAmount;
    }

    public float getDiscount() {
        return this.discount;
    }

    public String getDiscountMinusSuperCash() {
        return this.discountMinusSuperCash;
    }

    public String getDiscountText() {
        return this.discountText;
    }

    public int getEligibleFreeSample() {
        return this.eligibleFreeSamples;
    }

    public double getExtraDiscAmount() {
        return extraDiscAmount;
    }

    public String getFreeSampleTitle() {
        return freeSampleTitle;
    }

    public String getGiftCardNumber() {
        return this.giftCardNumber;
    }
    public int getGiftWrapCharges() {
        return this.giftWrapCharges;
    }
    public String getGiftWrapText() {
        return this.giftWrapText;
    }
    public String getGiftcardBalance() {
        return this.giftcardBalance;
    }

    public double getGrandTotal() {
        return this.grandTotal;
    }

    public float getGrandTotalExtraDisc() {
        return this.grandTotalExtraDisc;
    }

    /**
     * Create array list of InvoiceItems - like
     * bagtotal + bagdiscount + subtotal + discount - shipping + tax = grandtotal
     *
     * @param isFromNewCheckout when true, the bag total and bag discount rows are left out
     * @return Array List of InvoiceItems
     */
    public ArrayList<InvoiceItem> getInvoiceItems(PaymentExtraDiscObj paymentExtraDiscObj, boolean isFromNewCheckout) {
        // Rows are appended in display order, so the order of the steps below is the order the
        // rows appear in.
        ArrayList<InvoiceItem> array = new ArrayList<>();

        // The bag rows appear only when bagtotal and subtotal differ and the caller is not the new
        // checkout. Example: bagtotal 1200, bagDiscount 200 and subtotal 1000 give Bag Total 1200,
        // Bag Discount 200, Subtotal 1000; with bagtotal equal to subtotal at 1000, both bag rows
        // are skipped.
        if (bagtotal != subtotal) {
            if (bagtotal != 0 && !isFromNewCheckout) {
                array.add(new InvoiceItem("Bag Total", bagtotal, InvoiceItem.ItemType.Regular));
            }

            if (bagDiscount != 0 && !isFromNewCheckout) {
                array.add(new InvoiceItem("Bag Discount", bagDiscount, InvoiceItem.ItemType.Discount));
            }
        }

        array.add(new InvoiceItem("Subtotal", subtotal, InvoiceItem.ItemType.Regular));

        // A payment discount row needs a non-null object with a positive amount; its label comes
        // from that object, not from this quote.
        if (paymentExtraDiscObj != null && paymentExtraDiscObj.getDiscAmount() > 0) {
            array.add(new InvoiceItem(paymentExtraDiscObj.getDiscountLabel(), paymentExtraDiscObj.getDiscAmount(), InvoiceItem.ItemType.Discount));
        }

       // Always added, even when shipping is 0; the FREE key is handed to InvoiceItem together
       // with the amount.
       array.add(new InvoiceItem("Shipping Charges", shipping, InvoiceItem.ItemType.Regular, KEY_FREE_SHIPPING));

        // Gift wrap charges are an int; only positive values add a row, labelled with
        // giftWrapText.
        if(giftWrapCharges > 0){
            array.add(new InvoiceItem(giftWrapText,giftWrapCharges, InvoiceItem.ItemType.Regular));
        }

        // Any discount other than 0, of either sign, is listed under discountText, which defaults
        // to empty.
        if (discount != 0) {
            array.add(new InvoiceItem(discountText, discount, InvoiceItem.ItemType.Discount));
        }

        // tax adds no row of its own here; of the two values, only a codAmount above 0 produces a
        // COD Charges row.
        if (tax != 0f || codAmount != 0f) {
            if (codAmount > 0) {
                array.add(new InvoiceItem("COD Charges", codAmount, InvoiceItem.ItemType.Regular));
            }
        }

        // Create the invoiceItem for Grand Total
        array.add(new InvoiceItem("GRAND TOTAL",
                paymentExtraDiscObj != null ? getGrandTotalExtraDisc() : grandTotal,
                InvoiceItem.ItemType.Total));

        // The list always ends with GRAND TOTAL, using grandTotalExtraDisc when
        // paymentExtraDiscObj is non-null and grandTotal otherwise, so a non-null object with
        // amount 0 still switches the total.
        return array;
    }

    public boolean getIsGiftcardApplied() {
        return this.isGiftcardApplied;
    }

    public boolean getIsPakkaPromiseEnabled() {
        return isPakkaPromiseEnabled;
    }

    public int getItemCount() {
        return this.itemCount;
    }

    public ArrayList<CartItem> getItemList() {
        return this.itemList;
    }

    public int getItemQuantity() {
        return this.itemQuantity;
    }


    public float getMinTotalOrderAmount() {
        return this.minTotalOrderAmount;
    }

    public ArrayList<OrderItemData> getOrderItemList() {
        return this.orderItemList;
    }

    public int getOrderRewardPoints() {
        return orderRewardPoints;
    }

    public String getPayableMessage() {
        return payableMessage;
    }

    /**
     * Builds the payment summary rows. callFrom decides whether a discount fallback and which
     * SuperCash row may appear, and three rows depend on remote config flags checked on every
     * call.
     */
    public ArrayList<InvoiceItem> getPaymentSummaryItems(
            PaymentExtraDiscObj paymentExtraDiscObj, InvoiceItem.CalledFrom callFrom) {
        ArrayList<InvoiceItem> array = new ArrayList<>();

        // MRP Total shows bagtotal whenever it is non-zero, with no comparison to subtotal as in
        // getInvoiceItems.
        if (bagtotal != 0) {
            array.add(new InvoiceItem("MRP Total", bagtotal, InvoiceItem.ItemType.Regular));
        }
        if (paymentExtraDiscObj != null && paymentExtraDiscObj.getDiscAmount() > 0) {
            array.add(new InvoiceItem(paymentExtraDiscObj.getDiscountLabel(), paymentExtraDiscObj.getDiscAmount(), InvoiceItem.ItemType.Discount));
        }
        // Only a positive customer discount is shown, and it is typed Regular rather than
        // Discount.
        if (customerDiscount > 0) {
            array.add(new InvoiceItem("Customer Discount", customerDiscount, InvoiceItem.ItemType.Regular));
        }
        // A margin row is always added, even for a margin of 0; the profit flag only picks its
        // label.
        if (RemoteConfigHelper.isEnabled("profit")) {
            InvoiceItem invoiceItem = new InvoiceItem("Profit Margin", retailerMargin, InvoiceItem.ItemType.Margin);
            array.add(invoiceItem);
        } else {
            InvoiceItem invoiceItem = new InvoiceItem("Margin", retailerMargin, InvoiceItem.ItemType.Margin);
            array.add(invoiceItem);
        }
        if(giftWrapCharges > 0){
            array.add(new InvoiceItem(giftWrapText,giftWrapCharges, InvoiceItem.ItemType.Regular));
        }
        array.add(new InvoiceItem("Subtotal", subtotal, InvoiceItem.ItemType.Regular));
        // Unlike getInvoiceItems, a zero shipping charge adds no row here.
        if (shipping > 0) {
            array.add(new InvoiceItem("Shipping Charges", shipping, InvoiceItem.ItemType.Regular));
        }
        // discountMinusSuperCash is text. It is shown when it is non-empty and not spelled 0, 0.0
        // or 0.00, and it is parsed with Float.parseFloat, which throws NumberFormatException for
        // text that is not a number. Example: 150.5 adds a Discounts row of 150.5, while 0.00
        // falls through to the branch below.
        if(!discountMinusSuperCash.isEmpty()  && !discountMinusSuperCash.equalsIgnoreCase("0")
                && !discountMinusSuperCash.equalsIgnoreCase("0.0") && !discountMinusSuperCash.equalsIgnoreCase("0.00")){
            //if discountMinusSuperCash = 0 then don't show else use discountMinusSuperCash
            array.add(new InvoiceItem("Discounts", Float.parseFloat(discountMinusSuperCash), InvoiceItem.ItemType.Discount));
        }else if(callFrom == InvoiceItem.CalledFrom.ORDER_CONFIRMATION){
            //adding discount field just in case if discountMinusSuperCash = 0
            if (discount != 0) {
                // Reached only for ORDER_CONFIRMATION when discountMinusSuperCash is empty or
                // zero; for CART and other callers, no discount row appears in that case.
                array.add(new InvoiceItem(discountText, discount, InvoiceItem.ItemType.Discount));
            }
        }


        //Cart
        if (rewardPoints > 0 && RemoteConfigHelper.isEnabled("ss_wallet_cart")
                && callFrom == InvoiceItem.CalledFrom.CART) {
            // The cart SuperCash row reads rewardPoints and needs a positive value, the
            // ss_wallet_cart flag and a CART caller.
            array.add(new InvoiceItem("SuperCash", rewardPoints, InvoiceItem.ItemType.Discount));
        }
        //Order Confirmation
        if (superCashOrderConfirmation > 0 &&
                RemoteConfigHelper.isEnabled("ss_wallet_order_confirmation")
                && callFrom.equals(InvoiceItem.CalledFrom.ORDER_CONFIRMATION)){
            // Order confirmation reads superCashOrderConfirmation under its own flag instead; at
            // most one of the two SuperCash rows is added per call, since callFrom cannot match
            // both.
            array.add(new InvoiceItem("SuperCash", superCashOrderConfirmation, InvoiceItem.ItemType.Discount));
        }

        // Create the invoiceItem for Grand Total
        array.add(new InvoiceItem("GRAND TOTAL",
                paymentExtraDiscObj != null ? getGrandTotalExtraDisc() : grandTotal,
                InvoiceItem.ItemType.Total));

        // Same closing GRAND TOTAL row as getInvoiceItems, chosen by whether paymentExtraDiscObj
        // is null.
        return array;
    }

    public float getRetailerMargin() {
        return this.retailerMargin;
    }

    public float getRewardPoints() {
        return this.rewardPoints;
    }

    public float getShipping() {
        return this.shipping;
    }

    public Address getShippingAddress() {
        return this.shippingAddress;
    }

    public String getShippingCommunication() {
        return this.shippingCommunication;
    }

    public String getShippingHint() {
        return this.shippingHint;
    }

    public float getSubtotal() {
        return this.subtotal;
    }

    public float getSuperCashOrderConfirmation() {
        return this.superCashOrderConfirmation;
    }

    public float getTax() {
        return this.tax;
    }

    public int getTotalPayable() {
        return this.isTotalPayable;
    }

    public float getTotalRewardsCashback() {
        return this.totalRewardsCashback;
    }

    public float getsavedtotal() {
        return savedtotal;
    }


    protected void setAmountRedeemed(String amountRedeemed) {
        this.amountRedeemed = amountRedeemed;
    }

    public void setAppliedMessage(String appliedMessage) {
        this.appliedMessage = appliedMessage;
    }

    public void setAppliedOfferLabelDetailList(ArrayList<OfferLabelDetail> appliedOfferLabelDetailList) {
        this.appliedOfferLabelDetailList = appliedOfferLabelDetailList;
    }

    protected void setBagDiscount(float bagDiscount) {
        this.bagDiscount = bagDiscount;
    }

    public void setBagtotal(float bagtotal) {
        this.bagtotal = bagtotal;
    }

    public void setBalanceMessage(String balanceMessage) {
        this.balanceMessage = balanceMessage;
    }

    public void setCashbackAmount(float cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public void setCashbackMessage(String cashbackMessage) {
        this.cashbackMessage = cashbackMessage;
    }

    public void setCashbackTitle(String cashbackTitle) {
        this.cashbackTitle = cashbackTitle;
    }

    public void setClaimedFreeSample(int noOfSampleClaimed) {
        this.freeSampleClaimQuantity = noOfSampleClaimed;
    }

    public void setCodAmount(float codAmount) {
        this.codAmount = codAmount;
    }

    protected void setCodMsg(String cod_msg) {
        this.cartKeyCodMsg = cod_msg;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCustomerDiscount(float customerDiscount) {
        this.customerDiscount = customerDiscount;
    }

    protected void setDeltaCartSubTotalMinTotalOrderAmount(float deltaCartSubTotalMinTotalOrderAmount) {
        this.deltaCartSubTotalMinTotalOrderAmount = deltaCartSubTotalMinTotalOrderAmount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setDiscountMinusSuperCash(String discountMinusSuperCash) {
        this.discountMinusSuperCash = discountMinusSuperCash;
    }

    public void setDiscountText(String discountText) {
        this.discountText = discountText;
    }

    protected void setEligibleFreeSample(int eligibleFreeSample) {
        this.eligibleFreeSamples = eligibleFreeSample;
    }

    public void setExtraDiscAmount(double discountAmount) {
        this.extraDiscAmount = discountAmount;
    }

    public void setFreeSampleTitle(String title) {
        // Maps the literal text null to an empty title; title itself must not be null, since
        // equals is called on it.
        if (title.equals("null")) {
            this.freeSampleTitle = "";
        } else {
            this.freeSampleTitle = title;
        }
    }

    protected void setGiftCardNumber(String giftCardNumber) {
        this.giftCardNumber = giftCardNumber;
    }

    public void setGiftWrapCharges(int charges) {
        this.giftWrapCharges = charges;
    }
    public void setGiftWrapText(String text) {
        this.giftWrapText = text;
    }
    public void setGiftcardBalance(String giftcardBalance) {
        this.giftcardBalance = giftcardBalance;
    }

    public void setGrandTotal(double grandTotal) {
        this.grandTotal = grandTotal;
    }

    /**
     * Takes a float, so the extra-discount total carries float precision while grandTotal is a
     * double.
     */
    public void setGrandTotalExtraDisc(float grandTotalExtraDisc) {
        this.grandTotalExtraDisc = grandTotalExtraDisc;
    }

    protected void setIsGiftcardApplied(boolean isGiftcardApplied) {
        this.isGiftcardApplied = isGiftcardApplied;
    }

    protected void setIsPakkaPromiseEnabled(boolean isPakkaPromiseEnabled) {
        this.isPakkaPromiseEnabled = isPakkaPromiseEnabled;
    }

    public void setItemCount(int count) {
        this.itemCount = count;
    }

    public void setItemList(ArrayList<CartItem> itemList) {
        this.itemList = itemList;
    }


    public void setItemQuantity(int totalItemQty) {
        this.itemQuantity = totalItemQty;
    }

    protected void setMinTotalOrderAmount(float minTotalOrderAmount) {
        this.minTotalOrderAmount = minTotalOrderAmount;
    }

    public void setOrderItemList(ArrayList<OrderItemData> arrayList) {
        this.orderItemList = arrayList;
    }

    public void setOrderRewardPoints(int orderRewardPoints) {
        this.orderRewardPoints = orderRewardPoints;
    }

    public void setPayableMessage(String payableMessage) {
        this.payableMessage = payableMessage;
    }

    public void setRetailerMargin(float retailerMargin) {
        this.retailerMargin = retailerMargin;
    }

    public void setRewardPoints(float rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public void setSavedtotal(float savedTotal) {
        this.savedtotal = savedTotal;
    }

    public void setShipping(float shipping) {
        this.shipping = shipping;
    }

    public void setShippingAddress(Address shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setShippingCommunication(String shippingCommunication) {
        this.shippingCommunication = shippingCommunication;
    }

    public void setShippingHint(String shippingHint) {
        this.shippingHint = shippingHint;
    }

    public void setSubtotal(float subtotal) {
        this.subtotal = subtotal;
    }

    public void setSuperCashOrderConfirmation(float superCashOrderConfirmation) {
        this.superCashOrderConfirmation = superCashOrderConfirmation;
    }

    public void setTax(float tax) {
        this.tax = tax;
    }

    public void setTotalPayable(int totalPayable) {
        this.isTotalPayable = totalPayable;
    }

    public void setTotalRewardsCashback(float totalRewardsCashback) {
        this.totalRewardsCashback = totalRewardsCashback;
    }


    @Override
    public int describeContents() {
        // 0 means the parceled content holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed sequence that the Parcel constructor reads back one for
        // one; adding, removing or reordering a field here without the same change there shifts
        // every later value.
        dest.writeFloat(this.tax);
        dest.writeFloat(this.discount);
        dest.writeFloat(this.shipping);
        dest.writeString(this.shippingHint);
        dest.writeString(this.shippingCommunication);
        dest.writeString(this.discountText);
        dest.writeString(this.discountMinusSuperCash);
        dest.writeDouble(this.grandTotal);
        dest.writeInt(this.orderRewardPoints);
        dest.writeFloat(this.totalRewardsCashback);
        dest.writeFloat(this.rewardPoints);
        dest.writeFloat(this.superCashOrderConfirmation);
        dest.writeFloat(this.bagtotal);
        dest.writeFloat(this.bagDiscount);
        dest.writeFloat(this.subtotal);
        dest.writeFloat(this.customerDiscount);
        dest.writeFloat(this.retailerMargin);
        dest.writeInt(this.itemCount);
        dest.writeInt(this.itemQuantity);
        dest.writeFloat(this.codAmount);
        dest.writeString(this.cartKeyCodMsg);
        // writeValue tags the value with its type, so a null address is written too and comes back
        // as null.
        dest.writeValue(this.shippingAddress);
        // writeTypedList writes a count followed by each element's own fields, which readTypedList
        // matches using the element CREATOR.
        dest.writeTypedList(itemList);
        dest.writeTypedList(this.orderItemList);
        dest.writeFloat(this.cashbackAmount);
        dest.writeString(this.cashbackTitle);
        dest.writeString(this.cashbackMessage);
        dest.writeInt(this.eligibleFreeSamples);
        // Booleans go out as one byte, 1 or 0, and are read back as true for any nonzero byte.
        dest.writeByte((byte) (this.isGiftcardApplied ? 1 : 0));
        dest.writeInt(this.freeSampleClaimQuantity);
        dest.writeString(this.payableMessage);
        dest.writeString(this.giftcardBalance);
        dest.writeString(this.giftCardNumber);
        dest.writeFloat(this.minTotalOrderAmount);
        dest.writeFloat(this.deltaCartSubTotalMinTotalOrderAmount);
        dest.writeInt(this.isTotalPayable);
        dest.writeString(this.balanceMessage);
        dest.writeString(this.appliedMessage);
        dest.writeString(this.amountRedeemed);
        dest.writeFloat(this.savedtotal);
        dest.writeInt(this.giftWrapCharges);
        dest.writeString(this.giftWrapText);
        dest.writeString(this.freeSampleTitle);
        dest.writeByte((byte) (this.isPakkaPromiseEnabled ? 1 : 0));
        dest.writeString(this.couponCode);
        // writeList records each element's type, so reading it back needs a class loader that can
        // load OfferLabelDetail.
        dest.writeList(this.appliedOfferLabelDetailList);
        dest.writeFloat(this.grandTotalExtraDisc);
        dest.writeDouble(this.extraDiscAmount);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so both methods must always
     * change together.
     */
    protected Quote(Parcel in) {
        this.tax = in.readFloat();
        this.discount = in.readFloat();
        this.shipping = in.readFloat();
        this.shippingHint = in.readString();
        this.shippingCommunication = in.readString();
        this.discountText = in.readString();
        this.discountMinusSuperCash = in.readString();
        this.grandTotal = in.readDouble();
        this.orderRewardPoints = in.readInt();
        this.totalRewardsCashback = in.readFloat();
        this.rewardPoints = in.readFloat();
        this.superCashOrderConfirmation = in.readFloat();
        this.bagtotal = in.readFloat();
        this.bagDiscount = in.readFloat();
        this.subtotal = in.readFloat();
        this.customerDiscount = in.readFloat();
        this.retailerMargin = in.readFloat();
        this.itemCount = in.readInt();
        this.itemQuantity = in.readInt();
        this.codAmount = in.readFloat();
        this.cartKeyCodMsg = in.readString();
        this.shippingAddress = (Address) in.readValue(Address.class.getClassLoader());
        // A restored address that Address.validateSavedAddress rejects is dropped, and
        // getShippingAddress then returns null.
        boolean checkValidAddress = Address.validateSavedAddress(this.shippingAddress);
        if (!checkValidAddress) {
            setShippingAddress(null);
        }
        // readTypedList fills an existing list rather than creating one, so each list is created
        // just before it is read.
        this.itemList = new ArrayList<CartItem>();
        in.readTypedList(itemList, CartItem.CREATOR);
        this.orderItemList = new ArrayList<OrderItemData>();
        in.readTypedList(this.orderItemList, OrderItemData.CREATOR);
        this.cashbackAmount = in.readFloat();
        this.cashbackTitle = in.readString();
        this.cashbackMessage = in.readString();
        this.eligibleFreeSamples = in.readInt();
        this.isGiftcardApplied = in.readByte() != 0;
        this.freeSampleClaimQuantity = in.readInt();
        this.payableMessage = in.readString();
        this.giftcardBalance = in.readString();
        this.giftCardNumber = in.readString();
        this.minTotalOrderAmount = in.readFloat();
        this.deltaCartSubTotalMinTotalOrderAmount = in.readFloat();
        this.isTotalPayable = in.readInt();
        this.balanceMessage = in.readString();
        this.appliedMessage = in.readString();
        this.amountRedeemed = in.readString();
        this.savedtotal = in.readFloat();
        this.giftWrapCharges = in.readInt();
        this.giftWrapText = in.readString();
        this.freeSampleTitle = in.readString();
        this.isPakkaPromiseEnabled = in.readByte() != 0;
        this.couponCode = in.readString();
        this.appliedOfferLabelDetailList = new ArrayList<OfferLabelDetail>();
        // The class loader of OfferLabelDetail lets readList recreate the elements written by
        // writeList.
        in.readList(this.appliedOfferLabelDetailList, OfferLabelDetail.class.getClassLoader());
        this.grandTotalExtraDisc = in.readFloat();
        this.extraDiscAmount = in.readDouble();
    }
}
