/*
 * Renders the top area of a product listing page and reports what the user does there to
 * analytics. The banner strip runs in one of two modes. In NDN mode, widget JSON arrives in
 * onItemsLoaded and each widget becomes a view in ndnContainer. In the other mode, raw banner JSON
 * is reshaped off the main thread into the widget layout that HomePageWidgetParser reads, and the
 * parsed widgets go into componentAdapter on rvTopBanner. initPageState must run first because it
 * creates compositeDisposable and loads filterQuery, and setupLayout then picks the mode through
 * isNdnEnabled, which showContent and onTopBannersLoaded read. Search hint texts and cart-action
 * tracking use filterQuery for their page source and parameters.
 */
package com.fsn.nykaa.plp2.presentation.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.AppConfig
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.TextStyler
import com.fsn.nykaa.activities.HomeActivity
import com.fsn.nykaa.activities.WishListActivity
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.api.search.SearchHistoryManager
import com.fsn.nykaa.cart2.main.presentation.CartAction
import com.fsn.nykaa.cart2.main.presentation.CartActionListener
import com.fsn.nykaa.databinding.BasePlpFragmentBinding
import com.fsn.nykaa.dynamichomepage.core.adapter.MultiComponentRecyclerViewAdapter
import com.fsn.nykaa.dynamichomepage.sample.HomePageWidgetParser
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.hometabs.presentation.ui.tabfragments.ndnsdk_wrapper.NdnEventListener
import com.fsn.nykaa.mixpanel.constants.ClickSource
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.mixpanel.constants.SourceType
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper3
import com.fsn.nykaa.mixpanel.utils.MixPanelTrackingHelper
import com.fsn.nykaa.mixpanel.utils.NavigationVariables
import com.fsn.nykaa.model.objects.SearchTracker
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.navigation.ContainerFragment
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager
import com.fsn.nykaa.nykaabase.product.ProductFragment
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper
import com.fsn.nykaa.pdp.utils.enums.VariantOption
import com.fsn.nykaa.plp.analytics.PlpAnalytics
import com.fsn.nykaa.plp.model.PLPModel
import com.fsn.nykaa.plp.model.RedirectionType
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver
import com.fsn.nykaa.util.MultiValueMap
import com.fsn.nykaa.utils.formatCount
import com.fsn.nykaa.util.extension.toSpanned
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Open base for listing screens. Subclasses get the binding, the parsed FilterQuery, the banner
 * adapter and the search-text helpers, and may override onProductAdded. It listens for cart
 * actions through CartActionListener and for NDN widget results through NdnEventListener.
 */
@Suppress("KotlinConstantConditions")
open class PlpBaseFragment : ProductFragment(), CartActionListener, NdnEventListener {
    /**
     * Holds the product from the latest onCartItemAction call, whatever the action type was.
     */
    protected var selectedProduct: Product? = null
    /**
     * Must be assigned before any method here that touches topBannerLayout runs; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BasePlpFragmentBinding

    /**
     * Nullable host used for analytics, search history and string lookups; handleDeepLink treats a
     * null value as nothing handled and returns true.
     */
    protected var hostContext: Context? = null
    /**
     * Filled from the "search_query" argument in loadArguments. It drives page-source strings, the
     * NDN id in setupLayout and every cart-tracking call.
     */
    @JvmField protected var filterQuery: FilterQuery? = null
    /**
     * Backs rvTopBanner in non-NDN mode and receives the widgets parsed in onTopBannersLoaded. Its
     * item count decides whether the banner section stays visible.
     */
    protected var componentAdapter: MultiComponentRecyclerViewAdapter? = null
    /**
     * Created in initPageState; loadTopBanners adds its subscription here, so calling
     * loadTopBanners first throws.
     */
    lateinit var compositeDisposable: CompositeDisposable
    /**
     * JSON keys and literal values shared by the analytics parameters and by the carousel
     * structure that buildTopBannerJson writes.
     */
    private val typeKey = "type"
    private val extraKey = "extra"
    private val productNameKey = "Product_Name"
    private val configurableShowOptionsKey = "Configurable-ShowOptions"
    private val configurableType = "configurable"
    private val simpleType = "Simple"
    private val webKey = "Web"
    private val departmentKey = "department"
    private val appLinkDataKey = "app_link_data"
    private val appLinkTypeKey = "app_link_type"
    private val brandKey = "brand"
    private val categoryKey = "category"
    private val landingPageKey = "landing_page"
    private val sourceKey = "source"
    private val titleKey = "title"
    private val parametersKey = "parameters"
    private val altTextKey = "alt-text"
    private val inventoryPageTypeKey = "inventory_page_type"
    private val resultKey = "result"
    private val bannerValue = "banner"
    private val primaryKey = "primary"
    private val webAspectRatioKey = "Web_aspect_ratio"
    /**
     * Stored as Web_aspect_ratio for any banner item that has no aspect_ratio field.
     */
    private val defaultAspectRatio = 1.9149F

    /**
     * Updated only in the CART_UPDATE branch, from the cart map, before it is compared with the
     * trade-scheme quantity.
     */
    private var cartQuantity = 0
    /**
     * Read from the "search-tracker" argument; updateDidYouMean writes the query text into it for
     * search listings.
     */
    protected var searchTracker: SearchTracker? = null

    /**
     * Set by setupLayout from remote config and the page id. It picks which container showContent
     * reveals and whether onTopBannersLoaded parses widgets.
     */
    private var isNdnEnabled = false

    /**
     * Turns a flat list of banner items into one widget response of the form
     * {result:[{widget_data: CAROUSEL, inventory_page_section: banner, inventory_page_type:
     * app-category-listing}]}. Each input item becomes a CAROUSEL_CHILD holding one IMAGE child
     * whose source has the image URL and aspect ratio, and whose parameters carry the redirection
     * target. For example, two input items give a carousel with two children in the same order. A
     * null list or a JSONException returns null.
     */
    private fun buildTopBannerJson(topBannerList: JSONArray?): JSONObject? {
        if (topBannerList != null) {
            val topBannerJson = JSONObject()
            val resultArray = JSONArray()
            try {
                val carouselObject = JSONObject()
                val childrenArray = JSONArray()
                val n: Int = topBannerList.length()
                // Walks the input in order, so carousel slides keep the server order.
                for (i in 0 until n) {
                    val item = JSONObject()
                    val obj = topBannerList.optJSONObject(i)
                    item.put(
                        webKey, obj.optString(
                            "image_url",
                            ""
                        )
                    )

                    // The aspect ratio is parsed from its string form; items without the field
                    // fall back to defaultAspectRatio.
                    if(obj.has("aspect_ratio")) {
                        val ratio = obj.optString("aspect_ratio")
                        item.put(webAspectRatioKey, NKUtils.parseFloat(ratio))
                    } else {
                        item.put(webAspectRatioKey, defaultAspectRatio)
                    }

                    val sourceObject = JSONObject()
                    sourceObject.put(sourceKey, item)
                    // Alt text and title start empty. Only the offer, brand, category and
                    // landing-page branches overwrite the title with the item's "title".
                    val parametersObject = JSONObject()
                    parametersObject.put(altTextKey, "")
                    parametersObject.put(titleKey, "")
                    val propertiesObject = JSONObject()

                    // The first matching id key wins, in the order product, offer, brand,
                    // category, offer page URL. An item with both product_id and brand_id links to
                    // the product. An item with none of them gets no app link fields.
                    if (obj.has("product_id")) {
                        val id = obj.optString("product_id")
                        propertiesObject.put(appLinkDataKey, id)
                        propertiesObject.put(appLinkTypeKey, "product_id")
                    } else if (obj.has("offer_id")) {
                        val id = obj.optString("offer_id")
                        val name = obj.optString("title")

                        parametersObject.put(titleKey, name)
                        propertiesObject.put(appLinkDataKey, id)
                        propertiesObject.put(appLinkTypeKey, "offer_id")
                    } else if (obj.has("brand_id")) {
                        val id = obj.optString("brand_id")
                        val name = obj.optString("title")

                        parametersObject.put(titleKey, name)

                        propertiesObject.put(appLinkDataKey, id)
                        propertiesObject.put(appLinkTypeKey, brandKey)
                    } else if (obj.has("category_id")) {
                        val id = obj.optString("category_id")
                        val name = obj.optString("title")
                        parametersObject.put(titleKey, name)
                        propertiesObject.put(appLinkDataKey, id)
                        propertiesObject.put(appLinkTypeKey, categoryKey)
                    } else if (obj.has("offerpage_url")) {
                        val name = obj.optString("title")
                        val offerPageUrl = obj.optString("offerpage_url")
                        parametersObject.put(titleKey, name)
                        propertiesObject.put(appLinkDataKey, offerPageUrl)
                        propertiesObject.put(appLinkTypeKey, landingPageKey)
                    }
                    sourceObject.put(parametersKey, parametersObject)
                    // The inner child is typed IMAGE; the CAROUSEL_CHILD wrapper set below holds
                    // it as its only child.
                    sourceObject.put(wtypeKey, imageType)
                    val chilJsonArray = JSONArray()
                    chilJsonArray.put(sourceObject)
                    val properties = JSONObject()
                    properties.put(childrenKey, chilJsonArray)
                    // Every slide gets the same fixed settings: empty delay timer, no randomizing,
                    // section "primary", and empty tile id and tracking parameters.
                    propertiesObject.put(delayTimerKey, "")
                    propertiesObject.put(randomizeKey, noValue)
                    propertiesObject.put(sectionKey, primaryKey)
                    propertiesObject.put(tileIdKey, "")
                    propertiesObject.put(trackingParametersKey, "")
                    properties.put(parametersKey, propertiesObject)
                    properties.put(wtypeKey, carouselChildType)
                    childrenArray.put(properties)
                }
                // All slides share a single CAROUSEL whose own parameters are an empty object.
                carouselObject.put(childrenKey, childrenArray)
                carouselObject.put(parametersKey, JSONObject())
                carouselObject.put(wtypeKey, carouselType)
                val dataObject = JSONObject()
                dataObject.put(widgetDataKey, carouselObject)
                dataObject.put(
                    inventoryPageSectionKey,
                    bannerValue
                )
                dataObject.put(inventoryPageTypeKey, appCategoryListingValue)
                resultArray.put(dataObject)
                topBannerJson.put(resultKey, resultArray)
                return topBannerJson
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Reads the listing arguments into fields. When arguments exist but have no "list_title", the
     * title becomes an empty string. A missing search tracker or query leaves the field null.
     */
    private fun loadArguments() {
        listTitle2 = getArguments()?.getString("list_title", "")
        searchTracker = getArguments()?.getSerializable("search-tracker") as SearchTracker?
        filterQuery = getArguments()?.getParcelable("search_query")
        // Only search listings are written to search history, keyed by the current store id.
        if (filterQuery?.queryType == FilterQuery.FilterType.Search) {
            SearchHistoryManager.getInstance(hostContext?.applicationContext)
                .addToHistory(filterQuery, getStoreId())
        }
    }

    /**
     * Tracks add-to-cart for products that need an option choice. It marks the parameters as
     * Configurable-ShowOptions with the product name and always sends the generic AddToCart event.
     * The product must be non-null for the name lookup.
     */
    private fun trackConfigurableAddToCart(
        addToCartParam: JSONObject,
        product: Product?
    ) {
        try {
            addToCartParam.put(extraKey, configurableShowOptionsKey)
            addToCartParam.put(productNameKey, product!!.name)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The show-options event fires only when the product type is non-empty and is not exactly
        // "configurable".
        if (!TextUtils.isEmpty(product?.productType) && product?.productType != configurableType) {
            PlpAnalytics.getInstance(hostContext).trackShowOptions(hostContext, product, storeId)
        }
        PlpAnalytics.getInstance(hostContext).trackEvent(
            AnalyticsManager.ScreenName.ProductList,
            AnalyticsManager.UiEvent.AddToCart,
            addToCartParam
        )
    }

    /**
     * Starts the NDN path. It sets the page data id and the superstore page type and registers
     * this fragment as the data listener before initNdnComponent, so results come back through
     * onItemsLoaded.
     */
    private fun setupSuperstoreListing(pageDataBrand: String) {
        setPageData(pageDataBrand)
        setPageType("superstore-category-listing")
        setNdnDataInterface(this)
        initNdnComponent()
    }

    /**
     * True only for a non-empty value equal to "explore", ignoring case; null gives false.
     */
    private fun isExploreSource(addedFrom: String?): Boolean {
        return !TextUtils.isEmpty(addedFrom) && addedFrom.equals(
            "explore",
            ignoreCase = true
        )
    }

    /**
     * Opens the product view screen in deals mode with the given query and a localized title, then
     * finishes the activity if requested.
     */
    private fun openDealsOfTheDay(filterQuery: FilterQuery?, shouldFinishActivity: Boolean) {
        val bundle: Bundle = Bundle().apply {
            putParcelable("FILTER_QUERY", filterQuery)
            putBoolean("is_from_deals", true)
            putString("activity_title", hostContext?.getString(R.string.deals_of_the_day))
        }
        navigateToScreen("product_view_activity", bundle)
        finishIfRequested(shouldFinishActivity)
    }

    private fun trackProductView(context: Context?, product: Product) {
        AnalyticsTracker.trackProductViewed(context, product)
    }

    private fun trackProductRemove(context: Context?, product: Product) {
        AnalyticsTracker.trackProductAdded(context, product)
    }

    /**
     * Builds the add-to-cart parameters and then picks simple or configurable tracking. Search,
     * Brand, Category and Offer queries record their title as Added_From. Other queries record the
     * category name or, when there is no category, rewrite the addedFrom label. Products with
     * VariantOption.NoOption go to trackAddToCart; all others go to trackConfigurableAddToCart.
     */
    private fun trackAddedProduct(product: Product, from: String?, filterQuery: FilterQuery?) {
        val addToCartParam = JSONObject()
        val cleverTapParams = HashMap<String, Any>()

        var addedFrom = from

        try {

            when (filterQuery?.queryType) {
                FilterQuery.FilterType.Search, FilterQuery.FilterType.Brand, FilterQuery.FilterType.Category, FilterQuery.FilterType.Offer -> {
                    addToCartParam.put("Added_From", filterQuery.title)
                }

                else -> {
                    val category = filterQuery?.category
                    if (category != null) {
                        addToCartParam.put("Added_From", category.name)
                    } else {
                        // The from value must be non-null here. From onCartItemAction it is the
                        // page source returned by resolvePageSource, which is never null.
                        if (isExploreSource(addedFrom!!)) {
                            // Example: from "ProductList" with a CartOffers query and no category
                            // is not explore, so the label becomes "ProductListOfferPage". An
                            // empty label with no matching type becomes "ProductList".
                            addedFrom = "explore"
                        } else if (filterQuery?.queryType == FilterQuery.FilterType.CartOffers) {
                            addedFrom = "ProductListOfferPage"
                        } else if (filterQuery?.queryType == FilterQuery.FilterType.ReviewOffer) {
                            addedFrom = "AllReviewOfferPage"
                        } else if (TextUtils.isEmpty(addedFrom)) {
                            addedFrom = "ProductList"
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Option type is compared by identity with the enum constant.
        if (ProductModelHelper.getInstance(hostContext)
                .getOptionType(product) === VariantOption.NoOption
        ) {
            trackAddToCart(addToCartParam, product, addedFrom, cleverTapParams)
        } else {
            trackConfigurableAddToCart(addToCartParam, product)
        }

    }

    /**
     * Builds the page-source label used by cart analytics. For Search, Brand, Category and Offer
     * queries the title must be non-null. A "U2P" title also needs a category and gives
     * "App:ProductListPage:<category name>". A "cartOffer" title with an offer gives
     * "CartOfferPage:<offer id>". A Search titled "shoes" gives "App:ProductList:PLP:shoes". Any
     * other title gives "App:ProductListPage:<title>".
     */
    private fun resolvePageSource(filterQuery: FilterQuery?): String {
        return when (filterQuery?.queryType) {
            FilterQuery.FilterType.Search, FilterQuery.FilterType.Brand, FilterQuery.FilterType.Category, FilterQuery.FilterType.Offer -> {
                if (filterQuery.title!!.equals("U2P", ignoreCase = true)) {
                    "App:ProductListPage:${filterQuery.category!!.name}"
                } else if ("cartOffer".equals(filterQuery.title, ignoreCase = true) && filterQuery.offer != null) {
                    "CartOfferPage:${filterQuery.offer.id}"
                } else if (filterQuery.queryType == FilterQuery.FilterType.Search) {
                    "App:ProductList:PLP:${filterQuery.title}"
                } else {
                    "App:ProductListPage:${filterQuery.title}"
                }
            }

            else -> {
                // Other or null queries use the category name when present,
                // "ProductDetailOfferPage" for CartOffers, and otherwise "ProductList", so a null
                // query gives "ProductList".
                val category = filterQuery?.category
                if (category != null) {
                    "App:ProductListPage:${category.name}"
                } else if (filterQuery?.queryType == FilterQuery.FilterType.CartOffers) {
                    "ProductDetailOfferPage"
                } else {
                    "ProductList"
                }
            }
        }
    }

    /**
     * Sends add-to-cart events for simple products. In-stock products produce the listing
     * add-to-cart event, the CleverTap event, the generic AddToCart event and a product-detail
     * event. Out-of-stock products are treated as notify-me requests.
     */
    private fun trackAddToCart(
        addToCartParam: JSONObject,
        product: Product,
        addedFrom: String?,
        cleverTapParams: HashMap<String, Any>
    ) {
        if (product.isInStock) {

            try {
                addToCartParam.put(extraKey, simpleType)
                addToCartParam.put(productNameKey, product.name)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            PlpAnalytics.getInstance(hostContext).trackAddToCart(hostContext, product, addedFrom, storeId)

            PlpAnalytics.getInstance(hostContext)
                .trackCleverTapAddToCart(hostContext, product, addedFrom, storeId, cleverTapParams)

            PlpAnalytics.getInstance(hostContext).trackEvent(
                AnalyticsManager.ScreenName.ProductList,
                AnalyticsManager.UiEvent.AddToCart,
                addToCartParam
            )

            AnalyticsTracker.trackProductDetail(hostContext, product, AppConfig.appType)
        } else {
            // Notify-me analytics events are sent only for logged-in users.
            val userStatus = User.getUserStatus(hostContext)
            if (userStatus === User.UserStatus.LoggedIn) {
                PlpAnalytics.getInstance(hostContext).trackNotifyMe(hostContext, product, addedFrom, storeId)
                PlpAnalytics.getInstance(hostContext)
                    .trackCleverTapNotifyMe(hostContext, product, addedFrom, storeId, cleverTapParams)
                PlpAnalytics.getInstance(hostContext).trackEvent(
                    AnalyticsManager.ScreenName.ProductList,
                    AnalyticsManager.UiEvent.NotifyMe,
                    addToCartParam
                )
            }
            // The notify-me request itself is sent whatever the login state, for the child product
            // ProductModelHelper reports as selected.
            PlpAnalytics.getInstance(hostContext).sendNotifyMe(
                hostContext,
                ProductModelHelper.getInstance(hostContext).getSelectedChildProduct(product),
                storeId
            )
        }

    }

    /**
     * Normalizes banner JSON on an io thread and hands the result to onTopBannersLoaded on the
     * main thread. The subscription is held in compositeDisposable. Under RxJava 2 a null returned
     * from map is delivered as an error, so an empty array or a failed build reaches onError,
     * which hides the banner section.
     */
    protected fun loadTopBanners(topBannerList: JSONArray) {
        compositeDisposable.add(
            Single.just(topBannerList)
                .map { topBannerJsonArray ->
                    if (topBannerJsonArray.length() > 0) {
                        try {
                            // Only the first element is checked. If it already carries
                            // inventory_page_type, it is treated as a ready widget response and
                            // wrapped as {"result":[first]}, and any later elements are ignored.
                            // For example, [readyWidget, x] yields a result holding only
                            // readyWidget.
                            val topBannerJsonObject = topBannerJsonArray[0]
                            if (topBannerJsonObject is JSONObject &&
                                topBannerJsonObject.has(inventoryPageTypeKey)
                            ) {
                                val jsonArray = JSONArray()
                                jsonArray.put(topBannerJsonObject)
                                val finalTopBannerJsonObject = JSONObject().apply {
                                    put(resultKey, jsonArray)
                                }
                                return@map finalTopBannerJsonObject
                            } else {
                                return@map buildTopBannerJson(topBannerJsonArray)
                            }
                        } catch (e: JSONException) {
                            // If reading the first element throws, the whole array is converted as
                            // plain banner items instead.
                            val fallbackTopBanner = buildTopBannerJson(topBannerJsonArray)
                            e.printStackTrace()
                            return@map fallbackTopBanner
                        }
                    }
                    return@map null
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<JSONObject?>() {
                    override fun onSuccess(finalTopBanner: JSONObject) {
                        onTopBannersLoaded(finalTopBanner)
                    }

                    override fun onError(e: Throwable) {
                        setProgressVisible(false)
                    }
                })
        )
    }

    override fun onEventReceived(error: String) {

    }

    /**
     * Each NDN widget is turned into a view by bindSection and appended to ndnContainer in list
     * order; earlier views are kept, so repeated callbacks add more views.
     */
    override fun onItemsLoaded(ndnWidgets: ArrayList<JSONObject>) {
        for (widget in ndnWidgets) {
            val ndnRealEstateView = bindSection(widget)
            binding.topBannerLayout.ndnContainer.addView(ndnRealEstateView)
        }
    }

    /**
     * Built on first access and needs an attached activity, because requireActivity throws
     * otherwise.
     */
    protected val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
    }

    /**
     * Hides the loading view and reveals only the container for the current mode; the other
     * container's visibility is left as it was.
     */
    protected fun showContent() {
        binding.topBannerLayout.loadingView.visibility = View.GONE
        if (isNdnEnabled) {
            binding.topBannerLayout.ndnContainer.visibility = View.VISIBLE
        } else {
            binding.topBannerLayout.rvTopBanner.visibility = View.VISIBLE
        }

    }

    /**
     * Must be called before anything that uses compositeDisposable or filterQuery. Queries from
     * home-page banners or deep links get their filterKey replaced with the current Mixpanel
     * filter key.
     */
    fun initPageState() {
        compositeDisposable = CompositeDisposable()
        // Arguments are loaded after the disposable container exists and before the filterKey
        // rewrite below, which needs filterQuery.
        loadArguments()
        filterQuery?.let { query ->
            if (query.source.name == "HomePageBanners" || query.source.name == "DeepLinks") {
                query.filterKey =
                    MixPanelTrackingHelper.cachedLocation
            }
        }
    }

    /**
     * Chooses the banner mode. The page id is the category id, else the first brand id, else -1,
     * and it stays null when there is no query. NDN is used when the "plp" sub-key of
     * "ad_platform_sdk" is enabled and the id is not -1. For example, a query with neither
     * category nor brands gives -1 and always uses the RecyclerView path.
     */
    protected fun setupLayout() {
        val brandId = filterQuery?.let { query ->
            query.category?.categoryId ?: (if (query.brands.isNotEmpty()) query.brands.first().brandId else null) ?: -1
        }

        val ndnSdkRemoteConfig =
            RemoteConfigHelper.isSubKeyEnabled("ad_platform_sdk", "plp") && (brandId == null || brandId != -1)
        isNdnEnabled = ndnSdkRemoteConfig
        if (ndnSdkRemoteConfig) {
            // NDN is started only when the host activity implements NavigationDrawerCallbacks.
            // Otherwise isNdnEnabled stays true but neither NDN nor the RecyclerView is set up.
            // With no query, the id passed on is the string "null".
            if (activity is ContainerFragment.NavigationDrawerCallbacks) {
                setupSuperstoreListing(brandId.toString())
            }
        } else {
            // A vertical manager so each widget row stacks; the lazy horizontal layoutManager is
            // not used here.
            binding.topBannerLayout.rvTopBanner.layoutManager =
                LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            binding.topBannerLayout.rvTopBanner.adapter = componentAdapter
            // As each row view attaches or detaches from the window, the adapter gets resumeBanner
            // or pauseBanner for that view.
            binding.topBannerLayout.rvTopBanner.addOnChildAttachStateChangeListener(object :
                    RecyclerView.OnChildAttachStateChangeListener {
                    override fun onChildViewAttachedToWindow(view: View) {
                        componentAdapter?.resumeBanner(view)
                    }

                    override fun onChildViewDetachedFromWindow(view: View) {
                        componentAdapter?.pauseBanner(view)
                    }

                })
        }

    }

    /**
     * Returns false when the URL was handled here and true otherwise. Handled cases are a deeplink
     * URL, which opens the deeplink screen, and a "type" query parameter matching DealsOfTheDay or
     * Explore. A null context, an empty or invalid URL, or an unknown type all return true. The
     * activity is finished only in the handled cases, and only when shouldFinishActivity is set.
     */
    protected fun handleDeepLink(
        url: String?,
        filterQuery: FilterQuery?,
        shouldFinishActivity: Boolean,
        isDeeplinkUrl: Boolean
    ): Boolean {
        hostContext?.let { context ->
            if (!TextUtils.isEmpty(url)) {
                // Invalid URLs give no Uri, so nothing below runs and the method returns true.
                val isValid = NKUtils.isValidUrl(url)
                val parsedUri = if (isValid) Uri.parse(url) else null
                parsedUri?.let { uri ->
                    if (isDeeplinkUrl) {
                        // Handle deeplink
                        val bundle = Bundle().apply {
                            putString("deeplink_url", uri.toString())
                        }
                        navigateToScreen("deeplink_activity", bundle)
                        finishIfRequested(shouldFinishActivity)
                        return false // Stop further processing of data
                    } else if (!TextUtils.isEmpty(uri.getQueryParameter(typeKey))) {
                        val type = uri.getQueryParameter(typeKey)
                        when {
                            RedirectionType.DealsOfTheDay.type.equals(
                                type,
                                ignoreCase = true
                            ) -> {
                                openDealsOfTheDay(filterQuery, shouldFinishActivity)
                                return false
                            }
                            RedirectionType.Explore.type.equals(type, ignoreCase = true) -> {
                                // Explore links are consumed without opening a screen.
                                return false
                            }
                        }
                    }
                }
            }
        } ?: return true
        return true
    }

    private fun finishIfRequested(shouldFinishActivity: Boolean) {
        if (shouldFinishActivity) activity?.finish()
    }

    /**
     * Set from the "list_title" argument in loadArguments.
     */
    protected var listTitle2: String? = null

    protected fun trackProductList(mContext: Context?, productList: ArrayList<*>?) {
        PlpAnalytics.getInstance(mContext).trackProductListViewed(mContext, productList)
    }

    /**
     * Hook for subclasses. onCartItemAction calls it for CART_ADD before any tracking or state
     * change.
     */
    protected open fun onProductAdded(product: Product, position: Int) {
    }

    /**
     * Sets Mixpanel navigation state for a listing load and logs listing-opened for Category,
     * Brand and PriceDropProducts queries. pageId and the page-detail text come from the
     * filterQuery field, while the branch choice uses the query parameter. For example, category
     * id 12 with brands [34] gives pageId "34", because a brand replaces the category id.
     */
    protected fun trackListingPageLoad(query: FilterQuery, plpModel: PLPModel, isPlpSearch: Boolean) {
        var pageId = filterQuery?.category?.categoryId?.toString() ?: ""
        val brands = filterQuery?.brands
        if (!brands.isNullOrEmpty()) {
            pageId = brands.first().brandId.toString()
        }
        val page: String
        // Banner and deep-link sources record page "banner" with the source name as detail. Push
        // price-drop queries get the push prefix. Every other non-PDP source records PLP with the
        // category display name. PDP sources record shopMore with the query text.
        if (query.source?.name == "HomePageBanners" || query.source?.name == "DeepLinks") {
            NavigationVariables.getInstance().setPageDetail(filterQuery?.sourceName.toString())
            page = "banner"
        } else if (query.source?.name == "Push" && query.queryType.name == "PriceDropProducts") {
            page = PageLocation.PLP.page
            NavigationVariables.getInstance()
                .setPageDetail("${ClickSource.PUSH_NOTIFICATION.location}$page:${filterQuery?.queryType?.name}")
        } else if (query.source?.name != "PDP") {
            page = PageLocation.PLP.page
            NavigationVariables.getInstance()
                .setPageDetail("$page:${SourceType.CATEGORY.value}:${filterQuery?.displayName}")
        } else {
            page = PageLocation.PDP.page
            NavigationVariables.getInstance().setPageDetail("$page:shopMore:$query")
        }
        NavigationVariables.getInstance().setPage(page)
        // Maps the query source to the previous-page label; sources not listed count as other
        // pages.
        val previousPage = when (query.source) {
            FilterQuery.FilterSource.HomePageBanners -> PageLocation.HOMEPAGE.page
            FilterQuery.FilterSource.Search, FilterQuery.FilterSource.SearchBox -> PageLocation.SEARCH_LISTING_PAGE.page
            FilterQuery.FilterSource.NavigationMenu -> PageLocation.SHOP_PAGE.page
            FilterQuery.FilterSource.ListingPageBanners, FilterQuery.FilterSource.TipTilesListing -> PageLocation.CATEGORY_LISTING_PAGE.page
            FilterQuery.FilterSource.Push -> ClickSource.PUSH_NOTIFICATION.location
            FilterQuery.FilterSource.DeepLinks -> PageLocation.DEEPLINK.page
            else -> PageLocation.OTHER_PAGES.page
        }
        NavigationVariables.getInstance().previousPage = previousPage
        if (query.queryType.name == "Category" || query.queryType.name == "Brand"
            || query.queryType.name == "PriceDropProducts"
        ) {
            MixPanelEventHelper.trackListingOpened(plpModel, query, isPlpSearch, pageId, requireContext())
        }
    }

    /**
     * Reveals the content area. In non-NDN mode it parses the response into display widgets. A
     * non-empty parse replaces the adapter items; an empty parse keeps whatever the adapter held.
     * If the adapter still has no items, or is null, the banner section is hidden.
     */
    fun onTopBannersLoaded(response: JSONObject) {
        showContent()
        if (!isNdnEnabled) {
            val parser = HomePageWidgetParser(response, requireActivity())
            parser.parseWidgets()
            val widgets = ArrayList(parser.displayWidgets)
            if (!widgets.isEmpty()) {
                componentAdapter?.setItems(widgets)
            }
            if ((componentAdapter?.itemCount ?: 0) <= 0) {
                setProgressVisible(false)
            }
        }
    }

    /**
     * More widget keys for buildTopBannerJson. Declaring them after the methods is fine because
     * buildTopBannerJson runs only after construction, when all initializers have run.
     */
    private val trackingParametersKey = "tracking_parameters"
    private val childrenKey = "children"
    private val wtypeKey = "wtype"
    private val noValue = "no"
    private val carouselChildType = "CAROUSEL_CHILD"
    private val carouselType = "CAROUSEL"
    private val imageType = "IMAGE"
    private val widgetDataKey = "widget_data"
    private val delayTimerKey = "delay_timer"
    private val randomizeKey = "randomize"
    private val sectionKey = "section"
    private val tileIdKey = "tile_id"
    private val inventoryPageSectionKey = "inventory_page_section"

    private val appCategoryListingValue = "app-category-listing"

    /**
     * Returns the live map instance, so callers that change it change this fragment's filters.
     */
    protected fun getFiltersMap(): MultiValueMap{
        return filtersMap
    }
    /**
     * A null argument clears the current map in place, which also empties it for any holder of
     * that reference. A non-null argument replaces the stored reference with the caller's
     * instance.
     */
    fun setFiltersMap(updatedFiltersMap: MultiValueMap?) {
        if(updatedFiltersMap == null) {
            filtersMap.clear()
            return
        }
        filtersMap = updatedFiltersMap
    }

    /**
     * Starts empty and changes only through setFiltersMap or through callers holding the instance
     * from getFiltersMap.
     */
    private var filtersMap = MultiValueMap()

    /**
     * Builds the plural string for the count and then replaces the plain digits with the output of
     * formatCount, so every occurrence of those digits is swapped. If anything throws, such as a
     * missing resource, it falls back to "<count> products".
     */
    protected fun formatProductCount(count: Int): String {
        return try {
            val quantityString = resources.getQuantityString(R.plurals.numberOfProducts, count, count)
            val productText = formatCount(count)

            quantityString.replace(count.toString() + "", productText, false)
        } catch (ex: Exception) {
            "$count products"
        }
    }
    protected fun onProductListLoaded(query: FilterQuery?, productList: ArrayList<*>) {
        NKUtils.setEnabledFlag(false)
    }


    /**
     * For non-empty search results with a context, it stores the query's string form as the
     * tracker's didYouMeanSource. Other query types, empty lists or a null tracker change nothing.
     */
    protected fun updateDidYouMean(
        context: Context?,
        productList: ArrayList<*>,
        query: FilterQuery?
    ) {
        if (!productList.isEmpty() && context != null) {
            val queryType = query?.queryType
            when (queryType) {
                FilterQuery.FilterType.Search -> {
                    searchTracker?.didYouMeanSource = query.toString()
                }

                else -> {
                }
            }
        }
    }

    /**
     * With a count of 0 or less, all three texts are empty. The visible text is the final part
     * followed by the spaced suggestion. The span bounds are measured on the visible text.
     */
    protected fun showDidYouMeanText(word: String, count: Int, query: FilterQuery?) {
        val queryKey = query.toString()
        val didYouMeanIntialText: String
        val didYouMeanFinalText: String
        val didYouMeanSuggestionText: String
        TextStyler.applyTextStyle(binding.topBannerLayout.tvSearchImprovement,context, TypographyResolver.TextStyle2.BodyLarge)
        if (count > 0) {
            didYouMeanIntialText = "Showing ${formatProductCount(count)} for '$queryKey'.Did you mean $word?"
            didYouMeanFinalText = "Showing ${formatProductCount(count)} for '$queryKey'."
            didYouMeanSuggestionText = " Did you mean $word?"
        } else {
            didYouMeanIntialText = ""
            didYouMeanFinalText = ""
            didYouMeanSuggestionText = ""
        }
        // The span covers the word inside the suggestion appended after the final text. The
        // suggestion starts with 14 characters, " Did you mean ", and ends with "?". Example:
        // final text of length L and word "shirt" give endIndex = L+20-1 = L+19, the '?' position
        // and exclusive, and startIndex = L+14, so exactly "shirt" is spanned.
        val endIndex = didYouMeanFinalText.length + didYouMeanSuggestionText.length - 1
        val startIndex = endIndex - word.length
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan set
        // below.
        binding.topBannerLayout.tvSearchImprovement.movementMethod = LinkMovementMethod.getInstance()
        // The quoted query is highlighted in the first part and the suggested word is underlined
        // in red in the second.
        val firstSpannable:Spannable = TextStyleUtils.highlightMatch(
            requireContext(),
            didYouMeanFinalText,
            "'$queryKey'",
            R.color.charcoal_grey,
            R.font.inter_medium
        )
        val secondSpannable:Spannable = TextStyleUtils.underlineMatch(
            requireContext(),
            didYouMeanSuggestionText,
            word,
            R.color.red_normal,
            R.font.inter_medium
        )
        binding.topBannerLayout.tvSearchImprovement.setText(
            TextUtils.concat(
                firstSpannable,
                secondSpannable
            ),
            TextView.BufferType.SPANNABLE
        )
        // The text was set with BufferType.SPANNABLE, so the stored text can be cast to Spannable
        // for the extra span.
        val spannableText = binding.topBannerLayout.tvSearchImprovement.text
        // With no count both texts are empty, and the indices would be negative, for example -1
        // and -3 for a two-letter word, so the method stops before setSpan.
        if (count <= 0) return
        (spannableText as Spannable).setSpan(
            object : ClickableSpan() {
                // A tap on the span runs the corrected search directly.
                override fun onClick(widget: View) {
                    // A tap tracks a DidYouMean search for the word and opens the listing for a
                    // query whose searchKey is that word. The host activity is picked by its
                    // simple class name: HomeActivity, WishListActivity or PlpActivity. Any other
                    // host gets the tracking but no navigation.
                    run {
                        val clonedFilterQuery = query?.copy()
                        clonedFilterQuery?.searchKey = word
                        PlpAnalytics.getInstance(hostContext).trackSearch(
                            requireActivity(),
                            SearchTracker().setSearchWord(word)
                                .setSearchType(SearchTracker.SearchType.DidYouMean),
                            "success"
                        )
                        if ("HomeActivity".equals(
                                requireActivity().javaClass.simpleName,
                                ignoreCase = true
                            )
                        ) {
                            val homeActivity: HomeActivity =
                                requireActivity() as HomeActivity
                            homeActivity.showProductPage(clonedFilterQuery)
                        } else if ("WishListActivity".equals(
                                requireActivity().javaClass.simpleName,
                                ignoreCase = true
                            )
                        ) {
                            val wishListActivity: WishListActivity =
                                requireActivity() as WishListActivity
                            wishListActivity.showProductPage(clonedFilterQuery)
                        } else if ("PlpActivity".equals(
                                requireActivity().javaClass.simpleName,
                                ignoreCase = true
                            )
                        ) {
                            val plpActivity: PlpActivity =
                                requireActivity() as PlpActivity
                            plpActivity.showProductPage(clonedFilterQuery)
                        }
                    }
                }

                // Repaints the span red and underlined on every draw, so the link keeps the
                // underlineMatch look.
                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.color = ContextCompat.getColor(
                        requireActivity(),
                        R.color.red_normal
                    )
                    textPaint.isUnderlineText = true
                }
            },
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Replaces the whole search-improvement text, which drops any did-you-mean spans set earlier.
     */
    protected fun showMessage(message: String) {
        binding.topBannerLayout.tvSearchImprovement.text = message.toSpanned()
    }

    /**
     * Shows what was searched instead of the original query. For a positive count the first line
     * names the replacement word with the product count, and the second fills the no-results
     * string with the query text; both quoted values are highlighted. With a count of 0 or less
     * both parts are empty, so the view is cleared and no clickable span is added.
     */
    protected fun showNoResults(word: String, count: Int, query: FilterQuery?) {
        val queryKey = query.toString()
        var firstString = ""
        var secondString = ""
        TextStyler.applyTextStyle(binding.topBannerLayout.tvSearchImprovement,context, TypographyResolver.TextStyle2.BodyLarge)
        if (count > 0) {
            firstString = "Showing ${formatProductCount(count)} for '$word'."
            secondString = String.format(getString(R.string.no_search_result_for), queryKey)
        }
        val firstSpannable:Spannable = TextStyleUtils.highlightMatch(
            requireContext(),
            firstString,
            "'$word'",
            R.color.charcoal_grey,
            R.font.inter_medium
        )
        val secondSpannable:Spannable = TextStyleUtils.highlightMatch(
            requireContext(),
            secondString,
            "'$queryKey'",
            R.color.charcoal_grey,
            R.font.inter_medium
        )
        binding.topBannerLayout.tvSearchImprovement.setText(
            TextUtils.concat(firstSpannable,secondSpannable),
            TextView.BufferType.SPANNABLE
        )
    }
    fun setProgressVisible(isVisible: Boolean) {
        // It shows or hides the whole banner section, not just a spinner.
        binding.topBannerLayout.bannerSection.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the banner section in its loading state and hides the list; showContent reverses this.
     * ndnContainer is left unchanged.
     */
    protected fun showEmptyState() {
        setProgressVisible(true)
        binding.topBannerLayout.loadingView.visibility = (View.VISIBLE)
        binding.topBannerLayout.rvTopBanner.visibility = (View.GONE)
    }

    /**
     * Handles a cart action. For CART_ADD the subclass hook runs first, then the product is stored
     * and the page source is worked out for tracking. Add sends the legacy events and Mixpanel
     * add-to-cart. Remove sends the legacy and Mixpanel remove events. Other action types only
     * update selectedProduct.
     */
    override fun onCartItemAction(product: Product, position: Int, requestType: CartAction) {
        if (requestType == CartAction.CART_ADD) {
            onProductAdded(product, position)
        }
        selectedProduct = product
        val pageSource = resolvePageSource(filterQuery)
        var hasProductTags = false

        when (requestType) {
            CartAction.CART_ADD -> {
                trackAddedProduct(product, pageSource, filterQuery)
                trackProductView(context, product)
                val pdtTagList = product.pdtTagList
                if (pdtTagList != null) {
                    val featuredTags = pdtTagList.filter {
                        it.title.uppercase(Locale.ROOT) == "Featured".uppercase(Locale.ROOT)
                    }
                    // The flag only reflects whether the product carries any tag.
                    if (product.pdtTagList.isNotNull() && product.pdtTagList.isNotEmpty()) {
                        hasProductTags = true
                    }
                }
                MixPanelEventHelper3.trackAddToCart(requireContext(), product,
                    pageSource,
                    filterQuery,
                    SourceType.NA.value,
                    position,
                    hasProductTags)
            }
            CartAction.CART_UPDATE -> {
                MixPanelEventHelper3.trackCartQuantityUpdated(
                    requireContext(),
                    product,
                    filterQuery,
                    pageSource
                )
                // The product must already have an entry in the stored cart map; its quantity is
                // read as a Number and truncated to Int.
                val cartForQty = User.getCartItemWithQty(requireContext())
                cartQuantity = (cartForQty[product.id] as Number).toInt()
                // Compares the new quantity with tradeSchemeOrderQty. Example: with a scheme
                // quantity of 2, a cart quantity of 1 sends add-to-cart, 3 sends remove-from-cart,
                // and 2 sends only the quantity-updated event.
                if (cartQuantity < product.tradeSchemeOrderQty) {
                    val pdtTagList = product.pdtTagList
                    if (pdtTagList != null) {
                        val featuredTags = pdtTagList.filter {
                            it.title.uppercase(Locale.ROOT) == "Featured".uppercase(Locale.ROOT)
                        }
                        // The flag only reflects whether the product carries any tag.
                        if (product.pdtTagList.isNotNull() && product.pdtTagList.isNotEmpty()) {
                            hasProductTags = true
                        }
                    }
                    MixPanelEventHelper3.trackAddToCart(requireContext(), product,
                        pageSource,
                        filterQuery,
                        SourceType.NA.value,
                        position,
                        hasProductTags)
                } else if (cartQuantity > product.tradeSchemeOrderQty) {
                    MixPanelEventHelper3.trackRemoveFromCart(requireContext(),product,null, filterQuery)
                }
            }
            CartAction.CART_REMOVE -> {
                trackProductRemove(context, product)
                MixPanelEventHelper3.trackRemoveFromCart(requireContext(),product,null, filterQuery)
            }
            else -> {
            }
        }

    }

}
