/*
 * Supplies the content view for a Material snackbar: it inflates its item layout into itself and
 * implements the content callback so the view grows vertically from nothing when shown and
 * flattens back to nothing when hidden.
 */
package com.fsn.nykaa.swatch.widget.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.fsn.nykaa.swatch.databinding.ItemSnackbarBinding
import com.google.android.material.snackbar.ContentViewCallback

class NykaaSnackbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), ContentViewCallback {

    val binding = ItemSnackbarBinding.inflate(LayoutInflater.from(context), this, true)

    override fun animateContentIn(delay: Int, duration: Int) {
        // The scale is reset before each animation so entry always starts fully collapsed and exit
        // always starts at full height, whatever state an earlier animation left behind.
        scaleY = 0f
        ViewCompat.animate(this).scaleY(1f).setDuration(duration.toLong()).startDelay = delay.toLong()
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        scaleY = 1f
        ViewCompat.animate(this).scaleY(0f).setDuration(duration.toLong()).startDelay = delay.toLong()

    }
}
