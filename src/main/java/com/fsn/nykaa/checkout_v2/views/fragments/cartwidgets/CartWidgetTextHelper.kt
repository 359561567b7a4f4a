/*
 * Sets a cart widget button's text and colour from the product's selection and type flags, and
 * stores the chosen CartWidgetType in the view's tag.
 */
package com.fsn.nykaa.checkout_v2.views.fragments.cartwidgets

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fsn.nykaa.superstore.R

object CartWidgetTextHelper {
    @JvmStatic
    fun applyButtonState(
        view: TextView,
        isSelected: Boolean?,
        type: String?,
        configurableType: String?,
    ) {
        val buttonType: CartWidgetType
        when {
            (isSelected != true) -> {
                view.text = view.resources.getString(R.string.notify_me)
                buttonType = CartWidgetType.NOTIFY_ME
                view.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.notify_me,
                    ),
                )
            }

            type == "configurable" -> {
                // Any configurableType other than shade, including null, is treated as a size
                // choice.
                if (configurableType == "shade") {
                    view.text = view.resources.getString(R.string.preview_shades)
                    buttonType = CartWidgetType.SHADE
                } else {
                    buttonType = CartWidgetType.SIZE
                    view.text = view.resources.getString(R.string.preview_sizes)
                }
                view.setTextColor(ContextCompat.getColor(view.context, R.color.nykaa_pink))
            }

            else -> {
                buttonType = CartWidgetType.NORMAL
                // keeps the current text, but as plain text
                view.text = view.text.toString()
                view.setTextColor(ContextCompat.getColor(view.context, R.color.nykaa_pink))
            }
        }
        // The tag records which of the four button types was applied, so it can be read back from
        // the view later.
        view.tag = buttonType
    }
}
