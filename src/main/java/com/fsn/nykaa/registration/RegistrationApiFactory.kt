/*
 * Builds the KycApi client from a Moshi-backed Retrofit instance made by RetrofitFactory, using
 * the application, the user preferences and a base URL. getBaseUrl takes the server root from
 * BaseUrlProvider and sets the path to "/", so the URL ends with the slash Retrofit requires of
 * base URLs. A null activity is passed on as a null application and context.
 */
package com.fsn.nykaa.registration

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.authentication.mobile_mapping.repository.RetrofitFactory
import com.fsn.nykaa.nykaanetwork.BaseUrlProvider
import com.fsn.nykaa.registration.network.KycApi

abstract class RegistrationApiFactory {

    companion object {

        fun createApi(activity: Activity?): KycApi {
            return RetrofitFactory.createMoshiRetrofit(activity?.application, getBaseUrl(activity), NKUtils.getUserPrefs(activity?.applicationContext)).create(KycApi::class.java)
        }

        fun getBaseUrl(context: Context?): String {
            return BaseUrlProvider.onServer(context, Uri.Builder(), "")
                .encodedPath("/")
                .build()
                .toString()
        }

    }

}
