/*
 * Holds an application and an auth repository as a ViewModel with no further members.
 */
package com.fsn.nykaa.auth.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import com.fsn.nykaa.auth.repository.AuthRepository

class ProfileViewModel(
    private val application: Application, private val repository: AuthRepository
) : ViewModel()
