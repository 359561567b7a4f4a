package com.evleno.ndn_sdk.view.view_holders;

public class NdnRecommendationWidgetV2ItemHolder {
}
