/*
 * Static provider that returns WhatsappModule's WhatsappApi and throws if that provider returns
 * null.
 */
package com.fsn.nykaa.whatsappmodel.di;

import com.fsn.nykaa.whatsappmodel.data.api.WhatsappApi;

import dagger.internal.Preconditions;

public abstract class WhatsAppApiModule implements dagger.internal.Factory {

    public static WhatsappApi provideApi() {
        return Preconditions.checkNotNullFromProvides(WhatsappModule.INSTANCE.provideWhatsappApi());
    }

}
