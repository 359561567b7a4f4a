package com.evleno.ndn_sdk.imageloader;

public class NdnAppImageLoader {
}
