/*
 * Static provider that builds a WhatsAppRepository through WhatsappModule from the API, the URL
 * parameter provider and shared preferences.
 */
package com.fsn.nykaa.whatsappmodel.di;

import android.content.SharedPreferences;

import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;
import com.fsn.nykaa.whatsappmodel.data.api.WhatsappApi;
import com.fsn.nykaa.whatsappmodel.domain.repository.WhatsAppRepository;

import dagger.internal.Preconditions;

public abstract class WhatsAppRepositoryModule implements dagger.internal.Factory {
    /**
     * The three arguments pass through unchanged; the only step this adds is a null check on the
     * result, which throws if the module returns null.
     */
    public static WhatsAppRepository provideRepository(
            WhatsappApi api,
            UrlParamsProvider urlParamsProvider,
            SharedPreferences sharedPrefs) {
        return Preconditions.checkNotNullFromProvides(WhatsappModule
                .INSTANCE
                .provideWhatsappRepository(api, urlParamsProvider, sharedPrefs));
    }
}
