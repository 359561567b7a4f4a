/*
 * Gives a ViewModelProvider a BdeInfoViewModel built on the given repository. Any request it
 * cannot serve makes create throw IllegalArgumentException.
 */
package com.fsn.nykaa.registration.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fsn.nykaa.registration.data.DocumentRepositoryImpl

class BdeViewModelFactory(private val repository: DocumentRepositoryImpl) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true when a supertype such as ViewModel is requested.
        if (modelClass.isAssignableFrom(BdeInfoViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BdeInfoViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
