package com.fsn.nykaa.activities;

/**
 * Entry point that receives a ProductBaseActivity once its component is ready.
 */
public interface ActivityCallback2 {
    void onActivityReady(ProductBaseActivity activity);
}
