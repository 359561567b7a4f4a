package com.evleno.ndn_sdk.config;

import com.evleno.ndn_sdk.NdnSDK;

/**
 * Process-wide environment set by NdnSDK.init: the store type and the server URLs. A base URL set
 * on the client config replaces the environment's own URLs.
 */
public class NdnEnvironment {

    public static String STORE_TYPE = Store.NYKAA.getStoreType();
    public static NdnEnvironmentConfig ENVIRONMENT_CONFIG = NdnEnvironmentConfig.Prod;
    public static String BASE_URL = ENVIRONMENT_CONFIG.getBaseUrl();
    public static String BASE_URL_IMPRESSION = ENVIRONMENT_CONFIG.getImpressionBaseUrl();

    private NdnEnvironment() {
    }

    public static void init(NdnEnvironmentConfig environmentConfig, Store store) {
        if (environmentConfig != null) {
            ENVIRONMENT_CONFIG = environmentConfig;
        }
        if (store != null) {
            STORE_TYPE = store.getStoreType();
        }
        NdnClientAppConfig clientConfig = NdnSDK.getInstance().getClientConfig();
        String baseUrl = clientConfig != null ? clientConfig.getBaseUrl() : null;
        BASE_URL = baseUrl != null ? baseUrl : ENVIRONMENT_CONFIG.getBaseUrl();
        BASE_URL_IMPRESSION = baseUrl != null ? baseUrl : ENVIRONMENT_CONFIG.getImpressionBaseUrl();
    }
}
