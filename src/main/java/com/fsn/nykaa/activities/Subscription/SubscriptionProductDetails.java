/*
 * Concrete details screen that keeps the base class's behaviour and returns itself as the object
 * whose views are bound.
 */
package com.fsn.nykaa.activities.Subscription;

import android.app.Activity;

import com.fsn.nykaa.widget.CustomButton;

public class SubscriptionProductDetails extends SubscriptionDetailsActivity {


    @Override
    public Activity getBindingActivity() {
        return this;
    }

    @Override
    public void onButtonClick(CustomButton.ButtonType buttonType) {

    }
}
