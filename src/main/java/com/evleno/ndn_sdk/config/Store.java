package com.evleno.ndn_sdk.config;

/**
 * The store the SDK serves; its store type is sent as the "store" request param.
 */
public enum Store {
    NYKAA("beauty"), FASHION("fashion"), MEN("men"), INTERNATIONAL_FASHION("international_fashion");

    private final String storeType;

    Store(String storeType) {
        this.storeType = storeType;
    }

    public String getStoreType() {
        return storeType;
    }
}
