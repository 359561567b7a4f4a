/*
 * Base fragment that connects an NdnComponentManager from the NDN SDK to the app. Subclasses set
 * the page type, page data and an NdnEventListener, then call initNdnComponent. That method builds
 * the request config from customer, token, marketing id, session and store type, and registers
 * this fragment as the SDK's listeners. Once the widget list loads, the manager's sections go to
 * the listener, and bindSection turns each section's inventoryId into a bound view. Widget clicks
 * become component, item and product objects and are routed to the ActionHandler created in
 * onAttach. SDK failures and error logs are forwarded as text, and most other callbacks are empty
 * hooks.
 */
package com.fsn.nykaa.hometabs.presentation.ui.tabfragments.ndnsdk_wrapper

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.fsn.nykaa.ActionHandler
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.dynamichomepage.core.adapter.MultiComponentRecyclerViewAdapter
import com.fsn.nykaa.dynamichomepage.core.model.ActionableItem
import com.fsn.nykaa.dynamichomepage.core.model.ComponentModel
import com.fsn.nykaa.firebase.remoteconfig.model.NykaaDConfig
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager
import com.fsn.nykaa.fragments.ProductListFragment
import com.fsn.nykaa.model.objects.Offer
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.navigation.ContainerFragment
import com.fsn.nykaa.ndnsdk_wrapper.ClickedWidgetComponent
import com.fsn.nykaa.ndnsdk_wrapper.ClickedWidgetItem
import com.fsn.nykaa.ndnsdk_wrapper.NdnWidgetSubAdapter
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.security.SecurityTokenStore
import com.fsn.nykaa.util.AppPreferences
import com.fsn.nykaa.util.JsonParser
import com.google.gson.Gson
import com.evleno.ndn_sdk.NdnComponentManager
import com.evleno.ndn_sdk.NdnSDK
import com.evleno.ndn_sdk.config.ApiFailureType
import com.evleno.ndn_sdk.config.NdnRealEstateConfig
import com.evleno.ndn_sdk.ng.model.NdnNetworkCallFailure
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData
import com.evleno.ndn_sdk.utility.ClickedWidgetData
import com.evleno.ndn_sdk.view.NdnRealEstateView
import `in`.pellalor.dynamicwidgets.model.Component
import `in`.pellalor.dynamicwidgets.model.Item
import org.json.JSONException
import org.json.JSONObject

open class NdnWidgetFragment : Fragment(), NdnSDK.WidgetClickListener, NdnSDK.NdnScrollListener,
    NdnSDK.NKRemoteConfigListener, NdnSDK.ApiStatusListener,
    NdnSDK.NdnErrorLogger, NdnSDK.NdnImpression,MultiComponentRecyclerViewAdapter.ComponentClickListener,
    ProductListFragment.OnGuestLoginClickListener,ProductListFragment.ProductClickListener,NdnSDK.NdnProductWishListListener{

    /**
     * Created in onAttach; didClickOnWidget uses it without a check.
     */
    private lateinit var actionHandler: ActionHandler
    /**
     * lateinit, so setNdnDataInterface must run before the SDK reports success, failure or an
     * error log; otherwise the access throws UninitializedPropertyAccessException.
     */
    private lateinit var ndnDataInterface: NdnEventListener
    /**
     * Null until initNdnComponent runs; until then bindSection returns null.
     */
    private var ndnComponentManager: NdnComponentManager? = null
    private var navigationCallbacks: ContainerFragment.NavigationDrawerCallbacks? = null;
    private val logTag = NdnWidgetFragment::class.java.simpleName
    /**
     * Sent in the request config and passed as page data to every handled click; it stays
     * "default" unless setPageData is called before initNdnComponent.
     */
    private var pageData: String = "default"
    /**
     * Empty until setPageType is called. The config is built with this value, and
     * "superstore-category-listing" clears the store type.
     */
    private var pageType = ""

    /**
     * Any exception while reading the stored id is logged through SecurityTokenStore and turned
     * into null, so the config is still built, just without a marketing id.
     */
    private fun getMarketingCloudId(context: Context?): String? {
        var id: String?
        try {
            id = AppPreferences.getAdobeMarketingId(context)
        } catch (e: Exception) {
            SecurityTokenStore.logTokenEvent(
                logTag + " MrktId  - Exception " +
                        " Visitor.getMarketingCloudId() " + e.message
            )
            id = null
        }

        return id
    }

    /**
     * Returns "nykaad" for a user in any of five non-approved registration statuses. Otherwise it
     * looks up the store id for the user's group in the "nykaad_config" remote config. It returns
     * an empty string when there is no user, no parsable config, no mapping or no match.
     */
    private fun getStoreType(context: Context?): String {
        val user = User.getInstance(context)
        if (user != null && (User.NykaaDRegistrationStatus.NOT_STARTED == user.nykaaDRegistrationStatus ||
                    User.NykaaDRegistrationStatus.INCOMPLETE == user.nykaaDRegistrationStatus ||
                    User.NykaaDRegistrationStatus.COMPLETED == user.nykaaDRegistrationStatus ||
                    User.NykaaDRegistrationStatus.REJECTED == user.nykaaDRegistrationStatus ||
                    User.NykaaDRegistrationStatus.DEACTIVATED == user.nykaaDRegistrationStatus)
        ) {
            return "nykaad"
        }

        var storeId = ""
        if (user != null) {
            val data = user.groupId
            val configString = RemoteConfigManager.getStringValue("nykaad_config")
            val nykaaDConfig = (JsonParser.getClassFromJson(
                configString,
                NykaaDConfig::class.java
            ) as NykaaDConfig?)
            if (nykaaDConfig != null) {
                val mapping = nykaaDConfig.storeMapping
                if (!mapping.isEmpty()) {
                    // The first mapping with a matching customer group decides the store
                    for (storeMappingModel in mapping) {
                        val gr = storeMappingModel.custGroupId
                        val st = storeMappingModel.ndnStoreId
                        // Groups match case-insensitively, so a user group "ABC" matches a mapping
                        // for "abc". The first match ends the loop even when its store id is null,
                        // in which case the result stays empty.
                        if (gr != null && gr.equals(data, ignoreCase = true)) {
                            if (st != null) {
                                storeId = st
                            }
                            break
                        }
                    }
                }
            }
        }
        return storeId
    }

    /**
     * The navigator is the host activity cast to NavigationDrawerCallbacks on each call. onAttach
     * performs the same cast first, so an incompatible host fails there.
     */
    private fun createActionHandler(): ActionHandler {
        return object :
            ActionHandler(requireActivity(), this) {
            override fun getNavigator(): ContainerFragment.NavigationDrawerCallbacks {
                return activity as ContainerFragment.NavigationDrawerCallbacks
            }
        }
    }
    /**
     * Fallback product whose only field is the app-link data used as its id.
     */
    private fun productFromAppLink(appLinkData: String?): Product {
        val product = Product()
        product.id = appLinkData
        return product
    }

    /**
     * Reads inventoryId with optString, which gives an empty string when the key is absent. It
     * asks the manager for that section's view, binds the view to the same id and returns it, or
     * null if the manager is not yet created.
     */
    fun bindSection(section: JSONObject): NdnRealEstateView? {
        val inventoryId = section.optString("inventoryId")
        val ndnRealEstateView = ndnComponentManager?.getSectionView(inventoryId)
        ndnComponentManager?.bindNdnRealEstateView(ndnRealEstateView, inventoryId)
        val log = ndnRealEstateView?.gson
        return ndnRealEstateView
    }


    protected fun getNdnDataInterface(): NdnEventListener {
        return ndnDataInterface
    }

    override fun onComponentClick(componentModel: ComponentModel?, position: Int) {

    }

    fun getLogTag(): String {
        return logTag
    }

    /**
     * Casts the SDK's Item and Component to ActionableItem and ComponentModel before calling the
     * hook; nulls pass through, but any other type throws ClassCastException.
     */
    override fun onItemClick(
        item: Item?,
        itemPosition: Int,
        component: Component?,
        componentPosition: Int) {
        onWidgetItemClicked(item as ActionableItem?, itemPosition, component as ComponentModel?, componentPosition)
    }

    // Override to handle clicks on widget items
    open  fun onWidgetItemClicked(item: ActionableItem?, itemPosition: Int, component : ComponentModel?, componentPosition : Int){

    }

    companion object {}

    /**
     * Uses requireContext and viewLifecycleOwner, so it must be called while the fragment is
     * attached and has a view. pageType and pageData must be set beforehand because they are built
     * into the config. Each call replaces any existing manager with a new one.
     */
    fun initNdnComponent() {
        val context = requireContext()
        var storeType = getStoreType(context)
        // Category listing pages are requested with no store type, overriding the value computed
        // above.
        if (pageType.equals("superstore-category-listing")) {
            storeType = ""
        }
        // Every request carries page section "*" and a fixed app version string. The
        // personalization base URL is set only when the "home_personalization" flag is enabled,
        // and is null otherwise.
        val builder: NdnRealEstateConfig.RealEstateConfigBuilder = NdnRealEstateConfig.RealEstateConfigBuilder(pageType).setPageSection("*")
            .setPageData(pageData).setAppVersion("3.8.3")
            .setCustomerId(User.getInstance(context).customerId)
            .setMcId(getMarketingCloudId(context))
            .setStoreType(storeType)
            .setSessionId(AppPreferences.getAdobeSessionId(context))
            .setToken(
                User.getInstance(context).getToken("token")
            ).setPersonalizationBaseUrl(if(RemoteConfigHelper.reader.isEnabled("home_personalization"))"https://api.store.example/app-api/nd/" else null)

        // The sub-adapter gets the same store type and receives this fragment for four of its
        // listener arguments.
        val ndnSectionWidgetSubAdapter = NdnWidgetSubAdapter(context,null,storeType,this,this,this,this)
        // Scoped to the view lifecycle owner, so a new view needs a new manager from this method.
        ndnComponentManager = NdnComponentManager(context, viewLifecycleOwner, builder.build())
        ndnComponentManager?.setWidgetSubAdapter(ndnSectionWidgetSubAdapter)
        ndnComponentManager?.setWidgetClickListener(this)
        ndnComponentManager?.setApiStatusListener(this)
        ndnComponentManager?.setNkRemoteConfigListener(this)
        ndnComponentManager?.setErrorLogListener(this)
        ndnComponentManager?.setNdnImpressionListener(this)
        // The adapter and all listeners are registered before initialize, so callbacks from the
        // first load have receivers.
        ndnComponentManager?.initialize()
    }



    protected fun setNdnDataInterface(ndnDataInterface: NdnEventListener) {
        this.ndnDataInterface = ndnDataInterface
    }

    open override fun addConfigurableProductToCart(
        product: com.fsn.nykaa.model.objects.Product?,
        mView: RelativeLayout?,
        customTitle: String?) {
    }


    protected fun setPageData(pageData: String) {
        this.pageData = pageData
    }

    protected fun setPageType(pageType: String) {
        this.pageType = pageType
    }

    /**
     * Ignores null click data. For the product, the click JSON goes through Gson into a JSONObject
     * and is parsed. If there is no JSON, or parsing throws JSONException, a product holding only
     * the app-link id is used instead. Header clicks go to the top-right action with the section
     * position, and every other element goes to handleAction with the item, both positions, the
     * product and pageData.
     */
    override fun didClickOnWidget(clickedWidgetData: ClickedWidgetData?) {
        if (clickedWidgetData == null) {
            return  //do nothing
        }

        val clickedComponent = ClickedWidgetComponent(clickedWidgetData)
        val clickedItem = ClickedWidgetItem(clickedWidgetData)
        val clickedSectionPosition = clickedWidgetData.sectionPosition
        val clickedItemPosition = clickedWidgetData.clickedPosition
        var clickedProduct: Product
        try {
            clickedProduct = if (clickedWidgetData.clickDataJson != null) {
                Product().parseProduct(JSONObject(Gson().toJson(clickedWidgetData.clickDataJson)))
            } else {
                productFromAppLink(clickedWidgetData.widgetItemParams.appLinkData)
            }
        } catch (e: JSONException) {
            clickedProduct = productFromAppLink(clickedWidgetData.widgetItemParams.appLinkData)
            e.printStackTrace()
        }
        if (clickedWidgetData.viewElementType == ClickedWidgetData.ViewElementType.header) {
            actionHandler.handleTopRightAction(clickedComponent, clickedSectionPosition)
        } else {
            actionHandler.handleAction(clickedItem, clickedItemPosition, clickedComponent, clickedSectionPosition, clickedProduct, pageData, "")
        }
    }

    override fun didWidgetListFetchFailed(errorType: ApiFailureType?, tr: String?) {
    }

    override fun didWidgetListFetchFailed(errorType: ApiFailureType?, th: Throwable?) {
    }

    override fun didWidgetListFetchedSuccessFul() {
        // Hands the loaded sections to the listener, which can render each one through
        // bindSection; the cast expects sections to be an ArrayList at this point.
        getNdnDataInterface().onItemsLoaded(ndnComponentManager?.sections as ArrayList<JSONObject>)
    }



    override fun didAdapterGetNotified() {

    }

    override fun didWidgetRendered() {

    }


    /**
     * Returns the key itself as the value unless a subclass overrides this.
     */
    open override fun getConfigValue(key: String?): String? {
        return key
    }

    override fun getNdnBannerImpression(pageId: String?,
                                        impressionData: NdnImpressionTrackingData?,
                                        widgetName: String?,
                                        inventoryId: String?
    ) {
    }

    /**
     * Always returns a new empty list, so no product counts as wishlisted unless a subclass
     * overrides this.
     */
    override fun getProductWishList(): ArrayList<String> {
        return ArrayList<String>()
    }

    override fun ndnApiFailure(ndnNetworkCallFailure: NdnNetworkCallFailure?) {
        // Calls toString on a nullable value, so a missing failure or message reaches the listener
        // as the text "null".
        getNdnDataInterface().onEventReceived(ndnNetworkCallFailure?.responseMsg.toString())
    }

    override fun ndnErrorLog(throwable: Throwable?) {
        // Error logs are forwarded the same way; a throwable without a message produces "null".
        getNdnDataInterface().onEventReceived(throwable?.message.toString())

    }

    /**
     * The host activity must implement NavigationDrawerCallbacks, and a failed cast is rethrown
     * with a custom message. The action handler is created here, before any click listener can be
     * registered.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            navigationCallbacks = activity as ContainerFragment.NavigationDrawerCallbacks
            actionHandler = createActionHandler()
        } catch (e: ClassCastException) {
            throw ClassCastException("Activity must implement ProductClickListener.")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Only the callbacks reference is cleared on detach; actionHandler keeps its instance.
        navigationCallbacks = null
    }

    /**
     * This and the product-page, cart and guest-login callbacks below do nothing in this class;
     * subclasses override the ones they need.
     */
    override fun showOfferProductList(offer: Offer?, source: FilterQuery.FilterSource?) {
    }

    override fun showProductPage(queryFilter: FilterQuery?) {
    }

    override fun showProductDetailsPage(productId: String?, query: FilterQuery?) {
    }

    override fun showProductDetailsPage(productId: String?, position: Int, query: FilterQuery?) {
    }

    override fun didWidgetListFetchBegin() {
    }

    override fun didWebViewFunctionCalled(linkList: MutableMap<String, String>?) {
    }

    /**
     * Scroll position and scroll state callbacks are ignored here.
     */
    override fun onNdnPageScrollPosition(pageId: String?, position: Int) {
    }

    override fun onNdnPageScroll(firstVisible: Int, totalItem: Int, pageId: Int) {
    }

    override fun onNdnPageScrollState(newState: Int) {
    }

    override fun addConfigurableProductToCart(
        productClickedFromId: String?,
        position: Int,
        productId: String?,
        mView: RelativeLayout?,
        sourceType: String?
    ) {
    }

    override fun onGuestLoginClick(from: View?) {
    }

    override fun addSimpleProductToCart(
        id: String?,
        selectedParams: String?,
        variantId: String?,
        mView: RelativeLayout?
    ) {
    }

    override fun showSwipeProductDetailsPage(
        product: com.fsn.nykaa.model.objects.Product?,
        collectionTitle: String?,
        query: FilterQuery?
    ) {
    }

}
