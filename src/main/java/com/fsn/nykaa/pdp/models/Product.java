/*
 * Holds one catalogue product for listing and detail screens. It is filled from a JSON object by
 * parseProduct, which reads the full snake_case payload, or by parseProductNew, which reads a
 * smaller camelCase payload, and it travels between Android components as a Parcelable. Option
 * products under "options" are parsed recursively into childProductList, and the option-specific
 * getters read from the child at selectedChildPosition whenever childOptionSelected is set. Size,
 * shade and trade-scheme visibility checks combine the parsed data with remote-config switches.
 * The Parcel constructor and writeToParcel must keep the same fields in the same order, because a
 * Parcel stores values by position and not by key.
 */
package com.fsn.nykaa.pdp.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.fsn.nykaa.bestprice.data.api.model.AllCartOfferAndCouponsData;
import com.fsn.nykaa.bestprice.data.api.model.BestPrice;
import com.fsn.nykaa.bestprice.data.api.model.NoOfferData;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.model.ProductImageModel;
import com.fsn.nykaa.pdp.utils.JsonUtils;
import com.fsn.nykaa.pdp.utils.enums.VariantOption;
import com.fsn.nykaa.plp.tradescheme.PLPTradeSchemeList;
import com.fsn.nykaa.plp.tradescheme.TSOffer;
import com.fsn.nykaa.plp_price_drop_nudges.data.model.PriceDropNudge;
import com.fsn.nykaa.util.Logger;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements both Parcelable and Serializable; equals and hashCode compare only id, so two
 * instances with the same id count as the same product in sets and maps.
 */
@Keep
@SuppressWarnings({"UnusedDeclaration"})
public class Product implements Parcelable, Serializable {
    // Identity of the product: equals and hashCode use only this value, and getParentId falls back
    // to it when parentId is empty.
    public String id;
    public String sku;
    public int reviewCount;
    public String ingredients;
    public boolean fromGludo;
    public String originOfCountryName;
    public String countryOfOriginText;
    public int categoryId;
    public boolean gludoStock;
    public String use;
    public String packSize;
    // parseProduct reads this from "price" and parseProductNew from "mrp"; a missing key leaves
    // NaN, because optDouble without a fallback returns NaN.
    public double price;
    public String buttonText;
    public String photoTitle;
    public String photoDescription;
    public String photoUrl;
    public String name;
    public String type;
    public String slug;
    public String offerMessage;
    public int positionInList;
    public String offerId;
    public String offerTitle;
    public boolean showBestseller;
    public boolean isBestSeller;
    public String offerpage_url;

    // Starts as an empty string so it is non-null before parsing; parseProduct reassigns it from
    // "wtype" with the same empty fallback.
    public String widgetType = "";
    public int optionCount;
    public int qty;
    // Read with optDouble and no fallback, so it is NaN when "final_price" (or "finalPrice" in
    // parseProductNew) is absent.
    public double finalPrice;
    public int discount;
    // Keyed by the JSON key under "primary_categories"; setPrimaryCategories adds to this map
    // without clearing it, so parsing the same instance twice merges both results.
    public HashMap<String, Category> primaryCategories = new HashMap<>();
    // parseProduct appends to this list, like the other list fields with initializers here, so
    // each instance should be parsed once to avoid duplicate entries.
    public List<Manufacture> manufactureList = new ArrayList<>();
    public ArrayList<ReviewSplitUp> reviewSplitup = new ArrayList<>();
    public ArrayList<ProductImageModel> allImages = new ArrayList<>();
    public ArrayList<Offer> offersList = new ArrayList<>();
    // Derived in parseProduct: true whenever "is_backorder" is true, otherwise the value of
    // "is_saleable"; parseProductNew takes "isSaleable" directly.
    public boolean isInStock;
    public boolean returnAvailable;
    public String messageOnReturn;
    public BrandAuth brandAuth;
    public boolean showBrandAuthReturnStrip;
    public ArrayList<ExploreMore> exploreMoreArrayList = new ArrayList<>();

    // Raw object passed to the last parseProduct call, stored before the validity check so it is
    // set even when parsing returns null. writeToParcel does not write it, so a product rebuilt
    // from a parcel has null here.
    public JSONObject productJson;

    public String sellerName;
    // One Product per element of "options", each parsed with parseProduct; selectedChildPosition
    // indexes into it for the option-specific getters and getTsOfferList.
    public ArrayList<Product> childProductList = new ArrayList<>();

    // parseProduct always sets this to false; only the parcel constructor can bring back true.
    public boolean isBulkQtyAvailable;

    // Fallback text returned by getBulkAndLooseStringFromConfig when remote config has no value;
    // not parcelled, but the field initializer restores it on every construction.
    private String plp_bulk_qty = "Bulk Qty available";
    public String gridImageUrl;
    public String listImageUrl;
    public String shadeBackgroundUrl;
    // Comma-joined ids built by setCategoryIds, for example "12,34"; stays null on a fresh
    // instance when the key is absent.
    public StringBuilder categoryIds;
    public int brandId;
    public String brandIds;
    public DeliveryData deliveryData;
    public Subscription subscription;
    public String optionName;
    // NaN when "rating" is missing, since optDouble without a fallback is used.
    public double rating;
    public String objectType;
    public int configurationCount;
    public boolean showWishlistButton;
    public String transactionId;

    // Not filled by either parse method; set through setSourceLocation and carried through the
    // parcel.
    @SerializedName("sourceLocation")
    private String sourceLocation;

    public String trackingMetadata;

    public boolean isKitCombo;
    public boolean tryItOn;
    // First taken from "parent_id_to_open", then replaced by a non-empty "parent_id" later in
    // parseProduct; getParentId returns id when this is empty.
    public String parentId;
    public boolean enable_customers_alsoviewed_barriliance;

    public double customerDiscountAmount;

    // Holds the JSON text of the "size_data" object rather than a parsed structure.
    public String sizeData;
    public ProductAttribute productAttributes;
    public String adPlatformTopBanner;
    public int proFlag;
    public List<String> catalogTagList;
    public String brandName;
    // Defaults to 1 in parseProduct when "min_order_qty" is absent.
    public int minOrderQty;

    // Boxed, but parsing stores -1 for an absent "quantity" and the parcel round trip also turns
    // null into -1, so -1 is the value to test for "no data".
    public Integer quantity;
    public Integer maxLimitXProductLeft;

    // Empty product whose fields keep their declared initial values until parseProduct or
    // parseProductNew fills them.
    public Product() {
    }

    // Parses each entry of json's "primary_categories" object into a Category and puts it into the
    // given map under the same key; existing entries with other keys stay.
    public static void setPrimaryCategories(HashMap<String, Category> primary_categories, JSONObject json) {
        try {
            // getJSONObject throws when the key is missing or not an object; the outer catch then
            // leaves the map unchanged.
            JSONObject item = json.getJSONObject("primary_categories");
            Iterator<String> iterator = item.keys();
            while (iterator.hasNext()) {
                try {
                    String key = iterator.next();
                    Object section_obj = item.get(key);
                    Category primaryCategories = new Category();
                    primaryCategories.parseCategory((JSONObject) section_obj);
                    primary_categories.put(key, primaryCategories);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Appends one ProductImageModel per entry of the "all_images" object, which is expected to use
    // the keys "0", "1", "2" and so on.
    public static void setAllImages(ArrayList<ProductImageModel> allImages, JSONObject json) {
        try {
            JSONObject imgObj = json.optJSONObject("all_images");
            if (imgObj != null) {
                // Keys are looked up as "0" to length-1, so an object with keys "1" and "2" has
                // length 2, reads "0" and "1", and never reads "2".
                for (int i = 0; i < imgObj.length(); i++) {
                    try {
                        ProductImageModel imageModel = new ProductImageModel();
                        String img = JsonUtils.getTrimmedString(imgObj, String.valueOf(i), "");
                        // A YouTube watch link becomes a thumbnail image plus a video id; any
                        // other string is used as the image URL directly.
                        if (img.contains("www.youtube.com")) {
                            String videoId = img.substring(img.lastIndexOf("watch?v=") + "watch?v=".length(), img.length());
                            imageModel.setImageUrl("https://img.youtube.com/vi/" + videoId + "/0.jpg");
                            imageModel.setVideoUrl(videoId);
                        } else {
                            imageModel.setImageUrl(img);
                        }
                        allImages.add(imageModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Fills this instance from the full snake_case product payload and returns this, or null when
    // json is null or has no keys. Absent keys fall back to org.json defaults (0, false, NaN for
    // optDouble without a fallback) or the explicit fallbacks given here, and child options are
    // parsed by calling this method recursively.
    public Product parseProduct(JSONObject json) {
        // Assigned before the null check, so a null argument also clears productJson.
        productJson = json;
        // check data valid or not
        if (json == null || json.length() <= 0) {
            // An empty object {} takes this path too; callers that add the result to a list, such
            // as the options loop below, then add null.
            return null;
        }

        // NaN when "rating" is absent; the option-specific getters pass this value on unchanged.
        rating = json.optDouble("rating");
        isKitCombo = JsonUtils.getBoolean(json, "is_kit_combo");
        json.optJSONArray("top_review");
        objectType = JsonUtils.getTrimmedString(json, "object_type", "");

        brandName = JsonUtils.getString(json, "brand_name");
        configurationCount = json.optInt("configuration_count");
        // Accepts either a JSON array of ids or a single string under "category_ids".
        setCategoryIds(this, json, "category_ids");
        // -1 marks a missing "category_id".
        categoryId = JsonUtils.getInt(json, "category_id", -1);

        id = JsonUtils.getString(json, "id");
        // Provisional value; a non-empty "parent_id" read further down takes priority.
        parentId = JsonUtils.getString(json, "parent_id_to_open");
        transactionId = JsonUtils.getString(json, "transaction_id");
        trackingMetadata = JsonUtils.getString(json, "tracking_metadata");
        // "0" is the fallback when "product_id" is absent.
        tipTileProductId = json.optString("product_id", "0");
        sku = JsonUtils.getString(json, "sku");
        enable_customers_alsoviewed_barriliance = JsonUtils.getBoolean(json, "enable_customers_alsoviewed_barriliance");
        use = JsonUtils.getString(json, "use");
        reviewCount = json.optInt("review_count");
        ingredients = JsonUtils.getString(json, "ingredients");
        fromGludo = JsonUtils.getBoolean(json, "from_gludo");
        fbn = JsonUtils.getBoolean(json, "fbn");
        userRating = json.optInt("user_rating");
        gludoStock = json.optBoolean("gludo_stock");

        returnAvailable = json.optBoolean("return_available");
        messageOnReturn = JsonUtils.getString(json, "message_on_return");
        // Always builds a new BrandAuth, even when "brand_auth" is absent and optJSONObject passes
        // null.
        brandAuth = new BrandAuth().parseBrandAuth(json.optJSONObject("brand_auth"));
        showBrandAuthReturnStrip = json.optBoolean("show_brand_auth_return_strip");
        isBestSeller = json.optBoolean("is_bestseller", false);
        showBestseller = json.optBoolean("show_bestseller", false);
        ratingCount = json.optInt("rating_count");

        // NaN when absent, as with price.
        finalPrice = json.optDouble("final_price");
        // Merges into the existing primaryCategories map.
        setPrimaryCategories(primaryCategories, json);
        type = JsonUtils.getString(json, "type");
        mrpFreeze = JsonUtils.getBoolean(json, "mrp_freeze");
        expdt = JsonUtils.getString(json, "expdt");
        expdt_label = JsonUtils.getString(json, "expdt_label");
        originOfCountryName = JsonUtils.getString(json, "origin_of_country_name");
        countryOfOriginText = JsonUtils.getString(json, "origin_of_country_text");

        // Each manufacturer element is parsed in its own try block with an empty catch, so a
        // failing element is dropped silently and the rest are kept.
        JSONArray manuArray = json.optJSONArray("manufacture");
        if (manuArray != null) {
            for (int i = 0; i < manuArray.length(); i++) {
                try {
                    JSONObject manuJsonObj = manuArray.optJSONObject(i);
                    Manufacture manu = new Manufacture();
                    this.manufactureList.add(manu.parseManufacture(manuJsonObj));
                } catch (Exception e) {
                }
            }
        }

        optionCount = json.optInt("option_count");
        description = JsonUtils.getString(json, "description");
        price = json.optDouble("price");
        configurableType = JsonUtils.getString(json, "configurable_type");
        // "ADD TO BAG" is used when "button_text" is absent.
        buttonText = JsonUtils.getTrimmedString(json, "button_text", "ADD TO BAG");
        // A backorderable product counts as in stock regardless of "is_saleable"; for example
        // is_backorder true and is_saleable false gives isInStock true.
        if (JsonUtils.getBoolean(json, "is_backorder")) {
            isInStock = true;
        } else {
            isInStock = JsonUtils.getBoolean(json, "is_saleable");
        }
        // Reset on every parse, so any earlier true value is lost.
        isBulkQtyAvailable = false;
        showStockStatus = JsonUtils.getBoolean(json, "show_stock_status");
        // Integer discount with 0 as the fallback; canShowDiscountWithTS treats 0 as "no
        // discount".
        discount = json.optInt("discount", 0);
        showWishlistButton = JsonUtils.getBoolean(json, "show_wishlist_button");
        // Parsed element by element with a silent catch, like the manufacturer list.
        JSONArray reviewSplitArray = json.optJSONArray("review_splitup");
        if (reviewSplitArray != null) {
            for (int i = 0; i < reviewSplitArray.length(); i++) {
                try {
                    JSONObject object = reviewSplitArray.getJSONObject(i);
                    this.reviewSplitup.add(new ReviewSplitUp().parseReviewSplitUp(object));
                } catch (Exception e) {
                }
            }
        }

        tipTilePosition = JsonUtils.getString(json, "position");

        productType = JsonUtils.getString(json, "product_type");
        deliveryStatus = JsonUtils.getString(json, "delivery_status");
        slug = JsonUtils.getString(json, "slug");
        tryItOn = JsonUtils.getBoolean(json, "tryItOn");
        tryItOnType = JsonUtils.getString(json, "tryItOnType");
        isLux = json.optInt("is_lux");
        name = JsonUtils.getString(json, "name");
        sellerName = JsonUtils.getString(json, "seller_name");
        priceDesc = JsonUtils.getString(json, "price_description");
        JSONObject photoObj = json.optJSONObject("photo_description");
        if (photoObj != null) {
            photoTitle = JsonUtils.getString(photoObj, "title");
            photoDescription = JsonUtils.getString(photoObj, "description");
            photoUrl = JsonUtils.getString(photoObj, "url");
        }
        deliveryDescription = JsonUtils.getString(json, "delivery_description");
        setAllImages(allImages, json);
        showPincodeCheck = JsonUtils.getString(json, "show_pincode_check");
        enableDynamiccombo = JsonUtils.getBoolean(json, "enable_dynamiccombo");

        //parsing Offers
        try {
            JSONArray offers = json.optJSONArray("offers");
            if (offers != null) {
                for (int i = 0; i < offers.length(); i++) {
                    JSONObject offer = offers.getJSONObject(i);
                    Offer offerObj = new Offer();
                    this.offersList.add(offerObj.parseOffer(offer));
                }
            }
        } catch (Exception e) {
        }

        // dynamicTags stays null when "dynamic_tags" is absent, but becomes an empty list when the
        // key exists with no usable array.
        if (json.has("dynamic_tags")) {
            JSONArray dynamicTagsList = json.optJSONArray("dynamic_tags");
            dynamicTags = new ArrayList<>();
            if (dynamicTagsList != null && dynamicTagsList.length() > 0) {
                for (int i = 0; i < dynamicTagsList.length(); i++) {
                    // Only OFFERS, OFFER, FEATURED, BESTSELLER and NEW are kept, compared
                    // case-insensitively and stored in their original case: ["new", "sale"] gives
                    // ["new"].
                    if (dynamicTagsList.optString(i).equalsIgnoreCase("OFFERS") || dynamicTagsList.optString(i).equalsIgnoreCase("OFFER") || dynamicTagsList.optString(i).equalsIgnoreCase("FEATURED")
                            || dynamicTagsList.optString(i).equalsIgnoreCase("BESTSELLER") ||dynamicTagsList.optString(i).equalsIgnoreCase("NEW")) {
                        dynamicTags.add(dynamicTagsList.optString(i));
                    }

                }
            }
        }
        // pdtTagList is replaced only when "pdt_tags" holds a non-empty array; otherwise it keeps
        // its previous value.
        if (json.has("pdt_tags")) {
            JSONArray pdtTagsArrayList = json.optJSONArray("pdt_tags");
            if (pdtTagsArrayList != null && pdtTagsArrayList.length() > 0) {
                setPDTTags(pdtTagsArrayList);
            }
        }

        conversionUnits = JsonUtils.getInt(json, "conversion_units", 0);
        // The "offers" key read above as an array is read here as a count.
        offerCount = JsonUtils.getInt(json, "offers", 0);
        offerId = JsonUtils.getString(json, "offer_id");
        offerTitle = JsonUtils.getString(json, "title");

        String message = JsonUtils.getString(json, "offer_message");
        // An empty "offer_message" is stored as null, so callers only need a null check: ""
        // becomes null and "Buy 2" stays "Buy 2".
        offerMessage = message != null && message.equals("") ? null : message;

        brandIds = JsonUtils.getString(json, "brand_ids");
        brandId = JsonUtils.getInt(json, "brand_id", 0);
        isBackorder = json.optInt("is_backorder");
        imageUrl = JsonUtils.getString(json, "image_url");
        catalogTagList = JsonUtils.getStringList(json, "catalog_tag");
        listImageUrl = JsonUtils.getString(json, "list_image_url");
        gridImageUrl = JsonUtils.getString(json, "grid_image_url");
        shadeBackgroundUrl = JsonUtils.getString(json, "shade_background_url");
        // -1 is the fallback for both "quantity" and "max_limit_x_products_left", matching the
        // value writeToParcel uses for null.
        quantity = JsonUtils.getInt(json, "quantity", -1);
        maxLimitXProductLeft = JsonUtils.getInt(json, "max_limit_x_products_left", -1);
        //parsing Product Deliver
        try {
            // deliveryData is reassigned only when "delivery_data" is an object; otherwise it
            // keeps its previous value.
            JSONObject productDeliver = json.optJSONObject("delivery_data");
            DeliveryData deliveryData = new DeliveryData();
            if (productDeliver != null)
                this.deliveryData = deliveryData.parseDeliveryData(productDeliver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //parsing child option products
        JSONArray productsArray = json.optJSONArray("options");
        // Each option is parsed recursively into its own Product, so options may carry their own
        // options; an element that fails is logged and skipped.
        if (productsArray != null) {
            for (int i = 0; i < productsArray.length(); i++) {
                try {
                    JSONObject bundleProductObject = productsArray.getJSONObject(i);
                    Product bundleProduct = new Product();
                    this.childProductList.add(bundleProduct.parseProduct(bundleProductObject));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Any parsed option turns the flag on, so the option-specific getters switch to
            // childProductList at selectedChildPosition (0 by default) as soon as options exist.
            childOptionSelected = childProductList != null && childProductList.size() > 0;
        } else {
            // A fresh empty list replaces any previous children when "options" is absent, and the
            // flag is cleared.
            this.childProductList = new ArrayList<>();
            childOptionSelected = false;
        }
        packSize = JsonUtils.getTrimmedString(json, "pack_size", "");

        try {
            Subscription subscription1 = new Subscription();
            // subscription is reassigned only when "bucket_data" is an object.
            if (json.optJSONObject("bucket_data") != null)
                subscription = subscription1.parseSubscription(json.optJSONObject("bucket_data"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        optionName = JsonUtils.getString(json, "option_name");


        // parsing explore more section
        JSONArray exploreMoreArray = json.optJSONArray("explore_more");
        // Only entries whose parsed url is non-empty are kept; each element is guarded separately,
        // so one failure skips only that element.
        if (exploreMoreArray != null) {
            for (int i = 0; i < exploreMoreArray.length(); i++) {
                try {
                    JSONObject exploreObj = exploreMoreArray.optJSONObject(i);
                    if (exploreObj != null) {
                        ExploreMore exploreMore = new ExploreMore().parseExploreMore(exploreObj);
                        if (!TextUtils.isEmpty(exploreMore.url)) {
                            exploreMoreArrayList.add(exploreMore.parseExploreMore(exploreObj));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        isFeaturedProduct = JsonUtils.getBoolean(json, "featured");
        deeplink_url = JsonUtils.getString(json, "deeplink_url");
        offerpage_url = JsonUtils.getString(json, "offerpage_url");
        proFlag = JsonUtils.getInt(json, "pro_flag", 0);

        // A non-empty "parent_id" overrides the value from "parent_id_to_open"; an empty one
        // leaves it in place.
        String temp = JsonUtils.getTrimmedString(json, "parent_id", "");
        if (!TextUtils.isEmpty(temp))
            parentId = temp;



        try {
            // When "size_data" is absent or not an object, the call on null throws and the empty
            // catch leaves sizeData unchanged.
            sizeData = json.optJSONObject("size_data").toString();
        } catch (Exception e) {


        }

        // Both banner fields are set only when "ad_platform_slug" is an object; a missing sub-key
        // gives an empty string through optString.
        JSONObject adPlatformSlug = json.optJSONObject("ad_platform_slug");
        if (adPlatformSlug != null) {
            adPlatformTopBanner = adPlatformSlug.optString("topBanner");
            adPlatformBottomBanner = adPlatformSlug.optString("bottomBanner");

        }

        widgetType = json.optString("wtype", "");
        displayCombo = json.optBoolean("display_combo", false);

        // margin, marginAmount, totalOverallDiscount, customerSP and customerDiscountAmount are
        // NaN when absent, while profit falls back to 0.
        margin = json.optDouble("margin");
        profit = json.optDouble("profit", 0);
        marginAmount = json.optDouble("margin_amount");
        totalOverallDiscount = json.optDouble("total_overall_discount");
        customerSP = json.optDouble("customer_sp");
        customerDiscountAmount = json.optDouble("customer_discount_amount");
        // Defaults to 1 so a product without "min_order_qty" can still be ordered one at a time.
        minOrderQty = json.optInt("min_order_qty", 1);

        // productAttributes is built only when "product_attributes" contains an "attributes"
        // array; each entry contributes its "key" and "value" strings.
        JSONObject parseProductAttributes = json.optJSONObject("product_attributes");
        if (parseProductAttributes != null) {

            JSONArray attributes = parseProductAttributes.optJSONArray("attributes");

            if (attributes != null) {
                List<Attribute> attributeList = new ArrayList<>();

                for (int i = 0; i < attributes.length(); i++) {
                    JSONObject attributeItem = attributes.optJSONObject(i);

                    Attribute attribute = new Attribute(attributeItem.optString("key"), attributeItem.optString("value"));

                    attributeList.add(attribute);


                }
                productAttributes = new ProductAttribute(attributeList, parseProductAttributes.optString("slug"), parseProductAttributes.optString("title"));
            }

        }
        // Trade Scheme List

        try {
            // Each "ts_list" element is mapped to PLPTradeSchemeList by Gson; the loop shares one
            // try block, so a failure keeps the schemes already added. tsOfferList stays null when
            // the key is absent.
            JSONArray tsList = json.optJSONArray("ts_list");
            if (tsList != null) {
                tsOfferList = new ArrayList<>();
                Gson gson = new Gson();
                for (int i = 0; i < tsList.length(); i++) {
                    JSONObject obj = tsList.getJSONObject(i);
                    PLPTradeSchemeList tradeSchemeList = gson.fromJson(obj.toString(), PLPTradeSchemeList.class);
                    tsOfferList.add(tradeSchemeList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // maxAllowedQty and tsCount default to 0, and isParentTradeScheme to false.
        maxAllowedQty = json.optInt("max_allowed_qty", 0);
        tsCount = json.optInt("ts_count", 0);
        isParentTradeScheme = json.optBoolean("is_parent_trade_scheme", false);
        configurableType = JsonUtils.getString(json, "configurable_type");


        // otherTsOffers is replaced only when "other_ts" is a non-empty array.
        if (json.has("other_ts")) {
            JSONArray dynamicTagsList = json.optJSONArray("other_ts");
            if (dynamicTagsList != null && dynamicTagsList.length() > 0) {
                setOtherTradeSchemes(dynamicTagsList);
            }
        }

        // "best_price_data" is read after "bpp_data", so when both are present the later one
        // decides bestPrice.
        JSONObject bpp = json.optJSONObject("bpp_data");
        if(bpp!=null)
            bestPrice = new BestPrice().parseBestPrice(bpp);

        JSONObject best_price = json.optJSONObject("best_price_data");
        if(best_price!=null)
            bestPrice = new BestPrice().parseBestPrice(best_price);

        // Left unchanged when "all_cart_offers_and_coupons_data" is not an object.
        JSONObject obj_all_cart_offers_and_coupons_data = json.optJSONObject("all_cart_offers_and_coupons_data");
        if(obj_all_cart_offers_and_coupons_data!=null)
            this.allCartOfferAndCouponsData = new AllCartOfferAndCouponsData().parseAllCartOfferAndCouponsData(obj_all_cart_offers_and_coupons_data);

        // Left unchanged when "no_offer_data" is not an object.
        JSONObject obj_no_offer_data = json.optJSONObject("no_offer_data");
        if(obj_no_offer_data!=null)
            this.noOfferData = new NoOfferData().parseNoOfferData(obj_no_offer_data);
        // Returns the same instance that was filled, so calls can be chained.
        return this;
    }

    // Replaces otherTsOffers with one TSOffer per array element, each built through
    // TSOffer.CREATOR.getInstance.
    private void setOtherTradeSchemes(JSONArray dynamicTagsList) {
        otherTsOffers  = new ArrayList<>();
        for (int i = 0; i < dynamicTagsList.length(); i++) {
            JSONObject obj = dynamicTagsList.optJSONObject(i);
            TSOffer tradeSchemeList = TSOffer.CREATOR.getInstance(obj);
            otherTsOffers.add(tradeSchemeList);
        }
    }

    // Fills a subset of fields from a camelCase payload and returns this. Fields it does not touch
    // keep their current values, lists are not reset, and productJson is not updated.
    public Product parseProductNew(JSONObject json) {

        brandIds = JsonUtils.getString(json, "brandIds");
        setCategoryIds(this, json, "categoryIds");
        id = JsonUtils.getString(json, "productId");
        transactionId = JsonUtils.getString(json, "transaction_id");
        trackingMetadata = JsonUtils.getString(json, "tracking_metadata");
        imageUrl = JsonUtils.getString(json, "imageUrl");
        isBackorder = json.optInt("isBackorder");
        // The payload sends a boolean here, which is stored in the int field as 1 or 0 to match
        // parseProduct's "is_lux".
        isLux = json.optBoolean("isLux") ? 1 : 0;
        // Sets isInStock from "isSaleable" alone; the backorder rule of parseProduct is not
        // applied here.
        isInStock = json.optBoolean("isSaleable");
        name = JsonUtils.getString(json, "name");
        packSize = JsonUtils.getTrimmedString(json, "packSize", "");
        offerCount = JsonUtils.getInt(json, "offersCount", 0);
        finalPrice = json.optDouble("finalPrice");
        discount = json.optInt("discount", 0);
        ratingCount = json.optInt("ratingCount");
        slug = JsonUtils.getString(json, "slug");
        sku = JsonUtils.getString(json, "sku");
        rating = json.optDouble("rating");
        type = JsonUtils.getString(json, "type");
        // "mrp" fills the same price field that parseProduct reads from "price".
        price = json.optDouble("mrp");
        buttonText = JsonUtils.getTrimmedString(json, "buttonText", "ADD TO BAG");
        configurableType = JsonUtils.getString(json, "configurableType");
        optionCount = json.optInt("optionsCount");
        return this;
    }

    public String productType;
    public String tipTilePosition;
    public String deliveryStatus;
    public String tryItOnType;
    public String deeplink_url;
    // 1 or 0 from parseProductNew; parseProduct stores whatever int "is_lux" holds.
    public int isLux;
    public boolean mrpFreeze;
    public String expdt;
    public String expdt_label;
    public String priceDesc;
    public String deliveryDescription;
    public String imageUrl;
    public boolean showStockStatus;
    // Compared with 1 in isBackOrderEnabled, so any other value, including 2, counts as not
    // enabled.
    public int isBackorder;
    public String showPincodeCheck;
    // Count taken from "offers" or "offersCount"; independent of how many entries offersList
    // holds.
    public int offerCount;
    @SerializedName("ts_count")
    public int tsCount;
    public int conversionUnits;
    public int selectedPosition;
    public int ratingCount;
    public int userRating;
    public int scrollPositionOfItemItem;
    public boolean itemItemProductSelected;
    public int frequency;
    public String tipTileProductId;
    public double marginAmount;
    public double totalOverallDiscount;
    public int positionInPlp;
    // When true and childProductList is non-empty, the option-specific getters read the child at
    // selectedChildPosition instead of this product.
    public boolean childOptionSelected;
    public String configurableType;
    public double customerSP;
    public String adPlatformBottomBanner;
    public boolean fbn;
    public boolean displayCombo;
    public boolean showItemAnimation;
    public ArrayList<Product> itemItemProducts;
    public double margin;
    private int sizeOptionSelectedQty;
    // Index into childProductList; it must be within the list whenever childOptionSelected is
    // true, or the option-specific getters throw IndexOutOfBoundsException.
    private int selectedChildPosition;
    @SerializedName("max_allowed_qty")
    public int maxAllowedQty;
    @SerializedName("is_parent_trade_scheme")
    private boolean isParentTradeScheme;
    public String currentMsgTrade;
    public String nextMsgTrade;
    public String typeTrade;
    public int quantityTrade;
    public double ruleIdTrade;
    public int indexing;
    public int tradeSchemeOrderQty;
    // Null until "ts_list" is parsed or setTsOfferList is called; getTsOfferList may fill it from
    // the selected child.
    @SerializedName("ts_list")
    public ArrayList<PLPTradeSchemeList> tsOfferList;
    public int tsOfferSelectedPosition;
    // Built by setPDTTags; isPDTTagsAvailable checks it for null and emptiness.
    public ArrayList<PdtTag> pdtTagList;
    public ArrayList<TSOffer> otherTsOffers;
    public BestPrice bestPrice;
    public AllCartOfferAndCouponsData allCartOfferAndCouponsData;
    public NoOfferData noOfferData;
    // Unlike margin, defaults to 0 when absent, which isShowProfitMarginWithTS treats as "no
    // profit to show".
    public double profit;
    public boolean isFeaturedProduct;
    public PriceDropNudge priceDropNudge;


    // Truncates toward zero: 12.9 gives 12, -3.7 gives -3, and a NaN margin from a missing key
    // gives 0.
    public int marginInInt(){
        return (int) margin;
    }

    public String description;

    // Truncates like marginInInt: 25.6 gives 25, and NaN gives 0.
    public int totalOverallDiscountInInt(){
        return (int) totalOverallDiscount;
    }

    // Returns the selected child when there are children and the flag is set; otherwise returns
    // this and also clears childOptionSelected, so an empty child list switches the other
    // option-specific getters back to the parent fields.
    public Product getOptionSpecificProduct() {
        if (childProductList != null && !childProductList.isEmpty() && isChildOptionSelected()) {
            setChildOptionSelected(true);
            return childProductList.get(getSelectedChildPosition());
        }
        setChildOptionSelected(false);
        return this;
    }

    // Same selection rule as getOptionSpecificProduct, but without touching the flag.
    public String getOptionSpecificProductImage() {
        if (childProductList != null && !childProductList.isEmpty() && isChildOptionSelected()) {
            return childProductList.get(getSelectedChildPosition()).imageUrl;
        }
        return imageUrl;
    }

    public String getOptionSpecificProductName() {
        if (childProductList != null && !childProductList.isEmpty() && isChildOptionSelected()) {
            return childProductList.get(getSelectedChildPosition()).name;
        }
        return name;
    }

    // Joins every current trade-scheme message with " . " after each one, for example "A" and "B"
    // give "A . B . ". tsOfferList must be non-null before calling.
    public String tradeOffersMessages() {
        StringBuilder stringBuilder = new StringBuilder();
        for (PLPTradeSchemeList tradeOffers : tsOfferList ){
            stringBuilder.append(tradeOffers.getCurrentMsg()).append(" . ");
        }
        return stringBuilder.toString();
    }

    public double getOptionSpecificProductRating() {
        if (childProductList != null && !childProductList.isEmpty() && isChildOptionSelected())
            return childProductList.get(getSelectedChildPosition()).rating;
        return rating;
    }

    public int getOptionSpecificProductRatingCount() {
        if (childProductList != null && !childProductList.isEmpty() && isChildOptionSelected())
            return childProductList.get(getSelectedChildPosition()).ratingCount;
        return ratingCount;
    }

    public String getOptionSpecificProductSize() {
        if (childProductList != null && !childProductList.isEmpty() && isChildOptionSelected())
            return childProductList.get(getSelectedChildPosition()).packSize;
        return packSize;
    }

    // Formats the double with String.valueOf, so 499 becomes "499.0" and a missing price (NaN)
    // becomes "NaN".
    public String getOptionSpecificProductPrice() {
        if (childProductList != null && !childProductList.isEmpty() && isChildOptionSelected())
            return String.valueOf(childProductList.get(getSelectedChildPosition()).price);
        return String.valueOf(price);
    }

    // Returns the child's or this product's minOrderQty as text, for example "1" when the key was
    // absent at parse time.
    public String getOptionSpecificProductMinQty() {
        if (childProductList != null && !childProductList.isEmpty() && isChildOptionSelected())
            return String.valueOf(childProductList.get(getSelectedChildPosition()).minOrderQty);
        return String.valueOf(minOrderQty);
    }

    public boolean isBackOrderEnabled() {
        return isBackorder == 1;
    }

    // Null-safe, case-insensitive check of type, so "Bundle" also matches.
    public boolean isProductTypeBundle() {
        return type != null && type.equalsIgnoreCase("bundle");
    }

    // packSize must be non-null; parseProduct guarantees this with its "" fallback.
    public boolean isShowMrpWithWithTS(){
        return !packSize.isEmpty() && !isTSAvailable();
    }

    // profit is 0 by default, so an unparsed profit hides the margin even when trade schemes are
    // available.
    public boolean isShowProfitMarginWithTS() {
        return profit != 0 && isTSAvailable();
    }

    public boolean canShowDiscountWithTS(){
        return discount != 0 && !isTSAvailable();
    }

    // Requires the master switch "configurable_status" first, then its PLP size sub-key, and
    // finally at least one child option.
    public boolean isSizeAvailableOnPLP() {
        if(!RemoteConfigHelper.isEnabled("configurable_status"))
            return false;
        boolean isShadeEnable = RemoteConfigHelper.isSubKeyEnabled("configurable_status", "plp_configurable_size");
        return (childProductList != null && !childProductList.isEmpty() && isShadeEnable);
    }

    // Same gating as isSizeAvailableOnPLP but with the PDP sub-key.
    public boolean isSizeAvailableOnPDP() {
        if(!RemoteConfigHelper.isEnabled("configurable_status"))
            return false;
        boolean isShadeEnable = RemoteConfigHelper.isSubKeyEnabled("configurable_status", "pdp_configurable_size");
        return ((childProductList != null && childProductList.size() > 0) && isShadeEnable);
    }

    // Shades need both the remote-config switches and getOptionType returning ShadesOption; the
    // children list is not checked here.
    public boolean isShadesAvailableOnPLP() {
        if(!RemoteConfigHelper.isEnabled("configurable_status"))
            return false;
        boolean isShadeEnable = RemoteConfigHelper.isSubKeyEnabled("configurable_status", "plp_configurable_shade");
        return (getOptionType() == VariantOption.ShadesOption && isShadeEnable);
    }

    public boolean isShadesAvailableOnPDP() {
        if(!RemoteConfigHelper.isEnabled("configurable_status"))
            return false;
        boolean isShadeEnable = RemoteConfigHelper.isSubKeyEnabled("configurable_status", "pdp_configurable_shade");
        return (getOptionType() == VariantOption.ShadesOption && isShadeEnable);
    }

    // Maps a combo type to the chosen product id as text; it starts null and is filled only
    // through the parcel, so it must be assigned before the getter or setter below is used.
    public HashMap<String, String> selectedCombo;

    public String getSelectedComboProductId(String comboType) {
        return selectedCombo.get(comboType);
    }

    // Stores the id as a string, so 1234 is kept as "1234".
    public void setSelectedComboProductIds(String comboType, int productId) {
        this.selectedCombo.put(comboType, String.valueOf(productId));
    }

    public String getTrackingMetadata() {
        return trackingMetadata;
    }

    // Case-insensitive and null-safe because the literals are on the left: type "configurable"
    // with configurableType "Shade" gives ShadesOption, "configurable" with anything else gives
    // SizeOption, and any other type gives NoOption.
    public VariantOption getOptionType() {
        if ("configurable".equalsIgnoreCase(type)) {
            if ("shade".equalsIgnoreCase(configurableType))
                return VariantOption.ShadesOption;
            else
                return VariantOption.SizeOption;
        } else return VariantOption.NoOption;
    }

    public String getTransactionId() {
        return transactionId;
    }

    // Combo tab and list positions are written first in the parcel, so they must stay first in
    // both the constructor and writeToParcel.
    public int productComboTabselection;
    public int productComboListselection;

    // Replaces pdtTagList with one PdtTag per element, copying its styling strings; a missing
    // sub-key becomes an empty string through optString.
    private void setPDTTags(JSONArray tags){

        pdtTagList = new ArrayList<>();
        for(int i = 0; i < tags.length(); i++){
            JSONObject tag = tags.optJSONObject(i);
            Logger.logDebug("PDT_TAG","for "+name+" "+tag);
            PdtTag pdtTag = new PdtTag();
            pdtTag.setBorderColor(tag.optString("borderColor"));
            pdtTag.setTitle(tag.optString("title"));
            pdtTag.setImageUrl(tag.optString("imageUrl"));
            pdtTag.setBgColor(tag.optString("bgColor"));
            pdtTag.setTransparency(tag.optString("transparency"));
            pdtTag.setTitleColor(tag.optString("titleColor"));
            pdtTag.setFontweight(tag.optString("fontweight"));
            pdtTag.setFontToken(tag.optString("font_token"));
            pdtTagList.add(pdtTag);
        }
    }

    // True only when setPDTTags has run with at least one tag.
    public boolean isPDTTagsAvailable(){
        return pdtTagList != null && !pdtTagList.isEmpty();
    }


    // Builds product.categoryIds from json[key]: an array ["12","34","56"] becomes "12,34,56" with
    // no trailing comma, and a non-array value is taken as one string.
    private void setCategoryIds(Product product, JSONObject json, String key) {
        try {
            JSONArray ids = json.optJSONArray(key);
            if (ids != null) {
                product.categoryIds = new StringBuilder();
                for (int i = 0; i < ids.length(); i++) {
                    try {
                        String categoryId = ids.optString(i);
                        product.categoryIds.append(categoryId);
                        if (i < ids.length() - 1) {
                            product.categoryIds.append(',');
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // getString throws when the key is missing; the catch then leaves categoryIds
                // unchanged, which is null for a fresh product.
                product.categoryIds = new StringBuilder(json.getString(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Requires the exact same class, so a subclass instance never equals a Product; two products
    // with null ids compare equal.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != this.getClass()) return false;
        Product product = (Product) o;
        return Objects.equals(product.id, this.id);
    }

    // Hashes only id, keeping it consistent with equals.
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    // getters Functions
    public String getBulkAndLooseStringFromConfig() {
        return RemoteConfigHelper.reader.getStringConfigOrDefault("ss_packs_loose_copies", "ss_packs_available", plp_bulk_qty);
    }

    // Falls back to id when parentId is null or empty, so a product without a parent is its own
    // parent.
    public String getParentId() {
        return !TextUtils.isEmpty(parentId) ? parentId : id;
    }

    // Returns this product's schemes when present. Otherwise, if size options are shown on the
    // PLP, it copies the selected child's list into tsOfferList, so later calls return that list
    // directly; the result may still be null.
    public ArrayList<PLPTradeSchemeList> getTsOfferList() {
        if (this.tsOfferList != null && this.tsOfferList.size() >0) {
            return tsOfferList;
        }else {
            if(isSizeAvailableOnPLP()) {
                // Reads the child at selectedChildPosition, so that index must lie within
                // childProductList.
                if (childProductList != null && childProductList.size() > 0 && childProductList.get(selectedChildPosition) != null && childProductList.get(selectedChildPosition).tsOfferList != null)
                    this.tsOfferList = childProductList.get(selectedChildPosition).tsOfferList;
            }
        }
        return this.tsOfferList;
    }

    public int getTsOfferSelectedPosition() {
        return tsOfferSelectedPosition;
    }

    public int getSizeOptionSelectedQty() {
        return sizeOptionSelectedQty;
    }

    public boolean isChildOptionSelected() {
        return childOptionSelected;
    }

    public int getSelectedChildPosition() {
        return selectedChildPosition;
    }

    public int getMaxAllowedQty() {
        return maxAllowedQty;
    }

    public String getSourceLocation() {
        return sourceLocation;
    }

    public String getCurrentMsgTrade() {
        return currentMsgTrade;
    }

    public String getNextMsgTrade() {
        return nextMsgTrade;
    }

    public String getTypeTrade() {
        return typeTrade;
    }

    public int getQuantityTrade() {
        return quantityTrade;
    }

    public double getRuleIdTrade() {
        return ruleIdTrade;
    }

    public int getIndexing() {
        return indexing;
    }

    public int getTradeSchemeOrderQty() {
        return tradeSchemeOrderQty;
    }

    public boolean isParentTradeScheme() {
        return isParentTradeScheme;
    }

    // setters Functions
    public void setTsOfferList(ArrayList<PLPTradeSchemeList> tsOfferList) {
        this.tsOfferList = tsOfferList;
    }

    public void setTsCount(int tsCount) {
        this.tsCount = tsCount;
    }

    public int getTsCount() {
        return tsCount;
    }

    public void setTsOfferSelectedPosition(int tsOfferSelectedPosition) {
        this.tsOfferSelectedPosition = tsOfferSelectedPosition;
    }

    public void setPriceDropNudge(PriceDropNudge priceDropNudge) {
        this.priceDropNudge = priceDropNudge;
    }

    public PriceDropNudge getPriceDropNudge() {
        return priceDropNudge;
    }

    public void setChildOptionSelected(boolean childOptionSelected) {
        this.childOptionSelected = childOptionSelected;
    }

    public void setSelectedChildPosition(int selectedChildPosition) {
        this.selectedChildPosition = selectedChildPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setSizeOptionSelectedQty(int sizeOptionSelectedQty) {
        this.sizeOptionSelectedQty = sizeOptionSelectedQty;
    }

    public void setTradeSchemeOrderQty(int tradeSchemeOrderQty) {
        this.tradeSchemeOrderQty = tradeSchemeOrderQty;
    }

    public void setMaxAllowedQty(int maxAllowedQty) {
        this.maxAllowedQty = maxAllowedQty;
    }

    public void setParentTradeScheme(boolean parentTradeScheme) {
        isParentTradeScheme = parentTradeScheme;
    }

    public void setSourceLocation(String sourceLocation) {
        this.sourceLocation = sourceLocation;
    }

    // Needs the "trade_scheme_status" master switch, its "plp_trade_scheme" sub-key and a
    // non-empty scheme list; calling getTsOfferList here may adopt the selected child's list.
    public boolean isTSAvailable() {
        if(!RemoteConfigHelper.isEnabled("trade_scheme_status"))
            return false;
        boolean isShadeEnable = RemoteConfigHelper.isSubKeyEnabled("trade_scheme_status", "plp_trade_scheme");
        return (getTsOfferList() != null && getTsOfferList().size() > 0 && isShadeEnable);
    }

    // Same checks as isTSAvailable plus isInStock, so an out-of-stock product never shows a scheme
    // offer.
    public boolean tsOfferCanBeVisible() {
        if(!RemoteConfigHelper.isEnabled("trade_scheme_status"))
            return false;
        boolean isShadeEnable = RemoteConfigHelper.isSubKeyEnabled("trade_scheme_status", "plp_trade_scheme");
        return (getTsOfferList() != null && getTsOfferList().size() > 0 && isShadeEnable && isInStock);
    }

    // Parcelling part
    protected Product(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them; adding, removing or
        // reordering a field on one side without the other shifts every later value. Fields absent
        // from both lists, such as productJson, conversionUnits, itemItemProducts and
        // showItemAnimation, come back with their initial values.
        this.productComboTabselection = in.readInt();
        this.productComboListselection = in.readInt();
        this.rating = in.readDouble();
        this.isKitCombo = in.readByte() != 0;
        this.objectType = in.readString();
        this.brandName = in.readString();
        this.configurationCount = in.readInt();
        // Read back through Java serialization, matching writeSerializable on the writing side.
        this.categoryIds = (StringBuilder) in.readSerializable();
        this.categoryId = in.readInt();
        this.id = in.readString();
        this.parentId = in.readString();
        this.transactionId = in.readString();
        this.trackingMetadata = in.readString();
        this.tipTileProductId = in.readString();
        this.sku = in.readString();
        this.enable_customers_alsoviewed_barriliance = in.readByte() != 0;
        this.use = in.readString();
        this.reviewCount = in.readInt();
        this.ingredients = in.readString();
        this.fromGludo = in.readByte() != 0;
        this.fbn = in.readByte() != 0;
        this.userRating = in.readInt();
        this.gludoStock = in.readByte() != 0;
        this.ratingCount = in.readInt();
        this.finalPrice = in.readDouble();
        // The map is rebuilt through Java serialization, so Category values travel as Serializable
        // objects.
        this.primaryCategories = (HashMap<String, Category>) in.readSerializable();
        this.type = in.readString();
        this.mrpFreeze = in.readByte() != 0;
        this.expdt = in.readString();
        this.expdt_label = in.readString();
        this.originOfCountryName = in.readString();
        this.countryOfOriginText = in.readString();
        this.manufactureList = in.createTypedArrayList(Manufacture.CREATOR);
        this.optionCount = in.readInt();
        this.description = in.readString();
        this.price = in.readDouble();
        this.configurableType = in.readString();
        this.buttonText = in.readString();
        this.isInStock = in.readByte() != 0;
        this.isBulkQtyAvailable = in.readByte() != 0;
        this.showStockStatus = in.readByte() != 0;
        this.discount = in.readInt();
        this.showWishlistButton = in.readByte() != 0;
        this.reviewSplitup = in.createTypedArrayList(ReviewSplitUp.CREATOR);
        this.productType = in.readString();
        this.deliveryStatus = in.readString();
        this.slug = in.readString();
        this.tryItOn = in.readByte() != 0;
        this.tryItOnType = in.readString();
        this.isLux = in.readInt();
        this.name = in.readString();
        this.sellerName = in.readString();
        this.priceDesc = in.readString();
        this.photoTitle = in.readString();
        this.photoDescription = in.readString();
        this.photoUrl = in.readString();
        this.deliveryDescription = in.readString();
        // The list is created before readList because readList adds into an existing list.
        allImages = new ArrayList<>();
        in.readList(this.allImages, ProductImageModel.class.getClassLoader());
        this.showPincodeCheck = in.readString();
        this.enableDynamiccombo = in.readByte() != 0;
        this.offersList = in.createTypedArrayList(Offer.CREATOR);
        this.dynamicTags = in.createStringArrayList();
        this.offerCount = in.readInt();
        this.offerId = in.readString();
        this.offerTitle = in.readString();
        this.offerMessage = in.readString();
        this.brandIds = in.readString();
        this.brandId = in.readInt();
        this.isBackorder = in.readInt();
        this.imageUrl = in.readString();
        this.listImageUrl = in.readString();
        this.gridImageUrl = in.readString();
        this.shadeBackgroundUrl = in.readString();
        this.deliveryData = in.readParcelable(DeliveryData.class.getClassLoader());
        // Children are rebuilt recursively through Product.CREATOR.
        this.childProductList = in.createTypedArrayList(Product.CREATOR);
        this.packSize = in.readString();
        this.subscription = in.readParcelable(Subscription.class.getClassLoader());
        this.isFeaturedProduct = in.readByte() != 0;
        this.positionInList = in.readInt();
        this.selectedPosition = in.readInt();
        this.optionName = in.readString();
        this.qty = in.readInt();
        this.frequency = in.readInt();
        // Comes back null when selectedCombo was null at write time.
        this.selectedCombo = (HashMap<String, String>) in.readSerializable();
        this.returnAvailable = in.readByte() != 0;
        this.messageOnReturn = in.readString();
        this.brandAuth = in.readParcelable(BrandAuth.class.getClassLoader());
        this.showBrandAuthReturnStrip = in.readByte() != 0;
        this.tipTilePosition = in.readString();
        this.deeplink_url = in.readString();
        this.offerpage_url = in.readString();
        this.showBestseller = in.readByte() != 0;
        this.exploreMoreArrayList = in.createTypedArrayList(ExploreMore.CREATOR);
        this.isBestSeller = in.readByte() != 0;
        this.proFlag = in.readInt();
        this.catalogTagList = in.readArrayList(null);
        // Auto-boxed from the stored int, so a null written earlier now reads as -1.
        this.quantity = in.readInt();
        this.maxLimitXProductLeft = in.readInt();
        this.sizeData = in.readString();
        this.adPlatformTopBanner = in.readString();
        this.adPlatformBottomBanner = in.readString();
        this.displayCombo = in.readByte() != 0;
        this.widgetType = in.readString();
        this.margin = in.readDouble();
        this.profit = in.readDouble();
        this.marginAmount = in.readDouble();
        this.totalOverallDiscount = in.readDouble();
        this.customerSP = in.readDouble();
        this.customerDiscountAmount = in.readDouble();
        this.minOrderQty = in.readInt();
        this.productAttributes = in.readParcelable(ProductAttribute.class.getClassLoader());
        this.tsOfferList = in.createTypedArrayList(PLPTradeSchemeList.CREATOR);
        this.tsOfferSelectedPosition = in.readInt();
        this.tradeSchemeOrderQty = in.readInt();
        this.maxAllowedQty = in.readInt();
        this.tsCount = in.readInt();
        this.isParentTradeScheme = in.readByte() != 0;
        this.sourceLocation = in.readString();
        this.sizeOptionSelectedQty = in.readInt();
        this.childOptionSelected = in.readByte() != 0;
        this.positionInPlp = in.readInt();
        this.scrollPositionOfItemItem = in.readInt();
        this.itemItemProductSelected = in.readByte() != 0;
        this.selectedChildPosition = in.readInt();
        this.ruleIdTrade = in.readDouble();
        this.indexing = in.readInt();
        this.quantityTrade = in.readInt();
        this.currentMsgTrade = in.readString();
        this.nextMsgTrade = in.readString();
        this.typeTrade = in.readString();
        this.otherTsOffers = in.createTypedArrayList(TSOffer.CREATOR);
        this.bestPrice = in.readParcelable(BestPrice.class.getClassLoader());
        this.allCartOfferAndCouponsData = in.readParcelable(AllCartOfferAndCouponsData.class.getClassLoader());
        this.noOfferData = in.readParcelable(NoOfferData.class.getClassLoader());
        this.priceDropNudge = in.readParcelable(PriceDropNudge.class.getClassLoader());
    }

    // Writes fields in the exact order the Parcel constructor reads them; any change here needs
    // the same change there.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.productComboTabselection);
        dest.writeInt(this.productComboListselection);
        dest.writeDouble(this.rating);
        dest.writeByte(this.isKitCombo ? (byte) 1 : (byte) 0);
        dest.writeString(this.objectType);
        dest.writeString(this.brandName);
        dest.writeInt(this.configurationCount);
        // Written with Java serialization because StringBuilder is not a Parcelable type.
        dest.writeSerializable(this.categoryIds);
        dest.writeInt(this.categoryId);
        dest.writeString(this.id);
        dest.writeString(this.parentId);
        dest.writeString(this.transactionId);
        dest.writeString(this.trackingMetadata);
        dest.writeString(this.tipTileProductId);
        dest.writeString(this.sku);
        dest.writeByte(this.enable_customers_alsoviewed_barriliance ? (byte) 1 : (byte) 0);
        dest.writeString(this.use);
        dest.writeInt(this.reviewCount);
        dest.writeString(this.ingredients);
        dest.writeByte(this.fromGludo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fbn ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userRating);
        dest.writeByte(this.gludoStock ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ratingCount);
        dest.writeDouble(this.finalPrice);
        dest.writeSerializable(this.primaryCategories);
        dest.writeString(this.type);
        dest.writeByte(this.mrpFreeze ? (byte) 1 : (byte) 0);
        dest.writeString(this.expdt);
        dest.writeString(this.expdt_label);
        dest.writeString(this.originOfCountryName);
        dest.writeString(this.countryOfOriginText);
        dest.writeTypedList(this.manufactureList);
        dest.writeInt(this.optionCount);
        dest.writeString(this.description);
        dest.writeDouble(this.price);
        dest.writeString(this.configurableType);
        dest.writeString(this.buttonText);
        dest.writeByte(this.isInStock ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBulkQtyAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showStockStatus ? (byte) 1 : (byte) 0);
        dest.writeInt(this.discount);
        dest.writeByte(this.showWishlistButton ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.reviewSplitup);
        dest.writeString(this.productType);
        dest.writeString(this.deliveryStatus);
        dest.writeString(this.slug);
        dest.writeByte(this.tryItOn ? (byte) 1 : (byte) 0);
        dest.writeString(this.tryItOnType);
        dest.writeInt(this.isLux);
        dest.writeString(this.name);
        dest.writeString(this.sellerName);
        dest.writeString(this.priceDesc);
        dest.writeString(this.photoTitle);
        dest.writeString(this.photoDescription);
        dest.writeString(this.photoUrl);
        dest.writeString(this.deliveryDescription);
        // Written with writeList, so each ProductImageModel goes through Parcel's generic value
        // writing, and the constructor reads it back with that class's loader.
        dest.writeList(this.allImages);
        dest.writeString(this.showPincodeCheck);
        dest.writeByte(this.enableDynamiccombo ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.offersList);
        dest.writeStringList(this.dynamicTags);
        dest.writeInt(this.offerCount);
        dest.writeString(this.offerId);
        dest.writeString(this.offerTitle);
        dest.writeString(this.offerMessage);
        dest.writeString(this.brandIds);
        dest.writeInt(this.brandId);
        dest.writeInt(this.isBackorder);
        dest.writeString(this.imageUrl);
        dest.writeString(this.listImageUrl);
        dest.writeString(this.gridImageUrl);
        dest.writeString(this.shadeBackgroundUrl);
        dest.writeParcelable(this.deliveryData, flags);
        // Each child is written by its own writeToParcel, so nesting depth follows the options
        // tree.
        dest.writeTypedList(this.childProductList);
        dest.writeString(this.packSize);
        dest.writeParcelable(this.subscription, flags);
        dest.writeByte(this.isFeaturedProduct ? (byte) 1 : (byte) 0);
        dest.writeInt(this.positionInList);
        dest.writeInt(this.selectedPosition);
        dest.writeString(this.optionName);
        dest.writeInt(this.qty);
        dest.writeInt(this.frequency);
        dest.writeSerializable(this.selectedCombo);
        dest.writeByte(this.returnAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(this.messageOnReturn);
        dest.writeParcelable(this.brandAuth, flags);
        dest.writeByte(this.showBrandAuthReturnStrip ? (byte) 1 : (byte) 0);
        dest.writeString(this.tipTilePosition);
        dest.writeString(this.deeplink_url);
        dest.writeString(this.offerpage_url);
        dest.writeByte(this.showBestseller ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.exploreMoreArrayList);
        dest.writeByte(this.isBestSeller ? (byte) 1 : (byte) 0);
        dest.writeInt(this.proFlag);
        dest.writeList(this.catalogTagList);
        // quantity and maxLimitXProductLeft are boxed Integers written as plain ints. A null is
        // written as -1, the same fallback parseProduct uses.
        dest.writeInt(this.quantity != null ? this.quantity : -1);
        dest.writeInt(this.maxLimitXProductLeft != null ? this.maxLimitXProductLeft : -1);
        dest.writeString(this.sizeData);
        dest.writeString(this.adPlatformTopBanner);
        dest.writeString(this.adPlatformBottomBanner);
        dest.writeByte(this.displayCombo ? (byte) 1 : (byte) 0);
        dest.writeString(this.widgetType);
        dest.writeDouble(this.margin);
        dest.writeDouble(this.profit);
        dest.writeDouble(this.marginAmount);
        dest.writeDouble(this.totalOverallDiscount);
        dest.writeDouble(this.customerSP);
        dest.writeDouble(this.customerDiscountAmount);
        dest.writeInt(this.minOrderQty);
        dest.writeParcelable(this.productAttributes, flags);
        dest.writeTypedList(this.tsOfferList);
        dest.writeInt(this.tsOfferSelectedPosition);
        dest.writeInt(this.tradeSchemeOrderQty);
        dest.writeInt(this.maxAllowedQty);
        dest.writeInt(this.tsCount);
        dest.writeByte(this.isParentTradeScheme ? (byte) 1 : (byte) 0);
        dest.writeString(this.sourceLocation);
        dest.writeInt(this.sizeOptionSelectedQty);
        dest.writeByte(this.childOptionSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.positionInPlp);
        dest.writeInt(this.scrollPositionOfItemItem);
        dest.writeByte(this.itemItemProductSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.selectedChildPosition);
        dest.writeDouble(this.ruleIdTrade);
        dest.writeInt(this.indexing);
        dest.writeInt(this.quantityTrade);
        dest.writeString(this.currentMsgTrade);
        dest.writeString(this.nextMsgTrade);
        dest.writeString(this.typeTrade);
        dest.writeTypedList(this.otherTsOffers);
        dest.writeParcelable(this.bestPrice, flags);
        dest.writeParcelable(this.allCartOfferAndCouponsData, flags);
        dest.writeParcelable(this.noOfferData, flags);
        dest.writeParcelable(this.priceDropNudge, flags);
    }


    // No file descriptors are written, so no content flags are reported.
    @Override
    public int describeContents() {
        return 0;
    }

    // Used by Android to rebuild products from a parcel, including the nested childProductList
    // entries.
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    // Set from "enable_dynamiccombo" by parseProduct and carried through the parcel.
    public boolean enableDynamiccombo;
    // Null when "dynamic_tags" was absent, empty when present but unusable, otherwise only the
    // accepted tag names.
    public ArrayList<String> dynamicTags;


}
