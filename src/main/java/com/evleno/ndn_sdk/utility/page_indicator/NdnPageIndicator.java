package com.evleno.ndn_sdk.utility.page_indicator;

public class NdnPageIndicator {
}
