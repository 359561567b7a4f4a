package com.evleno.ndn_sdk.ng.utility

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.evleno.ndn_sdk.R
import com.evleno.ndn_sdk.imageloader.NdnImageLoader
import com.evleno.ndn_sdk.ng.events.NdnErrorLoggingEvent
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.dp
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.orDefaultDouble
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.orDefaultInt
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.setSvgColor
import com.evleno.ndn_sdk.server_response.Font
import com.evleno.ndn_sdk.server_response.Styles
import com.evleno.ndn_sdk.server_response.Text
import com.evleno.ndn_sdk.utility.NdnUtils
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

class NdnFashionPwv2BindingAdapter {

    companion object {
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
                        this.ndnPadding(it, false)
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

        @JvmStatic
        @BindingAdapter(value = ["ndnClearCardUI"], requireAll = false)
        fun CardView.ndnClearCardUI(ndnFashionClearAllValues: Boolean){
            // False does nothing, so a bound card keeps its current look.
            if(ndnFashionClearAllValues) {
                this.resetCardUi(true)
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
        @BindingAdapter(value = ["ndnFashionClearAllValues"])
        fun ImageView.ndnClearImageValues(ndnFashionClearAllValues: Boolean){
            if(ndnFashionClearAllValues) {
                NdnImageLoader.getInstance().clear(this)
                // The bounds collapse to zero until the next layout pass.
                this.layout(0,0,0,0)
            }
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
                    this.resetCardUi(isBorderWidthRequired)
                    "ndnBackgroundColor: style name : $styleName not found."
                }
            } else {
                this.resetCardUi(isBorderWidthRequired)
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
                        this.ndnTextStyle(
                            widgetDesign.brandText,
                            position = position,
                            sectionPosition = sectionPosition,
                            isStrikeThrough = false
                        )
                    }
                    // When both names are set, the product name and its style replace the brand
                    // name, so the view ends up showing the product text.
                    if (!ndnFashionProductName.isNullOrEmpty()) {
                        this.text = ndnFashionProductName
                        this.ndnTextStyle(
                            widgetDesign.productText,
                            position = position,
                            sectionPosition = sectionPosition,
                            isStrikeThrough = false
                        )
                    }
                    // Font padding is turned off whether or not a name was set.
                    this.includeFontPadding = false
                    if (requiresPadding == true) {
                        this.ndnPadding(widgetDesign.padding)
                    }

                    // Set margin only if we explicitly require it
                    requiresMargin?.let {
                        if (it) {
                            this.ndnMargin(widgetDesign.margin)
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
    }
}
