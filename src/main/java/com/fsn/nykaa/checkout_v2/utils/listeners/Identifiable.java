/*
 * Lets ObjectDiffCallback match items by string id and compare their contents.
 */
package com.fsn.nykaa.checkout_v2.utils.listeners;

public interface Identifiable {
    String getObjectId();

    boolean contentEquals(Object object);
}
