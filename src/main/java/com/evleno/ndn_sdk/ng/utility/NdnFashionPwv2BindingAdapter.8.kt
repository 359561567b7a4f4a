package com.evleno.ndn_sdk.ng.utility

import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.evleno.ndn_sdk.ng.enums.NdnPWv2StyleNames
import com.evleno.ndn_sdk.ng.events.NdnErrorLoggingEvent
import com.evleno.ndn_sdk.server_response.Margin
import com.evleno.ndn_sdk.server_response.Styles
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

// Data binding adapters that style a RelativeLayout and a TextView from product styles.
class NdnFashionPwv2BindingAdapter {
    companion object {

        /**
         * requireAll = false lets this adapter run when any subset of these attributes is set.
         * Data binding then passes Java defaults for unset ones (null for Boolean?, 0 for Int),
         * not the Kotlin defaults declared below. An unset visibility therefore arrives as 0
         * (View.VISIBLE), and unset positions arrive as 0.
         */
        @BindingAdapter(
            value = [
                "ndnFashionProductStyles",
                "ndnFashionStyleName",
                "ndnFashionRequiresBg",
                "ndnFashionRequiresPadding",
                "ndnFashionRequiresMargin",
                "ndnFashionVisibility",
                "ndnFashionItemPosition",
                "ndnFashionSectionPosition",
                "ndnFashionRequiresInterItemMargin",
                "ndnFashionRequiresBorderOnly",
                "ndnFashionVisibilityViaStyle",
            ], requireAll = false
        )
        @JvmStatic
        fun ndnTemplateStyleForRelativeLayout(
            view: RelativeLayout,
            productStyles: ArrayList<Styles>?,
            styleName: String,
            requiresBg: Boolean? = false,
            requiresPadding: Boolean? = false,
            requiresMargin: Boolean? = false,
            visibility: Int,
            position: Int,
            sectionPosition: Int,
            ndnRequiresInterItemMargin: Boolean?,
            ndnFashionRequiresBorderOnly: Boolean? = false,
            ndnFashionVisibilityViaStyle: Boolean? = false
        ) {
            // Bound visibility is applied first. With ndnFashionVisibilityViaStyle true, the
            // style's visible flag below overrides it.
            view.visibility = visibility
            NdnNgUtils.run {
                // An empty list is handled like a null one: nothing is styled, and one error event
                // is posted.
                productStyles?.takeIf { it.isNotEmpty() }?.let {
                    // If several styles share the name, the first match wins.
                    it.find { it.styleName == styleName }?.let { ndnStyle ->
                        run {
                            if (ndnFashionVisibilityViaStyle == true) {
                                // If orDefaultString yields the string "false", the view is
                                // hidden. Any other value shows it.
                                if (NdnNgUtils.orDefaultString(
                                        ndnStyle.widgetDesign.visible,
                                        "false"
                                    ) == "false"
                                ) {
                                    //Item invisible So directly returning
                                    NdnNgUtils.hide(view)
                                    // This leaves only the inner run block. Background, padding,
                                    // margin and inter-item margin are all skipped for a hidden
                                    // item, and no error event is posted.
                                    return@run
                                } else
                                    NdnNgUtils.show(view)
                            }
                            // A null or false flag skips this step. The view keeps whatever
                            // background it already had.
                            requiresBg?.let {
                                if (it) {
                                    if (ndnFashionRequiresBorderOnly == true) {
                                        // Border-only mode has no fallback. If no drawable can be
                                        // built, the current background stays and nothing is
                                        // logged.
                                        ndnCreateDrawableWithBorderOnly(ndnStyle)?.let {
                                            view.background = it
                                        }
                                    } else {
                                        // On failure, a default background chosen by styleName is
                                        // used, and the failure is reported with the item and
                                        // section positions.
                                        ndnCreateDrawable(ndnStyle)?.let {
                                            view.background = it
                                        } ?: run {
                                            //default background when the drawable can't be created
                                            view.background = ndnDefaultBackground(view.context, styleName)
                                            EventBus.getDefault().post(
                                                NdnErrorLoggingEvent(
                                                    Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: Setting default background due to dynamic drawable creation failure."),
                                                    position,
                                                    sectionPosition
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                            requiresPadding?.let {
                                if (it) {
                                    view.ndnPadding(ndnStyle.widgetDesign.padding)
                                }
                            }
                            requiresMargin?.let {
                                if (it)
                                    // The spacing style takes its margin from
                                    // widgetDesign.interItem, passed as the third Margin field
                                    // with the others null. Every other style uses
                                    // widgetDesign.margin.
                                    if (styleName == NdnPWv2StyleNames.SW_SPACING.elementName) {
                                        view.ndnMargin(
                                            Margin(null, null, ndnStyle.widgetDesign.interItem, null),
                                            true
                                        )
                                    } else {
                                        view.ndnMargin(ndnStyle.widgetDesign.margin)
                                    }
                            }
                            //inter-item spacing is applied as the left margin
                            ndnRequiresInterItemMargin?.let {
                                // The cast requires the layoutParams to be
                                // ViewGroup.MarginLayoutParams; otherwise it throws. The left
                                // margin is set in dp, from interItem.app through orDefaultInt.
                                if (ndnRequiresInterItemMargin)
                                    (view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                                        dp(ndnStyle.widgetDesign.interItem?.app.orDefaultInt())
                            } ?: run {
                                EventBus.getDefault().post(
                                    NdnErrorLoggingEvent(
                                        Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: styleName : $styleName not found."),
                                        position,
                                        sectionPosition
                                    )
                                )
                            }


                        }
                    } ?: run {
                        EventBus.getDefault().post(
                            NdnErrorLoggingEvent(
                                Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: styleName : $styleName not found."),
                                position,
                                sectionPosition
                            )
                        )
                    }
                } ?: run {
                    EventBus.getDefault().post(
                        NdnErrorLoggingEvent(
                            Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: styles : $productStyles are null or empty."),
                            position,
                            sectionPosition
                        )
                    )
                }
            }
        }

        /**
         * The same requireAll = false rules apply. An unset requiresStrikeThrough arrives as
         * false, and unset positions arrive as null, which is replaced by 0 wherever they are
         * reported.
         */
        @BindingAdapter(
            value = [
                "ndnFashionProductStyles",
                "ndnFashionStyleName",
                "ndnFashionRequiresBg",
                "ndnFashionRequiresPadding",
                "ndnFashionRequiresMargin",
                "ndnFashionRequiresTextStyling",
                "ndnFashionElementName",
                "ndnFashionRequiresStrikeThrough",
                "ndnFashionText",
                "ndnFashionVisibility",
                "ndnFashionHighlights",
                "ndnFashionVariantType",
                "ndnFashionIsSaleable",
                "ndnFashionItemPosition",
                "ndnFashionSectionPosition",
                "ndnFashionVisibiltyViaStyle"
            ], requireAll = false
        )
        @JvmStatic
        fun ndnTemplateStyleForText(
            view: TextView,
            productStyles: ArrayList<Styles>?,
            styleName: String?,
            requiresBg: Boolean? = false,
            requiresPadding: Boolean? = false,
            requiresMargin: Boolean? = false,
            requiresTextStyling: Boolean? = false,
            elementName: String? = "",
            requiresStrikeThrough: Boolean = false,
            text: String? = "",
            visibility: Int,
            highlights: ArrayList<String>?,
            variantType: String?,
            isSaleable: Boolean?,
            position: Int?,
            sectionPosition: Int?,
            ndnVisibiltyViaStyle: Boolean?
        ) {
            // Text is resolved before visibility and styling. A non-null isSaleable replaces the
            // bound text with a call-to-action label.
            text?.let {
                if (isSaleable != null) {
                    // A non-saleable item always shows "Notify Me", whatever the text.
                    view.text = if (!isSaleable) {
                        "Notify Me"
                    } else {
                        // Only the text "configurable" selects a variant label. "shade" gives
                        // "Select Shade", "weight_configure" or "size" gives "Select Size", and
                        // any other variant type gives "Add to Bag".
                        if (text == "configurable" && variantType != null) {
                            when (variantType) {
                                "shade" -> {
                                    "Select Shade"
                                }
                                "weight_configure" -> {
                                    "Select Size"
                                }
                                "size" -> {
                                    "Select Size"
                                }
                                else -> {
                                    "Add to Bag"
                                }
                            }
                        } else {
                            "Add to Bag"
                        }
                    }
                } else {
                    // With isSaleable null, the text is treated as content rather than a button
                    // label.
                    view.text = when {
                        // "highlight" is a marker value. The displayed text comes from the
                        // highlights list, not from this string.
                        text == "highlight" -> {
                            ndnHighlight(
                                highlights
                            )
                        }
                        // Strings containing the rupee sign are reformatted to Indian grouping.
                        // The raw text is the fallback when conversion gives nothing.
                        text.contains("₹") -> NdnNgUtils.orDefaultString(
                            NdnNgUtils.convertPriceToIndianFormat(
                                text, text
                            ), text
                        )
                        else -> text
                    }
                }
            } ?: run {
                // This branch runs only when text is null. A null isSaleable here shows "Notify
                // Me"; only true shows "Add to Bag".
                if (NdnNgUtils.isStringNullOrEmpty(text)) {
                    if (isSaleable == true) {
                        view.text = "Add to Bag"
                    } else {
                        view.text = "Notify Me"
                    }
                }
            }


            view.visibility = visibility
            NdnNgUtils.run {
                productStyles?.takeIf { it.isNotEmpty() }?.let {
                    // A null styleName only matches a style whose styleName is also null.
                    it.find { it.styleName == styleName }?.let { ndnStyle ->
                        run {
                            if (ndnVisibiltyViaStyle == true) {
                                if (NdnNgUtils.orDefaultString(
                                        ndnStyle.widgetDesign.visible,
                                        "false"
                                    ) == "false"
                                ) {
                                    //Item invisible So directly returning
                                    NdnNgUtils.hide(view)
                                    // A hidden item skips padding, margin, text styling and
                                    // background.
                                    return@run
                                } else
                                    NdnNgUtils.show(view)
                            }
                            requiresPadding?.let {
                                if (it)
                                    // The highlight marker text gets padding with the extra true
                                    // argument; all other text uses plain padding.
                                    if (text != null && text == "highlight") {
                                        view.ndnPadding(ndnStyle.widgetDesign.padding, true)
                                    } else
                                        view.ndnPadding(ndnStyle.widgetDesign.padding)
                            }
                            requiresMargin?.let {
                                if (it) {
                                    view.ndnMargin(ndnStyle.widgetDesign.margin)
                                }
                            }
                            requiresTextStyling?.let {
                                if (it) {
                                    // For rating, price-unit and message styles, elementName picks
                                    // which widgetDesign sub-style applies. Every other style uses
                                    // widgetDesign.text.
                                    if (styleName == NdnPWv2StyleNames.RATING.elementName || styleName == NdnPWv2StyleNames.PRICE_UNIT.elementName || styleName == NdnPWv2StyleNames.MESSAGE.elementName) {
                                        elementName?.let {
                                            when (it) {
                                                "discounted_price" -> {
                                                    view.ndnTextStyle(
                                                        ndnStyle.widgetDesign.salePriceText,
                                                        position = position ?: 0,
                                                        sectionPosition = sectionPosition ?: 0
                                                    )
                                                }
                                                "strike_through_price" -> view.ndnTextStyle(
                                                    ndnStyle.widgetDesign.mrpPriceText,
                                                    requiresStrikeThrough,
                                                    position ?: 0,
                                                    sectionPosition ?: 0
                                                )

                                                "positive_text" -> view.ndnTextStyle(
                                                    ndnStyle.widgetDesign.positiveText,
                                                    position = position ?: 0,
                                                    sectionPosition = sectionPosition ?: 0
                                                )

                                                "negative_text" -> view.ndnTextStyle(
                                                    ndnStyle.widgetDesign.negativeText,
                                                    position = position ?: 0,
                                                    sectionPosition = sectionPosition ?: 0
                                                )

                                                "rating_count" -> view.ndnTextStyle(
                                                    ndnStyle.widgetDesign.maxRatingText,
                                                    position = position ?: 0,
                                                    sectionPosition = sectionPosition ?: 0
                                                )

                                                "avg_rating" -> view.ndnTextStyle(
                                                    ndnStyle.widgetDesign.actualRatingText,
                                                    position = position ?: 0,
                                                    sectionPosition = sectionPosition ?: 0
                                                )

                                                "discounted_percent" -> {
                                                    view.ndnTextStyle(
                                                        ndnStyle.widgetDesign.discountText,
                                                        position = position ?: 0,
                                                        sectionPosition = sectionPosition ?: 0
                                                    )
                                                }

                                                else -> {
                                                    // An unknown elementName leaves the text unstyled
                                                    // and is reported along with the style name.
                                                    EventBus.getDefault().post(
                                                        NdnErrorLoggingEvent(
                                                            Throwable(
                                                                "NdnBindingAdapter ndnTemplateStyleForText: Wrong elementName : $elementName provided for styleName : $styleName"
                                                            ), position ?: 0, sectionPosition ?: 0
                                                        )
                                                    )
                                                }
                                            }


                                        } ?: EventBus.getDefault().post(
                                            NdnErrorLoggingEvent(
                                                Throwable("NdnBindingAdapter ndnTemplateStyleForText: ElementName not found"),
                                                position ?: 0,
                                                sectionPosition ?: 0
                                            )
                                        )
                                    } else {
                                        // Here elementName is ignored entirely.
                                        view.ndnTextStyle(ndnStyle.widgetDesign.text, position = position?: 0, sectionPosition = sectionPosition?: 0)
                                    }
                                }
                            }
                            // Unlike the layout adapter, the background is applied last here,
                            // after padding, margin and text styling. There is no border-only
                            // mode.
                            requiresBg?.let {
                                if (it) {
                                    ndnCreateDrawable(ndnStyle)?.let {
                                        view.background = it
                                    } ?: run {
                                        //default background when the drawable can't be created
                                        view.background = ndnDefaultBackground(view.context, styleName)
                                        EventBus.getDefault().post(
                                            NdnErrorLoggingEvent(
                                                Throwable("NdnBindingAdapter ndnTemplateStyleForText: Setting default background due to dynamic drawable creation failure."),
                                                position ?: 0,
                                                sectionPosition ?: 0
                                            )
                                        )

                                    }
                                }
                            }


                        }
                    } ?: run {
                        EventBus.getDefault().post(
                            NdnErrorLoggingEvent(
                                Throwable("NdnBindingAdapter : styleName : $styleName not found."),
                                position ?: 0,
                                sectionPosition ?: 0
                            )
                        )
                    }
                } ?: run {
                    EventBus.getDefault().post(
                        NdnErrorLoggingEvent(
                            Throwable("NdnBindingAdapter ndnTemplateStyleForText: styles : $productStyles are null or empty."),
                            position ?: 0,
                            sectionPosition ?: 0
                        )
                    )
                }
            }
        }


    }
}
