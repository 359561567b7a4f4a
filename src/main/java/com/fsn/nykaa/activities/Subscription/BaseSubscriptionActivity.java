/*
 * Base for the subscription-flow screens: a child screen that returns result code 4532 makes this
 * screen return the same code and finish, so the whole stack of flow screens unwinds; back
 * navigation plays the left-entry animation.
 */
package com.fsn.nykaa.activities.Subscription;

import android.content.Intent;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.NykaaBaseActivity;

public abstract class BaseSubscriptionActivity extends NykaaBaseActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished subscription flow closes every screen of it in turn
        if (resultCode == 4532) {
            // Passing the same code upward lets each parent screen repeat this step.
            setResult(4532);
            finish();
            NKUtils.overrideEnterFromLeftAnimation(this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NKUtils.overrideEnterFromLeftAnimation(this);
    }
}
