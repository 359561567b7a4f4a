package com.evleno.ndn_sdk.view.widgets;

public class NdnEntryConfigPopUpWebView {
}
