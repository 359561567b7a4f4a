/*
 * Carries the host app's network and session settings into the payment library.
 * PaymentConfigBuilder collects values through chained setters, build copies them into a new
 * PaymentConfig, and PaymentSdk.saveConfig then reads each getter into the network preferences and
 * hands the interceptor list to CachedListHolder.
 */
package com.fsn.payments.builder;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed after build, except for the interceptor list, which the getter hands out directly.
 */
public class PaymentConfig {
    private String userAgent;
    private String guestAuthToken;
    private boolean proUser;
    private boolean debug;
    private String apiVersion;
    private String baseUrl;
    private String partnerKey;
    private List interceptors;
    private boolean gzipEnabled;
    /**
     * Left at 0 if setTimeout is never called on the builder; saveConfig passes it on as is, with
     * no unit conversion in this class.
     */
    private long timeout;
    private String customerGroupId;
    /**
     * authToken and guestAuthToken sit side by side; saveConfig writes both, and nothing here
     * picks one over the other.
     */
    private String authToken;

    public String getGuestAuthToken() {
        return this.guestAuthToken;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public boolean isProUser() {
        return this.proUser;
    }

    /**
     * A raw List, so element types are not checked here; a wrong element type only shows up where
     * the interceptors are used.
     */
    public List getInterceptors() {
        return this.interceptors;
    }

    public boolean isGzipEnabled() {
        return this.gzipEnabled;
    }

    public String getCustomerGroupId() {
        return this.customerGroupId;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public String getPartnerKey() {
        return this.partnerKey;
    }

    public long getTimeout() {
        return this.timeout;
    }

    public String getApiVersion() {
        return this.apiVersion;
    }

    public String getAuthToken() {
        return this.authToken;
    }

    /**
     * Unset builder fields keep their defaults: null strings, false flags and a timeout of 0.
     */
    private PaymentConfig(PaymentConfigBuilder paymentConfigBuilder) {
        this.baseUrl = paymentConfigBuilder.baseUrl;
        this.timeout = paymentConfigBuilder.timeout;
        this.authToken = paymentConfigBuilder.authToken;
        this.guestAuthToken = paymentConfigBuilder.guestAuthToken;
        this.gzipEnabled = paymentConfigBuilder.gzipEnabled;
        this.apiVersion = paymentConfigBuilder.apiVersion;
        this.partnerKey = paymentConfigBuilder.partnerKey;
        this.proUser = paymentConfigBuilder.proUser;
        this.customerGroupId = paymentConfigBuilder.customerGroupId;
        // Copies into a fresh list, so interceptors added to the builder after build() do not change
        // this config. The interceptor objects themselves are still shared.
        this.interceptors = new ArrayList();
        this.interceptors.addAll(paymentConfigBuilder.interceptors);
        this.debug = paymentConfigBuilder.debug;
        this.userAgent = paymentConfigBuilder.userAgent;
    }

    /**
     * Each setter writes one field and returns this for chaining. build can be called more than
     * once, and each call makes a separate PaymentConfig with its own copy of the interceptor
     * list.
     */
    public static class PaymentConfigBuilder {
        private String userAgent;
        private String guestAuthToken;
        private boolean proUser;
        private boolean debug;
        private String apiVersion;
        private String baseUrl;
        private String partnerKey;
        /**
         * Starts empty, so the config constructor's addAll never gets null even if setInterceptors
         * is never called.
         */
        private List interceptors = new ArrayList();
        private boolean gzipEnabled;
        private long timeout;
        private String customerGroupId;
        private String authToken;
        // Held as the app hands them over; nothing in the library reads them.
        private boolean enabled;
        private String platformVersion;
        private boolean staging;

        /**
         * Each call builds a fresh PaymentConfig from the builder's current values.
         */
        public PaymentConfig build() {
            PaymentConfig paymentConfig = new PaymentConfig(this);
            onBuild(paymentConfig);
            return paymentConfig;
        }

        /**
         * Has an empty body, so build returns the config exactly as the constructor filled it.
         */
        private void onBuild(PaymentConfig paymentConfig) {
        }

        public PaymentConfigBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public PaymentConfigBuilder setCustomerGroupId(String customerGroupId) {
            this.customerGroupId = customerGroupId;
            return this;
        }

        public PaymentConfigBuilder setProUser(boolean proUser) {
            this.proUser = proUser;
            return this;
        }

        /**
         * Stored as given; 0 and negative values are accepted.
         */
        public PaymentConfigBuilder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public PaymentConfigBuilder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public PaymentConfigBuilder setGzipEnabled(boolean gzipEnabled) {
            this.gzipEnabled = gzipEnabled;
            return this;
        }

        public PaymentConfigBuilder setAuthToken(String authToken) {
            this.authToken = authToken;
            return this;
        }

        /**
         * Appends rather than replaces: setInterceptors([a]) then setInterceptors([b]) leaves [a,
         * b]. A null argument makes ArrayList.addAll throw NullPointerException.
         */
        public PaymentConfigBuilder setInterceptors(List interceptors) {
            this.interceptors.addAll(interceptors);
            return this;
        }

        public PaymentConfigBuilder setApiVersion(String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        public PaymentConfigBuilder setDebugMode(boolean debug) {
            this.debug = debug;
            return this;
        }

        public PaymentConfigBuilder setPartnerKey(String partnerKey) {
            this.partnerKey = partnerKey;
            return this;
        }

        public PaymentConfigBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public PaymentConfigBuilder setPlatformVersion(String platformVersion) {
            this.platformVersion = platformVersion;
            return this;
        }

        /**
         * Stays on the builder; PaymentConfig has no staging field, so saveConfig stores baseUrl
         * as given whatever this flag holds.
         */
        public PaymentConfigBuilder setStaging(boolean staging) {
            this.staging = staging;
            return this;
        }
    }
}
