/*
 * Shows a KYC registration bottom sheet whose layout depends on the signed-in user's registration
 * status. There are three states: under review (no buttons), deactivated (one full-width close
 * button) or not yet registered (later and register buttons). showIfNotFinishing puts the mobile
 * number into the fragment arguments and passes the sheet to addFragment, which makes it
 * cancelable only for a COMPLETED user. onViewCreated reads the status each time the view is built
 * and wires both buttons to companion handlers. Both handlers dismiss the dialog, and only the
 * register handler may first start KycRegistrationActivity.
 */
package com.fsn.nykaa.registration

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fsn.nykaa.TextStyler
import com.fsn.nykaa.mixpanel.helper.KycEventTracker
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.plp.view.ui.NavigationBarBottomSheet
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver
import com.fsn.nykaa.util.Logger
import com.google.android.material.bottomsheet.BottomSheetDialog

class KycBottomSheet : NavigationBarBottomSheet() {
    /**
     * Read from the arguments on first access and then cached. Missing arguments or a missing key
     * give an empty string, which makes onRegisterClicked skip tracking and navigation.
     */
    private val mobileNumberLazy =
        lazy { arguments?.getString("mobileNumber") ?: "" }
    private val mobileNumber by mobileNumberLazy

    companion object {
        fun addFragment(fragment: DialogFragment?, fragmentManager: FragmentManager?, tag: String) {
            if (fragment != null && fragmentManager != null) {
                val user = User.getInstance(fragment.context)
                // Back presses and outside touches close the sheet only for a COMPLETED user; with
                // no user or any other status, it stays open until a button dismisses it.
                fragment.setCancelable((user != null) && (user.nykaaDRegistrationStatus == User.NykaaDRegistrationStatus.COMPLETED))
                fragmentManager.beginTransaction()
                    .add(fragment, tag)
                    .commitAllowingStateLoss()
            }
        }

        @JvmStatic
        fun showIfNotFinishing(activity: Activity, fragmentManager: FragmentManager, mobileNumber: String) {
            // A finishing host is being torn down, so no transaction is started on it.
            if (activity.isFinishing) {
                Logger.logDebug(
                    "KycBottomSheet",
                    "parent activity finishing not initiating fragment transaction"
                )
                return
            }
            val instance = KycBottomSheet()
            instance.arguments = bundleOf("mobileNumber" to mobileNumber)
            // The fragment is tagged with the simple class name, "KycBottomSheet".
            addFragment(instance, fragmentManager, KycBottomSheet::class.simpleName.toString())
        }

        private fun onLaterClicked(instance: KycBottomSheet, v: View?) {
            instance.dialog?.dismiss()
        }

        private fun onRegisterClicked(instance: KycBottomSheet, v: View?) {
            // With an empty number, tracking and navigation are skipped, but the sheet is still
            // dismissed below.
            if (instance.mobileNumber.isNotEmpty()) {
                KycEventTracker.trackKycStart(instance.requireContext())
                instance.startActivity(
                    Intent(instance.requireContext(), KycRegistrationActivity::class.java).putExtra(
                        "mobileNumber",
                        instance.mobileNumber
                    )
                )
            }
            instance.dialog?.dismiss()
        }
    }

    /**
     * Counts as registered for every status other than the four excluded ones; for example
     * COMPLETED gives true, while INCOMPLETE or REJECTED give false.
     */
    val isRegistered: Boolean
        get() {
            val user = User.getInstance(context)
            return (User.NykaaDRegistrationStatus.NOT_STARTED != user.nykaaDRegistrationStatus) && (User.NykaaDRegistrationStatus.INCOMPLETE != user.nykaaDRegistrationStatus) && (User.NykaaDRegistrationStatus.REJECTED != user.nykaaDRegistrationStatus) && (User.NykaaDRegistrationStatus.DEACTIVATED != user.nykaaDRegistrationStatus)
        }

    /**
     * DEACTIVATED makes isRegistered false, so this check is reached only in the not-registered
     * branch of onViewCreated.
     */
    private val isDeactivated: Boolean
        get() {
            val user = User.getInstance(context)
            return user != null && User.NykaaDRegistrationStatus.DEACTIVATED == user.nykaaDRegistrationStatus
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws ClassCastException if the parent ever returns a dialog that is not a
        // BottomSheetDialog.
        return super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment attaches the returned view to the container
        // itself.
        return layoutInflater.inflate(R.layout.layout_kyc_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Picks one of three states: under review, deactivated or not yet registered.
        if (isRegistered) {
            view.findViewById<Button>(R.id.btLater).visibility = View.GONE
            view.findViewById<Button>(R.id.btRegister).visibility = View.GONE
            // INVISIBLE hides the view but keeps its space in the layout, unlike the GONE buttons.
            view.findViewById<View>(R.id.view4).visibility = View.INVISIBLE
            view.findViewById<View>(R.id.imageView4)
                .setBackgroundResource(R.drawable.kyc_under_review)
        } else {
            if (isDeactivated) {
                view.findViewById<Button>(R.id.btLater).visibility = View.VISIBLE
                view.findViewById<Button>(R.id.btLater).setText(R.string.close_btn_deactivate)
                // With register gone, the later button is stretched across the full width and
                // relabelled as a close button.
                view.findViewById<Button>(R.id.btLater).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT
                view.findViewById<Button>(R.id.btRegister).visibility = View.GONE
                view.findViewById<View>(R.id.view4).visibility = View.VISIBLE
                view.findViewById<View>(R.id.imageView4)
                    .setBackgroundResource(R.drawable.ic_deactivate)
                applyFontStyle(
                    view.findViewById<TextView?>(R.id.btLater),
                    TypographyResolver.TextStyle2.ButtonMedium
                )
            } else {
                view.findViewById<Button>(R.id.btLater).visibility = View.VISIBLE
                view.findViewById<Button>(R.id.btRegister).visibility = View.VISIBLE
                view.findViewById<View>(R.id.view4).visibility = View.VISIBLE
                view.findViewById<View>(R.id.imageView4)
                    .setBackgroundResource(R.drawable.kyc_banner_new)
                view.findViewById<Button>(R.id.btLater).setText(R.string.label_i_do_it_later)
                val lLayout = view.findViewById<Button>(R.id.btLater).getLayoutParams()
                // Width 0 hands sizing back to the layout, unlike the full width used in the
                // deactivated state, so the later button can share space with register.
                lLayout.width = 0
                applyFontStyle(
                    view.findViewById<TextView?>(R.id.btLater),
                    TypographyResolver.TextStyle2.ButtonLarge
                )
            }
        }
        // The listeners are attached in every state; buttons hidden with GONE simply never receive
        // clicks.
        view.findViewById<Button>(R.id.btLater)
            .setOnClickListener(View.OnClickListener { v: View? ->
                onLaterClicked(
                    this@KycBottomSheet,
                    v
                )
            })

        view.findViewById<Button>(R.id.btRegister)
            .setOnClickListener(View.OnClickListener { v: View? ->
                onRegisterClicked(
                    this@KycBottomSheet,
                    v
                )
            })
    }

    override fun getTheme(): Int {
        return R.style.CustomCABDialog
    }

    // Applies the font style while keeping the view's current text colours.
    private fun applyFontStyle(
        view: TextView?,
        fontStyle: TypographyResolver.TextStyle2,
    ) {
        if (null == view) return
        // The colours are captured before styling and restored after it, so only the typeface and
        // size change.
        val colorStateList = view.getTextColors()
        TextStyler.applyTextStyle(view, getContext(), fontStyle)
        view.setTextColor(colorStateList)
    }
}
