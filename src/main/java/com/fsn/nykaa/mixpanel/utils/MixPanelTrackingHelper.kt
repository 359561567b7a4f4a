/*
 * Builds Mixpanel event properties and keeps the small pieces of state those events rely on, all
 * as static-style helpers in one companion object. Raw page names and interaction codes are mapped
 * onto PageLocation and ClickSource values. addSiteNavigationProperties turns a FilterQuery source
 * or page name into site navigation and sub-navigation strings written into the caller's
 * JSONObject, and addProductProperties fills in product fields. Two fields carry state between
 * calls: productTags is consumed once by the next product event, and cachedLocation holds the last
 * banner details stored by saveBannerDetails. PLP first-click flags go to their own preferences
 * file, and attribution timestamps go to the Mixpanel preferences.
 */
package com.fsn.nykaa.mixpanel.utils

import android.content.Context
import android.content.SharedPreferences

import com.fsn.mixpanel.MixPanelCommonEventProperties
import com.fsn.mixpanel.MixPanelConstants
import com.fsn.mixpanel.MixPanelEventTracker
import com.fsn.mixpanel.MixPanelSuperProperties
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.mixpanel.constants.AnalyticsEvent
import com.fsn.nykaa.mixpanel.constants.CartEvent
import com.fsn.nykaa.mixpanel.constants.ClickSource
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.mixpanel.constants.SourceType
import com.fsn.nykaa.mixpanel.helper.AppEventTracker
import com.fsn.nykaa.model.MyAccountOptions
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper
import com.fsn.nykaa.util.AppPreferences
import com.fsn.nykaa.util.MultiValueMap

import java.util.ArrayList
import java.util.Calendar

import org.json.JSONException
import org.json.JSONObject

/**
 * Declared abstract and holds nothing outside its companion object, so callers use it only through
 * the class name and never create an instance.
 */
abstract class MixPanelTrackingHelper {
    companion object {
        /**
         * Scans every ClickSource in order and returns the matching location string itself, or ""
         * when none matches. getInteractionLocationName treats "" as no match and falls back to
         * OTHER_INTERACTIONS.
         */
        private fun findLocationValue(location: String): String {
            for (clickSource in ClickSource.values()) {
                if (clickSource.location == location) {
                    return clickSource.location
                }
            }
            return ""
        }

        /**
         * Scans every PageLocation for an exact, case-sensitive match and returns "" when none
         * matches. mapPageName replaces that "" with OTHER_PAGES.
         */
        private fun findPageValue(page: String): String {
            for (pageLocation in PageLocation.values()) {
                if (pageLocation.page == page) {
                    return pageLocation.page
                }
            }
            return ""
        }

        /**
         * Pending tags for the next product event. addProductTags writes them and then sets this
         * to null, so a list is reported once and later events get "no tag" until it is set again.
         */
        var productTags: ArrayList<String>? = null
        /**
         * Last banner details saved by saveBannerDetails. It starts empty, and
         * addSiteNavigationProperties appends it after "banner:" for banner and non-personalised
         * deep-link sources. The annotation exposes the getter to Java as a static method.
         */
        @get:JvmStatic
        var cachedLocation: String = ""

        /**
         * A non-empty variable overrides pushNotificationVariable. For example ("a", "b") uses
         * "b", while ("a", "") or ("a", null) uses "a". The chosen value becomes a super property,
         * the click time is stored, the navigation variables are pointed at the push source, and
         * then the click event is sent.
         */
        @JvmStatic
        fun trackPushNotification(context: Context, pushNotificationVariable: String?, variable: String?, pushExtra: String?) {
            var variableVal = pushNotificationVariable
            if (variable != null && variable.isNotEmpty()) {
                variableVal = variable
            }
            MixPanelSuperProperties.setPushNotificationVariable(variableVal)
            savePushNotificationTime(context)
            val navigationVariables = NavigationVariables.instance
            navigationVariables.previousPage = SourceType.PUSH_NOTIFICATION.value
            // The current page carries the chosen value, for example the push source value
            // followed by ":b".
            navigationVariables.currentPage = SourceType.PUSH_NOTIFICATION.value + ":" + variableVal
            navigationVariables.sourceUrl = ClickSource.PUSH_NOTIFICATION.location
            AppEventTracker.trackPushNotificationClicked(variableVal, pushExtra, context)
        }

        /**
         * Matches on the enum name of queryType. Any other type, or a null queryType, falls
         * through to the category listing. For example, a Brand query gives
         * BRAND_LISTING_PAGE.page + ":buy_it_again".
         */
        fun getBuyAgainPage(filterQuery: FilterQuery): String {
            val buyAgainPage = when(filterQuery.queryType?.name){
                "Search" -> PageLocation.SEARCH_LISTING_PAGE.page + ":buy_it_again"
                "Brand" -> PageLocation.BRAND_LISTING_PAGE.page + ":buy_it_again"
                else-> PageLocation.CATEGORY_LISTING_PAGE.page + ":buy_it_again"
            }
            return buyAgainPage
        }

        /**
         * Returns false for a null context or when setPlpFirstClick has not written the flag since
         * the last clearPlpFirstClick.
         */
        fun isPlpFirstClick(context: Context?): Boolean {
            var isFirstSearch = false
            if (context != null) {
                val preference = getPlpPreferences(context)
                isFirstSearch = preference?.getBoolean("is_plp_first_click", false)!!
            }
            return isFirstSearch
        }

        /**
         * Writes the flag and the action source in one editor. apply() updates the in-memory
         * preferences at once and writes to disk in the background, so isPlpFirstClick sees the
         * value right away.
         */
        @JvmStatic
        fun setPlpFirstClick(context: Context?, actionSource:String?) {
            if (context != null) {
                val editor = getPlpPreferences(context)?.edit()
                editor?.putBoolean("is_plp_first_click", true)
                editor?.putString("is_plp_first_click_action", actionSource)
                editor?.apply()
            }
        }

        /**
         * Clears the whole first-click file, which removes both the flag and the stored action.
         */
        fun clearPlpFirstClick(context: Context?) {
            if (context != null) {
                getPlpPreferences(context)?.edit()?.clear()?.apply()
            }
        }

        /**
         * Returns "" for a null context. Otherwise it returns the stored action, or "" if none was
         * saved. The inner val shadows the outer variable.
         */
        fun getPlpFirstClickAction(context: Context?): String? {
            var plpFirstClickAction = ""
            if (context != null) {
                val plpFirstClickAction = getPlpPreferences(context)?.getString("is_plp_first_click_action", "")
                return plpFirstClickAction
            }
            return plpFirstClickAction
        }

        /**
         * Works in four stages. It picks a navigation source, maps it through the when below to a
         * base pair (NA for unknown sources), lets the query type and query source override that
         * pair, and then appends the assisted string, the featured flag and the unit type. For
         * example, a Search query for "lipstick" with assistedString "x", no featured tag and
         * conversionUnits 0 gives the sub-navigation "search:lipstick:x:" + FEATURE_SKU_FLAG.event
         * + ":non_feature".
         */
        fun addSiteNavigationProperties(query: FilterQuery?, jsonObject: JSONObject, pageName: String?, product: Product, assistedString: String) {
            var navigationSource = pageName
            var siteNavigation = ""
            var siteSubNavigation = ""
            // Six conversion units with a scheme quantity of 12 gives PACKS, and 12 with 6 gives
            // LOOSE. The value is only used when conversionUnits is non-zero.
            val unitType = if (product.conversionUnits<=product.tradeSchemeOrderQty) PageLocation.PACKS.page else PageLocation.LOOSE.page


            // With a query, the source comes from query.source, unless the page is the best-price
            // bottom sheet, in which case that page name wins. Without a query, the page name is
            // used, and a null page name becomes "", which ends in the NA branch.
            if(query != null){
                navigationSource = if(pageName == PageLocation.BEST_PRICE_BOTTOMSHEET.page) pageName
                else query.source.toString()
            }else if(pageName == null){
                navigationSource = ""
            }
            when {
                (navigationSource == FilterQuery.FilterSource.HomePageBanners.toString()) -> {
                    siteNavigation = "banner"
                    // Relies on saveBannerDetails having run first. Otherwise the result is just
                    // "banner:".
                    siteSubNavigation = "banner:" + cachedLocation
                }

                (navigationSource == FilterQuery.FilterSource.NavigationMenu.toString()) -> {
                    siteNavigation = "shop"
                    // Prefers the category name, then the first brand's name. With neither, the
                    // sub-navigation is left empty.
                    siteSubNavigation = if (query?.category != null) {
                        "shop:" + query?.category?.name
                    } else if (query?.brands != null) {
                        "shop:" + query.brands[0].name
                    } else {
                        ""
                    }
                }

                (navigationSource == FilterQuery.FilterSource.Search.toString()) -> {
                    siteNavigation = "search"
                    siteSubNavigation = "search:" + query?.searchQuery
                }

                (navigationSource == FilterQuery.FilterSource.SearchBox.toString()) -> {
                    siteNavigation = "search"
                    // Appends the FilterQuery object's own string form, not its searchQuery field
                    // as the Search branch does.
                    siteSubNavigation = "search:" + query
                }
                (navigationSource == FilterQuery.FilterSource.DeepLinks.toString()) -> {
                    // With no query, a "DeepLinks" page name leaves both values as "" rather than
                    // NA.
                    if (query != null) {
                        if (query.isPersonalized() == true) {
                            siteNavigation = "deeplink"
                            siteSubNavigation = "deeplink:" + query.title
                        }else {
                            siteNavigation = "banner"
                            siteSubNavigation = "banner:" + cachedLocation
                        }
                    }
                }

                (navigationSource == FilterQuery.FilterSource.ShopMore.toString()) -> {
                    siteNavigation = "productDetailPage:shopMore"
                    siteSubNavigation = "productDetailPage:shopMore:" + product.name
                }
                (navigationSource == FilterQuery.FilterSource.BestPriceBottomsheet.toString()) -> {
                    siteNavigation = "plp:" + PageLocation.BEST_PRICE_BOTTOMSHEET.page
                    siteSubNavigation = "plp:" + PageLocation.BEST_PRICE_BOTTOMSHEET.page + ":" + product.name
                }
                (navigationSource == "OrderDetails") -> {
                    siteNavigation = "myOrders"
                    siteSubNavigation = "myOrders"
                }
                (navigationSource == "homePage") -> {
                    siteNavigation = "productRecoWidget"
                    siteSubNavigation = "homePage:productRecoWidget:" + product.name
                }

                (navigationSource == "Home") -> {
                    siteNavigation = "productRecoWidget"
                    siteSubNavigation = "homePage:productRecoWidget:" + product.name
                }
                (navigationSource == PageLocation.CART_PAGE.page) -> {
                    siteNavigation = "cartRecoWidget"
                    siteSubNavigation = "cartRecoWidget:" + product.name
                }
                (navigationSource == "ProductWidget") -> {
                    siteNavigation = "productRecoWidget"
                    siteSubNavigation = "homePage:productRecoWidget:" + product.name
                    // This branch also writes INTERACTION_LOCATION into the caller's object,
                    // replacing any value already there.
                    jsonObject.put(
                        EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                        PageLocation.HOMEPAGE.page + ":productRecoWidget"
                    )
                }
                (navigationSource == "CartRecommendationWidget") -> {
                    siteNavigation = "cartRecoWidget"
                    siteSubNavigation = "cartRecoWidget:" + product.name
                    jsonObject.put(
                        EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                        PageLocation.CART_PAGE.page + ":productRecoWidget"
                    )
                }
                (navigationSource == PageLocation.IMPROVE_CART_HEALTH_WIDGET.page) -> {
                    siteNavigation = PageLocation.IMPROVE_CART_HEALTH_WIDGET.page
                    siteSubNavigation = PageLocation.IMPROVE_CART_HEALTH_WIDGET.page
                }
                (navigationSource == PageLocation.MUST_SELL_WIDGET.page) -> {
                    siteNavigation = PageLocation.MUST_SELL_WIDGET.page
                    siteSubNavigation = PageLocation.MUST_SELL_WIDGET.page
                }
                (navigationSource == "bestPriceBottomsheet") -> {
                    // The when branches are tried top to bottom, so this literal is reached only
                    // if no earlier branch matched the same string. A title containing "BUY_AGAIN"
                    // in any case selects the buy-again form.
                    if(query?.title?.contains("BUY_AGAIN", true) == true) {
                        siteNavigation = PageLocation.BEST_PRICE_BOTTOMSHEET.page +
                                ":" + PageLocation.BUY_AGAIN.page
                        siteSubNavigation = PageLocation.BEST_PRICE_BOTTOMSHEET.page + ":" +
                                PageLocation.BUY_AGAIN.page + ":" + product.name
                    } else {
                        siteNavigation =
                            "plp:" + PageLocation.BEST_PRICE_BOTTOMSHEET.page
                        siteSubNavigation =
                            "plp:" + PageLocation.BEST_PRICE_BOTTOMSHEET.page + ":" + product.name
                    }

                }
                (navigationSource == PageLocation.PDP.page) -> {
                    siteNavigation = PageLocation.PDP.page
                    siteSubNavigation = PageLocation.PDP.page
                }
                (navigationSource == PageLocation.PLP.page)-> {
                    siteNavigation = PageLocation.PLP.page
                    siteSubNavigation = PageLocation.PLP.page
                }
                (navigationSource == "recommendedForYouWidget")-> {
                    siteNavigation = PageLocation.CART_PAGE.page + ":recommendedForYouWidget"
                    siteSubNavigation = PageLocation.CART_PAGE.page + ":recommendedForYouWidget:" + product.name
                }
                (navigationSource == "Push") ->{
                    siteNavigation = ClickSource.PUSH_NOTIFICATION.location
                    siteSubNavigation =ClickSource.PUSH_NOTIFICATION.location
                }
                (navigationSource == "productDetailPage:homePage:productRecoWidget") -> {
                    siteNavigation = "productDetailPage:homePage:productRecoWidget"
                    siteSubNavigation = "productDetailPage:homePage:productRecoWidget:" + product.name
                }
                (navigationSource == "productDetailPage:cartPage:productRecoWidget") -> {
                    siteNavigation = "productDetailPage:cartPage:productRecoWidget"
                    siteSubNavigation = "productDetailPage:cartPage:productRecoWidget:" + product.name
                }
                (navigationSource == "productDetailPage:buy_it_again") -> {
                    siteNavigation = "productDetailPage:buy_it_again"
                    siteSubNavigation = "productDetailPage:buy_it_again:" + product.name
                }
                (navigationSource == AnalyticsEvent.IMPROVE_CART_HEALTH_WIDGET.eventString) -> {
                    siteNavigation = AnalyticsEvent.IMPROVE_CART_HEALTH_WIDGET.eventString
                    siteSubNavigation = AnalyticsEvent.IMPROVE_CART_HEALTH_WIDGET.eventString
                }
                else -> {
                    siteNavigation = SourceType.NA.value
                    siteSubNavigation = SourceType.NA.value
                }
            }

            // Reports the nudge's best-price flag when a nudge exists, and false otherwise.
            if (isNotNull(product.priceDropNudge))
            jsonObject.put(EventPropertyKey.PRICE_NUDGE_SHOWN.propertyKey, product.priceDropNudge.isBestPrice)

            else jsonObject.put(EventPropertyKey.PRICE_NUDGE_SHOWN.propertyKey, false)

            // This override runs after the when, so it replaces whatever pair the source chose.
            // The cart-titled variant also sets INTERACTION_LOCATION.
            if (query?.queryType?.name == "RecommendationsForYou") {
                if (query?.title == PageLocation.CART.page) {
                    siteNavigation = PageLocation.CART_PAGE.page + ":recommendation_product_listing_page"
                    siteSubNavigation = PageLocation.CART_PAGE.page + ":recommendation_product_listing_page:" + product.name
                    jsonObject.put(
                        EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                        PageLocation.CART_PAGE.page + ":recommendation_product_listing_page"
                    )
                } else {
                    siteNavigation = "homePageProductRecommendationList"
                    siteSubNavigation = "homePageProductRecommendationList:" + product.name
                }
            }
            // The source overrides below replace the sub-navigation outright, so for those sources
            // this ":priceDropPlp" suffix does not survive.
            if(query?.queryType== FilterQuery.FilterType.PriceDropProducts){
                siteSubNavigation = "$siteSubNavigation:priceDropPlp"
            }
            // Applied last among the overrides. A PDP page name selects the PDP form, for example
            // PDP.page + ":item reco".
            when(query?.source){
                FilterQuery.FilterSource.ItemItemReco -> run{
                    if(pageName != PageLocation.PDP.page) {
                        siteNavigation = PageLocation.PLP.page
                        siteSubNavigation = PageLocation.PLP.page + ":item reco"
                    }else{
                        siteNavigation = PageLocation.PDP.page
                        siteSubNavigation = PageLocation.PDP.page + ":item reco"
                    }
                }
                FilterQuery.FilterSource.UniqueLineCutsWidget,
                FilterQuery.FilterSource.UniqueLineCutsFrictionWidget-> run {
                    siteNavigation = PageLocation.UNIQUE_OFFER_BOTTOMSHEET.page
                    siteSubNavigation =
                        if(pageName == PageLocation.PDP.page) "${PageLocation.UNIQUE_OFFER_BOTTOMSHEET.page}:cart:pdp"
                        else "${PageLocation.UNIQUE_OFFER_BOTTOMSHEET.page}:cart"
                }
                FilterQuery.FilterSource.UniqueLineCutsPlpWidget -> run {
                    siteNavigation = PageLocation.UNIQUE_OFFER_BOTTOMSHEET.page
                    siteSubNavigation =
                        if(pageName == PageLocation.PDP.page) "${PageLocation.UNIQUE_OFFER_BOTTOMSHEET.page}:listing:pdp"
                        else "${PageLocation.UNIQUE_OFFER_BOTTOMSHEET.page}:listing"
                }
                else->{

                }
            }
            // Always appended, so an empty assistedString still leaves a trailing ":" before the
            // featured flag.
            siteSubNavigation = "$siteSubNavigation:$assistedString"
            // A product counts as featured when one of its tags is titled "Featured"
            val featuredTags = product.pdtTagList?.filter { pdtTag ->
                pdtTag.title.uppercase() == "Featured".uppercase()
            }
            // The flag is FEATURE_SKU_FLAG.event followed by ":feature" or ":non_feature". A null
            // or empty tag list counts as non-featured.
            val featureSkuFlag = if (!featuredTags.isNullOrEmpty()) {
                "${EventPropertyKey.FEATURE_SKU_FLAG.event}:feature"
            } else {
                "${EventPropertyKey.FEATURE_SKU_FLAG.event}:non_feature"
            }
            siteSubNavigation = "$siteSubNavigation:$featureSkuFlag"
            jsonObject.put(EventPropertyKey.SITE_NAVIGATION.propertyKey, siteNavigation)
            // The unit type is added only when conversionUnits is non-zero, giving for example
            // "...:non_feature:" + PACKS.page.
            if (product.conversionUnits != 0) jsonObject.put(
                EventPropertyKey.SITE_SUB_NAVIGATION.propertyKey,
                "$siteSubNavigation:$unitType"
            )
            else jsonObject.put(EventPropertyKey.SITE_SUB_NAVIGATION.propertyKey, siteSubNavigation)
        }

        /**
         * Resolves the name in two passes. An exact table match or the PageLocation fallback comes
         * first, then substring checks override it. For example, "App:productdetailpage" hits the
         * table, because the check for "ProductDetailPage" is case-sensitive and misses it.
         */
        fun mapPageName(pageName: String): String {
            var ourPageName = when (pageName) {
                "App:productlistingpage" -> PageLocation.PLP.page
                "RATEANDREVIEW_PAGE" -> PageLocation.PRODUCT_REVIEW_PAGE.page
                "App:Cartpage" -> PageLocation.CART_PAGE.page
                "SplashScreen" -> PageLocation.DIRECT.page
                "OrderDetails" -> PageLocation.ORDER_DETAIL_PAGE.page
                "direct" -> PageLocation.FIRST_APP_LAUNCH.page
                "explore" -> PageLocation.EXPLORE_PAGE.page
                "ViewAllProducts" -> PageLocation.WIDGET_LISTING_PAGE.page
                "MyOrders" -> PageLocation.MY_ORDER_PAGE.page
                "homePage" -> PageLocation.HOMEPAGE.page
                "PDP" -> PageLocation.PDP.page
                "pdp" -> PageLocation.PDP.page
                "plp" -> PageLocation.PLP.page
                "Home" -> PageLocation.HOMEPAGE.page
                "CartPage" -> PageLocation.CART_PAGE.page
                "App:productdetailpage" -> PageLocation.PDP.page
                "OrderConfirmation" -> PageLocation.ORDER_CONFIRMATION_PAGE.page
                "PLP_ADD_REMOVE_TO_WISHLIST_BAG" -> PageLocation.PDP.page
                "collectCouponPage" -> PageLocation.COLLECT_COUPON_PAGE.page
                "App:ShadeOrSize" -> PageLocation.SHADE_OR_SIZE.page
                "App:Homepage" -> PageLocation.HOMEPAGE.page
                "App:WishlistPage:ViewBag" -> PageLocation.WISHLIST_PAGE_PD.page
                else -> {
                    // A name that is already a PageLocation page passes through unchanged.
                    // Anything else becomes OTHER_PAGES.
                    var page = findPageValue(pageName)
                    if (page.isEmpty()) {
                        page = PageLocation.OTHER_PAGES.page
                    }
                    page
                }
            }
            // Checked after the table, so any name containing "Search" becomes the search listing.
            // "App:ProductListPage:PLP" also contains "ProductList", but this first branch wins,
            // so it maps to search rather than category listing.
            if (pageName.contains("App:ProductListPage:PLP") ||
                pageName.contains("App:ProductListPage:SearchList")||
                pageName.contains("SearchActivity")||
                (pageName.contains("Search"))){
                ourPageName = PageLocation.SEARCH_LISTING_PAGE.page
            } else if (pageName.contains("App:ProductListPage") ||pageName.contains("ProductList")) {
                ourPageName = PageLocation.CATEGORY_LISTING_PAGE.page
            } else if (pageName.contains("ProductDetailPage")) {
                ourPageName = PageLocation.PDP.page
            } else if (pageName.contains("explore")) {
                ourPageName = PageLocation.EXPLORE_PAGE.page
            }
            return ourPageName
        }

        /**
         * Creates a new object when properties is null. The variant's price, discount and stock
         * come from the selected child, while names and categories come from the parent. An
         * exception from any lookup or put stops filling at that point, and the properties
         * gathered so far are still returned.
         */
        fun addProductProperties(context: Context, product: Product, properties: JSONObject?): JSONObject {
            var properties = properties
            if (properties == null) {
                properties = JSONObject()
            }
            try {
                val selectedChildProduct = ProductModelHelper.getInstance(context).getSelectedChildProduct(product)
                properties.put(EventPropertyKey.PRODUCT_ID.propertyKey, product.id)
                properties.put(EventPropertyKey.VARIANT_TYPE.propertyKey, getVariantValue(product))
                properties.put(EventPropertyKey.VARIANT_PRODUCT_ID.propertyKey, selectedChildProduct.id)

                properties.put(EventPropertyKey.PRODUCT_TYPE.propertyKey, product.type)
                properties.put(EventPropertyKey.PRODUCT_NAME.propertyKey, product.name)
                properties.put(EventPropertyKey.BRAND_NAME.propertyKey, product.brandName)
                // A missing category level yields null, and JSONObject.put with a null value
                // removes the key instead of storing it.
                properties.put(EventPropertyKey.CATEGORY_L1_NAME.propertyKey, product.primaryCategories?.get("l1")?.name)
                properties.put(EventPropertyKey.CATEGORY_L2_NAME.propertyKey, product.primaryCategories?.get("l2")?.name)
                properties.put(EventPropertyKey.CATEGORY_L3_NAME.propertyKey, product.primaryCategories?.get("l3")?.name)
                properties.put(EventPropertyKey.CURRENCY.propertyKey, SourceType.INR.value)
                properties.put(EventPropertyKey.MRP_PRICE.propertyKey, selectedChildProduct.price)
                properties.put(EventPropertyKey.DISCOUNTED_PRICE.propertyKey, selectedChildProduct.finalPrice)
                properties.put(EventPropertyKey.DISCOUNTED_PERCENT.propertyKey, selectedChildProduct.discount)

                properties.put(EventPropertyKey.PRODUCT_STOCK_STATUS.propertyKey, if (selectedChildProduct.isInStock) "in stock" else "out of stock")
                properties.put(EventPropertyKey.VARIANT_STOCK_COUNT.propertyKey, getStockCountSummary(product))
                // True only when offersList is non-null and has at least one entry.
                properties.put(EventPropertyKey.PRODUCT_HAS_OFFER.propertyKey, product.offersList != null && product.offersList.size > 0)
                properties.put(EventPropertyKey.QUANTITY.propertyKey, product.tradeSchemeOrderQty)
                // Consumes productTags, so the same pending tags are never reported for two
                // products.
                addProductTags(properties)
            } catch (e: Exception) {
            }

            return properties
        }

        /**
         * Adds the pending product tags and clears them, or "no tag" when there are none
         */
        @Throws(JSONException::class)
        private fun addProductTags(properties: JSONObject) {
            // Tags are joined with ", ", so ["new", "bestseller"] becomes "new, bestseller".
            // Nulling the field makes the next call write "no tag".
            if (productTags != null && productTags!!.isNotEmpty()) {
                properties.put(EventPropertyKey.PRODUCT_TAGS.propertyKey, productTags!!.joinToString())
                productTags = null
            } else {
                properties.put(EventPropertyKey.PRODUCT_TAGS.propertyKey, "no tag")
            }
        }

        /**
         * Uses packSize when it is non-empty. Otherwise it uses the option name of the child at
         * selectedChildPosition.
         */
        private fun getVariantValue(product: Product): String {
            var variantValue = ""
            if (product.packSize.length>0) {
                variantValue = product.packSize
            } else {
                variantValue = product.childProductList[product.selectedChildPosition].optionName
            }
            return variantValue
        }

        /**
         * Formats the result as "total|inStock|outOfStock". For example, five children with three
         * in stock give "5|3|2". Returns null for a null or empty child list.
         */
        fun getStockCountSummary(product: Product): String? {
            return if (product.childProductList == null || product.childProductList.isEmpty()) {
                null
            } else StringBuilder().let {
                it.append(product.childProductList.size).append("|").append(product.childProductList.stream()
                    .filter { childProduct -> childProduct.isInStock }
                    .count()).append("|").append(product.childProductList.stream()
                    .filter { childProduct -> !childProduct.isInStock }
                    .count())
            }.toString()
        }

        /**
         * Case-insensitive match against three ClickSource widget locations and one literal widget
         * name.
         */
        fun isWidgetLocation(page: String): Boolean {
            return page.equals(ClickSource.RECENTLY_VIEW_WIDGET.location, ignoreCase = true) ||
                page.equals(ClickSource.DFA_WIDGET.location, ignoreCase = true) ||
                page.equals(ClickSource.SHIPPING_WIDGET.location, ignoreCase = true)||
                    page.equals("CartRecommendationBottomSheetWidget", ignoreCase = true)
            }

        /**
         * Chooses the load or load-error event from the loaded flag and sends the product count
         * either way, with the common properties that include the store.
         */
        fun trackItemRecoWidgetLoad(loaded: Boolean, productsSize: Int, context: Context) {
            var properties = JSONObject()
            var eventName = if (loaded) CartEvent.ITEM_ITEM_WIDGET_LOAD.eventString else CartEvent.ITEM_ITEM_WIDGET_LOAD_ERROR.eventString
            properties.put(EventPropertyKey.ITEM_ITEM_RECO_WIDGET_PRODUCTS_SIZE.propertyKey, productsSize)
            MixPanelEventTracker.trackMixPanelEvent(eventName, properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE,context)
        }

        /**
         * Logged in means a status is set and it is neither guest nor login-pending, so a null
         * status gives false.
         */
        fun isUserLoggedIn(): Boolean {
            val userStatus = User.userStatus
            return userStatus != null && userStatus != User.UserStatus.LoggedInAsGuest && userStatus != User.UserStatus.LoginPending
        }

        /**
         * Produces one string per key in keySet order, with that key's values joined by ", ". A
         * null map gives an empty list.
         */
        fun getJoinedValuesList(multiValueMap: MultiValueMap?): List<String> {
            val map = ArrayList<String>()
            if (multiValueMap != null) {
                for (key in multiValueMap.keySet()) {
                    map.add(multiValueMap.get(key).joinToString())
                }
            }
            return map
        }

        /**
         * A clicked banner's details as one key, its fields joined by ":" in the order given (a
         * missing field shows as "null").
         */
        @JvmStatic
        fun getBannerDetails(
            transactionId: String?, pageType: String?, pageData: String?, pageSection: String?,
            widgetName: String?, position: Int?, title: String?, brandId: String?
        ): String {
            // For example, ("t1", "home", null, "top", "hero", 2, "Sale", "b9") gives
            // "t1:home:null:top:hero:2:Sale:b9".
            return listOf(transactionId, pageType, pageData, pageSection, widgetName, position, title, brandId)
                .joinToString(":")
        }

        /**
         * The listing a banner opens reports the banner's details as its sub-navigation; they are
         * also the cached location that listings and product pages opened from a banner report.
         */
        fun saveBannerDetails(bannerDetails: String) {
            // Sets the page detail on the shared navigation variables, then keeps the same string
            // for later site-navigation properties.
            NavigationVariables.instance.setPageDetail(bannerDetails)
            cachedLocation = bannerDetails
        }

        /**
         * The output order differs from the parameter order: action comes first and pageLocation
         * sits second to last. Null arguments appear as "null", as in
         * "click:btn:3:url:0:false:home:123".
         */
        @JvmStatic
        fun joinTrackingKey(pageLocation: String?, action: String?, component: String?, position: String?,source_url:String?, selected_tab_position :Int?,
                            price_nudge_shown:String?, timestamp:String?):String {
            return action + ":" + component + ":" + position + ":" + source_url + ":" + selected_tab_position +
                    ":" + price_nudge_shown +":"+ pageLocation +":"+ timestamp
        }

        @JvmStatic
        fun updateUserProperties(context: Context) {
            // Returns without changes when the user preferences are unavailable.
            val userPrefs: SharedPreferences = NKUtils.getUserPrefs(context) ?: return
            var customerIdString: String? = userPrefs.getString("com.fsn.nykaa.model.objects.User.customerId", "")
            // Only sets isLoggedIn to true. Nothing here sets it back to false.
            if (User.getUserStatus(context) == User.UserStatus.LoggedIn) {
                MixPanelCommonEventProperties.getInstance().isLoggedIn = true
            }
            MixPanelSuperProperties.setAdobeMcId(AppPreferences.getAdobeMarketingId(context))
            // The customer id defaults to "" when none is stored.
            MixPanelSuperProperties.setCustomerId(customerIdString)
        }

        /**
         * Tries exact codes first, then any ClickSource location given as-is, then
         * OTHER_INTERACTIONS. Several codes share one location, for example all three bottomDrawer
         * codes map to BOTTOM_DRAWER. The branches are matched in order, so a MyAccountOptions
         * type equal to an earlier literal takes the earlier result.
         */
        fun getInteractionLocationName(interactionLocation: String) = when (interactionLocation) {

            "" -> {
                // An empty code is reported as an other interaction.
                ClickSource.OTHER_INTERACTIONS.location
            }
            "RATEANDREVIEW" -> {
                ClickSource.REVIEW_WRITE.location
            }
            "login_from_cart" -> {
                ClickSource.LOGIN_FROM_CART.location
            }
            "checkout_btn" -> {
                ClickSource.CHECKOUT_BTN.location
            }
            "from_layout_wish_pdp" -> {
                ClickSource.WISHLIST_ICON_PRODUCT.location
            }
            "wishlist_img_click" -> {
                ClickSource.WISHLIST_ICON_PRODUCT.location
            }
            "deeplink_notification" -> {
                ClickSource.DEEPLINK_NOTIFICATION.location
            }
            "explore" -> {
                ClickSource.EXPLORE_LOGIN_BTN.location
            }
            "wishlist" -> {
                ClickSource.WISHLIST_ICON_TOP_NAV.location
            }
            "home:bottomDrawer" -> {
                ClickSource.BOTTOM_DRAWER.location
            }
            "as_guest" -> {
                ClickSource.OTHER_INTERACTIONS.location
            }
            "plp:bottomDrawer" -> {
                ClickSource.BOTTOM_DRAWER.location
            }
            "pdp:bottomDrawer" -> {
                ClickSource.BOTTOM_DRAWER.location
            }
            "direct" -> {
                ClickSource.FIRST_APP_LAUNCH.location
            }
            "myAccount:profile" -> {
                ClickSource.MY_ACCOUNT_LOGIN_BUTTON.location
            }
            MyAccountOptions.MyAccountOptionsTypes.ORDERS.type -> {
                ClickSource.MY_ACCOUNT_ORDERS.location
            }
            MyAccountOptions.MyAccountOptionsTypes.WISHLIST.type -> {
                ClickSource.MY_ACCOUNT_WISHLIST.location
            }
            MyAccountOptions.MyAccountOptionsTypes.COUPONS.type -> {
                ClickSource.MY_ACCOUNT_COUPONS.location
            }
            MyAccountOptions.MyAccountOptionsTypes.WALLET.type -> {
                ClickSource.MY_ACCOUNT_WALLET.location
            }
            MyAccountOptions.MyAccountOptionsTypes.SAVED_PAYMENTS.type -> {
                ClickSource.MY_ACCOUNT_PAYMENT_METHODS.location
            }
            MyAccountOptions.MyAccountOptionsTypes.HELP_CENTER.type -> {
                ClickSource.MY_ACCOUNT_HELP.location
            }
            MyAccountOptions.MyAccountOptionsTypes.LOYALTY_PROGRAM.type -> {
                ClickSource.MY_ACCOUNT_LOYALTY_PROGRAM.location
            }
            MyAccountOptions.MyAccountOptionsTypes.BEAUTY_PORTFOLIO.type -> {
                ClickSource.MY_ACCOUNT_BEAUTY_PORTFOLIO.location
            }
            MyAccountOptions.MyAccountOptionsTypes.ADDRESS.type -> {
                ClickSource.MY_ACCOUNT_ADDRESSES.location
            }
            "login_topNav" -> {
                ClickSource.LOGIN_TOP_NAV.location
            }
            else -> {
                // A code that is already a ClickSource location passes through unchanged.
                var location = findLocationValue(interactionLocation)
                if (location.isEmpty()) {
                    location = ClickSource.OTHER_INTERACTIONS.location
                }
                location
            }
        }


        /**
         * Stores the current wall-clock time in milliseconds under
         * push_notification_variable_time. The write goes to disk in the background.
         */
        fun savePushNotificationTime(context: Context) {
            val editor = NKUtils.getMixpanelPrefs(context).edit()
            editor.putLong("push_notification_variable_time", Calendar.getInstance().timeInMillis)
            editor.apply()
        }

        /**
         * This and the saver methods below share one pattern: each stores the current time in
         * milliseconds under its own key in the Mixpanel preferences, so each attribution value
         * keeps a separate timestamp.
         */
        @JvmStatic
        fun saveUtmCampaignTime(context: Context) {
            val editor = NKUtils.getMixpanelPrefs(context).edit()
            editor.putLong("last_utm_campaign", Calendar.getInstance().timeInMillis)
            editor.apply()
        }

        @JvmStatic
        fun saveUtmContentTime(context: Context) {
            val editor = NKUtils.getMixpanelPrefs(context).edit()
            editor.putLong("last_utm_content", Calendar.getInstance().timeInMillis)
            editor.apply()
        }

        @JvmStatic
        fun saveUtmMediumTime(context: Context) {
            val editor = NKUtils.getMixpanelPrefs(context).edit()
            editor.putLong("last_utm_medium", Calendar.getInstance().timeInMillis)
            editor.apply()
        }

        @JvmStatic
        fun saveUtmSourceTime(context: Context) {
            val editor = NKUtils.getMixpanelPrefs(context).edit()
            editor.putLong("last_utm_source", Calendar.getInstance().timeInMillis)
            editor.apply()
        }

        @JvmStatic
        fun saveUtmTermTime(context: Context) {
            val editor = NKUtils.getMixpanelPrefs(context).edit()
            editor.putLong("last_utm_term", Calendar.getInstance().timeInMillis)
            editor.apply()
        }

        /**
         * Affiliate id time has its own key, separate from the UTM timestamps.
         */
        @JvmStatic
        fun saveAffiliateIdTime(context: Context) {
            val editor = NKUtils.getMixpanelPrefs(context).edit()
            editor.putLong("affiliate_id_time", Calendar.getInstance().timeInMillis)
            editor.apply()
        }

        @JvmStatic
        fun saveAdIdTime(context: Context) {
            val editor = NKUtils.getMixpanelPrefs(context).edit()
            editor.putLong("ad_id_time", Calendar.getInstance().timeInMillis)
            editor.apply()
        }
        /**
         * True when the mapped page is a category listing, search listing or PLP. A null name
         * gives false. For example, "SearchActivity" maps to the search listing and returns true.
         */
        fun isListingPage(pageName: String?): Boolean {
            return (pageName != null && (mapPageName(pageName) == PageLocation.CATEGORY_LISTING_PAGE.page ||
                    mapPageName(pageName) == PageLocation.SEARCH_LISTING_PAGE.page ||
                    mapPageName(pageName) == PageLocation.PLP.page))
        }

        /**
         * Private preferences file shared by the first-click methods. clearPlpFirstClick empties
         * the whole file.
         */
        fun getPlpPreferences(context: Context): SharedPreferences? {
            return context.getSharedPreferences("is_plp_first_click_prefs", Context.MODE_PRIVATE)
        }

    }
}
