/*
 * Shows a bottom sheet whose content layout id comes from the "layoutId" argument. It reports view
 * creation and cancellation to a BottomSheetListener. The listener can be assigned directly or, if
 * still unset at attach time, taken from the hosting context. The dialog uses the PayU theme,
 * ignores taps outside and cannot be hidden by dragging.
 */
package com.payu.commonui.model.widgets

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.payu.commonui.R

class LayoutBottomSheetFragment : BottomSheetDialogFragment() {

    interface BottomSheetListener {
        fun onSheetCreated(view: View, sheet: LayoutBottomSheetFragment)
        fun onSheetCancelled()
    }

    internal var layoutId : Int? = null
    internal var listener: BottomSheetListener? = null

    override fun getTheme() : Int = R.style.PayU_BottomSheetDialogTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A listener assigned before attach takes precedence over the context.
        if (listener == null && context is BottomSheetListener) {
            listener = context
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onSheetCancelled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, layoutId keeps any value already assigned to the field.
        arguments?.let{
            layoutId = it.getInt("layoutId")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.PayU_BottomSheetDialogTheme)
        dialog.setCanceledOnTouchOutside(false)
        dialog.behavior.isHideable = false
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId!!, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener?.onSheetCreated(view, this)
    }

    companion object {

    }

}
