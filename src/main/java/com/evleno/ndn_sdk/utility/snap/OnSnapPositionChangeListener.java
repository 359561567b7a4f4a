package com.evleno.ndn_sdk.utility.snap;

public interface OnSnapPositionChangeListener {
}
