/*
 * Shows a bottom sheet holding a list of Parcelable super cash entries and a formatted total
 * amount, with a button that closes it. The companion show() puts the list and amount into the
 * fragment arguments. The lazy properties read them back the first time onViewCreated uses them.
 * onViewCreated then registers a layout listener that expands the sheet, attaches the adapter only
 * when the list has entries, and writes the title.
 */
package com.fsn.nykaa.checkout_v2.views

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.databinding.SplitSupercashBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SuperCashDialogFragment : BottomSheetDialogFragment() {
    private lateinit var fragmentSplitSuperCashBinding: SplitSupercashBinding
    private var adapter: SuperCashAdapter? = null
    private var behavior: BottomSheetBehavior<*>? = null
    /**
     * Both lazies are null when arguments is null, so the title assignment throws unless the
     * fragment was created with arguments, as show() does.
     */
    private val superCashAmount by lazy { arguments?.getDouble("superCashAmount") }
    private val superCashDistList by lazy { arguments?.getParcelableArrayList<Parcelable>("superCashDistList") }

    // Opens the bottom sheet fully once the dialog is laid out
    private fun expandBottomSheet() {
        // The safe cast form means nothing happens before the dialog exists.
        val bottomSheetDialog = dialog as BottomSheetDialog?
        if (bottomSheetDialog != null) {
            val bottomSheet = bottomSheetDialog.findViewById<View>(com.evleno.ndn_sdk.R.id.design_bottom_sheet)
            // Keeping the behavior in a field lets later calls reuse the same bottom sheet
            // behavior instance.
            behavior = BottomSheetBehavior.from(bottomSheet as ViewGroup)
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentSplitSuperCashBinding = SplitSupercashBinding.inflate(inflater, container, false)
        return fragmentSplitSuperCashBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener stays registered, so every global layout pass sets STATE_EXPANDED again,
        // not just the first.
        view.viewTreeObserver.addOnGlobalLayoutListener { expandBottomSheet() }

        fragmentSplitSuperCashBinding.listView.layoutManager = LinearLayoutManager(requireContext())

        // With a null or empty list no adapter is attached and the list shows nothing.
        if (superCashDistList?.isNotEmpty() == true) {
            adapter = SuperCashAdapter(superCashDistList!!)
            fragmentSplitSuperCashBinding.listView.adapter = adapter
        }

        fragmentSplitSuperCashBinding.titleText.text = TextStyleUtils.formatAmount(superCashAmount!!)
        fragmentSplitSuperCashBinding.submitButton.setOnClickListener { dismissFromClick(it) }
    }

    private fun dismissFromClick(view: View) {
        dismiss()
    }

    override fun getTheme(): Int = com.fsn.nykaa.superstore.R.style.BottomSheetDialogTheme

    companion object {
        fun show(manager: FragmentManager, superCashDistList: ArrayList<Parcelable>, superCashAmount: Double) {
            SuperCashDialogFragment().apply {
                // These keys must match the strings the lazy properties read.
                arguments = bundleOf("superCashDistList" to superCashDistList, "superCashAmount" to superCashAmount)
            }.also {
                // commitAllowingStateLoss lets the add go through even after the host has saved
                // its state, and the class simple name serves as the tag.
                manager.beginTransaction()
                    .add(it, SuperCashDialogFragment::class.simpleName.toString())
                    .commitAllowingStateLoss()
            }
        }
    }
}
