/*
 * Models one coupon for checkout. It is filled from JSON through Gson field names and carried
 * between Android components as a Parcelable. Besides plain accessors, it derives several display
 * values: a formatted expiry date, a remaining-uses label, whether the coupon can still be copied
 * or applied, and whether it qualifies for an add-on widget. Expiry checks parse the yyyy-MM-dd
 * toDate string and compare it with today's date with the time stripped. Usage checks treat a
 * usesPerCustomer of 0 as unlimited.
 */
package com.fsn.nykaa.checkout_v2.models.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fsn.nykaa.cart2.coupons.data.object.DeltaCouponDTO;
import com.fsn.nykaa.checkout_v2.utils.CheckoutDateUtils;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CouponData implements Parcelable {

    public String getCouponOfferId() {
        return couponOfferId;
    }

    /**
     * Public field mapped from the JSON key offerId, readable directly or through
     * getCouponOfferId.
     */
    @SerializedName("offerId")
    public String couponOfferId;

    @SerializedName("couponDiscountType")
    private String couponDiscountType;

    public String getCouponDiscountType() {
        return couponDiscountType;
    }

    /**
     * Unlike its neighbours, this field has no SerializedName. It is filled from its own field
     * name or through setCouponCategory.
     */
    private int couponCategory;
    @SerializedName("couponCode")
    private String couponCode;
    @SerializedName("title")
    private String couponTitle;
    @SerializedName("description")
    private String couponDesc;
    @SerializedName("fundingType")
    private String fundingType;
    @SerializedName("discount")
    private double discount;
    @SerializedName("viewProductsFlag")
    private boolean viewProductsFlag;
    @SerializedName("isBrandPresentInCart")
    private boolean brandPresentInCart;
    @SerializedName("deltaAmount")
    private double deltaAmount;
    @SerializedName("eligibleAmount")
    private double eligibleAmount;
    @SerializedName("couponId")
    private int couponId;
    @SerializedName("toDate")
    private String expires;
    /**
     * A value of 0 means unlimited to both displayUsedCouponCount and showCopyApplyButton.
     */
    @SerializedName("usesPerCustomer")
    private int couponAvailable;
    @SerializedName("timesUsed")
    private int couponUsedCount;
    @SerializedName("couponType")
    private int couponType;
    @SerializedName("couponStatus")
    private String couponStatus;
    /**
     * When true, displayUsedCouponCount returns Unlimited whatever the counts are.
     */
    @SerializedName("infiniteUsage")
    private boolean isToshowInfiniteUsage;
    private String deltaText;
    private String errorMsg;
    @SerializedName("subTitle")
    private String couponSubTitle;
    @SerializedName("deltaCouponDTO")
    private DeltaCouponDTO deltaCouponDto;

    public CouponData() {

    }

    public static final String FUNDING_TYPE_NYKAA = "NYKAA";
    public static final String FUNDING_TYPE_BRAND = "BRAND";

    public static final int APPLIED = 0;
    public static final int APPLICABLE = 1;
    public static final int NON_APPLICABLE = 2;

    private int getCouponAvailable() {
        return couponAvailable;
    }

    // True when the expiry date is today or later.
    private boolean isExpiryValid() {
        // A null or empty expiry falls through to false. showCopyApplyButton skips this check in
        // that case, so coupons without a date are not blocked.
        if (!TextUtils.isEmpty(expires)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date expiryDate = dateFormat.parse(expires);
                Calendar calendar = Calendar.getInstance();
                // Today is formatted to yyyy-MM-dd and parsed back so its time becomes midnight,
                // the same as the parsed expiry. Without this, a coupon expiring today would fail
                // both after and equals against the current time of day.
                String formattedToDayStr = CheckoutDateUtils.getInstance().formatDate(calendar.getTime(), "yyyy-MM-dd");
                Date todayDate = dateFormat.parse(formattedToDayStr);
                if (expiryDate != null && todayDate != null && (expiryDate.after(todayDate) || expiryDate.equals(todayDate)))
                    return true;
            } catch (Exception e) {
                // A malformed expiry string is treated as not valid.
                return false;
            }
        }
        return false;
    }

    public String displayUsedCouponCount() {
        // Example: usesPerCustomer 0 with timesUsed 3 still returns Unlimited.
        if (isToshowInfiniteUsage || couponAvailable == 0) {
            return "Unlimited";
        }

        // The subtraction runs before the string concatenation. Example: usesPerCustomer 5 and
        // timesUsed 2 give "3 of 5", while timesUsed 5 or more gives "0" rather than a negative
        // count.
        return (couponAvailable - couponUsedCount <= 0) ? "0" : (couponAvailable - couponUsedCount + " of " + couponAvailable);
    }

    public Boolean getBrandPresentInCart() {
        return brandPresentInCart;
    }

    public int getCouponCategory() {
        return couponCategory;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponDelta() {
        // Requires deltaCouponDto to be non-null; if the JSON had no deltaCouponDTO, this call
        // throws NullPointerException.
        return deltaCouponDto.getDeltaText();
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public Double getCouponDiscount() {
        // Returns the same value as getDiscount; both box discount into a Double.
        return discount;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public String getCouponSubTitle() {
        return couponSubTitle;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public int getCouponType() {
        return couponType;
    }

    public int getCouponUsedCount() {
        return couponUsedCount;
    }

    public Double getDeltaAmount() {
        return deltaAmount;
    }

    public DeltaCouponDTO getDeltaCouponDto() {
        return deltaCouponDto;
    }

    public Double getDiscount() {
        return discount;
    }

    public Double getEligibleAmount() {
        return eligibleAmount;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getExpires() {
        // Returns expires reformatted from yyyy-MM-dd to dd MMM yyyy. It returns an empty string
        // when expires is null or unparseable. setLenient(false) rejects out-of-range parts such
        // as month 13 instead of rolling them into the next year.
        String date = "";
        try {
            SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy");
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            fmt.setLenient(false);
            Date d = fmt.parse(expires);

            date = output.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public String getFundingType() {
        return fundingType;
    }

    public Boolean getViewProductsFlag() {
        return viewProductsFlag;
    }

    public Boolean isCouponEligibleToAddOnWidget() {
        // True only when both amounts are positive and the delta is the smaller. Example: eligible
        // 500 and delta 150 give true, while delta 600 or delta 0 gives false.
        if (eligibleAmount > 0 && deltaAmount > 0) {
            return deltaAmount < eligibleAmount;
        }
        return false;
    }

    public void setCouponAvailable(int couponAvailable) {
        this.couponAvailable = couponAvailable;
    }

    public void setCouponCategory(int couponCategory) {
        this.couponCategory = couponCategory;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponDesc(String coouponDesc) {
        this.couponDesc = coouponDesc;
    }

    public void setCouponDiscount(Double couponDiscount) {
        this.discount = couponDiscount;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setCouponSubTitle(String couponSubTitle) {
        this.couponSubTitle = couponSubTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public void setCouponUsedCount(int couponUsedCount) {
        this.couponUsedCount = couponUsedCount;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public boolean showCopyApplyButton() {
        // An expired coupon returns false first. Otherwise the coupon is usable when
        // usesPerCustomer is 0 or uses remain. Example: usesPerCustomer 3 with timesUsed 3 gives
        // false, and with timesUsed 2 gives true.
        if (!TextUtils.isEmpty(expires)) {
            if (!isExpiryValid())
                return false;
        }
        return (getCouponAvailable() == 0) || getCouponUsedCount() < getCouponAvailable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout and must match the constructor exactly. Booleans go
        // across as single bytes, 1 or 0.
        dest.writeInt(this.couponCategory);
        dest.writeString(this.couponCode);
        dest.writeString(this.couponTitle);
        dest.writeString(this.couponDesc);
        dest.writeString(this.fundingType);
        dest.writeDouble(this.discount);
        dest.writeByte(this.viewProductsFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.brandPresentInCart ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.deltaAmount);
        dest.writeDouble(this.eligibleAmount);
        dest.writeInt(this.couponId);
        dest.writeString(this.expires);
        dest.writeInt(this.couponAvailable);
        dest.writeInt(this.couponUsedCount);
        dest.writeInt(this.couponType);
        dest.writeString(this.couponStatus);
        dest.writeByte(this.isToshowInfiniteUsage ? (byte) 1 : (byte) 0);
        dest.writeString(this.errorMsg);
        dest.writeString(this.couponSubTitle);
        // The nested Parcelable is read back with DeltaCouponDTO's class loader so that its
        // CREATOR can be found.
        dest.writeParcelable(this.deltaCouponDto, flags);
        dest.writeString(this.deltaText);
        dest.writeString(this.couponOfferId);
        dest.writeString(this.couponDiscountType);
    }

    /**
     * Reads in exactly the order that writeToParcel writes. Any nonzero byte becomes true.
     */
    protected CouponData(Parcel in) {
        this.couponCategory = in.readInt();
        this.couponCode = in.readString();
        this.couponTitle = in.readString();
        this.couponDesc = in.readString();
        this.fundingType = in.readString();
        this.discount = in.readDouble();
        this.viewProductsFlag = in.readByte() != 0;
        this.brandPresentInCart = in.readByte() != 0;
        this.deltaAmount = in.readDouble();
        this.eligibleAmount = in.readDouble();
        this.couponId = in.readInt();
        this.expires = in.readString();
        this.couponAvailable = in.readInt();
        this.couponUsedCount = in.readInt();
        this.couponType = in.readInt();
        this.couponStatus = in.readString();
        this.isToshowInfiniteUsage = in.readByte() != 0;
        this.errorMsg = in.readString();
        this.couponSubTitle = in.readString();
        this.deltaCouponDto = in.readParcelable(DeltaCouponDTO.class.getClassLoader());
        this.deltaText = in.readString();
        this.couponOfferId = in.readString();
        this.couponDiscountType = in.readString();
    }

    public static final Creator<CouponData> CREATOR = new Creator<CouponData>() {
        @Override
        public CouponData createFromParcel(Parcel source) {
            return new CouponData(source);
        }

        @Override
        public CouponData[] newArray(int size) {
            return new CouponData[size];
        }
    };
}
