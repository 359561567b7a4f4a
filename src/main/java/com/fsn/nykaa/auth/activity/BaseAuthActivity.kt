/*
 * Base screen for the authentication flow: onCreate inflates the shared form layout and then calls
 * the subclass hooks in a fixed order. The view model is created lazily, the first time
 * processIntent reads it. When no login token is found, it asks Firebase Messaging for a token and
 * stores it. checkEmailOrPhone is the shared submit path for subclasses.
 */
package com.fsn.nykaa.auth.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.activities.NykaaBaseActivity
import com.fsn.nykaa.auth.viewmodels.RegisterViewModel
import com.fsn.nykaa.databinding.AuthFormBinding
import com.fsn.nykaa.security.SecurityTokenStore
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.viewmodel.ViewModelHelper
import com.nordalia.targetact.client.TargetActClient
import com.google.firebase.messaging.FirebaseMessaging

abstract class BaseAuthActivity : NykaaBaseActivity() {

    // State
    private val viewModelLazy: Lazy<RegisterViewModel> = lazy { ViewModelHelper.getInstance().getLoginViewModel(this) }
    /**
     * Resolved on first access through ViewModelHelper, so it is not created until processIntent
     * runs after the binding is set.
     */
    val viewModel: RegisterViewModel by viewModelLazy

    // Binding
    lateinit var binding: AuthFormBinding

    // Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Init UI
        initBinding()
        // The binding must be set before this and the later hooks, because they are all given the
        // binding's views.
        setupOptionalUi()

        // Setup Logic
        processIntent()
        observeViewModel()
        setupClickListeners()
        setupEmailWatcher()

        // FCM
        if (!isUserLoggedIn()) requestFcmToken()
    }

    // Helpers
    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_login)
        binding.lifecycleOwner = this
    }

    fun goBack() = onBackPressed()

    private fun processIntent() = viewModel.handleIntent(intent)

    /**
     * A token saved on success makes isUserLoggedIn true on later launches, so the request is not
     * repeated; a failure is only logged.
     */
    private fun requestFcmToken() {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { SecurityTokenStore.saveSecToken(this, it) }
            .addOnFailureListener { NKUtils.logFcmTokenError(it) }
    }

    fun checkEmailOrPhone(etStringVal: String) {
        // A visible loading bar means a check is already in flight, so repeat submits are ignored
        // until it hides.
        if (binding.loadingBar.isVisible) return

        NKUtils.hideKeyboard(this@BaseAuthActivity, currentFocus)
        // The same input is passed to the existence check and to contact-submit tracking, where
        // "0" is the first argument.
        viewModel.checkUserExistence(etStringVal, "checkEmailPhone", null)
        viewModel.trackContactSubmit("0", etStringVal, this@BaseAuthActivity)
    }

    private fun isUserLoggedIn(): Boolean {
        // Logged in when a token is stored, or when the engagement client is initialized and holds
        // a stored push registration id.
        return !TextUtils.isEmpty(SecurityTokenStore.getSecToken(this)) ||
                (TargetActClient.getInstance().isInitialized() &&
                        !TextUtils.isEmpty(TargetActClient.getInstance().getStoredPushRegId()) &&
                        !TextUtils.isEmpty(TargetActClient.getInstance().getStoredPushRegId()))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays the slide-down exit animation after the back action closes the screen.
        overridePendingTransition(R.anim.slide_none, R.anim.slide_out_down)
    }

    // Setup
    abstract fun setupOptionalUi()
    abstract fun observeViewModel()
    abstract fun setupClickListeners()
    abstract fun setupEmailWatcher()
}
