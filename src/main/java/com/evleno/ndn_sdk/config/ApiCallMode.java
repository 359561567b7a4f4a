/*
 * API call mode held by NdnRealEstateConfig; Segregate is its only value.
 */
package com.evleno.ndn_sdk.config;

public enum ApiCallMode {
    Segregate
}
