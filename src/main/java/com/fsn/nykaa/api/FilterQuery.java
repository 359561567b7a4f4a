/*
 * Describes one product-listing request (category, brand, search, offer or special listing) and
 * turns it into request parameters. Constructors seed the query type, title, sort order and source
 * for each kind of listing, setters adjust them later, and toParams flattens the state into a
 * HashMap of API keys for a given page. The nested enums map listing sources, sort orders and
 * query kinds to server strings and string resources. Instances travel between screens as
 * Parcelables, and copy() and the copy constructor make shallow duplicates that share the brand
 * list and filter maps.
 */
package com.fsn.nykaa.api;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.model.objects.Brand;
import com.fsn.nykaa.model.objects.Category;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.model.objects.Price;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterQuery implements Parcelable{

    private Category category;
    private ArrayList<Brand> brands;
    private SortOrder sortOrder;
    private String searchQuery;
    private String title;
    private String label;
    private FilterType queryType;
    private HashMap selectedFilters;
    private HashMap extraParams;
    private FilterSource source;
    private Offer offer;
    private String storeId;
    private com.fsn.nykaa.bestprice.data.api.model.Offer bestPriceOffer;
    private Price price;
    private String searchKey;
    private String landingPage;
    private String deepLink;
    private String searchId;
    private String pageKey;
    private String filterKey = "";
    private Integer pageNo = 1;
    private Integer pageCounter = 1;
    private int pageSize;
    private String pageType;
    private Boolean isPersonalized= false;
    private String sourceName;
    private String abTestGroup;

    private String tag;

    /**
     * Reads the "categoryPlpRanking" remote config value as JSON and returns its "algo" entry; a
     * missing entry or text that fails to parse leaves "pageviews". For example '{"algo":"x"}'
     * gives "x", while '{}' gives "pageviews".
     */
    private String getPopularityAlgo(){

        String value = RemoteConfigManager.getStringValue("categoryPlpRanking");
        String ranking = "pageviews";
        try {
            JSONObject jsonObject = new JSONObject(value);
            ranking = jsonObject.optString("algo", "pageviews");
        }catch (JSONException j){

        }
        return ranking;
    }


    /**
     * Each source carries the string sent as the "source" request parameter; Default's empty
     * string is never sent because toParams skips it. Constants are parcelled by ordinal, so
     * inserting or reordering them changes how parcelled queries read back.
     */
    public enum FilterSource{
        Default(""), NavigationMenu("menu"), HomePageBanners("home"), DeepLinks("deeplink"), Push("push"), TilesBannersLandingPage("webview"), ListingPageBanners("plp_banners"), TipTilesListing("plp_tiptiles"), NykaaPrive("priv_account"), Search("search"), MsgCart("cart_message"),EmptyCartWishList("empty_cart_wishlist"), ExploreMore("explore_more") , SearchBox("search_box"), pdpPageBanner("pdp_banners"), PDP("pdp"), BestPrice("best_price"), Cart("cart"), BrandRecoWidgetHomeSearchInput("BrandRecoWidgetHomeSearchInput"), BrandRecoWidgetBrandSearchInput("BrandRecoWidgetBrandSearchInput"),
        InApp("in_app"),ShopMore("shop_more"),BestPriceBottomsheet("best_price_bottomsheet"),
        LoyaltyTarget("LoyaltyTarget"),
        ItemItemReco("ItemItemReco"),UniqueLineCutsWidget("UniqueLineCutsWidget"),UniqueLineCutsFrictionWidget("UniqueLineCutsFrictionWidget")
        ,UniqueLineCutsPlpWidget("UniqueLineCutsPlpWidget"),Earning("target_earning");

        public String serverValue;

        FilterSource(String serverValue) {
            this.serverValue= serverValue;
        }

        public String getServerValue(){
            return serverValue;
        }
    }

    /**
     * Each constant's id indexes both apiValue and options, and the ids run 0 to 11 in declaration
     * order, so id equals ordinal. A new constant needs entries at the same position in both
     * arrays.
     */
    public enum SortOrder {

        ByRelevance(0),
        ByPopularity(1),
        ByDiscountDesc(2),
        ByBrandAsc(3),
        ByPriceAsc(4),
        ByPriceDesc(5),
        ByCustomerTopRated(6),
        ByNewArrival(7),
        ByMarginAsc(8),
        ByMarginDesc(9),
        ByProfitDesc(10),
        ByProfitAsc(11),
        ;

        public final int id;

        public static final String[] apiValue = { "relevance_new", "popularity", "discount", "brands", "price_asc", "price_desc", "customer_top_rated", "new_arrival", "margin_desc","margin_asc", "profit_desc", "profit_asc"};

        private static final int[] options = { R.string.relevance_sort, R.string.popularity_sort, R.string.sort_discount, R.string.sort_brands, R.string.sort_price_asc, R.string.sort_price_desc, R.string.customer_top_rated_sort, R.string.new_arrival_sort, R.string.sort_margin_desc, R.string.sort_margin_asc, R.string.sort_profit_desc, R.string.sort_profit_asc };

        SortOrder(int id){
            this.id = id;
        }

        /**
         * Looks the label resource up by id; for example ByPriceAsc (id 4) gives
         * R.string.sort_price_asc.
         */
        public int getResourceId() {
            return options[id];
        }

        public String getServerValue(){
            return apiValue[id];
        }

        /**
         * Returns the constant at the matching index of values(), which works only while
         * declaration order matches apiValue order. For example "price_asc" at index 4 returns
         * ByPriceAsc, and an unknown or null string returns null.
         */
        public static SortOrder setByApiValue(String strSortBy){
            SortOrder[] sorts = SortOrder.values();
            for (int i = 0; i< SortOrder.apiValue.length; i++){
                if (SortOrder.apiValue[i].equals(strSortBy)){
                    return sorts[i];
                }
            }
            return null;
        }

        /**
         * Builds the seven options offered to the user: relevance, popularity, a profit or margin
         * pair chosen by the "profit" remote config flag, brand, and both price orders.
         * ByDiscountDesc, ByCustomerTopRated and ByNewArrival are never included here.
         */
        public static SortOrder[] getValues(){
            SortOrder[] arrSort = new SortOrder[7];
            arrSort[0] = SortOrder.ByRelevance;
            arrSort[1] = SortOrder.ByPopularity;
            if(RemoteConfigHelper.isEnabled("profit")) {
                arrSort[2] = SortOrder.ByProfitAsc;
                arrSort[3] = SortOrder.ByProfitDesc;
            }else {
                arrSort[2] = SortOrder.ByMarginAsc;
                arrSort[3] = SortOrder.ByMarginDesc;
            }
            arrSort[4] = SortOrder.ByBrandAsc;
            arrSort[5] = SortOrder.ByPriceAsc;
            arrSort[6] = SortOrder.ByPriceDesc;
            return arrSort;
        }

        public static final String APP_SORTING = "com.fsn.nykaa.activities.SortByActivity.app_sorting" ;
    }

    /**
     * Constants are parcelled by ordinal, so the declaration order must stay stable for parcelled
     * queries to read back as the same type.
     */
    public enum FilterType{
        Brand,
        Category,
        Search,
        Offer,
        Price,
        Deals,
        CartOffers,
        ReviewOffer,
        PDPComboOffer,
        RecommendationsForYou,
        OfferProducts,
        PriceDropProducts,

    }

    public String getSourceName(){
        return this.sourceName;
    }

    public String getTag() {
        return tag;
    }

    public String getLandingPage(){
        return this.landingPage;
    }

    public String getPageKey() {
        return pageKey;
    }

    public void setSelectedFilters(HashMap selectedFilters){
        this.selectedFilters = selectedFilters;
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    public void setExtraParams(HashMap extraParams){
        this.extraParams = extraParams;
    }

    public void setQueryType(FilterType queryType) {
        this.queryType = queryType;
    }

    public void setLabel(String label){
        this.label = label;
    }

    public void setDeepLink(String deepLink){
        this.deepLink = deepLink;
    }

    public void setPersonalized(Boolean personalized){
        this.isPersonalized = personalized;
    }

    public void setSource(FilterSource source){
        this.source = source;
    }

    public void setPageNo(Integer pageNo){
        this.pageNo = pageNo;
    }

    public void setPageCounter(Integer pageCounter) {
        this.pageCounter = pageCounter;
    }


    public void setSearchId(String id){
        this.searchId = id;
    }

    public void setSearchKey(String searchKey){
        this.searchKey = searchKey;
    }

    // Turns this query into a plain search for the given text
    public void resetToSearch(String searchQuery){
        // Only category, brands, sort order, query type and search text are reset. Selected
        // filters, extra params, source, offer, price and title are kept, so they still shape the
        // next toParams call.
        this.category = null;
        // The brand list is replaced rather than cleared, so copies that shared the old list keep
        // their brands.
        this.brands = new ArrayList<>();
        this.sortOrder = SortOrder.ByRelevance;
        this.queryType = FilterType.Search;
        this.searchQuery = searchQuery;
    }

    /**
     * A null order is ignored and the current sort order stays.
     */
    public void setSortOrder(SortOrder sortOrder){
        if(sortOrder != null) {
            this.sortOrder = sortOrder;
        }
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void setStoreId(String storeId){
        this.storeId = storeId;
    }

    public void setSourceName(String sourceName){
        this.sourceName = sourceName;
    }

    public void setTag(String tag){ this.tag = tag; }

    /** The source type of the home widget item the listing was opened from. */
    private String sourceType;

    /** The transaction id of the home widget item the listing was opened from. */
    private String transactionId;

    public void setSourceType(String sourceType){ this.sourceType = sourceType; }

    public void setTransactionId(String transactionId){ this.transactionId = transactionId; }

    /** How the listing was opened ("<source>:<query type>:<listing id>"), kept for the listing's later events. */
    private String listingOpened;

    public String getListingOpened() { return listingOpened; }

    public void setListingOpened(String listingOpened) { this.listingOpened = listingOpened; }

    public void setPageKey(String pageKey){
        this.pageKey = pageKey;
    }

    /**
     * Empties the map in place; queries made by copy() or the copy constructor share this map, so
     * their filters are cleared too.
     */
    public void clearFilters(){
        if (this.selectedFilters != null) {
            this.selectedFilters.clear();
        }
    }

    /**
     * Clears in place, so copies sharing this map lose their extra params as well.
     */
    public void clearExtraParams(){
        if (this.extraParams != null)
            this.extraParams.clear();
    }

    /**
     * Makes a shallow copy: brands, selectedFilters, extraParams and the model objects are shared
     * with this query. bestPriceOffer, pageNo, pageCounter, sourceType and transactionId are not
     * assigned, so the copy has null for the first, third-to-last and last of these, and 1 for
     * both page counters.
     */
    public FilterQuery copy(){
       FilterQuery By = new FilterQuery();
       By.category = this.category;
       By.brands = this.brands;
       By.sortOrder = this.sortOrder;
       By.searchQuery = this.searchQuery;
       By.title = this.title;
       By.label = this.label;
       By.queryType = this.queryType;
       By.selectedFilters = this.selectedFilters;
       By.extraParams = this.extraParams;
       By.source = this.source;
       By.offer = this.offer;
       By.price = this.price;
       By.deepLink = this.deepLink;
       By.storeId = this.storeId;
       By.pageKey = this.pageKey;
       By.searchKey = this.searchKey;
       By.landingPage = this.landingPage;
       By.searchId = this.searchId;
       By.filterKey = this.filterKey;
        By.pageType = this.pageType;
        By.isPersonalized = this.isPersonalized;
        By.pageSize = this.pageSize;
        By.sourceName = this.sourceName;
        By.abTestGroup = this.abTestGroup;
        By.tag = this.tag;
        By.listingOpened = this.listingOpened;
       return By;
    }
  
  /**
   * With no map set, returns a fresh empty map that is not stored, so entries put into it are
   * lost. Otherwise the live map is returned, and changing it changes this query.
   */
  public HashMap getFilters(){
      if(this.selectedFilters == null)
          return new HashMap<>();
      return this.selectedFilters;
  }

  public String getFilterKey(){
    return this.filterKey;
  }

    public com.fsn.nykaa.bestprice.data.api.model.Offer getBestPriceOffer() {
        return bestPriceOffer;
    }

    public ArrayList<Brand> getBrands() {return this.brands;}

    public Category getCategory() { return this.category; }

    // The category's id as the request parameters carry it, or null without a category.
    public String getCategoryId() { return this.category == null ? null : Integer.toString(this.category.getCategoryId()); }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Same rule as getFilters: a missing map yields an unstored empty map, otherwise the live one.
     */
    public HashMap getExtraParams(){
        if(this.extraParams == null)
            return new HashMap<>();
        return this.extraParams;
    }

    public FilterType getQueryType() {
        return queryType;
    }

    public String getLabel(){

        return this.label;
    }

    /**
     * Never returns null: a missing deep link reads as an empty string.
     */
    public String getDeepLink(){
        return deepLink == null ? "" : deepLink ;
    }

    public Boolean isPersonalized(){return this.isPersonalized;}

    /**
     * A null source, from setSource(null) or a parcel, reads as Default.
     */
    public FilterSource getSource(){ return this.source == null ? FilterSource.Default : this.source; }

    public Offer getOffer() { return this.offer; }

    /**
     * Flattens the query into API parameters for page pagenum; the pageNo field is not used here.
     * Keys are put in a fixed order and later puts overwrite earlier ones. from_landing is taken
     * from the category, then from the first brand of a brand query, then from the offer.
     * selectedFilters, extraParams and source can overwrite anything set before them, and
     * isSuffixHierarchy true leaves selectedFilters out.
     */
    public HashMap toParams(int pagenum, boolean isSuffixHierarchy)
	{
        HashMap params = new  HashMap();
        // Only queries with a category send category_id and popularity_algo, and the algo is
        // reread from remote config on every call.
        if(this.category != null)
        {
            params.put("category_id", Integer.toString(this.category.getCategoryId()));
            params.put("from_landing", this.category.getFromLanding());
            params.put("popularity_algo", getPopularityAlgo());
        }
        // Brand queries send numeric ids with is_brand_id "1"; other queries send brand names with
        // "0". For brands with ids 12 and 34, a brand query puts brands[0]="12" and
        // brands[1]="34".
        if(getQueryType() == FilterType.Brand){
	params.put("is_brand_id", "1");
	for (int i=0; i<this.brands.size(); ++i){
	    params.put("brands[" + i + "]", Integer.toString(this.brands.get(i).getBrandId()));
	    if (i==0){
        params.put("from_landing", this.brands.get(i).getFromLanding());
	    }
	}
        }else{
            params.put("is_brand_id", "0");
            for (int i=0; i<this.brands.size(); ++i){
                params.put("brands[" + i + "]", this.brands.get(i).getName());
            }
        }
        if(this.price != null)
        {
            // price_min is converted with String.valueOf, while price_max is already a string and
            // is sent as is.
            params.put("price_min", String.valueOf(this.price.getMinAmount()));
            params.put("price_max", this.price.getMaxAmount());
        }

        // An empty search string is not sent.
        if(this.searchQuery != null && this.searchQuery.length() > 0)
            params.put("search", this.searchQuery);

        if(this.offer != null){
            params.put("offer_id", this.offer.getId());
            params.put("from_landing", this.offer.getFromLanding());
        }

        params.put("page_no", Integer.toString(pagenum));

        // When sent, the sort is the order's server value, such as "price_asc" for ByPriceAsc.
        if(this.sortOrder != null || (this.searchQuery != null)){
            params.put("sort", this.sortOrder.getServerValue());
        }

        if ((this.selectedFilters != null) && (this.selectedFilters.size() > 0) && (!isSuffixHierarchy)) {
            params.putAll(this.selectedFilters);
        }

        // Extra params go in after the selected filters, so on a shared key the extra value wins.
        if(this.extraParams != null)
        {
            params.putAll(this.extraParams);
        }

        // A Default source is left out of the request.
        if (this.source != null && this.source != FilterSource.Default) {
            params.put("source", this.source.getServerValue());
        }
        
        // Put last, so a filter or extra param with the same key cannot override "v2".
        params.put("filter_format","v2");

        return params;
    }

    /**
     * Compares the pageNo field, which starts at 1 and changes only through setPageNo or a parcel;
     * the page argument of toParams does not affect it.
     */
    public Boolean isFirstPage() {
      return pageNo == 1;
    }

    /**
     * Makes the same shallow copy as copy(), with source replaced by the given one. Brands and the
     * filter maps are shared, and bestPriceOffer, pageNo, pageCounter, sourceType and
     * transactionId are not carried over.
     */
    public FilterQuery(FilterQuery copy,FilterSource source){//Copy to another query with source update
        this();
        this.category = copy.category;
        this.brands = copy.brands;
        this.sortOrder = copy.sortOrder;
        this.searchQuery = copy.searchQuery;
        this.title = copy.title;
        this.label = copy.label;
        this.queryType = copy.queryType;
        this.selectedFilters = copy.selectedFilters;
        this.extraParams = copy.extraParams;
        this.offer = copy.offer;
        this.price = copy.price;
        this.deepLink = copy.deepLink;
        this.storeId = copy.storeId;
        this.pageKey = copy.pageKey;
        this.searchKey = copy.searchKey;
        this.landingPage = copy.landingPage;
        this.searchId = copy.searchId;
        this.filterKey = copy.filterKey;
        this.pageType = copy.pageType;
        this.isPersonalized = copy.isPersonalized;
        this.pageSize = copy.pageSize;
        this.sourceName = copy.sourceName;
        this.abTestGroup = copy.abTestGroup;
        this.tag = copy.tag;
        this.listingOpened = copy.listingOpened;
        this.source = source;
    }

    /**
     * All constructors except the A/B group one and the Parcel one chain here, so brands starts as
     * an empty list, sort order as ByRelevance and source as Default. searchQuery is always null
     * at this point, so the relevance default is always applied.
     */
    public FilterQuery(){
        this.brands = new ArrayList<Brand>(0);
        if(this.searchQuery == null)
            this.sortOrder = SortOrder.ByRelevance;
        this.source = FilterSource.Default;


    }

    public FilterQuery(Category category,FilterSource source)
    {
        this();
        this.category = category;
        this.queryType = FilterType.Category;
        this.sortOrder = SortOrder.ByPopularity;
        this.title = category.getName();
        this.source = source;
    }

    public FilterQuery(Brand brand,FilterSource source)
    {
        this();
        this.brands.add(brand);
        this.queryType = FilterType.Brand;
        this.title = brand.getName();
        this.sortOrder = SortOrder.ByPopularity;
        this.source = source;
    }

    public FilterQuery(FilterType filterType, String title, FilterSource source){
        this();
        this.queryType = filterType;
        this.title = title;
        this.source = source;
    }

    public FilterQuery(String title, String pageType, FilterSource source){
        this();
        this.pageType = pageType;
        this.queryType = FilterType.PriceDropProducts;
        this.title = title;
        this.source = source;
    }

    public FilterQuery(Offer offer,FilterSource source)
    {
        this();
        this.offer = offer;
        this.queryType = FilterType.Offer;
        this.title = offer.getTitle();
        this.source = source;
    }
    public FilterQuery(com.fsn.nykaa.bestprice.data.api.model.Offer offer,FilterSource source)
    {
        this();
        this.bestPriceOffer = offer;
        this.queryType = FilterType.OfferProducts;
        this.title = offer.getTitle();
        this.source = source;
    }

    public FilterQuery(String searchQuery)
    {
        this();
        this.searchQuery = searchQuery;
        this.queryType = FilterType.Search;
        this.title = "SearchList";
        this.sortOrder = SortOrder.ByRelevance;
        // Search constructors fix the source to Search and the title to "SearchList" instead of
        // taking them from the caller.
        this.source = FilterSource.Search;
    }

    public FilterQuery(String searchQuery, String deepLink)
    {
        this();
        this.searchQuery = searchQuery;
        this.queryType = FilterType.Search;
        this.title = "SearchList";
        this.sortOrder = SortOrder.ByRelevance;
        this.source = FilterSource.Search;
        this.deepLink = deepLink;
    }

    /**
     * Does not chain to the no-arg constructor, so brands and sortOrder stay null; only queryType,
     * abTestGroup, source and title are set.
     */
    public FilterQuery(String abtestGroup, FilterType queryType) {
        this.queryType = queryType;
        this.abTestGroup = abtestGroup;
        this.source = FilterSource.Default;
        this.title = "pdpComboOffer";
    }



    public String getPageType(){
        return this.pageType;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getSearchId() {
        return searchId;
    }

    /**
     * Picks the first available of: the category name, the first brand's name, the fixed "Offer"
     * for offer queries, and finally "Search". A category or brand whose name is null is passed
     * over.
     */
    public String getDisplayName() {
        if (this.category != null && this.category.getName() != null)
            return this.category.getName();
        else if(brands.size() > 0 && brands.get(0).getName() != null)
            return brands.get(0).getName();
        else if(this.offer != null)
            return "Offer";
        return "Search";
    }

    /**
     * Joins the present parts with ">" in the order offer, best-price offer, category, brands,
     * price and search text, then drops the leading ">". A category "Lips" with one brand "X"
     * gives "Lips>X". Three brands give "3 Brands" for that part, and a price whose max is "0" is
     * left out.
     */
    @Override
    public String toString() {
        String title = "";
        if(this.offer != null)
            title = title + ">" + this.offer.getTitle();

        if(this.bestPriceOffer != null) {
            if(!TextUtils.isEmpty(this.bestPriceOffer.getTitle()))
                title = title + ">" + this.bestPriceOffer.getTitle();
            else
                title = title + ">" +this.bestPriceOffer.getDescription();
        }
        if (this.category != null)
            title = title + ">" + this.category.getName();

        if(this.brands.size() > 0)
        {
            if (this.brands.size() == 1)
                title = title + ">" + this.brands.get(0).getName();
            else
                title = title + ">" + this.brands.size() + " Brands";
        }

        if(this.price != null && (!this.price.getMaxAmount().equalsIgnoreCase("0")))
            title = title + ">" + "Rs." + this.price.getMinAmount() + "-" + "Rs." + this.price.getMaxAmount();

        if(this.searchQuery != null)
            title = title + ">" + this.searchQuery;

        // These two listing types replace everything built so far, and the first-character strip
        // then leaves a leading space: "> PriceDropProducts" becomes " PriceDropProducts".
        if(this.queryType == FilterType.RecommendationsForYou){
            title = "> " + FilterType.RecommendationsForYou.toString();
        }
        if(this.queryType == FilterType.PriceDropProducts){
            title = "> " + FilterType.PriceDropProducts.toString();
        }

        if (title.isEmpty())
            return title;
        return title.substring(1,title.length());
    }


    public String getSearchQuery() {
        return searchQuery;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one, so
     * adding, removing or moving a write needs the same change in the reader. Enums are written as
     * ordinals, with -1 for null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.category, flags);
        dest.writeTypedList(this.brands);
        dest.writeInt(this.sortOrder == null ? -1 : this.sortOrder.ordinal());
        dest.writeString(this.searchQuery);
        dest.writeString(this.title);
        dest.writeString(this.label);
        dest.writeInt(this.queryType == null ? -1 : this.queryType.ordinal());
        dest.writeSerializable(this.selectedFilters);
        dest.writeSerializable(this.extraParams);
        dest.writeInt(this.source != null ? this.source.ordinal() : -1);
        dest.writeParcelable(this.offer, flags);
        dest.writeParcelable(this.bestPriceOffer, flags);
        dest.writeParcelable(this.price, flags);
        dest.writeString(this.storeId);
        dest.writeString(this.pageKey);
        dest.writeString(this.searchKey);
        dest.writeString(this.landingPage);
        dest.writeString(this.deepLink);
        dest.writeString(this.searchId);
        dest.writeString(this.filterKey);
        dest.writeString(this.pageType);
        // isPersonalized is written only on Android 10 and later, matching the same check on the
        // read side. On older versions the reader skips it and the field keeps its initial false.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            dest.writeBoolean(this.isPersonalized);
        dest.writeInt(this.pageSize);
        dest.writeString(this.sourceName);
        dest.writeString(this.abTestGroup);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageCounter);
        dest.writeString(this.tag);
        dest.writeString(this.listingOpened);
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }

    public String getTitle() {
        return title;
    }

    public String getStoreId() {
        return storeId;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. It does not chain to the
     * no-arg constructor, so values come only from the parcel and the field initializers. A stored
     * -1 restores a null enum, and sourceType and transactionId are not parcelled, so they come
     * back null.
     */
    protected FilterQuery(Parcel in) {
        this.category = in.readParcelable(Category.class.getClassLoader());
        this.brands = in.createTypedArrayList(Brand.CREATOR);
        int tmpSortOrder = in.readInt();
        this.sortOrder = tmpSortOrder == -1 ? null : SortOrder.values()[tmpSortOrder];
        this.searchQuery = in.readString();
        this.title = in.readString();
        this.label = in.readString();
        int tmpQueryType = in.readInt();
        this.queryType = tmpQueryType == -1 ? null : FilterType.values()[tmpQueryType];
        this.selectedFilters = (HashMap) in.readSerializable();
        this.extraParams = (HashMap) in.readSerializable();
        int tmpSource = in.readInt();
        this.source = tmpSource == -1 ? null : FilterSource.values()[tmpSource];
        this.offer = in.readParcelable(Offer.class.getClassLoader());
        this.bestPriceOffer = in.readParcelable(com.fsn.nykaa.bestprice.data.api.model.Offer.class.getClassLoader());
        this.price = in.readParcelable(Price.class.getClassLoader());
        this.storeId = in.readString();
        this.pageKey = in.readString();
        this.searchKey = in.readString();
        this.landingPage = in.readString();
        this.deepLink = in.readString();
        this.searchId = in.readString();
        this.filterKey = in.readString();
        this.pageType = in.readString();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            this.isPersonalized = in.readBoolean();
        this.pageSize = in.readInt();
        this.sourceName = in.readString();
        this.abTestGroup = in.readString();
        this.pageNo = in.readInt();
        this.pageCounter = in.readInt();
        this.tag = in.readString();
        this.listingOpened = in.readString();
    }

    /**
     * Lets Android rebuild queries from parcels through the protected Parcel constructor.
     */
    public static final Creator<FilterQuery> CREATOR = new Creator<FilterQuery>() {
        @Override
        public FilterQuery createFromParcel(Parcel source) {
            return new FilterQuery(source);
        }

        @Override
        public FilterQuery[] newArray(int size) {
            return new FilterQuery[size];
        }
    };
}
