package com.evleno.ndn_sdk.config;

/**
 * The server environment: where page widgets are fetched and impressions are posted.
 */
public enum NdnEnvironmentConfig {
    Prod("https://api.store.example/app-api/nd/", "https://api.store.example/app-api/nd/");

    private final String baseUrl;
    private final String impressionBaseUrl;

    NdnEnvironmentConfig(String baseUrl, String impressionBaseUrl) {
        this.baseUrl = baseUrl;
        this.impressionBaseUrl = impressionBaseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getImpressionBaseUrl() {
        return impressionBaseUrl;
    }
}
