package com.fsn.nykaa.hometabs.presentation.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// Falls back to the activity's default creation extras when there is no producer or it yields null.
class DefaultCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The producer's result wins. The activity's extras are read on each call, not when this
        // provider is built.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
