/*
 * Sets up the shared API client and decides whether a request may go out under the server-driven
 * prioritization config. initNetwork packs the base URL and a single AppInterceptor into
 * NetworkParams and hands them to ApiClientHolder's factory. isNetworkInitialized reports whether
 * that has happened. isUrlAllowed, which AppInterceptor.isRequestAllowed delegates to, reads the
 * config from FirestoreManager and lets a URL through unless every gate to blocking is passed.
 */
package com.fsn.nykaa.networksdk

import android.content.Context
import android.net.Uri
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.NykaaApplication
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaa_networking.ApiClientHolder
import com.fsn.nykaa.nykaa_networking.dto.NetworkParams
import com.fsn.nykaa.nykaa_networking.service.CacheInterceptor
import com.fsn.nykaa.nykaanetwork.BaseUrlProvider
import com.fsn.nykaa.util.Logger
import java.util.ArrayList

object AppNetworkUtil {
    private fun buildNetworkParams(context: Context): NetworkParams {
        val interceptors = ArrayList<CacheInterceptor>().apply {
            add(AppInterceptor())
        }
        return NetworkParams(getBaseUrl(context), interceptors, null, 30L, 30L, 30L)
    }

    private fun getBaseUrl(context: Context): String {
        val builder = Uri.Builder()
        // BaseUrlProvider.onServer writes into the builder with the app-api path, and the
        // builder's string form becomes the base URL.
        BaseUrlProvider.onServer(context, builder, "/app-api/index.php/")
        Logger.logVerbose("AppNetworkUtil", " getBaseUrl =  $builder")
        return builder.toString()
    }

    fun initNetwork(context: Context) {
        ApiClientHolder.ApiClientFactory.initClient(buildNetworkParams(context), context)
    }

    fun isNetworkInitialized(): Boolean {
        return ApiClientHolder.ApiClientFactory.isClientInitialized()
    }

    // Returns false only when the URL matches one of the APIs blocked for this user's bucket
    fun isUrlAllowed(url: String): Boolean {
        val config = com.fsn.nykaa.firebase.firestore.FirestoreManager
            .getInstance(NykaaApplication.getAppContext())
            .apiPrioritization ?: return true

        Logger.logVerbose("FireStoreConfig", config.toString())

        // Each check from here returns true early: no config, state 0, block percentage 0, a
        // whitelisted device IP, or a loyal user when the config applies to privileged users.
        val configState = config.state
        if (configState == 0L) return true

        val blockPercentage = config.blockPercentage
        if (blockPercentage == 0L) return true

        if (config.whitelistIPs.contains(
                NKUtils.getIpAddress(NykaaApplication.getAppContext()))) {
            return true
        }

        // The loyal-user exemption needs appliesOnPriv, a user instance and isLoyalUser equal to
        // 1.
        if (config.appliesOnPriv &&
            User.getInstance(NykaaApplication.getAppContext()) != null &&
            User.getInstance(NykaaApplication.getAppContext()).isLoyalUser == 1
        ) {
            return true
        }

        // The user falls in the blocked bucket when blockPercentage is at least randomValue. With
        // 30 and 25 the URL is checked against the list; with 30 and 40 it passes. A missing
        // randomValue allows the request.
        if (blockPercentage != null && blockPercentage >= (config.randomValue ?: return true)) {
            val apisToBlock = config.apisToBlock
            if (apisToBlock != null && apisToBlock.isNotEmpty()) {
                for (block in apisToBlock) {
                    // Plain substring match, so an entry such as "cart" blocks every URL
                    // containing it.
                    if (url.contains(block)) {
                        return false
                    }
                }
            }
        }
        return true
    }
}
