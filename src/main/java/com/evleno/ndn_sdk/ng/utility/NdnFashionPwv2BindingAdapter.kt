package com.evleno.ndn_sdk.ng.utility

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import com.evleno.ndn_sdk.server_response.Styles
import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler
import java.util.ArrayList
import kotlin.jvm.JvmStatic
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.evleno.ndn_sdk.R
import com.evleno.ndn_sdk.ng.enums.NdnPWv2StyleNames
import com.evleno.ndn_sdk.server_response.AppValue
import android.graphics.Paint
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import com.evleno.ndn_sdk.ng.events.NdnErrorLoggingEvent
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.orDefaultInt
import com.evleno.ndn_sdk.server_response.Margin
import com.evleno.ndn_sdk.server_response.Padding
import com.evleno.ndn_sdk.server_response.Text
import com.evleno.ndn_sdk.utility.NdnUtils
import org.greenrobot.eventbus.EventBus
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.addAlphaToColor
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.dp
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.setAlignment
import com.evleno.ndn_sdk.imageloader.NdnImageLoader
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.orDefaultDouble
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.setSvgColor
import com.evleno.ndn_sdk.server_response.Font
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.hide
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.orDefaultString
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.show

// Data binding adapters that style a RelativeLayout and a TextView from product styles.
class NdnFashionPwv2BindingAdapter {

    companion object {
        private const val TAG: String = "NdnBindingAdapter"
        /**
         * Built on first use and then shared by every caller of the companion.
         */
        private val placeholderHandler: NdnPlaceholderHandler by lazy { NdnPlaceholderHandler() }
        /**
         * Shared process-wide and read only by the MaterialCardView ndnCardUI. Each bind that
         * asks for individual corner radii clears it before building its own.
         * Lives in the companion, so a single value is shared by all calls and views.
         * Shared by every card bound through this adapter and kept between calls. A style without
         * individualCornerRadius leaves it null and gets the default model.
         */
        var individualCornerRadius: ShapeAppearanceModel.Builder? = null
        private var flashSaleThere = false

        /**
         * With requireAll = true, this adapter runs only when all six attributes are set on the
         * ImageView.
         */
        @BindingAdapter(
            requireAll = true,
            value = [
                "ndnFashionProductStyles",
                "ndnFashionStyleName",
                "ndnFashionRequiresMargin",
                "ndnFashionVisibility",
                "ndnFashionItemPosition",
                "ndnFashionSectionPosition"]
        )
        @JvmStatic
        fun ndnTemplateStyleForImage(
            imageView: ImageView,
            productStyles: ArrayList<Styles>?, styleName: String,
            requiresMargin: Boolean?, visibility: Int, position: Int,
            sectionPosition: Int
        ) {
            imageView.visibility = visibility
            if (productStyles.isNullOrEmpty()) {
                EventBus.getDefault().post(
                    NdnErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnTemplateStyleForImage: styles : ${productStyles} are null or empty."),
                        position,
                        sectionPosition
                    )
                )
                return
            }
            // As above, the first style with a matching name is used.
            var ndnStyle: Styles? = null
            for (style in productStyles) {
                if (style.styleName == styleName) {
                    ndnStyle = style
                    break
                }
            }
            ndnStyle?.let {
                requiresMargin?.let {
                    if (requiresMargin) {
                        ndnMargin(imageView, ndnStyle.widgetDesign.margin)
                    }
                }
            } ?: run {
                //Event will be triggered here.
                EventBus.getDefault().post(
                    NdnErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnTemplateStyleForImage: styleName : ${styleName} not found."),
                        position, sectionPosition
                    )
                )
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
                                        ndnPadding(view, ndnStyle.widgetDesign.padding, true)
                                    } else
                                        ndnPadding(view, ndnStyle.widgetDesign.padding)
                            }
                            requiresMargin?.let {
                                if (it) {
                                    ndnMargin(view, ndnStyle.widgetDesign.margin)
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
                                                    ndnTextStyle(view, 
                                                        ndnStyle.widgetDesign.salePriceText,
                                                        position = position ?: 0,
                                                        sectionPosition = sectionPosition ?: 0
                                                    )
                                                }
                                                "strike_through_price" -> ndnTextStyle(view, 
                                                    ndnStyle.widgetDesign.mrpPriceText,
                                                    requiresStrikeThrough,
                                                    position ?: 0,
                                                    sectionPosition ?: 0
                                                )

                                                "positive_text" -> ndnTextStyle(view, 
                                                    ndnStyle.widgetDesign.positiveText,
                                                    position = position ?: 0,
                                                    sectionPosition = sectionPosition ?: 0
                                                )

                                                "negative_text" -> ndnTextStyle(view, 
                                                    ndnStyle.widgetDesign.negativeText,
                                                    position = position ?: 0,
                                                    sectionPosition = sectionPosition ?: 0
                                                )

                                                "rating_count" -> ndnTextStyle(view, 
                                                    ndnStyle.widgetDesign.maxRatingText,
                                                    position = position ?: 0,
                                                    sectionPosition = sectionPosition ?: 0
                                                )

                                                "avg_rating" -> ndnTextStyle(view, 
                                                    ndnStyle.widgetDesign.actualRatingText,
                                                    position = position ?: 0,
                                                    sectionPosition = sectionPosition ?: 0
                                                )

                                                "discounted_percent" -> {
                                                    ndnTextStyle(view, 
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
                                        ndnTextStyle(view, ndnStyle.widgetDesign.text, position = position?: 0, sectionPosition = sectionPosition?: 0)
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

        @BindingAdapter(
            requireAll = false,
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
            ]
        )
        @JvmStatic
        fun ndnTemplateStyleForConstraintLayout(
            constraintLayout: ConstraintLayout,
            productStyles: ArrayList<Styles>?, styleName: String,
            requiresBg: Boolean?, requiresPadding: Boolean?,
            requiresMargin: Boolean?, visibility: Int, position: Int,
            sectionPosition: Int, ndnRequiresInterItemMargin: Boolean?,
            ndnFashionRequiresBorderOnly: Boolean?
        ) {
            constraintLayout.visibility = visibility
            // Visibility is already applied above, so an early return here still hides or shows
            // the layout.
            if (productStyles.isNullOrEmpty()) {
                EventBus.getDefault().post(
                    NdnErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: styles : ${productStyles} are null or empty."),
                        position,
                        sectionPosition
                    )
                )
                return
            }
            var ndnStyle: Styles? = null
            for (style in productStyles) {
                if (style.styleName == styleName) {
                    ndnStyle = style
                    break
                }
            }
            ndnStyle?.let {
                requiresBg?.let {
                    if (requiresBg) {
                        // If the border-only drawable comes back null, the existing background is
                        // left as it is and nothing is logged. This differs from the branch below.
                        if (ndnFashionRequiresBorderOnly != null && ndnFashionRequiresBorderOnly == true) {
                            ndnCreateDrawableWithBorderOnly(ndnStyle)?.run {
                                constraintLayout.background = this
                            }
                        } else {
                            // A null drawable falls back to the default background for this style
                            // name and is logged.
                            ndnCreateDrawable(ndnStyle)?.run {
                                constraintLayout.background = this
                            } ?: run {
                                //Event will be triggered here.
                                constraintLayout.background =
                                    ndnDefaultBackground(constraintLayout.context, styleName)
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
                    if (requiresPadding) {
                        ndnPadding(constraintLayout, ndnStyle.widgetDesign.padding)
                    }
                }
                requiresMargin?.let {
                    if (requiresMargin) {
                        // The spacing style uses its interItem value as a right margin, passing
                        // the extra true flag, instead of the style's own margin.
                        if ((styleName == NdnPWv2StyleNames.SW_SPACING.elementName)) {
                            ndnMargin(constraintLayout, 
                                Margin(marginEnd = ndnStyle.widgetDesign.interItem),
                                true
                            )
                        } else {
                            ndnMargin(constraintLayout, ndnStyle.widgetDesign.margin)
                        }

                    }
                }

                // The cast expects the parent to give MarginLayoutParams; any other type throws
                // ClassCastException.
                ndnRequiresInterItemMargin?.let {
                    if (ndnRequiresInterItemMargin) {
                        // Only the margin field is changed; the layout params are not set again.
                        (constraintLayout.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                            (ndnStyle.widgetDesign.interItem?.app.orDefaultInt()).dp()
                    }
                }
            }
                ?: run {
                    //Event will be triggered here.
                    EventBus.getDefault().post(
                        NdnErrorLoggingEvent(
                            Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: styleName : ${styleName} not found."),
                            position, sectionPosition
                        )
                    )
                }
        }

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
                                    ndnPadding(view, ndnStyle.widgetDesign.padding)
                                }
                            }
                            requiresMargin?.let {
                                if (it)
                                    // The spacing style takes its margin from
                                    // widgetDesign.interItem, passed as the third Margin field
                                    // with the others null. Every other style uses
                                    // widgetDesign.margin.
                                    if (styleName == NdnPWv2StyleNames.SW_SPACING.elementName) {
                                        ndnMargin(view, 
                                            Margin(null, null, ndnStyle.widgetDesign.interItem, null),
                                            true
                                        )
                                    } else {
                                        ndnMargin(view, ndnStyle.widgetDesign.margin)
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
                                if (ndnFashionProductStyle.widgetDesign.visible.orDefaultString(NdnUtils.FALLBACK_VISIBILITY) == "false") {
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
                                        EventBus.getDefault().post(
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
                                    ndnPadding(view, ndnFashionProductStyle.widgetDesign.padding)
                                }
                            }
                            ndnFashionRequiresMargin?.let {
                                if (it) {
                                    // For the spacing style only the interItem value is used as
                                    // the margin, and the margin field is ignored.
                                    if (ndnFashionStyleName == NdnPWv2StyleNames.SW_SPACING.elementName) {
                                        ndnMargin(view, 
                                            Margin(
                                                marginStart = ndnFashionProductStyle.widgetDesign.interItem
                                            ),
                                            true
                                        )
                                    } else {
                                        ndnMargin(view, ndnFashionProductStyle.widgetDesign.margin)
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
                    EventBus.getDefault().post(
                        NdnErrorLoggingEvent(
                            Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: styleName : $ndnFashionStyleName not found."),
                            ndnFashionPosition,
                            ndnFashionSectionPosition
                        )
                    )
                    "ndnTemplateStyleForLinearLayout: styleName : $ndnFashionStyleName not found."
                }
                    ?: run {
                        EventBus.getDefault().post(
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


        @JvmStatic
        @BindingAdapter("ndnFashionConstraintLayoutVisiblity")
        fun ConstraintLayout.setViewVisible(visible: Boolean) {
            if (visible)
                // INVISIBLE keeps the layout's space, so the sizes of neighbouring views do not
                // change when it is hidden.
                setVisibility(View.VISIBLE) else setVisibility(View.INVISIBLE)
        }

        @JvmStatic
        @BindingAdapter(value = ["ndnFashionProductStyles", "ndnFashionStyleName", "ndnFashionRequiresBorderWidth", "ndnFashionRequiresImageUIOverlay"], requireAll = false)
        fun CardView.ndnCardUI(
            productStyles: ArrayList<Styles>?,
            styleName: String,
            isBorderWidthRequired: Boolean,
            isImageUIOverlayRequired: Boolean
        ) {
            if (!productStyles.isNullOrEmpty()) {
                val style = productStyles.find { it.styleName == styleName }
                style?.widgetDesign?.let { widgetDesign ->

                    // priority -> 1. imageUIOverlay, 2. line border
                    val border = widgetDesign.border
                    // With no border or app width, the width is 0 and is treated as no border.
                    val borderWidth = border?.width?.app ?: 0

                    var colorCode: String = ""
                    // alpha starts non-null, so the fallback alpha applies only when the chosen
                    // overlay or border gives a null alpha.
                    var alpha: Double? = 0.0

                    // An overlay color is used when the overlay is requested or there is no
                    // visible border (width below 1); otherwise the border color is used. With no
                    // overlay or border the color stays empty and the grey tint applies below.
                    if(isImageUIOverlayRequired || borderWidth < 1){
                        widgetDesign.overlay?.let {
                            colorCode = it.color ?: ""
                            alpha = it.alpha
                        }
                    }else{
                        border?.let {
                            colorCode = it.color ?: ""
                            alpha = it.alpha
                        }
                    }

                    // The card background shows through a content padding equal to the border
                    // width, so the tint reads as a border. For example, width 2 pads each side by
                    // 2.dp().
                    if(isBorderWidthRequired) {
                        if (borderWidth > 0) {
                            val borderWidthDp = borderWidth.dp()
                            this.setContentPadding(borderWidthDp, borderWidthDp, borderWidthDp, borderWidthDp)
                            if(colorCode.isNotEmpty()) {
                                try {
                                    this.background.setTint(
                                        Color.parseColor(
                                            NdnNgUtils.addAlphaToColor(
                                                colorCode,
                                                alpha.orDefaultDouble(NdnUtils.FALLBACK_ALPHA.toDouble())
                                            )
                                        )
                                    )
                                }catch (e: Exception){
                                    this.background.setTint(ContextCompat.getColor(this.context, R.color.ndn_light_grey))
                                }
                            }else{
                                this.background.setTint(ContextCompat.getColor(this.context, R.color.ndn_light_grey))
                            }
                        } else {
                            // A zero width drops any padding a reused card kept from an earlier
                            // bind.
                            this.setContentPadding(0, 0, 0, 0)
                        }
                    }else if(isImageUIOverlayRequired){
                        if(colorCode.isNotEmpty()) {
                            try {
                                this.background.setTint(
                                    Color.parseColor(
                                        NdnNgUtils.addAlphaToColor(
                                            colorCode,
                                            alpha.orDefaultDouble(NdnUtils.FALLBACK_ALPHA.toDouble())
                                        )
                                    )
                                )
                            }catch (e: Exception){
                                this.background.setTint(ContextCompat.getColor(this.context, R.color.ndn_light_grey))
                            }
                        }else{
                            this.background.setTint(ContextCompat.getColor(this.context, R.color.ndn_light_grey))
                        }
                    }

                    // Radius changes only when cornerRadius is present; a null app value gives 0.
                    widgetDesign.cornerRadius?.let {
                        this.radius = it.app.orDefaultInt(0).dp().toFloat()
                    }
                } ?: kotlin.run {
                    // When the style is missing the card is reset, so a reused card drops its
                    // earlier styling.
                    resetCardUi(this, isBorderWidthRequired)
                    "ndnBackgroundColor: style name : $styleName not found."
                }
            } else {
                resetCardUi(this, isBorderWidthRequired)
                "ndnBackgroundColor: styles : $productStyles not found."
            }
        }

        @JvmStatic
        @BindingAdapter(
            "ndnFashionProductStyles",
            "ndnFashionStyleName",
            "ndnFashionRequiresBorderWidth",
            "ndnFashionRequiresImageUIOverlay",
            "ndnFashionIndividualCornerRadiusRequired",
            "ndnFashionItemPositionForLoad",
            "ndnFashionSectionPositionForLoad",
            requireAll = false
        )
        fun MaterialCardView.ndnCardUI(
            productStyles: ArrayList<Styles>?,
            styleName: String?,
            isBorderWidthRequired: Boolean,
            isImageUIOverlayRequired: Boolean,
            isIndividualCornerRadius: Boolean,
            position: Int?,
            sectionPosition: Int?
        ) {

            if (!productStyles.isNullOrEmpty()) {
                // If no style matches, apply is skipped and the call falls through to resetCardUi
                // below.
                productStyles.find { it.styleName == styleName }?.apply {

                    val backgroundDrawable =
                        this@ndnCardUI.ndnCreateDrawableForMaterialCardView(
                            this,
                            isIndividualCornerRadius
                        )

                    // The tint calls below act on whichever background is set here, either the new
                    // drawable or the default one.
                    if (backgroundDrawable != null) {
                        /**
                         * Setting the background to the MaterialCardView.
                         */
                        this@ndnCardUI.background = backgroundDrawable
                    } else {
                        /**
                         * Setting the default background to the Card.
                         */
                        this@ndnCardUI.background =
                            ndnDefaultBackground(
                                this@ndnCardUI.context,
                                styleName
                            )

                        /**
                         * Logging the default background setting event.
                         */
                        EventBus.getDefault().post(
                            NdnErrorLoggingEvent(
                                Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: Setting default background due to dynamic drawable creation failure."),
                                position ?: 0,
                                sectionPosition ?: 0
                            )
                        )
                    }
                    // Check border or overlay is present or not.
                    // widgetDesignBorder will be a part of the BorderWidth
                    // widgetDesignOverlay will be a part of the ImageUI
                    var widthValue: Int
                    // If the overlay is absent, colorCode stays empty, so the tint falls back to
                    // light grey and this starting alpha is never used.
                    var colorCode = ""
                    var alpha: Double? = 0.0
                    // A null border counts as width 0, so the overlay color is chosen.
                    this.widgetDesign.border.run {
                        // The border color and alpha are used when the overlay is not required
                        // and the border has a width; otherwise the overlay's are used.
                        widthValue = this?.width?.app ?: 0
                        // The border color is only used for a border-only card with a positive
                        // width. Otherwise the overlay color is used, even when the border has a
                        // color.
                        if (!isImageUIOverlayRequired && widthValue > 0) {
                            colorCode = this?.color ?: ""
                            alpha = this?.alpha
                        } else {
                            this@apply.widgetDesign.overlay?.let { overlay ->
                                colorCode = overlay.color ?: ""
                                alpha = overlay.alpha
                            }
                        }
                    }
                    // When both flags are true, the border branch wins and the overlay branch is
                    // not reached.
                    if (isBorderWidthRequired) {
                        // Populating UI for Border.
                        if (widthValue > 0) {
                            // The content padding equals the border width, so the tinted card
                            // background shows as a ring of that width around the content. For
                            // example, width 2 gives NdnNgUtils.dp(2) on every side.
                            val dp = NdnNgUtils.dp(widthValue)
                            setContentPadding(
                                dp,
                                dp,
                                dp,
                                dp
                            )
                            // An empty or unparsable color tints the border light grey.
                            if (colorCode.isNotEmpty()) {
                                try {
                                    background.setTint(
                                        Color.parseColor(
                                            NdnNgUtils.addAlphaToColor(
                                                colorCode,
                                                NdnNgUtils.orDefaultDouble(
                                                    alpha,
                                                    NdnUtils.FALLBACK_ALPHA.toDouble()
                                                )
                                            )
                                        )
                                    )
                                } catch (e: Exception) {
                                    background.setTint(
                                        ContextCompat.getColor(
                                            this@ndnCardUI.context,
                                            R.color.ndn_light_grey
                                        )
                                    )
                                }
                            } else {
                                background.setTint(
                                    ContextCompat.getColor(
                                        this@ndnCardUI.context,
                                        R.color.ndn_light_grey
                                    )
                                )
                            }
                        } else {
                            // No border width is present.
                            // Set padding to zero.

                            this@ndnCardUI.setContentPadding(
                                0,
                                0,
                                0,
                                0
                            )
                        }
                    } else if (isImageUIOverlayRequired) {
                        // Same color rules as the border branch, but the content padding is left
                        // unchanged.
                        if (colorCode.isNotEmpty()) {
                            try {
                                background.setTint(
                                    Color.parseColor(
                                        NdnNgUtils.addAlphaToColor(
                                            colorCode,
                                            NdnNgUtils.orDefaultDouble(
                                                alpha,
                                                NdnUtils.FALLBACK_ALPHA.toDouble()
                                            )
                                        )
                                    )
                                )
                            } catch (e: Exception) {
                                background.setTint(
                                    ContextCompat.getColor(
                                        this@ndnCardUI.context,
                                        R.color.ndn_light_grey
                                    )
                                )
                            }
                        } else {
                            background.setTint(
                                ContextCompat.getColor(
                                    this@ndnCardUI.context,
                                    R.color.ndn_light_grey
                                )
                            )
                        }
                    }

                    // This branch always returns early, so resetCardUi below never runs for
                    // individual corners.
                    if (isIndividualCornerRadius) {
                        //Populating UI for individual corner radius.
                        individualCornerRadius = null
                        this.widgetDesign.individualCornerRadius?.apply {

                            // A corner without an app value falls back below to 2 at the top and 0
                            // at the bottom. These are raw floats given to setCornerSize, not
                            // passed through getDp.
                            val topLeft = this.topLeft?.app?.let { NdnNgUtils.getDp(it) }
                            val topRight = this.topRight?.app?.let { NdnNgUtils.getDp(it) }
                            val bottomLeft = this.bottomLeft?.app?.let { NdnNgUtils.getDp(it) }
                            val bottomRight = this.bottomRight?.app?.let { NdnNgUtils.getDp(it) }

                            // A new builder is only made when the style carries
                            // individualCornerRadius. Otherwise the default model is applied.
                            individualCornerRadius =
                                ShapeAppearanceModel().toBuilder().apply {
                                    setTopLeftCornerSize(
                                        topLeft?.toFloat() ?: 2.0f
                                    )
                                    setTopRightCornerSize(
                                        topRight?.toFloat() ?: 2.0f
                                    )
                                    setBottomRightCornerSize(
                                        bottomRight?.toFloat() ?: 0.0f
                                    )
                                    setBottomLeftCornerSize(
                                        bottomLeft?.toFloat() ?: 0.0f
                                    )
                                }
                        }

                        individualCornerRadius?.apply {
                            this@ndnCardUI.shapeAppearanceModel = this.build()
                        }
                        // Set the shape appearance model to set corner radius
                        // that we have built with the start.

                        this@ndnCardUI.shapeAppearanceModel =
                            individualCornerRadius?.build()
                                ?: defaultShapeAppearanceModel()

                        // Return the function...
                        return
                    } else {
                        // A cornerRadius without an app value gives radius 0. This path also
                        // returns before resetCardUi.
                        this.widgetDesign.cornerRadius?.apply {
                            this@ndnCardUI.setRadius(
                                NdnNgUtils.dp(NdnNgUtils.orDefaultInt(this.app, 0)).toFloat()
                            )
                            return
                        }
                        this@ndnCardUI.setRadius(0f)
                        return
                    }
                }
                // Reached when no style matched.
                resetCardUi(this@ndnCardUI, isBorderWidthRequired
                )
            } else {
                // A null or empty style list skips all styling and only resets the card.
                resetCardUi(this@ndnCardUI, isBorderWidthRequired
                )
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["ndnFashionClearAllValues"])
        fun ImageView.ndnClearImageValues(ndnFashionClearAllValues: Boolean){
            if(ndnFashionClearAllValues) {
                NdnImageLoader.getInstance().clear(this)
                // The bounds collapse to zero until the next layout pass.
                this.layout(0,0,0,0)
            }
        }

        @JvmStatic
        @BindingAdapter("ndnFashionClearAllValues")
        fun LinearLayout.ndnClearImageValues(ndnFashionClearAllValues: Boolean) {
            // False does nothing, so a cleared layout stays hidden until another binding shows it
            // again.
            if (ndnFashionClearAllValues) {
                this.background = null
                NdnNgUtils.hide(this)
            }
        }

        @JvmStatic
        @BindingAdapter("ndnFashionClearAllValues")
        fun ConstraintLayout.ndnClearImageValues(ndnFashionClearAllValues: Boolean) {
            // Same as the LinearLayout variant: false leaves the view untouched.
            if (ndnFashionClearAllValues) {
                this.background = null
                NdnNgUtils.hide(this)
            }
        }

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
                    ndnPadding(this, style.widgetDesign.padding)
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
                resetCardUi(this, false)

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
                    // `Color.parseColor` accepts, or the card keeps its current colour.
                    try {
                        setCardBackgroundColor(
                            Color.parseColor(
                                addAlphaToColor(
                                    style.widgetDesign.flashSaleBackgroundColor?.color,
                                    style.widgetDesign.flashSaleBackgroundColor?.alpha
                                )
                            )
                        )
                    } catch (e: Exception) {
                        // cannot parse color
                    }
                    // A corner radius whose `app` value is missing falls back to 0 before the dp
                    // conversion. With no corner radius at all, the current radius is left
                    // unchanged.
                    style.widgetDesign.cornerRadius?.let {
                        setRadius(dp(it.app.orDefaultInt(0)).toFloat())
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
                            ndnMargin(this, Margin(AppValue(16), AppValue(0), AppValue(0), AppValue(0)), false, 0, 16)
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
                        val color: String? = style.widgetDesign.flashSalePriceText?.color ?: "#EB001325"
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
                        val marginDiscount: Int = dp(style.widgetDesign?.interItem?.app.orDefaultInt(4))
                        // If `interItem` or its `app` value is missing, the right margin defaults
                        // to 4, converted to pixels for `setMargins`.
                        params.setMargins(0, 0, marginDiscount, 0)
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

        // ndn product card background color
        @JvmStatic
        @BindingAdapter(value = ["ndnFashionProductStyles", "ndnFashionStyleName"], requireAll = true)
        fun View.ndnBackgroundColor(
            productStyles: ArrayList<Styles>?,
            styleName: String
        ) {
            if (!productStyles.isNullOrEmpty()) {
                // The first style whose name matches is used.
                val style = productStyles.find { it.styleName == styleName }
                style?.widgetDesign?.let { widgetDesign ->
                    widgetDesign.border?.let {
                        if (!NdnNgUtils.isStringNullOrEmpty(it.color)) {
                            // A null or unparseable color falls back to 0, which is a fully
                            // transparent background.
                            var colorCode = NdnNgUtils.addAlphaToColor(it.color, it.alpha)
                            val backgroundColor = try {
                                colorCode?.let { desc -> Color.parseColor(desc) } ?: 0
                            } catch (e: Exception) {
                                // cannot parse color
                                0
                            }
                            this.setBackgroundColor(backgroundColor)
                        }
                    } ?: kotlin.run {
                        // Grey is applied only when the style has no border. A border with an
                        // empty color leaves the background untouched.
                        this.setBackgroundColor(ContextCompat.getColor(this.context, R.color.ndn_light_grey))
                    }
                } ?: kotlin.run {
                    "ndnBackgroundColor: style name : $styleName not found."
                }
            } else {
                "ndnBackgroundColor: styles : $productStyles not found."
            }
        }

        // ndn set brand and product names with style
        @BindingAdapter(
            value = [
                "ndnFashionBrandName",
                "ndnFashionProductName",
                "ndnFashionProductStyles",
                "ndnFashionStyleName",
                "ndnFashionRequiresPadding",
                "ndnFashionRequiresMargin",
                "ndnFashionVisibility",
                "ndnFashionItemPosition",
                "ndnFashionSectionPosition"
            ], requireAll = true)
        /**
         * requireAll is true, so this adapter runs only when all nine attributes are bound.
         */
        @JvmStatic
        fun TextView.ndnBrandAndProductName(
            ndnBrandName: String?,
            ndnFashionProductName: String?,
            productStyles: ArrayList<Styles>?,
            styleName: String,
            requiresPadding: Boolean?,
            requiresMargin: Boolean?,
            visibility: Int?,
            position: Int,
            sectionPosition: Int
        ) {
            // Visibility is applied before the style lookup, so it takes effect even when styles
            // are missing.
            visibility?.let {
                this.visibility = it
            }
            if (!productStyles.isNullOrEmpty()) {
                val style = productStyles.find { it.styleName == styleName }
                style?.widgetDesign?.let { widgetDesign ->
                    if (!ndnBrandName.isNullOrEmpty()) {
                        this.text = ndnBrandName
                        ndnTextStyle(this, 
                            widgetDesign.brandText,
                            position = position,
                            sectionPosition = sectionPosition,
                            requiresStrikeThrough = false
                        )
                    }
                    // When both names are set, the product name and its style replace the brand
                    // name, so the view ends up showing the product text.
                    if (!ndnFashionProductName.isNullOrEmpty()) {
                        this.text = ndnFashionProductName
                        ndnTextStyle(this, 
                            widgetDesign.productText,
                            position = position,
                            sectionPosition = sectionPosition,
                            requiresStrikeThrough = false
                        )
                    }
                    // Font padding is turned off whether or not a name was set.
                    this.includeFontPadding = false
                    if (requiresPadding == true) {
                        ndnPadding(this, widgetDesign.padding)
                    }

                    // Set margin only if we explicitly require it
                    requiresMargin?.let {
                        if (it) {
                            ndnMargin(this, widgetDesign.margin)
                        }
                    }
                } ?: kotlin.run {
                    EventBus.getDefault().post(
                        NdnErrorLoggingEvent(
                            throwable = Throwable(message = "NdnBindingAdapter ndnBrandAndProductName: styleName : $styleName not found."),
                            position = position,
                            sectionPosition = sectionPosition
                        )
                    )
                    "ndnBrandAndProductName: styleName : $styleName not found."
                }
            } else {
                EventBus.getDefault().post(NdnErrorLoggingEvent(throwable = Throwable(message = "NdnBindingAdapter ndnBrandAndProductName: styles : $productStyles are null or empty."), position = position, sectionPosition = sectionPosition))
                "ndnBrandAndProductName: styles : $productStyles are null or empty."
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["ndnFashionClearAllValues"])
        fun TextView.ndnClearBgValues(ndnFashionClearAllValues: Boolean){
            // This clears a reused view so stale text or background from an earlier bind never
            // shows.
            if(ndnFashionClearAllValues) {
                this.apply {
                    text = ""
                    background = null
                    NdnNgUtils.hide(this)
                }
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["ndnClearCardUI"], requireAll = false)
        fun CardView.ndnClearCardUI(ndnFashionClearAllValues: Boolean){
            // False does nothing, so a bound card keeps its current look.
            if(ndnFashionClearAllValues) {
                resetCardUi(this, true)
            }
        }

        // ndn set wishlist icon
        @JvmStatic
        @BindingAdapter(
            value = ["ndnFashionWishlistIcon", "ndnFashionProductStyles", "ndnFashionStyleName", "ndnFashionItemPosition", "ndnFashionSectionPosition", "ndnFashionRequiresPadding"],
            requireAll = false
        )
        /**
         * requireAll is false, so unbound attributes arrive as defaults: null styles, 0 positions,
         * false for padding.
         */
        fun ImageView.ndnFashionWishlistIcon(
            isWishlisted: Boolean?,
            productStyles: ArrayList<Styles>?,
            styleName: String?,
            position: Int,
            sectionPosition: Int,
            ndnFashionRequiresPadding: Boolean
        ) {
            // show wishlist icon based on isWishlisted
            if (isWishlisted == true) {
                // The icon is set before the style checks, so it reflects the wishlist state even
                // when styles are missing.
                this.setImageResource(R.drawable.ndn_fashion_wish_list_filled)
            } else {
                this.setImageResource(R.drawable.ndn_fashion_wish_list_empty)
            }
            if (!productStyles.isNullOrEmpty()) {
                val style = productStyles.find { it.styleName == styleName }
                style?.widgetDesign?.let { widgetDesign ->
                    if(ndnFashionRequiresPadding) widgetDesign.padding?.let {
                        ndnPadding(this, it, false)
                    }
                    widgetDesign.background?.let {
                        try {
                            // A color that fails to parse leaves the earlier tint in place.
                            this.setSvgColor(Color.parseColor(it.colorEnd))
                        } catch (e: Exception) {
                            // cannot parse color
                        }
                    }
                } ?: kotlin.run {
                    // A missing style is reported with the item and section position so the
                    // failing card can be located.
                    EventBus.getDefault().post(NdnErrorLoggingEvent(throwable = Throwable(message = "NdnBindingAdapter ndnFashionWishlistIcon: style name : $styleName not found."), position = position, sectionPosition = sectionPosition))
                }
            } else {
                EventBus.getDefault().post(NdnErrorLoggingEvent(throwable = Throwable(message = "NdnBindingAdapter ndnFashionWishlistIcon: styles : $productStyles are null or empty."), position = position, sectionPosition = sectionPosition))
            }
        }

        /**
         * With requireAll = false, unset nullable attributes arrive as null and unset Int
         * attributes as 0, so an unset visibility means VISIBLE.
         */
        @BindingAdapter(
            requireAll = false,
            value = [
                "ndnFashionHighLightProductStyles",
                "ndnFashionHighLightStyleName",
                "ndnFashionHighLightRequiresPadding",
                "ndnFashionHighLightRequiresMargin",
                "ndnFashionHighLightRequiresTextStyling",
                "ndnFashionHighLightText",
                "ndnFashionHighLightVisibility",
                "ndnFashionHighLightItemPosition",
                "ndnFashionHighLightSectionPosition",
                "ndnFashionHighLightVisibiltyViaStyle",
            ]
        )
        @JvmStatic
        fun ndnHighLightStyleForText(
            textView: TextView,
            productStyles: ArrayList<Styles>?, styleName: String,
            requiresPadding: Boolean?, requiresMargin: Boolean?,
            requiresTextStyling: Boolean?,
            text: String?, visibility: Int, position: Int?, sectionPosition: Int?,
            ndnVisibiltyViaStyle: Boolean?
        ) {
            // Text and visibility are applied before any style lookup, so they still take effect
            // when the styles are missing or the style name is not found.
            textView.text = text;
            textView.visibility = visibility
            // A null or empty style list is logged and nothing else is styled; the text and
            // visibility set above stay.
            if (productStyles.isNullOrEmpty()) {
                EventBus.getDefault().post(
                    NdnErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnTemplateStyleForText: styles : ${productStyles} are null or empty."),
                        position ?: 0,
                        sectionPosition ?: 0
                    )
                )
                return
            }
            var ndnStyle: Styles? = null
            // The first style whose name matches wins; later duplicates are ignored.
            for (style in productStyles) {
                if (style.styleName == styleName) {
                    ndnStyle = style
                    break
                }
            }
            ndnStyle?.let {
                if (ndnVisibiltyViaStyle == true) {
                    // A missing visible value defaults to "false" and hides the view; any value
                    // other than exactly "false" shows it.
                    if (ndnStyle.widgetDesign.visible.orDefaultString(NdnUtils.FALLBACK_VISIBILITY) != "false") {
                        textView.show()
                    } else {
                        textView.hide()
                        // Returning here skips padding, margin and text styling for a hidden view.
                        return
                    }
                }
                // A null flag behaves like false, so nothing is applied.
                requiresPadding?.let {
                    if (requiresPadding) {
                        ndnPadding(textView, ndnStyle.widgetDesign.padding)
                    }
                }
                requiresMargin?.let {
                    if (requiresMargin) {
                        ndnMargin(textView, ndnStyle.widgetDesign.margin)
                    }
                }
                requiresTextStyling?.let {
                    if (requiresTextStyling) {
                        ndnTextStyle(textView, 
                            ndnStyle.widgetDesign.text,
                            position = position ?: 0,
                            sectionPosition = sectionPosition ?: 0
                        )
                    }
                }
            } ?: run {
                //Event will be triggered here.
                EventBus.getDefault().post(
                    NdnErrorLoggingEvent(
                        Throwable("NdnBindingAdapter : styleName : ${styleName} not found."),
                        position ?: 0, sectionPosition ?: 0
                    )
                )
            }
        }

        @BindingAdapter(
            requireAll = false,
            value = [
                "ndnFashionBannerUrl",
                "ndnFashionItemPositionForLoad",
                "ndnFashionSectionPositionForLoad",
                "ndnFashionBannerWidth", "ndnFashionBannerHeight"]
        )
        @JvmStatic
        fun ndnLoadBanner(
            imageView: ImageView, ndnFashionBannerUrl: String?, itemPosition: Int,
            sectionPosition: Int, bannerWidth: Int, bannerHeight: Int
        ) {
            // The placeholderHandler entry for itemPosition is passed in both drawable slots.
            ndnFashionBannerUrl?.let {
                NdnImageLoader.getInstance().load(
                    imageView, (bannerWidth),
                    (bannerHeight),
                    it, placeholderHandler.get(itemPosition), placeholderHandler.get(itemPosition)
                )
            } ?: run {
                EventBus.getDefault().post(
                    NdnErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnLoadBanner: Banner url is null."),
                        itemPosition, sectionPosition
                    )
                )
            }
        }

        @BindingAdapter(
            requireAll = false,
            value = [
                "ndnFashionProductUrl"]
        )
        @JvmStatic
        fun ndnLoadFashionProductBanner(
            imageView: ImageView, ndnFashionBannerUrl: String?
        ) {
            ndnFashionBannerUrl?.let {
                NdnImageLoader.getInstance().load(
                    imageView, it
                )
            } ?: run {
                // No positions are bound for this adapter, so the error is logged with 0, 0.
                EventBus.getDefault().post(
                    NdnErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnLoadBanner: Banner url is null."),
                        0, 0
                    )
                )
            }
        }

        @BindingAdapter("ndnItemWidth")
        @JvmStatic
        fun ndnProductWidth(linearLayout: LinearLayout, ndnItemWidth: Double?) {
            ndnItemWidth?.let {
                var width = it
                val params = linearLayout.layoutParams
                // The new width is a fraction of the screen width, which is already in pixels. For
                // example, a screen width of 1080 and a fraction of 0.4 give 432.
                params.width = (NdnUtils.getScreenWidth() * width).toInt()
                linearLayout.layoutParams = params
            }
        }

        @JvmStatic
        @BindingAdapter(
            "ndnFashionViewStyles",
            "ndnFashionViewStyleName",
            "ndnFashionOverlaytVisibilityViaStyle",
            requireAll = true
        )
        fun View.ndnViewBackgroundColor(
            productStyles: ArrayList<Styles>?,
            styleName: String,
            ndnVisibilityViaStyle: Boolean?
        ) {
            // A null or empty style list, or no style named styleName, leaves visibility and
            // background as they were.
            if (!productStyles.isNullOrEmpty()) {
                productStyles.find { it.styleName == styleName }?.apply {
                    // Visibility is only driven by the style when the flag is true. A missing
                    // "visible" counts as "false" and hides the view; any other value, not just
                    // "true", shows it.
                    if (ndnVisibilityViaStyle == true) {
                        // Condition to check when ndnVisibilityViaStyle is true.
                        val shouldBeVisible =
                            NdnNgUtils.orDefaultString(this.widgetDesign.visible, "false") != "false"
                        if (!shouldBeVisible) {
                            // Hide the view.
                            NdnNgUtils.hide(this@ndnViewBackgroundColor)
                            // A hidden view keeps its old background, because the overlay step
                            // below is skipped.
                            return@apply
                        } else {
                            NdnNgUtils.show((this@ndnViewBackgroundColor))
                        }
                    }
                    // No overlay gives light grey. An overlay with an empty color leaves the
                    // background unchanged.
                    this.widgetDesign.overlay?.apply {
                        if (!NdnNgUtils.isStringNullOrEmpty(this.color)) {
                            this@ndnViewBackgroundColor.setBackgroundColor(
                                NdnNgUtils.addAlphaToColor(
                                    this.color,
                                    this.alpha,
                                )?.let {
                                    // A color string that cannot be parsed becomes transparent
                                    // rather than throwing during binding.
                                    try {
                                        Color.parseColor(it)
                                    } catch (e: Exception) {
                                        Color.TRANSPARENT
                                    }
                                } ?: Color.TRANSPARENT
                            )
                        }
                    } ?: this@ndnViewBackgroundColor.setBackgroundColor(
                        // Default background
                        ContextCompat.getColor(this@ndnViewBackgroundColor.context, R.color.ndn_light_grey)
                    )
                }
            }
        }

        @JvmStatic
        @BindingAdapter(
            "isFashionPriceAvailable",
            "isFashionLabelAvailable",
            "fashionFlashProductStyles",
            requireAll = false
        )
        fun RelativeLayout.setFlashRelativeCardUi(
            isPriceAvailable: Boolean,
            isFashionLabelAvailable: Boolean,
            productStyles: ArrayList<Styles>?
        ) {
            // With requireAll = false, an unset boolean attribute arrives as false, so the
            // flash-sale color needs both attributes bound and true.
            if (isFashionLabelAvailable && isPriceAvailable) {
                if (!productStyles.isNullOrEmpty()) {
                    productStyles.find {
                        it.styleName == NdnPWv2StyleNames.FLASH_SALE_STYLE.getElementName()
                    }?.apply {
                        val colorCode = this.widgetDesign.flashSaleBackgroundColor?.color
                        val alpha = this.widgetDesign.flashSaleBackgroundColor?.alpha

                        // A missing alpha falls back to NdnUtils.FALLBACK_ALPHA before the alpha
                        // is merged into the color string.
                        this@setFlashRelativeCardUi.setBackgroundColor(
                            Color.parseColor(
                                NdnNgUtils.addAlphaToColor(
                                    colorCode,
                                    NdnNgUtils.orDefaultDouble(
                                        alpha,
                                        NdnUtils.FALLBACK_ALPHA.toDouble()
                                    )
                                )
                            )
                        )
                    }
                }
            } else {
                // Outside flash-sale mode, the IMAGE_UI border color fills the whole layout. No
                // border gives light grey, and a border with an empty color changes nothing.
                if (!productStyles.isNullOrEmpty()) {
                    productStyles.find { it.styleName == NdnPWv2StyleNames.IMAGE_UI.getElementName() }
                        ?.apply {
                            this.widgetDesign.border?.apply {
                                if (!NdnNgUtils.isStringNullOrEmpty(this.color)) {
                                    this@setFlashRelativeCardUi.setBackgroundColor(
                                        NdnNgUtils.addAlphaToColor(
                                            this.color,
                                            this.alpha
                                        )?.let {
                                            try {
                                                Color.parseColor(it)
                                            } catch (e: Exception) {
                                                Color.TRANSPARENT
                                            }
                                        } ?: Color.TRANSPARENT
                                    )
                                }
                            } ?: run {
                                // Default background color set to light grey.
                                this@setFlashRelativeCardUi.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@setFlashRelativeCardUi.context,
                                        R.color.ndn_light_grey
                                    )
                                )
                            }
                        }
                }
            }
        }

        // ---- Utility Functions ---

        private fun ndnDefaultBackground(
            context: Context,
            ndnFashionStyleName: String?
        ): Drawable? {
            // A null or unrecognised style name falls through to a transparent drawable, so
            // callers always get a background rather than a missing one.
            return when (ndnFashionStyleName) {
                NdnPWv2StyleNames.PRODUCT_TAG.elementName -> ContextCompat.getDrawable(
                    context,
                    R.drawable.ndn_light_blue_bg_rounded_corner_2dp
                )

                NdnPWv2StyleNames.HIGHLIGHT.elementName -> ContextCompat.getDrawable(
                    context,
                    R.drawable.ndn_light_blue_bg_rounded_bt_corner_4dp
                )

                NdnPWv2StyleNames.RATING.elementName -> ContextCompat.getDrawable(
                    context,
                    R.drawable.ndn_white_bg_rounded_corner_2dp
                )

                NdnPWv2StyleNames.C_T_A.elementName -> ContextCompat.getDrawable(
                    context,
                    R.drawable.ndn_light_grey_rounded_border_4dp
                )

                else -> ContextCompat.getDrawable(context, android.R.color.transparent)
            }
        }

        /**
         * Joins the entries with " • " between them and none after the last, e.g. ["A", "B", "C"]
         * gives "A • B • C". A null or empty list gives "".
         */
        private fun ndnHighlight(ndnFashionHighlights: ArrayList<String>?): String {
            var highlight = ""
            if (ndnFashionHighlights != null) {
                highlight = buildString {
                    ndnFashionHighlights.forEachIndexed { index, element ->
                        val highlightText = element
                        if (index != ndnFashionHighlights.size - 1) {
                            append(highlightText)
                            append(" • ")
                        } else {
                            append(highlightText)
                        }
                    }
                }
            }
            return highlight
        }

        /**
         * The context must not be null; the `!!` below throws otherwise.
         */
        private fun createWhiteCircularBackground(context: Context?): GradientDrawable {
            return GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ContextCompat.getColor(context!!, R.color.ndn_white))
                // Set the desired dimensions

                setSize(
                    context.resources.getDimensionPixelSize(R.dimen.ndn_size_32),
                    context.resources.getDimensionPixelSize(R.dimen.ndn_size_32)
                )
            }
        }

        /**
         * Corner sizes are in pixels: the top corners are rounded by 2 and the bottom corners stay
         * square.
         */
        private fun defaultShapeAppearanceModel(): ShapeAppearanceModel {
            return ShapeAppearanceModel.builder()
                .setTopLeftCornerSize(2f)
                .setTopRightCornerSize(2f)
                .setBottomLeftCornerSize(0f)
                .setBottomRightCornerSize(0f)
                .build()
        }

        private fun ndnCreateDrawable(
            ndnStyle: Styles
        ): GradientDrawable? {
            with(NdnNgUtils) {
                val background = ndnStyle.widgetDesign.background
                var backgroundDrawable: GradientDrawable? = null

                if (background != null) {
                    backgroundDrawable = when (background.type) {
                        "color_gradient" -> {
                            ndnInitializeGradientDrawable(
                                addAlphaToColor(
                                    background.colorStart,
                                    background.alpha
                                ), addAlphaToColor(background.colorEnd, background.alpha),
                                background.degree
                            )
                        }

                        "color" -> {
                            // A plain "color" fills both gradient ends with one value, giving a
                            // solid fill. It prefers colorStart, then colorEnd, and returns null
                            // when both are null or empty.
                            if (!isStringNullOrEmpty(background.colorStart)) {
                                ndnInitializeGradientDrawable(
                                    addAlphaToColor(
                                        background.colorStart,
                                        background.alpha
                                    ), addAlphaToColor(background.colorStart, background.alpha),
                                    background.degree
                                )
                            } else if (!isStringNullOrEmpty(background.colorEnd)) {
                                ndnInitializeGradientDrawable(
                                    addAlphaToColor(
                                        background.colorEnd,
                                        background.alpha
                                    ), addAlphaToColor(background.colorEnd, background.alpha),
                                    background.degree
                                )
                            } else {
                                null
                            }
                        }

                        else -> {
                            // An unknown background type yields null. The shape, radius and border
                            // below are then skipped, and the caller gets null.
                            null
                        }
                    }
                    backgroundDrawable?.apply {
                        // The shape is set before the radius because GradientDrawable applies
                        // cornerRadius only to rectangles.
                        shape = GradientDrawable.RECTANGLE

                        val widgetDesign = ndnStyle.widgetDesign

                        widgetDesign.cornerRadius?.let {
                            cornerRadius = dp(it.app.orDefaultInt()).toFloat()
                        }
                        widgetDesign.border?.let {
                            val borderWidth = dp(it.width?.app.orDefaultInt())
                            // A border colour that Color.parseColor rejects becomes transparent,
                            // so the stroke keeps its width but is not visible.
                            val borderColor = try {
                                Color.parseColor(addAlphaToColor(it.color, it.alpha))
                            } catch (_: Exception) {
                                Color.TRANSPARENT
                            }
                            setStroke(borderWidth, borderColor)
                        }
                    }
                }
                return backgroundDrawable
            }
        }

        private fun MaterialCardView.ndnCreateDrawableForMaterialCardView(
            ndnStyle: Styles,
            cornerRadius: Boolean?
        ): GradientDrawable? {
            with(NdnNgUtils) {
                val background = ndnStyle.widgetDesign.background
                var backgroundDrawable: GradientDrawable? = null

                if (background != null) {
                    backgroundDrawable = when (background.type) {
                        "color_gradient" -> {
                            ndnInitializeGradientDrawable(
                                addAlphaToColor(
                                    background.colorStart,
                                    background.alpha
                                ), addAlphaToColor(background.colorEnd, background.alpha),
                                background.degree
                            )
                        }

                        "color" -> {
                            if (!isStringNullOrEmpty(background.colorStart)) {
                                ndnInitializeGradientDrawable(
                                    addAlphaToColor(
                                        background.colorStart,
                                        background.alpha
                                    ), addAlphaToColor(background.colorStart, background.alpha),
                                    background.degree
                                )
                            } else if (!isStringNullOrEmpty(background.colorEnd)) {
                                ndnInitializeGradientDrawable(
                                    addAlphaToColor(
                                        background.colorEnd,
                                        background.alpha
                                    ), addAlphaToColor(background.colorEnd, background.alpha),
                                    background.degree
                                )
                            } else {
                                null
                            }
                        }

                        else -> {
                            null
                        }
                    }
                    backgroundDrawable?.apply {
                        shape = GradientDrawable.RECTANGLE

                        val widgetDesign = ndnStyle.widgetDesign

                        // When true, only the per-corner radii are applied. The uniform
                        // cornerRadius and the border of the non-true path are not used here.
                        if (cornerRadius == true) {
                            // If individualCornerRadius is null, no radii are set and every corner
                            // stays square.
                            widgetDesign.individualCornerRadius?.let { cornerRadii ->
                                val topLeft = cornerRadii.topLeft?.app?.dp ?: 2f
                                val topRight = cornerRadii.topRight?.app?.dp ?: 2f
                                val bottomLeft = cornerRadii.bottomLeft?.app?.dp
                                val bottomRight = cornerRadii.bottomRight?.app?.dp
                                // Bottom corners stay square
                                this.cornerRadii = floatArrayOf(
                                    topLeft.toFloat(), topLeft.toFloat(),
                                    topRight.toFloat(), topRight.toFloat(),
                                    0f, 0f,
                                    0f, 0f
                                )

                            }
                        } else {
                            // For false or null, this uses the same uniform radius and border
                            // handling as ndnCreateDrawable.
                            widgetDesign.cornerRadius?.let {
                                this.cornerRadius = dp(it.app.orDefaultInt()).toFloat()
                            }
                            widgetDesign.border?.let {
                                val borderWidth = dp(it.width?.app.orDefaultInt())
                                val borderColor = try {
                                    Color.parseColor(addAlphaToColor(it.color, it.alpha))
                                } catch (_: Exception) {
                                    Color.TRANSPARENT
                                }
                                setStroke(borderWidth, borderColor)
                            }
                        }
                    }
                }
                return backgroundDrawable
            }
        }

        /**
         * No fill colour is set, so only the stroke is drawn. Returns null when widgetDesign is
         * null.
         */
        private fun ndnCreateDrawableWithBorderOnly(
            ndnStyle: Styles
        ): GradientDrawable? {
            with(NdnNgUtils) {
                return ndnStyle.widgetDesign?.let {
                    GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE

                        it.cornerRadius?.let {
                            cornerRadius = dp(it.app.orDefaultInt()).toFloat()
                        }
                        it.border?.let {
                            val borderWidth = dp(it.width?.app.orDefaultInt())
                            val borderColor = try {
                                Color.parseColor(addAlphaToColor(it.color, it.alpha))
                            } catch (_: Exception) {
                                Color.TRANSPARENT
                            }
                            setStroke(borderWidth, borderColor)
                        }
                    }
                }
            }
        }

        private fun getPaddingFromObject(paddingObj: AppValue?): Int {
            return with(NdnNgUtils) {
                // A null padding object gives dp(0).
                if (paddingObj != null) dp(paddingObj.app.orDefaultInt()) else dp(0)
            }
        }

        /**
         * A null padding leaves the view's existing padding untouched; a non-null one overwrites
         * all four sides.
         */
        private fun ndnPadding(
            view: View,
            ndnPadding: Padding?,
            reducePaddingTopBy1: Boolean = false,
        ) {
            ndnPadding?.let {
                if (reducePaddingTopBy1) {
                    // One dp is taken off the top only when the top padding is positive, so a zero
                    // top stays at zero.
                    getPaddingFromObject(it.paddingTop).run {
                        if (this > 0) {
                            view.setPadding(
                                getPaddingFromObject(it.paddingStart),
                                this - NdnNgUtils.dp(1),
                                getPaddingFromObject(it.paddingEnd),
                                getPaddingFromObject(it.paddingBottom)
                            )
                        } else {
                            view.setPadding(
                                getPaddingFromObject(it.paddingStart),
                                this,
                                getPaddingFromObject(it.paddingEnd),
                                getPaddingFromObject(it.paddingBottom)
                            )
                        }
                    }
                } else {
                    view.setPadding(
                        getPaddingFromObject(it.paddingStart),
                        getPaddingFromObject(it.paddingTop),
                        getPaddingFromObject(it.paddingEnd),
                        getPaddingFromObject(it.paddingBottom)
                    )
                }
            }
        }

        /**
         * A missing size falls back to 12 sp and a missing color to black. Each fallback posts an
         * error event carrying the item and section position.
         */
        private fun ndnTextStyle(
            view: TextView, ndnTextDesign: Text?, requiresStrikeThrough: Boolean = false,
            position: Int, sectionPosition: Int, isMaxLinesForProductName: Boolean = false
        ) {
            ndnTextDesign?.let {
                it.size?.let { size ->
                    view.textSize = orDefaultInt(size.app, 12).toFloat()
                } ?: run {
                    view.textSize = 12f
                    EventBus.getDefault().post(
                        NdnErrorLoggingEvent(
                            Throwable("NdnBindingAdapter ndnTextStyle: setting default text size."),
                            position, sectionPosition
                        )
                    )
                }

                it.color?.let { color ->
                    NdnUtils.setTextColor(view, color)
                } ?: run {
                    NdnUtils.setTextColor(view, "#000000")
                    EventBus.getDefault().post(
                        NdnErrorLoggingEvent(
                            Throwable("NdnBindingAdapter ndnTextStyle: setting default text color."),
                            position, sectionPosition
                        )
                    )
                }

                NdnUtils.setFontFamily(view.context, view, it.fontFamily, ndnTextDesign.fontWeight())

                // Without this, the extra font padding makes text heights differ from the server
                // layout.
                view.includeFontPadding = false

                if (requiresStrikeThrough) {
                    // The strike flag is OR-ed in so other paint flags survive. It is only added
                    // here and never cleared.
                    view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }

                setMaxLinesLineSpacingLetterSpacingAndAlignment(
                    view, ndnTextDesign, isMaxLinesForProductName = isMaxLinesForProductName,
                    position = position, sectionPosition = sectionPosition
                )
            }
        }

        /**
         * The card must already have a background, because `!!` throws on a null one.
         */
        private fun resetCardUi(view: CardView, borderWidthResetRequired: Boolean) {
            view.background!!.setTint(ContextCompat.getColor(view.context, R.color.ndn_white))
            view.radius = 0f
            if (borderWidthResetRequired)
                view.setContentPadding(0, 0, 0, 0)
        }

        private fun setMaxLinesLineSpacingLetterSpacingAndAlignment(
            view: TextView, text: Text, addEllipsize: Boolean = true,
            isMaxLinesForProductName: Boolean = false,
            position: Int, sectionPosition: Int
        ) {
            // Product names always get 2 lines and ignore the server maxLines. Otherwise a missing
            // value falls back to 1 line and is logged.
            if (isMaxLinesForProductName) {
                view.maxLines = 2
            } else {
                text.maxLines?.let {
                    view.maxLines = orDefaultInt(it.app, 1)
                } ?: run {
                    view.maxLines = 1
                    EventBus.getDefault().post(
                        NdnErrorLoggingEvent(
                            Throwable("NdnBindingAdapter setMaxLinesLineSpacingLetterSpacingAndAlignment: setting default max lines."),
                            position, sectionPosition
                        )
                    )
                }
            }

            if (addEllipsize)
                view.setEllipsize(TextUtils.TruncateAt.END)

            text.letterSpacing?.let {
                view.letterSpacing = NdnUtils.getFloatFromString(it.app)
            }

            text.lineSpacing?.let { lineSpacing ->
                view.setLineSpacing(orDefaultInt(lineSpacing.app).toFloat(), 1f)
            }

            text.alignment?.let {
                NdnNgUtils.setAlignment(view, it)
            } ?: run {
                // This replaces the whole gravity, so any horizontal gravity set earlier is
                // dropped.
                view.gravity = Gravity.CENTER_VERTICAL
                EventBus.getDefault().post(
                    NdnErrorLoggingEvent(
                        Throwable("NdnBindingAdapter setMaxLinesLineSpacingLetterSpacingAndAlignment: setting default gravity."),
                        position, sectionPosition
                    )
                )
            }
        }

        private fun ndnMargin(
            view: View, ndnMargin: Margin?, ndnIsItemMarginStart: Boolean = false,
            defaultValueForTop: Int? = 0, defaultValueForBottom: Int? = 0,
            defaultValueForLeft: Int? = 0, defaultValueForRight: Int? = 0,
        ) {
            ndnMargin?.let {
                // Only LinearLayout, RelativeLayout and ConstraintLayout parents are handled;
                // under any other parent the margins are left as they were.
                when (view.parent) {
                    is LinearLayout -> {
                        (view.layoutParams as ViewGroup.MarginLayoutParams).run {
                            // The default values apply only in this LinearLayout branch. The `!!`
                            // on a default throws only when that side is present and its default
                            // was passed as null.
                            it.marginStart?.let {
                                leftMargin = if (ndnIsItemMarginStart)
                                    NdnNgUtils.dp(orDefaultInt(it.app, defaultValueForLeft!!))
                                else
                                    NdnNgUtils.dp(orDefaultInt(it.app))
                            } ?: run {
                                // A missing side is reset to 0 rather than kept, so every side is
                                // rewritten each time.
                                leftMargin = NdnNgUtils.dp(0)
                            }
                            it.marginTop?.let {
                                topMargin = NdnNgUtils.dp(orDefaultInt(it.app, defaultValueForTop!!))
                            } ?: run {
                                topMargin = NdnNgUtils.dp(0)
                            }
                            it.marginEnd?.let {
                                rightMargin = NdnNgUtils.dp(orDefaultInt(it.app, defaultValueForRight!!))
                            } ?: run {
                                rightMargin = NdnNgUtils.dp(0)
                            }
                            it.marginBottom?.let {
                                bottomMargin = NdnNgUtils.dp(orDefaultInt(it.app, defaultValueForBottom!!))
                            } ?: run {
                                bottomMargin = NdnNgUtils.dp(0)
                            }
                        }
                    }
                    is RelativeLayout -> {
                        (view.layoutParams as ViewGroup.MarginLayoutParams).run {
                            it.marginStart?.let {
                                leftMargin = if (ndnIsItemMarginStart)
                                    NdnNgUtils.dp(orDefaultInt(it.app))
                                else
                                    NdnNgUtils.dp(orDefaultInt(it.app))
                            } ?: run {
                                leftMargin = NdnNgUtils.dp(0)
                            }

                            it.marginTop?.let {
                                topMargin = NdnNgUtils.dp(orDefaultInt(it.app))
                            } ?: run {
                                topMargin = NdnNgUtils.dp(0)
                            }

                            it.marginEnd?.let {
                                rightMargin = NdnNgUtils.dp(orDefaultInt(it.app))
                            } ?: run {
                                rightMargin = NdnNgUtils.dp(0)
                            }

                            it.marginBottom?.let {
                                bottomMargin = NdnNgUtils.dp(orDefaultInt(it.app))
                            } ?: run {
                                bottomMargin = NdnNgUtils.dp(0)
                            }
                        }
                    }
                    is ConstraintLayout -> {
                        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams

                        it.marginStart?.let {
                            layoutParams.leftMargin = NdnNgUtils.dp(orDefaultInt(it.app))
                        } ?: run {
                            layoutParams.leftMargin = NdnNgUtils.dp(0)
                        }
                        it.marginTop?.let {
                            layoutParams.topMargin = NdnNgUtils.dp(orDefaultInt(it.app))
                        } ?: run {
                            layoutParams.topMargin = NdnNgUtils.dp(0)
                        }
                        it.marginEnd?.let {
                            layoutParams.rightMargin = NdnNgUtils.dp(orDefaultInt(it.app))
                        } ?: run {
                            layoutParams.rightMargin = NdnNgUtils.dp(0)
                        }
                        it.marginBottom?.let {
                            layoutParams.bottomMargin = NdnNgUtils.dp(orDefaultInt(it.app))
                        } ?: run {
                            layoutParams.bottomMargin = NdnNgUtils.dp(0)
                        }
                        view.layoutParams = layoutParams
                    }
                }
            }
        }

        /**
         * When a font object is present its app weight wins, and a null app weight takes the
         * orDefaultInt default rather than falling back to the text's own fontWeight.
         */
        fun Text.fontWeight(): Int {
            val font: Font? = this.font
            return if (font != null) {
                font.app?.fontWeight.orDefaultInt()
            } else {
                this.fontWeight.orDefaultInt()
            }
        }

        /**
         * Always returns a drawable. With no usable colours, both stops are transparent.
         */
        fun ndnInitializeGradientDrawable(startColor: String?, endColor: String?, angle: Int?): GradientDrawable {
            var gradientDrawable: GradientDrawable
            // A gradient needs both colours; a null angle defaults to 90. If only endColor is
            // given, the else branch makes it transparent.
            if(startColor != null && endColor != null){
                var gradientColorOrientation = NdnUtils.getGradientColorOrientation(angle.orDefaultInt(NdnUtils.FALLBACK_GRADIENT_ANGLE))
                // Any parse failure turns both stops transparent rather than throwing into the
                // binding.
                val colors = try { intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor)) } catch (ex: Exception) { intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT) }
                gradientDrawable = GradientDrawable(gradientColorOrientation, colors)
            }  else if(startColor != null && endColor == null) {
                // With only startColor, both stops use the same colour, giving a solid fill. The
                // angle defaults to 90 here.
                var gradientColorOrientation = NdnUtils.getGradientColorOrientation(angle.orDefaultInt(NdnUtils.FALLBACK_GRADIENT_ANGLE))
                val colors = try { intArrayOf(Color.parseColor(startColor), Color.parseColor(startColor)) } catch (ex: Exception) { intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT) }
                gradientDrawable = GradientDrawable(gradientColorOrientation, colors)
            }
            else {
                val colors = intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
                gradientDrawable = GradientDrawable(NdnUtils.getGradientColorOrientation(angle.orDefaultInt(NdnUtils.FALLBACK_GRADIENT_ANGLE)), colors)
            }
            return gradientDrawable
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
                                if (ndnFashionProductStyle.widgetDesign.visible.orDefaultString(NdnUtils.FALLBACK_VISIBILITY) == "false") {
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
                                        ndnPadding(view, 
                                            ndnFashionProductStyle.widgetDesign.padding,
                                            true
                                        )
                                    } else {
                                        ndnPadding(view, ndnFashionProductStyle.widgetDesign.padding)
                                    }
                                }
                            }
                            ndnFashionRequiresMargin?.let {
                                if (it) {
                                    ndnMargin(view, ndnFashionProductStyle.widgetDesign.margin)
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
                                                    ndnTextStyle(view, 
                                                        ndnTextDesign = ndnFashionProductStyle.widgetDesign.mrpPriceText,
                                                        requiresStrikeThrough = ndnFashionRequiresStrikeThrough,
                                                        position = ndnFashionPosition ?: 0,
                                                        sectionPosition = ndnFashionSectionPosition ?: 0
                                                    )
                                                }

                                                "discounted_price" -> {
                                                    ndnTextStyle(view, 
                                                        ndnTextDesign = ndnFashionProductStyle.widgetDesign.salePriceText,
                                                        position = ndnFashionPosition ?: 0,
                                                        sectionPosition = ndnFashionSectionPosition ?: 0
                                                    )
                                                }

                                                "discounted_percent" -> {
                                                    ndnTextStyle(view, 
                                                        ndnTextDesign = ndnFashionProductStyle.widgetDesign.discountText,
                                                        position = ndnFashionPosition ?: 0,
                                                        sectionPosition = ndnFashionSectionPosition ?: 0
                                                    )
                                                }

                                                "avg_rating" -> {
                                                    ndnTextStyle(view, 
                                                        ndnTextDesign = ndnFashionProductStyle.widgetDesign.actualRatingText,
                                                        position = ndnFashionPosition ?: 0,
                                                        sectionPosition = ndnFashionSectionPosition ?: 0
                                                    )
                                                }

                                                "rating_count" -> {
                                                    ndnTextStyle(view, 
                                                        ndnTextDesign = ndnFashionProductStyle.widgetDesign.maxRatingText,
                                                        position = ndnFashionPosition ?: 0,
                                                        sectionPosition = ndnFashionSectionPosition ?: 0
                                                    )
                                                }

                                                "positive_text" -> {
                                                    ndnTextStyle(view, 
                                                        ndnTextDesign = ndnFashionProductStyle.widgetDesign.positiveText,
                                                        position = ndnFashionPosition ?: 0,
                                                        sectionPosition = ndnFashionSectionPosition ?: 0
                                                    )
                                                }

                                                "negative_text" -> {
                                                    ndnTextStyle(view, 
                                                        ndnTextDesign = ndnFashionProductStyle.widgetDesign.negativeText,
                                                        position = ndnFashionPosition ?: 0,
                                                        sectionPosition = ndnFashionSectionPosition ?: 0
                                                    )
                                                }

                                                else -> {
                                                    // An unmatched element name is reported, and no text
                                                    // styling is applied. The string after the call is
                                                    // discarded.
                                                    EventBus.getDefault().post(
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
                                            EventBus.getDefault().post(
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
                                        ndnTextStyle(view, 
                                            ndnTextDesign = ndnFashionProductStyle.widgetDesign.text,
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
                                        EventBus.getDefault().post(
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
                    EventBus.getDefault().post(
                        NdnErrorLoggingEvent(
                            Throwable("NdnBindingAdapter : styleName : $ndnFashionStyleName not found."),
                            ndnFashionPosition ?: 0,
                            ndnFashionSectionPosition ?: 0
                        )
                    )
                    "ndnTemplateStyleForText: styleName : $ndnFashionStyleName not found."
                }
                    ?: run {
                        EventBus.getDefault().post(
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
