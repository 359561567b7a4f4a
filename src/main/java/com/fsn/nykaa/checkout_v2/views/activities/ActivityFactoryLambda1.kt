/*
 * Returns the activity's default view-model factory on each call, so view-model construction can
 * be deferred.
 */
package com.fsn.nykaa.checkout_v2.views.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryLambda1(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
