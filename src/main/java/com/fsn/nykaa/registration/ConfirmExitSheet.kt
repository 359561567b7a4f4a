/*
 * The sheet's two buttons are wired once its layout is inflated. Callers open it through the
 * static show, which needs only a fragment manager and is callable from Java.
 */
package com.fsn.nykaa.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.fsn.nykaa.plp.view.ui.NavigationBarBottomSheet
import com.fsn.nykaa.superstore.R

/**
 * Asks before leaving the registration form from its first step: exit closes the registration
 * screen, stay only closes this sheet.
 */
class ConfirmExitSheet : NavigationBarBottomSheet() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_confirm_exit_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_exit_registration).setOnClickListener {
            // The sheet is dismissed first. If the fragment is no longer attached, activity is
            // null and only the dismiss happens.
            dismiss()
            activity?.finish()
        }
        view.findViewById<View>(R.id.btn_stay_registration).setOnClickListener { dismiss() }
    }

    companion object {
        @JvmStatic
        fun show(manager: FragmentManager) {
            // Tagged with the class's simple name.
            ConfirmExitSheet().show(manager, ConfirmExitSheet::class.simpleName)
        }
    }
}
