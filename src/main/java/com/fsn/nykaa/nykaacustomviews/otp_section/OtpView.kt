/*
 * Builds a row of single-character EditText boxes for a one-time code, moves focus between them as
 * characters are typed or deleted, and enables the verify button only when every box holds a
 * character. The init block reads the XML attributes before it creates the boxes, because box
 * count, input type and background all come from them. A coroutine countdown drives the resend
 * label and, depending on the login source, the email or SMS/WhatsApp resend options. Only one
 * timer job is kept, and it is cancelled when the view leaves the window. Host code wires
 * behaviour through the listener setters and reads the entered code with getOtp.
 */
package com.fsn.nykaa.nykaacustomviews.otp_section

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.Styleables
import com.fsn.nykaa.authentication.utils.LoginSource
import com.fsn.nykaa.superstore.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class OtpView @JvmOverloads constructor(
    private val mContext: Context, attributeSet: AttributeSet? = null,
    defAttributeSet: Int = 0
) : LinearLayout(mContext, attributeSet, defAttributeSet) {

    /**
     * Fallback drawables, used when the XML omits the background attributes.
     */
    companion object {
        private val PIN_BACKGROUND = R.drawable.otp_bg
        private val PIN_ERROR_BACKGROUND = R.drawable.otp_bg_error
    }

    private lateinit var pinContainer: LinearLayout
    private lateinit var titleView: TextView
    private lateinit var emailView: TextView
    private lateinit var smsView: TextView
    private lateinit var whatsAppView: TextView
    private lateinit var verifyButton: Button
    private lateinit var warningView: TextView
    private lateinit var otpMessageView: TextView
    private lateinit var resendView: TextView

    /**
     * Box count; it also decides which box is last, so the last box gets no right margin and never
     * passes focus forward.
     */
    private var pinLength = 6
    private var inputType = InputType.TYPE_CLASS_NUMBER
    private var pinBackground = PIN_BACKGROUND
    private var pinErrorBackground = PIN_ERROR_BACKGROUND

    /**
     * Boxes in on-screen order; list indices drive the forward and backward focus moves.
     */
    private val pinViews = mutableListOf<EditText>()

    /**
     * Holds the one live countdown; startResendTimer cancels and replaces it.
     */
    private var timerJob: Job? = null
    private var resendEnabled = false
    /**
     * Set on the first tick of a countdown so the resend icons are updated once per run; cleared
     * when the countdown finishes.
     */
    private var alreadyEnabled = false

    init {
        // Inflates into this view, so the child lookups in setupViews work only after this call.
        val rootView = inflate(mContext, R.layout.layout_otp_new, this)

        setupViews(rootView)
        // No box is filled yet, so verify starts disabled.
        setVerifyEnabled(false)

        val typedArray = context.obtainStyledAttributes(attributeSet, Styleables.OtpView, 0, 0)

        // Attribute indices within the OtpView styleable
        pinLength = typedArray.getInt(R.styleable.OtpView_otp_pin_length, 6)

        val title = typedArray.getString(R.styleable.OtpView_otp_title)
        if (title.isNullOrEmpty().not()) {
            titleView.visibility = View.VISIBLE
            titleView.text = typedArray.getString(R.styleable.OtpView_otp_title) ?: ""
        }

        val verifyText = typedArray.getString(R.styleable.OtpView_otp_action_text)
        if (verifyText.isNullOrEmpty().not()) {
            verifyButton.text = typedArray.getString(R.styleable.OtpView_otp_action_text) ?: ""
        }

        // The password variation masks the digits while keeping the numeric keyboard.
        if (typedArray.getBoolean(R.styleable.OtpView_otp_pin_hidden, false)) {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }

        pinBackground = typedArray.getInt(R.styleable.OtpView_otp_pin_background, PIN_BACKGROUND)
        pinErrorBackground =
            typedArray.getInt(R.styleable.OtpView_otp_error_background, PIN_ERROR_BACKGROUND)

        // Every attribute has been read by now; the TypedArray must not be touched after
        // recycling.
        typedArray.recycle()

        // With the default length of 6, ids run 1 to 6, and id == pinLength marks the last box in
        // createPinView.
        setPinView(1..pinLength)
        // Must run after setPinView, since each listener captures its box's index in pinViews.
        attachPinListeners()
        // Resend channels stay hidden until a countdown started with resendOn reveals them.
        hideResendOptions()
    }

    private fun setupViews(rootView: View) {
        pinContainer = rootView.findViewById(R.id.llPin)
        titleView = rootView.findViewById(R.id.otpTitle)
        emailView = rootView.findViewById(R.id.tv_sendotpon_email)
        smsView = rootView.findViewById(R.id.tv_sendotpon_sms)
        whatsAppView = rootView.findViewById(R.id.tv_sendotpon_whatsapp)
        verifyButton = rootView.findViewById(R.id.btn_verify_otp)
        warningView = rootView.findViewById(R.id.tvWarning)
        otpMessageView = rootView.findViewById(R.id.tvOtpMsg)
        resendView = rootView.findViewById(R.id.tvResendOtp)
    }

    /**
     * Boxes are added in range order, so container order and pinViews order match.
     */
    private fun setPinView(range: IntRange) {
        pinContainer.removeAllViews()

        range.forEach { pinId ->
            val pinView = createPinView(pinId)
            pinContainer.addView(pinView)
            pinViews.add(pinView)
        }
    }

    /**
     * True only when no box is empty; an empty list yields true.
     */
    private fun allPinsFilled(): Boolean {
        var isAllFilled = true
        pinViews.forEach {
            if (it.text.isEmpty()) {
                isAllFilled = false
            }
        }

        return isAllFilled
    }

    private fun attachPinListeners() {
        pinViews.forEachIndexed { index, editText ->

            editText.addPinTextListener { text ->
                if (text?.isNotEmpty() == true && index != pinLength - 1) {
                    pinViews[index + 1].requestFocus()
                }
                // Recomputed on every change, deletions included, so verify turns off again as
                // soon as a box is cleared.
                val isAllFilled = allPinsFilled()
                setVerifyEnabled(isAllFilled)
                if (isAllFilled) {
                    showKeyboard()
                }
                // Any edit hides the message and the warning and restores the normal box
                // background.
                resetMessages()
                updatePinBackgrounds(false)
            }
            editText.setOnKeyListener { _, keyCode, event ->
                if (event.action != KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (index != 0 && editText.text.isEmpty()) {
                        pinViews[index - 1].apply {
                            setText("")
                            requestFocus()
                        }
                    }
                }
                false
            }
            editText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus && editText.text.isNotEmpty()) {
                    // Selecting the single character lets the next keystroke replace it; with the
                    // one-character filter, typing with the cursor after it would be rejected.
                    editText.setSelection(0, 1)
                }
            }
        }
    }

    /**
     * Emits end down to 1, each after a one-second delay. For end = 3 it emits 3, 2, 1 at about 1
     * s, 2 s and 3 s. It never emits 0, and end <= 0 emits nothing.
     */
    private fun createCountdownFlow(end: Int): Flow<Int> {
        return flow {
            for (i in end downTo 1) {
                delay(1000L)
                emit(i)
            }
        }.flowOn(Dispatchers.Default)
    }

    /**
     * The callbacks run on the main thread, so they may touch views. onFinish runs only after the
     * flow completes normally; cancelling the job stops it at delay or collect, so onFinish is
     * skipped.
     */
    private fun startTimer(
        seconds: Int,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit
    ): Job {
        // This scope is created fresh and not bound to the view, which is why cancelTimer runs on
        // detach.
        return CoroutineScope(Dispatchers.Main).launch {
            createCountdownFlow(seconds)
                .flowOn(Dispatchers.Main)
                .collect {
                    onTick(it)
                }
            onFinish()
        }
    }

    private fun createPinView(id: Int): EditText {
        val pinView = EditText(context)
        pinView.id = id
        pinView.hint = "0"
        pinView.layoutParams =
            LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                // Weight 1 with zero width splits the row equally; every box except the last gets
                // a 16-pixel right margin.
                if (id != pinLength) {
                    setMargins(0, 0, 16, 0)
                }
            }
        pinView.background =
            ContextCompat.getDrawable(pinView.context, pinBackground)
        pinView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            pinView.context.resources.getDimension(R.dimen.dimen_33)
        )
        pinView.maxLines = 1
        // Limits each box to one character, which is what the focus-advance and selection logic
        // rely on.
        pinView.filters = arrayOf(InputFilter.LengthFilter(1))
        pinView.inputType = inputType
        pinView.gravity = Gravity.CENTER
        pinView.imeOptions = EditorInfo.IME_ACTION_DONE
        try {
            pinView.setTextColor(
                ContextCompat.getColor(
                    pinView.context,
                    R.color.otp_pin_text_color
                )
            )
            pinView.typeface =
                ResourcesCompat.getFont(pinView.context, R.font.source_sans_pro)
        } catch (e: Exception) {
        }

        return pinView
    }

    /**
     * Shared by the three resend options: an active color when enabled, a disabled color
     * otherwise.
     */
    private fun getStateColor(enable: Boolean) =
        if (enable) R.color.paymentColorPrimary else R.color.disable_text

    private fun getEmailIcon(enable: Boolean) =
        if (enable) R.drawable.ic_mail_icon else R.drawable.ic_mail_inactive

    private fun getSmsIcon(enable: Boolean) =
        if (enable) R.drawable.ic_sms else R.drawable.ic_sms_inactive

    private fun getWhatsAppIcon(enable: Boolean) =
        if (enable) R.drawable.ic_whatsapp_icon else R.drawable.ic_whatsapp_inactive

    private fun updateEmailView(flag: Boolean) {
        emailView.apply {
            isEnabled = flag
            setTextColor(ContextCompat.getColor(context, getStateColor(flag)))
            setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    context,
                    getEmailIcon(flag)
                ), null, null, null
            )
        }
    }

    private fun updateSmsView(flag: Boolean) {
        smsView.apply {
            isEnabled = flag
            setTextColor(ContextCompat.getColor(context, getStateColor(flag)))
            setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, getSmsIcon(flag)),
                null,
                null,
                null
            )
        }
    }

    private fun updateWhatsAppView(flag: Boolean) {
        whatsAppView.apply {
            isEnabled = flag
            setTextColor(ContextCompat.getColor(context, getStateColor(flag)))
            setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, getWhatsAppIcon(flag)),
                null,
                null,
                null
            )
        }
    }

    /**
     * Drawable for the verify button, picked by its enabled state.
     */
    private fun getPinBackgroundRes(enable: Boolean) =
        if (enable) R.drawable.radius_4_round_cornor else R.drawable.radius_4_round_corner_grey

    /**
     * Email-type sources toggle only the email option; every other source toggles SMS and WhatsApp
     * together.
     */
    private fun updateResendIcons(isTimerCompleted: Boolean, isEmailType: Boolean) {
        when (isEmailType) {
            true -> {
                updateEmailView(isTimerCompleted)

            }

            else -> {
                updateSmsView(isTimerCompleted)
                updateWhatsAppView(isTimerCompleted)
            }
        }
    }

    /**
     * A when expression must cover every LoginSource value; EMAIL, GOOGLE and FACEBOOK count as
     * email-type.
     */
    private fun isEmailSource(sourceOfLogin: LoginSource) = when (sourceOfLogin) {
        LoginSource.EMAIL, LoginSource.GOOGLE, LoginSource.FACEBOOK -> true
        LoginSource.PHONENUMBER, LoginSource.NUMBER, LoginSource.WHATSAPP -> false
    }

    /**
     * On OTP View Element Clicked Methods
     */


    fun setResendClickListener(onClick: (View) -> Unit) {
        // Each setter replaces any earlier click listener on its view.
        resendView.setOnClickListener {
            onClick.invoke(it)
        }
    }

    fun setResendEmailClickListener(onEmail: (View) -> Unit) {
        emailView.setOnClickListener {
            onEmail.invoke(it)
        }
    }

    fun setResendSmsClickListener(onSms: (View) -> Unit) {
        smsView.setOnClickListener {
            onSms.invoke(it)
        }
    }

    fun setResendWhatsAppClickListener(onWhatsApp: (View) -> Unit) {
        whatsAppView.setOnClickListener {
            onWhatsApp.invoke(it)
        }
    }

    fun setVerifyButtonListener(onClick: (View) -> Unit) {
        verifyButton.setOnClickListener {
            onClick.invoke(it)
        }
    }

    /**
     * General Methods of adding functionality
     */

    fun setAlreadyEnabled(enabled: Boolean) {
        // Preset to true to skip the first-tick icon update of the next countdown.
        alreadyEnabled = enabled
    }

    fun setVerifyEnabled(isEnable: Boolean) {
        verifyButton.apply {
            isEnabled = isEnable
            background =
                ContextCompat.getDrawable(context, getPinBackgroundRes(isEnable))
        }
    }

    fun getAlreadyEnabled() = alreadyEnabled

    fun getMContext() = mContext

    /**
     * INVISIBLE keeps the views' layout space, unlike the GONE used by hideResendOptions; the
     * boxes stay visible but stop taking input.
     */
    fun disableAll() {
        resendView.visibility = View.INVISIBLE
        emailView.visibility = View.INVISIBLE
        smsView.visibility = View.INVISIBLE
        whatsAppView.visibility = View.INVISIBLE

        verifyButton.visibility = View.INVISIBLE

        pinViews.forEach {
            it.isEnabled = false
        }
    }

    fun hideResendOptions() {
        emailView.visibility = View.GONE
        smsView.visibility = View.GONE
        whatsAppView.visibility = View.GONE
    }

    fun resetMessages() {
        setOtpMessageVisible(false)
        setWarningVisible(false)
    }

    /**
     * Each setText fires the box's text listener, so verify turns off and messages reset as a side
     * effect.
     */
    fun clearPins(focusFirst: Boolean = true){
        pinViews.forEach { it.setText("") }
        if (focusFirst) {
            pinViews[0].requestFocus()
        }
    }

    /**
     * Concatenates trimmed box contents; with boxes 1 and 2 filled as "1" and "2" and the rest
     * empty, the result is "12", shorter than pinLength.
     */
    fun getOtp() = pinViews.joinToString("") {
        it.text.trim().toString()
    }

    fun performVerify() {
        verifyButton.performClick()
    }

    fun showKeyboard() {
        NKUtils.hideKeyboard(mContext, pinContainer)
    }

    /**
     * Stores the flag only; startResendTimer overwrites it with its own resendOn.
     */
    fun setResendToEnabled(enabled: Boolean) {
        resendEnabled = enabled
    }

    fun forEachPin(block: (EditText) -> Unit) {
        pinViews.forEach(block)
    }

    /**
     * True applies the error background to every box, false restores the normal one.
     */
    fun updatePinBackgrounds(flag: Boolean) {
        pinViews.forEach {
            if (flag) {
                it.background = ContextCompat.getDrawable(context, pinErrorBackground)
            } else {
                it.background = ContextCompat.getDrawable(context, pinBackground)
            }
        }
    }

    /**
     * Takes a string resource id, not literal text.
     */
    fun setResendText(text: Int) {
        resendView.setText(text)
    }

    @JvmOverloads
    fun setOtpPin(otp: String, lastSelection: Boolean = false) {
        if (otp.length == pinLength) {
            pinViews.forEachIndexed { index, editText ->
                editText.setText(otp[index].toString())
            }
        }

        if (lastSelection) {
            pinViews.last().setSelection(pinViews.last().text.length)
        }
    }

    @JvmOverloads
    fun setOtpMsgViewText(text: String?) {
        setOtpMessage(text, true)
    }

    /**
     * Null or empty text keeps the previous text; visibility is only ever switched on here, never
     * off.
     */
    fun setOtpMessage(text: String?, makeItVisible: Boolean = false) {
        if (text.isNullOrEmpty().not())
            otpMessageView.text = text
        if (makeItVisible)
            setOtpMessageVisible(true)
    }

    fun setOtpMessageVisible(show: Boolean = true) {
        if (show) {
            otpMessageView.visibility = View.VISIBLE
        } else {
            // The message hides as INVISIBLE and keeps its space, while the warning below hides as
            // GONE.
            otpMessageView.visibility = View.INVISIBLE
        }
    }

    @JvmOverloads
    fun setWarningText(text: String?) {
        // Sets the warning text without showing it.
        setWarning(text, false)
    }

    fun setWarning(text: String?, makeItVisible: Boolean = false) {
        if (text.isNullOrEmpty().not())
            warningView.text = text
        if (makeItVisible)
            setWarningVisible(true)
    }

    fun setWarningVisible(flag: Boolean = true) {
        warningView.visibility = if (flag) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Expects a color resource id, resolved against mContext.
     */
    fun setOtpMsgViewColor(color: Int) {
        otpMessageView.setTextColor(
            ContextCompat.getColor(
                mContext,
                color
            )
        )
    }

    fun setOtpTitle(text: String) {
        titleView.visibility = View.VISIBLE
        titleView.text = text
    }

    /**
     * Start Resend Timer for OTP logic
     */
    fun startResendTimer(
        otpTimerInSecond: Int = 30,
        resendOn: Boolean = false,
        loginSource: LoginSource? = null,
        onComplete: () -> Unit = {}
    ) {
        // resendOn decides the finish label, whether the label becomes clickable, and whether
        // resend options appear.
        resendEnabled = resendOn
        resendView.setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))

        val progressString = "Resend OTP in"
        val finishedString = if (resendOn) "Resend ON" else "Resend OTP"
        // Cancelling the old job first keeps two countdowns from writing to the same label.
        timerJob?.let {
            if (it.isActive)
                it.cancel()
        }

        // Each tick shows minutes and zero-padded seconds: 75 gives "Resend OTP in 1:15" and 30
        // gives "0:30". The first update comes after one second, and the last tick shows 0:01.
        timerJob = startTimer(otpTimerInSecond,
            onTick = {
                //Progress
                resendView.text =
                    "%s %s:%s".format(
                        progressString,
                        String.format("%01d", it / 60),
                        String.format("%02d", it % 60)
                    )

                resendView.isClickable = false
                if (!alreadyEnabled) {
                    // Later ticks skip this block until onFinish clears the flag.
                    alreadyEnabled = true
                    when (resendOn) {
                        true -> {
                            // A null loginSource leaves the resend options as they were.
                            if (loginSource != null) {
                                updateResendIcons(false, isEmailSource(loginSource))
                            }
                        }

                        else -> {
                            hideResendOptions()
                        }
                    }
                }
            },
            onFinish = {
                alreadyEnabled = false

                resendView.text = finishedString

                if (resendOn.not()) {
                    // Only without resendOn does the label turn into a clickable resend action;
                    // with resendOn, the channel options become the resend route instead.
                    resendView.setTextColor(ContextCompat.getColor(context, R.color.nykaa_pink))
                    resendView.isClickable = true
                } else {
                    resendView.isClickable = false
                }

                when (resendOn) {
                    // Re-enables the matching channel options, then onComplete runs after all
                    // label and icon updates.
                    true -> {
                        if (loginSource != null) {
                            updateResendIcons(true, isEmailSource(loginSource))
                        }
                    }

                    else -> {
                        hideResendOptions()
                    }
                }
                onComplete.invoke()
            }
        )
    }

    /**
     * After cancellation onFinish never runs, so the label keeps its last tick text and
     * alreadyEnabled stays true.
     */
    fun cancelTimer() {
        if (timerJob != null && timerJob?.isActive == true)
            timerJob?.cancel()
    }

    /**
     * Stops the main-thread countdown so it no longer updates a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTimer()
    }
}
