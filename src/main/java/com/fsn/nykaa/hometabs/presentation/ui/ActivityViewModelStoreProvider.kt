/*
 * Returns the activity's ViewModelStore when invoked, so view models fetched through it are scoped
 * to the activity.
 */
package com.fsn.nykaa.hometabs.presentation.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
