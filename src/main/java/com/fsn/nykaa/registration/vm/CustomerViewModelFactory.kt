/*
 * Gives a ViewModelProvider a KycViewModel built on the given RegistrationRepository. create
 * throws IllegalArgumentException for any class that KycViewModel cannot be assigned to.
 */
package com.fsn.nykaa.registration.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fsn.nykaa.registration.data.RegistrationRepository

class CustomerViewModelFactory(private val repository: RegistrationRepository) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(KycViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return KycViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
