/*
 * Callbacks a listing screen raises for refresh, filter taps and back presses.
 */
package com.fsn.nykaa.plp2.presentation.ui;

public abstract interface PlpViewCallbacks {
    
    public abstract void onRefresh();
    
    public abstract void onFilterClicked();
    
    public abstract void onBackPressed2();
}
