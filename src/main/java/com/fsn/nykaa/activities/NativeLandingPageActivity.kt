/*
 * Shows a landing page chosen by intent extras inside the home-screen shell. initHomeScreen sets
 * the layout, starts the NDN SDK when its home sub-key is on, and installs the fragment from
 * createFragment, which picks the NDN wrapper or the regular home fragment by the nlp sub-key. The
 * action bar gets an up button and, when pagedata is present, a title built from it.
 * openOfferLanding can instead hand the page to the offer landing screen using a URL taken from
 * the same extras.
 */
package com.fsn.nykaa.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.databinding.FrameContainerBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.mixpanel.helper.PageMixpanelTracker
import com.fsn.nykaa.ndnsdk_wrapper.NdnWrapperFragment
import com.fsn.nykaa.nykaanetwork.BaseUrlProvider
import com.fsn.nykaa.plp.offerlanding.views.NykaaOfferLandingActivity
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.navigation.ContainerFragment
import com.fsn.nykaa.navigation.HomeMenuFragment
import com.fsn.nykaa.utils.capitalizeWords
import com.evleno.ndn_sdk.NdnSDK
import com.evleno.ndn_sdk.config.NdnClientAppConfig
import com.evleno.ndn_sdk.config.NdnEnvironmentConfig
import com.evleno.ndn_sdk.config.Store

class NativeLandingPageActivity : HomeActivity() {

    lateinit var binding: FrameContainerBinding

    private fun createFragment(): Fragment {
        // The event is sent with the activity title each time createFragment runs, before any
        // extras are read.
        PageMixpanelTracker.trackNativeLandingPageLoaded(title.toString(), this)

        val pageType = if (intent.hasExtra("pagetype")) intent.getStringExtra("pagetype")
        else "native-landing-page"
        val pageData = if (intent.hasExtra("pagedata")) intent.getStringExtra("pagedata") else null
        // Missing extras fall back to "native-landing-page" for the page type, null page data and
        // the activity's store group name.
        val storeId = if (intent.hasExtra("store_id")) intent.getStringExtra("store_id") else this.storeGroupName

        val isNdnEnabled = RemoteConfigHelper.reader.isSubKeyEnabled("ad_platform_sdk", "nlp")
        val homeFragment = if (isNdnEnabled) {
            NdnWrapperFragment.newInstance(pageType, storeId, pageData, false)!!
        } else {
            NKUtils.getHomeFragmentWithParams("Nykaa", false, pageType, pageData)!!
        }
        return homeFragment
    }

    /**
     * The url extra wins even when empty, giving ""; otherwise pagedata such as "summer-sale"
     * gives the API host base URL followed by "sp/summer-sale"; with neither extra the result is
     * null.
     */
    private val offerUrl: String?
        get() {
            return if (intent.hasExtra("url")) intent?.getStringExtra("url") ?: ""
            else if (intent.hasExtra("pagedata")) BaseUrlProvider.getInstance(this).buildBaseUrl("/", "host_api_url").toString() + "sp/" + intent.getStringExtra("pagedata") else null
        }

    fun openOfferLanding() {
        // The getter is evaluated again on each access; the activity starts the offer screen and
        // finishes itself only when a URL was found, so an empty or null URL leaves it open.
        if (!TextUtils.isEmpty(offerUrl)) {
            val bundle = Bundle()
            bundle.putString("offer_url", offerUrl)
            val onCount = Intent(this, NykaaOfferLandingActivity::class.java)
            onCount.putExtras(bundle)
            startActivity(onCount)
            finish()
        }
    }


    override fun initHomeScreen() {
        binding = DataBindingUtil.setContentView(this, R.layout.native_landing_page_activity)
        val remoteConfig = RemoteConfigHelper.reader
        if (remoteConfig.isSubKeyEnabled("ad_platform_sdk", "home")) {
            val ndnEnvironmentConfig = NdnEnvironmentConfig.Prod
            // The two literals differ, so this always selects Store.NYKAA.
            val ndnStoreType = if ("nykaadist".equals("nykaaman", ignoreCase = true)) Store.MEN else Store.NYKAA
            val config = NdnClientAppConfig(ndnEnvironmentConfig, ndnStoreType)
            config.setIsWebPFormatEnable(remoteConfig.isEnabled("ndn_webP_enable"))
            config.setUrlVerifier(this)
            config.setBaseUrl(com.fsn.nykaa.ndnsdk_wrapper.NdnServer.baseUrl(this))
            NdnSDK.getInstance().init(config)
        }
        // The fragment is created after the optional SDK init, so when both sub-keys are on, the
        // wrapper fragment is built with the SDK already configured.
        setSelectedOption(createFragment())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        setOpenSourceLocation(PageLocation.NATIVE_LANDING_PAGE.page)
        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // The up arrow closes this screen rather than navigating to a parent activity.
        if (itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Hides the drawer menu's loader, as the home screen does once the page has answered. */
    fun hideProgress() {
        // Safe casts make this a no-op when the drawer container or its "SavedOption" child is
        // missing or of another type.
        val container = supportFragmentManager.findFragmentById(R.id.navigation_drawer) as? ContainerFragment
        (container?.childFragmentManager?.findFragmentByTag("SavedOption") as? HomeMenuFragment)?.hideProgress()
    }

    override fun getCartMenuItemVisibility(): Boolean = true

    override fun getSearchMenuItemVisibility(): Boolean = true

    override fun updateActionBar() {
        supportActionBar?.navigationMode = ActionBar.NAVIGATION_MODE_STANDARD
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (intent.hasExtra("pagedata")) {
            val pageData = intent.getStringExtra("pagedata")
            // Hyphens become spaces before word capitalisation, so "summer-sale" is passed on as
            // "summer sale".
            val title = capitalizeWords(pageData?.replace("-", " "))
            supportActionBar?.setTitle(TextStyleUtils.interMediumText(this, title))
        }
    }
}
