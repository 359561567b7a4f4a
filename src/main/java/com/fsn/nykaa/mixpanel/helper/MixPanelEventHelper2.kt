package com.fsn.nykaa.mixpanel.helper

import android.content.Context
import com.fsn.mixpanel.MixPanelConstants
import com.fsn.mixpanel.MixPanelEventTracker
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.api.search.SearchSuggestionOption
import com.fsn.nykaa.checkout_v2.views.activities.V2CartActivity
import com.fsn.nykaa.common.data.model.BrandsModel
import com.fsn.nykaa.dynamichomepage.model.WidgetItem
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.mixpanel.constants.AnalyticsEvent
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey
import com.fsn.nykaa.mixpanel.constants.GeneralEvent
import com.fsn.nykaa.mixpanel.constants.ListingEvent
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.mixpanel.constants.CartEvent
import com.fsn.nykaa.mixpanel.constants.SourceType
import com.fsn.nykaa.mixpanel.utils.MixPanelTrackingHelper
import com.fsn.nykaa.mixpanel.utils.NavigationVariables
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.model.objects.SearchTracker
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.model.PLPModel
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.util.MultiValueMap
import org.json.JSONObject

/**
 * Builds Mixpanel event properties and hands them to MixPanelEventTracker; most events carry
 * CP_WITH_STORE common properties.
 */
object MixPanelEventHelper2 {
    private val TAG: String = MixPanelEventHelper2::class.java.getSimpleName()

    @JvmStatic
    fun trackListingOpened(plpModel: PLPModel, query: FilterQuery, isSearchRedirection: Boolean, plpId: String, context: Context) {
        var isPackNLooseTagShown = false
        val productIds: MutableList<Any?> = ArrayList<Any?>()
        val productTags: MutableList<String> = ArrayList<String>()
        val productNames: MutableList<Any?> = ArrayList<Any?>()
        val brandNames: MutableList<Any?> = ArrayList<Any?>()
        val properties = JSONObject()
        val inInstance = NavigationVariables.getInstance()
        val instance = NavigationVariables.getInstance()
        val prevScreenUrl = inInstance.sourceUrl
        val currentScreenUrl = instance.destinationUrl
        // Comma-joined filter keys, for example "brand,price". This is null when there are no
        // filterKeys and empty when there are none set, and either way the property is omitted.
        val FilteredFilters = plpModel.filterKeys?.keys()?.asSequence()?.toList()?.joinToString(",")
        val guides: MutableList<Any?> = ArrayList<Any?>()
        if (plpModel.guidedSearchList != null) {
            for (guidedSearchItem in plpModel.guidedSearchList) {
                guides.add(guidedSearchItem.name)
            }
        }
        // pageType and pageValue stay empty unless the listing type is category or brand. The
        // brand case also takes its value from categoryName.
        var pageType = ""
        var pageValue = ""
        if (!plpModel.type.isNullOrEmpty()) {
            if (plpModel.type == SourceType.CATEGORY.value) {
                pageValue = ("category:" + (plpModel.categoryName))
                PageLocation.CATEGORY_LISTING_PAGE.page.also { pageType = it }
            } else {
                if (plpModel.type == SourceType.BRAND.value) {
                    pageValue = ("brand:" + (plpModel.categoryName))

                    PageLocation.BRAND_LISTING_PAGE.page.also { pageType = it }
                } else {
                    pageType = ""
                    pageValue = ""
                }
            }
            if (plpModel.productList != null) {
                for (product in plpModel.productList) {
                    // A variant reports its parent id, so ids from one family match; the product's
                    // own id is used only when parentId is null or empty.
                    if (!((product.parentId == null) || (product.parentId.isEmpty()))) {
                        product.parentId
                    } else {
                        product.id
                    }.also(productIds::add)

                    productNames.add(product.name)
                    brandNames.add(product.brandName)
                    // A placeholder is added for every product so the tag list stays the same
                    // length as the id, name and brand lists.
                    productTags.add("no tags")
                }
            }

            // True only if the remote flag and the user's packs setting are both on and at least
            // one product has non-zero conversionUnits. The flags are checked once per product
            // until a match. An empty list gives false.
            isPackNLooseTagShown = plpModel.productList.any { product: Product? ->
                product != null
                        && RemoteConfigHelper.isEnabled("ss_packs_config")
                        && User.getInstance(context).isPacksConfig()
                        && product.conversionUnits != 0
            }
        } else if (query.queryType.name == "PriceDropProducts") {
            if (plpModel.productList != null) {
                for (product in plpModel.productList) {
                    if (!((product.parentId == null) || (product.parentId.isEmpty()))) {
                        product.parentId
                    } else {
                        product.id
                    }.also(productIds::add)

                    productNames.add(product.name)
                    brandNames.add(product.brandName)
                    productTags.add("no tags")
                }
            }

            isPackNLooseTagShown = plpModel.productList.any { product: Product? ->
                product != null
                        && RemoteConfigHelper.isEnabled("ss_packs_config")
                        && User.getInstance(context).isPacksConfig()
                        && product.conversionUnits != 0
            }
        }

        // Format is "<source>:<queryType name>:<plpId>", for example
        // "deeplink:PriceDropProducts:42". The two search sources embed the whole query's string
        // form instead of the queryType name.
        val listingOpened = when (query.source) {
            FilterQuery.FilterSource.DeepLinks -> "deeplink:" + query.queryType.name + ":" + plpId
            FilterQuery.FilterSource.HomePageBanners -> "banner:" + query.queryType.name + ":" + plpId
            FilterQuery.FilterSource.Push -> "pushNotification:" + query.queryType.name + ":" + plpId
            FilterQuery.FilterSource.Search -> "search:" + query + ":" + plpId
            FilterQuery.FilterSource.SearchBox -> "search:" + query + ":" + plpId
            FilterQuery.FilterSource.NavigationMenu -> "shop:" + query.queryType.name + ":" + plpId
            else -> "other:" + query.queryType.name + ":" + plpId
        }

        properties.put(EventPropertyKey.PAGE.propertyKey, pageValue)
        properties.put(EventPropertyKey.PAGE_TYPE.propertyKey, pageType)
        properties.put(EventPropertyKey.LISTING_OPENED.propertyKey, listingOpened)
        query.listingOpened = listingOpened
        properties.put(EventPropertyKey.PLP_ID.propertyKey, plpId)
        // Fall back to the loaded product count when no total is reported
        if (plpModel.totalFound == 0) {
            // With totalFound 0 and 20 products loaded, the count sent is 20.
            properties.put(EventPropertyKey.PLP_PRODUCT_COUNT.propertyKey, plpModel.productList.size)
        } else {
            properties.put(EventPropertyKey.PLP_PRODUCT_COUNT.propertyKey, plpModel.totalFound)
        }
        properties.put(EventPropertyKey.PRODUCT_ID_LIST.propertyKey, productIds)
        properties.put(EventPropertyKey.PRODUCT_ID_TAG_LIST.propertyKey, productTags)
        properties.put(EventPropertyKey.PRODUCT_NAME_LIST.propertyKey, productNames)
        properties.put(EventPropertyKey.BRAND_NAME_LIST.propertyKey, brandNames)
        properties.put(EventPropertyKey.IS_PACK_N_LOOSE_DEAL_TAG_SHOWN.propertyKey, isPackNLooseTagShown)
        // JSONObject rejects NaN with a JSONException, so a NaN out-of-stock count is left out
        // rather than aborting the whole event.
        if (!plpModel.allOos.isNaN()) {
            properties.put(EventPropertyKey.PRODUCT_OOS_COUNT.propertyKey, plpModel.allOos)
        }
        properties.put(EventPropertyKey.INTERACTION_LOCATION.propertyKey, prevScreenUrl)
        val sortName: CharSequence? = query.sortOrder?.name
        if (!sortName.isNullOrEmpty()) {
            properties.put(EventPropertyKey.FILTERED_PLP_SORT_USED.propertyKey, query.sortOrder?.name)
        }
        if (!FilteredFilters.isNullOrEmpty()) {
            properties.put(EventPropertyKey.FILTERED_PLP_FILTERS.propertyKey, FilteredFilters)
        }
        properties.put(EventPropertyKey.IS_SEARCH_REDIRECTION.propertyKey, isSearchRedirection)
        properties.put(EventPropertyKey.GUIDES_AVAILABLE.propertyKey, guides)
        properties.put(EventPropertyKey.SITE_NAVIGATION.propertyKey, NavigationVariables.getInstance().siteNavigation ?: "")
        // Only the price-drop listing sends the raw sub-navigation; every other listing prefixes
        // "banner:", so a null value is sent as "banner:null".
        if (query.queryType == FilterQuery.FilterType.PriceDropProducts) {
            properties.put(EventPropertyKey.SITE_SUB_NAVIGATION.propertyKey, NavigationVariables.getInstance().siteSubNavigation)
            properties.put(EventPropertyKey.IS_PRICE_DROP_PLP.propertyKey, true)
        } else {
            properties.put(
                EventPropertyKey.SITE_SUB_NAVIGATION.propertyKey,
                "banner:" + NavigationVariables.getInstance().siteSubNavigation
            )
            properties.put(EventPropertyKey.IS_PRICE_DROP_PLP.propertyKey, false)
        }
        // A breadcrumb is recorded only when arriving from the shop page with a destination URL.
        // It is then reset to empty unless the listing type is the deeplink source type.
        if (prevScreenUrl == PageLocation.SHOP_PAGE.page && !currentScreenUrl.isNullOrEmpty()) {
            properties.put(
                EventPropertyKey.CATEGORY_BREADCRUMB.propertyKey,
                SourceType.CATEGORY.value + ":" + currentScreenUrl
            )
            if (!plpModel.type.equals(SourceType.DEEPLINK.value)) {
                NavigationVariables.getInstance().updateCategoryBreadcrumb("")
            }
        }
        MixPanelEventTracker.trackMixPanelEvent(
            ListingEvent.CATEGORY_LISTING_EVENTS.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    @JvmStatic
    fun trackSearchListingLoad(searchLoad: JSONObject, context: Context) {
        MixPanelEventTracker.trackMixPanelEvent(
            ListingEvent.SEARCH_LISTING_LOADS.eventString,
            searchLoad, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    @JvmStatic
    fun trackBannerClicked(
        context: Context?, transactionId: String?, pageType: String?, pageData: String?, pageSection: String?,
        widgetName: String?, position: Int?, title: String?, brandId: String?, bannerType: String?
    ) {
        val properties = JSONObject()
        val bannerDetails = MixPanelTrackingHelper.getBannerDetails(
            transactionId, pageType, pageData, pageSection, widgetName, position, title, brandId
        )
        // Details are saved before the event is built, whether or not the event is finally sent.
        MixPanelTrackingHelper.saveBannerDetails(bannerDetails)
        properties.put(EventPropertyKey.BANNER_TRANSACTION_ID.propertyKey, transactionId)
        properties.put(EventPropertyKey.BANNER_PAGE_TYPE.propertyKey, pageType)
        properties.put(EventPropertyKey.BANNER_PAGE_DATA.propertyKey, pageData)
        properties.put(EventPropertyKey.BANNER_PAGE_SECTION.propertyKey, pageSection)
        properties.put(EventPropertyKey.BANNER_WIDGET_NAME.propertyKey, widgetName)
        properties.put(EventPropertyKey.BANNER_TITLE.propertyKey, title)
        properties.put(EventPropertyKey.BANNER_BRAND_ID.propertyKey, brandId)
        properties.put(EventPropertyKey.BANNER_POSITION.propertyKey, position)
        properties.put(EventPropertyKey.BANNER_DETAILS.propertyKey, bannerDetails)
        properties.put(EventPropertyKey.BANNER_TYPE.propertyKey, bannerType)
        properties.put(EventPropertyKey.SITE_NAVIGATION.propertyKey, "banner")
        // Sub-navigation carries the string form of the banner details built above.
        properties.put(EventPropertyKey.SITE_SUB_NAVIGATION.propertyKey, "banner:" + bannerDetails)
        // The first-click state is read and cleared even when context is null, and the details are
        // already saved, though the event is then not sent. Only the first banner click after the
        // flag is set carries these flags.
        if (MixPanelTrackingHelper.isPlpFirstClick(context)) {
            properties.put(EventPropertyKey.IS_PLP_FIRST_CLICK.propertyKey, false)
            properties.put(EventPropertyKey.IS_PLP_FIRST_CLICK_HYBRID.propertyKey, true)
            MixPanelTrackingHelper.clearPlpFirstClick(context)
        }
        if (context != null) {
            MixPanelEventTracker.trackMixPanelEvent(
                AnalyticsEvent.BANNER_CLICKED.eventString,
                properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
            )
        }
    }

    @JvmStatic
    fun trackFilterApplied(
        filterLocation: String, filterValues: HashMap<String, Any?>, filterQuery: FilterQuery,
        selectedFiltersList: MultiValueMap, context: Context
    ) {
        val properties = JSONObject()
        // The same resolved location fills both the filter and interaction location properties.
        val location = MixPanelTrackingHelper.mapPageName(filterLocation)
        properties.put(EventPropertyKey.FILTER_LOCATION.propertyKey, location)
        properties.put(EventPropertyKey.INTERACTION_LOCATION.propertyKey, location)
        properties.put(EventPropertyKey.PLP_ID.propertyKey, filterQuery.category?.categoryId)
        properties.put(EventPropertyKey.LISTING_OPENED.propertyKey, filterQuery.listingOpened)
        properties.put(EventPropertyKey.SEARCH_KEYWORD.propertyKey, filterQuery.searchQuery)
        // Only the "filterClicked" entry is sent; a missing key sends null.
        properties.put(EventPropertyKey.FILTER_VALUES.propertyKey, filterValues["filterClicked"])
        properties.put(
            EventPropertyKey.FILTER_IDS.propertyKey,
            MixPanelTrackingHelper.getJoinedValuesList(selectedFiltersList).toString()
        )
        MixPanelEventTracker.trackMixPanelEvent(
            ListingEvent.FILTER_APPLIED.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    @JvmStatic
    fun trackGuideClicked(jsonObject: JSONObject, context: Context) {
        MixPanelEventTracker.trackMixPanelEvent(
            ListingEvent.GUIDE_CLICKED.eventString,
            jsonObject, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    @JvmStatic
    fun trackGuideSelection(
        value: String, position: Int, clickedSeq: Int, query: FilterQuery?, tracker: SearchTracker?, context: Context
    ) {
        // Any failure while building or sending is logged and swallowed, so guide tracking never
        // interrupts the caller.
        try {
            val properties = JSONObject()
            properties.put(EventPropertyKey.GUIDE_CLICK_VALUE.propertyKey, value)
            properties.put(EventPropertyKey.GUIDE_CLICK_POSITION.propertyKey, position)
            properties.put(EventPropertyKey.GUIDE_CLICKED_SEQ.propertyKey, clickedSeq)
            properties.put(EventPropertyKey.LISTING_OPENED.propertyKey, query?.listingOpened)
            properties.put(EventPropertyKey.SEARCH_KEYWORD.propertyKey, tracker?.searchWord)
            // A brand listing takes precedence over the category id
            var plpIdValue = ""
            // With no query, or a query with neither category nor brands, the PLP id is sent as an
            // empty string.
            if (query != null) {
                val category = query.category
                if (category != null) {
                    plpIdValue = category.categoryId.toString()
                }
            }
            if (query != null) {
                val brands = query.brands
                if (!brands.isNullOrEmpty()) {
                    // Only the first selected brand is reported.
                    plpIdValue = brands.first().brandId.toString()
                }
            }
            properties.put(EventPropertyKey.PLP_ID.propertyKey, plpIdValue)
            trackGuideClicked(properties, context)
        } catch (e: Exception) {
            Logger.error(TAG, "error in guide tracking: " + e.message)
        }
    }

    @JvmStatic
    fun trackMoreBrandOfferClick(cartItem: CartItem, context: V2CartActivity) {
        val properties = JSONObject()
        // -1 is a sentinel; the offer id and unfulfilled-condition count are sent only when a
        // matching offer with a positive id is found.
        var conditionsUnfulfilled = -1
        var offerId = -1
        if (cartItem.isNotNull() && cartItem.brandOfferCommunication.isNotNull()
            && !cartItem.brandOfferCommunication.allOffers.isEmpty()
        ) {
            // Picks the first offer that has a quantity message and still needs more amount or
            // more unique items.
            val offer = cartItem.brandOfferCommunication.allOffers.firstOrNull {
                !it.totalUniqueQuantityMessage.isNullOrEmpty()
                        && (it.deltaAmount > 0.0 || it.deltaUniqueQuantity > 0)
            }
            if (offer != null) {
                offerId = offer.offerId
                // 2 when both amount and quantity conditions are still open
                conditionsUnfulfilled = if (offer.deltaAmount > 0.0 && offer.deltaUniqueQuantity > 0) 2 else 1
            }
        }
        properties.put(
            EventPropertyKey.CART_AVAILABLE_OFFERS.propertyKey,
            cartItem.brandOfferCommunication.availableOffers.map { it.title }
        )
        properties.put(
            EventPropertyKey.CART_APPLIED_OFFERS.propertyKey,
            cartItem.brandOfferCommunication.appliedOffers.map { it.title }
        )
        properties.put(
            EventPropertyKey.COUNT_OF_AVAILABLE_OFFERS.propertyKey,
            cartItem.brandOfferCommunication.availableOffers.size
        )
        properties.put(
            EventPropertyKey.COUNT_OF_APPLIED_OFFERS.propertyKey,
            cartItem.brandOfferCommunication.appliedOffers.size
        )
        properties.put(EventPropertyKey.OFFER_CATEGORY.propertyKey, "brandOffer")
        // Requires at least one brand name; an empty list throws here.
        properties.put(EventPropertyKey.BRAND_NAME.propertyKey, cartItem.brandNames[0])
        properties.put(EventPropertyKey.BRAND_ID.propertyKey, cartItem.brandId)
        if (offerId > 0) {
            properties.put(EventPropertyKey.UNIQUE_LINE_CUT_OFFER_ID.propertyKey, offerId)
            properties.put(EventPropertyKey.UNIQUE_LINE_CUT_CONDITIONS_UNFULFILLED.propertyKey, conditionsUnfulfilled)
        }
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.MORE_BRAND_OFFER_CLICK.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    @JvmStatic
    fun trackCouponListingLoad(context: Context) {
        val properties = JSONObject()
        properties.put(EventPropertyKey.INTERACTION_LOCATION.propertyKey, "couponListingPage")
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.OFFER_COUPON_PLP_LOAD.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    @JvmStatic
    fun trackOfferPageLoad(pageType: String, context: Context, query: FilterQuery?) {
        val properties = JSONObject()
        properties.put(EventPropertyKey.PAGE.propertyKey, PageLocation.OFFER_PAGE.page)
        properties.put(EventPropertyKey.PAGE_TYPE.propertyKey, pageType)
        properties.put(EventPropertyKey.IS_FROM_BOTTOM_NAV.propertyKey, false)
        // A null query or any non-Search query type marks the PLP first click rather than the
        // search one.
        if (MixPanelTrackingHelper.isPlpFirstClick(context)) {
            if (query?.queryType?.name == "Search") {
                properties.put(EventPropertyKey.IS_SEARCH_FIRST_CLICK.propertyKey, true)
            } else {
                properties.put(EventPropertyKey.IS_PLP_FIRST_CLICK.propertyKey, true)
            }
        }
        // Cleared unconditionally, so only the first offer page load after the flag is set carries
        // a first-click property.
        MixPanelTrackingHelper.clearPlpFirstClick(context)
        MixPanelEventTracker.trackMixPanelEvent(
            GeneralEvent.OFFER_PAGE_LOADS.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    @JvmStatic
    fun trackPackNLooseAlertShown(context: Context) {
        val properties = JSONObject()
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.PACK_N_LOOSE_ALERT_BOX_SHOWN.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    @JvmStatic
    fun trackPackNLooseAlertSubmit(context: Context, submitStatus: String) {
        val properties = JSONObject()
        properties.put(EventPropertyKey.SUBMIT_STATUS.propertyKey, submitStatus)
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.PACK_N_LOOSE_ALERT_BOX_SUBMIT.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    @JvmStatic
    fun trackQuantityUpdateAlert(context: Context, quantityUpdatedProductIdsList: ArrayList<String>) {
        val properties = JSONObject()
        properties.put(EventPropertyKey.PRODUCT_ID_LIST.propertyKey, quantityUpdatedProductIdsList)
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.QTY_UPDATE_ALERT.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    /**
     * productCount is sent as given, not taken from products.size. Ids here are the product's own
     * id, not the parent id used by the listing event.
     */
    @JvmStatic
    fun trackRecoViewAllLoad(
        widgetName: String, pageName: String, productCount: Int, products: ArrayList<Product>,
        siteNavigation: String, siteSubNavigation: String, context: Context
    ) {
        val properties = JSONObject()
        val productNames: MutableList<Any?> = ArrayList<Any?>()
        val productIds: MutableList<Any?> = ArrayList<Any?>()
        val brandNames: MutableList<Any?> = ArrayList<Any?>()
        for (product in products) {
            productNames.add(product.name)
            productIds.add(product.id)
            brandNames.add(product.brandName)
        }
        var page = widgetName
        val pageType: String
        val interactionLocation: String
        // The "Home" widget uses fixed home-page values. Any other widget reports the widget
        // source type and "<location>:<sub-location>" for pageName.
        if (widgetName == "Home") {
            page = PageLocation.HOME_PAGE_PRODUCT_RECOMMENDATION.page
            pageType = PageLocation.RECOMMENDATION_LISTINGPAGE.page
            interactionLocation = PageLocation.HOMEPAGE.page + ":productRecoWidget"
        } else {
            pageType = SourceType.WIDGET_TYPE.value
            interactionLocation = MixPanelTrackingHelper.mapPageName(pageName) + ":" +
                    MixPanelTrackingHelper.getInteractionLocationName(pageName)
        }
        properties.put(EventPropertyKey.PAGE.propertyKey, page)
        properties.put(EventPropertyKey.PAGE_TYPE.propertyKey, pageType)
        properties.put(EventPropertyKey.PRODUCT_ID_LIST.propertyKey, productIds)
        properties.put(EventPropertyKey.PRODUCT_NAME_LIST.propertyKey, productNames)
        properties.put(EventPropertyKey.BRAND_NAME_LIST.propertyKey, brandNames)
        properties.put(EventPropertyKey.INTERACTION_LOCATION.propertyKey, interactionLocation)
        properties.put(EventPropertyKey.WIDGET_PRODUCT_COUNT.propertyKey, productCount)
        properties.put(EventPropertyKey.SITE_NAVIGATION.propertyKey, siteNavigation)
        properties.put(EventPropertyKey.SITE_SUB_NAVIGATION.propertyKey, siteSubNavigation)
        MixPanelEventTracker.trackMixPanelEvent(
            ListingEvent.RECO_VIEW_ALL_LOAD.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    @JvmStatic
    fun trackRemoveUnavailableItems(context: Context, oosItemsProductIdList: ArrayList<String>) {
        val properties = JSONObject()
        properties.put(EventPropertyKey.PRODUCT_ID_LIST.propertyKey, oosItemsProductIdList)
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.REMOVE_UNAVAILABLE_ITEMS.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    /**
     * Source precedence is the widget item, then the recommended brand, then recent searches. Only
     * the first two supply a PLP id.
     */
    @JvmStatic
    fun trackSearchBoxClick(
        viewedFrom: String, item: WidgetItem?, searchOption: SearchSuggestionOption?,
        brand: BrandsModel.Brand?, context: Context
    ) {
        val properties = JSONObject()
        var plpIdValue: Any? = null
        val ranking: String
        val searchBoxValue: String
        if (item != null) {
            ranking = when (item.parameters.type) {
                SourceType.BRAND.value -> "popular_brands"
                // Any other item type leaves the ranking empty, giving a value such as
                // ":<tileId>".
                SourceType.CATEGORY.value -> "popular_categories"
                else -> ""
            }
            searchBoxValue = ranking + ":" + item.parameters.tileId
            plpIdValue = item.parameters?.linkData
        } else if (brand.isNotNull()) {
            ranking = "recommended_brands"
            searchBoxValue = "recommended_brands:${brand?.brandName}"
            plpIdValue = brand?.brandId.toString()
        } else {
            // A missing keyword produces "recent_searches:null".
            searchBoxValue = "recent_searches:${searchOption?.toFilterQuery()?.searchQuery}"
            ranking = "recent_searches"
        }
        properties.put(EventPropertyKey.PAGE.propertyKey, viewedFrom)
        properties.put(EventPropertyKey.PAGE_TYPE.propertyKey, viewedFrom)
        properties.put(EventPropertyKey.SEARCH_BOX_RANKING.propertyKey, ranking)
        properties.put(EventPropertyKey.SEARCH_BOX_VALUE.propertyKey, searchBoxValue)
        properties.put(EventPropertyKey.PLP_ID.propertyKey, plpIdValue)
        // For example, viewedFrom "home" with a recent search gives
        // "home:recent_searches:<keyword>".
        properties.put(EventPropertyKey.LISTING_OPENED.propertyKey, "$viewedFrom:$searchBoxValue")
        properties.put(EventPropertyKey.SITE_NAVIGATION.propertyKey, viewedFrom)
        properties.put(EventPropertyKey.SITE_SUB_NAVIGATION.propertyKey, "$viewedFrom:$ranking")
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.SEARCH_BOX_CLICKED.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    @JvmStatic
    fun trackSearchInputPageLoad(context: Context) {
        val properties = JSONObject()
        // This is the only event in this object sent with CP_WITHOUT_STORE common properties.
        MixPanelEventTracker.trackMixPanelEvent(
            CartEvent.SEARCH_INPUT_PAGE_LOAD.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITHOUT_STORE, context
        )
    }

    @JvmStatic
    fun trackSortApplied(interactionLocation: String, sortValue: String, filterQuery: FilterQuery, context: Context) {
        val properties = JSONObject()
        // An empty interaction location or sort value is omitted; listingOpened is always sent.
        if (interactionLocation.length > 0) {
            properties.put(
                EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                MixPanelTrackingHelper.mapPageName(interactionLocation) + ":" +
                        MixPanelTrackingHelper.getInteractionLocationName(interactionLocation)
            )
        }
        properties.put(EventPropertyKey.LISTING_OPENED.propertyKey, filterQuery.listingOpened)
        if (sortValue.length > 0) {
            properties.put(EventPropertyKey.SORT_VALUE.propertyKey, sortValue)
        }
        MixPanelEventTracker.trackMixPanelEvent(
            ListingEvent.SORT_APPLIED.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    @JvmStatic
    fun trackBrandEvent(context: Context, brandId: String, brandName: String, eventName: String) {
        val properties = JSONObject()
        properties.put(EventPropertyKey.BRAND_ID.propertyKey, brandId)
        properties.put(EventPropertyKey.BRAND_NAME.propertyKey, brandName)
        MixPanelEventTracker.trackMixPanelEvent(
            eventName, properties,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }
}
