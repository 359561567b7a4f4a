package com.evleno.ndn_sdk.ng.utility

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import com.evleno.ndn_sdk.R
import com.evleno.ndn_sdk.ng.enums.NdnPWv2StyleNames
import com.evleno.ndn_sdk.ng.events.NdnErrorLoggingEvent
import com.evleno.ndn_sdk.server_response.Styles
import com.evleno.ndn_sdk.utility.NdnUtils
import org.greenrobot.eventbus.EventBus

class NdnFashionPwv2BindingAdapter {

    companion object {
        /**
         * Shared by every card bound through this adapter and kept between calls. A style without
         * individualCornerRadius reuses the builder left by the last card that had one.
         */
        private var individualCornerRadius: ShapeAppearanceModel.Builder? = null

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

        @JvmStatic
        @BindingAdapter("ndnFashionConstraintLayoutVisiblity")
        fun ConstraintLayout.setViewVisible(visible: Boolean) {
            if (visible)
                // INVISIBLE keeps the layout's space, so the sizes of neighbouring views do not
                // change when it is hidden.
                setVisibility(View.VISIBLE) else setVisibility(View.INVISIBLE)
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
                        this.widgetDesign.individualCornerRadius?.apply {

                            // A corner without an app value falls back below to 2 at the top and 0
                            // at the bottom. These are raw floats given to setCornerSize, not
                            // passed through getDp.
                            val topLeft = this.topLeft?.app?.let { NdnNgUtils.getDp(it) }
                            val topRight = this.topRight?.app?.let { NdnNgUtils.getDp(it) }
                            val bottomLeft = this.bottomLeft?.app?.let { NdnNgUtils.getDp(it) }
                            val bottomRight = this.bottomRight?.app?.let { NdnNgUtils.getDp(it) }

                            // A new builder is only made when the style carries
                            // individualCornerRadius. Otherwise the shared builder from an earlier
                            // card, or the default model, is applied.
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
                    }
                }
                // Reached when the matched style has neither individual corners nor cornerRadius,
                // or when no style matched. It runs after the border and tint work above.
                this@ndnCardUI.resetCardUi(
                    isBorderWidthRequired
                )
            } else {
                // A null or empty style list skips all styling and only resets the card.
                this@ndnCardUI.resetCardUi(
                    isBorderWidthRequired
                )
            }
        }
    }
}
