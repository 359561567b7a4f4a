/*
 * Gives a ViewModelProvider a profile_section ProfileViewModel built on the given
 * ShopAddressRepository. create throws IllegalArgumentException for a request unless its class is
 * ProfileViewModel or one of its supertypes, such as ViewModel.
 */
package com.fsn.nykaa.registration.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fsn.nykaa.registration.data.ShopAddressRepository

class ProfileViewModelFactory(private val repository: ShopAddressRepository) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(com.fsn.nykaa.profile_section.ProfileViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return com.fsn.nykaa.profile_section.ProfileViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
