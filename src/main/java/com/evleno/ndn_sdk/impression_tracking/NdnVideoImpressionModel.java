package com.evleno.ndn_sdk.impression_tracking;

public class NdnVideoImpressionModel {
}
