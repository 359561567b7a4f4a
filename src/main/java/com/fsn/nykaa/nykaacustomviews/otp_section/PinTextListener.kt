package com.fsn.nykaa.nykaacustomviews.otp_section

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Calls [onPinChanged] with the box's text after each edit of a pin box.
 */
internal fun EditText.addPinTextListener(onPinChanged: (CharSequence?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            onPinChanged(s)
        }
    })
}
