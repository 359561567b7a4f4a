/*
 * Asks the user to confirm an action that loses profit, showing two preformatted strings: the loss
 * per piece and the loss for the selected quantity. onCreate styles the window, inflates the
 * binding, sizes and centers the dialog, then bindViews fills the texts and wires both buttons.
 * Each button logs the choice, reports it to ActionListener as true for okay or false for cancel,
 * and dismisses the dialog.
 */
package com.fsn.nykaa.common.presentation.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.fsn.nykaa.databinding.PacksWarningPopupBinding
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper
import com.fsn.nykaa.superstore.R

class WarningPopupDialog(
    context: Context,
    private val lossOfProfitPerPiece: String,
    private val lossOfProfitPerQtySelected: String,
    private val onButtonClickedListener: ActionListener
) : Dialog(context) {

    interface ActionListener {
        fun onResult(result: Boolean)
    }

    private lateinit var binding: PacksWarningPopupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(R.drawable.warning_popup_rounded_background)

        // requestWindowFeature must run before setContentView, which otherwise throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = PacksWarningPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setCancelable(true)
        val layoutParams = window?.attributes
        if (layoutParams != null) {
            // 90 percent of the screen width, e.g. 1080 px gives 972 px. The flags assignment
            // replaces any existing window flags with dim-behind alone.
            layoutParams.width = (context.resources.displayMetrics.widthPixels * 0.90).toInt()
            layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            layoutParams.dimAmount = 0.5f
            layoutParams.gravity = Gravity.CENTER
        }
        // Writing the attributes back applies the width, dim and gravity changes to the window.
        window?.attributes = layoutParams

        bindViews()
    }

    private fun bindViews() {
        binding.messageText.text = context.getString(R.string.you_will_lose_profit_pc, lossOfProfitPerPiece)
        binding.titleText.text =
            context.getString(R.string.warning_popup_description, lossOfProfitPerQtySelected)

        // The secondary button is the confirm action and the primary button cancels.
        binding.secondaryButton.setOnClickListener { onOkayClicked(it) }
        binding.primaryButton.setOnClickListener { onCancelClicked(it) }
    }

    private fun onOkayClicked(view: View) {
        MixPanelEventHelper.trackPackNLooseAlertSubmit(context, "okay")
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        onButtonClickedListener.onResult(true)
        this.dismiss()
    }

    private fun onCancelClicked(view: View) {
        MixPanelEventHelper.trackPackNLooseAlertSubmit(context, "cancel")
        onButtonClickedListener.onResult(false)
        this.dismiss()
    }
}
