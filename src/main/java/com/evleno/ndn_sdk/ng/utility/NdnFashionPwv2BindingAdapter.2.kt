package com.evleno.ndn_sdk.ng.utility

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import com.evleno.ndn_sdk.R
import com.evleno.ndn_sdk.ng.enums.NdnPWv2StyleNames
import com.evleno.ndn_sdk.server_response.AppValue
import com.evleno.ndn_sdk.server_response.Styles
import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler

class NdnFashionPwv2BindingAdapter {

    companion object {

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
         * Built on first use and then shared by every caller of the companion.
         */
        private val placeholderHandler: NdnPlaceholderHandler by lazy { NdnPlaceholderHandler() }

        /**
         * Lives in the companion, so a single value is shared by all calls and views.
         */
        private var individualCornerRadius: ShapeAppearanceModel.Builder? = null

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
                                val topLeft = cornerRadii.topLeft?.app?.getDp() ?: 2f
                                val topRight = cornerRadii.topRight?.app?.getDp() ?: 2f
                                val bottomLeft = cornerRadii.bottomLeft?.app?.getDp()
                                val bottomRight = cornerRadii.bottomRight?.app?.getDp()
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
                            val borderColor = Color.parseColor(addAlphaToColor(it.color, it.alpha))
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
    }
}
