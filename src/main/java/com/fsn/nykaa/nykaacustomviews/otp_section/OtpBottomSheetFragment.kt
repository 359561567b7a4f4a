/*
 * Companion factories put the mode, mobile number and two user flags into the arguments.
 * onViewCreated then reads the mode and wires one of two flows onto the OtpView built in
 * onCreateView. Each flow sets the view's verify and resend listeners and sends a first OTP at
 * once. Answers come back through LiveData observers (login) or a coroutine collecting
 * delete-account states (delete), both bound to the view lifecycle. Success dismisses the sheet,
 * and error messages are written into the view.
 */
package com.fsn.nykaa.nykaacustomviews.otp_section

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.fsn.nykaa.auth.factory.AuthViewModelFactory
import com.fsn.nykaa.auth.repository.resources.AuthRequest
import com.fsn.nykaa.auth.viewmodels.OtpViewModel
import com.fsn.nykaa.authentication.utils.LoginSource
import com.fsn.nykaa.profile.delete.presentation.AccountDeleteIntent
import com.fsn.nykaa.profile.delete.presentation.AccountDeleteState
import com.fsn.nykaa.profile.delete.presentation.AccountDeleteViewModel
import com.fsn.nykaa.viewmodel.ViewModelHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Bottom sheet that asks for the one-time password sent to a mobile number. In the login mode the
 * code is verified through the auth OTP view model and a verified login completes through the
 * login view model; in the delete-account mode the code is sent and checked through the account
 * delete view model, and the account is deleted with it.
 */
class OtpBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        private const val TAG = "OtpBottomSheetFragment"
        private const val ARG_MODE = "otp_mode"
        private const val ARG_EXISTING_USER = "is_existing_user"
        private const val ARG_MOBILE = "mobile_number"
        private const val ARG_NEW_USER = "is_new_user"
        private const val MODE_LOGIN = "login"
        private const val MODE_DELETE_ACCOUNT = "delete_account"

        @JvmStatic
        fun showLoginOtp(fragmentManager: FragmentManager, isExistingUser: Boolean, mobileNumber: String, isNewUser: Boolean) {
            newInstance(MODE_LOGIN, isExistingUser, mobileNumber, isNewUser).show(fragmentManager, TAG)
        }

        @JvmStatic
        fun showDeleteAccountOtp(fragmentManager: FragmentManager, isExistingUser: Boolean, mobileNumber: String, isNewUser: Boolean) {
            newInstance(MODE_DELETE_ACCOUNT, isExistingUser, mobileNumber, isNewUser).show(fragmentManager, TAG)
        }

        /**
         * Both public entry points build here, so every sheet carries all four arguments; the two
         * user flags are read only by the login flow.
         */
        private fun newInstance(mode: String, isExistingUser: Boolean, mobileNumber: String, isNewUser: Boolean) =
            OtpBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_MODE, mode)
                    putBoolean(ARG_EXISTING_USER, isExistingUser)
                    putString(ARG_MOBILE, mobileNumber)
                    putBoolean(ARG_NEW_USER, isNewUser)
                }
            }
    }

    private lateinit var otpView: OtpView
    private val accountDeleteViewModel: AccountDeleteViewModel by activityViewModels()
    /**
     * Id of the OTP the delete flow last sent or resent; it stays empty until a send or resend
     * success arrives, and a null data block in that answer also leaves it empty.
     */
    private var otpId: String = ""

    /**
     * Missing arguments or a missing mode fall back to login, and onViewCreated treats any mode
     * other than delete as login.
     */
    private val mode get() = arguments?.getString(ARG_MODE) ?: MODE_LOGIN
    private val mobileNumber get() = arguments?.getString(ARG_MOBILE) ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        otpView = OtpView(requireContext())
        return otpView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both flows start here rather than in onCreateView because their observers and collector
        // are bound to viewLifecycleOwner, which exists only once the view is created.
        if (mode == MODE_DELETE_ACCOUNT) startDeleteAccountOtp() else startLoginOtp()
    }

    private fun startLoginOtp() {
        // The provider is scoped to the activity, so later sheets get the same OtpViewModel; the
        // number and existing-user flag are rewritten into it on each opening.
        val otpViewModel = ViewModelProvider(requireActivity(), AuthViewModelFactory(requireActivity().application))
            .get(OtpViewModel::class.java)
        otpViewModel.mobileNumber = mobileNumber
        otpViewModel.isExistingUser = arguments?.getBoolean(ARG_EXISTING_USER) ?: false

        // Only a PasswordRequest counts as a sent OTP; any other state just shows its message.
        otpViewModel.sendOtpStateData.observe(viewLifecycleOwner) { request ->
            when (request) {
                is AuthRequest.PasswordRequest -> otpViewModel.otpSent = true
                else -> otpView.setOtpMsgViewText(request.message)
            }
        }
        otpViewModel.verifyOtpStateData.observe(viewLifecycleOwner) { request ->
            when (request) {
                is AuthRequest.PasswordRequest -> {
                    // The cast expects a verified answer to carry a JSONObject; any other data
                    // throws here.
                    val response = request.data as JSONObject
                    ViewModelHelper.getInstance().getLoginViewModel(requireActivity()).onLoginResponse(
                        response, LoginSource.PHONENUMBER.loginSource,
                        arguments?.getBoolean(ARG_NEW_USER) ?: false, null, requireContext()
                    )
                    // dismissAllowingStateLoss lets the sheet close even after the activity has
                    // saved its state.
                    dismissAllowingStateLoss()
                }
                is AuthRequest.TaggedRequest -> {
                    otpView.updatePinBackgrounds(true)
                    otpView.setOtpMsgViewText(request.message)
                }
                else -> otpView.setOtpMsgViewText(request.message)
            }
        }

        otpView.setVerifyButtonListener { otpViewModel.verifyOtp(otpView.getOtp()) }
        otpView.setResendClickListener { otpViewModel.sendOtp(LoginSource.PHONENUMBER) }
        // The first OTP goes out only after the observers and listeners are in place; resend
        // repeats this same call.
        otpViewModel.sendOtp(LoginSource.PHONENUMBER)
    }

    private fun startDeleteAccountOtp() {
        // Collection stops when the view is destroyed. States are read from
        // AccountDeleteViewModel.state on the class itself, while intents go to the
        // activity-scoped instance.
        viewLifecycleOwner.lifecycleScope.launch {
            AccountDeleteViewModel.state.collect { state ->
                when (state) {
                    is AccountDeleteState.SendOtpSuccess -> otpId = state.sendOtpResponse.data?.otpId ?: ""
                    is AccountDeleteState.ResendOtpSuccess -> otpId = state.sendOtpResponse.data?.otpId ?: ""
                    is AccountDeleteState.DeleteAccountSuccess -> dismissAllowingStateLoss()
                    is AccountDeleteState.AccountDeleteError -> {
                        otpView.updatePinBackgrounds(true)
                        otpView.setOtpMsgViewText(state.error.refreshMessage())
                    }
                    else -> {}
                }
            }
        }

        otpView.setVerifyButtonListener {
            // The current otpId goes with the typed code, so a tap before any send success passes
            // an empty id.
            accountDeleteViewModel.intentChannel.trySend(AccountDeleteIntent.DeleteAccountIntent(otpId, otpView.getOtp()))
        }
        otpView.setResendClickListener {
            accountDeleteViewModel.intentChannel.trySend(AccountDeleteIntent.ResendOtpIntent(otpId))
        }
        // trySend returns without suspending and its result is not read; this first intent
        // requests an OTP for the argument's number.
        accountDeleteViewModel.intentChannel.trySend(AccountDeleteIntent.SendOtpIntent(mobileNumber))
    }
}
