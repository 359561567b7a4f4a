package com.evleno.ndn_sdk.view.adapter;

public class NdnGridLayoutManagerWrapper {
}
