package com.fsn.payments.builder;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed after build, except for the selected-options list, which the getter hands out directly.
 */
public class PaymentConfig {
    private String callbackUrl;
    private String email;
    private boolean enableOffers;
    private boolean debug;
    private String mobile;
    private String merchantId;
    private String name;
    private List selectedOptions;
    private boolean testMode;
    private long timestamp;
    private String token;
    private String userId;

    public String getEmail() {
        return this.email;
    }

    public String getMerchantId() {
        return this.merchantId;
    }

    public String getCallbackUrl() {
        return this.callbackUrl;
    }

    public boolean isEnableOffers() {
        return this.enableOffers;
    }

    public List getSelectedOptions() {
        return this.selectedOptions;
    }

    public boolean isTestMode() {
        return this.testMode;
    }

    public String getToken() {
        return this.token;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public String getName() {
        return this.name;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * Unset builder fields keep their defaults: null strings, false flags and a timestamp of 0.
     */
    private PaymentConfig(PaymentConfigBuilder paymentConfigBuilder) {
        this.merchantId = paymentConfigBuilder.merchantId;
        this.timestamp = paymentConfigBuilder.timestamp;
        this.userId = paymentConfigBuilder.userId;
        this.email = paymentConfigBuilder.email;
        this.testMode = paymentConfigBuilder.testMode;
        this.mobile = paymentConfigBuilder.mobile;
        this.name = paymentConfigBuilder.name;
        this.enableOffers = paymentConfigBuilder.enableOffers;
        this.token = paymentConfigBuilder.token;
        // Copies into a fresh list, so options added to the builder after build() do not change
        // this config. The option objects themselves are still shared.
        this.selectedOptions = new ArrayList();
        this.selectedOptions.addAll(paymentConfigBuilder.selectedOptions);
        this.debug = paymentConfigBuilder.debug;
        this.callbackUrl = paymentConfigBuilder.callbackUrl;
    }

    public static class PaymentConfigBuilder {
        private String callbackUrl;
        private String email;
        private boolean enableOffers;
        private boolean debug;
        private String mobile;
        private String merchantId;
        private String name;
        private List selectedOptions = new ArrayList();
        private boolean testMode;
        private long timestamp;
        private String token;
        private String userId;
        // Held as the app hands them over; nothing in the library reads them.
        private boolean enabled;
        private String platformVersion;
        private boolean staging;

        /**
         * Each call makes a separate config from the builder's current values, so one builder can
         * produce several configs.
         */
        public PaymentConfig build() {
            PaymentConfig paymentConfig = new PaymentConfig(this);
            onBuild(paymentConfig);
            return paymentConfig;
        }

        /**
         * An empty hook run after construction. Nothing here depends on it.
         */
        private void onBuild(PaymentConfig paymentConfig) {
        }

        public PaymentConfigBuilder setBaseUrl(String merchantId2) {
            this.merchantId = merchantId2;
            return this;
        }

        public PaymentConfigBuilder setToken(String str) {
            this.token = str;
            return this;
        }

        public PaymentConfigBuilder setEnableOffers(boolean z) {
            this.enableOffers = z;
            return this;
        }

        public PaymentConfigBuilder setTimeout(long j) {
            this.timestamp = j;
            return this;
        }

        public PaymentConfigBuilder setCallbackUrl(String str) {
            this.callbackUrl = str;
            return this;
        }

        public PaymentConfigBuilder setTestMode(boolean z) {
            this.testMode = z;
            return this;
        }

        public PaymentConfigBuilder setAuthToken(String str) {
            this.userId = str;
            return this;
        }

        /**
         * Appends rather than replaces, so repeated calls add up, duplicates included. A null list
         * throws NullPointerException from addAll.
         */
        public PaymentConfigBuilder setInterceptors(List list) {
            this.selectedOptions.addAll(list);
            return this;
        }

        public PaymentConfigBuilder setApiVersion(String str) {
            this.mobile = str;
            return this;
        }

        public PaymentConfigBuilder setDebugMode(boolean z) {
            this.debug = z;
            return this;
        }

        public PaymentConfigBuilder setPartnerKey(String str) {
            this.name = str;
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

        public PaymentConfigBuilder setStaging(boolean staging) {
            this.staging = staging;
            return this;
        }
    }
}
