/*
 * Login screen built on BaseAuthActivity: it enables the submit control only for a valid Indian
 * mobile number and sends the input through checkEmailOrPhone. It observes four view model
 * streams. The existence result drives the loading bar and passes the lookup data back with the
 * typed text. Navigation state either returns a result, shows an error dialog or restarts the home
 * screen, and navigation events open the OTP bottom sheet.
 */
package com.fsn.nykaa.auth.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.auth.repository.navigationResource.NavigationEvent
import com.fsn.nykaa.auth.repository.navigationResource.NavigationResource
import com.fsn.nykaa.auth.repository.resources.JsonRequest
import com.fsn.nykaa.authentication.models.data.UserExistenceData
import com.fsn.nykaa.nykaacustomviews.otp_section.OtpBottomSheetFragment
import com.fsn.nykaa.utils.ErrorFragment

@Suppress("UNCHECKED_CAST")
class LoginActivity : BaseAuthActivity() {

    /**
     * This screen adds no optional UI.
     */
    override fun setupOptionalUi() {
    }

    override fun observeViewModel() {
        // Observed without any handling of its values
        viewModel.secondaryStateLive.observe(this@LoginActivity) { }

        // An EmptyJsonRequest marks a request in flight, so the bar is shown, which also blocks
        // checkEmailOrPhone; either finished kind hides it before handling the data or the error
        // tag.
        viewModel.existenceResultLive.observe(this@LoginActivity) { result ->
            when (result) {
                is JsonRequest.ObjectJsonRequest -> { hideProgressBar(); checkUserExistence(result.data as UserExistenceData) }
                is JsonRequest.TaggedJsonRequest -> { hideProgressBar(); ErrorFragment.newInstance(result.reqTag.toString()).show(supportFragmentManager, null) }
                is JsonRequest.EmptyJsonRequest -> showProgressBar()
            }
        }

        // The keyboard is hidden before any navigation outcome, so it never stays over a dialog or
        // a closing screen.
        viewModel.navigationStateLive.observe(this@LoginActivity) { state ->
            NKUtils.hideKeyboard(this@LoginActivity, currentFocus)
            // ActivityResult2 hands the result back to the caller and closes; EmptyEvent opens the
            // home tabs with NEW_TASK and CLEAR_TASK, which clears the back stack so Back cannot
            // return to login.
            when (state) {
                is NavigationEvent.ActivityResult2 -> { setResult(state.resultCode, state.data); finish() }
                is NavigationEvent.UserExistenceEvent -> NKUtils.showInfoDialog(this@LoginActivity, "Error", state.userExistenceData.message)
                is NavigationEvent.EmptyEvent -> { startActivity(NKUtils.getHomeTabsIntent(this@LoginActivity).apply { putExtra("com.fsn.nykaa.product.not.clicked", false); flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }) }
            }
        }

        viewModel.navigationEvents.observe(this@LoginActivity) { event ->
            when (event) {
                is NavigationResource.NewUser -> {
                    // NewUser and UserExists open the sheet with the same arguments, built from
                    // the lookup's mobile number.
                    OtpBottomSheetFragment.showLoginOtp(supportFragmentManager, false, event.userExistenceData.mobileNo, true)
                }
                is NavigationResource.OtpNavigation -> {
                    // destination is asserted non-null, so an OtpNavigation without one throws
                    // here instead of opening the sheet.
                    OtpBottomSheetFragment.showLoginOtp(supportFragmentManager, event.isExistingUserFlag, event.destination!!, event.isNewUserFlag)
                }
                is NavigationResource.UserExists -> {
                    OtpBottomSheetFragment.showLoginOtp(supportFragmentManager, false, event.userExistenceData.mobileNo, true)
                }
                else -> {}
            }
        }
    }

    private fun checkUserExistence(userExistenceData: UserExistenceData) {
        // The lookup result is handed back together with the current input text so the view model
        // can decide the next step.
        viewModel.onContactSubmitted(userExistenceData, binding.inputField.text.toString(), this)
    }

    private fun showProgressBar() {
        binding.loadingBar.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        binding.loadingBar.visibility = View.GONE
    }

    override fun setupClickListeners() {
        binding.apply {
            // The title text acts as the submit control; its enabled state is set by the watcher
            // in setupEmailWatcher.
            titleText.setOnClickListener {
                checkEmailOrPhone(binding.inputField.text.toString())
            }

            iconImage.setOnClickListener{
                goBack()
            }
        }
    }

    override fun setupEmailWatcher() {
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Checked after every edit, so submit turns on or off as soon as the text becomes
                // a valid mobile number or stops being one.
                binding.titleText.isEnabled = NKUtils.isValidIndianMobile(s.toString())
            }
        })
    }
}
