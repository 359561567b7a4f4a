package com.fsn.nykaa.pdp2.di;

import com.fsn.nykaa.pdp2.data.api.PdpApi;

import dagger.internal.Preconditions;

public abstract class PdpApiModule implements dagger.internal.Factory {

    /**
     * Each call delegates to PdpModule.INSTANCE; this class keeps no state of its own.
     */
    public static PdpApi providePdpApi() {
        return (PdpApi) Preconditions.checkNotNullFromProvides(PdpModule.INSTANCE.providePdpApi());
    }
}
