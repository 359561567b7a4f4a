/*
 * A bottom-sheet dialog fragment base that uses BottomSheetDialogTheme and paints its dialog
 * window's navigation bar white. dismissByTag looks the sheet up through the activity's fragment
 * manager. When it finds one, it resets the activity's navigation bar to black100 before
 * dismissing, so subclasses only supply content.
 */
package com.fsn.nykaa.plp.view.ui

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.fsn.nykaa.superstore.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class NavigationBarBottomSheet : BottomSheetDialogFragment() {
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    fun dismissByTag(activity: FragmentActivity?, tag: String) {
        // A null or finishing activity or an empty tag makes the call a no-op, so nothing is
        // recolored or dismissed.
        if (activity == null || activity.isFinishing || TextUtils.isEmpty(tag)) return
        val fragment = activity.supportFragmentManager.findFragmentByTag(tag)
        if (fragment != null && fragment is NavigationBarBottomSheet) {
            val window = activity.window
            window?.navigationBarColor = activity.getColor(R.color.black100)
            // Allowing state loss lets the dismiss go through even after the activity has saved
            // its state.
            fragment.dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = BottomSheetDialog(requireContext(), getTheme())
        dialog.window?.navigationBarColor = requireContext().getColor(R.color.white)
        return dialog
    }
}
