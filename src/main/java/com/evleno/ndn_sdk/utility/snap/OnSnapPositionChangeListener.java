package com.evleno.ndn_sdk.utility.snap;

/**
 * Told when the snapped item of a list changes.
 */
public interface OnSnapPositionChangeListener {

    void onSnapPositionChange(int position);
}
