/*
 * Keeps the login form inputs for email, mobile and password. Each starts as an empty string
 * rather than null. Beside them sit private state holders for OTP, profile, result and flow. Any
 * Rx work is tracked in a CompositeDisposable, which is disposed when the ViewModel is cleared.
 */
package com.fsn.nykaa.auth.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fsn.nykaa.auth.repository.AuthRepository

class LoginInputViewModel(
    private val application: Application, private val repository: AuthRepository
) : ViewModel() {

    /**
     * Seeding these with an empty string means observers never receive null before the user types.
     */
    private val emailInput = MutableLiveData("")
    private val mobileInput = MutableLiveData("")
    private val passwordInput = MutableLiveData("")

    private val otpState = MutableLiveData<Any>()

    private val otpStateData: LiveData<Any> = otpState
    private val profileState = MutableLiveData<Any>()
    private val profileStateData: LiveData<Any> = profileState
    private val resultState = MutableLiveData<Any>()
    private val resultStateData: LiveData<Any> = resultState
    private val flowState = MutableLiveData<Any>()
    private val flowStateData: LiveData<Any> = flowState

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Disposing when the ViewModel is cleared ends any subscription that is still pending.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
