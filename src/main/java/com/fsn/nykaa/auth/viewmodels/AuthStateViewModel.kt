/*
 * Holds the authentication screen state as six private pairs, each a MutableLiveData with a
 * read-only LiveData view of it, for phone, email, OTP, password, profile and result. It also
 * keeps a CompositeDisposable that is tied to the ViewModel lifecycle.
 */
package com.fsn.nykaa.auth.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fsn.nykaa.auth.repository.AuthRepository

class AuthStateViewModel(
    private val application: Application, private val repository: AuthRepository
) :
    ViewModel() {

    private val phoneState = MutableLiveData<Any>()
    private val phoneStateData: LiveData<Any> = phoneState
    private val emailState = MutableLiveData<Any>()
    private val emailStateData: LiveData<Any> = emailState
    private val otpState = MutableLiveData<Any>()
    private val otpStateData: LiveData<Any> = otpState
    private val passwordState = MutableLiveData<Any>()
    private val passwordStateData: LiveData<Any> = passwordState
    private val profileState = MutableLiveData<Any>()
    private val profileStateData: LiveData<Any> = profileState
    private val resultState = MutableLiveData<Any>()
    private val resultStateData: LiveData<Any> = resultState

    /**
     * Collects Rx subscriptions so that one dispose call ends all of them together.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Called once by the framework when the owning scope ends. Disposing here stops pending
     * streams from writing into state that nobody observes any more.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
