/*
 * Callback that receives a view action identified by a plain string.
 */
package com.fsn.nykaa.pdp.productoption.listeners;

public interface ViewActionListener {
    void onAction(String action);
}
