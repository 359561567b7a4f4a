/*
 * Declares the activity-side presenter duties: restoring state from a Bundle, naming the analytics
 * screen, detaching the view and receiving activity results.
 */
package com.fsn.nykaa.pdp.viewspresenter.contracts;

import android.content.Intent;
import android.os.Bundle;

import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager;

public interface PdpActivityContract {

    void restoreState(Bundle bundle);

    AnalyticsManager.ScreenName getAnalyticsInfo();

    void detachView();

    void onActivityResult(int requestCode, int resultCode, Intent intent);
}
