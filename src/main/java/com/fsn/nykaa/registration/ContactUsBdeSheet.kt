/*
 * Bottom sheet that gives a retailer ways to reach support and, when one is linked, their assigned
 * BDE. It reads the linked BDE from the activity-shared BdeInfoViewModel only when the remote flag
 * "contact_us_bde" is on. If a BDE is found it reveals the BDE block with the name, a rounded
 * retailer count and WhatsApp and call buttons; otherwise it shows the no-BDE block. Both blocks
 * sit in one layout and are switched by visibility. onViewCreated runs setupBdeSection, which also
 * registers a toast for error events.
 */
package com.fsn.nykaa.registration

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.nykaa_networking.extensions.isNull
import com.fsn.nykaa.plp.view.ui.NavigationBarBottomSheet
import com.fsn.nykaa.registration.vm.BdeInfoViewModel
import com.fsn.nykaa.registration.vm.LinkedBde
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.google.android.material.bottomsheet.BottomSheetDialog

class ContactUsBdeSheet : NavigationBarBottomSheet() {
    private val mobileNumber by lazy { arguments?.getString("mobileNumber") ?: "" }

    /**
     * Scoped to the host activity, so the sheet shares the instance the activity holds; nothing in
     * this sheet starts a load.
     */
    private val viewModel: BdeInfoViewModel by activityViewModels<BdeInfoViewModel>()

    /**
     * Counts of 10 or more that are not already a multiple of ten are rounded down to the nearest
     * ten with a plus sign: 47 gives "40+", 50 stays "50" and 7 stays "7".
     */
    private fun formatRetailerCount(retailerCount: Int): String {
        if (retailerCount >= 10) {
            val tailDigit: Int = retailerCount % 10
            if (tailDigit != 0) return "${retailerCount - tailDigit}+"
        }
        return retailerCount.toString()
    }

    /**
     ** Functions for Bde sheet
     */
    private fun setupBdeSection(view: View) {
        // Each error event shows a toast with the message on the current info value, or the
        // generic error string when that message is null.
        viewModel.errorLiveData.observe(this) {
            var message: String?
            message = viewModel.infoLiveData.value?.message
            if(message == null) message = context?.resources?.getString(R.string.error_something_wrong)
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        // The linked BDE is read once from the current value, not observed, so it must be loaded
        // before the view is created; a later update does not redraw the sheet.
        if (RemoteConfigHelper.reader.isEnabled("contact_us_bde")) {
            val linkedBde = viewModel.infoLiveData.value?.data?.linkedBde
            if (linkedBde != null) showBdeAssign(linkedBde, view) else showNoBdeAssign(view)
        } else {
            showNoBdeAssign(view)

            Logger.logDebug(
                "Contact_US_BDE",
                "Config false"
            )
        }
    }

    /**
     * When the name is null, the name view keeps its layout text.
     */
    private fun showBdeAssign(linkedBde: LinkedBde, view: View) {
        view.findViewById<View>(R.id.bottomSheetNoBdeAssign).visibility = View.GONE
        view.findViewById<View>(R.id.bottomSheetBdeAssign).visibility = View.VISIBLE
        val linkedBdeName = linkedBde.name
        if (linkedBdeName != null){
            view.findViewById<TextView>(R.id.manager_name).text = linkedBdeName
        }
        // A missing or zero count hides the retailer line. Any other count is rounded by
        // formatRetailerCount, so 123 shows "120+" between the catering and retailers-in-area
        // strings.
        val retailersCount = linkedBde.totalRetailersLinked
        if (!retailersCount.isNull()) {
            if (retailersCount == 0) {
                view.findViewById<TextView>(R.id.no_of_retailers).visibility = View.GONE
            } else {
                val formattedCount = retailersCount?.let { formatRetailerCount(it) }
                val text = "${getString(R.string.catering)} $formattedCount ${getString(R.string.retailers_in_area)}"
                view.findViewById<TextView>(R.id.no_of_retailers).text = text
            }
        } else view.findViewById<TextView>(R.id.no_of_retailers).visibility = View.GONE
        // The support call and email handlers are wired only here, in the BDE branch.
        view.findViewById<TextView>(R.id.customer_support_call_button).setOnClickListener {
            NKUtils.dialPhone(getString(R.string.customer_support_number), requireContext())
        }
        view.findViewById<TextView>(R.id.customer_support_email_button).setOnClickListener {
            NKUtils.sendEmail(getString(R.string.customer_support_email), requireContext())
        }
        // Taps on the WhatsApp and call buttons do nothing when the BDE has no phone number.
        view.findViewById<TextView>(R.id.whatsApp_manager).setOnClickListener {
            if (linkedBde.phone != null) NKUtils.shareToWhatsApp(
                linkedBde.phone, requireContext()
            )
        }
        view.findViewById<TextView>(R.id.call_manager).setOnClickListener {
            if (linkedBde.phone != null) NKUtils.dialPhone(
                linkedBde.phone, requireContext()
            )
        }
    }

    private fun showNoBdeAssign(view: View) {
        view.findViewById<View>(R.id.bottomSheetNoBdeAssign).visibility = View.VISIBLE
        view.findViewById<View>(R.id.bottomSheetBdeAssign).visibility = View.GONE
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws if the parent does not return a BottomSheetDialog.
        val dialog: BottomSheetDialog =
            super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.contact_us_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBdeSection(view)
    }

    override fun getTheme(): Int = R.style.CustomCABDialog

    companion object {
        @JvmStatic
        fun show(manager: FragmentManager) {
            val kycBottomSheet = ContactUsBdeSheet().apply {
                dialog?.setCancelable(false)
            }
            kycBottomSheet.show(manager, KycBottomSheet::class.simpleName)
        }
    }
}
