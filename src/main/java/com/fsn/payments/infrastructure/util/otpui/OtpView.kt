/*
 * Builds an OTP form in code and keeps its controls in step: typing drives the verify button, and
 * a countdown drives the resend link. The first countdown starts while the view is built, so the
 * resend link is closed for the first 30 seconds after creation. Callers hand in click handlers
 * and read the code with getOtp(), and the message line stays hidden until showOtpMessage shows
 * it.
 */
package com.fsn.payments.infrastructure.util.otpui

import android.content.Context
import android.os.CountDownTimer
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fsn.payments.PaymentStringIds

/**
 * OTP entry: the code field, a message line, a resend link that opens after a countdown, and a
 * verify button that is enabled once a code is entered.
 */
class OtpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val otpEdit = EditText(context)
    private val messageView = TextView(context)
    private val resendView = TextView(context)
    private val verifyButton = Button(context)
    private var timer: CountDownTimer? = null

    init {
        orientation = VERTICAL
        otpEdit.inputType = InputType.TYPE_CLASS_NUMBER
        otpEdit.hint = context.getString(PaymentStringIds.payment_otp)
        messageView.visibility = View.GONE
        resendView.text = context.getString(PaymentStringIds.payment_resend_otp_text)
        verifyButton.text = context.getString(PaymentStringIds.payment_dialog_validate_otp)
        // Starts disabled because the field starts empty; the watcher below enables it on the
        // first digit and disables it again when the text is emptied.
        verifyButton.isEnabled = false
        otpEdit.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                verifyButton.isEnabled = !s.isNullOrEmpty()
            }
        })
        addView(otpEdit)
        addView(messageView)
        addView(resendView)
        addView(verifyButton)
        restartTimer()
    }

    fun getOtp(): String = otpEdit.text.toString()

    fun resetOtp(clearMessage: Boolean) {
        // Clearing the field runs the text watcher, so the verify button is disabled again as a
        // side effect.
        otpEdit.setText("")
        if (clearMessage) messageView.visibility = View.GONE
    }

    fun setOtpMsgViewColor(colorRes: Int) {
        messageView.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun showOtpMessage(message: String, show: Boolean) {
        messageView.text = message
        messageView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The resend link is disabled for 30 seconds, then opens again. */
    fun restartTimer() {
        // Cancels any running countdown first, so a second call restarts the wait from 30 seconds
        // instead of leaving an older timer to reopen the link early.
        timer?.cancel()
        resendView.isEnabled = false
        timer = object : CountDownTimer(RESEND_WAIT_MS, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                resendView.isEnabled = true
            }
        }.start()
    }

    fun setResendClickListener(onClick: (View) -> Unit) {
        // Clicks on the link are passed on only while it is enabled, which is after the countdown
        // has finished.
        resendView.setOnClickListener { if (it.isEnabled) onClick(it) }
    }

    fun setVerifyButtonListener(onClick: (View) -> Unit) {
        verifyButton.setOnClickListener { onClick(it) }
    }

    private companion object {
        const val RESEND_WAIT_MS = 30_000L
    }
}
