/*
 * Wraps one product's JSON object from the server and reads its fields through typed getters. Each
 * getter falls back to a default when a key is absent, so callers do not need to check for missing
 * keys. Parsed helper lists (options, offers, review split-up, top reviews) are built the first
 * time they are read and then cached. Selection state lives in plain fields: the chosen option,
 * combo tab/list/slider positions and a map of combo selections. The action methods (add to bag,
 * reorder stock check, wishlist add/remove, notify me) mostly act on the selected option's id.
 * Each of them shows a progress dialog, posts a request and reports the result with snack bars or
 * dialogs.
 */
package com.fsn.nykaa.model.objects;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.OutOfStock;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.events.ProductViewEvent;
import com.fsn.nykaa.model.ProductImageModel;
import com.fsn.nykaa.nykaabase.product.ProductApi;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.nykaanetwork.ResponseCallback;
import com.fsn.nykaa.pdp.analytics.nykaaanalytics.NykaaAnalytics;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Almost every getter reads the product field directly, so these getters need a non-null product.
 * The exceptions are getImageUrl, getPackSize and setProductToFeatured, which check it first.
 */
public class Product implements ProductWrapper,Parcelable {
    private static final String TAG = "Product";

    /**
     * -1 means no option has been picked yet, and getSelectedPosition then resolves it on demand.
     * Only the JSON constructor sets -1; the no-arg constructor leaves the field at 0, and the
     * parcel constructor restores whatever was written.
     */
    int selectedPosition;
    private int positionInList;
    /**
     * Backing data for nearly every getter. setProductToFeatured and the subscription setters
     * write into this same object, so later reads see their changes.
     */
    private JSONObject product;
    /**
     * Cache filled on the first getSizeOptionList call and never rebuilt. Once it exists,
     * getOptionCount switches from the server count to this list's size.
     */
    private ArrayList<ProductOption> optionList;
    private String productClickedFromId;
    private JSONArray ComboJsonArray;
    private ArrayList<ProductTopReview> ProductTopReviewList;
    private ArrayList<Associated_product> associat_products;
    /**
     * Combo selections keyed by composite strings, with positions stored as decimal text. The map
     * is created only by setComboJsonArray and stays null until then.
     */
    private HashMap<String, String> selectedCombo;
    private JSONObject bucketData;
    /**
     * Combo UI selection state. Only selectedPos_combo has lazy logic, and that logic runs only
     * once the field holds -1. These fields start at 0, even in the JSON constructor.
     */
    int Product_Combo_Tabselection,Product_Combo_Listselection,Combo_Sliderselection,Product_Rating_Count,selectedPos_combo;
    private ArrayList<Offer> offersList;
    private ArrayList<SplitUp> ProductReviewSplitUpList;
    private JSONObject primaryCategories;
    private String brandName;
    private int proFlag;

    /**
     * Leaves product null and selectedPosition at 0, so only getters that check for null can be
     * used on such an instance.
     */
    public Product() {}

    /**
     * The product JSON is kept as is rather than copied; option selection starts unresolved at -1.
     */
    public Product(JSONObject product) {
        this.selectedPosition = -1;
        this.product = product;
    }

    /**
     * Returns null when "primary_categories" is missing or is not an object. The public L1/L2/L3
     * getters test for that null before they delegate.
     */
    private JSONObject getPrimaryCategory() {
        return this.product.optJSONObject("primary_categories");
    }

    /**
     * Needs a non-null primary category object, so callers check getPrimaryCategory first. A
     * missing level such as "l3" gives "", and a level without "name" also gives "" through
     * optString's default.
     */
    private String getCategoryName(String key) {
        JSONObject primaryCategory = getPrimaryCategory().optJSONObject(key);
        return primaryCategory == null ? "" : primaryCategory.optString("name");
    }
    /**
     * Example: {"primary_categories":{"l1":{"name":"Skin"}}} gives "Skin". A product without
     * primary_categories gives "".
     */
    public String getL1Category() {
        return (getPrimaryCategory() != null)
                ? getCategoryName("l1")
                : "";
    }

    public String getL2Category() {
        return (getPrimaryCategory() != null)
                ? getCategoryName("l2")
                : "";
    }
    public String getL3Category() {
        return (getPrimaryCategory() != null)
                ? getCategoryName("l3")
                : "";
    }

    public boolean isMrpFreeze(){ return product.optBoolean("mrp_freeze", false); }

    public enum OptionType {ShadesOption,SizeOption,NoOption}

    public String getImageUrl() {
        if(product==null) {
            return "";
        }
        return product.optString("image_url", "");
    }

    @Override
    public String getProductImage() {
        return getImageUrl();
    }

    /**
     * org.json's optString turns a JSON null value into the text "null". The check maps both that
     * and a literal "null" string to "", so the UI never shows the word.
     */
    public String getProductIngredients() {
        String ingredients = product.optString("ingredients", "");
        if(ingredients==null||ingredients.equalsIgnoreCase("null")){
            return "";
        }
        return ingredients;
    }

    public String getProductUse() {
        String use = product.optString("use", "");
        if(use==null||use.equalsIgnoreCase("null")){
            return "";
        }
        return use;
    }

    /**
     * Uses the text "0", not "", as the marker for an absent key. A key that is present but empty
     * still returns "". The other "0"-default getters in this class follow the same pattern.
     */
    public String getExpiry_Date() {
        return product.has("expdt") ? product.optString("expdt", "") : "0";
    }

    public String getCombo_Id() {
        return product.optString("combo_id", "");
    }
    public String getOffer_ID() {
        return product.has("offer_id") ?   product.optString("offer_id", "") : "0";
    }
    public String getOffer_Title(){
        return product.has("title") ? product.optString("title", "") : "0";
    }

    /**
     * Returns 0 both when "brand_id" is absent and when its value cannot be read as an int.
     */
    public int getOffer_BrandID() {
        return product.has("brand_id") ? product.optInt("brand_id", 0) : 0;
    }
    public String getOffer_Name() {
        return product.has("name") ? product.optString("name", "") : "0";
    }

    public int getProduct_Status() {
        return product.optInt("show_product_status", 0);
    }

    public String getOffer_PageUrl() {
        return product.has("offerpage_url") ? product.optString("offerpage_url", "") : "0";
    }

    public String getProductDescription() {
        String ingredients = product.optString("description", "");
        if(ingredients==null||ingredients.equalsIgnoreCase("null")){
            return "";
        }
        return ingredients;
    }

    public int getUsersRating() {
        return product.optInt("user_rating", 0);
    }

    public String getName() {
        return product.optString("name", "");
    }

    @Override
    public String getProductName() {
        return getName();
    }

    public float getRating() {
        return (float) product.optDouble("rating", 0.0);
    }

    public int getReviewCount() {
        return product.optInt("review_count", 0);
    }

    /**
     * Resolves only an index that has already been chosen; it does not call getSelectedPosition.
     * With a valid index it wraps that option's JSON in a new Product, whose own selection starts
     * at -1. Otherwise it returns this, so a simple product acts as its own option.
     */
    public Product getSelectedOption() {
        if(selectedPosition > -1) {
            JSONArray jsonArray = product.optJSONArray("options");
            if (jsonArray != null && selectedPosition < jsonArray.length()) {
                return new Product(jsonArray.optJSONObject(selectedPosition));
            }
        }
        return this;
    }

    /**
     * The position arrives as text and is parsed first, so non-numeric input throws
     * NumberFormatException. For shade or size products it returns the "id" of the option at that
     * index; for other products it falls back to getId.
     */
    public String getSelectedOptionIdForCombo(String pos){
        int pos1=Integer.parseInt(pos);
        if(getOptionType() == OptionType.ShadesOption ||
                getOptionType() == OptionType.SizeOption) {
            if(pos1 > -1) {
                JSONArray jsonArray = product.optJSONArray("options");
                if (jsonArray != null) {
                    return jsonArray.optJSONObject(pos1).optString("id");
                }
            }
        }
        return getId();
    }

    public double getPrice() {
        return product.optDouble("price", 0);
    }

    /**
     * When "parent_id_to_open" is present, that parent id replaces the product's own id.
     * getProductID below always returns the raw "id".
     */
    public String getId() {
        String productId= product.optString("id", "");
        if(product.has("parent_id_to_open")){
            productId= getParentID();
        }
        return productId;
    }

    /**
     * Compares ids case-insensitively and returns the matched option's stored position rather than
     * its list index. Returns -1 for an empty list or when nothing matches.
     */
    public int getChildPosition(ArrayList<ProductOption> list ,String id) {
        String productId=id;
        if(list.size()>0) {
            for (ProductOption productOption : list) {
                if (productOption.getProductId().equalsIgnoreCase(productId)) {
                    return productOption.getPosition();
                }
            }
        }
        return -1;
    }

    public String getCategoryIds(){
        return product.optString("category_ids", "");
    }

    public String getBrandIds(){
        return product.optString("brand_ids", "");
    }

    public String getBrandName(){
        return product.optString("brand_name", "");
    }


    /**
     * The mere presence of "is_backorder" counts as available, whatever its value. Otherwise
     * "is_saleable" decides, and a product with neither key is unavailable.
     */
    public boolean getStatus() {
        if (product.has("is_backorder")) {
            return true;
        } else if (product.has("is_saleable")) {
            return product.optBoolean("is_saleable", false);
        }
        return false;
    }

    public boolean isFBN() {
        return product.optInt("fbn", 0) == 1;
    }
    /**
     * Null-safe like getImageUrl. A JSON null or the text "null" both become "".
     */
    public String getPackSize() {
        if(product==null) {
            return "";
        }
        String packSize = product.optString("pack_size", "");
        if(packSize==null||packSize.equalsIgnoreCase("null")){
            return "";
        }
        return packSize;
    }

    @Override
    public String getSize() {
        return getPackSize();
    }

    /**
     * Returns "0" when there is no parent. getParentIdForSubscription turns that "0" into "NA".
     */
    public String getParentID() {
        return product.has("parent_id_to_open") ?   product.optString("parent_id_to_open", "") : "0";
    }

    public String getParentIdForSubscription() {
        return getParentID().equals("0") ? "NA" : getParentID();
    }

    /**
     * Reads a different key ("parentId") from the one getId uses, and falls back to the product's
     * own "id".
     */
    public String getParentIdForTracking() {
        return product.has("parentId") ?   product.optString("parentId", "") : product.optString("id", "");
    }

    /**
     * The server can override the button label; "ADD TO BAG" is used only when "button_text" is
     * absent.
     */
    public String getAddToBagText() {
        return product.optString("button_text", "ADD TO BAG");
    }


    /**
     * "all_images" is an object keyed by index strings. The loop therefore asks for keys "0" to
     * length-1 and treats a missing key as "". Example: {"0":"a.jpg","1":"b.jpg"} gives two models
     * in that order.
     */
    public ArrayList<ProductImageModel> getAllImageUrl(){
        ArrayList<ProductImageModel> pids=new ArrayList<>();
        JSONObject imagesJson = product.optJSONObject("all_images");
        if(imagesJson != null) {
            for(int i = 0; i < imagesJson.length(); i++) {
                Logger.logEvent(TAG, "Image +"+i+"-"+imagesJson.optString(String.valueOf(i)));
                ProductImageModel productImageModel=new ProductImageModel();
                String IMage_URl=imagesJson.optString(String.valueOf(i));
                // YouTube links are shown through their thumbnail and keep the video id
                if(IMage_URl.contains("www.youtube.com")){
                    // The 8 added to the index skips the eight characters of "watch?v=". Example:
                    // a link ending in "watch?v=abc123" gives the video id "abc123", which builds
                    // the thumbnail address and is kept as the video value.
                    String VideoId=IMage_URl.substring(IMage_URl.lastIndexOf("watch?v=")+8,IMage_URl.length());
                    productImageModel.setImageUrl("https://img.youtube.com/vi/"+VideoId+"/0.jpg");
                    productImageModel.setVideoUrl(VideoId);
                }
                else {
                    productImageModel.setImageUrl(imagesJson.optString(String.valueOf(i)));
                }
                pids.add(productImageModel);
            }

        }
        return pids;
    }

    /**
     * Percent off, worked from the rounded final price. Example: price 1000 and final_price 799.6
     * give a selling price of 800, then (1000-800)/1000*100 = 20. A zero price or equal prices
     * return 0 and avoid dividing by zero.
     */
    public double getDiscount() {
        double sellingPrice = getFinalPrice();
        double actualPrice = getPrice();
        if(sellingPrice==actualPrice || actualPrice==0 ){
            return 0;
        }
        return Math.round(((actualPrice-sellingPrice)/actualPrice)*100);
    }

    /**
     * Reads the server-supplied "discount" value, unlike getDiscount, which computes the
     * percentage from the two prices.
     */
    public int getDiscounts() {
        return product.optInt("discount", 0);
    }

    public String getProductEnableTipTile(){
        return product.optString("enable", "");
    }

    /**
     * Same null handling as the text getters above, except that the fallback here is "0" instead
     * of "".
     */
    public String getproduct_enable_customers_viewed(){
        String Barriliance=product.optString("enable_customers_alsoviewed_barriliance", "");
        if(Barriliance==null||Barriliance.equalsIgnoreCase("null")){
            return "0";
        }
        return Barriliance;
    }

    public String getproduct_category_ids(){
        String Ids=product.optString("category_ids", "");
        if(Ids==null||Ids.equalsIgnoreCase("null")){
            return "0";
        }
        return Ids;
    }

    public String getproduct_device_ip(){
        String ips=product.optString("device_ip", "");
        if(ips==null||ips.equalsIgnoreCase("null")){
            return "0";
        }
        return ips;
    }


    public String getProductGridImageUrl(){
        return product.has("grid_image_url") ? product.optString("grid_image_url", "") : "0";
    }

    public String getProductListImageUrl(){
        return product.has("list_image_url") ? product.optString("list_image_url", "") : "0";
    }

    public int getProductCount(){
        return Math.round(product.optInt("rating_count", 0));
    }

    public int getProductDetailCount(){
        return Math.round(product.optInt("rating_count", 0));
    }

    public String getTipTile_ProductID(){
        return product.has("product_id") ? product.optString("product_id", "") : "0";
    }
    public int getProduct_Combo_ListSelected() {
        return  Product_Combo_Listselection;
    }
    public String getProduct_Position(){
        return product.has("position") ? product.optString("position", "") : "0";
    }
    public String getshow_wishlist_button(){
        String Wishlist=product.optString("show_wishlist_button", "");
        if(Wishlist==null||Wishlist.equalsIgnoreCase("null")){
            return "0";
        }
        return Wishlist;
    }

    public String getShowPincodeCheck() {
        return product.optString("show_pincode_check", "0");
    }

    public String getProductType(){
        return  product.optString("type", "");
    }
    public String getSellerName(){
        return  product.optString("seller_name", "");
    }

    public String getObjType(){
        return  product.optString("object_type", "");
    }

    public String getProductDeliveryStatus(){
        return  product.optString("delivery_status", "");
    }


    public String gettryItOnType(){
        String check=product.optString("tryItOnType", "");
        if(check==null||check.equalsIgnoreCase("null")){
            return "0";
        }
        return check;
    }

    public String getProductTypeForDelivery(){
        return product.has("product_type") ? product.optString("product_type", "") : "";
    }

    /**
     * Built once, as ShadeOption entries for shade products and plain ProductOption entries
     * otherwise; each entry's position is its index in "options". The option type is checked on
     * every call but only matters on the first. Later calls return the cached list even if the
     * JSON changes.
     */
    public ArrayList<ProductOption> getSizeOptionList(){
        OptionType type =  getOptionType();
        if(optionList == null) {
            optionList = new ArrayList<>();
            JSONArray options = product.optJSONArray("options");
            if (options != null) {
                for (int i = 0; i < options.length(); i++) {
                    JSONObject optionJson = options.optJSONObject(i);
                    if(type == OptionType.ShadesOption) {
                        optionList.add(new ShadeOption(optionJson, i));
                    } else {
                        optionList.add(new ProductOption(optionJson, i));
                    }
                }
            }
        }
        return optionList;
    }

    /**
     * Both comparisons ignore case. Example: type "Configurable" with configurable_type "shade"
     * gives ShadesOption; with any other configurable_type it gives SizeOption. Any
     * non-configurable type gives NoOption.
     */
    public OptionType getOptionType(){
       if(product.optString("type", "").equalsIgnoreCase("configurable")) {
           if(product.optString("configurable_type", "").equalsIgnoreCase("shade")) {
               return OptionType.ShadesOption;
           }
           else {
               return OptionType.SizeOption;
           }
       }
       return OptionType.NoOption;
    }

    @Override
    public OptionType getType() {
        return getOptionType();
    }

    /**
     * Resolving the selected position can build the option list. The product needs at least one
     * option, because get on an empty list throws IndexOutOfBoundsException.
     */
    @Override
    public String getTypeName() {
        return getSizeOptionList().get(getSelectedPosition()).getOptionName();
    }

    /**
     * Before the option list is built this is the server's "configuration_count"; afterwards it is
     * the real number of parsed options.
     */
    public int getOptionCount(){
        if(optionList == null) {
            return product.optInt("configuration_count", 0);
        } else {
            return optionList.size();
        }
    }
    public int getOptionTypeCount(){
        return product.optInt("option_count", 0);
    }

    public String getOption_OptionName() {
        String optionName = product.optString("option_name", "");
        return !optionName.equalsIgnoreCase("null") ? optionName : "";
    }

    /**
     * True only for a non-empty value that is neither "0" nor "null"; both checks ignore case.
     */
    public boolean hasCategoryIds(){
        return !TextUtils.isEmpty(getCategoryIds()) && !getCategoryIds().equalsIgnoreCase("0") && !getCategoryIds().equalsIgnoreCase("null");
    }

    /**
     * Inner, non-static class, so each instance needs an enclosing Product and is normally created
     * through getSizeOptionList.
     */
    public class ProductOption {
        String productId;
        boolean isInStock;
        String optionName;
        int position;
        double finalPrice;

        public ProductOption() {}

        /**
         * Missing keys give "" for the id and name, false for stock and 0 for the price. The
         * position is supplied by the caller, not read from JSON.
         */
        public ProductOption(JSONObject jsonObject, int pos){
            setProductId(jsonObject.optString("id", ""));
            setInStock(jsonObject.optBoolean("is_saleable", false));
            setOptionName(jsonObject.optString("option_name", ""));
            setPosition(pos);
            finalPrice = jsonObject.optDouble("final_price", 0);
        }

        public double getFinalPrice() {
            return finalPrice;
        }

        public String getOptionName() {
            return optionName;
        }

        public int getPosition() {
            return position;
        }

        public String getProductId() {
            return productId;
        }

        public boolean isInStock() {
            return isInStock;
        }

        public void setInStock(boolean inStock) {
            isInStock = inStock;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }

    /**
     * Adds the "shade_background_url" swatch image on top of the base option fields.
     */
    public class ShadeOption extends ProductOption {
        String shadeUrl;

        public ShadeOption(JSONObject jsonObject, int pos) {
            super(jsonObject, pos);
            setShadeUrl(jsonObject.optString("shade_background_url", ""));
        }

        public String getShadeUrl() {
            return shadeUrl;
        }

        public void setShadeUrl(String shadeUrl) {
            this.shadeUrl = shadeUrl;
        }
    }

    public int getPositionInList() {
        return positionInList;
    }

    public void setPositionInList(int positionInList) {
        this.positionInList = positionInList;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Resolves an unset choice to the first in-stock option and stores it, so later calls return
     * the same index. Example: stock flags [false, true, true] give 1. If nothing is in stock, or
     * there are no options, the result is 0.
     */
    public int getSelectedPosition(){
        if(selectedPosition == -1) {
            selectedPosition = 0;
            ArrayList<ProductOption> productOptions = getSizeOptionList();
            for(int i = 0; i < productOptions.size(); i++){
                if(productOptions.get(i).isInStock()) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        return selectedPosition;
    }


    public String getProductClickedFromId() {
        return productClickedFromId;
    }

    public void setProductClickedFromId(String productClickedFromId) {
        this.productClickedFromId = productClickedFromId;
    }


    public String getProductDeliveryDescription() {
        String delivery=product.optString("delivery_description", "");
        if(delivery==null||delivery.equalsIgnoreCase("null")){
            return "";
        }
        return delivery;
    }

    public JSONArray getComboJsonArray(){
        return ComboJsonArray;
    }

    /**
     * Resets all combo selections by creating a new map, then seeds defaults from the array. The
     * array must be non-null, because the seeding loop reads its length.
     */
    public void setComboJsonArray(JSONArray comboJsonArray) {
        ComboJsonArray = comboJsonArray;
        selectedCombo = new HashMap<>();
        initDefaultComboSelectedIds();
    }

    public JSONObject getProduct(){
        return product;
    }

    /**
     * May return null when "bucket_data" is absent. The subscription price, month, quantity and
     * discount getters below dereference it directly, so they need the bucket to exist.
     */
    public JSONObject getBucketData() {
        return product.optJSONObject("bucket_data");
    }

    public int getDiscountedSubscriptionPrice() {
        return getBucketData().optInt("discounted_price", 0);
    }

    public int getOriginalSubscriptionPrice() {
        return getBucketData().optInt("actual_price", 0);
    }

    public int getMaxSubscriptionMonths() {
        return getBucketData().optInt("max_months", 0);
    }

    public int getMaxSubscriptionQty() {
        return getBucketData().optInt("max_qty", 0);
    }

    public int getSubscriptionDiscount() {
        return getBucketData().optInt("bucket_discount", 0);
    }

    /**
     * The && chain tests the preference first, then null. That order means getSubscriptionDiscount
     * is only reached when bucket_data exists.
     */
    public boolean isSubscriptionAvailable(Context context) {
        return AppPreferences.isSubscriptionEnabled(context) && getBucketData() != null && getSubscriptionDiscount() != 0;
    }

    /**
     * For each combo entry i, stores the product's selected option under key i +
     * "MAIN_PRODUCT_COMBO". It then stores 0 for each associated product. In that second key, i
     * and pitem are added as numbers before the enum name is appended, so i=1 and pitem=2 give
     * "3COMBO_LIST".
     */
    private void initDefaultComboSelectedIds() {
        for(int i=0;i<ComboJsonArray.length();i++){
            JSONObject JO = ComboJsonArray.optJSONObject(i);
            // Calls getSelectedPosition, which can build the option list and pick the first
            // in-stock option as the default for the main product.
            setSelectedComboProductIds(i +ProductViewEvent.ViewType.MAIN_PRODUCT_COMBO.name(), getSelectedPosition());
            JSONArray pJsonArray = JO.optJSONArray("associated_product");
            if (pJsonArray != null && pJsonArray.length() > 0) {
                for (int pitem=0;pitem<pJsonArray.length();pitem++) {
                    setSelectedComboProductIds(i +pitem+ProductViewEvent.ViewType.COMBO_LIST.name(), 0);
                }
            }
        }
    }


    public String getProductID() {
        return product.optString("id", "");
    }

    public String getProductAspectRatio() {
        return product.optString("aspect_ratio", "");
    }

    public String getSKU() {
        return product.optString("sku", "");
    }

    /**
     * Rounded to a whole number, for example 249.5 becomes 250. getCombo_FinalPrice returns the
     * same key without rounding.
     */
    public double getFinalPrice() {
        double finalPrice = product.optDouble("final_price", 0);
        return Math.round(finalPrice);
    }

    public int getproduct_tryItOn() {
        return product.optInt("tryItOn", 0);
    }

    public String getis_lux() {
        String IS_LUX=product.optString("is_lux", "");
        if (IS_LUX==null||IS_LUX.equalsIgnoreCase("null")){
            return "0";
        }
        return IS_LUX;
    }

    public String getslug() {
        String Slug=product.optString("slug", "");
        if (Slug==null||Slug.equalsIgnoreCase("null")){
            return "0";
        }
        return Slug;
    }

    /**
     * Needs the key to be present and equal to 1. setProductToFeatured writes exactly that value
     * into the backing JSON.
     */
    public boolean isFeaturedProduct() {
        return product.has("featured") && product.optInt("featured") == 1;
    }

    /**
     * Does nothing when there is no backing JSON. A put failure is only printed, and the product
     * stays unfeatured.
     */
    public void setProductToFeatured() {
        if(product != null) {
            try {
                product.put("featured", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setProd_Combo_TabSelected(int product_Tabselection) {
        this.Product_Combo_Tabselection=product_Tabselection;
    }

    public int getProd_Combo_TabSelected() {
        return  Product_Combo_Tabselection;
    }

    public void setProduct_Combo_ListSelected(int prod_ListSelectedPosition) {
        this.Product_Combo_Listselection=prod_ListSelectedPosition;
    }

    public int getProduct_Rating() {
        return  product.optInt("rating_count", 0);
    }
    public void setProduct_Rating(int Rating_Count) {
        this.Product_Rating_Count=Rating_Count;
    }

    /**
     * Same first-in-stock rule as getSelectedPosition but stored in its own field. Because the
     * field starts at 0, the search runs only after a caller has stored -1 through
     * setSelected_pos_combo.
     */
    public int getSelected_pos_combo(){
        if( selectedPos_combo==-1) {
            selectedPos_combo=0;
            ArrayList<ProductOption> productOptions = getSizeOptionList();
            for(int i=0; i < productOptions.size(); i++){
                if(productOptions.get(i).isInStock()) {
                    selectedPos_combo = i;
                    break;
                }
            }
        }
        return  selectedPos_combo;
    }

    public void setSelected_pos_combo(int combo_selected_pos){
          selectedPos_combo= combo_selected_pos;
    }


    /**
     * Returns null for an unknown key, and throws if setComboJsonArray has never created the map.
     */
    public String getSelectedComboProductId(String position){
        return selectedCombo.get(position);
    }

    /**
     * Overwrites any earlier value for the same key; the int is stored as decimal text.
     */
    public void setSelectedComboProductIds(String position, int Values) {
        selectedCombo.put(position, String.valueOf(Values));
    }

    public void setCombo_Slider_pos(int Slider_pos) {
        this.Combo_Sliderselection=Slider_pos;
    }
    public int getCombo_Slider_pos() {
        return  Combo_Sliderselection;
    }


    public boolean getXQuantityCheck(){
        return product.optInt("show_stock_status", 0) == 1;
    }

    public double getCombo_FinalPrice() {
        return product.optDouble("final_price", 0);
    }

    public double getCombo_Price() {
        return product.optDouble("price", 0);
    }

    public int getCombo_Base_Quantity() {
        return product.optInt("base_qty", 0);
    }

    public int getCombo_Associate_Quantity() {
        return product.optInt("associated_qty", 0);
    }

    public int getCombo_Quantity() {
        return product.optInt("combo_qty", 0);
    }

    public String getCombo_Enable() {
        String check=product.optString("enable_dynamiccombo", "");
        if (check==null||check.equalsIgnoreCase("null")){
            return "0";
        }
        return check;
    }

    public String getCombo_Discount_Type() {
        String check=product.optString("discount_type", "");
        if (check==null||check.equalsIgnoreCase("null")){
            return "";
        }
        return check;
    }

    public int getCombo_Discounts_Amount() {
        return product.optInt("discount_amount", 0);
    }

    public int getProFlag() {
        return product.optInt("pro_flag", 0);
    }

    public int getOffers() {
        return product.optInt("offers", 0);
    }

    /**
     * Built once from the "offers" array and cached; the JSON "offers" entries are not read again
     * on later calls. getOffers below reads the same key as an int, which gives 0 when it holds an
     * array.
     */
    public ArrayList<Offer> getOffersList() {
        if (offersList == null) {
            offersList = new ArrayList<>();
            JSONArray offers = product.optJSONArray("offers");
            if (offers != null) {
                for (int i = 0; i < offers.length(); i++) {
                    JSONObject offerJson = offers.optJSONObject(i);
                    offersList.add(new Offer(offerJson));
                }
            }
        }
        return offersList;
    }

    public int getTOP_REVIEW(){
        return  product.optInt("top_review", 0);
    }

    /**
     * Built once from "review_splitup". A parcelled product restores this cached list directly, so
     * it is not rebuilt from JSON.
     */
    public ArrayList<SplitUp> getProductReviewSplitUp() {
        if (ProductReviewSplitUpList == null) {
            ProductReviewSplitUpList = new ArrayList<>();
            JSONArray options = product.optJSONArray("review_splitup");
            if (options != null) {
                for (int i = 0; i < options.length(); i++) {
                    JSONObject optionJson = options.optJSONObject(i);
                    ProductReviewSplitUpList.add(new SplitUp(optionJson));
                }
            }
        }

        return ProductReviewSplitUpList;
    }

    /**
     * Built once from the "top_review" array. getTOP_REVIEW reads that key as an int instead.
     */
    public ArrayList<ProductTopReview> getProductTopReviewList() {
        if (ProductTopReviewList == null) {
            ProductTopReviewList = new ArrayList<>();
            JSONArray options = product.optJSONArray("top_review");
            if (options != null) {
                for (int i = 0; i < options.length(); i++) {
                    JSONObject optionJson = options.optJSONObject(i);
                    ProductTopReviewList.add(new ProductTopReview(optionJson));
                }
            }
        }
        return ProductTopReviewList;
    }

    public class ProductTopReview {
        String created_at;
        String detail;
        String likes;
        String nickname;
        String title;
        String value;

        public ProductTopReview(JSONObject jsonObject) {
            setcreated_at(jsonObject.optString("created_at", ""));
            settitle(jsonObject.optString("title", ""));
            // setInStock here stores the review's detail text.
            setInStock(jsonObject.optString("detail", ""));
            setnickname(jsonObject.optString("nickname", ""));
            setvalue(jsonObject.optString("value", ""));
            setlikes(jsonObject.optString("likes", ""));

        }

        public String getcreated_at() {
            return created_at;
        }

        public String gettitle() {
            return title;
        }

        public String getdetail() {
            return detail;
        }

        public String getnickname() {
            return nickname;
        }

        public String getvalue() {
            return value;
        }

        public String getlikes() {
            return likes;
        }

        public void setcreated_at(String ct) {
            this.created_at = ct;
        }

        public void setnickname(String n) {
            this.nickname = n;
        }

        public void settitle(String n) {
            this.title = n;
        }

        public void setInStock(String d) {
            this.detail = d;
        }

        public void setvalue(String v) {
            this.value = v;
        }

        public void setlikes(String l) {
            this.likes = l;
        }
    }

    public class ReviewSplitUp {
        int review_star_id,count;
        double percentage;

        public ReviewSplitUp(JSONObject jsonObject) {
            setStarID(jsonObject.optInt("id", 0));
            setCount(jsonObject.optInt("is_saleable", 0));
            setPercentage(jsonObject.optDouble("final_price", 0));
        }

        public double getPercentage() {
            return percentage;
        }

        public int getCount() {
            return count;
        }

        public int getStarId() {
            return review_star_id;
        }


        public void setCount(int count) {
            this.count = count;
        }

        public void setPercentage(double percentage) {
            this.percentage = percentage;
        }

        public void setStarID(int review_star_id) {
            this.review_star_id = review_star_id;
        }
    }

    public int getCategory_ID(){
        return product.has("category_id") ? product.optInt("category_id", 0) : 0;
    }

    public boolean getIsKitCombo() {
        return product.optBoolean("is_kit_combo", false);
    }

    public String getProduct_ItemID() {
        return  product.optString("item_id", "");
    }

    /**
     * Adds one unit of the selected option, or of the product itself when no option applies. The
     * request is tagged "pdp_add_to_cart", and linkedPage goes on to label the added-to-bag snack
     * bar.
     */
    public void addToBag(final Context context, final String placeFrom, final RelativeLayout parentLayout, String linkedPage){
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", getSelectedOption().getProductID());
        params.put("qty", "1");
        final ProgressDialog progressBar = NKUtils.createProgressDialog(context, R.string.adding_to_back);
        progressBar.show();
        addToBagV2(context, params, getSelectedOption().getProductID(), parentLayout, linkedPage, progressBar, "pdp_add_to_cart");
    }

    /**
     * Adds one unit of the given product id instead of the selected option. The caller's placeFrom
     * is used as the request's tag.
     */
    public void addToBagFromLanding(final Context context, final String productId, final String productName, String param, final String placeFrom, final RelativeLayout parentLayout, final String linkedPage){
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("qty", "1");
        final ProgressDialog progressBar = NKUtils.createProgressDialog(context, R.string.adding_to_back);
        progressBar.show();
        addToBagV2(context, params, productId, parentLayout, linkedPage, progressBar, placeFrom);
    }

    /**
     * Shared add-to-cart call. The caller must already have shown progressBar, because both
     * callbacks dismiss it first. Any exception from dismissing is swallowed so the rest of the
     * callback still runs.
     */
    private void addToBagV2(final Context context, final HashMap<String, String> params, final String productId , final RelativeLayout parentLayout, final String from, final ProgressDialog progressBar, String placeFrom) {
        ProductApi.getInstance(context).addToCart(params, placeFrom, new ResponseCallback() {
            @Override
            public void onResponse(Object response, String requestTag) {
                try {
                    if (progressBar != null && progressBar.isShowing()) {
                        progressBar.dismiss();
                    }
                } catch (Exception ignored) {}
                // When the request tag is the landing one, it finds the returned cart item whose
                // productId matches the added id and sends its price and category fields to
                // analytics. The loop stops at the first match.
                switch(requestTag) {
                    case "add_to_bag_from_landing_request":
                        JSONObject result = (JSONObject) response;
                        JSONArray jsonArray = result.optJSONArray("items");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject lastAddedItem = (JSONObject) jsonArray.opt(i);
                                if (lastAddedItem.optString("productId").equals(productId)) {
                                    AnalyticsTracker.trackSixStringsPipeline(context, productId, lastAddedItem.optString("name"), lastAddedItem.optString("mrp"), lastAddedItem.optString("price"), lastAddedItem.optString("brandId"), lastAddedItem.optString("categoryIds"));
                                    break;
                                }
                            }
                        }
                        break;
                    case "addToBagfromReorder":
                        break;
                }
                // This local broadcast tells in-app receivers for the cart-reset action to
                // refresh. It is sent for every successful response, before the snack bar.
                Intent intent = new Intent("com.fsn.nykaa.activities.cart.reset");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                if(parentLayout != null) {
                    NKUtils.showAddedToBagSnackBar(context, parentLayout, from);
                }
                // Updates the stored cart count from the response's "quantity", which is 0 when
                // absent, and then sends the add-to-cart analytics.
                if (response != null) {
                    User.getInstance(context).updateCart(context, ((JSONObject)response).optInt("quantity", 0));
                    trackAfterAddToBag(context, (JSONObject)response);
                }
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 volleyError, String requestTag) {
                try {
                    if (progressBar != null && progressBar.isShowing()) {
                        progressBar.dismiss();
                    }
                } catch (Exception ignored) {}
                // Error handling: code 1003 gets an icon dialog with the server title. Codes that
                // NKUtils classes as wallet requests get an action snack bar with a Close button.
                // Every other code gets the default snack bar.
                if(volleyError.getCode() == 1003) {
                    String title = volleyError.getTitle();
                    NKUtils.showDialogWithIcon(context, title, volleyError.getMessage2(), volleyError.getCode());
                } else if(NKUtils.isWalletRequest(volleyError.getCode())) {
                    displaySnackBar(volleyError.getMessage2(), context, placeFrom, parentLayout, FromFunction.isAddToBag.toString());
                } else {
                    NKUtils.showSnackBarDefault(context, parentLayout, volleyError.getMessage2());
                }
            }
        });
    }

    /**
     * Parses the response into a Cart once and sends both events from that single parsed cart.
     */
    private void trackAfterAddToBag(Context context, JSONObject jsonObject) {
        Cart cart = new Cart();
        cart.parseCart(jsonObject);
        NykaaAnalytics.getInstance(context).trackAddToCart(context, cart, "");
        NykaaAnalytics.getInstance(context).trackCartUpdated(context, cart);
    }

    /**
     * Convenience overload that passes true for shouldOpenCart.
     */
    public void addToBagfromReorder(final Context context, final String placeFrom, String productIds, String qty, final RelativeLayout parentLayout, String from){
        addToBagfromReorder(context, placeFrom, productIds, qty, parentLayout, true, from);
    }

    /**
     * productIds and qty may be comma-joined lists, paired by position, as checkStock builds them.
     * The request is tagged "addToBagfromReorder".
     */
    public void addToBagfromReorder(final Context context, final String placeFrom, String productIds, String qty, final RelativeLayout parentLayout, final boolean shouldOpenCart, String from){
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", productIds);
        params.put("qty", qty);
        final ProgressDialog progressBar = NKUtils.createProgressDialog(context, R.string.adding_to_back);
        progressBar.show();
        addToBagV2(context, params, productIds, parentLayout, from, progressBar, "addToBagfromReorder");
    }

    /**
     * Shows the message with a "Close" action on the given layout; only the first three arguments
     * reach NKUtils.
     */
    private void displaySnackBar(final String toDisplay, final Context context, final String placeFrom, final RelativeLayout parentLayout, final String functionFrom) {
        NKUtils.showActionSnackBar(toDisplay, context, parentLayout, "Close");
    }

    /**
     * Keeps only items priced above 1 and joins their ids and quantities with commas in the same
     * order. Example: A (qty 2, price 500) and B (qty 1, price 0) send "A" and "2". An empty or
     * fully filtered list sends empty strings.
     */
    public void checkReorderStock(final Context context, final String placeFrom, ArrayList<CartItem> cartList, final RelativeLayout parentLayout,String linkedPage, String from){
        ArrayList<String> productIds = new ArrayList<>();
        ArrayList<String> qtyList = new ArrayList<>();
        for (int i = 0; i < cartList.size(); i++) {
            if(cartList.get(i).getPrice() > 1){
                productIds.add(cartList.get(i).getProductId());
                qtyList.add(""+cartList.get(i).getQty());
            }
        }
        String mIds = TextUtils.join(",", productIds);
        String mQty = TextUtils.join(",", qtyList);
        checkStock(context, placeFrom, mIds, mQty, parentLayout);
    }

    public void checkStock(final Context context, final String placeFrom, String mIds,
                           String mQty, final RelativeLayout parentLayout){
        checkStock(context, placeFrom, mIds, mQty, parentLayout, true);
    }

    public void checkStock(final Context context, final String placeFrom, String mIds,
                           String mQty, final RelativeLayout parentLayout, final boolean shouldRedirect){
        final ProgressDialog progressDialog = NKUtils.createProgressDialog(context, R.string.availablity);
        progressDialog.show();
        final String customerId = User.getInstance(context).getCustomerId();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("customer_id", customerId);
        hashMap.put("product_id", mIds);
        hashMap.put("qty", mQty);
        NykaaRestClient restClient = NykaaRestClient.getInstance(context);
        // Asks the server which of the reorder items can be added. The progress dialog is
        // dismissed in onCompletion, not in the success or error paths.
        restClient.postAuthenticated("/cart/check_reorder_stock", hashMap, new NykaaResponseListener() {
            @Override
            public void onSuccess(Object response) {
                // The Object callback casts to JSONObject and delegates to the overload below,
                // which has no @Override because it is a new method, not part of the listener
                // contract.
                onSuccess((JSONObject) response);
            }

            public void onSuccess(JSONObject response) {
                int totalPassed = response.optInt("total_product_passed");
                int totalAdded = response.optInt("total_product_added");
                // The branches are checked in order. Example: passed 3 with added 0 shows the
                // server error. Passed 3 with added 2 goes to the partial branch. Passed 3 with
                // added 3, or 0 with 0, adds the returned ids. If more were added than passed, no
                // branch runs.
                if(totalPassed > 0 && totalAdded == 0){
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("Message", response.optString("error_message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.Alertviewpopup, AnalyticsTracker.UiAction.GoToBagClicked, jsonObject);
                    displaySnackBar(response.optString("error_message"), context, placeFrom, parentLayout, FromFunction.isAddToBag.toString());
                } else if(totalAdded < totalPassed) {
                    JSONArray jsonArray = response.optJSONArray("products");
                    // When the server lists products, it opens the out-of-stock screen with the
                    // new ids, quantities, the products array as text, and an optional popup
                    // message. Without a list, it adds whatever the server says can still be
                    // added.
                    if(jsonArray != null && jsonArray.length() > 0){
                        Intent intent = new Intent(context, OutOfStock.class);
                        String productIds = response.optString("new_product_ids");
                        String productQty = response.optString("new_product_qtys");
                        intent.putExtra("ProductsIDs", productIds);
                        intent.putExtra("ProductsQTYs", productQty);
                        intent.putExtra("ProductsArray", ""+jsonArray);
                        if(response.has("popup_message")) {
                            intent.putExtra("popup", response.optString("popup_message"));
                        }
                        context.startActivity(intent);
                    } else {
                        String productIds = response.optString("new_product_ids");
                        String productQty = response.optString("new_product_qtys");
                        addToBagfromReorder(context, placeFrom, productIds, productQty, parentLayout, shouldRedirect,"");
                    }
                } else if(totalAdded == totalPassed) {
                    String productIds = response.optString("new_product_ids");
                    String productQty = response.optString("new_product_qtys");
                    addToBagfromReorder(context, placeFrom, productIds, productQty, parentLayout, shouldRedirect, "");
                }
            }

            // Same error routing as addToBagV2, but it reads codes and messages through this
            // listener's ApiError2 accessors.
            @Override
            public void onError(ApiError2 error) {
                if(error.getErrorCode() == 1003) {
                    String title = error.getTitle();
                    NKUtils.showDialogWithIcon(context, title, error.getMessage(), error.getErrorCode());
                } else if(NKUtils.isWalletRequest(error.getErrorCode())) {
                    displaySnackBar(error.getMessage(), context, placeFrom, parentLayout, FromFunction.isAddToBag.toString());
                } else {
                    NKUtils.showSnackBarDefault(context, parentLayout, error.getMessage());
                }

            }

            @Override
            public void onCompletion() {
                super.onCompletion();
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception ignored) {}
            }
        }, placeFrom);
    }

    /**
     * Wishlists the selected option's id, or this product's id when no option is resolved.
     */
    public void  addToWishList(final Context context, final String placeFrom, final boolean movedWishlist, final RelativeLayout parentLayout, String buttonAction,String isComingSoon){
        addtoWishlistCommon(context, placeFrom, movedWishlist, parentLayout, buttonAction, isComingSoon, getSelectedOption().getProductID());
    }

    /**
     * Shared wishlist add. It records a product view for this Product even when pId came from a
     * landing page, then posts the customer id, product id, button action and coming-soon flag.
     */
    private void addtoWishlistCommon(final Context context, final String placeFrom, final boolean movedWishlist, final RelativeLayout parentLayout, String buttonAction, String isComingSoon, final String pId){
        final ProgressDialog progressBar = NKUtils.createProgressDialog(context, R.string.add_wishlist);
        if(!progressBar.isShowing())
            progressBar.show();
        AnalyticsTracker.trackProductView(context, this);
        HashMap<String, String> params = new HashMap<>();
        params.put("customer_id", User.getInstance(context).getCustomerId());
        params.put("product_id", pId);
        params.put("from_button", buttonAction);
        params.put("coming_soon", isComingSoon);
        NykaaRestClient restClient = NykaaRestClient.getInstance(context);
        restClient.postAuthenticated("/products/add_wishlist", params, new NykaaResponseListener() {
            @Override
            public void onSuccess(Object response) {
                onSuccess((JSONObject) response);
            }

            public void onSuccess(JSONObject jsonObject) {
                String toDisplay = context.getString(R.string.added_to_wishlist);
                // The server's "success_message" overrides the default added-to-wishlist text.
                if (jsonObject.has("success_message")) {
                    toDisplay = jsonObject.optString("success_message");
                }

                // When the item was moved into the wishlist, the confirmation is skipped. It is
                // also skipped when there is no layout to anchor a snack bar.
                if (!movedWishlist) {
                    if(parentLayout != null) {
                        NKUtils.showErrorSnackBar(context, parentLayout, toDisplay);
                    }
                }
                // The local wishlist set is updated only after the server accepts, and onError
                // removes pId again. The local set therefore follows the server's answer.
                User.addSingleWishlistProduct(context, pId);
                User.getAllWishlistProducts(context).size();

            }

            @Override
            public void onError(ApiError2 error) {
                User.removeSingleWishlistProduct(context, pId);
                if (error.getErrorCode() == 1003) {
                    String title = error.getTitle();
                    // Without a layout a snack bar cannot be shown, so a 1003 error falls back to
                    // an error dialog, and so do other errors.
                    if (parentLayout != null)
                        NKUtils.showDialogWithIcon(context, title, error.getMessage(), error.getErrorCode());
                    else {
                        NKUtils.showErrorDialog(context, "1003", error.getMessage(), title, null);
                    }
                } else {
                    if (parentLayout != null) {
                        if (NKUtils.isWalletRequest(error.getErrorCode())) {
                            displaySnackBar(error.getMessage(), context, placeFrom, parentLayout, FromFunction.isAddToWishList.toString());
                        } else {
                            NKUtils.showSnackBarDefault(context, parentLayout, error.getMessage());
                        }
                    } else
                        NKUtils.showErrorDialog(context, "" + error.getErrorCode(), error.getMessage(), error.getTitle(), null);
                }
            }

            @Override
            public void onCompletion() {
                super.onCompletion();
                if (progressBar != null && progressBar.isShowing()) {
                    progressBar.dismiss();
                }
            }
        }, placeFrom);

    }



    public void addToWishListFromLanding(final Context context, final String placeFrom, final boolean movedWishlist, final RelativeLayout parentLayout, String buttonAction, String isComingSoon, String product_id){
        addtoWishlistCommon(context, placeFrom, movedWishlist, parentLayout, buttonAction, isComingSoon, product_id);
    }

    public void removeFromWishList(final Context context, final String placeFrom, final RelativeLayout parentLayout){
        removeFromWishListCommon(context, placeFrom, parentLayout, getSelectedOption().getProductID());
    }

    /**
     * Posts the removal; the local wishlist entry is dropped only after success. Unlike the add
     * path, the success snack bar is shown whatever the layout value.
     */
    public void removeFromWishListCommon(final Context context, final String placeFrom, final RelativeLayout parentLayout, final String pId) {
        final ProgressDialog progressBar = NKUtils.createProgressDialog(context, R.string.remove_wishlist);
        progressBar.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("customer_id", User.getInstance(context).getCustomerId());
        params.put("product_id", pId);
        NykaaRestClient restClient = NykaaRestClient.getInstance(context);
        restClient.postAuthenticated("/products/remove_wishlist", params, new NykaaResponseListener() {
            @Override
            public void onSuccess(Object response) {
                onSuccess((JSONObject) response);
            }

            public void onSuccess(JSONObject jsonObject) {
                NKUtils.showErrorSnackBar(context, parentLayout, context.getString(R.string.removed_from_wishlist));
                User.removeSingleWishlistProduct(context, pId);

            }

            @Override
            public void onError(ApiError2 error) {
                // Same routing as addToBagV2's errors, with the function name
                // isRemoveFromWishList.
                if(error.getErrorCode() == 1003) {
                    String title = error.getTitle();
                    NKUtils.showDialogWithIcon(context, title, error.getMessage(), error.getErrorCode());
                } else if(NKUtils.isWalletRequest(error.getErrorCode())) {
                    displaySnackBar(error.getMessage(), context, placeFrom, parentLayout, FromFunction.isRemoveFromWishList.toString());
                } else {
                    NKUtils.showSnackBarDefault(context, parentLayout, error.getMessage());
                }
            }

            @Override
            public void onCompletion() {
                super.onCompletion();
                if (progressBar != null && progressBar.isShowing())
                    progressBar.dismiss();
            }
        }, placeFrom);
    }


    public void removeFromWishListFromLanding(final Context context, final String placeFrom, final RelativeLayout parentLayout, String product_id){
        removeFromWishListCommon(context, placeFrom, parentLayout, product_id);
    }

    /**
     * Requests a back-in-stock notice for one unit of the selected option. The dialog is dismissed
     * inside both onSuccess and onError, because this listener has no onCompletion override.
     */
    public void notifyMe(final Context context, final String placeFrom, final RelativeLayout parentLayout) {
        HashMap<String, String> params = new HashMap<>();
        params.put("customer_id", User.getInstance(context).getCustomerId());
        params.put("product_id", getSelectedOption().getProductID());
        params.put("qty", "1");
        final ProgressDialog progressBar = NKUtils.createProgressDialog(context, R.string.request_to_notify);
        progressBar.show();
        NykaaRestClient restClient = NykaaRestClient.getInstance(context);
        restClient.postAuthenticated("/cart/notify_me", params, new NykaaResponseListener() {
            @Override
            public void onSuccess(Object response) {
                onSuccess((JSONObject) response);
            }

            public void onSuccess(JSONObject jsonObject) {
                try {
                    if (progressBar != null && progressBar.isShowing())
                        progressBar.dismiss();
                }catch (Exception e){

                }
                NKUtils.showErrorSnackBar(context, parentLayout, context.getString(R.string.notify_me_msg_without_name));
            }

            @Override
            public void onError(NykaaResponseListener.ApiError2 error) {
                try {
                    if (progressBar != null && progressBar.isShowing())
                        progressBar.dismiss();
                }catch (Exception e){

                }
                // Here the wallet check comes before the 1003 check, the reverse of the other
                // error handlers.
                if(NKUtils.isWalletRequest(error.getErrorCode())) {
                    displaySnackBar(error.getMessage(), context, placeFrom, parentLayout, FromFunction.isNotifyMe.toString());
                } else if(error.getErrorCode() == 1003) {
                    String title = error.getTitle();
                    NKUtils.showDialogWithIcon(context, title, error.getMessage(), error.getErrorCode());
                } else {
                    NKUtils.showSnackBarDefault(context, parentLayout, error.getMessage());
                }
            }
        }, placeFrom);
    }

    /**
     * Names the action that raised a snack bar; each constant is passed as its string name to
     * displaySnackBar.
     */
    public enum FromFunction{
        isAddToBag,
        isAddToWishList,
        isRemoveFromWishList,
        isNotifyMe
    }
    /**
     * optInt without a default gives 0 when "frequency" is absent; getSubFrequency turns that into
     * "0".
     */
    public int getSubscribedProductsFrequency() {
        return product.optInt("frequency");
    }

    public int getSubscribedProductsQty() {
        return product.optInt("qty");
    }

    @Override
    public String getSubFrequency() {
        return String.valueOf(getSubscribedProductsFrequency());
    }

    @Override
    public String getSubQty() {
        return String.valueOf(getSubscribedProductsQty());
    }

    /**
     * Writes into the backing JSON so the getters above see the new value. put throws
     * JSONException only for values org.json rejects.
     */
    public void setSubscribedProductsFrequency(int frequency) throws JSONException {
        product.put("frequency", frequency);
    }

    public void setSubscribedProductsQty(int quantity) throws JSONException {
        product.put("qty", quantity);
    }


    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The write order must match the read order in the Parcel constructor field for field. The
     * product JSON, option list, combo data and other caches are not part of the parcel, so a
     * Product rebuilt from it holds only these values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.selectedPosition);
        dest.writeInt(this.Product_Combo_Tabselection);
        dest.writeInt(this.Product_Combo_Listselection);
        dest.writeInt(this.Combo_Sliderselection);
        dest.writeInt(this.Product_Rating_Count);
        dest.writeInt(this.selectedPos_combo);
        dest.writeTypedList(this.offersList);
        dest.writeTypedList(this.ProductReviewSplitUpList);
        dest.writeInt(this.proFlag);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. Offer and SplitUp each supply a CREATOR
     * to rebuild their typed lists.
     */
    protected Product(Parcel in) {
        this.selectedPosition = in.readInt();
        this.Product_Combo_Tabselection = in.readInt();
        this.Product_Combo_Listselection = in.readInt();
        this.Combo_Sliderselection = in.readInt();
        this.Product_Rating_Count = in.readInt();
        this.selectedPos_combo = in.readInt();
        this.offersList = in.createTypedArrayList(Offer.CREATOR);
        this.ProductReviewSplitUpList = in.createTypedArrayList(SplitUp.CREATOR);
        this.proFlag = in.readInt();
    }

    /**
     * Standard Parcelable factory; createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
