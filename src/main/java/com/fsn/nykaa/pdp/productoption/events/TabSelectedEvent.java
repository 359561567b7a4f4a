/*
 * Wraps a Material TabLayout tab so a tab selection can travel as one event object.
 */
package com.fsn.nykaa.pdp.productoption.events;

import com.google.android.material.tabs.TabLayout;

public class TabSelectedEvent {
    TabLayout.Tab tab;

    public TabSelectedEvent(TabLayout.Tab tab) {
        this.tab = tab;
    }

    public TabLayout.Tab getTab() {
        return tab;
    }
}
