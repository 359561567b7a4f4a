/*
 * Declares an empty abstract class that has no members at all.
 */
package com.fsn.nykaa.plp.adapter;

public abstract class PlpAdapterMarkerH {
}
