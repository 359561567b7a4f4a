/*
 * Supplies the auth screens' ViewModels. create checks the requested class against five known
 * types in order and builds the first match with the Application and a new repository from
 * AuthRepository.create, so no two ViewModels share a repository instance. Any other class throws
 * IllegalArgumentException.
 */
package com.fsn.nykaa.auth.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fsn.nykaa.auth.repository.AuthRepository
import com.fsn.nykaa.auth.viewmodels.AuthStateViewModel
import com.fsn.nykaa.auth.viewmodels.LoginInputViewModel
import com.fsn.nykaa.auth.viewmodels.OtpViewModel
import com.fsn.nykaa.auth.viewmodels.ProfileViewModel
import com.fsn.nykaa.auth.viewmodels.RegisterViewModel

class AuthViewModelFactory(
    private val application: Application
) : ViewModelProvider.Factory {
    /**
     * Creates a new instance of the given `Class`.
     * <p>
     *
     * @param modelClass A `Class` whose instance is requested
     * @return A newly created ViewModel
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        when {
            // isAssignableFrom is true when modelClass is RegisterViewModel or one of its
            // supertypes, so a request for a shared supertype such as ViewModel itself is answered
            // by this first branch. The unchecked cast to T holds for the exact classes listed.
            modelClass.isAssignableFrom(RegisterViewModel::class.java) -> RegisterViewModel(
                application,
                AuthRepository.create(application)
            ) as T
            modelClass.isAssignableFrom(AuthStateViewModel::class.java) -> AuthStateViewModel(
                application, AuthRepository.create(application)
            ) as T
            modelClass.isAssignableFrom(LoginInputViewModel::class.java) -> LoginInputViewModel(
                application,
                AuthRepository.create(application)
            ) as T
            modelClass.isAssignableFrom(ProfileViewModel::class.java) -> ProfileViewModel(
                application,
                AuthRepository.create(application)
            ) as T
            modelClass.isAssignableFrom(OtpViewModel::class.java) -> OtpViewModel(
                application,
                AuthRepository.create(application)
            ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel Class")
        }

}
