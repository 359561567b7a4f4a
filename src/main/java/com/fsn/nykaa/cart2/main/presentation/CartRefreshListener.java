/*
 * Single-method callback interface with a no-argument cart refresh notification.
 */
package com.fsn.nykaa.cart2.main.presentation;

public interface CartRefreshListener {
    void onCartRefresh();
}
