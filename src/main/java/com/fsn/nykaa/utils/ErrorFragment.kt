/*
 * Reuses the account-deletion dialog layout to show a single error message with one dismiss
 * button. newInstance stores the message in the arguments, and the lazy message property reads it
 * back when the view is created. The unneeded views are hidden, and the confirm button is
 * relabelled so that it closes the dialog. An alert-popup analytics event carrying the message is
 * also logged.
 */
package com.fsn.nykaa.utils

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.profile.delete.presentation.ui.fragment.DeleteAccountDialogFragment
import com.fsn.nykaa.superstore.R
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.hide
import org.json.JSONObject

class ErrorFragment : DeleteAccountDialogFragment() {

    /**
     * Kept in the arguments, so a fragment the system re-creates shows the same message.
     */
    private val message by lazy { arguments?.getString("message").orEmpty() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = fragmentAccountDeleteBinding
        // Hides the reason list, the close icon and the second button, leaving the title, the
        // subtitle and one button.
        binding.rvReasonDelete.hide()
        binding.ivCross.hide()
        binding.btnNo.hide()

        binding.btnDeleteAccount.text = getString(R.string.okay)

        binding.tvTitle.text = message.orEmpty()

        binding.tvSubtitle.text = "Error"

        binding.tvSubtitle.setTextColor(
            ContextCompat.getColor(
                requireContext(), R.color.red_delete_account
            )
        )

        binding.btnDeleteAccount.setOnClickListener {
            dismiss()
        }
        showErrorAnalytics()

    }

    private fun showErrorAnalytics() {
        val data = JSONObject()
        data.put("title", "Error")
        data.put("message", message.orEmpty())
        AnalyticsTracker.logUiActionJson(
            AnalyticsTracker.ScreenName.Unknown,
            AnalyticsTracker.UiAction.AlertViewPopup,
            data
        )
    }


    companion object {
        /**
         * Use this rather than the constructor so that the message lives in the arguments.
         */
        fun newInstance(message: String): ErrorFragment {
            val fragment = ErrorFragment()
            fragment.arguments = Bundle().apply { putString("message", message) }
            return fragment
        }
    }

}
