package com.fsn.nykaa.registration

import android.app.Activity
import android.net.Uri
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.authentication.mobile_mapping.repository.RetrofitFactory
import com.fsn.nykaa.registration.network.KycApi

abstract class RegistrationApiFactory {

    companion object {

        /**
         * A null activity passes a null application and null prefs context to the factory.
         */
        fun createApi(activity: Activity?): KycApi {
            return RetrofitFactory.createMoshiRetrofit(activity?.application, getBaseUrl(), NKUtils.getUserPrefs(activity?.applicationContext)).create(KycApi::class.java)
        }

        fun getBaseUrl(): String {
            return Uri.Builder().scheme("https")
                .encodedAuthority("api.store.example")
                .encodedPath("/")
                .build()
                .toString()
        }

    }

}
