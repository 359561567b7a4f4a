/*
 * Returns the activity's view-model store on each call, scoping view models to that activity.
 */
package com.fsn.nykaa.checkout_v2.views.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityStoreLambda3(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
