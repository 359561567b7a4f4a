/*
 * Models one cart line item, built either from a cart JSON object or rebuilt from a Parcel, and
 * read back mostly through plain getters. The JSON constructor copies top-level values and
 * flattens the nested category, error, price, flag, trade scheme and tracking objects into scalar
 * fields, keeping defaults when a nested object is absent. Another group of fields (brandId,
 * grouped brand names, bundle totals, product count, brand offer communication and the best-price
 * switch) is never read from JSON and is filled only through setters or a Parcel. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order, including nested
 * CartItem children. A few derived getters turn the error code and quantity limits into stock,
 * serviceability and quantity-cap answers.
 */
package com.fsn.nykaa.model.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.cart2.domain.model.OfferCommunication2;
import com.fsn.nykaa.cart2.main.data.api.TrackingParams;
import com.fsn.nykaa.checkout_v2.models.data.cart.OfferCommunication;
import com.fsn.nykaa.plp.tradescheme.PLPTradeSchemeList;
import com.fsn.nykaa.plp.tradescheme.TradeSchemeDTO;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parcelable so a cart item, together with its child items and parsed offer objects, can be put
 * into and restored from an Android Parcel.
 */
public class CartItem implements Parcelable {
    /**
     * Rebuilds items from a Parcel; the Parcel constructor also uses it to restore the nested
     * childProductList entries.
     */
    public static final Creator<CartItem> CREATOR = new Creator<CartItem>() {
        @Override
        public CartItem createFromParcel(Parcel in) {
            return new CartItem(in);
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };
    /**
     * Stock count from availableQty; getAvailableQuantity combines it with maxQuantity and treats
     * a result of zero or less as unknown.
     */
    private int availableQty;
    private double baseMargin;
    private String brandIds;
    /**
     * Starts empty so getBrandId falls back to brandIds until setBrandId or a Parcel supplies a
     * non-empty value.
     */
    private String brandId = "";
    private String brandName;
    /**
     * Stays null unless the JSON holds a non-empty brandNames array.
     */
    private ArrayList<String> brandNames;

    private double brandOffer;

    /**
     * Starts empty, but setGroupedBrandName or a Parcel can replace it, including with null.
     */
    private ArrayList<String> groupedBrandName = new ArrayList<>() ;

    private OfferCommunication2 brandOfferCommunication;
    private String categoryIds;
    private String currentMsgTrade;
    private double discount;
    private int errorCode;
    private String errorMessage;
    private String imageUrl;
    private String xQuantityMsg;
    private String maxAllowedMsg;
    private String quantityUpdateMsg;
    private String name;
    private double netLandingPrice;
    private String nextMsgTrade;
    private OfferCommunication offerCommunication;

    private String nykaaStore;
    private String packSize;
    private String parentId;
    private double price;
    private double profitPercentage;
    private double profitPerPiece;
    private String productId;
    private String productType;
    private int quantity;
    private int maxQuantity;
    private int quantityTrade;
    /**
     * Keeps 0.0 when the JSON has no cartItemPriceDTO.
     */
    private double retailerMargin = 0.0;
    /**
     * Holds the trade scheme rule id after intValue conversion, so any fractional part is dropped
     * before it is widened back to double.
     */
    private double ruleIdTrade;
    private String shadeName;
    private String sku;
    private double mrp;
    private String l1CategoryName;
    private String l2CategoryName;
    private String l3CategoryName;
    private String siteNavigation;
    private String siteSubnavigation;
    private double totalPrice;
    private double tsMargin;
    private int minOrderQuantity;
    private boolean isNotifyAllowed;
    private String typeTrade;
    private boolean isBackOrder;
    private boolean isFreeProduct;
    private boolean isFreeSample;
    /**
     * Copied from the trade scheme only when its indexing value is non-null; otherwise 0.
     */
    private int indexing;
    /**
     * Null when the JSON has no tradeSchemeDTO; its values are copied into the *Trade fields only
     * by the JSON constructor, so setTradeSchemeDTO does not refresh them.
     */
    TradeSchemeDTO tradeSchemeDTO;
    /**
     * Likewise, setTrackingParams replaces this object but leaves siteNavigation,
     * siteSubnavigation, nykaaStore and priceNudgeShown as they were.
     */
    TrackingParams trackingParams;
    private int conversionUnits = 0;
    private boolean bestPriceOrDeltaAmountSwitch;

    private int numberOfProducts = 0;
    private boolean productTypeBundled = false;

    private double totalMRP = 0.0;
    private double totalEffectivePrice = 0.0;
    private double totalDiscountPrice = 0.0;

    private boolean priceNudgeShown;

    /**
     * Selected trade scheme offer index; public and carried across Parcels, with no check here
     * against the size of tradeSchemeList.
     */
    public int tsOfferSelectedPosition;
    /**
     * Index into childProductList used by getTsOfferList; in this class it is assigned only from a
     * Parcel, so it is 0 otherwise.
     */
    private int selectedChildPosition;



    /**
     * The Gson name matches the tsList key that the JSON constructor reads by hand below.
     */
    @SerializedName("tsList")
    public ArrayList<PLPTradeSchemeList> tradeSchemeList;

    /**
     * Child variants of this item; starts empty, and a Parcel restores whatever list was written
     * for it.
     */
    public ArrayList<CartItem> childProductList = new ArrayList<>();

    /**
     * Reads one cart item JSON object with opt accessors, so missing keys yield defaults rather
     * than exceptions; the only get calls sit inside try blocks.
     */
    public CartItem(JSONObject productObject) {
        productType = NKUtils.nullToEmpty(productObject.optString("productType", ""));
        conversionUnits = productObject.optInt("conversionUnits",0);
        productId = NKUtils.nullToEmpty(productObject.optString("productId", ""));
        parentId = NKUtils.nullToEmpty(productObject.optString("parentId", ""));
        name = productObject.optString("name", "");
        quantity = productObject.optInt("quantity", 0);
        // No default is given, so a missing maxSaleableQty yields 0, which makes
        // getAvailableQuantity return its fallback of 5.
        maxQuantity = productObject.optInt("maxSaleableQty");
        maxAllowedMsg = NKUtils.nullToEmpty(productObject.optString("maxAllowedMsg"));
        quantityUpdateMsg = NKUtils.nullToEmpty(productObject.optString("quantityUpdateMsg"));
        // Defaults to 1, not 0, when the key is absent.
        minOrderQuantity = productObject.optInt("minOrderQuantity", 1);
        imageUrl = NKUtils.nullToEmpty(productObject.optString("imageUrl", ""));
        availableQty = productObject.optInt("availableQty");
        productType = productObject.optString("productType");
        packSize = NKUtils.nullToEmpty(productObject.optString("packSize", ""));
        // The stock message comes from the stockMsg key and is exposed by getXQuantityMessage.
        xQuantityMsg = NKUtils.nullToEmpty(productObject.optString("stockMsg"));
        shadeName = NKUtils.nullToEmpty(productObject.optString("shade"));
        brandName = NKUtils.nullToEmpty(productObject.optString("brand_name", ""));
        // Only a non-empty array replaces brandNames; an empty or missing array leaves it null.
        if (productObject.optJSONArray("brandNames") != null && productObject.optJSONArray("brandNames").length() > 0) {
            ArrayList<String> brandList = new ArrayList<>();
            for (int i = 0; i < productObject.optJSONArray("brandNames").length(); i++) {
                // An element that getString rejects is skipped and the loop goes on with the next
                // index.
                try {
                    brandList.add(productObject.optJSONArray("brandNames").getString(i));
                } catch (Exception e) {
                }
            }
            brandNames = brandList;
        }
        brandIds = NKUtils.nullToEmpty(productObject.optString("brandIds", ""));
        categoryIds = NKUtils.nullToEmpty(productObject.optString("categoryIds", ""));
        sku = productObject.optString("sku", "");

        // Category names start empty so each level stays "" when primary_categories or that
        // level's object is missing.
        l1CategoryName = "";
        l2CategoryName = "";
        l3CategoryName = "";
        JSONObject primaryCategories = productObject.optJSONObject("primary_categories");
        if (primaryCategories != null) {
            JSONObject l1Category = primaryCategories.optJSONObject("l1");
            if (l1Category != null) {
                l1CategoryName = l1Category.optString("name", "");
            }
            JSONObject l2Category = primaryCategories.optJSONObject("l2");
            if (l2Category != null) {
                l2CategoryName = l2Category.optString("name", "");
            }
            JSONObject l3Category = primaryCategories.optJSONObject("l3");
            if (l3Category != null) {
                l3CategoryName = l3Category.optString("name", "");
            }
        }

        // Without an error object errorCode stays 0, which the stock and serviceability checks
        // read as no error.
        JSONObject errorObject = productObject.optJSONObject("error");
        if (errorObject != null) {
            isNotifyAllowed = errorObject.optBoolean("notifyAllowed");
            errorMessage = NKUtils.nullToEmpty(errorObject.optString("errorMessage", ""));
            errorCode = errorObject.optInt("errorCode");
        }

        // With no price object every price field keeps its default of 0.0.
        JSONObject priceObject = productObject.optJSONObject("cartItemPriceDTO");
        if (priceObject != null) {
            profitPercentage = priceObject.optDouble("profit", 0.0);
            mrp = priceObject.optDouble("mrp", 0.0);
            price = priceObject.optDouble("price", 0.0);
            discount = priceObject.optDouble("discount", 0.0);
            totalPrice = priceObject.optDouble("totalPrice", 0.0);
            retailerMargin = priceObject.optDouble("retailerMargin", 0.0);
            netLandingPrice = priceObject.optDouble("netLandingPrice", 0.0);
            baseMargin = priceObject.optDouble("baseMargin", 0.0);
            tsMargin = priceObject.optDouble("tsMargin", 0.0);
            brandOffer = priceObject.optDouble("brandOffer", 0.0);
            profitPerPiece = priceObject.optDouble("profitPerPiece", 0.0);
        }

        JSONObject flagObject = productObject.optJSONObject("cartItemFlagDTO");
        if (flagObject != null) {
            isBackOrder = flagObject.optBoolean("isBackOrder", false);
            isFreeProduct = flagObject.optBoolean("isFreeProduct", false);
            isFreeSample = flagObject.optBoolean("isFreeSample", false);
        }

        // Gson maps the scheme; boxed getters are null-checked before unboxing, so a partial
        // scheme leaves quantityTrade, ruleIdTrade and indexing at 0 instead of throwing.
        JSONObject tradeSchemeJSONObject = productObject.optJSONObject("tradeSchemeDTO");
        if (tradeSchemeJSONObject != null) {
            tradeSchemeDTO = new Gson().fromJson(tradeSchemeJSONObject.toString(), TradeSchemeDTO.class);
            if (tradeSchemeDTO != null) {
                if (tradeSchemeDTO.getQuantity() != null) {
                    quantityTrade = tradeSchemeDTO.getQuantity();
                }
                currentMsgTrade = tradeSchemeDTO.getCurrentMsg();
                nextMsgTrade = tradeSchemeDTO.getNextMsg();
                if (tradeSchemeDTO.getRuleId() != null) {
                    ruleIdTrade = tradeSchemeDTO.getRuleId().intValue();
                }
                typeTrade = tradeSchemeDTO.getSchemeType();
                if (tradeSchemeDTO.getIndexing() != null) {
                    indexing = tradeSchemeDTO.getIndexing();
                }
            }
        } else {
            tradeSchemeDTO = null;
        }

        JSONObject offerComObject = productObject.optJSONObject("offerCommunication");

        if(offerComObject != null) {
            // offerCommunication stays null when the key is absent.
            offerCommunication = new GsonBuilder().create().fromJson(offerComObject.toString(), OfferCommunication.class);
        }

        // tradeSchemeList is set to a new list before any parsing, so it is non-null after this
        // constructor; if an element fails, the catch ends the loop and keeps entries already
        // added, e.g. with three entries and the second not an object, only the first remains.
        try {
            JSONArray jsonArray = productObject.optJSONArray("tsList");

            tradeSchemeList = new ArrayList<PLPTradeSchemeList>();

            if (jsonArray != null) {
                Gson gson = new Gson();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    PLPTradeSchemeList tradeSchemeObj = gson.fromJson(object.toString(),PLPTradeSchemeList.class);
                    tradeSchemeList.add(tradeSchemeObj);
                }
            }
        } catch (Exception e){

        }

        // Tracking values are copied only when non-null, so a partial tracking object leaves the
        // rest at null or false.
        JSONObject trackingParamObject = productObject.optJSONObject("trackingParam");
        if (trackingParamObject != null) {
            trackingParams = new Gson().fromJson(trackingParamObject.toString(), TrackingParams.class);
            if (trackingParams != null) {
                if (trackingParams.getSiteNavigation() != null) {
                    siteNavigation = trackingParams.getSiteNavigation();
                }
                if (trackingParams.getSiteSubNavigation() != null) {
                    siteSubnavigation = trackingParams.getSiteSubNavigation();
                }
                if (trackingParams.getNykaaStore() != null) {
                    nykaaStore = trackingParams.getNykaaStore();
                }
                if (trackingParams.getPriceNudgeShown() != null) {
                    priceNudgeShown = trackingParams.getPriceNudgeShown();
                }
            }
        } else {
            trackingParams = null;
        }

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change on one side needs the
     * same change at the same position on the other, or every later field is read misaligned.
     */
    private CartItem(Parcel in) {
        productId = in.readString();
        parentId = in.readString();
        name = in.readString();
        quantity = in.readInt();
        maxQuantity = in.readInt();
        maxAllowedMsg = in.readString();
        quantityUpdateMsg = in.readString();
        minOrderQuantity = in.readInt();
        imageUrl = in.readString();
        availableQty = in.readInt();
        productType = in.readString();
        packSize = in.readString();
        xQuantityMsg = in.readString();
        shadeName = in.readString();
        brandName = in.readString();
        brandNames = in.createStringArrayList();
        categoryIds = in.readString();
        brandIds = in.readString();
        sku = in.readString();
        l1CategoryName = in.readString();
        l2CategoryName = in.readString();
        l3CategoryName = in.readString();
        errorCode = in.readInt();
        errorMessage = in.readString();
        // Booleans travel as int 1 or 0.
        isNotifyAllowed = in.readInt() == 1;
        price = in.readDouble();
        profitPercentage = in.readDouble();
        mrp = in.readDouble();
        discount = in.readDouble();
        totalPrice = in.readDouble();
        retailerMargin = in.readDouble();
        netLandingPrice = in.readDouble();
        baseMargin = in.readDouble();
        tsMargin = in.readDouble();
        brandOffer = in.readDouble();
        profitPerPiece = in.readDouble();
        isBackOrder = in.readInt() == 1;
        isFreeProduct = in.readInt() == 1;
        isFreeSample = in.readInt() == 1;
        offerCommunication = in.readParcelable(OfferCommunication.class.getClassLoader());
        quantityTrade = in.readInt();
        currentMsgTrade = in.readString();
        nextMsgTrade = in.readString();
        ruleIdTrade = in.readDouble();
        typeTrade = in.readString();
        siteNavigation = in.readString();
        siteSubnavigation = in.readString();
        nykaaStore = in.readString();
        indexing = in.readInt();
        tradeSchemeDTO = in.readParcelable(TradeSchemeDTO.class.getClassLoader());
        trackingParams = in.readParcelable(TrackingParams.class.getClassLoader());
        tsOfferSelectedPosition = in.readInt();
        selectedChildPosition = in.readInt();
        tradeSchemeList = in.createTypedArrayList(PLPTradeSchemeList.CREATOR);
        // Rebuilds each child recursively through CREATOR.
        childProductList = in.createTypedArrayList(CartItem.CREATOR);
        // writeToParcel writes productType a second time at this position, so it is read again
        // here to keep positions aligned; this second value is the one kept.
        productType = in.readString();
        groupedBrandName = in.createStringArrayList();
        brandId = in.readString();
        numberOfProducts = in.readInt();
        productTypeBundled = in.readInt() == 1;
        totalMRP = in.readDouble();
        totalEffectivePrice = in.readDouble();
        totalDiscountPrice = in.readDouble();
        brandOfferCommunication = in.readParcelable(OfferCommunication2.class.getClassLoader());
        bestPriceOrDeltaAmountSwitch = in.readInt() == 1;
        conversionUnits = in.readInt();
    }

    /**
     * Leaves every field at its declared default: tradeSchemeList null, childProductList and
     * groupedBrandName empty, brandId empty.
     */
    public CartItem(){

    }

    /**
     * Flags no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the MRP from the price object, not the selling price.
     */
    public double getActualPrice() {
        return mrp;
    }

    /**
     * Caps quantity by maxQuantity and, for non-back-order items, by stock too; results of zero or
     * less fall back to 5. E.g. max 10 with stock 3 gives 3, a back-order item with max 10 gives
     * 10 whatever the stock, and max 0 gives 5.
     */
    public int getAvailableQuantity() {
        int quantity = maxQuantity;
        if (isBackOrder) {
            return quantity > 0 ? quantity : 5;
        }
        return Math.min(quantity, availableQty) > 0 ? Math.min(quantity, availableQty) : 5;
    }

    public double getBaseMargin() {
        return baseMargin;
    }

    /**
     * Prefers brandId set via setter or Parcel, else the brandIds string read from JSON.
     */
    public String getBrandId() {
        return TextUtils.isEmpty(brandId) ? brandIds : brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public ArrayList<String> getBrandNames() {
        return brandNames;
    }

    public double getBrandOffer() {
        return brandOffer;
    }
    public OfferCommunication2 getBrandOfferCommunication(){
        return brandOfferCommunication;
    }

    public String getCategoryIds() {
        return categoryIds;
    }

    public int getConversionUnits() {
        return conversionUnits;
    }

    public String getCurrentMsgTrade() {
        return currentMsgTrade;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }


    /**
     * May be null if a setter or Parcel supplied null.
     */
    public ArrayList<String> getGroupedBrandName() {
        return groupedBrandName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIndexing() {
        return indexing;
    }

    public String getL1Category() {
        return l1CategoryName;
    }

    public String getL2Category() {
        return l2CategoryName;
    }

    public String getL3Category() {
        return l3CategoryName;
    }

    /**
     * Returns maxAllowedMsg, read from the JSON key of the same name.
     */
    public String getMaxMsg() {
        return maxAllowedMsg;
    }

    /**
     * Raw maxSaleableQty value; getAvailableQuantity applies the stock and fallback rules.
     */
    public int getMaxQty() {
        return maxQuantity;
    }

    public int getMinOrderQuantity() {
        return minOrderQuantity;
    }

    public String getName() {
        return name;
    }

    public double getNetLandingPrice() {
        return netLandingPrice;
    }

    public String getNextMsgTrade() {
        return nextMsgTrade;
    }

    public int getNumberOfProducts() {
        return numberOfProducts;
    }

    public String getNykaaStore() {
        return nykaaStore;
    }

    public OfferCommunication getOfferCommunication() {
        return offerCommunication;
    }

    public String getPackSize() {
        return packSize;
    }

    /**
     * From JSON this is an empty string, not null, when parentId is missing.
     */
    public String getParentProductId() {
        return parentId;
    }

    /**
     * Falls back to productId when parentId is null or empty; e.g. an item with parentId ""
     * reports its own id.
     */
    public String getParentProductIdForTracking() {
        return TextUtils.isEmpty(parentId) ? productId : parentId;
    }

    public double getPrice() {
        return price;
    }

    public double getProductDiscount() {
        return discount;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }
    public boolean getProductTypeBundled() {
        return productTypeBundled;
    }

    public double getProfitPerPiece() {
        return profitPerPiece;
    }

    public double getProfitPercentage() {
        return profitPercentage;
    }

    public int getQty() {
        return quantity;
    }

    public int getQuantityTrade() {
        return quantityTrade;
    }

    public String getQuantityUpdateMsg() {
        return quantityUpdateMsg;
    }

    public double getRetailerMargin() {
        return retailerMargin;
    }

    /**
     * Only set from the trade scheme when its rule id is non-null; otherwise 0.0.
     */
    public double getRuleIdTrade() {
        return ruleIdTrade;
    }

    /**
     * Returns the error message only for error code 13, otherwise an empty string.
     */
    public String getServiceableProduct() {
        if (errorCode != 0 && errorCode == 13) {
            return errorMessage;
        }
        return "";
    }

    public String getSiteNavigation() {
        return siteNavigation;
    }

    public String getSiteSubNavigation() {
        return siteSubnavigation;
    }

    public String getSku() {
        return sku;
    }
    public double getTotalDiscountPrice() {
        return totalDiscountPrice;
    }

    public double getTotalEffectivePrice() {
        return totalEffectivePrice;
    }

    public double getTotalMRP() {
        return totalMRP;
    }



    public double getTotalPrice() {
        return totalPrice;
    }

    public TrackingParams getTrackingParams() {
        return trackingParams;
    }

    public TradeSchemeDTO getTradeSchemeDTO() {
        return tradeSchemeDTO;
    }

    public double getTsMargin() {
        return tsMargin;
    }

    /**
     * Returns this item's own scheme list when non-empty; otherwise, if the child at
     * selectedChildPosition has a list, stores that same reference in tradeSchemeList so later
     * calls return it directly. The child index must be valid whenever childProductList is
     * non-empty, and the result can still be empty or null.
     */
    public ArrayList<PLPTradeSchemeList> getTsOfferList() {
        if (tradeSchemeList != null && !tradeSchemeList.isEmpty()) {
            return tradeSchemeList;
        }
        if (childProductList != null && !childProductList.isEmpty() && childProductList.get(selectedChildPosition) != null && childProductList.get(selectedChildPosition).tradeSchemeList != null) {
                tradeSchemeList = childProductList.get(selectedChildPosition).tradeSchemeList;
            }

        return tradeSchemeList;
    }

    public int getTsOfferSelectedPosition() {
        return tsOfferSelectedPosition;
    }

    public String getTypeTrade() {
        return typeTrade;
    }

    /**
     * Returns the shade name read from the shade key.
     */
    public String getVariantName() {
        return shadeName;
    }

    public String getXQuantityMessage() {
        return xQuantityMsg;
    }

    public boolean isBestPriceOrDeltaAmountSwitchStatus() {
        return bestPriceOrDeltaAmountSwitch;
    }

    public boolean isFree() {
        return isFreeProduct;
    }

    public boolean isFreeSample() {
        return isFreeSample;
    }

    /**
     * True only when the error code is 13 and its message is non-empty.
     */
    public boolean isNonServiceableProduct() {
        return !TextUtils.isEmpty(getServiceableProduct());
    }

    public boolean isNotifyAllowed() {
        return isNotifyAllowed;
    }

    /**
     * Any non-zero code other than 13 counts, so code 6 is both out of stock and partially out of
     * stock.
     */
    public boolean isOutOfStock() {
        return errorCode != 0 && errorCode != 13;
    }

    /**
     * True only for code 6.
     */
    public boolean isPartiallyOutOfStock() {
        return errorCode != 0 && errorCode == 6;
    }

    public void setBestPriceOrDeltaAmountSwitch(boolean bestPriceOrDeltaAmountSwitch) {
        this.bestPriceOrDeltaAmountSwitch = bestPriceOrDeltaAmountSwitch;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandOfferCommunication(OfferCommunication2 offerCommunication2) {
        this.brandOfferCommunication = offerCommunication2;
    }

    public void setGroupedBrandName(ArrayList<String> groupedBrandName) {
        this.groupedBrandName = groupedBrandName;
    }

    public void setNumberOfProducts(int numberOfProducts) {
        this.numberOfProducts = numberOfProducts;
    }

    public void setProductTypeBundled(boolean bundled) {this.productTypeBundled = bundled ;}

    public void setTotalDiscountPrice(double totalDiscountPrice) {
        this.totalDiscountPrice = totalDiscountPrice;
    }

    public void setTotalEffectivePrice(double totalEffectivePrice) {
        this.totalEffectivePrice = totalEffectivePrice;
    }

    public void setTotalMRP(double totalMRP) {
        this.totalMRP = totalMRP;
    }

    public void setTrackingParams(TrackingParams trackingParams) {
        this.trackingParams = trackingParams;
    }

    public void setTradeSchemeDTO(TradeSchemeDTO tradeSchemeDTO) {
        this.tradeSchemeDTO = tradeSchemeDTO;
    }
    /**
     * Replaces the list; a null or empty list makes getTsOfferList look to the selected child
     * again.
     */
    public void setTsOfferList(ArrayList<PLPTradeSchemeList> tsCartOfferList) {
        this.tradeSchemeList = tsCartOfferList;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; nullable parcelables and typed
     * lists may be null, and the matching read and create calls restore them as null.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(productId);
        out.writeString(parentId);
        out.writeString(name);
        out.writeInt(quantity);
        out.writeInt(maxQuantity);
        out.writeString(maxAllowedMsg);
        out.writeString(quantityUpdateMsg);
        out.writeInt(minOrderQuantity);
        out.writeString(imageUrl);
        out.writeInt(availableQty);
        out.writeString(productType);
        out.writeString(packSize);
        out.writeString(xQuantityMsg);
        out.writeString(shadeName);
        out.writeString(brandName);
        out.writeStringList(brandNames);
        out.writeString(categoryIds);
        out.writeString(brandIds);
        out.writeString(sku);
        out.writeString(l1CategoryName);
        out.writeString(l2CategoryName);
        out.writeString(l3CategoryName);
        out.writeInt(errorCode);
        out.writeString(errorMessage);
        out.writeInt(isNotifyAllowed ? 1 : 0);
        out.writeDouble(price);
        out.writeDouble(profitPercentage);
        out.writeDouble(mrp);
        out.writeDouble(discount);
        out.writeDouble(totalPrice);
        out.writeDouble(retailerMargin);
        out.writeDouble(netLandingPrice);
        out.writeDouble(baseMargin);
        out.writeDouble(tsMargin);
        out.writeDouble(brandOffer);
        out.writeDouble(profitPerPiece);
        out.writeInt(isBackOrder ? 1 : 0);
        out.writeInt(isFreeProduct ? 1 : 0);
        out.writeInt(isFreeSample ? 1 : 0);
        out.writeParcelable(offerCommunication, flags);
        out.writeInt(quantityTrade);
        out.writeString(currentMsgTrade);
        out.writeString(nextMsgTrade);
        out.writeDouble(ruleIdTrade);
        out.writeString(typeTrade);
        out.writeString(siteNavigation);
        out.writeString(siteSubnavigation);
        out.writeString(nykaaStore);
        out.writeInt(indexing);
        out.writeParcelable(tradeSchemeDTO, flags);
        out.writeParcelable(trackingParams, flags);
        out.writeInt(tsOfferSelectedPosition);
        out.writeInt(selectedChildPosition);
        out.writeTypedList(tradeSchemeList);
        // Each child writes its own full field set, including its own children, recursively.
        out.writeTypedList(childProductList);
        // Second copy of productType; the Parcel constructor reads it at this same position.
        out.writeString(productType);
        out.writeStringList(groupedBrandName);
        // Fields from here on are not read from JSON and carry only values set through setters or
        // an earlier Parcel.
        out.writeString(brandId);
        out.writeInt(numberOfProducts);
        out.writeInt(productTypeBundled ? 1 : 0);
        out.writeDouble(totalMRP);
        out.writeDouble(totalEffectivePrice);
        out.writeDouble(totalDiscountPrice);
        out.writeParcelable(brandOfferCommunication,flags);
        out.writeInt(bestPriceOrDeltaAmountSwitch ? 1 : 0);
        out.writeInt(conversionUnits);
    }
}
