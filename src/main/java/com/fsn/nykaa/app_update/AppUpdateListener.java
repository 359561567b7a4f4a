/*
 * Callbacks through which AppUpdateHelper reports update events to its host.
 */
package com.fsn.nykaa.app_update;

public interface AppUpdateListener {

    void onDownloadComplete();

    void killApp();

    void updateAvailable();

    void showForceUpgrade();
}
