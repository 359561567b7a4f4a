package com.evleno.ndn_sdk.ng.utility

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.evleno.ndn_sdk.imageloader.NdnImageLoader
import com.evleno.ndn_sdk.ng.enums.NdnPWv2StyleNames
import com.evleno.ndn_sdk.ng.events.NdnErrorLoggingEvent
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.dp
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.hide
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.orDefaultInt
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.orDefaultString
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.show
import com.evleno.ndn_sdk.server_response.Margin
import com.evleno.ndn_sdk.server_response.Styles
import com.evleno.ndn_sdk.utility.NdnUtils
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

class NdnFashionPwv2BindingAdapter {

    companion object {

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
                    if (ndnStyle.widgetDesign.visible.orDefaultString("false") != "false") {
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
                        textView.ndnPadding(ndnStyle.widgetDesign.padding)
                    }
                }
                requiresMargin?.let {
                    if (requiresMargin) {
                        textView.ndnMargin(ndnStyle.widgetDesign.margin)
                    }
                }
                requiresTextStyling?.let {
                    if (requiresTextStyling) {
                        textView.ndnTextStyle(
                            ndnStyle.widgetDesign.text,
                            itemPosition = position ?: 0,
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

        /**
         * Always returns a drawable. With no usable colours, both stops are transparent.
         */
        fun ndnInitializeGradientDrawable(startColor: String?, endColor: String?, angle: Int?): GradientDrawable {
            var gradientDrawable: GradientDrawable
            // A gradient needs both colours and an angle. If both colours are given but the angle
            // is null, or only endColor is given, the else branch makes it transparent.
            if(startColor != null && endColor != null && angle != null){
                var gradientColorOrientation = NdnUtils.getGradientColorOrientation(angle)
                // Any parse failure turns both stops transparent rather than throwing into the
                // binding.
                val colors = try { intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor)) } catch (ex: Exception) { intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT) }
                gradientDrawable = GradientDrawable(gradientColorOrientation, colors)
            }  else if(startColor != null && endColor == null) {
                // With only startColor, both stops use the same colour, giving a solid fill. The
                // angle defaults to 90 here.
                var gradientColorOrientation = NdnUtils.getGradientColorOrientation(angle.orDefaultInt(90))
                val colors = try { intArrayOf(Color.parseColor(startColor), Color.parseColor(startColor)) } catch (ex: Exception) { intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT) }
                gradientDrawable = GradientDrawable(gradientColorOrientation, colors)
            }
            else {
                val colors = intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
                gradientDrawable = GradientDrawable(NdnUtils.getGradientColorOrientation(angle.orDefaultInt(90)), colors)
            }
            return gradientDrawable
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
                // The new width is a fraction of the current width before the dp() conversion. For
                // example, a width of 300 and a fraction of 0.5 give dp(150). Before layout the
                // width is 0, so the result is 0.
                params.width = (linearLayout.width * width).toInt().dp()
                linearLayout.layoutParams = params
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
                        constraintLayout.ndnPadding(ndnStyle.widgetDesign.padding)
                    }
                }
                requiresMargin?.let {
                    if (requiresMargin) {
                        // The spacing style uses its interItem value as a right margin, passing
                        // the extra true flag, instead of the style's own margin.
                        if ((styleName == NdnPWv2StyleNames.SW_SPACING.elementName)) {
                            constraintLayout.ndnMargin(
                                Margin(right = ndnStyle.widgetDesign.interItem),
                                true
                            )
                        } else {
                            constraintLayout.ndnMargin(ndnStyle.widgetDesign.margin)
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
                        imageView.ndnMargin(ndnStyle.widgetDesign.margin)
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

    }
}
