/*
 * Presents a product listing. Each request tag is mapped to a network call, and the response or
 * error is routed by that same tag to the view or to the trade scheme contract. A product list
 * response is first stored and, on a non-empty first page, saved to search history. Its UI flags
 * are then copied, and extra query parameters are merged into the filter selections. Finally the
 * list is shown, followed by guided items with the selected ones first. Tags not handled here fall
 * through to ProductActionHandler. A broadcast receiver reloads the wishlist and notifies the
 * view, and two PublishSubjects receive wishlist and cab events.
 */
package com.fsn.nykaa.plp.viewpresenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.api.search.AutoSuggestionsNew;
import com.fsn.nykaa.api.search.SearchHistoryManager;
import com.fsn.nykaa.model.objects.Brand;
import com.fsn.nykaa.model.objects.Category;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.model.objects.SearchTracker;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager;
import com.fsn.nykaa.nykaabase.product.ProductActionHandler;
import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.viewspresenter.ProductNetworkUtils;
import com.fsn.nykaa.plp.filters.model.FilterMenu;
import com.fsn.nykaa.plp.model.CabEventResponse;
import com.fsn.nykaa.plp.model.CabEventType;
import com.fsn.nykaa.plp.model.GuidedSearchItem;
import com.fsn.nykaa.plp.model.PLPModel;
import com.fsn.nykaa.plp.tradescheme.NykaaPLPFragmentTSContract;
import com.fsn.nykaa.plp.view.contracts.PLPView;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.MultiValueMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PLPPresenter extends ProductActionHandler implements ProductActions {

    PLPView plpView;
    private static AnalyticsManager.ScreenName analyticsScreen = AnalyticsManager.ScreenName.ProductList;
    /**
     * Query of the list on screen. It is read for deals parameters, analytics page names and
     * filter restore, and passed to the view with each product list. Nothing in this class assigns
     * it.
     */
    FilterQuery filterQuery;
    protected Context appContext;
    private SearchTracker searchTracker;
    /**
     * Last product list response. It is set before the view is shown and read by showGuidedSearch,
     * which needs its guidedSearchList.
     */
    private PLPModel plpModel;

    private String searchText = "";

    /**
     * Maps a filter key to its chosen values. isFilterValueSelected checks membership, and
     * onResponse adds extra-param values through addUnique.
     */
    private MultiValueMap filterSelections = new MultiValueMap();
    /**
     * Guided items currently selected, kept across responses. refreshSelectedGuided drops those
     * whose filter value is no longer selected.
     */
    private ArrayList
            selectedGuidedItems = new ArrayList();
    /**
     * Rebuilt on each showGuidedSearch; it ends with the selected items first, then the rest.
     */
    private ArrayList
            unselectedGuidedItems;
    private int selectedGuidedCount;
    boolean firstLoad = true;
    Set wishlistProducts;
    NykaaPLPFragmentTSContract tradeSchemeContract;
    int selectedPosition;

    /**
     * UI flags copied from each product list response by applyModelFlags. Until the first response
     * these defaults hold, such as aspect ratio "1".
     */
    private boolean newUiEnabled = false;
    private boolean ctaVisible = false;
    private boolean reviewRatingVisible = false;
    private String imageAspectRatio = "1";

    private io.reactivex.subjects.PublishSubject wishlistSubject;

    private io.reactivex.subjects.PublishSubject cabEventSubject;

    io.reactivex.disposables.CompositeDisposable disposables;

    private BroadcastReceiver wishlistReceiver;

    public PLPPresenter(Context context, PLPView plpView, NykaaPLPFragmentTSContract nykaaPLPFragmentTSContract) {
        super(context, plpView);
        appContext = context;
        this.plpView = plpView;
        tradeSchemeContract = nykaaPLPFragmentTSContract;
        wishlistProducts = User.getAllWishlistProducts(appContext);
        disposables = new io.reactivex.disposables.CompositeDisposable();
        wishlistSubject = io.reactivex.subjects.PublishSubject.create();
        cabEventSubject = io.reactivex.subjects.PublishSubject.create();
        // Reloads the stored wishlist and refreshes the view
        wishlistReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both wishlistProductIds and wishlistProducts are reloaded from the same stored
                // source, so the two sets stay in step.
                wishlistProductIds = User.getAllWishlistProducts(appContext);
                wishlistProducts = User.getAllWishlistProducts(appContext);
                // The view may already be gone when a broadcast arrives, hence the null check
                // before notifying.
                if (PLPPresenter.this.plpView != null) {
                    PLPPresenter.this.plpView.onWishlistChanged();
                }
            }
        };
    }


    /**
     * The first brand of the query wins over its category. Brands [id 12] with category 5 give
     * "12", no brands with category 5 give "5", and a null query or neither gives "". Used as
     * page_data in the deals request.
     */
    public String getBrandOrCategoryId() {
        if (filterQuery != null) {
            ArrayList brandList = filterQuery.getBrands();
            if (brandList != null && brandList.size() > 0) {
                Brand brand = (Brand) brandList.get(0);
                if (brand != null) {
                    return String.valueOf(brand.getBrandId());
                }
            }
            if (filterQuery.getCategory() != null) {
                return String.valueOf(filterQuery.getCategory().getCategoryId());
            }
        }
        return "";
    }

    public void addToCart(Product product, String added) {
        requestProductOptions(product, added);
    }

    /**
     * In-stock products send the customer group and sku under the caller's tag, the same
     * parameters fetchTradeSchemeOffers builds. Out-of-stock products send customer id, product id
     * and minimum order quantity under plp_notify_me, but only for a logged-in user; otherwise
     * nothing is sent.
     */
    public void requestNotifyMe(Context context, Product prod, String tag, FilterQuery query, Integer position, ProductActions productActions) {
        if (prod.isInStock) {
            String groupId = NKUtils.getUserPrefs(context).getString("com.fsn.nykaa.model.objects.User.groupId", "");
            HashMap queryParams = new HashMap();
            queryParams.put("customer_group_id", groupId);
            queryParams.put("sku", prod.sku);
            sendApiRequest(queryParams, tag);
        } else if (User.getUserStatus(context) == User.UserStatus.LoggedIn) {
            HashMap<String, String> queryParams = new HashMap();
            queryParams.put("customer_id", User.getInstance(context).getCustomerId());
            queryParams.put("product_id", prod.id);
            queryParams.put("qty", String.valueOf(prod.minOrderQty));
            this.sendApiRequest(queryParams, "plp_notify_me");
        }
    }

    @Override
    public void openProductListFor(FilterQuery filterQuery) {

    }

    @Override
    public void handleWishlistAction(Boolean flag, Product product, String tag, FilterQuery query) {
        super.handleWishlistAction(true, product, null, filterQuery);
    }

    /**
     * Each tag picks its client call with this presenter as callback, so onResponse and onError
     * get the same tag back. Only the trade scheme offers tag shows a progress message first, and
     * the matching onResponse branch hides it.
     */
    @Override
    public void sendApiRequest(HashMap map, String tag) {
        switch (tag) {
            case "plp_pull_search_product_list":
                PlpNetworkClient.getInstance(appContext).searchProducts(map, tag, this);
                break;
            case "plp_pull_product_list":
                PlpNetworkClient.getInstance(appContext).getProductListV2(map, tag, this);
                break;
            case "plp_ts_offer_list_apis":
                plpView.showProgress(true, appContext.getString(R.string.ts_offers_fetching), tag);
                ProductNetworkUtils.getInstance(appContext).fetchAllProducts(map, tag, this);
                break;
            case "plp_pull_recommendation_list":
                PlpNetworkClient.getInstance(appContext).getRecommendationProductList(map, tag, this);
                break;
            case "com.fsn.nykaa.PLPFragment.cabrequest":
                // The cab request builds a fresh parameter map. url_end_point becomes the path
                // after /products, and algo_used is sent as algo; for example, url_end_point
                // /similar gives endpoint /products/similar.
                HashMap newMap = new HashMap();
                String path = (String) map.get("url_end_point");
                String algo_used = (String) map.get("algo_used");
                newMap.put("product_id", (String) map.get("product_id"));
                newMap.put("algo", algo_used);
                ProductNetworkUtils.getInstance(appContext).fetchJsonFromEndpoint("/products" + path, newMap, tag, this);
                break;
            case "plp_pull_cart_offer_list":
                PlpNetworkClient.getInstance(appContext).getOfferProductList(map, tag, this);
                break;
            case "plp_deals":
                // Deals adds page fields to the caller's map itself. page_section is the
                // URL-encoded asterisk, and source and transactionId are added only when the query
                // has a non-empty search id or source name.
                map.put("page_type", "app-category-listing");
                map.put("page_section", Uri.encode("*"));
                map.put("page_data", getBrandOrCategoryId());
                if (filterQuery != null && !TextUtils.isEmpty(filterQuery.getSearchId())) {
                    map.put("source", filterQuery.getSearchId());
                }
                if (filterQuery != null && !TextUtils.isEmpty(filterQuery.getSourceName())) {
                    map.put("transactionId", filterQuery.getSourceName());
                }
                PlpNetworkClient.getInstance(appContext).getInventoryData(map, tag, this);
                break;
            default:
                super.sendApiRequest(map, tag);
        }
    }

    /**
     * Forwards fixed PLP wishlist tags, the analytics page computed from this presenter's query,
     * and that query, in place of the passed tags, screen name and filter query. Before
     * delegating, it emits -1 with an empty map on wishlistSubject.
     */
    @Override
    public void addProductToCart(Product product, boolean isFromAddToBagButton, String wishlistAddRequest, String wishlistRemoveRequest, String fromScreenName, String origin, Integer position, FilterQuery filterQuery) {
        String pagename = getAnalyticsPage(this.filterQuery, product);
        FilterQuery productListfilterQuery = this.filterQuery;
        wishlistSubject.onNext(Pair.create(-1L, new HashMap()));
        super.addProductToCart(product, isFromAddToBagButton, "plp_add_to_wishlist", "plp_remove_to_wishlist", "App:productlistingpage", pagename, position, productListfilterQuery);
    }

    /**
     * True only when the user's pro flag is exactly "1" and the product's proFlag is 1 or 2. A pro
     * user with proFlag 0 gets false, as does any null user or product.
     */
    @Override
    public boolean isProductPurchasable(Product product, User user) {
        if (user != null && !TextUtils.isEmpty(user.getProCustomer()) && user.getProCustomer().equals("1")) {
            if (product != null) {
                return product.proFlag == 1 || product.proFlag == 2;
            }
        }
        return false;
    }

    /**
     * For search, brand, category or offer queries, checks run in order. A U2P title gives the
     * category name, and a cartOffer title with an offer gives the offer id. Otherwise search uses
     * the PLP search prefix and the others the list page prefix, each followed by the title. Other
     * queries fall back to the category name, then to the offer page name for cart offers, else
     * ProductList. For example, a brand query titled Lipstick gives App:ProductListPage:Lipstick.
     */
    private String getAnalyticsPage(FilterQuery filterQuery, Product product) {
        if (filterQuery != null && (filterQuery.getQueryType() == FilterQuery.FilterType.Search || filterQuery.getQueryType() == FilterQuery.FilterType.Brand || filterQuery.getQueryType() == FilterQuery.FilterType.Category || filterQuery.getQueryType() == FilterQuery.FilterType.Offer)) {
            if (filterQuery.getTitle() != null && filterQuery.getTitle().equalsIgnoreCase("U2P")) {
                return "App:ProductListPage:" + filterQuery.getCategory().getName();
            } else if ("cartOffer".equalsIgnoreCase(filterQuery.getTitle()) && filterQuery.getOffer() != null) {
                return "CartOfferPage:" + filterQuery.getOffer().getId();
            } else if (filterQuery.getQueryType() == FilterQuery.FilterType.Search) {
                return "App:ProductList:PLP:" + (filterQuery.getTitle());
            } else {
                return "App:ProductListPage:" + (filterQuery.getTitle());
            }
        } else if (filterQuery != null && filterQuery.getCategory() != null) {
            return "App:ProductListPage:" + (filterQuery.getCategory().getName());
        } else if (filterQuery != null && filterQuery.getQueryType() == FilterQuery.FilterType.CartOffers) {
            return AnalyticsTracker.ScreenName.ProductDetailOfferPage.name();
        }
        return "ProductList";
    }

    /**
     * Only a non-empty first page (offset 0) with a query is saved; later pages are skipped. The
     * first product's image URL is stored in the query's deep link field before the query is added
     * to history for the current store.
     */
    private void saveSearchHistory(PLPModel plp, FilterQuery query) {
        if (plp != null) {
            ArrayList<Product> searchResult = plp.productList;
            if (searchResult != null && searchResult.size() > 0 && query != null && plp.offset == 0) {
                query.setDeepLink(plp.productList.get(0).imageUrl);
                SearchHistoryManager.getInstance(appContext.getApplicationContext()).addToHistory(query, this.getStoreId());
            }
        }
    }

    @Override
    public boolean isLoggedIn() {
        return ctaVisible;
    }

    /**
     * Exact, case-sensitive match against the values stored for the key; a key with no entry gives
     * false.
     */
    private boolean isFilterValueSelected(String filterKey, String filterValue) {
        if (this.filterSelections.containsKey(filterKey)) {
            ArrayList values = this.filterSelections.get(filterKey);
            for (int i = 0; i < values.size(); i++) {
                if (filterValue.equals(values.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isGuidedSearchEnabled() {
        return true;
    }

    /**
     * A null result keeps the flags from the previous response.
     */
    private void applyModelFlags(PLPModel result) {
        if (result != null) {
            newUiEnabled = result.newUi;
            imageAspectRatio = result.imageAspectRatio;
            reviewRatingVisible = result.reviewRatingVisible;
            ctaVisible = result.ctaVisible;
        }
    }

    /**
     * Out-of-stock products return at once, leaving selectedPosition unchanged; position must not
     * be null, since it is unboxed into an int. The ts offer tag is kept, any other tag becomes
     * plp_apis, and this presenter's query is passed in place of the argument. The view is then
     * told the cart changed, and the add to cart is tracked.
     */
    @Override
    public void openProductDetailFromList(Product product, String add, FilterQuery filterQuery, Integer position) {
        if (!product.isInStock) {
            return;
        }
        selectedPosition = position;
        FilterQuery productListfilterQuery = this.filterQuery;
        String pagename = getAnalyticsPage(productListfilterQuery, product);
        if (!add.isEmpty() && add.equalsIgnoreCase("nykaa_add_cart_ts_offer")) {
            super.openProductDetailFromList(product, "nykaa_add_cart_ts_offer", this.filterQuery, position);
        } else {
            super.openProductDetailFromList(product, "plp_apis", this.filterQuery, position);
        }
        FilterQuery.FilterType filterType = null;
        if (productListfilterQuery != null) {
            filterType = productListfilterQuery.getQueryType();
        }
        if (filterType == FilterQuery.FilterType.Brand) {
        }
        if (plpView != null) {
            plpView.onCartUpdated();
        }
        trackAddToCart(product, pagename, this.filterQuery);

    }

    @Override
    public String getAspectRatio() {
        return imageAspectRatio;
    }

    @Override
    public String getStoreId() {
        return super.getStoreId();
    }

    /**
     * Only a cart offers query reports the offer list screen; a null query or null type reports
     * ProductList.
     */
    @Override
    public AnalyticsTracker.ScreenName getViewedFrom() {
        if (filterQuery != null && filterQuery.getQueryType() != null && filterQuery.getQueryType() == FilterQuery.FilterType.CartOffers) {
            return AnalyticsTracker.ScreenName.ProductListOfferPage;
        }
        return AnalyticsTracker.ScreenName.ProductList;
    }

    @Override
    public boolean isOfferApplied() {
        return reviewRatingVisible;
    }

    /**
     * The iterator's remove allows dropping items while looping, and the count is reset to what
     * remains. For example, 3 selected items with one value since cleared leave a count of 2.
     */
    private void refreshSelectedGuided() {
        Iterator i = selectedGuidedItems.iterator();
        while (i.hasNext()) {
            GuidedSearchItem guidedSearchItem = (GuidedSearchItem) i.next();
            if (!isFilterValueSelected(guidedSearchItem.key, guidedSearchItem.id)) {
                i.remove();
            }
        }
        selectedGuidedCount = selectedGuidedItems.size();
    }

    /**
     * Each guided item's isSelected is set from the filter selections. Selected items not yet kept
     * are appended and counted, and the rest are collected as unselected. The kept list then goes
     * in front: selected [A] and unselected [B, C] give [A, B, C] with count 1. Nothing is shown
     * when the combined list is empty.
     */
    private void showGuidedSearch() {
        if (plpView == null) {
            return;
        }
        refreshSelectedGuided();
        unselectedGuidedItems = new ArrayList();
        for (int i = 0; i < plpModel.guidedSearchList.size(); i++) {
            GuidedSearchItem guidedSearchItem = plpModel.guidedSearchList.get(i);
            // The assignment inside the condition stores the selection state on the item and
            // branches on that same value.
            if (guidedSearchItem.isSelected = (isFilterValueSelected(guidedSearchItem.key, guidedSearchItem.id))) {
                // contains keeps an item kept from an earlier response from being added and
                // counted twice.
                if (!selectedGuidedItems.contains(guidedSearchItem)) {
                    selectedGuidedItems.add(guidedSearchItem);
                    selectedGuidedCount++;
                }
            } else {
                unselectedGuidedItems.add(guidedSearchItem);
            }
        }
        unselectedGuidedItems.addAll(0, selectedGuidedItems);
        if (!unselectedGuidedItems.isEmpty()) {
            plpView.showGuidedItems(unselectedGuidedItems, selectedGuidedCount);
        }
    }

    /**
     * Errors go by tag. List tags show an API error, and a failed cab request still emits an
     * API_CALL event carrying an empty JSON object before the handler runs. Deals only stops
     * loading, and the rest go to the handler. Nothing happens once the view is null.
     */
    @Override
    public void onError(NykaaNetworkRequest.ApiError2 error, String s) {
        if (plpView == null) {
            return;
        }
        switch (s) {
            case "plp_pull_search_product_list":
            case "plp_pull_recommendation_list":
            case "plp_pull_cart_offer_list":
            case "plp_pull_product_list":
                plpView.showApiError(error, s);
                break;
            case "com.fsn.nykaa.PLPFragment.cabrequest":
                cabEventSubject.onNext(new CabEventResponse(CabEventType.API_CALL, new JSONObject()));
                super.onError(error, s);
                break;
            case "plp_deals":
                plpView.setLoading(false);
                break;
            default:
                super.onError(error, s);
        }
    }

    @Override
    public void onResponse(Object result, String add) {
        if (plpView == null) {
            return;
        }
        switch (add) {
            case "plp_pull_search_product_list":
            case "plp_pull_recommendation_list":
            case "plp_pull_cart_offer_list":
            case "plp_pull_product_list":
                if (firstLoad) {
                    firstLoad = false;
                }
                // The cast relies on the four list tags always delivering a PLPModel.
                plpModel = (PLPModel) result;
                saveSearchHistory(plpModel, filterQuery);
                applyModelFlags(plpModel);
                // Extra parameters become filter selections only for keys found among the
                // response's filter menus, with comma-separated values split apart. For example,
                // key brand with value 12,15 adds 12 and 15 through addUnique. The parameters are
                // cleared afterwards even when the response has no menus, so they are applied at
                // most once.
                if (filterQuery != null && filterQuery.getExtraParams()!=null) {
                    if (plpModel != null && plpModel.filterMenusList != null) {
                        for (Object o : filterQuery.getExtraParams().entrySet()) {
                            Map.Entry entry = (Map.Entry) o;
                            for (Object filterMenuObject : plpModel.filterMenusList) {
                                FilterMenu filterMenu = (FilterMenu) filterMenuObject;
                                if (filterMenu != null && filterMenu.getKey() != null && filterMenu.getKey().equals(entry.getKey())) {
                                    for (String value : ((String) entry.getValue()).split(",")) {
                                        filterSelections.addUnique((String) entry.getKey(), value);
                                    }
                                }
                            }
                        }
                        if (plpView != null && filterSelections.hasValues()) {
                            plpView.onFiltersRestored();
                        }
                    }
                    filterQuery.clearExtraParams();
                }
                // Guided items are built after the list is shown, from the model just stored. The
                // branch returns instead of breaking.
                plpView.showProductList(plpModel, searchTracker, filterQuery);
                if (isGuidedSearchEnabled()) {
                    showGuidedSearch();
                }
                return;
            case "com.fsn.nykaa.PLPFragment.cabrequest":
                cabEventSubject.onNext(new CabEventResponse(CabEventType.API_CALL, result));
                break;
            // Options and offer responses hide the progress indicator, then hand the result to the
            // trade scheme contract. Options also pass the handler's current position.
            case "pullProductOptionsRequest":
                plpView.showProgress(false, "", add);
                tradeSchemeContract.handleConfigurableProductResponse(result, getPosition(), add);
                break;
            case "plp_ts_offer_list_apis":
                plpView.showProgress(false, "", add);
                tradeSchemeContract.handleTradeSchemeOffersResponse(result, filterQuery, add);
                break;
            case "plp_add_to_cart":
                plpView.showProgress(false, "", add);
                plpView.showAddedToCart(result);
                // The cart state is updated from the response after the view shows the added item.
                updateCartFromResponse(result);
                break;
            case "plp_deals":
                plpView.showDealsPage((JSONObject) result);
                return;
            default:
                super.onResponse(result, add);
        }
    }

    /** Requests the trade-scheme offers of the product's sku for the user's customer group. */
    public void fetchTradeSchemeOffers(Context context, Product product, String tag, FilterQuery filterQuery, int position, ProductActions productActions) {
        // The request goes through the given productActions, so the tag picks the branch of that
        // object's sendApiRequest; the filterQuery and position arguments are not read.
        HashMap<String, String> params = new HashMap<>();
        params.put("customer_group_id", NKUtils.getUserPrefs(context).getString("com.fsn.nykaa.model.objects.User.groupId", ""));
        params.put("sku", product.sku);
        productActions.sendApiRequest(params, tag);
    }

    /**
     * Routes a tip tile product. A non-zero tipTileProductId triggers notify handling with i + 1.
     * Otherwise the first match wins among offer id, non-zero brand id, positive category id,
     * deeplink type with a URL, and offer page URL. A product matching none does nothing, and
     * tipTileProductId must not be null.
     */
    @Override
    public void updateQuantity(Product product, int i) {
        if (plpView == null) {
            return;
        }
        if (!product.tipTileProductId.equalsIgnoreCase("0")) {
            handleNotifyMe(true, product.tipTileProductId, i + 1, null);
            return;
        } else {
            if (product.offerId != null && !product.offerId.equalsIgnoreCase("0")) {
                Offer mainOffer = new Offer();
                String offerId = product.offerId;
                String offerTitle = product.offerTitle;
                // If parsing fails, the blank Offer created above is still passed on, without a
                // store id.
                try {
                    mainOffer = Offer.generateOffer(offerId, offerTitle);
                    mainOffer.setStoreId(getStoreId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handleOfferClick(true, mainOffer, FilterQuery.FilterSource.TipTilesListing);
            } else if (product.brandId != 0) {
                Brand brand = Brand.generateBrand(product.brandId, product.offerTitle);
                FilterQuery listBrandFilter = new FilterQuery(brand, FilterQuery.FilterSource.TipTilesListing);
                // Brand and category routes both build a new TipTilesListing query tagged with
                // search id plp.
                listBrandFilter.setSearchId("plp");
                openProductListFor(listBrandFilter);
            } else if (product.categoryId > 0) {
                Category category = Category.generateCategory(product.categoryId, product.offerTitle);
                FilterQuery filterQueryCategory = new FilterQuery(category, FilterQuery.FilterSource.TipTilesListing);
                filterQueryCategory.setSearchId("plp");
                openProductListFor(filterQueryCategory);
            } else if (!TextUtils.isEmpty(product.type) && AutoSuggestionsNew.SuggestionType.deeplink.name().equalsIgnoreCase(product.type)
                    && !TextUtils.isEmpty(product.deeplink_url)) {
                handleDeepLink(product.deeplink_url, filterQuery, false, true);
            } else if (product.offerpage_url != null && !product.offerpage_url.equalsIgnoreCase("0")) {
                Offer mainOffer = new Offer();
                String offerTitle = product.offerTitle;
                try {
                    mainOffer = Offer.generateOfferWithUrl(null, offerTitle, product.offerpage_url);
                    mainOffer.setStoreId(getStoreId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The offer page URL goes through deep link handling first, and the offer click
                // follows only when that call returns true.
                boolean status = handleDeepLink(product.offerpage_url, filterQuery, false, false);
                if (status) {
                    handleOfferClick(true, mainOffer, FilterQuery.FilterSource.TipTilesListing);
                }
            }
        }
    }
}
