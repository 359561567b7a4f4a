/*
 * Reuses AuthViewModel unchanged, passing the application and repository straight to its
 * constructor.
 */
package com.fsn.nykaa.auth.viewmodels

import android.app.Application
import com.fsn.nykaa.auth.repository.AuthRepository

class RegisterViewModel(application: Application, repository: AuthRepository) :
    AuthViewModel(application, repository)
