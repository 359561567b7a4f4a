/*
 * Labels for failed API calls: three constants carrying no data.
 */
package com.evleno.ndn_sdk.config;

public enum ApiFailureType {
    Failure, PersonalizeFailure, TagProductFetchFailure
}
