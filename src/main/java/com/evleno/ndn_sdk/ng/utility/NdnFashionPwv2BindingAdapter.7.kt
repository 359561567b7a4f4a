package com.evleno.ndn_sdk.ng.utility

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.evleno.ndn_sdk.ng.enums.NdnPWv2StyleNames
import com.evleno.ndn_sdk.ng.events.NdnErrorLoggingEvent
import com.evleno.ndn_sdk.server_response.Margin
import com.evleno.ndn_sdk.server_response.Styles
import org.greenrobot.eventbus.c

class NdnFashionPwv2BindingAdapter {
    companion object {
        /**
         * Data binding maps these attributes to the parameters after the view by position, not by
         * name, so "ndnFashionItemPosition" fills ndnFashionPosition and
         * "ndnFashionWishListVisibility" fills ndnFashionWishListVisible. Reordering either list
         * silently rewires them. With requireAll = false, unset attributes arrive as their type's
         * default: null for the nullable Booleans, 0 (View.VISIBLE) for the visibility, and false
         * for the plain Booleans.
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
                "ndnFashionDefaultBackground",
                "ndnFashionWishListVisibility",
                "ndnFashionHidePrice",
                "isShowPrice"
            ],
            requireAll = false
        )
        @JvmStatic
        fun ndnTemplateStyleForLinearLayout(
            view: LinearLayout,
            ndnFashionProductStyles: ArrayList<Styles>?,
            ndnFashionStyleName: String,
            ndnFashionRequiresBg: Boolean?,
            ndnFashionRequiresPadding: Boolean?,
            ndnFashionRequiresMargin: Boolean?,
            ndnFashionVisibility: Int,
            ndnFashionPosition: Int,
            ndnFashionSectionPosition: Int,
            ndnFashionRequiresInterItemMargin: Boolean?,
            ndnFashionRequiresBorderOnly: Boolean?,
            ndnFashionDefaultBackground: Boolean?,
            ndnFashionWishListVisible: Boolean?,
            ndnFashionHidePrice: Boolean,
            isShowPrice: Boolean
        ) {
            // The bound visibility is applied first, so the hide and show calls below take
            // precedence over it for a matched style.
            view.visibility = ndnFashionVisibility
            with(NdnNgUtils) {
                // The let block always ends in a non-null String, so the run fallback is reached
                // only when the list is null or empty. In that case the view keeps only the
                // visibility set above.
                ndnFashionProductStyles?.takeIf { it.isNotEmpty() }?.let { ndnFashionProductStylesList ->
                    for (ndnFashionProductStyle in ndnFashionProductStylesList) {
                        // Only the first style whose name matches is applied. The return at the
                        // end of this branch ignores later duplicates.
                        if (ndnFashionProductStyle.styleName == ndnFashionStyleName) {
                            if (ndnFashionWishListVisible == true) {
                                // A missing visible value counts as "false" and hides the view.
                                // Any other string, not only "true", shows it.
                                if (ndnFashionProductStyle.widgetDesign.visible.orDefaultString("false") == "false") {
                                    view.hide()
                                    // Returning here skips the price check, background, padding
                                    // and margins for the hidden view.
                                    return
                                } else {
                                    view.show()
                                }
                            }
                            // With hide-price false and isShowPrice true, the view is hidden and
                            // nothing else is styled. With hide-price true, the view is shown.
                            // With both false, visibility is left as it is.
                            if (!ndnFashionHidePrice) {
                                if (isShowPrice) {
                                    view.hide()
                                    return
                                }
                            } else {
                                view.show()
                            }
                            // Background precedence is border-only, then the white circular
                            // default, then the style's drawable. A null border-only drawable
                            // leaves the current background unchanged and is not reported.
                            if (ndnFashionRequiresBg == true) {
                                if (ndnFashionRequiresBorderOnly == true) {
                                    ndnCreateDrawableWithBorderOnly(ndnStyle = ndnFashionProductStyle)?.let { drawable ->
                                        view.background = drawable
                                    }
                                } else if (ndnFashionDefaultBackground == true) {
                                    view.background = createWhiteCircularBackground(view.context)
                                } else {
                                    ndnCreateDrawable(ndnStyle = ndnFashionProductStyle)?.let { drawable ->
                                        view.background = drawable
                                    } ?: run {
                                        // The fallback background is chosen by style name, so a
                                        // failed drawable still gives the view a background. The
                                        // failure is reported with the item and section positions.
                                        view.background =
                                            ndnDefaultBackground(
                                                context = view.context,
                                                ndnFashionStyleName = ndnFashionStyleName
                                            )
                                        c.c().l(
                                            NdnErrorLoggingEvent(
                                                Throwable(
                                                    "NdnBindingAdapter ndnTemplateStyleForLinearLayout: Setting default background due to dynamic drawable creation failure."
                                                ),
                                                ndnFashionPosition,
                                                ndnFashionSectionPosition
                                            )
                                        )
                                    }
                                }
                            }
                            // A null flag is treated the same as false, and the view's padding is
                            // left untouched.
                            ndnFashionRequiresPadding?.let {
                                if (it) {
                                    view.ndnPadding(ndnFashionProductStyle.widgetDesign.padding)
                                }
                            }
                            ndnFashionRequiresMargin?.let {
                                if (it) {
                                    // For the spacing style only the interItem value is used as
                                    // the margin, and the margin field is ignored.
                                    if (ndnFashionStyleName == NdnPWv2StyleNames.SW_SPACING.elementName) {
                                        view.ndnMargin(
                                            Margin(
                                                interItem = ndnFashionProductStyle.widgetDesign.interItem
                                            ),
                                            true
                                        )
                                    } else {
                                        view.ndnMargin(ndnFashionProductStyle.widgetDesign.margin)
                                    }
                                }
                            }
                            // This runs after the margin step above, so its left margin overrides
                            // any left margin set there. The cast throws unless the view already
                            // has MarginLayoutParams from its parent.
                            ndnFashionRequiresInterItemMargin?.let {
                                if (it) {
                                    (view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                                        (dp(
                                            ndnFashionProductStyle.widgetDesign
                                                .interItem?.app.orDefaultInt()
                                        ))
                                }
                            }
                            // Leaving here means the not-found report below runs only when no
                            // style name matched.
                            return
                        }
                    }
                    c.c().l(
                        NdnErrorLoggingEvent(
                            Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: styleName : $ndnFashionStyleName not found."),
                            ndnFashionPosition,
                            ndnFashionSectionPosition
                        )
                    )
                    "ndnTemplateStyleForLinearLayout: styleName : $ndnFashionStyleName not found."
                }
                    ?: run {
                        c.c().l(
                            NdnErrorLoggingEvent(
                                Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: styles : $ndnFashionProductStyles are null or empty."),
                                ndnFashionPosition,
                                ndnFashionSectionPosition
                            )
                        )
                        "ndnTemplateStyleForLinearLayout: styles : $ndnFashionProductStyles are null or empty."
                    }
            }
        }

        /**
         * As above, attributes map to parameters by position. "ndnFashionItemPosition" fills
         * ndnFashionPosition, and "ndnProductMessageVisibility" fills ndnVisibiltyViaStyle.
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
                "ndnProductMessageVisibility"
            ],
            requireAll = false
        )
        @JvmStatic
        fun ndnTemplateStyleForOos(
            view: TextView,
            ndnFashionProductStyles: ArrayList<Styles>?,
            ndnFashionStyleName: String?,
            ndnFashionRequiresBg: Boolean?,
            ndnFashionRequiresPadding: Boolean?,
            ndnFashionRequiresMargin: Boolean?,
            ndnFashionRequiresTextStyling: Boolean?,
            ndnFashionElementName: String?,
            ndnFashionRequiresStrikeThrough: Boolean,
            ndnFashionText: String?,
            ndnFashionVisibility: Int,
            ndnFashionHighlights: ArrayList<String>?,
            ndnFashionVariantType: String?,
            ndnFashionIsSaleable: Boolean?,
            ndnFashionPosition: Int?,
            ndnFashionSectionPosition: Int?,
            ndnVisibiltyViaStyle: Boolean?
        ) {
            // A known saleability turns the text into a button label; otherwise the text is shown formatted.
            ndnFashionText?.let {
                // A null text leaves the view's text untouched. When saleable is false the label
                // is "Notify Me". When saleable is true, only "configurable" with a size or weight
                // variant, or a shade variant, gets a select label. Every other case reads "Add to
                // Bag".
                view.text = ndnFashionIsSaleable?.let { isSaleable ->
                        if (isSaleable) {
                            when (it) {
                                "configurable" -> {
                                    // A null or unrecognised variant type falls back to "Add to
                                    // Bag".
                                    ndnFashionVariantType?.let { ndnFashionVariantType ->
                                        when (ndnFashionVariantType) {
                                            "weight_configure", "size" -> {
                                                "Select Size"
                                            }

                                            "shade" -> {
                                                "Select Shade"
                                            }

                                            else -> {
                                                "Add to Bag"
                                            }
                                        }
                                    } ?: run {
                                        "Add to Bag"
                                    }
                                }

                                else -> {
                                    "Add to Bag"
                                }
                            }
                        } else {
                            "Notify Me"
                        }
                    } ?: run {
                        // A null saleable flag means the text is content, not a button label.
                        // "highlight" is replaced by text built from the highlights list.
                        when (it) {
                            "highlight" -> {
                                ndnHighlight(ndnFashionHighlights = ndnFashionHighlights)
                            }

                            else -> {
                                // Only text containing the rupee sign is reformatted. The raw text
                                // is the fallback value if the conversion gives none.
                                if (it.contains("\u20b9")) {
                                    with(NdnNgUtils) {
                                        convertPriceToIndianFormat(it, it).orDefaultString(it)
                                    }
                                } else {
                                    it
                                }
                            }
                        }
                    }
            }
            // Visibility is set after the text, and the style's visible flag below can still
            // override it.
            view.visibility = ndnFashionVisibility
            with(NdnNgUtils) {
                ndnFashionProductStyles?.takeIf { it.isNotEmpty() }?.let { ndnFashionProductStylesList ->
                    for (ndnFashionProductStyle in ndnFashionProductStylesList) {
                        if (ndnFashionProductStyle.styleName == ndnFashionStyleName) {
                            // A missing visible value counts as "false" and hides the view.
                            // Returning skips padding, margin, text styling and background.
                            if (ndnVisibiltyViaStyle == true) {
                                if (ndnFashionProductStyle.widgetDesign.visible.orDefaultString("false") == "false") {
                                    view.hide()
                                    return
                                } else {
                                    view.show()
                                }
                            }
                            ndnFashionRequiresPadding?.let {
                                if (it) {
                                    // Highlight text is padded through the two-argument variant.
                                    // Other texts use the style padding alone.
                                    if (ndnFashionText == "highlight") {
                                        view.ndnPadding(
                                            ndnFashionProductStyle.widgetDesign.padding,
                                            true
                                        )
                                    } else {
                                        view.ndnPadding(ndnFashionProductStyle.widgetDesign.padding)
                                    }
                                }
                            }
                            ndnFashionRequiresMargin?.let {
                                if (it) {
                                    view.ndnMargin(ndnFashionProductStyle.widgetDesign.margin)
                                }
                            }
                            ndnFashionRequiresTextStyling?.let {
                                if (it) {
                                    // Rating, price-unit and message styles hold several texts, so
                                    // the element name selects which widgetDesign field is used.
                                    // All other styles use widgetDesign.text.
                                    if (ndnFashionStyleName == NdnPWv2StyleNames.RATING.elementName ||
                                        ndnFashionStyleName == NdnPWv2StyleNames.PRICE_UNIT.elementName ||
                                        ndnFashionStyleName == NdnPWv2StyleNames.MESSAGE.elementName
                                    ) {
                                        // A null element name is reported, and no text styling is
                                        // applied.
                                        ndnFashionElementName?.let { elementName ->
                                            when (elementName) {
                                                "strike_through_price" -> {
                                                    // Strike-through is passed only for the
                                                    // strike-through price. Null positions are reported
                                                    // and applied as 0.
                                                    view.ndnTextStyle(
                                                        text = ndnFashionProductStyle.widgetDesign.mrpPriceText,
                                                        requiresStrikeThrough = ndnFashionRequiresStrikeThrough,
                                                        position = ndnFashionPosition ?: 0,
                                                        sectionPosition = ndnFashionSectionPosition ?: 0
                                                    )
                                                }

                                                "discounted_price" -> {
                                                    view.ndnTextStyle(
                                                        text = ndnFashionProductStyle.widgetDesign.salePriceText,
                                                        position = ndnFashionPosition ?: 0,
                                                        sectionPosition = ndnFashionSectionPosition ?: 0
                                                    )
                                                }

                                                "discounted_percent" -> {
                                                    view.ndnTextStyle(
                                                        text = ndnFashionProductStyle.widgetDesign.discountText,
                                                        position = ndnFashionPosition ?: 0,
                                                        sectionPosition = ndnFashionSectionPosition ?: 0
                                                    )
                                                }

                                                "avg_rating" -> {
                                                    view.ndnTextStyle(
                                                        text = ndnFashionProductStyle.widgetDesign.actualRatingText,
                                                        position = ndnFashionPosition ?: 0,
                                                        sectionPosition = ndnFashionSectionPosition ?: 0
                                                    )
                                                }

                                                "rating_count" -> {
                                                    view.ndnTextStyle(
                                                        text = ndnFashionProductStyle.widgetDesign.maxRatingText,
                                                        position = ndnFashionPosition ?: 0,
                                                        sectionPosition = ndnFashionSectionPosition ?: 0
                                                    )
                                                }

                                                "positive_text" -> {
                                                    view.ndnTextStyle(
                                                        text = ndnFashionProductStyle.widgetDesign.positiveText,
                                                        position = ndnFashionPosition ?: 0,
                                                        sectionPosition = ndnFashionSectionPosition ?: 0
                                                    )
                                                }

                                                "negative_text" -> {
                                                    view.ndnTextStyle(
                                                        text = ndnFashionProductStyle.widgetDesign.negativeText,
                                                        position = ndnFashionPosition ?: 0,
                                                        sectionPosition = ndnFashionSectionPosition ?: 0
                                                    )
                                                }

                                                else -> {
                                                    // An unmatched element name is reported, and no text
                                                    // styling is applied. The string after the call is
                                                    // discarded.
                                                    c.c().l(
                                                        NdnErrorLoggingEvent(
                                                            Throwable("NdnBindingAdapter ndnTemplateStyleForText: Wrong elementName : $ndnFashionElementName provided for styleName : $ndnFashionStyleName"),
                                                            ndnFashionPosition ?: 0,
                                                            ndnFashionSectionPosition
                                                                ?: 0
                                                        )
                                                    )
                                                    "ndnTemplateStyle: wrong elementName : $ndnFashionElementName provided for styleName : $ndnFashionStyleName"
                                                }
                                            }
                                        } ?: run {
                                            c.c().l(
                                                NdnErrorLoggingEvent(
                                                    Throwable(
                                                        "NdnBindingAdapter ndnTemplateStyleForText: ElementName not found"
                                                    ),
                                                    ndnFashionPosition ?: 0,
                                                    ndnFashionSectionPosition ?: 0
                                                )
                                            )
                                        }
                                    } else {
                                        view.ndnTextStyle(
                                            text = ndnFashionProductStyle.widgetDesign.text,
                                            position = ndnFashionPosition ?: 0,
                                            sectionPosition = ndnFashionSectionPosition ?: 0
                                        )
                                    }
                                }
                            }
                            // Unlike the LinearLayout adapter, there is no border-only or
                            // white-circle option here. A failed drawable always falls back to the
                            // default for the style name.
                            ndnFashionRequiresBg?.let {
                                if (it) {
                                    ndnCreateDrawable(ndnStyle = ndnFashionProductStyle)?.let { drawable ->
                                        view.background = drawable
                                    } ?: run {
                                        view.background =
                                            ndnDefaultBackground(
                                                context = view.context,
                                                ndnFashionStyleName = ndnFashionStyleName
                                            )
                                        c.c().l(
                                            NdnErrorLoggingEvent(
                                                Throwable(
                                                    "NdnBindingAdapter ndnTemplateStyleForText: Setting default background due to dynamic drawable creation failure."
                                                ),
                                                ndnFashionPosition ?: 0,
                                                ndnFashionSectionPosition ?: 0
                                            )
                                        )
                                    }
                                }
                            }
                            return
                        }
                    }
                    // This is reached only when the loop finds no style with a matching name,
                    // because a match returns early.
                    c.c().l(
                        NdnErrorLoggingEvent(
                            Throwable("NdnBindingAdapter : styleName : $ndnFashionStyleName not found."),
                            ndnFashionPosition ?: 0,
                            ndnFashionSectionPosition ?: 0
                        )
                    )
                    "ndnTemplateStyleForText: styleName : $ndnFashionStyleName not found."
                }
                    ?: run {
                        c.c().l(
                            NdnErrorLoggingEvent(
                                Throwable("NdnBindingAdapter ndnTemplateStyleForText: styles : $ndnFashionProductStyles are null or empty."),
                                ndnFashionPosition ?: 0,
                                ndnFashionSectionPosition ?: 0
                            )
                        )
                        "ndnTemplateStyleForText: styles : $ndnFashionProductStyles are null or empty."
                    }
            }
        }
    }
}
