package com.evleno.ndn_sdk.utility;

/**
 * Told which page of a snap-to-grid carousel is showing.
 */
public interface SnapToGridPosInterface {

    void setCarouselPos(int posOn);
}
