package com.evleno.ndn_sdk.ng.utility

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.databinding.BindingAdapter
import com.evleno.ndn_sdk.ng.enums.NdnPWv2StyleNames
import com.evleno.ndn_sdk.ng.events.NdnErrorLoggingEvent
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.addAlphaToColor
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.dp
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.orDefaultInt
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.setAlignment
import com.evleno.ndn_sdk.server_response.AppValue
import com.evleno.ndn_sdk.server_response.Margin
import com.evleno.ndn_sdk.server_response.Styles
import com.evleno.ndn_sdk.utility.NdnUtils

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus

class NdnFashionPwv2BindingAdapter {
    companion object {
        /**
         * With `requireAll = false`, any attribute left unset in the layout arrives as its Java
         * default: null for objects, false for Boolean, 0 for Int.
         */
        @BindingAdapter(
            value = [
                "fashionFlashProductStyles",
                "fashionFlashStyleName", "fashionFlashRequiresPadding",
                "fashionFlashItemPosition", "fashionFlashSectionPosition",
            ], requireAll = false
        )
        @JvmStatic
        fun LinearLayout.flashCardLinearLayout(
            productStyles: ArrayList<Styles>?,
            styleName: String,
            requiresPadding: Boolean?,
            position: Int,
            sectionPosition: Int,
        ) {
            // Null or empty styles are posted to the event bus with the item and section
            // positions, so the logged error can be traced to its cell.
            if (productStyles.isNullOrEmpty()) {
                EventBus.getDefault()
                    .post(
                        NdnErrorLoggingEvent(
                            Throwable(
                                "NdnBindingAdapter flashSaleLinearTemplateStyle: styles : " + productStyles + " are null or empty."
                            ),
                            position,
                            sectionPosition
                        )
                    )
                StringBuilder().append("flashSaleLinearTemplateStyle: styles : ").append(productStyles).append(" are null or empty.")
            } else {
                // The padding style is always looked up by the fixed flash-sale style name.
                // `styleName` is used only in the log message.
                val style: Styles? = productStyles.firstOrNull { it.styleName == NdnPWv2StyleNames.FLASH_SALE_STYLE.elementName }

                // A missing padding flag is reported the same way as a missing style
                if (style == null || requiresPadding == null) {
                    EventBus.getDefault()
                        .post(
                            NdnErrorLoggingEvent(
                                Throwable(
                                    "NdnBindingAdapter flashSaleLinearTemplateStyle: styleName : " + styleName + " not found."
                                ),
                                position,
                                sectionPosition
                            )
                        )
                    StringBuilder().append("flashSaleLinearTemplateStyle: styleName : ").append(styleName).append(" not found.")
                    return
                }
                // False leaves the layout's existing padding untouched.
                if (requiresPadding) {
                    this.ndnPadding(style.widgetDesign.padding)
                }
            }
        }

        @BindingAdapter(
            requireAll = false,
            value = [
                "ndnFashionFlashProductStyles",
                "ndnFashionFlashStylePropertyName",
                "flashFashionRequiresMargin",
                "flashVisibility",
                "isFashionPriceLabelAvailable",
                "isFashionLabelAvailable",
                "isFashionFlashSaleThere",
            ]
        )
        @JvmStatic
        fun CardView.flashCardUI(
            productStyles: ArrayList<Styles>?,
            styleName: String,
            requiresMargin: Boolean,
            visibility: Int,
            isFashionPriceAvailable: Boolean,
            isFashionLabelAvailable: Boolean,
            isFashionFlashSaleThere: Boolean,
        ) {
            // Null or empty styles reset the card instead of styling it.
            if (productStyles.isNullOrEmpty()) {
                resetCardUi(false)

                StringBuilder().append("ndnBackgroundColor: styles : ").append(productStyles).append(" not found.")
            } else {
                val style = productStyles.firstOrNull { it ->
                    it.styleName == styleName
                }

                // No style matching `styleName` leaves the card exactly as it was.
                if (style != null) {
                    // Without a flash sale, the card is set to full width at its current height
                    // and hidden with GONE, so it takes no space in the row.
                    if (!isFashionFlashSaleThere) {
                        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                        // Re-applying the current params forces a new layout pass
                        layoutParams = layoutParams
                        this.visibility = View.GONE
                        return
                    }
                    // The colour and alpha are combined into one string. It must be a format
                    // `Color.parseColor` accepts, or the call throws an IllegalArgumentException.
                    setCardBackgroundColor(
                        Color.parseColor(
                            addAlphaToColor(
                                style.widgetDesign.flashSaleBackgroundColor?.color,
                                style.widgetDesign.flashSaleBackgroundColor?.alpha
                            )
                        )
                    )
                    // A corner radius whose `app` value is missing falls back to 0 before the dp
                    // conversion. With no corner radius at all, the current radius is left
                    // unchanged.
                    style.widgetDesign.cornerRadius?.let {
                        setRadius(dp(it.app.orDefaultInt(0)))
                    }

                    when {
                        // Label plus price gets 38dp of height. Label alone gets 22dp plus a 16
                        // margin through `ndnMargin`.
                        isFashionLabelAvailable && isFashionPriceAvailable -> {
                            this.visibility = View.VISIBLE
                            val layParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 38.dp)
                            layoutParams = layParams
                            layoutParams = layoutParams
                        }
                        isFashionLabelAvailable && !isFashionPriceAvailable -> {
                            this.visibility = View.VISIBLE
                            val layParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 22.dp)
                            layoutParams = layParams
                            layoutParams = layoutParams
                            this.ndnMargin(Margin(AppValue(16), AppValue(0), AppValue(0), AppValue(0)), false, 0, 16)
                        }
                        else -> {
                            val layParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 38.dp)
                            layoutParams = layParams
                            layoutParams = layoutParams
                            this.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }

        @BindingAdapter(
            requireAll = false,
            value = [
                "ndnFashionFlashTextProductStyles",
                "ndnFashionTextFlashStylePropertyName",
                "fashionFlashLabelText",
                "fashionFlashPriceText",
                "fashionFlashDiscountPercentage",
                "fashionFlashVisibility",
            ]
        )
        @JvmStatic
        fun AppCompatTextView.flashTextUI(
            productStyles: ArrayList<Styles>?,
            styleName: String,
            fashionFlashLabelText: Boolean,
            fashionFlashPriceText: Boolean,
            fashionFlashDiscountPercentage: Boolean,
            visibility: Int?,
        ) {
            // Null or empty styles leave the text view unchanged.
            if (productStyles.isNullOrEmpty()) {
                StringBuilder().append("flashItemText: styles : ").append(productStyles).append(" not found.")
            } else {
                val style: Styles? = productStyles.firstOrNull { it.styleName == styleName }

                if (style == null) {
                    return
                } else {
                    // The three flags are checked independently. If more than one is true, the
                    // later block overwrites the colour, lines, spacing, font and alignment set by
                    // the earlier one.
                    if (fashionFlashLabelText) {
                        // A fixed default colour is used when the style gives none. The text is
                        // limited to one line unless `maxLines` is set.
                        val color: String? = style.widgetDesign.flashLabelText?.color ?: "#A40753"
                        val maxLines: Int = style.widgetDesign.flashLabelText?.maxLines?.app ?: 1
                        val letterSpacing: Float = NdnUtils.getFloatFromString(style.widgetDesign.flashLabelText?.letterSpacing?.app)
                        style.widgetDesign.flashLabelText?.alignment?.let {
                            setAlignment(it)
                        }

                        style.widgetDesign.flashLabelText?.size?.let {
                            NdnUtils.setTextSize(this, it.app.toString())
                        }

                        NdnUtils.setFontFamily(context, this, style.widgetDesign.flashLabelText?.fontFamily, style.widgetDesign.flashLabelText?.fontWeight ?: 0)
                        setTextColor(Color.parseColor(color))
                        setMaxLines(maxLines)
                        setLetterSpacing(letterSpacing)
                        style.widgetDesign.flashLabelText?.lineSpacing?.let {
                            // `lineSpacing` adds extra pixels between lines with a multiplier of
                            // 1.0. A missing `app` value falls back to the `orDefaultInt` default.
                            setLineSpacing(it.app.orDefaultInt().toFloat(), 1.0f)
                        }
                    }

                    if (fashionFlashPriceText) {
                        // Whenever the price flag is set, `visibility` must be non-null, since
                        // `!!` throws a NullPointerException on null. The discount block below has
                        // the same rule.
                        this.visibility = visibility!!
                        val color: String? = style.widgetDesign.flashSalePriceText?.color ?: "#001325EB"
                        val maxLines: Int = style.widgetDesign.flashSalePriceText?.maxLines?.app ?: 1
                        val letterSpacing: Float = NdnUtils.getFloatFromString(style.widgetDesign.flashSalePriceText?.letterSpacing?.app)
                        style.widgetDesign.flashSalePriceText?.alignment?.let {
                            setAlignment(it)
                        }

                        style.widgetDesign.flashSalePriceText?.size?.let {
                            NdnUtils.setTextSize(this, it.app.toString())
                        }

                        NdnUtils.setFontFamily(context, this, style.widgetDesign.flashSalePriceText?.fontFamily, style.widgetDesign.flashSalePriceText?.fontWeight ?: 0)
                        // The parent must give this view `MarginLayoutParams`, otherwise the cast
                        // throws a ClassCastException.
                        val params: ViewGroup.MarginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                        val marginDiscount: Int? = style.widgetDesign?.interItem?.let { it.app.orDefaultInt(4) }
                        // If `interItem` is absent, `marginDiscount` is null and `!!` throws. If
                        // `interItem` is present but its `app` value is missing, the right margin
                        // defaults to 4, passed straight to `setMargins`, which takes pixels.
                        params.setMargins(0, 0, marginDiscount!!, 0)
                        layoutParams = params
                        setTextColor(Color.parseColor(color))
                        setMaxLines(maxLines)
                        setLetterSpacing(letterSpacing)
                        style.widgetDesign.flashSalePriceText?.lineSpacing?.let {
                            setLineSpacing(it.app.orDefaultInt().toFloat(), 1.0f)
                        }
                    }

                    if (fashionFlashDiscountPercentage) {
                        this.visibility = visibility!!
                        val color: String? = style.widgetDesign.flashSaleDiscountPercentageText?.color ?: "#068743"
                        val maxLines: Int = style.widgetDesign.flashSaleDiscountPercentageText?.maxLines?.app ?: 1
                        val letterSpacing: Float = NdnUtils.getFloatFromString(style.widgetDesign.flashSaleDiscountPercentageText?.letterSpacing?.app)
                        style.widgetDesign.flashSaleDiscountPercentageText?.alignment?.let {
                            setAlignment(it)
                        }

                        style.widgetDesign.flashSaleDiscountPercentageText?.size?.let {
                            NdnUtils.setTextSize(this, it.app.toString())
                        }

                        NdnUtils.setFontFamily(context, this, style.widgetDesign.flashSaleDiscountPercentageText?.fontFamily, style.widgetDesign.flashSaleDiscountPercentageText?.fontWeight ?: 0)
                        setTextColor(Color.parseColor(color))
                        setMaxLines(maxLines)
                        setLetterSpacing(letterSpacing)
                        style.widgetDesign.flashSaleDiscountPercentageText?.lineSpacing?.let {
                            setLineSpacing(it.app.orDefaultInt().toFloat(), 1.0f)
                        }
                    }
                }
            }
        }
    }
}
