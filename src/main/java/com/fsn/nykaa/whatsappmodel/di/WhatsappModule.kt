/*
 * Builds the WhatsApp objects by hand: the API comes from the shared ApiClientFactory, and the
 * repository needs that API plus the URL provider and preferences its base class uses.
 */
package com.fsn.nykaa.whatsappmodel.di

import android.content.SharedPreferences
import com.fsn.nykaa.nykaa_networking.ApiClientHolder
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.whatsappmodel.data.api.WhatsappApi
import com.fsn.nykaa.whatsappmodel.data.repository.WhatsappRepositoryImpl
import com.fsn.nykaa.whatsappmodel.domain.repository.WhatsAppRepository

//Module class for dependecy injection
object WhatsappModule {

    fun provideWhatsappApi(): WhatsappApi =
        ApiClientHolder.ApiClientFactory.create(WhatsappApi::class.java)

    /**
     * Returns the interface type, so callers do not depend on WhatsappRepositoryImpl.
     */
    fun provideWhatsappRepository(
        whatsAppApi: WhatsappApi,
        networkHelper :  UrlParamsProvider,
        sharedPreferences: SharedPreferences
    ): WhatsAppRepository =
        WhatsappRepositoryImpl(whatsAppApi,networkHelper, sharedPreferences)
}
