/*
 * Embeds an SDK-rendered landing page in a home tab and connects its callbacks to the app's
 * navigation, analytics and error screens. onAttach casts the host activity to the navigation
 * callbacks and starts a load trace. onCreate builds the ActionHandler and the impression subject.
 * onCreateView resolves the registration source, page data and store id, then builds the
 * real-estate config, initializes the SDK and commits the landing fragment. The SDK then reports
 * clicks, fetch progress, failures and impressions back through the listener overrides here. A
 * successful fetch may trigger a second POST whose response goes to the NdnWidgetSubAdapter, and
 * the first drawn frame stops the load trace.
 */
package com.fsn.nykaa.hometabs.presentation.ui.tabfragments.ndnsdk_wrapper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import butterknife.OnClick
import com.fsn.nykaa.ActionHandler
import com.fsn.nykaa.AppConfig
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.activities.NykaaBaseActivity
import com.fsn.nykaa.activities.HomeActivity
import com.fsn.nykaa.activities.NativeLandingPageActivity
import com.fsn.nykaa.activities.ViewProductsActivity
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.api.NykaaResponseListener
import com.fsn.nykaa.api.NykaaRestClient
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.api.errorhandling.ApiError2
import com.fsn.nykaa.api.errorhandling.ErrorPageLoader
import com.fsn.nykaa.databinding.NdnWrapperFragBinding
import com.fsn.nykaa.dynamichomepage.core.adapter.MultiComponentRecyclerViewAdapter
import com.fsn.nykaa.dynamichomepage.core.model.ActionableItem
import com.fsn.nykaa.dynamichomepage.core.model.ComponentModel
import com.fsn.nykaa.dynamichomepage.impression_tracking.ImpressionItem
import com.fsn.nykaa.dynamichomepage.model.Widget
import com.fsn.nykaa.dynamichomepage.sample.HomePageWidgetParser
import com.fsn.nykaa.dynamichomepage.wrapper.ProductWrapper2
import com.fsn.nykaa.firebase.CrashlyticsLogger
import com.fsn.nykaa.firebase.firestore.FirestoreManager
import com.fsn.nykaa.firebase.remoteconfig.model.NykaaDConfig
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager
import com.fsn.nykaa.fragments.BaseSearchFragment
import com.fsn.nykaa.fragments.OfferProductCallback
import com.fsn.nykaa.fragments.ProductListFragment
import com.fsn.nykaa.fragments.RecentlyViewedFragment2
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity
import com.fsn.nykaa.model.objects.Category
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.navigation.ContainerFragment
import com.fsn.nykaa.ndnsdk_wrapper.ClickedWidgetComponent
import com.fsn.nykaa.ndnsdk_wrapper.ClickedWidgetItem
import com.fsn.nykaa.ndnsdk_wrapper.NdnWidgetSubAdapter
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.security.SecurityTokenStore
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.tracker.ImpressionTracker
import com.fsn.nykaa.tracker.performance.FirstDrawDetector
import com.fsn.nykaa.tracker.performance.PerformanceEvents
import com.fsn.nykaa.util.AppPreferences
import com.fsn.nykaa.util.JsonParser
import com.fsn.nykaa.plp.utils.LandingPageBridge
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.util.Typewriter
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.google.gson.Gson
import com.evleno.ndn_sdk.NdnSDK
import com.evleno.ndn_sdk.config.ApiFailureType
import com.evleno.ndn_sdk.config.NdnClientAppConfig
import com.evleno.ndn_sdk.config.NdnEnvironmentConfig
import com.evleno.ndn_sdk.config.NdnRealEstateConfig
import com.evleno.ndn_sdk.config.Store
import com.evleno.ndn_sdk.ng.model.NdnNetworkCallFailure
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData
import com.evleno.ndn_sdk.server_connection.VPException
import com.evleno.ndn_sdk.utility.ClickedWidgetData
import com.evleno.ndn_sdk.view.NdnRealEstateFragment
import `in`.pellalor.dynamicwidgets.model.Component
import `in`.pellalor.dynamicwidgets.model.Item
import io.reactivex.subjects.PublishSubject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class CommonTabNdnWrapperFragment : BaseSearchFragment(),
  NdnSDK.WidgetClickListener,
  NdnSDK.ApiStatusListener,
  NdnSDK.NKRemoteConfigListener,
  MultiComponentRecyclerViewAdapter.ComponentClickListener,
  ProductListFragment.OnGuestLoginClickListener,
  NdnSDK.NdnImpression,
  NdnSDK.NdnErrorLogger,
  NdnSDK.UrlVerifier {

  /**
   * Uses the class literal rather than this::class, so subclasses share the same log tag,
   * load-trace name and impression-tracking tag.
   */
  private val TAG = CommonTabNdnWrapperFragment::class.java.simpleName
  /**
   * Assigned at the start of onCreateView; every UI helper and SDK callback below reads it, so
   * none of them may run before the view is created.
   */
  private lateinit var binding: NdnWrapperFragBinding
  /**
   * Assigned in setupLandingFragment during onCreateView and read again by onRetryClick.
   */
  private lateinit var ndnRealEstateFragment: NdnRealEstateFragment

  // Page structure/component business-logic handler (see createComponentHandler()).
  private var componentAdapter: ActionHandler? = null
  /**
   * Rebuilt on every view creation from the registration source, pageData and storeId resolved
   * just before it.
   */
  private var realEstateConfig: NdnRealEstateConfig? = null
  /**
   * Set in onAttach from the host activity. It is handed to the LandingPageBridge, used for search
   * and heading navigation, and returned lazily by the ActionHandler's getNavigator.
   */
  private var productPageNavigator: ContainerFragment.NavigationDrawerCallbacks? = null
  /**
   * Host activity cast from onAttach, passed into the NdnWidgetSubAdapter.
   */
  private var navigationCallbacks: ProductListFragment.ProductClickListener? = null
  /**
   * Host activity cast from onAttach, exposed to the ActionHandler through getListFragment.
   */
  private var offerInteractionListener: OfferProductCallback? = null
  /**
   * Remembers the view that started a guest login so onActivityResult can replay its click after a
   * successful login.
   */
  private var guestView: View? = null

  // ndnsdk_wrapper main logic classes.
  private lateinit var widgetSubAdapter: NdnWidgetSubAdapter
  /**
   * Created in onCreate and passed with !! to ImpressionTracker for every banner impression.
   */
  private var impressionSubject: PublishSubject<ImpressionItem>? = null
  /**
   * Started in onAttach and stopped when the first frame is drawn; it stays null if the activity
   * casts fail.
   */
  private var loadTrace: Trace? = null

  /**
   * Defaults to "default" and is replaced by a non-null "pageData" argument. It is sent to the SDK
   * and used as the page identifier for item clicks and impressions.
   */
  private var pageData: String? = "default"
  // Registration source, resolved in onCreateView().
  private var registrationSource = ""
  private var pageTitle: String? = null
  /**
   * Filled by resolveStoreId, then possibly overridden by the "store" argument. It is passed to
   * the SDK config, the sub-adapter, the JavaScript bridge and RecentlyViewedFragment2.
   */
  private var storeId: String? = ""


//=======================================================================================
// 1. UI SETUP
//=======================================================================================
  private fun setupTypewriterHint() {
    // Hint phrases come from the "hintList" entry of the "typewriter_hint" remote config; the
    // animation starts only when that list has entries.
    val hintList = NKUtils.getRemoteConfigList(
      "typewriter_hint",
      "hintList",
    )
    if (hintList.size > 0) {
      // Any parse or animation error is swallowed, which leaves the search field with its static
      // hint.
      try {
        val remoteConfigValue = RemoteConfigManager.getStringValue("typewriter_hint")
        val remoteJson = JSONObject(remoteConfigValue)
        // Falls back to "Search" when the remote JSON has no "prefix".
        val typewriterHintPrefixText = remoteJson.optString("prefix", "Search")
        // The Typewriter is bound to this fragment's lifecycle and types into the hidden progress
        // indicator's search field.
        val typewriterApp = Typewriter(lifecycle, binding.progressIndicator.searchEditText)
        typewriterApp.startTyping(typewriterHintPrefixText, hintList.map { it.toString() })
      } catch (e: Exception) {
      }
    }
  }
  /**
   * Decides whether to show the app-update strip. It stays hidden unless the enable flag is "1"
   * and the current version, text and url are all stored. A stored close flag and version then
   * suppress it until the version number rises.
   */
  private fun updateStripVisibility() {
    // Guard: ensure activity is available
    val fragmentActivity = activity ?: return
    if (activity == null) {
      hide(binding.layoutstrip)
      return
    }
    // Every lookup defaults to "0", so a missing preference counts as not configured and hides the
    // strip.
    if (
      AppPreferences.getStripMessageValue(
        "com.fsn.nykaa.model.objects.updateAndroidAppEnabled",
        "0",
        fragmentActivity.application
      ) != "1" ||
      AppPreferences.getStripMessageValue(
        "com.fsn.nykaa.model.objects.current_version",
        "0",
        fragmentActivity.application
      ) == "0" ||
      AppPreferences.getStripMessageValue(
        "com.fsn.nykaa.model.objects.strip_text",
        "0",
        fragmentActivity.application
      ) == "0" ||
      AppPreferences.getStripMessageValue(
        "com.fsn.nykaa.model.objects.url",
        "0",
        fragmentActivity.application
      ) == "0"
    ) {
      hide(binding.layoutstrip)
      return
    }

    // The close flag is written as "1" by onCloseClick and as "2" after the strip text is tapped;
    // each write also stores the version it applies to.
    val closeUpdateFlagValue = AppPreferences.getStripMessageField(
      "com.fsn.nykaa.model.objects.closeupdate_value",
      "0",
      fragmentActivity.application
    )
    // Versions are compared as integers after stripping dots; for example, "3.9.1" becomes 391.
    val closeUpdateVersionValue = AppPreferences.getStripMessageValue(
      "com.fsn.nykaa.model.objects.closeupdate_version",
      "0",
      fragmentActivity.application
    )!!.replace(".", "")
    val closeUpdateVersionValueInt = NKUtils.parseInt(closeUpdateVersionValue)
    val currentVersion = AppPreferences.getStripMessageValue(
      "com.fsn.nykaa.model.objects.current_version",
      "0",
      fragmentActivity.application
    ).replace(".", "")
    val currentVersionInt = NKUtils.parseInt(currentVersion)

    // "3.8.3" with its dots removed parses to 383. This is also the literal reported to the SDK as
    // the app version.
    val stringCurrentVersionMaster = NKUtils.parseInt("3.8.3".replace(".", ""))

    // A stored current version equal to exactly "3.8.3" hides the strip whatever the close flags
    // say.
    if (AppPreferences.getStripMessageValue(
        "com.fsn.nykaa.model.objects.current_version",
        "0",
        fragmentActivity.application
      ) == "3.8.3"
    ) {
      hide(binding.layoutstrip)
    } else if (
      closeUpdateFlagValue == "1" && currentVersionInt <= closeUpdateVersionValueInt
    ) {
      // Flag "1" (user closed it): with a close version of 3.9.0 (390), a current version of 3.9.0
      // keeps the strip hidden, while 4.0.0 (400) shows it again.
      hide(binding.layoutstrip)
    } else if (
      closeUpdateFlagValue == "2" && currentVersionInt <= stringCurrentVersionMaster
    ) {
      // Flag "2" (user tapped through): the strip stays hidden while the current version number is
      // at most 383.
      hide(binding.layoutstrip)
    } else {
      // Show footer text
      binding.titleText.setText(
        AppPreferences.getStripMessageValue(
          "com.fsn.nykaa.model.objects.strip_text",
          "",
          fragmentActivity.application
        )
      )

      // Set onClick listener safely
      binding.titleText.setOnClickListener {
        // Tapping the strip opens the stored url with ACTION_VIEW, records close flag "2" against
        // the current version and hides the strip. Any exception, such as no activity handling the
        // URI, is ignored.
        if (activity != null) {
          try {
            val url = AppPreferences.getStripMessageValue(
              "com.fsn.nykaa.model.objects.url",
              "0",
              fragmentActivity.application
            )
            // Both the "0" default and an empty value skip the navigation and the close-flag
            // write.
            if (url != "0" && url != "") {
              val uri = Uri.parse(url)
              startActivity(Intent(Intent.ACTION_VIEW, uri))
              AppPreferences.saveStripCloseUpdate(
                AppPreferences.getStripMessageValue(
                  "com.fsn.nykaa.model.objects.current_version",
                  "0",
                  fragmentActivity.application
                ),
                "2",
                fragmentActivity.application
              )
              hide(binding.layoutstrip)
            }
          } catch (ex: Exception) {
          }
        }
      }
      show(binding.layoutstrip)
    }
  }

  companion object {}

  /**
   * Posts the recommendation widgets JSON and hands the response to the widget adapter.
   */
  private fun fetchWidgetListData(recommendationJson: JSONObject) {
    // The whole recommendation JSON is sent as a string under the single "widgets" key.
    val params = HashMap<String, String>()
    params["widgets"] = recommendationJson.toString()
    val client = NykaaRestClient.getInstance(activity)
    // Only a JSONObject result reaches widgetSubAdapter.loadProducts. Errors are dropped, so the
    // sub-adapter keeps whatever it had before.
    client.postWidget(params, object : NykaaResponseListener<Any>() {
      override fun onSuccess(result: Any?) {
        (result as? JSONObject)?.let { jsonObject ->
          widgetSubAdapter.loadProducts(jsonObject)
        }
      }
      override fun onError(nError: NykaaResponseListener.ApiError2?) {
      }
    }, "fetch_list_data")
  }

//==================================================================================
// 2. NDN CONFIGURATION — build, customize & initialize the NdnRealEstateConfig
//==================================================================================

  /**
   * Returns the registration source for this fragment.
   *
   * Resolution order:
   * 1. If the user is in an active registration state → "registration-app"
   * 2. Otherwise fall back to the [registrationSource] field
   * 3. Empty string when no activity is attached
   */
  private fun getRegistrationSource(): String {
    // Any of the five listed registration statuses (APPROVED is not among them) yields
    // "registration-app". Otherwise the current field value is returned, which on the first
    // onCreateView call is still "". With no activity attached the result is "".
    return activity?.let {
      val user = User.getInstance(context)
      when {
        user != null && (
          User.NykaaDRegistrationStatus.NOT_STARTED  == user.nykaaDRegistrationStatus ||
          User.NykaaDRegistrationStatus.INCOMPLETE   == user.nykaaDRegistrationStatus ||
          User.NykaaDRegistrationStatus.COMPLETED    == user.nykaaDRegistrationStatus ||
          User.NykaaDRegistrationStatus.REJECTED     == user.nykaaDRegistrationStatus ||
          User.NykaaDRegistrationStatus.DEACTIVATED  == user.nykaaDRegistrationStatus) ->
          "registration-app"
        else -> registrationSource
      }
    } ?: ""
  }
  /**
   * Returns the store type for the user, from the registration state or the
   * customer group mapping in remote config.
   */
  private fun resolveStoreId(): String {
    // Stays "" when there is no activity, no user or no matching mapping.
    var storeIdForGroup = ""
    if (activity != null) {
      val user = User.getInstance(activity)
      // Users in any of the same five registration statuses get "shopd" without consulting the
      // group mapping.
      if (user != null && (
          User.NykaaDRegistrationStatus.NOT_STARTED == user.nykaaDRegistrationStatus ||
          User.NykaaDRegistrationStatus.INCOMPLETE == user.nykaaDRegistrationStatus ||
          User.NykaaDRegistrationStatus.COMPLETED == user.nykaaDRegistrationStatus ||
          User.NykaaDRegistrationStatus.REJECTED == user.nykaaDRegistrationStatus ||
          User.NykaaDRegistrationStatus.DEACTIVATED == user.nykaaDRegistrationStatus)) {
        return "shopd"
      }
      if (user != null) {
        val customerGroupId = user.groupId
        // The "nykaad_config" remote config JSON is parsed into NykaaDConfig; a null config or a
        // null storeMapping leaves the result "".
        val rawJson = RemoteConfigManager.getStringValue("nykaad_config")
        val config = JsonParser.getClassFromJson(rawJson, NykaaDConfig::class.java)
        config?.storeMapping?.let { mappings ->
          for (mapping in mappings) {
            // The first mapping whose custGroupId matches the user's group, ignoring case, wins. A
            // null custGroupId never matches, and a matching entry with a null ndnStoreId yields
            // "".
            if (mapping.custGroupId?.equals(customerGroupId, ignoreCase = true) == true) {
              storeIdForGroup = mapping.ndnStoreId ?: ""
              break
            }
          }
        }
      }
    }
    return storeIdForGroup
  }

  /**
   * Adds user segment query params to the given map.
   * Only keys present in the `valid_segments` remote config allowlist are emitted.
   */
  private fun addUserSegmentParams(params: HashMap<String, String>) {
    // The user's segments arrive as a JSON object string; an empty string adds nothing.
    val userSegmentsJson = NKUtils.getUserSegments(activity)
    try {
      if (!TextUtils.isEmpty(userSegmentsJson)) {
        val segmentsObject = JSONObject(userSegmentsJson)
        val keys = segmentsObject.keys()

        // Load the valid_segments allowlist — only keys listed here are forwarded as params.
        val remoteConfigString = RemoteConfigManager.getStringValue("user_segments")
        // Invalid JSON in either the segments or the "user_segments" remote config throws
        // JSONException, which is caught, so the map is left as it was at that point.
        val rcJson = JSONObject(remoteConfigString)
        val validSegmentsArray = rcJson.optJSONArray("valid_segments")
        val validSegments = ArrayList<String>()
        // Without a "valid_segments" array no segment keys are copied at all.
        validSegmentsArray?.let {
          for (i in 0 until it.length()) {
            validSegments.add(it.getString(i))
          }
          while (keys.hasNext()) {
            val key = keys.next()
            if (validSegments.contains(key)) {
              // Values are copied as strings via optString. A segment key equal to one already in
              // the map, such as "domain", replaces that entry.
              val valueObj = segmentsObject.optString(key, "")
              params[key] = valueObj
            }
          }
        }
      }
    } catch (ignored: JSONException) {
    }
  }

  /**
   * Creates the landing fragment via the SDK, wires listeners, and adds it to the container.
   */
  private fun setupLandingFragment() {
    // 1. Build real estate configuration for the landing page.
    realEstateConfig = buildRealEstateConfig(activity, registrationSource, storeId)
    // 2. Initialize the NDN SDK.
    initNdnSdk()
    // 3. Obtain the landing fragment from the SDK and register listeners.
    ndnRealEstateFragment = NdnSDK.getInstance().getLandingFragment(realEstateConfig)
    // This fragment implements all four listener interfaces registered here, so SDK events come
    // back into the overrides further down.
    ndnRealEstateFragment.setWidgetClickListener(this)
    ndnRealEstateFragment.setApiProgressDialogStatusListener(this)
    ndnRealEstateFragment.setNkRemoteConfigListener(this)
    ndnRealEstateFragment.setNdnImpressionListener(this)

    // 4. Create the widget sub-adapter and attach it to the landing fragment.
    widgetSubAdapter = NdnWidgetSubAdapter(
      activity, binding.contentLayout, storeId, this, this, navigationCallbacks, this
    )
    // The sub-adapter gets this fragment as several of its listeners. Its algoParams and
    // loadProducts drive the follow-up POST made in didWidgetListFetchedSuccessFul.
    ndnRealEstateFragment.setWidgetSubAdapter(widgetSubAdapter)

    // 5. Create the landing page JavaScript interface bridge.
    val landingPageJavaScriptInterface = LandingPageBridge(
      activity,
      binding.contentLayout,
      "",
      "",
      storeId,
      null
    )
    landingPageJavaScriptInterface.setProductNavigator(productPageNavigator)
    // One bridge instance is created per setup, and the same instance is returned whenever the SDK
    // asks for the web interface.
    ndnRealEstateFragment.setWebInterfaceListener { landingPageJavaScriptInterface }
    // The transaction is committed only while attached. commitAllowingStateLoss avoids an
    // exception if state was already saved, at the cost of the replace possibly being lost on
    // restore.
    activity?.let { childFragmentManager }?.let {
      it.beginTransaction()
        .replace(R.id.ndn_fragment_container, ndnRealEstateFragment)
        .commitAllowingStateLoss()
    }
  }

  private fun initNdnSdk() {
    // The store id is saved under "store" before the remote-config check, so it is stored even
    // when SDK init is skipped.
    NKUtils.saveConfigString(context, "store", storeId)
    val config = RemoteConfigHelper
    // The SDK is initialized only when the "home" sub-key of "ad_platform_sdk" is enabled.
    if(config.isSubKeyEnabled("ad_platform_sdk", "home")){
      // Configuring NG SDK Client App parameters
      // Store - NYKAA
      val ndnClientAppConfig = NdnClientAppConfig(NdnEnvironmentConfig.Prod, Store.NYKAA)
      ndnClientAppConfig.setIsWebPFormatEnable(config.isEnabled("ndn_webP_enable"))
      ndnClientAppConfig.setUrlVerifier(this)
      val ndnInstance = NdnSDK.getInstance()
      Logger.logDebug(TAG, " setUpNdnConfigs() - ndnInstance:- $ndnInstance")
      // NG SDK initialization method
      ndnInstance.init(ndnClientAppConfig)
    }
  }

  /**
   * Subclass hooks. onViewReady runs after the search field is set up and before any SDK work;
   * onPostRender runs after the typewriter starts and just before the root view is returned.
   */
  protected open fun onViewReady(){}
  protected open fun onPostRender(){}

//==================================================================================
// SEARCH FIELD SUBMIT
//==================================================================================
  override fun onSearchSubmitted(searchTerm: String) {
    // The field is cleared first; the keyboard is hidden and the product page opened only while
    // attached.
    binding.progressIndicator.searchEditText.setText("", TextView.BufferType.EDITABLE)
    val context = activity
    if (context != null) {
      // Hide the keyboard before opening the product page
      val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(binding.progressIndicator.searchEditText.windowToken, 0)
      productPageNavigator?.showProductPage(FilterQuery(searchTerm))
    }
  }

//==================================================================================
// 3. WIDGET CLICK LISTENERS
//==================================================================================
  /**
   * Handles clicks on a component: product list headings, fetched product lists, and other components.
   */
  override fun onComponentClick(component: ComponentModel?, componentPosition: Int) {
    component ?: return
    // Checks run in order: product-list headings, then fetched product lists that are
    // ProductWrapper2, then everything else goes to the handler's top-right action.
    when {
      component.componentType == ComponentModel.ComponentType.ProductList ->
        handleWidgetHeadingClick(component, componentPosition)
      component.componentType == ComponentModel.ComponentType.FetchProductList && component is ProductWrapper2 -> {
        // The list screen receives a generated category with id 400 and the component title. Its
        // products are passed as a serialized JSON array under "products_string".
        val categoryJsonObject = Category.generateCategory(400, component.title)
        val fromCategory = FilterQuery(categoryJsonObject, FilterQuery.FilterSource.HomePageBanners)
        fromCategory.setTitle("U2P")
        // Intent
        val intent = Intent(activity, ViewProductsActivity::class.java)
        val jsonArray = ArrayList<Any?>()
        // Each entry is the raw product object of a wrapper element, so the array holds one
        // element per product in the component.
        for (p in component.products) {
          jsonArray.add(p.product)
        }
        intent.putExtra("products_string", JSONArray(jsonArray).toString())
        intent.putExtra("FILTER_QUERY", fromCategory)
        intent.putExtra("activity_title", component.title)
        startActivity(intent)
      }
      else -> componentAdapter!!.handleTopRightAction(component, componentPosition)
    }
  }

  /**
   * Forwards item clicks to [handleComponentItemClick].
   */
  override fun onItemClick(item: Item?, itemPosition: Int, component: Component?, componentPosition: Int) {
    // The as-casts accept null, but an item or component of another type throws ClassCastException
    // here.
    this.handleComponentItemClick(item as ActionableItem?, itemPosition, component as ComponentModel?, componentPosition)
  }

  /**
   * Called by the NDN SDK when a widget header or item is clicked.
   */
  override fun didClickOnWidget(clickedWidgetData: ClickedWidgetData){
    // The SDK click data is wrapped into component and item objects so the same ActionHandler
    // paths serve SDK widgets.
    val component =  ClickedWidgetComponent(clickedWidgetData)
    val item = ClickedWidgetItem(clickedWidgetData)
    val componentPos = clickedWidgetData.sectionPosition
    val itemPos = clickedWidgetData.clickedPosition
    // If clickDataJson is present it is serialized with Gson and parsed into a Product. If it is
    // absent, or parsing throws JSONException, a Product whose id is the app link data is used
    // instead.
    val product = try {
      if (clickedWidgetData.clickDataJson != null) {
        Product().parseProduct(
          JSONObject(Gson().toJson(clickedWidgetData.clickDataJson))
        )
      } else {
        createProductFromLink(clickedWidgetData.widgetItemParams.appLinkData)
      }
    } catch (e: JSONException) {
      createProductFromLink(clickedWidgetData.widgetItemParams.appLinkData).also {
        e.printStackTrace()
      }
    }
    // Header taps take the same top-right action as component headings. Any other element goes to
    // handleAction together with the product, pageData and pageTitle.
    if (clickedWidgetData.viewElementType == ClickedWidgetData.ViewElementType.header) {
      componentAdapter!!.handleTopRightAction(component, componentPos)
    } else {
      componentAdapter!!.handleAction(item, itemPos, component, componentPos, product, pageData, pageTitle)
    }
  }


//==================================================================================
// 4. NDN NETWORK CALLBACKS & ERROR HANDLING
//==================================================================================
  /**
   * ndnRealEstateFragment container loader visibility based on widget callback result success/failure
   */
  override fun didWidgetListFetchBegin() {
    // Shown until a success, render or personalize-failure callback, or showErrorState, hides it
    // again.
    show(binding.progressBar)
  }

  // The SDK reports failures through the Throwable overload only.
  @Deprecated("The SDK calls the Throwable overload")
  override fun didWidgetListFetchFailed(type: ApiFailureType, message: String) {
  }

  /**
   * Builds an error message from the server response when available and shows the error screen for
   * hard failures. It also logs details to Crashlytics.
   */
  override fun didWidgetListFetchFailed(apiFailureType: ApiFailureType, throwable: Throwable) {
    var fullErrorJson: String? = null
    var responseMsg: String? = null
    var customTitle: String? = null
    var customMsg: String? = null

    // Only a VPException carries a JSON response. For a message "Try later" the shown text becomes
    // two lines: "Try later" and "RefId: " followed by the CRC32 hex of the referrer.
    if (throwable is VPException) {
      val response = throwable.response()
      if (response != null) {
        customMsg = response.optString("message")
        responseMsg = """
                    $customMsg
                    RefId: ${NKUtils.crc32Hex(AppConfig.referrer)}
                    """.trimIndent()
        customTitle = response.optString("title")
        fullErrorJson = responseMsg
      }
    }
      // On a hard Failure the exception is recorded and the web error page is loaded with the
      // server message. Then the body is replaced by the error state, using throwable.message when
      // there is no server message.
      if (apiFailureType == ApiFailureType.Failure) {
        CrashlyticsLogger.recordException(throwable)
        var errorMessage = throwable.message
        if(!TextUtils.isEmpty(responseMsg)) {
          ErrorPageLoader.loadErrorPage(
            context,
            binding.header.webViewInternerLayout, ApiError2(
              200,
              responseMsg,
              customTitle, null
            )
          )
          errorMessage = responseMsg
        }
        showErrorState(errorMessage, true)
      }else if(apiFailureType == ApiFailureType.PersonalizeFailure){
        hide(binding.progressBar)
      }
      // fullErrorJson is set only when a VPException had a response, so only those failures log
      // the composed message.
      if(fullErrorJson != null) {
        CrashlyticsLogger.log(responseMsg!!)
        CrashlyticsLogger.recordException(throwable)
      }
  }

  /**
   * Hides the loader and fetches recommendation widget data when the adapter has algo params.
   */

  override fun didWidgetListFetchedSuccessFul() {
    hide(binding.progressBar)
    // An absent or empty algoParams object ends the flow with just the loader hidden; otherwise it
    // is POSTed and the result loaded into the sub-adapter.
    val algoParam = widgetSubAdapter.algoParams
    if(algoParam == null || algoParam.length() == 0) {
      return
    }
    fetchWidgetListData(algoParam)
  }

  /**
   * Hides the loader and signals that the widgets have rendered.
   */
  override fun didWidgetRendered() {
    hide(binding.progressBar)
    // Signals screen-trace observers that widget rendering has finished.
    PerformanceEvents.getScreenTraceEvents().postValue(true)
  }

  override fun didAdapterGetNotified(){
  }

//==================================================================================
// 5. SDK CALLBACKS AND HELPERS
//==================================================================================
  /**
   * Returns the Adobe Marketing Cloud ID, or null if it cannot be read.
   */
  fun getMarketingCloudId(context: Context?): String? {
    // Any exception while reading the stored id is logged through SecurityTokenStore and null is
    // returned, so the config builder then gets a null McId.
    return try {
      AppPreferences.getAdobeMarketingId(context)
    } catch (e: Exception) {
      SecurityTokenStore.logTokenEvent(
        TAG + " MrktId  - Exception  Visitor.getMarketingCloudId() " + e.message
      )
      null
    }
  }

  /*
   * Returns a remote config value for the SDK, or an empty string.
   */
  override fun getConfigValue(key: String?): String {
    // A null or empty key returns "" without a remote-config lookup, and a null remote value also
    // becomes "".
    return if (TextUtils.isEmpty(key)) {
      ""
    } else {
      RemoteConfigManager.getStringValue(key) ?: ""
    }
  }

  override fun didWebViewFunctionCalled(map: MutableMap<String, String>) {
    // Not needed now
  }

  /**
   * Recorded only while attached. The URL is base plus endpoint, headers and query params are
   * stringified or passed as null, and a missing HTTP status is sent as 0.
   */
  override fun ndnApiFailure(ndnNetworkCallFailure: NdnNetworkCallFailure) {
    if(context != null) {
      val requestMsg = if (ndnNetworkCallFailure.networkQueryParams != null) ndnNetworkCallFailure.networkQueryParams.toString() else null
      val responseMsg = if (ndnNetworkCallFailure.networkHeaders != null) ndnNetworkCallFailure.networkHeaders.toString() else null
      val httpStatus = ndnNetworkCallFailure.httpStatus ?: 0
      FirestoreManager.getInstance(context).recordApiHealth(
        "${ndnNetworkCallFailure.networkBaseUrl}${ndnNetworkCallFailure.networkEndPoint}", responseMsg, ndnNetworkCallFailure.networkRequestBody,
        requestMsg, httpStatus, ndnNetworkCallFailure.responseMsg,
        ndnNetworkCallFailure.requestId, null
      )
    }
  }

  /*
   * Logs errors reported by the NDN SDK.
   */
  override fun ndnErrorLog(throwable: Throwable?) {
    // A null throwable is ignored. Otherwise its message, when present, is logged at ERROR under
    // "API_ERROR_MSG" before the exception itself is recorded.
    throwable?.let {
      it.message?.let { message ->
        CrashlyticsLogger.logWithPriority(Log.ERROR, "API_ERROR_MSG", message)
      }
      CrashlyticsLogger.recordException(it)
    }
  }

  /*
  @desc method to be used for fallback scenario when SDK does not execute the network request
   */
  override fun verify(url: String): JSONObject {
    // The URL is checked against the Firestore block response and the JSON result is returned
    // directly to the SDK.
    return NKUtils.getFireStoreBlockResponse(context, url)
  }
//==================================================================================
// NAVIGATION CALLBACKS
//==================================================================================
  /**
   * Handles a product list heading click: opens Recently Viewed or the widget's product page.
   */
  fun handleWidgetHeadingClick(component: ComponentModel, componentPosition: Int) {
    // A title equal to the recently_viewed string, ignoring case, opens the Recently Viewed
    // screen. Any other title logs a heading click and opens a product page for the component's
    // category.
    val widgetTitle = component.title
    activity?.let { ctx ->
      if (widgetTitle.equals(ctx.resources.getString(R.string.recently_viewed), ignoreCase = true)) {
        AnalyticsTracker.logUiAction(
          AnalyticsTracker.ScreenName.RecentlyViewed,
          AnalyticsTracker.UiAction.RecentlyViewedWidgetClicked
        )

        // Parse the recently viewed widget config to get the configured item limit.
        val homePageWidgetParser = HomePageWidgetParser(null, activity)
        // This requires the component to be a Widget and the host to be a HomeActivity; either
        // cast throws otherwise.
        homePageWidgetParser.setRecentlyViewedWidget(component as Widget)
        val limit = homePageWidgetParser.getRecentlyViewedLimit()

        // Navigate to the RecentlyViewedFragment2 full-page screen.
        (activity as HomeActivity).addFragment(
          RecentlyViewedFragment2.newInstance(
            limit, FilterQuery(
              Category.generateCategory(
                component.getCategoryId(),
                component.getTitle()
              ), FilterQuery.FilterSource.HomePageBanners
            ), storeId
          )
        )
      } else {
        // The analytics payload holds only the "widget" title; a failed put is printed and the
        // event is still sent.
        val eventData = JSONObject()
        try {
          eventData.put("widget", widgetTitle)
        } catch (e: Exception) {
          e.printStackTrace()
        }

        AnalyticsTracker.logUiActionJson(
          AnalyticsTracker.ScreenName.Home,
          AnalyticsTracker.UiAction.WidgetHeadingClicked,
          eventData
        )

        // Default: navigate to product page using the component's category ID
        productPageNavigator?.showProductPage(
          FilterQuery(
            Category.generateCategory(component.getCategoryId(), widgetTitle),
            FilterQuery.FilterSource.HomePageBanners
          )
        )
      }
    }
  }

  /**
   * Called with registrationSource as pageType. It collects page, analytics, device and store
   * fields, then adds segment params and personalization settings according to remote-config
   * flags.
   */
  fun buildRealEstateConfig(context: Context?, pageType: String?, storeId: String?): NdnRealEstateConfig {
    val prefs = NKUtils.getUserPrefs(context)
    // Read with a "" default and used only as the "token " authorization value when
    // personalization is enabled.
    val authToken = prefs.getString("com.fsn.nykaa.model.objects.User.authToken", "")
    val builder: NdnRealEstateConfig.RealEstateConfigBuilder = NdnRealEstateConfig.RealEstateConfigBuilder(pageType)
    // pageData defaults to "default", so it is skipped only when the "pageData" argument is an
    // empty string.
    if (!TextUtils.isEmpty(pageData)) {
      builder.setPageData(pageData)
    }
    builder.setPageSection("*")
    builder.setAppVersion("3.8.3")
    // Analytics-related parameters (customerId, deviceId, sessionId, McId)
    val sessionId = AppPreferences.getAdobeSessionId(context)
    val mcId = getMarketingCloudId(context)
    // Customer id is "" when there is no user instance.
    val customerId = if (User.getInstance(context) != null) User.getInstance(context).customerId else ""
    builder.setSessionId(sessionId)
    builder.setCustomerId(customerId)
    builder.setMcId(mcId)
    builder.setStoreType(storeId)
    // The device id reads the fragment's own context, not the context parameter.
    builder.setDeviceId(AppPreferences.getGoogleAdvId(this.context))
    // Device parameters - OS Version, Device Manufacturer, OS name
    builder.setDeviceManufacturer(Build.MANUFACTURER)
    builder.setOsName(Build.VERSION_CODES::class.java.fields[Build.VERSION.SDK_INT].name)
    builder.setOsVersion(Build.VERSION.RELEASE)

    val segmentParams = HashMap<String, String>()
    if (!TextUtils.isEmpty("shopD") && "shopdist".equals(
        "shopdist",
        ignoreCase = true
      )
    ) {
      segmentParams.put("domain", "shopD")
      segmentParams.put("customer_type", AppConfig.appType)
      segmentParams.put("store", AppConfig.appType)
    }
    val remoteConfig = RemoteConfigHelper
    // adding user segment params
    if (remoteConfig.isEnabled("user_segments")) {
      addUserSegmentParams(segmentParams)
      builder.setSegmentParams(segmentParams)
    }
    // Adding personalization environment
    if (remoteConfig.isEnabled("home_personalization")) {
      // Personalization adds the base URL and the auth token.
      builder.setPersonalizationBaseUrl("https://api.shop.example/app-api/nd/")
      builder.setToken("token $authToken")
      val jsonObject = remoteConfig.parseJson("NdnPagination")
      // Pagination needs the "NdnPagination" JSON with paginationEnabled true; a missing pageLimit
      // or bufferSize is sent as 0.
      if (jsonObject != null && jsonObject.optBoolean("paginationEnabled")) {
        builder.setIsPaginationEnabled(true)
        builder.setPageLimit(jsonObject.optInt("pageLimit", 0))
        builder.setBufferSize(jsonObject.optInt("bufferSize", 0))
      }
    }
    return builder.build()
  }

/** Hides the content and progress bar, and shows or hides the error layout. */
  fun showErrorState(error: String?, isToShowErrorView: Boolean) = if (isAdded) {
    binding.bodyLayout.visibility = View.GONE
    binding.progressBar.visibility = View.GONE
    if (isToShowErrorView) {
      // A NativeLandingPageActivity host is also asked to open its offer landing.
      if (activity is NativeLandingPageActivity) {
        val mActivity = activity as NativeLandingPageActivity
        mActivity.openOfferLanding()
      }
      show(binding.llInternetLayout)
      if("Connection Error".equals(error, ignoreCase = true)){
        hide(binding.header.webViewInternerLayout)
        show(binding.header.internetIV)
      }else {
        show(binding.header.webViewInternerLayout)
        hide(binding.header.internetIV)
      }
    } else {
      hide(binding.llInternetLayout)
    }
  } else {
  }

  @OnClick
  fun onRetryClick() {
    // A retry reloads only while the landing fragment is attached.
    if (ndnRealEstateFragment.isAdded) {
      // Ask the landing fragment to reload its content.
      ndnRealEstateFragment.retry()
    }
  }

  @OnClick
  fun onCloseClick() {
    // Records close flag "1" against the current version, which keeps the strip hidden until a
    // higher version is stored.
    hide(binding.layoutstrip)
    activity?.let { activity ->
        AppPreferences.saveStripCloseUpdate(
        AppPreferences.getStripMessageValue(
          "com.fsn.nykaa.model.objects.current_version",
          "0",
          activity.application
        ), "1", activity.application
      )
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Resume the guest action after a successful login
    if (requestCode == 105 && resultCode == 106) {
      if (User.getUserStatus(activity) == User.UserStatus.LoggedIn) {
        if (data != null && "as_guest" == data.getStringExtra("from_where")) {
          if (null != guestView) {
            guestView?.performClick()
          }
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Built after attach because the handler needs requireActivity(). Its getters read the fields
    // each time, so they see the values set in onAttach.
    componentAdapter = createComponentHandler()
    impressionSubject = PublishSubject.create()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    // Inflated first because every step below touches the binding.
    binding = NdnWrapperFragBinding.inflate(inflater, container, false)
    // 1. Show the search bar only for users whose registration is approved.
    val user = User.getInstance(activity)
    // The search bar is shown only to users whose registration status is APPROVED; a null user
    // hides it.
    if(user != null && User.NykaaDRegistrationStatus.APPROVED == user.nykaaDRegistrationStatus) show(binding.searchParentLayout) else hide(binding.searchParentLayout)
    updateStripVisibility()
    // Load the fallback HTML error page.
    binding.header.webViewInternerLayout.loadUrl("https://appimghost.shop.example/media/ErrorLanding/errorlandingpage.html")
    // 2. Read the fragment arguments.
    val args = arguments
    // 3. Set up the search field.
    setupSearchField(binding.root)
    // The progress indicator root stays hidden, yet its search field still receives the typewriter
    // hint.
    val progressLayout = binding.progressIndicator.root
    hide(progressLayout)
    onViewReady();
    // 4. Resolve the registration source.
    //    @see [registrationSource] and [getRegistrationSource] for resolution order.
    registrationSource = getRegistrationSource()
    // 5. Resolve the page data identifier passed to the SDK.
    if (args != null && args.containsKey("pageData") && args["pageData"] != null) {
      pageData = args.getString("pageData")
    }
    // 6. Resolve the store type from the remote config mapping.
    storeId = resolveStoreId()
    // 7. Allow the hosting container to override the resolved storeId via arguments.
    if (args != null && args.containsKey("store") && args["store"] != null) {
      // A non-null "store" argument overrides the mapped store id for everything set up
      // afterwards.
      storeId = args.getString("store")
    }
    // 8. Configure the SDK and attach the landing fragment.
    setupLandingFragment()
    // 9. Initialize and start the typewriter animation on the search bar
    setupTypewriterHint()
    onPostRender()
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      // Stop the load trace once the view is drawn.
      FirstDrawDetector.create(view, object : FirstDrawDetector.DrawCallback {
        override fun onDrawStarted() {}
        override fun onFrameReady() {
          stopLoadTrace()
        }
      })
  }

  fun stopLoadTrace(){
    try {
      // A null trace is skipped, and any exception from stop is ignored.
      loadTrace?.stop()
    } catch (ex: Exception){}
  }

  /**
   * Forwards NDN banner impression events to the impression tracker.
   */

  override fun getNdnBannerImpression(
    event: String, ndnImpressionTrackingData: NdnImpressionTrackingData, timeStampInMilli: String, widgetVersion: String
  ) {
    // pageData is passed for both page arguments, and both it and the subject must be non-null
    // here.
    ImpressionTracker.trackImpression(event, ndnImpressionTrackingData, timeStampInMilli, widgetVersion, impressionSubject!!, pageData!!, pageData!!, TAG)}

  override fun onDestroyView() {
    super.onDestroyView()
    // Only while a HomeTabsActivity host is not finishing. Each of three container fragments, if
    // present and the host reports transactions as safe, is removed in its own commit.
    if (activity != null && !activity!!.isFinishing && activity is HomeTabsActivity) {
      val baseActivity = activity as NykaaBaseActivity?
      val fm = (activity as HomeTabsActivity?)!!.supportFragmentManager
      val fragment = fm.findFragmentById(R.id.fragment_loyalty)
      if (fragment != null) {
        if (baseActivity!!.isTransactionSafe) {
          val tx = fm.beginTransaction()
          tx.remove(fragment)
          tx.commit()
        }
      }
      val fragment1 = fm.findFragmentById(R.id.nav_host_fragment_earning)
      if (fragment1 != null) {
        if (baseActivity!!.isTransactionSafe) {
          val tx = fm.beginTransaction()
          tx.remove(fragment1)
          tx.commit()
        }
      }

      val component = fm.findFragmentById(R.id.fragment_product_widget)
      if (component != null) {
        if (baseActivity!!.isTransactionSafe) {
          val tx = fm.beginTransaction()
          tx.remove(component)
          tx.commit()
        }
      }
    }
  }

  fun createComponentHandler(): ActionHandler {
    // requireActivity throws if called before attach, which is why this runs from onCreate.
    return object : ActionHandler(requireActivity(), this) {
      override fun getNavigator(): ContainerFragment.NavigationDrawerCallbacks? =
        this@CommonTabNdnWrapperFragment.productPageNavigator
      override fun getListFragment(): OfferProductCallback? =
        this@CommonTabNdnWrapperFragment.offerInteractionListener
    }
  }

  open fun handleComponentItemClick(
    myItem: ActionableItem?,
    itemPosition: Int,
    myComponent: ComponentModel?,
    componentPosition: Int
  ){
    // Clicks missing an item or component are ignored; the rest go to handleTileAction with true
    // as the last argument.
    if(myItem != null && myComponent != null) {
      componentAdapter?.handleTileAction(
        myItem,
        itemPosition,
        myComponent,
        componentPosition,
        true
      )
    }
  }

  /**
   * Creates a Product whose id is the given app link data.
   * Used when only the link is available (no full product data).
   */
  protected fun createProductFromLink(appLinkData: String?): Product {
    // The resulting Product has only its id set, taken from the link data, which may be null.
    val product = Product()
    product.id = appLinkData
    return product
  }

  override fun onAttach(activity: Context) {
    super.onAttach(activity)
    try {
      // All three casts must succeed. A missing interface is rethrown as a ClassCastException
      // naming the required callbacks, and the load trace is not started.
      navigationCallbacks = activity as ProductListFragment.ProductClickListener
      productPageNavigator = activity as ContainerFragment.NavigationDrawerCallbacks
      offerInteractionListener = activity as OfferProductCallback
      // The trace is named "CommonTabNdnWrapperFragment-LoadTime" for this class and every
      // subclass, because TAG is fixed to this class.
      loadTrace =  FirebasePerformance.startTrace(TAG + "-LoadTime")
    } catch (e: ClassCastException) {
      throw ClassCastException(
        "Activity must implement NavigationDrawerCallbacks, ProductClickListener and OnSingleOfferInteractionListener."
      )
    }
  }

  override fun onGuestLoginClick(view: View) {
    // The view is kept so onActivityResult can click it again once the "as_guest" login returns
    // logged in.
    this.guestView = view
    NKUtils.startLogin(
      "as_guest",
      "App:Homepage",
      activity,
      this
    )
  }
}
