/*
 * Extends the cart's Quote with order-only fields, so screens that show cart totals can show an
 * order's totals the same way. The JSON constructor copies order-only values into its own fields,
 * pushes totals, address, lines and counts into Quote through its setters, and derives the counts
 * when the response leaves them out. The parcel form writes Quote's part first and then this
 * class's fields, and the parcel constructor reads them back in that order.
 */
package com.fsn.nykaa.checkout_v2.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.model.objects.Address;
import com.fsn.nykaa.model.objects.Quote;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A placed order as the order-detail call returns it: the totals shared with the cart (Quote),
 * the ordered lines, the delivery address and how the amount was split across wallet, gift card
 * and the other payment method. With a null JSON object every field keeps its default.
 */
public class OrderDetailData extends Quote {

    public static final Creator<OrderDetailData> CREATOR = new Creator<OrderDetailData>() {
        @Override
        public OrderDetailData createFromParcel(Parcel in) {
            return new OrderDetailData(in);
        }

        @Override
        public OrderDetailData[] newArray(int size) {
            return new OrderDetailData[size];
        }
    };

    /**
     * String fields start empty and amounts at zero, which is what callers see when the JSON
     * object is null or a key is missing.
     */
    private String orderId = "";
    private String paymentMethod = "";
    private String futureConfirmationCoupons = "";
    private String pakkaPromiseTitle = "";
    private float walletAmount;
    private String walletAmountTitle = "";
    private float giftCardAmount;
    private String giftCardTitle = "";
    private float otherPaymentAmount;
    private String otherPaymentTitle = "";
    private float superCashEarned;
    private Address orderAddress;

    public OrderDetailData() {
        super();
    }

    /**
     * super() runs before the null check, so a null object still yields a usable Quote with all
     * defaults.
     */
    public OrderDetailData(JSONObject order) {
        super();
        if (order == null) {
            return;
        }
        orderId = NKUtils.nullToEmpty(order.optString("orderId"));
        paymentMethod = NKUtils.nullToEmpty(order.optString("paymentMethod"));
        futureConfirmationCoupons = NKUtils.nullToEmpty(order.optString("futureConfirmationCoupons"));
        pakkaPromiseTitle = NKUtils.nullToEmpty(order.optString("pakkaPromiseTitle"));
        // Missing or non-numeric amounts fall back to 0 and are narrowed to float; a response
        // value of 12.345 is stored as the nearest float.
        walletAmount = (float) order.optDouble("walletAmount", 0d);
        walletAmountTitle = NKUtils.nullToEmpty(order.optString("walletAmountTitle"));
        giftCardAmount = (float) order.optDouble("giftCardAmount", 0d);
        giftCardTitle = NKUtils.nullToEmpty(order.optString("giftCardTitle"));
        otherPaymentAmount = (float) order.optDouble("otherPaymentAmount", 0d);
        otherPaymentTitle = NKUtils.nullToEmpty(order.optString("otherPaymentTitle"));
        superCashEarned = (float) order.optDouble("superCashEarned", 0d);

        // grandTotal is passed as a double, unlike the other totals, which are narrowed to float
        // first.
        setGrandTotal(order.optDouble("grandTotal", 0d));
        setSubtotal((float) order.optDouble("subTotal", 0d));
        setBagtotal((float) order.optDouble("totalMrp", 0d));
        setShipping((float) order.optDouble("shippingCharges", 0d));
        // The explicit null fallback makes a missing shippingHint null rather than an empty
        // string, unlike the other text fields here.
        setShippingHint(order.optString("shippingHint", null));
        setDiscount((float) order.optDouble("discount", 0d));
        setDiscountText(NKUtils.nullToEmpty(order.optString("discountText")));
        setCouponCode(NKUtils.nullToEmpty(order.optString("couponCode")));
        setSavedtotal((float) order.optDouble("savedTotal", 0d));
        setRetailerMargin((float) order.optDouble("retailerMargin", 0d));
        setCashbackAmount((float) order.optDouble("cashbackAmount", 0d));
        setCashbackMessage(NKUtils.nullToEmpty(order.optString("cashbackMessage")));

        // The address is set only when the key holds an object; it is kept in orderAddress and
        // also set as the Quote's shipping address, so both getters agree.
        JSONObject addressJson = order.optJSONObject("address");
        if (addressJson != null) {
            orderAddress = new Address(addressJson);
            setShippingAddress(orderAddress);
        }

        // Counts fall back to the lines read when the response does not carry them.
        ArrayList<OrderItemData> items = new ArrayList<>();
        // Sums each read line's quantity for the fallback item quantity.
        int quantity = 0;
        JSONArray itemArray = order.optJSONArray("items");
        if (itemArray != null) {
            for (int i = 0; i < itemArray.length(); i++) {
                JSONObject itemJson = itemArray.optJSONObject(i);
                // Entries that are not JSON objects are skipped and count toward neither the list
                // nor the sums.
                if (itemJson != null) {
                    OrderItemData item = new OrderItemData(itemJson);
                    items.add(item);
                    quantity += item.getItemQuantity();
                }
            }
        }
        setOrderItemList(items);
        // With two lines of quantities 1 and 3 and neither count key present, itemCount becomes 2
        // and itemQuantity 4; a response itemCount of 5 would be used instead of 2.
        setItemCount(order.optInt("itemCount", items.size()));
        setItemQuantity(order.optInt("itemQuantity", quantity));
    }

    /**
     * super(in) must come first because writeToParcel writes Quote's part first; the fields then
     * follow in the same order as there.
     */
    protected OrderDetailData(Parcel in) {
        super(in);
        orderId = in.readString();
        paymentMethod = in.readString();
        futureConfirmationCoupons = in.readString();
        pakkaPromiseTitle = in.readString();
        walletAmount = in.readFloat();
        walletAmountTitle = in.readString();
        giftCardAmount = in.readFloat();
        giftCardTitle = in.readString();
        otherPaymentAmount = in.readFloat();
        otherPaymentTitle = in.readString();
        superCashEarned = in.readFloat();
        // The Address class loader is needed to rebuild the address; a null address written as
        // null reads back as null.
        orderAddress = in.readParcelable(Address.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(orderId);
        dest.writeString(paymentMethod);
        dest.writeString(futureConfirmationCoupons);
        dest.writeString(pakkaPromiseTitle);
        dest.writeFloat(walletAmount);
        dest.writeString(walletAmountTitle);
        dest.writeFloat(giftCardAmount);
        dest.writeString(giftCardTitle);
        dest.writeFloat(otherPaymentAmount);
        dest.writeString(otherPaymentTitle);
        dest.writeFloat(superCashEarned);
        // orderAddress is written last, matching the last read in the parcel constructor.
        dest.writeParcelable(orderAddress, flags);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getFutureConfirmationCoupons() {
        return futureConfirmationCoupons;
    }

    public String getPakkaPromiseTitle() {
        return pakkaPromiseTitle;
    }

    public float getWalletAmount() {
        return walletAmount;
    }

    public String getWalletAmountTitle() {
        return walletAmountTitle;
    }

    public float getGiftCardAmount() {
        return giftCardAmount;
    }

    public String getGiftCardTitle() {
        return giftCardTitle;
    }

    public float getOtherPaymentAmount() {
        return otherPaymentAmount;
    }

    public String getOtherPaymentTitle() {
        return otherPaymentTitle;
    }

    public float getSuperCashEarned() {
        return superCashEarned;
    }

    public Address getOrderAddress() {
        return orderAddress;
    }
}
