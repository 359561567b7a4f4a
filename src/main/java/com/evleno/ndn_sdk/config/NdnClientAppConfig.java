/*
 * Carries what the client app fixes at construction, the environment and the store, plus optional
 * switches and overrides set afterwards: WebP, tracking, a reference id, a base URL and a URL
 * verifier.
 */
package com.evleno.ndn_sdk.config;

import com.evleno.ndn_sdk.NdnSDK;

/**
 * What the client app hands to NdnSDK.init: environment, store and app-wide switches.
 */
public class NdnClientAppConfig {

    private final NdnEnvironmentConfig environmentType;
    private final Store store;
    /**
     * Both flags start false and stay so unless their setters run.
     */
    private boolean isWebPFormatEnable;
    private boolean isTrackingDisable;
    /**
     * referenceId, baseUrl and urlVerifier stay null until set.
     */
    private String referenceId;
    private String baseUrl;
    private NdnSDK.UrlVerifier urlVerifier;

    public NdnClientAppConfig(NdnEnvironmentConfig environmentType, Store store) {
        this.environmentType = environmentType;
        this.store = store;
    }

    public NdnEnvironmentConfig getEnvironmentType() {
        return environmentType;
    }

    public Store getStore() {
        return store;
    }

    public boolean getIsWebPFormatEnable() {
        return isWebPFormatEnable;
    }

    public void setIsWebPFormatEnable(boolean isWebPFormatEnable) {
        this.isWebPFormatEnable = isWebPFormatEnable;
    }

    public boolean getIsTrackingDisable() {
        return isTrackingDisable;
    }

    public void setIsTrackingDisable(boolean isTrackingDisable) {
        this.isTrackingDisable = isTrackingDisable;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    /**
     * Null unless set: the environment's own URL is used then.
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * NdnEnvironment.init reads this through NdnSDK's client config and copies a non-null value
     * into both BASE_URL and BASE_URL_IMPRESSION, so a change made after that call shows only once
     * init runs again.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public NdnSDK.UrlVerifier getUrlVerifier() {
        return urlVerifier;
    }

    public void setUrlVerifier(NdnSDK.UrlVerifier urlVerifier) {
        this.urlVerifier = urlVerifier;
    }
}
