package com.evleno.ndn_sdk.ng.utility

import android.graphics.Paint
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.evleno.ndn_sdk.R
import com.evleno.ndn_sdk.ng.events.NdnErrorLoggingEvent
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.orDefaultInt
import com.evleno.ndn_sdk.server_response.Margin
import com.evleno.ndn_sdk.server_response.Padding
import com.evleno.ndn_sdk.server_response.Text
import com.evleno.ndn_sdk.utility.NdnUtils
import org.greenrobot.eventbus.EventBus

class NdnFashionPwv2BindingAdapter {

    companion object{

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
                                    orDefaultInt(it.app)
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

    }

}
