/*
 * Shows a dialog with a logout message and passes clicks on to a SignupNavigationListener. A click
 * on the title requests login, a click on the positive button reports signup cancelled, and a
 * click on the message dismisses the dialog. The listener is optional: until setListener is
 * called, the first two clicks do nothing.
 */
package com.fsn.nykaa.authentication.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.fsn.nykaa.databinding.LayoutAllSessionLogoutDialogBinding
import com.fsn.nykaa.superstore.R

class LogoutDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView, so reading it any earlier throws.
     */
    lateinit var binding: LayoutAllSessionLogoutDialogBinding
    private var listener: SignupNavigationListener? = null

    fun setListener(listener: SignupNavigationListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.requestFeature(1)
        binding = LayoutAllSessionLogoutDialogBinding.inflate(inflater, container, false)
        val view = binding.root
        binding.negativeButtonText.text = getString(R.string.logout_msg)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Handlers are attached only after onCreateView has assigned binding.
        binding.titleText.setOnClickListener {
            listener?.onLoginRequested()
        }
        binding.positiveButtonText.setOnClickListener { listener?.onSignupCancelled() }
        binding.messageText.setOnClickListener { dismiss() }
    }
}
