package com.evleno.ndn_sdk.utility;

public class NdnPlaceholderHandler {
}
