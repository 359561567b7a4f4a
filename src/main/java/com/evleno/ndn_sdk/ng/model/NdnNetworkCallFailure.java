package com.evleno.ndn_sdk.ng.model;

public class NdnNetworkCallFailure {
}
