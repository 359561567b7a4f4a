/*
 * Contract through which a generated component injects a HomeTabsActivity.
 */
package com.fsn.nykaa.hometabs.presentation.ui;

public interface HomeTabsActivityInjector {
    public void injectActivity(HomeTabsActivity activity);
}
