/*
 * Turns taps on dynamic home-page and listing-page widgets into analytics events and then into
 * navigation. The three public entry points, handleAction, handleTileAction and
 * handleTopRightAction, switch on an action type. For most types they first call a tracking method
 * chosen by getPageSource(), then an open method that builds a FilterQuery, Offer or Intent.
 * Listing pages go through the subclass's navigator or list fragment, and other screens start
 * through startIntent, which prefers the fragment over the activity. getFilterQuery and
 * getListFragment throw in this base class, so a subclass must override them before it uses
 * listing-page tracking, offers or landing pages.
 */
package com.fsn.nykaa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.fsn.nykaa.activities.NykaaCommunityActivity;
import com.fsn.nykaa.activities.VideoStreamActivity;
import com.fsn.nykaa.activities.ViewProductsActivity;
import com.fsn.nykaa.activities.nykaaTV.NykaaTVActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.clevertap.CleverTapEvent;
import com.fsn.nykaa.clevertap.CleverTapEvents;
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel;
import com.fsn.nykaa.dynamichomepage.core.model.ActionableItem;
import com.fsn.nykaa.dynamichomepage.core.model.ComponentModel;
import com.fsn.nykaa.dynamichomepage.impression_tracking.ImpressionSink;
import com.fsn.nykaa.dynamichomepage.model.WidgetItem;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.fragments.OfferProductCallback;
import com.fsn.nykaa.model.objects.Brand;
import com.fsn.nykaa.model.objects.Category;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.mixpanel.constants.ClickSource;
import com.fsn.nykaa.mixpanel.constants.PageLocation;
import com.fsn.nykaa.mixpanel.constants.SourceType;
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper;
import com.fsn.nykaa.mixpanel.utils.MixPanelTrackingHelper;
import com.fsn.nykaa.mixpanel.utils.NavigationVariables;
import com.fsn.nykaa.multistore.MultiStorePDPActivity;
import com.fsn.nykaa.multistore.MultistoreBrandActivity;
import com.fsn.nykaa.navigation.ContainerFragment;
import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.Logger;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ActionHandler {
    /**
     * Optional host. When set, it starts every intent, and handleAction does nothing while it is
     * not added.
     */
    private Fragment fragment;
    private Activity activity;
    /**
     * Null when the two-argument constructor is used. openProductPage reads it to pick the product
     * screen, and store and product intents carry it as an extra.
     */
    private StoreModel storeModel;
    /**
     * Filled by initViewModel on the home-page tracking paths. trackHomeCardClick sends nothing
     * while it is still null.
     */
    private PushClevertapEventViewModel viewModel;
    /**
     * Read only by trackHomePageBannerClick. While it is null, no ad-platform click is recorded.
     */
    private ImpressionSink impressionTracker;
    /**
     * Set from the top-right button label in trackTopRightButton and set back to false at the end
     * of every handleTopRightAction call.
     */
    private boolean viewAll;

    /**
     * ActionHandler constructor without a store model. startIntent() uses the fragment when one is given,
     * otherwise the activity.
     *
     * @param activity {@link Activity}
     * @param fragment {@link Fragment}, may be null
     */
    public ActionHandler(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        // A null store model makes openProductPage fall back to the default product intent.
        this.storeModel = null;
    }

    /**
     * ActionHandler constructor with a store model. startIntent() uses the fragment when one is given,
     * otherwise the activity.
     *
     * @param storeModel {@link StoreModel}
     * @param activity   {@link Activity}
     * @param fragment   {@link Fragment}, may be null
     */
    public ActionHandler(StoreModel storeModel, Activity activity, Fragment fragment) {
        this.activity = activity;
        this.storeModel = storeModel;
        this.fragment = fragment;
    }

    /**
     * Navigator used to show product listing pages.
     *
     * @return {@link ContainerFragment.NavigationDrawerCallbacks}
     */
    protected abstract ContainerFragment.NavigationDrawerCallbacks getNavigator();

    /**
     * Reached only from the listing-page branches of trackClickEvent, trackActionEvents,
     * trackListingPageImpression and trackOtherPageClick. Any handler whose page source is
     * ListingPageBanners must override this.
     */
    protected FilterQuery getFilterQuery() {
        throw new RuntimeException("To use this method your version of ActionHandler must override this method!");
    }

    /**
     * Must be overridden by handlers that open offer and landing pages.
     *
     * @return {@link OfferProductCallback}
     */
    protected OfferProductCallback getListFragment() {
        throw new RuntimeException("To use this method your version of ActionHandler must override this method!");
    }

    /**
     * By default pageSource is HomePageBanners, But we can override this for other page sources
     *
     * @return {@link FilterQuery.FilterSource}
     */
    protected FilterQuery.FilterSource getPageSource() {
        // Besides choosing the tracking branch in trackActionEvents, trackClickEvent and
        // trackImpression, this value is stored as the source on every category, brand and
        // recommendation query.
        return FilterQuery.FilterSource.HomePageBanners;
    }

    /**
     * Sets the impression tracker.
     *
     * @param impressionTracker the impression tracker
     */
    public void setImpressionTracker(ImpressionSink impressionTracker) {
        this.impressionTracker = impressionTracker;
    }

    /**
     * Handles the passed {@link ActionableItem} according to its {@link ActionableItem#getActionType()}
     */
    public void handleAction(ActionableItem item, int tileLevelPosition, ComponentModel componentModel, int widgetPosition, Product product, String pageKey, String mixpanelSearchText) {
        // Nothing is tracked or opened when there is no component, or when the fragment exists but
        // is detached. Fragment.startActivity throws on a fragment that is not attached. The item
        // itself is not null-checked.
        if (componentModel == null || (fragment != null && !fragment.isAdded()))
            return;

        // In most branches tracking runs before navigation, so a click is recorded even if opening
        // the screen fails. SearchQuery and VideoStream open without any tracking.
        switch (item.getActionType()) {
            case Product:
                trackActionEvents(item, tileLevelPosition, componentModel, widgetPosition, product, pageKey);
                openProductPage(storeModel, item.getActionData(), null);
                break;

            case Offer:
                trackActionEvents(item, tileLevelPosition, componentModel, widgetPosition, product, pageKey);
                openOffer(item.getActionData(), item.getTileId());
                break;
            case Brand:
                // With search text present, a brand tap only records the first-click key, "<shop
                // page>:<brand event>:<brand id>", and skips trackActionEvents.
                if (!TextUtils.isEmpty(mixpanelSearchText) && activity != null && activity.getApplicationContext() != null) {
                    MixPanelTrackingHelper.setPlpFirstClick(activity.getApplicationContext(), PageLocation.SHOP.getPage() + ":" + SourceType.BRAND.getEvent() + ":" + item.getActionData());
                } else {
                    // getPageSource() is checked for null first so that equals is never called on
                    // null. Listing-page banners get no tracking here at all.
                    if (getPageSource() == null || getPageSource().equals(FilterQuery.FilterSource.ListingPageBanners)) {
                        // no click tracking for listing page banners
                    } else {
                        // Only home-page banners set the first-click key. Any other non-listing
                        // source, such as SearchBox, goes straight to the tracking call.
                        if (activity != null && activity.getApplicationContext() != null && getPageSource().equals(FilterQuery.FilterSource.HomePageBanners)) {
                            MixPanelTrackingHelper.setPlpFirstClick(activity.getApplicationContext(), SourceType.BANNER.getEvent() + ":" + SourceType.BRAND.getEvent() + ":" + item.getActionData());
                        }
                        trackActionEvents(item, tileLevelPosition, componentModel, widgetPosition, product, pageKey);
                    }
                }
                // Navigation happens on every branch above. The component title becomes the page
                // key, and the tile ID becomes both the brand name and the screen title.
                openBrand(componentModel.getTitle(), storeModel, item.getActionData(), item.getTileId(), componentModel);
                break;

            case Category:
                if (getPageSource() == null || getPageSource().equals(FilterQuery.FilterSource.ListingPageBanners)) {
                    // no click tracking for listing page banners
                } else {
                    // Uses the same key format as the brand branch: the banner and brand source
                    // events, then the action data, which here is the category ID.
                    if (activity != null && activity.getApplicationContext() != null && getPageSource().equals(FilterQuery.FilterSource.HomePageBanners)) {
                        MixPanelTrackingHelper.setPlpFirstClick(activity.getApplicationContext(), SourceType.BANNER.getEvent() + ":" + SourceType.BRAND.getEvent() + ":" + item.getActionData());
                    }
                    trackActionEvents(item, tileLevelPosition, componentModel, widgetPosition, product, pageKey);
                }
                // Runs whatever tracking branch was taken. An empty category ID makes openCategory
                // do nothing.
                openCategory(componentModel.getTitle(), item.getActionData(), item.getTileId(), componentModel);
                break;

            case SearchQuery:
                // The component title goes in as the page key and the tile ID as the search term
                // and title.
                openSearchQuery(componentModel.getTitle(), item.getTileId());
                break;

            case LandingPage:
                trackActionEvents(item, tileLevelPosition, componentModel, widgetPosition, product, pageKey);
                openLandingPage(item.getActionData(), item.getTileId());
                break;

            case VideoStream:
                openVideoStream(item.getActionData());
                break;

            case NykaaNetwork:
                trackActionEvents(item, tileLevelPosition, componentModel, widgetPosition, product, pageKey);
                openNykaaCommunity(item.getActionData());
                break;

            case NykaaTV:
                trackActionEvents(item, tileLevelPosition, componentModel, widgetPosition, product, pageKey);
                openNykaaTv(item.getActionData());
                break;

            case OpenBrowser:
                trackActionEvents(item, tileLevelPosition, componentModel, widgetPosition, product, pageKey);
                // Prefers the fragment's host activity and falls back to the stored activity when
                // there is no fragment or it has no host.
                if (fragment != null && fragment.getActivity() != null)
                    NKUtils.openInChrome(item.getActionData(), fragment.getActivity());
                else
                    NKUtils.openInChrome(item.getActionData(), activity);
                break;

            case DealsOfTheDay:
                trackActionEvents(item, tileLevelPosition, componentModel, widgetPosition, product, pageKey);
                openDealsOfTheDay(item.getTileId());
                break;
            case Store:
                // The action data is only checked for emptiness and is not put into the intent.
                // The store screen receives the handler's storeModel.
                if (!TextUtils.isEmpty(item.getActionData())) {
                    trackActionEvents(item, tileLevelPosition, componentModel, widgetPosition, product, pageKey);
                    Intent intent = new Intent(activity, MultistoreBrandActivity.class);
                    intent.putExtra("StoreModel", storeModel);
                    startIntent(intent);
                }
                break;
            case Deeplink:
                // Tracking, Uri parsing and startActivity all sit inside the try. A failure, such
                // as no activity handling the URI, is logged to Crashlytics instead of crashing
                // the tap.
                try {
                    trackActionEvents(item, tileLevelPosition, componentModel, widgetPosition, product, pageKey);
                    Uri uri = Uri.parse(item.getActionData());
                    startIntent(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception ec) {
                    CrashlyticsLogger.logWithPriority(1, "Action Handler deeplink", "Error in actionhandler deeplink");
                    CrashlyticsLogger.recordException(ec);
                }
                break;

            case Recommendations:
                // Tracked under the same rule as Category, but no first-click key is set.
                if (getPageSource() == null || getPageSource().equals(FilterQuery.FilterSource.ListingPageBanners)) {
                    // no click tracking for listing page banners
                } else {
                    trackActionEvents(item, tileLevelPosition, componentModel, widgetPosition, product, pageKey);
                }
                openRecommendations(componentModel.getTitle(), item.getActionData(), item.getTileId(), componentModel);
                break;
            default:
                // Any action type without a case is only logged, and nothing opens.
                Logger.logDebug("ActionHandler", "Invalid Action!");
        }
    }

    /**
     * Returns null when the URI is null or has no exact lowercase "dl_type" parameter. Otherwise
     * every query parameter is copied with its first value, and dl_type is renamed to "type". For
     * example, "?dl_type=abc&id=5" gives {"type":"abc","id":"5"}. The loop matches dl_type
     * case-insensitively, so "DL_TYPE" is also renamed once the lowercase name is present.
     */
    public JSONObject parseDeeplinkParams(Uri uri) {
        JSONObject jsonObject = null;
        if (uri != null) {
            try {
                if (uri.getQueryParameterNames().contains("dl_type")) {
                    jsonObject = new JSONObject();
                    Set<String> queryParams = uri.getQueryParameterNames();
                    for (String queryName : queryParams) {
                        if ("dl_type".equalsIgnoreCase(queryName)) {
                            jsonObject.put("type", uri.getQueryParameter(queryName));
                        } else {
                            jsonObject.put(queryName, uri.getQueryParameter(queryName));
                        }
                    }
                }
            } catch (JSONException e) {
            }
        }
        return jsonObject;
    }

    /**
     * Handles the passed {@link ActionableItem} according to its {@link ActionableItem#getActionType()}
     * eventTracked=true if Brand and Category clicks are to be tracked here
     */
    public void handleTileAction(ActionableItem item, int tileLevelPosition,
                                 ComponentModel componentModel, int widgetPosition, boolean eventTracked) {

        // Unlike handleAction, there is no guard on the component or a detached fragment, tracking
        // goes through trackClickEvent, and there is no Recommendations case, so such items reach
        // the default log. Brand and Category clicks are tracked only when eventTracked is true.
        switch (item.getActionType()) {

            case Product:
                trackClickEvent(item, tileLevelPosition, componentModel, widgetPosition);
                openProductPage(storeModel, item.getActionData(), null);
                break;

            case Offer:
                trackClickEvent(item, tileLevelPosition, componentModel, widgetPosition);
                openOffer(item.getActionData(), item.getTileId());
                break;

            case Brand:
                if (eventTracked) {
                    trackClickEvent(item, tileLevelPosition, componentModel, widgetPosition);
                }
                openBrand(componentModel.getTitle(), storeModel, item.getActionData(), item.getTileId(), componentModel);
                break;

            case Category:
                if (eventTracked) {
                    trackClickEvent(item, tileLevelPosition, componentModel, widgetPosition);
                }
                openCategory(componentModel.getTitle(), item.getActionData(), item.getTileId(), componentModel);
                break;

            case SearchQuery:
                openSearchQuery(componentModel.getTitle(), item.getTileId());
                break;

            case LandingPage:
                trackClickEvent(item, tileLevelPosition, componentModel, widgetPosition);
                openLandingPage(item.getActionData(), item.getTileId());
                break;

            case VideoStream:
                openVideoStream(item.getActionData());
                break;
            case NykaaNetwork:
                trackClickEvent(item, tileLevelPosition, componentModel, widgetPosition);
                openNykaaCommunity(item.getActionData());
                break;
            case NykaaTV:
                trackClickEvent(item, tileLevelPosition, componentModel, widgetPosition);
                openNykaaTv(item.getActionData());
                break;
            case OpenBrowser:
                trackClickEvent(item, tileLevelPosition, componentModel, widgetPosition);
                // Only the fragment's presence is checked here, and whatever
                // fragment.getActivity() returns is passed on.
                if (fragment != null)
                    NKUtils.openInChrome(item.getActionData(), fragment.getActivity());
                else
                    NKUtils.openInChrome(item.getActionData(), activity);
                break;

            case DealsOfTheDay:
                trackClickEvent(item, tileLevelPosition, componentModel, widgetPosition);
                openDealsOfTheDay(item.getTileId());
                break;

            case Store:
                if (!TextUtils.isEmpty(item.getActionData())) {
                    trackClickEvent(item, tileLevelPosition, componentModel, widgetPosition);
                    Intent intent = new Intent(activity, MultistoreBrandActivity.class);
                    intent.putExtra("StoreModel", storeModel);
                    startIntent(intent);
                }
                break;
            case Deeplink:
                try {
                    trackClickEvent(item, tileLevelPosition, componentModel, widgetPosition);
                    Uri uri = Uri.parse(item.getActionData());
                    startIntent(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception ec) {
                    CrashlyticsLogger.logWithPriority(1, "Action Handler deeplink", "Error in actionhandler deeplink");
                    CrashlyticsLogger.recordException(ec);
                }
                break;
            default:
                Logger.logDebug("ActionHandler", "Invalid Action!");
        }

    }

    /**
     * Handles the top right button of the passed {@link ComponentModel} according to its
     * {@link ComponentModel#getTopRightButtonActionType()}
     */
    public void handleTopRightAction(ComponentModel componentModel, int tileLevelPosition) {

        // Reads the component's top-right button fields instead of an item's, and tracks through
        // trackImpression. The component title stands in for the tile ID as the offer, brand or
        // category title. SearchQuery, NykaaTV, OpenBrowser and Recommendations have no case here
        // and only log.
        switch (componentModel.getTopRightButtonActionType()) {

            case Product:
                trackImpression(componentModel, tileLevelPosition);
                openProductPage(storeModel, componentModel.getTopRightButtonActionData(), null);
                break;

            case Offer:
                trackImpression(componentModel, tileLevelPosition);
                openOffer(componentModel.getTopRightButtonActionData(), componentModel.getTitle());
                break;
            case Brand:
                trackImpression(componentModel, tileLevelPosition);
                openBrand(componentModel.getTitle(), storeModel, componentModel.getTopRightButtonActionData(), componentModel.getTitle(), componentModel);
                break;

            case Category:
                trackImpression(componentModel, tileLevelPosition);
                openCategory(componentModel.getTitle(), componentModel.getTopRightButtonActionData(), componentModel.getTitle(), componentModel);
                break;

            case LandingPage:
                trackImpression(componentModel, tileLevelPosition);
                // A null title makes openLandingPage show the list without an Offer object.
                openLandingPage(componentModel.getTopRightButtonActionData(), null);
                break;

            case VideoStream:
                openVideoStream(componentModel.getTopRightButtonActionData());
                break;

            case NykaaNetwork:
                trackImpression(componentModel, tileLevelPosition);
                openNykaaCommunity(componentModel.getTopRightButtonActionData());
                break;

            case DealsOfTheDay:
                trackImpression(componentModel, tileLevelPosition);
                openDealsOfTheDay(componentModel.getTitle());
                break;
            case Store:
                if (!TextUtils.isEmpty(componentModel.getTopRightButtonActionData())) {
                    trackImpression(componentModel, tileLevelPosition);
                    Intent intent = new Intent(activity, MultistoreBrandActivity.class);
                    intent.putExtra("StoreModel", storeModel);
                    startIntent(intent);
                }
                break;
            case Deeplink:
                try {
                    trackImpression(componentModel, tileLevelPosition);
                    Uri uri = Uri.parse(componentModel.getTopRightButtonActionData());
                    startIntent(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception ec) {
                    CrashlyticsLogger.logWithPriority(1, "Action Handler deeplink", "Error in actionhandler deeplink");
                    CrashlyticsLogger.recordException(ec);
                }
                break;
            default:
                Logger.logDebug("ActionHandler", "Invalid Action!");
        }
        // Reset after every branch, including the default one.
        viewAll = false;
    }

    /**
     * opens Category page with provided FilterId
     */
    private void openCategory(String title, String filterId, String catTitle, ComponentModel componentModel) {
        // An empty filter ID opens nothing. The category ID is parsed through NKUtils.parseInt,
        // and catTitle becomes the category name and the screen title. The page key is set only
        // when the component title is non-empty.
        if (!TextUtils.isEmpty(filterId)) {
            FilterQuery query = new FilterQuery(Category.generateCategory(NKUtils.parseInt(filterId), catTitle), getPageSource());
            NKUtils.applySourceType(componentModel, query, NKUtils.getSourceName(getPageSource()));
            NKUtils.applyTransactionId(componentModel, query);
            query.setStoreId(getStoreId());
            if (!TextUtils.isEmpty(title))
                query.setPageKey(title);
            getNavigator().showProductPageWithTitle(query, catTitle);
        }
    }

    /**
     * opens recommendations listing page with provided FilterId
     */
    private void openRecommendations(String title, String filterId, String recTitle, ComponentModel componentModel) {
        if (!TextUtils.isEmpty(filterId)) {
            // Unlike category and brand, the filter ID is passed as a raw string rather than
            // parsed to a number.
            FilterQuery query = new FilterQuery(FilterQuery.FilterType.RecommendationsForYou, filterId, getPageSource());
            // The page number and page counter are reset to 0 so the recommendations list starts
            // from its first page.
            query.setPageNo(0);
            query.setPageCounter(0);
            NKUtils.applySourceType(componentModel, query, NKUtils.getSourceName(getPageSource()));
            NKUtils.applyTransactionId(componentModel, query);
            query.setStoreId(getStoreId());
            if (!TextUtils.isEmpty(title))
                query.setPageKey(title);
            getNavigator().showProductPageWithTitle(query, recTitle);
        }
    }

    /**
     * opens Brand page with provided brandId
     */
    private void openBrand(String title, StoreModel storeModel, String brandId, String catTitle, ComponentModel componentModel) {
        if (!TextUtils.isEmpty(brandId)) {
            // The query is built from this brand even before the null check below. Navigation
            // happens only when generateBrand returns a brand.
            Brand brand = Brand.generateBrand(NKUtils.parseInt(brandId), catTitle);
            FilterQuery query = new FilterQuery(brand, getPageSource());
            query.setStoreId(getStoreId());
            NKUtils.applySourceType(componentModel, query, NKUtils.getSourceName(getPageSource()));
            NKUtils.applyTransactionId(componentModel, query);
            if (!TextUtils.isEmpty(title))
                query.setPageKey(title);
            if (brand != null) {
                getNavigator().showProductPageWithTitle(query, catTitle);
            }
        }
    }

    /**
     * opens landing page for given url
     *
     * @param url   landing page url
     * @param title offer title, may be empty
     */
    private void openLandingPage(String url, String title) {
        // An empty URL opens nothing. Without a title, the list is shown with a null offer. With a
        // title, the URL is wrapped in an Offer that carries the store ID. On a JSONException the
        // stack trace is printed and nothing is shown.
        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(title)) {
                getListFragment().showOfferProductList(null, url);
            } else {
                try {
                    Offer offer = Offer.generateOfferWithUrl(null, title, url);
                    offer.setStoreId(getStoreId());
                    getListFragment().showOfferProductList(offer, url);
                } catch (JSONException je) {
                    je.printStackTrace();
                }
            }
        }
    }

    /**
     * opens offer product list for given key
     *
     * @param plpKey offer key
     * @param title  offer title
     */
    private void openOffer(String plpKey, String title) {
        // An empty key opens nothing. If generateOffer throws a JSONException, the trace is
        // printed and no list appears.
        if (!TextUtils.isEmpty(plpKey)) {
            try {
                Offer offer = Offer.generateOffer(plpKey, title);
                offer.setStoreId(getStoreId());
                getListFragment().showOfferProductListWithTitle(offer, title);
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
    }

    /**
     * Keyword search
     */
    private void openSearchQuery(String searchKey, String title) {
        // Unlike the other open methods, nothing is checked for emptiness here: the title (a tile
        // ID from the callers) is always used as the search term. The search key becomes the page
        // key only when it is non-empty.
        FilterQuery query = new FilterQuery(title);
        query.setStoreId(getStoreId());
        if (!TextUtils.isEmpty(searchKey))
            query.setPageKey(searchKey);
        getNavigator().showProductPageWithTitle(query, title);
    }

    /**
     * opens Product description page for given productId
     */
    private void openProductPage(StoreModel storeModel, String productId, FilterQuery filterQuery) {
        // Without a product ID, no screen opens.
        if (TextUtils.isEmpty(productId)) return;

        Bundle args = new Bundle();
        args.putString("product_id", productId);
        args.putParcelable("FILTER_QUERY", filterQuery);
        args.putSerializable("viewed_from", AnalyticsTracker.ScreenName.ProductList);

        Intent intent;
        // A store model with a non-empty store key opens the multi-store product screen. Otherwise
        // NKUtils supplies the default product intent.
        if (storeModel != null && !TextUtils.isEmpty(storeModel.getStoreKey())) {
            intent = new Intent(activity, MultiStorePDPActivity.class);
        } else {
            intent = NKUtils.getPdpIntent(activity);
        }
        // The extra is set on both paths, so it may be null.
        intent.putExtra("StoreModel", storeModel);
        intent.putExtras(args);
        startIntent(intent);
        // The animation is applied to the activity even when the fragment started the intent, so
        // the activity must be non-null here.
        NKUtils.overrideEnterFromRightAnimation(activity);

    }

    /**
     * opens deals of the day page with the given title
     */
    private void openDealsOfTheDay(String title) {
        // Builds a category object that holds only the title. The source and search ID are fixed
        // to HomePageBanners whatever getPageSource() returns, and the query type becomes Deals.
        Category category = new Category();
        category.setName(title);
        category.setNameDisplay(title);
        FilterQuery query = new FilterQuery(category, FilterQuery.FilterSource.HomePageBanners);
        query.setSearchId(NKUtils.getSourceName(FilterQuery.FilterSource.HomePageBanners));
        query.setQueryType(FilterQuery.FilterType.Deals);
        query.setStoreId(getStoreId());
        Intent intent = new Intent(activity, ViewProductsActivity.class);
        intent.putExtra("FILTER_QUERY", query);
        intent.putExtra("is_from_deals", true);
        intent.putExtra("activity_title", title);
        startIntent(intent);
    }

    /**
     * The page-view source is always "menu". The page URL extra is added only when the URL is
     * non-empty, which leaves the target screen on its default page otherwise.
     */
    private void openNykaaCommunity(String url) {
        Intent intent = new Intent(activity, NykaaCommunityActivity.class);
        intent.putExtra("storeId", getStoreId());
        intent.putExtra("NykaaCommunityActivity.PageViewSource", "menu");
        if (!TextUtils.isEmpty(url))
            intent.putExtra("EXTRA_PAGE_URL", url);
        startIntent(intent);

    }

    private void openNykaaTv(String url) {
        // The transition is overridden on the stored activity even when the fragment started the
        // intent, so this path needs a non-null activity.
        startIntent(NykaaTVActivity.createIntentWithUrl(activity, url, NykaaTvAnalytics.Screen.HomeWidget));
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * opens videos stream screen for the given encoded parameters
     *
     * @param url {@code products_id=999,1434,2323&youtube_link=...&title=...}
     */
    private void openVideoStream(String url) {
        // The whole string is decoded first, so encoded "&" and "=" become separators. For
        // "products_id=1,2&title=Hi" this yields products_id "1,2" and title "Hi", with the link
        // and subtitle left as "" and the timer left as null. Unknown keys are skipped. A value
        // containing "=" keeps only the part before its first "=".
        try {
            String link = Uri.decode(url);
            if (!TextUtils.isEmpty(link)) {
                String[] links = link.split("&");
                String products_id = "";
                String youTubeUrl = "";
                String title = "";
                String subTitle = "";
                String videos_product_timer = null;
                for (int i = 0; i < links.length; i++) {
                    // A pair with no value, such as "title" or "title=", splits into a single
                    // element. Reading subLink[1] then throws ArrayIndexOutOfBoundsException,
                    // which the catch below turns into the broken-link toast.
                    String[] subLink = links[i].split("=");
                    switch (subLink[0]) {
                        case "products_id":
                            products_id = subLink[1];
                            break;
                        case "youtube_link":
                            youTubeUrl = subLink[1];
                            break;
                        case "title":
                            title = subLink[1];
                            break;
                        case "sub_title":
                            subTitle = subLink[1];
                            break;
                        case "videos_product_timer":
                            videos_product_timer = subLink[1];
                            break;

                    }
                }
                Intent i = new Intent(activity, VideoStreamActivity.class);
                i.putExtra("products_id", products_id);
                i.putExtra("youtube_link", youTubeUrl);
                i.putExtra("title", title);
                i.putExtra("sub_title", subTitle);
                i.putExtra("videos_product_timer", videos_product_timer);

                startIntent(i);
            } else {
                // An empty decoded link shows the same toast as a malformed pair.
                Toast.makeText(activity, "Sorry Link is Broken", Toast.LENGTH_LONG).show();
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            Toast.makeText(activity, "Sorry Link is Broken", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * The fragment is preferred whenever one is set, even if a different activity was passed in.
     * The activity is used only when there is no fragment.
     */
    private void startIntent(Intent intent) {
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    public String getActionPage(ActionableItem item) {
        // Every action that is not a deeplink, and every deeplink without dl_type, reports the
        // category landing page.
        String actionPage = PageLocation.CATEGORY_LANDING_PAGE.getPage();
        if (item.getActionType() == ActionableItem.ActionType.Deeplink) {
            JSONObject deeplinkMap = parseDeeplinkParams(Uri.parse(item.getActionData()));
            // deeplinks without a dl_type parameter keep the default page
            if (deeplinkMap != null) {
                String nlpType = deeplinkMap.optString(SourceType.TYPE.getValue(), "");
                // Only a "type" value equal to the NLP page location maps to the native landing
                // page. An absent type becomes "" and keeps the default.
                if (nlpType.equals(PageLocation.NLP.getPage())) {
                    actionPage = PageLocation.NATIVE_LANDING_PAGE.getPage();
                }
            }
        }

        return actionPage;

    }

    /**
     * logs an indexed UI click
     */
    private void trackClick(String value, String type, int position) {
        // The position is forwarded as given. Callers decide whether it is 0-based or 1-based.
        AnalyticsTracker.logUiIndexed(value, type, position);
    }

    /**
     * track home page click of the given item
     */
    private void trackHomePageClick(ActionableItem item, int tileLevelPosition, ComponentModel componentModel, int widgetPosition, Product product, String parentId) {
        // Must run before trackHomeCardClick, which skips its event while viewModel is null.
        initViewModel();
        trackClick(item.getActionData(), item.getTileId(), tileLevelPosition);

        //to append all action type analytics
        AnalyticsTracker.trackFiveStrings(activity, item.getTileId(), item.getActionData(), item.getTitle(), item.getActionType().name(), "");
        trackHomeCardClick(activity, item.getTileId(), item.getActionData(), item.getTitle(), item.getActionType().name(), "");
        if (activity != null && activity.getApplicationContext() != null) {
            // For home-page clicks, the Mixpanel click position is the widget position, not the
            // tile position.
            trackMixpanelClick(activity.getApplicationContext(), item.getTransactionId(), componentModel.getPageType(), componentModel.getPageData(), componentModel.getPageSection(),
                    componentModel.getTitle(),
                    widgetPosition, item.getTileId(), item.getBrandId(), ClickSource.HOME_PAGE.getLocation(), getActionPage(item));
        }


    }

    private void trackHomeCardClick(Activity activity, String id, String widgetName, String widgetTitle, String actionType, String interactionType) {
        // All three conditions must hold: a view model, an impersonated user and the remote-config
        // flag. activity is dereferenced here without a null check.
        if (viewModel != null && NKUtils.isImpersonatedUser(activity.getApplicationContext()) && RemoteConfigHelper.isEnabled("ss_disha_transactional_notification")) {
            HashMap<String, Object> data = CleverTapEvents.Companion.cardClicked(activity, id, widgetName, widgetTitle, actionType);
            viewModel.trackEvent(CleverTapEvent.HOME_CARD_CLICKED.getEventString(), data);
        }
    }

    /**
     * track mixpanel analytics on click
     */
    private void trackMixpanelClick(Context context, String componentId, String pageType, String pageData, String pageSection, String title, Integer clickPosition
            , String assetId, String brandId, String clickSource, String actionPage) {
        // The banner key built from the same fields is stored as the current page
        // ("<banner>:<key>") before the click event is sent, so the navigation state is in place
        // before the event.
        String key = MixPanelTrackingHelper.getBannerDetails(componentId, pageType, pageData, pageSection, title, clickPosition, assetId, brandId);
        NavigationVariables.getInstance().setPreviousPage(SourceType.BANNER.getValue());
        NavigationVariables.getInstance().setCurrentPage(SourceType.BANNER.getValue() + ":" + key);
        NavigationVariables.getInstance().setSourceUrl(clickSource);
        MixPanelEventHelper.trackBannerClicked(context, componentId, pageType, pageData, pageSection, title, clickPosition, assetId, brandId, actionPage);
    }

    /**
     * The view model is scoped to the fragment's activity, so every handler in that activity
     * shares one instance. requireActivity throws IllegalStateException when the fragment is not
     * attached. Without a fragment, the activity is used when it is a ViewModelStoreOwner.
     * Callers run this before trackHomeCardClick reads viewModel.
     */
    private void initViewModel() {
        if (fragment != null) {
            viewModel = new ViewModelProvider(fragment.requireActivity()).get(PushClevertapEventViewModel.class);
        } else if (activity instanceof ViewModelStoreOwner) {
            viewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(PushClevertapEventViewModel.class);
        }
    }

    /**
     * track the top right button click according to the page source
     */
    private void trackImpression(ComponentModel componentModel, int tileLevelPosition) {

        // getPageSource() must not return null here, because switching on a null enum throws
        // NullPointerException. Sources other than the three listed are only logged.
        switch (getPageSource()) {
            case HomePageBanners:
                trackTopRightButton(componentModel, tileLevelPosition);
                break;
            case ListingPageBanners:
                trackListingPageImpression(componentModel, tileLevelPosition);
                break;
            case SearchBox:
                trackSearchBoxImpression(componentModel, tileLevelPosition);
                break;
            default:
                Logger.logDebug("ActionHandler", "Invalid PageSource for tracking!");

        }
    }

    /**
     * track analytics on click of tiles
     */
    private void trackClickEvent(ActionableItem item, int tileLevelPosition, ComponentModel componentModel, int widgetPosition) {

        HashMap<String, String> searchParams = new HashMap<>();
        String brandIds = NKUtils.getBrandIdsString(null, item);
        if (!TextUtils.isEmpty(brandIds)) {
            searchParams.put("colon_sep_brand_id", brandIds);
        }

        // Matches trackActionEvents, except that the home branch goes through
        // trackHomePageBannerClick, which also reports to the ad-platform impression tracker.
        switch (getPageSource()) {
            case HomePageBanners:
                trackHomePageBannerClick(item, tileLevelPosition, componentModel);
                break;
            case ListingPageBanners:
                // Search listing pages and other listing pages are told apart by the query type of
                // the subclass's FilterQuery.
                if (getFilterQuery().getQueryType() == FilterQuery.FilterType.Search) {
                    trackSearchClick(item, tileLevelPosition, componentModel, widgetPosition, getFilterQuery().getSearchQuery());
                } else {
                    trackOtherPageClick(item, tileLevelPosition, componentModel, widgetPosition);

                }
                break;
            case SearchBox:
                if (activity != null && activity.getApplicationContext() != null)
                    trackSearchBoxClick(activity.getApplicationContext(), item, tileLevelPosition, componentModel, widgetPosition);
            default:
                Logger.logDebug("ActionHandler", "Invalid PageSource for tracking!");
        }

    }

    /**
     * track click of the top right button on home page
     */
    private void trackTopRightButton(ComponentModel componentModel, int tileLevelPosition) {
        // The original parent position is a 1-based string and becomes a 0-based index, so "3"
        // gives 2. A non-numeric value makes Integer.parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(componentModel.getOriginalParentPosition()))
            tileLevelPosition = Integer.parseInt(componentModel.getOriginalParentPosition()) - 1;
        trackClick(componentModel.getTopRightButtonActionData(), componentModel.getTitle(), tileLevelPosition);

        // The label must be non-null. The match ignores case, so "viewall" also sets the flag.
        viewAll = componentModel.getTopRightButtonLabel().equalsIgnoreCase("ViewAll");
    }

    /**
     * track home page banner click of the given item
     */
    private void trackHomePageBannerClick(ActionableItem item, int tileLevelPosition, ComponentModel componentModel) {
        initViewModel();
        int clickPosition;
        int impressionPosition;
        // A banner uses the tile position for both values. Other components use their child
        // position: a child position of 4 gives impression index 3 and click position 4.
        if (componentModel.getComponentType() == ComponentModel.ComponentType.Banner) {
            impressionPosition = clickPosition = tileLevelPosition;
        } else {
            impressionPosition = componentModel.getChildPosition() - 1;
            clickPosition = componentModel.getChildPosition();
        }

        boolean mixpanelClickSent = false;
        // Only these three widget types send an ad-platform click and send Mixpanel with the tile
        // position. For other types the Mixpanel call after the switch uses the impression
        // position, and the flag keeps Mixpanel from being sent twice.
        switch (item.getWidgetType()) {
            case BannerChild:
            case Text:
            case DefaultChild:
                // A click position of -1 skips the ad-platform record.
                if (impressionTracker != null && clickPosition != -1) {
                    // When the current index is within range and points at a WidgetItem, that item
                    // supplies the asset, tile and transaction IDs. Otherwise empty IDs and a null
                    // transaction ID are recorded.
                    if (componentModel.count() > componentModel.getCurrentItem() &&
                            componentModel.getItem(componentModel.getCurrentItem()) instanceof WidgetItem) {
                        String transactionId = ((ActionableItem) componentModel.getItem(componentModel.getCurrentItem())).getTransactionId();
                        impressionTracker.record(
                                "adplatform:clicks",
                                componentModel.getComponentId(),
                                ((ActionableItem) componentModel.getItem(componentModel.getCurrentItem())).getAssetId(),
                                ((ActionableItem) componentModel.getItem(componentModel.getCurrentItem())).getTileId(),
                                componentModel.getPageSection(), componentModel.getOriginalParentPosition(), String.valueOf(clickPosition), transactionId);
                    } else {
                        impressionTracker.record(
                                "adplatform:clicks", componentModel.getComponentId(), "", "", componentModel.getPageSection(), componentModel.getOriginalParentPosition(),
                                String.valueOf(clickPosition), null);
                    }
                }

                if (activity != null && activity.getApplicationContext() != null) {
                    trackMixpanelClick(activity.getApplicationContext(), item.getTransactionId(), componentModel.getPageType(), componentModel.getPageData(), componentModel.getPageSection(),
                            componentModel.getTitle(),
                            tileLevelPosition, item.getTileId(), item.getBrandId(), ClickSource.HOME_PAGE.getLocation(), getActionPage(item));
                    mixpanelClickSent = true;
                }
                break;
        }
        // The indexed UI click always uses the impression position, which is 0-based for
        // non-banner components.
        trackClick(item.getActionData(), item.getTileId(), impressionPosition);


        //to append all action type analytics
        AnalyticsTracker.trackFiveStrings(activity, item.getTileId(), item.getActionData(), item.getTitle(), item.getActionType().name(), "");
        // Repeats the impersonation and flag checks that trackHomeCardClick also performs. That
        // method additionally needs the view model set by initViewModel above.
        if (NKUtils.isImpersonatedUser(activity.getApplicationContext()) && RemoteConfigHelper.isEnabled("ss_disha_transactional_notification")){
            trackHomeCardClick(activity, item.getTileId(), item.getActionData(), item.getTitle(), item.getActionType().name(), "");
        }

        if (!mixpanelClickSent && activity != null && activity.getApplicationContext() != null) {
            trackMixpanelClick(activity.getApplicationContext(), item.getTransactionId(), componentModel.getPageType(), componentModel.getPageData(), componentModel.getPageSection(),
                    componentModel.getTitle(),
                    impressionPosition, item.getTileId(), item.getBrandId(), ClickSource.HOME_PAGE.getLocation(), getActionPage(item));
        }


    }

    /**
     * track top right button click on category and brand listing pages
     */
    private void trackListingPageImpression(ComponentModel componentModel, int tileLevelPosition) {

        // Query types other than Category and Brand give an empty name, and then nothing is
        // tracked.
        String impressionName = getListingPageName(getFilterQuery().getQueryType());
        // A 1-based original parent position turns into an index, for example "2" gives 1. The
        // tile and brand IDs come from the item at that index, but the action page comes from the
        // item at tileLevelPosition.
        int clickPosition = TextUtils.isEmpty(componentModel.getOriginalParentPosition()) ? tileLevelPosition : Integer.parseInt(componentModel.getOriginalParentPosition()) - 1;
        if (!TextUtils.isEmpty(impressionName)) {
            if (activity != null && activity.getApplicationContext() != null) {
                if (!TextUtils.isEmpty(componentModel.getPageSection())) {
                    componentModel.getPageSection();
                }
                if (!TextUtils.isEmpty(componentModel.getType())) {
                    componentModel.getType();
                }
                if (!TextUtils.isEmpty(componentModel.getTitle())) {
                    componentModel.getTitle();
                }
                trackMixpanelClick(activity.getApplicationContext(), componentModel.getComponentId(), componentModel.getPageType(), componentModel.getPageData(), componentModel.getPageSection(),
                        componentModel.getTitle(),
                        tileLevelPosition, ((ActionableItem) componentModel.getItem(clickPosition)).getTileId(), ((ActionableItem) componentModel.getItem(clickPosition)).getBrandId(),
                        ClickSource.OTHER_PAGE.getLocation(), getActionPage((ActionableItem) componentModel.getItem(tileLevelPosition)));
            }
        }
    }

    /**
     * track tile click on listing page banners outside of search
     */
    private void trackOtherPageClick(ActionableItem item, int tileLevelPosition, ComponentModel componentModel, int widgetPosition) {
        // The Mixpanel call below runs whether or not the name is empty, and it dereferences
        // activity without the guard used above.
        String clickName = getListingPageName(getFilterQuery().getQueryType());
        if (!TextUtils.isEmpty(clickName)) {
            if (activity != null && activity.getApplicationContext() != null) {
                if (!TextUtils.isEmpty(componentModel.getPageSection())) {
                    componentModel.getPageSection();
                }
                if (!TextUtils.isEmpty(componentModel.getType())) {
                    componentModel.getType();
                }
                if (!TextUtils.isEmpty(item.getTileId())) {
                    item.getTileId();
                }
                if (!TextUtils.isEmpty(item.getTransactionId())) {
                    item.getTransactionId();
                }
            }
        }
        trackMixpanelClick(activity.getApplicationContext(), item.getTransactionId(), componentModel.getPageType(), componentModel.getPageData(), componentModel.getPageSection(),
                componentModel.getTitle(),
                widgetPosition, item.getTileId(), item.getBrandId(), ClickSource.OTHER_PAGE.getLocation(), getActionPage(item));

    }

    /**
     * track tile click on search listing page banners
     */
    private void trackSearchClick(ActionableItem item, int tileLevelPosition, ComponentModel componentModel, int widgetPosition, String searchQuery) {
        // Uses the widget position as the click position and the other-page click source. The
        // search query parameter is not passed into the event.
        trackMixpanelClick(activity.getApplicationContext(), item.getTransactionId(), componentModel.getPageType(), componentModel.getPageData(), componentModel.getPageSection(),
                componentModel.getTitle(),
                widgetPosition, item.getTileId(), item.getBrandId(), ClickSource.OTHER_PAGE.getLocation(), getActionPage(item));
    }

    private void trackSearchBoxClick(Context context, ActionableItem item, int tileLevelPosition, ComponentModel componentModel, int widgetPosition) {

        // Guarded again, even though both shown callers check the same condition before calling.
        if (activity != null && activity.getApplicationContext() != null) {
            trackMixpanelClick(activity.getApplicationContext(), item.getTransactionId(), componentModel.getPageType(), componentModel.getPageData(), componentModel.getPageSection(),
                    componentModel.getTitle(),
                    widgetPosition, item.getTileId(), item.getBrandId(), ClickSource.OTHER_PAGE.getLocation(), getActionPage(item));
        }
    }

    private void trackSearchBoxImpression(ComponentModel componentModel, int tileLevelPosition) {
        // Every field comes from the item at tileLevelPosition. That index must be within range
        // and hold an ActionableItem, or the cast and lookup throw.
        trackMixpanelClick(activity.getApplicationContext(), ((ActionableItem) componentModel.getItem(tileLevelPosition)).getTransactionId(), componentModel.getPageType(), componentModel.getPageData()
                , componentModel.getPageSection(), componentModel.getTitle(),
                tileLevelPosition, ((ActionableItem) componentModel.getItem(tileLevelPosition)).getTileId(), ((ActionableItem) componentModel.getItem(tileLevelPosition)).getBrandId()
                , ClickSource.OTHER_PAGE.getLocation(), getActionPage((ActionableItem) componentModel.getItem(tileLevelPosition)));

    }


    /**
     * track analytics on click of tiles
     */
    private void trackActionEvents(ActionableItem item, int tileLevelPosition, ComponentModel componentModel, int widgetPosition, Product product, String parentId) {
        // Used by handleAction. The home branch goes through trackHomePageClick, which sends no
        // ad-platform record and uses the widget position for Mixpanel.
        switch (getPageSource()) {
            case HomePageBanners:
                trackHomePageClick(item, tileLevelPosition, componentModel, widgetPosition, product, parentId);
                break;
            case ListingPageBanners:
                if (getFilterQuery().getQueryType() == FilterQuery.FilterType.Search) {
                    trackSearchClick(item, tileLevelPosition, componentModel, widgetPosition, getFilterQuery().getSearchQuery());
                } else {
                    trackOtherPageClick(item, tileLevelPosition, componentModel, widgetPosition);

                }
                break;
            case SearchBox:
                if (activity != null && activity.getApplicationContext() != null)
                    trackSearchBoxClick(activity.getApplicationContext(), item, tileLevelPosition, componentModel, widgetPosition);
            default:
                Logger.logDebug("ActionHandler", "Invalid PageSource for tracking!");
        }

    }


    private String getListingPageName(FilterQuery.FilterType filterType) {
        String listingPageName = "";
        // Only Category and Brand are mapped, and any other type returns "". A null type throws
        // NullPointerException at the switch.
        switch (filterType) {
            case Category:
                listingPageName = "CategoryListingPage";
                break;
            case Brand:
                listingPageName = "BrandListingPage";
                break;
        }
        return listingPageName;
    }

    private String getStoreId() {
        // Every query, offer and intent built here takes its store ID from the app-type setting,
        // not from storeModel.
        return AppConfig.appType;
    }
}
