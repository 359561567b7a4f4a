package com.evleno.ndn_sdk.utility;

/**
 * Told the page title found in the page data.
 */
public interface PageTitleInterface {

    void setPageTitle(String title);
}
