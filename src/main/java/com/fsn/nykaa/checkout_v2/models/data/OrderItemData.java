/*
 * Builds one order line item from a JSON object and passes it between Android components as a
 * Parcelable. The JSON constructor fills the fields through private setters, joins the brandNames
 * array into one comma-separated string, and reads the l1 to l3 category names from
 * primaryCategories. It also reads margin, delivery-time, discount-rate and profit values from
 * additionalAttributes. The Parcel constructor and writeToParcel are a pair that must read and
 * write the same fields in the same order. Most fields have only private setters, so they are
 * fixed once built; image URL, discount, product id, parent id and category id have public setters
 * and can be changed later.
 */
package com.fsn.nykaa.checkout_v2.models.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fsn.nykaa.NKUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderItemData implements Parcelable {

    /**
     * Parcel uses this to rebuild instances through the private Parcel constructor; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<OrderItemData> CREATOR = new Creator<OrderItemData>() {
        @Override
        public OrderItemData createFromParcel(Parcel in) {
            return new OrderItemData(in);
        }

        @Override
        public OrderItemData[] newArray(int size) {
            return new OrderItemData[size];
        }
    };

    private String productId;
    private String itemSku;
    private String productTypeName;
    private String itemStatus;
    private String imageUrl;
    private String itemName;
    private String shadeName;
    private String shadeImage;
    private String parentId;
    private String brandIds;
    private String productSize;
    private String categoryId;
    private String brandName;
    /**
     * Read with optInt, so it is 0 when the JSON has no itemQuantity key.
     */
    private int itemQuantity;
    private boolean isFree;
    private boolean isFreeSample;
    /**
     * These three are read with optDouble without a fallback, which in Android's org.json gives
     * NaN, not 0, when the key is missing.
     */
    private double unitPrice;
    private double discount;
    private double itemMrp;

    /**
     * Stays null unless the JSON has an additionalAttributes object.
     */
    private String estimatedDeliveryTime;
    /**
     * Stays 0.0 when additionalAttributes or its margin object is absent, but becomes NaN when
     * margin exists and lacks the key.
     */
    private double retailerMargin;
    private double retailerMarginPercentage;
    private double catalogDiscountRate;
    private double profitPercentage;
    /**
     * Category names for three levels, each set to an empty string when primaryCategories exists
     * but that level does not.
     */
    private String l1Category;
    private String l2Category;
    private String l3Category;

    /**
     * Falls back to the product's own id when the parent id is null or empty: with parentId "" and
     * productId "123" it returns "123"; with parentId "45" it returns "45".
     */
    public String getParentProductIdForTracking() {
        return TextUtils.isEmpty(getParentProductId()) ? getProductId() : getParentProductId();
    }

    public String getBrandIds() {
        return brandIds;
    }

    private void setBrandIds(String brandIds) {
        this.brandIds = brandIds;
    }

    public String getBrandName() {
        return brandName;
    }

    private void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Returns the single categoryId string exactly as read from the JSON, despite the plural
     * getter name.
     */
    public String getCategoryIds() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    private void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private void setItemQuantity(int itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    private void setItemMrp(double itemMRP) {
        this.itemMrp = itemMRP;
    }

    private void setItemName(String itemName) {
        this.itemName = itemName;
    }

    private void setProductSize(String productSize) {
        this.productSize = productSize;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    private void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    private void setItemSKU(String itemSKU) {
        this.itemSku = itemSKU;
    }

    private void setShadeName(String shadeName) {
        this.shadeName = shadeName;
    }

    private void setShadeImage(String shadeImage) {
        this.shadeImage = shadeImage;
    }

    private void setFreeItem(boolean freeItem) {
        isFree = freeItem;
    }

    private void setFreeSample(boolean isFreeSample) {
        this.isFreeSample = isFreeSample;
    }

    public void setParentProductId(String parentProductId) {
        this.parentId = parentProductId;
    }

    public String getParentProductId() {
        return parentId;
    }

    public String getShadeName() {
        return shadeName;
    }

    public double getDiscount() {
        return discount;
    }

    public boolean isFreeSample() {
        return isFreeSample;
    }

    public boolean isFreeItem() {
        return isFree;
    }

    public String getShadeImage() {
        return shadeImage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getItemQuantity() {
        return itemQuantity;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getItemMrp() {
        return itemMrp;
    }

    public String getProductSize() {
        return productSize;
    }

    public String getItemSku() {
        return itemSku;
    }

    public String getName() {
        return itemName;
    }
    public String getEstimatedDeliveryTime() {
        return estimatedDeliveryTime;
    }

    public double getRetailerMargin() {
        return retailerMargin;
    }

    public double getRetailerMarginRate() {
        return retailerMarginPercentage;
    }

    public double getCatalogDiscountRate() {
        return catalogDiscountRate;
    }

    public double getProfitPercentage() {
        return profitPercentage;
    }

    public String getL1Category() {
        return l1Category;
    }

    private void setL1Category(String l1Category) {
        this.l1Category = l1Category;
    }

    public String getL2Category() {
        return l2Category;
    }

    private void setL2Category(String l2Category) {
        this.l2Category = l2Category;
    }

    public String getL3Category() {
        return l3Category;
    }

    private void setL3Category(String l3Category) {
        this.l3Category = l3Category;
    }

    /**
     * With a null argument nothing is set, so every field keeps its Java default (null, 0, 0.0 or
     * false).
     */
    public OrderItemData(JSONObject orderItem) {
        if (orderItem != null) {
            setItemSKU(NKUtils.nullToEmpty(orderItem.optString("itemSku")));
            setImageUrl(NKUtils.nullToEmpty(orderItem.optString("imageUrl")));
            setItemQuantity(orderItem.optInt("itemQuantity"));
            setItemName(NKUtils.nullToEmpty(orderItem.optString("itemName")));
            setUnitPrice(orderItem.optDouble("unitPrice"));
            setDiscount(orderItem.optDouble("discount"));
            // Read under the key "type" and, unlike the strings around it, not passed through
            // NKUtils.nullToEmpty.
            setProductTypeName(orderItem.optString("type"));
            setItemMrp(orderItem.optDouble("itemMrp"));
            setProductId(NKUtils.nullToEmpty(orderItem.optString("productId")));
            setParentProductId(NKUtils.nullToEmpty(orderItem.optString("parentId")));
            setShadeName(NKUtils.nullToEmpty(orderItem.optString("shadeName")));
            setShadeImage(NKUtils.nullToEmpty(orderItem.optString("shadeImage")));
            setBrandIds(NKUtils.nullToEmpty(orderItem.optString("brandIds")));
            setCategoryId(NKUtils.nullToEmpty(orderItem.optString("categoryId")));
            setProductSize(NKUtils.nullToEmpty(orderItem.optString("productSize")));
            // optBoolean gives false when the key is missing.
            setFreeItem(orderItem.optBoolean("freeItem"));
            setFreeSample(orderItem.optBoolean("freeSample"));

            // brandName stays null when the key is missing or not an array.
            JSONArray brandArray = orderItem.optJSONArray("brandNames");

            if (brandArray != null) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < brandArray.length(); i++) {
                    // For ["A", "B"] the builder holds "A,B," and the next step trims it to "A,B";
                    // an empty array leaves the builder empty, and brandName becomes "".
                    builder.append(brandArray.opt(i)).append(",");
                }
                // drop the trailing comma
                setBrandName(builder.length() > 0 ? builder.substring(0, builder.length() - 1) : builder.toString());
            }

            // Looks up primaryCategories again on each call; a missing level object gives ""
            // through getCategoryName.
            if (getPrimaryCategory(orderItem) != null) {
                setL1Category(getCategoryName(getPrimaryCategory(orderItem).optJSONObject("l1")));
                setL2Category(getCategoryName(getPrimaryCategory(orderItem).optJSONObject("l2")));
                setL3Category(getCategoryName(getPrimaryCategory(orderItem).optJSONObject("l3")));
            }
            // All values below are read only when this object is present.
            JSONObject additionalAttributes = orderItem.optJSONObject("additionalAttributes");
            if(additionalAttributes!=null) {
                JSONObject margin = additionalAttributes.optJSONObject("margin");
                if(margin!=null) {
                    this.retailerMargin = margin.optDouble("totalMargin");
                    this.retailerMarginPercentage = margin.optDouble("totalMarginPercentage");
                }
                this.estimatedDeliveryTime =additionalAttributes.optString("estimatedDeliveryTime");
                this.catalogDiscountRate = additionalAttributes.optDouble("customerDiscountPercentage");
                // Unlike the other doubles, profit falls back to 0 instead of NaN when the key is
                // missing.
                this.profitPercentage = additionalAttributes.optDouble("profit",0);

            }
        }
    }

    /**
     * Returns "" for a missing level object or for a level without a name key.
     */
    private String getCategoryName(JSONObject l) {
        return l == null ? "" : NKUtils.nullToEmpty(l.optString("name", ""));
    }

    private JSONObject getPrimaryCategory(JSONObject product) {
        return product.optJSONObject("primaryCategories");
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; reordering either method on its
     * own shifts every later value into the wrong field.
     */
    private OrderItemData(Parcel in) {
        itemSku = in.readString();
        itemStatus = in.readString();
        imageUrl = in.readString();
        itemQuantity = in.readInt();
        itemName = in.readString();
        unitPrice = in.readDouble();
        discount = in.readDouble();
        itemMrp = in.readDouble();
        productId = in.readString();
        parentId = in.readString();
        productTypeName = in.readString();
        shadeName = in.readString();
        shadeImage = in.readString();
        brandIds = in.readString();
        categoryId = in.readString();
        productSize = in.readString();
        l1Category = in.readString();
        l2Category = in.readString();
        l3Category = in.readString();
    }

    /**
     * Any field added here must also be read, at the same position, in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemSku);
        dest.writeString(itemStatus);
        dest.writeString(imageUrl);
        dest.writeInt(itemQuantity);
        dest.writeString(itemName);
        dest.writeDouble(unitPrice);
        dest.writeDouble(discount);
        dest.writeDouble(itemMrp);
        dest.writeString(productId);
        dest.writeString(parentId);
        dest.writeString(productTypeName);
        dest.writeString(shadeName);
        dest.writeString(shadeImage);
        dest.writeString(brandIds);
        dest.writeString(categoryId);
        dest.writeString(productSize);
        dest.writeString(l1Category);
        dest.writeString(l2Category);
        dest.writeString(l3Category);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
