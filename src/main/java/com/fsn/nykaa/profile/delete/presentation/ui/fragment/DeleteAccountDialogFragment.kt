/*
 * Shows one step of the account-deletion confirmation flow, with its title and button actions
 * chosen by a DeleteReason code set through newInstance. On the discouraged step, Yes opens a
 * nested copy of this dialog in AccountDelete mode, and on that step the delete button opens the
 * OTP bottom sheet with the user's mobile number. The active-order and credit-due steps offer a
 * customer-care call instead. The cross and No buttons only dismiss the dialog.
 */
package com.fsn.nykaa.profile.delete.presentation.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.databinding.AbstractDeleteReasonBinding
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.mixpanel.helper.AccountEventTracker
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaacustomviews.otp_section.OtpBottomSheetFragment
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils

open class DeleteAccountDialogFragment : AccountDeleteFragment() {

    companion object {

        fun newInstance(reasonValue: Int, message: String) : DeleteAccountDialogFragment {
            val dialog = DeleteAccountDialogFragment()
            dialog.reasonValue = reasonValue
            dialog.message = message
            return dialog
        }
    }

    /**
     * Holds a DeleteReason value; onViewCreated maps it back with findByValue, so 0 or any
     * unmatched code leaves the buttons unconfigured.
     */
    private var reasonValue = 0

    /**
     * Shown as the dialog title and sent with the proceed event when the user confirms.
     */
    private var message = ""

    private fun onCloseClicked(clickedView: View?) {
        dismiss()
    }

    private fun onBackClicked(view: View?) {
        dismiss()
    }

    private fun onCallCustomerCare(v: View?) {
        AccountEventTracker.trackCallCustomerCareClicked(requireContext())
        NKUtils.dialPhone(getString(R.string.customer_support_number), context)
    }

    private fun onConfirmDeleteClicked(v: View?) {
        AccountEventTracker.trackDeleteAccountProceeded(message, requireContext())
        // Shows the final step on this dialog's child fragment manager, so it opens over the
        // current dialog rather than replacing it.
        newInstance(
            DeleteReason.AccountDelete.value,
            getString(R.string.delete_account_subtitle_final)
        ).show(childFragmentManager, null)
    }

    private fun onDeleteAccountClicked(clickedView: View?) {
        // Runs only while a fragment manager is available; otherwise the tap does nothing.
        fragmentManager?.let {
            val number = User.getInstance(context).mobileNumber
            OtpBottomSheetFragment.showDeleteAccountOtp(it, true, number, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fragmentAccountDeleteBinding.apply {
            // This dialog shows no reason list, so the layout's RecyclerView is hidden.
            NdnNgUtils.hide(rvReasonDelete)
            ivCross.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_back_arrow_dark
                )
            )
            ivCross.setOnClickListener {
                onCloseClicked(it)
            }
            btnNo.setOnClickListener {
                onBackClicked(it)
            }
            tvSubtitle.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.red_delete_account
                )
            )
            tvTitle.text = message
            // findByValue returns null for unknown codes, which falls to the empty else branch and
            // leaves the default button texts and handlers.
            when (DeleteReason.findByValue(reasonValue)) {
                DeleteReason.IsAccountDiscouraged -> {
                    btnNo.text = getString(R.string.no)
                    btnDeleteAccount.text = getString(R.string.cf_cta_yes)
                    btnDeleteAccount.setOnClickListener {
                        onConfirmDeleteClicked(it)
                    }
                }
                DeleteReason.IsActiveOrder, DeleteReason.IsCreditDue -> {
                    btnNo.text = getString(R.string.button_close)
                    btnDeleteAccount.text = getString(R.string.call_customer_care)
                    btnDeleteAccount.setOnClickListener {
                        onCallCustomerCare(it)
                    }
                }
                DeleteReason.AccountDelete -> {
                    btnNo.text = getString(R.string.button_close)
                    btnDeleteAccount.text = getString(R.string.delete_account)
                    // The delete button gets a click handler only when a User instance is
                    // returned.
                    if (null!=User.getInstance(context)) {
                        btnDeleteAccount.setOnClickListener {
                            onDeleteAccountClicked(it)
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
