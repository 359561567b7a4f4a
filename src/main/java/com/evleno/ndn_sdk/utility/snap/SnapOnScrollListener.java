package com.evleno.ndn_sdk.utility.snap;

public class SnapOnScrollListener {
}
