/*
 * Shows a payment bottom sheet dialog with the payment theme, inflates its layout, and keeps the
 * sheet fully expanded instead of leaving it at peek height. show() adds the fragment to a
 * FragmentManager, and the framework then calls onCreateDialog, onCreateView and onViewCreated in
 * that order. onViewCreated registers a layout listener that re-expands the sheet after each
 * layout pass, and wires the close button to dismiss the dialog.
 */
package com.fsn.payments.main.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.fsn.payments.PaymentStyles
import com.fsn.payments.databinding.PaymentBottomSheetBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ExpandableBottomSheetFragment: BottomSheetDialogFragment() {

    private lateinit var binding: PaymentBottomSheetBinding
    /**
     * Replaced with a fresh lookup on every expansion pass rather than cached once.
     */
    private var behavior: BottomSheetBehavior<ViewGroup>? = null


    companion object {
        @JvmStatic
        fun show(fm: FragmentManager) {
            // Commits even after the host's state is saved, so the call does not throw late in the
            // lifecycle, but the sheet is not restored with that state; the tag is the class's
            // simple name.
            fm.beginTransaction()
                .add(ExpandableBottomSheetFragment(), ExpandableBottomSheetFragment::class.simpleName.toString())
                .commitAllowingStateLoss()
        }
    }

    override fun getTheme(): Int {
        return PaymentStyles.BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme resolves through getTheme(), so the dialog uses
        // PaymentStyles.BottomSheetDialogTheme.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before onViewCreated, which reads binding.closeButton; the lateinit property
        // throws if read earlier.
        binding = PaymentBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Waiting for a layout pass means the dialog's sheet container exists before its behavior
        // is changed.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            expandBottomSheet()
        }

        binding.closeButton.setOnClickListener {
            dismissOnClick(it)
        }
    }

    private fun expandBottomSheet() {
        // The dialog can be null when the fragment has none; expansion is then skipped.
        val dialog = dialog as BottomSheetDialog?
        if (dialog != null) {
            // R here is the Material library's R, so this id names the container BottomSheetDialog
            // places the content in; the cast requires that view to exist.
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as ViewGroup
            behavior = BottomSheetBehavior.from(bottomSheet)
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun dismissOnClick(view: View) {
        this.dismiss()
    }
}
