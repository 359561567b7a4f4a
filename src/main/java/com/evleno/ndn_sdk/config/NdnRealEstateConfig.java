/*
 * Holds the parameters of one page-widget request: page identity, app and device details, user and
 * session ids, segment params, paging and impression sizes, and an optional JSON context. Fields
 * are written only by the nested builder, which fills one private instance in place and returns it
 * from build. The outer class exposes read-only getters. Unset strings and objects stay null, ints
 * stay 0 and the pagination flag stays false.
 */
package com.evleno.ndn_sdk.config;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * What one page load asks the server for. Built with RealEstateConfigBuilder and handed to the
 * fragments as a Serializable argument; the context object is not serialised.
 */
public class NdnRealEstateConfig implements Serializable {

    /**
     * pageType is the only value the builder's constructor takes; every other field is optional
     * and keeps its default until its setter runs.
     */
    private String pageType;
    private String pageData;
    private String pageSection;
    private String appVersion;
    private String source;
    private String storeType;
    /**
     * Declared as HashMap rather than Map so the field stays Serializable; the builder always
     * stores its own copy.
     */
    private HashMap<String, String> segmentParams;
    private boolean isPaginationEnabled;
    /**
     * pageLimit and bufferSize are stored unchecked, so zero or negative values pass through as
     * given.
     */
    private int pageLimit;
    private int bufferSize;
    private String pdpVersion;
    private String language;
    private String personalizationBaseUrl;
    private String token;
    private String deviceId;
    private String fitCodeUuid;
    /**
     * Zero when never set.
     */
    private int impressionThreshHoldSize;
    /**
     * Null when never set.
     */
    private ApiCallMode apiCallMode;
    private String customerId;
    private String mcId;
    private String sessionId;
    private String deviceManufacturer;
    private String osName;
    private String osVersion;
    private String userAgent;
    /**
     * Transient: Java serialisation skips it, so a deserialised copy returns null from
     * getNdnContext and readers must allow for that.
     */
    private transient JSONObject ndnContext;

    /**
     * Private so instances come only from RealEstateConfigBuilder.
     */
    private NdnRealEstateConfig() {
    }

    public String getPageType() {
        return pageType;
    }

    public String getPageData() {
        return pageData;
    }

    public String getPageSection() {
        return pageSection;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getSource() {
        return source;
    }

    public String getStoreType() {
        return storeType;
    }

    /**
     * Returns the stored map itself, typed as Map, so changes made through it alter this config;
     * null when never set or set to null.
     */
    public Map<String, String> getSegmentParams() {
        return segmentParams;
    }

    public boolean getIsPaginationEnabled() {
        return isPaginationEnabled;
    }

    public int getPageLimit() {
        return pageLimit;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public String getPdpVersion() {
        return pdpVersion;
    }

    public String getLanguage() {
        return language;
    }

    public String getPersonalizationBaseUrl() {
        return personalizationBaseUrl;
    }

    public String getToken() {
        return token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFitCodeUuid() {
        return fitCodeUuid;
    }

    public int getImpressionThreshHoldSize() {
        return impressionThreshHoldSize;
    }

    public ApiCallMode getApiCallMode() {
        return apiCallMode;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getMcId() {
        return mcId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public String getOsName() {
        return osName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public JSONObject getNdnContext() {
        return ndnContext;
    }

    /**
     * Each setter writes one field of the same instance and returns the builder for chaining;
     * setters may run in any order, and a later call overwrites an earlier one.
     */
    public static class RealEstateConfigBuilder {

        /**
         * Created together with the builder, so one builder yields exactly one config object.
         */
        private final NdnRealEstateConfig config = new NdnRealEstateConfig();

        /**
         * pageType is stored as given, null included.
         */
        public RealEstateConfigBuilder(String pageType) {
            config.pageType = pageType;
        }

        public RealEstateConfigBuilder setPageData(String pageData) {
            config.pageData = pageData;
            return this;
        }

        public RealEstateConfigBuilder setPageSection(String pageSection) {
            config.pageSection = pageSection;
            return this;
        }

        public RealEstateConfigBuilder setAppVersion(String appVersion) {
            config.appVersion = appVersion;
            return this;
        }

        public RealEstateConfigBuilder setSource(String source) {
            config.source = source;
            return this;
        }

        public RealEstateConfigBuilder setStoreType(String storeType) {
            config.storeType = storeType;
            return this;
        }

        public RealEstateConfigBuilder setSegmentParams(Map<String, String> segmentParams) {
            // Copies the map, so later changes to the caller's map do not reach the config;
            // passing null clears the params.
            config.segmentParams = segmentParams == null ? null : new HashMap<>(segmentParams);
            return this;
        }

        public RealEstateConfigBuilder setIsPaginationEnabled(boolean isPaginationEnabled) {
            config.isPaginationEnabled = isPaginationEnabled;
            return this;
        }

        public RealEstateConfigBuilder setPageLimit(int pageLimit) {
            config.pageLimit = pageLimit;
            return this;
        }

        public RealEstateConfigBuilder setBufferSize(int bufferSize) {
            config.bufferSize = bufferSize;
            return this;
        }

        public RealEstateConfigBuilder setPdpVersion(String pdpVersion) {
            config.pdpVersion = pdpVersion;
            return this;
        }

        public RealEstateConfigBuilder setLanguage(String language) {
            config.language = language;
            return this;
        }

        public RealEstateConfigBuilder setPersonalizationBaseUrl(String personalizationBaseUrl) {
            config.personalizationBaseUrl = personalizationBaseUrl;
            return this;
        }

        public RealEstateConfigBuilder setToken(String token) {
            config.token = token;
            return this;
        }

        public RealEstateConfigBuilder setDeviceId(String deviceId) {
            config.deviceId = deviceId;
            return this;
        }

        public RealEstateConfigBuilder setFitCodeUuid(String fitCodeUuid) {
            config.fitCodeUuid = fitCodeUuid;
            return this;
        }

        public RealEstateConfigBuilder setImpressionThreshHoldSize(int impressionThreshHoldSize) {
            config.impressionThreshHoldSize = impressionThreshHoldSize;
            return this;
        }

        public RealEstateConfigBuilder setApiCallMode(ApiCallMode apiCallMode) {
            config.apiCallMode = apiCallMode;
            return this;
        }

        public RealEstateConfigBuilder setCustomerId(String customerId) {
            config.customerId = customerId;
            return this;
        }

        public RealEstateConfigBuilder setMcId(String mcId) {
            config.mcId = mcId;
            return this;
        }

        public RealEstateConfigBuilder setSessionId(String sessionId) {
            config.sessionId = sessionId;
            return this;
        }

        public RealEstateConfigBuilder setDeviceManufacturer(String deviceManufacturer) {
            config.deviceManufacturer = deviceManufacturer;
            return this;
        }

        public RealEstateConfigBuilder setOsName(String osName) {
            config.osName = osName;
            return this;
        }

        public RealEstateConfigBuilder setOsVersion(String osVersion) {
            config.osVersion = osVersion;
            return this;
        }

        public RealEstateConfigBuilder setUserAgent(String userAgent) {
            config.userAgent = userAgent;
            return this;
        }

        /**
         * Kept only in memory; it does not survive serialisation.
         */
        public RealEstateConfigBuilder setNdnContext(JSONObject ndnContext) {
            config.ndnContext = ndnContext;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy: setters called after build, or a second
         * build, change and return that same object.
         */
        public NdnRealEstateConfig build() {
            return config;
        }
    }
}
