/*
 * Two scroll or paging directions, DOWN and UP, with nothing else attached.
 */
package com.evleno.ndn_sdk.utility;

public enum PageDirection {
    DOWN, UP
}
