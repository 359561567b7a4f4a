/*
 * Builds the fragment shown on the home tab and prepares the NDN ad SDK it may use.
 * createHomeFragment initialises the SDK first and syncs attributes for logged-in users. It then
 * reads a remote-config sub-key to pick either an NdnWrapperFragment or the regular home fragment.
 * On the NDN path, resolveSourceTag and resolveStoreCode both read the current User, and in both
 * the five listed registration statuses take priority over every other input.
 */
package com.fsn.nykaa.hometabs.presentation.ui.util

import android.content.Context
import androidx.fragment.app.Fragment
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.firebase.remoteconfig.model.NykaaDConfig
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager
import com.fsn.nykaa.hometabs.presentation.ui.brand.fragments.BrandNdnFragment
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.ndnsdk_wrapper.NdnServer
import com.fsn.nykaa.ndnsdk_wrapper.NdnWrapperFragment
import com.fsn.nykaa.util.JsonParser
import com.evleno.ndn_sdk.NdnSDK
import com.evleno.ndn_sdk.config.NdnClientAppConfig
import com.evleno.ndn_sdk.config.NdnEnvironmentConfig
import com.evleno.ndn_sdk.config.Store

/**
 * Fragment-creation utilities for the home tabs.
 */
private const val REGISTRATION_APP_SOURCE = "registration-app"
private const val HOMEPAGE_SOURCE = "app-homepage"
private const val BRAND_TAB_SOURCE = "app-home-tab-brand"

fun createHomeFragment(fragmentToConsume: Fragment): Fragment {
    val fragment: Fragment?
    initNdnSdkDefault(fragmentToConsume.requireContext())
    if (User.getUserStatus(fragmentToConsume.context) == User.UserStatus.LoggedIn) {
        NKUtils.syncUserAttributes(fragmentToConsume.context)
    }
    // When the ad_platform_sdk home sub-key is off, no NDN fragment is built and neither the
    // source tag nor the store code is resolved.
    if (RemoteConfigHelper.isSubKeyEnabled("ad_platform_sdk", "home")) {
        // The source tag is resolved with no supplied value, so it always falls back to one of the
        // fixed tags. The store code may be an empty string when no mapping matches, and !! turns
        // a null result into a NullPointerException.
        fragment = NdnWrapperFragment.newInstance(
            resolveSourceTag(fragmentToConsume, null), resolveStoreCode(fragmentToConsume.context), "default", false)!!
    } else {
        fragment = NKUtils.getHomeFragment("Acme", true)!!
    }
    return fragment
}

/**
 * Resolves the tab/source identifier string for [fragmentToConsume]
 */
private fun resolveSourceTag(fragmentToConsume: Fragment, suppliedSource: String?): String? {
    val user: User? = User.getInstance(fragmentToConsume.context)
    var resolved = suppliedSource
    // This check runs first, so a user in any of these statuses gets the registration tag even
    // inside BrandNdnFragment or with a supplied source; for example, status REJECTED in a brand
    // fragment yields registration-app.
    if (user != null && (User.NykaaDRegistrationStatus.NOT_STARTED == user.nykaaDRegistrationStatus || User.NykaaDRegistrationStatus.INCOMPLETE == user.nykaaDRegistrationStatus || User.NykaaDRegistrationStatus.COMPLETED == user.nykaaDRegistrationStatus || User.NykaaDRegistrationStatus.REJECTED == user.nykaaDRegistrationStatus || User.NykaaDRegistrationStatus.DEACTIVATED == user.nykaaDRegistrationStatus)
    ) {
        resolved = REGISTRATION_APP_SOURCE
    } else if (fragmentToConsume is BrandNdnFragment) {
        // A supplied source is kept for both brand and home fragments; only a null value falls
        // back to the fixed tag.
        if (resolved == null) {
            resolved = BRAND_TAB_SOURCE
        }
    } else if (resolved == null) {
        resolved = HOMEPAGE_SOURCE
    }
    return resolved
}

/**
 * Resolves the NDN store code for [context]: returns "nykaad" for users in a non-approved registration state,
 * otherwise looks up the group-ID-to-store mapping.
 */
private fun resolveStoreCode(context: Context?): String {
    val user = User.getInstance(context)
    if (user != null && (User.NykaaDRegistrationStatus.NOT_STARTED == user.nykaaDRegistrationStatus || User.NykaaDRegistrationStatus.INCOMPLETE == user.nykaaDRegistrationStatus || User.NykaaDRegistrationStatus.COMPLETED == user.nykaaDRegistrationStatus || User.NykaaDRegistrationStatus.REJECTED == user.nykaaDRegistrationStatus || User.NykaaDRegistrationStatus.DEACTIVATED == user.nykaaDRegistrationStatus)
    ) {
        return "nykaad"
    }
    if (user != null) {
        val groupId = user.groupId
        val value = RemoteConfigManager.getStringValue("nykaad_config")
        val nykaaDConfig = JsonParser.getClassFromJson(value, NykaaDConfig::class.java)
        if (nykaaDConfig != null) {
            val storeMapping = nykaaDConfig.storeMapping
            if (storeMapping != null && !storeMapping.isEmpty()) {
                // The first entry whose custGroupId matches the user's groupId ignoring case wins;
                // for example, groupId "G5" matches "g5" and returns that entry's ndnStoreId, or
                // "" if that id is null.
                for (storeGroupMap in storeMapping) {
                    val custGroupId = storeGroupMap.custGroupId
                    val ndnStoreId = storeGroupMap.ndnStoreId
                    if (custGroupId != null && custGroupId.equals(groupId, ignoreCase = true)) {
                        return ndnStoreId ?: ""
                    }
                }
            }
        }
    }
    // Reached when there is no user, the config is missing or does not parse, the mapping is
    // empty, or no group matches.
    return ""
}

/**
 * Initialises the NDN SDK with the store for the build flavour.
 */
fun initNdnSdkDefault(context: Context) {
    val storendn = if ("nykaadist".equals("nykaaman", ignoreCase = true)) Store.MEN else Store.NYKAA
    val appConfig = NdnClientAppConfig(NdnEnvironmentConfig.Prod, storendn)
    // The base URL is taken from NdnServer for this context before the SDK is initialised with the
    // config.
    appConfig.setBaseUrl(NdnServer.baseUrl(context))
    NdnSDK.getInstance().init(appConfig)
}
