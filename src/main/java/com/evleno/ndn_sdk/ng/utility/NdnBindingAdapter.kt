package com.evleno.ndn_sdk.ng.utility

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.evleno.ndn_sdk.R
import com.evleno.ndn_sdk.imageloader.NdnImageLoader
import com.evleno.ndn_sdk.ng.enums.NdnPWv2StyleNames
import com.evleno.ndn_sdk.ng.events.NdnErrorLoggingEvent
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.orDefaultInt
import com.evleno.ndn_sdk.server_response.AppValue
import com.evleno.ndn_sdk.server_response.Margin
import com.evleno.ndn_sdk.server_response.Padding
import com.evleno.ndn_sdk.server_response.Styles
import com.evleno.ndn_sdk.server_response.Text
import com.evleno.ndn_sdk.server_response.WidgetDesign
import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler
import com.evleno.ndn_sdk.utility.NdnUtils
import org.greenrobot.eventbus.EventBus

/**
 * Note:
 * @BindingAdapter(
 *     requireAll = false,
 *     value = ["ndnProductStyles", "ndnStyleName", "ndnRequiresBg", "ndnRequiresPadding", "ndnRequiresMargin", "ndnVisibility"]
 * )
 * requireAll = false
 * means all the params are not mandated
 **/
class NdnBindingAdapter {

    companion object {
        private const val TAG = "NdnBindingAdapter"
        private var flashSaleThere: Boolean = false

        /**
         * Created on first use and shared by every banner load, so placeholders from all items
         * come from one handler.
         */
        private val placeholderHandler: NdnPlaceholderHandler by lazy { NdnPlaceholderHandler() }

        @BindingAdapter(
            requireAll = false,
            value = ["ndnFlashProductStyles", "ndnFlashStylePropertyName", "flashRequiresMargin",
                "flashVisibility", "isPriceLabelAvailable", "isLabelAvailable", "isFlashSaleThere"]
        )
        /**
         * The styleName attribute picks the style whose colors and corner radius are applied. The
         * label and price flags pick the card height.
         */
        @JvmStatic
        fun CardView.flashCardUI(productStyles: ArrayList<Styles>?,
                                 styleName: String,
                                 requiresMargin: Boolean,
                                 visibility: Int,
                                 isPriceAvailable: Boolean,
                                 isLabelAvailable: Boolean,
                                 isFlashSaleThere: Boolean) {
            if (!productStyles.isNullOrEmpty()) {
                // If no style matches styleName, nothing is changed at all: no reset, no
                // visibility change and no error event.
                val ndnStyle = productStyles.firstOrNull { it.styleName == styleName }
                if (ndnStyle != null) {

                    // When there is no flash sale, the card is hidden and the method returns
                    // before the color and radius are applied, so those keep whatever values the
                    // card held before.
                    if (!isFlashSaleThere) {
                        // The current height is kept and only the width becomes MATCH_PARENT.
                        // LinearLayout.LayoutParams assumes the card sits in a LinearLayout.
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            height
                        )
                        this.layoutParams = params
                        this.layoutParams = this.layoutParams
                        this.visibility = View.GONE
                        return
                    }

                    setCardBackgroundColor(
                        Color.parseColor(
                            NdnNgUtils.addAlphaToColor(
                                ndnStyle.widgetDesign.flashSaleBackgroundColor?.color,
                                ndnStyle.widgetDesign.flashSaleBackgroundColor?.alpha
                            )
                        )
                    )
                    val cornerRadius = ndnStyle.widgetDesign.cornerRadius
                    if (cornerRadius != null) {
                        radius =
                            NdnNgUtils.dp(cornerRadius.app.orDefaultInt(0)).toFloat()
                    }

                    // Label and price together take 38 dp. Label alone takes 22 dp and gets the
                    // margin below. Any other case keeps 38 dp but is INVISIBLE, so the card still
                    // takes its space.
                    if (isLabelAvailable  && isPriceAvailable ) {
                        this.visibility = View.VISIBLE

                        this.layoutParams =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                NdnNgUtils.getDp(38)
                            )
                        this.layoutParams = this.layoutParams
                    } else  if (isLabelAvailable && !isPriceAvailable){
                        this.visibility = View.VISIBLE

                        this.layoutParams =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                NdnNgUtils.getDp(22)
                            )
                        this.layoutParams = this.layoutParams

                        // All four sides are given explicit values, with a top default of 0 and a
                        // bottom default of 16 for AppValues whose app is absent.
                        ndnMargin(
                            Margin(
                                AppValue(16),
                                AppValue(0),
                                AppValue(0),
                                AppValue(0)
                            ),
                            false,
                            0,
                            16
                        )
                    }
                    else{
                        this.layoutParams =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                NdnNgUtils.getDp(38)
                            )
                        this.layoutParams = this.layoutParams
                        this.visibility = View.INVISIBLE
                    }

                }
            } else {
                // A null or empty styles list resets color and radius but leaves content padding
                // alone.
                resetCardUi(false)
                "ndnBackgroundColor: styles : $productStyles not found."
            }
        }

        /**
         *  if VISIBLE -> value = 0, if INVISIBLE -> value = 4 if GONE -> value = 8
         **/
        @BindingAdapter(
            requireAll = false,
            value = ["ndnFlashTextProductStyles", "ndnTextFlashStylePropertyName","flashLabelText", "flashPriceText", "flashDiscountPercentage", "flashVisibility"]
        )
        @JvmStatic
        fun AppCompatTextView.flashTextUI(productStyles: ArrayList<Styles>?,
                                          styleName: String,
                                          flashLabelText: Boolean = false,
                                          flashPriceText: Boolean = false,
                                          flashDiscountPercentage: Boolean = false,
                                          visibility: Int) {
            if (!productStyles.isNullOrEmpty()) {
                val ndnStyle = productStyles.firstOrNull { it.styleName == styleName }

                if (ndnStyle != null) {
                    // The three flags are checked on their own, not as alternatives. If more than
                    // one is true, the later block's color, size and spacing override the earlier
                    // one.
                    if(flashLabelText){
                        // These fallback colors apply only when the style has no color for this
                        // text. The same holds for maxLines 1 and font weight 0.
                        val textColor = ndnStyle.widgetDesign.flashLabelText?.color ?: "#A40753"
                        val maxLines = ndnStyle.widgetDesign.flashLabelText?.maxLines?.app ?: 1
                        val letterSpacing = NdnUtils.getFloatFromString(
                            ndnStyle.widgetDesign.flashLabelText?.letterSpacing?.app
                        )

                        ndnStyle.widgetDesign.flashLabelText?.apply {
                            this.alignment?.let {
                                NdnNgUtils.setAlignment(
                                    this@flashTextUI,
                                    it
                                )
                            }
                        }

                        ndnStyle.widgetDesign.flashLabelText?.apply {
                            size?.let {
                                NdnUtils.setTextSize(this@flashTextUI, it.app.toString())
                            }
                        }

                        NdnUtils.setFontFamily(context, this,   ndnStyle.widgetDesign.flashLabelText?.fontFamily,
                            ndnStyle.widgetDesign.flashLabelText?.fontWeight ?: 0
                        )

                        setTextColor(Color.parseColor(textColor))

                        this.maxLines = maxLines

                        this.letterSpacing = letterSpacing

                        ndnStyle.widgetDesign.flashLabelText?.apply {
                            this.lineSpacing?.let {
                                this@flashTextUI.setLineSpacing(
                                    it.app.orDefaultInt().toFloat(),
                                    1f
                                )
                            }
                        }
                    }


                    if(flashPriceText){

                        // Only the price and discount texts take the passed visibility; the label
                        // text keeps its own.
                        this.visibility = visibility

                        val textColor = ndnStyle.widgetDesign.flashSalePriceText?.color ?: "#EB001325"
                        val maxLines = ndnStyle.widgetDesign.flashSalePriceText?.maxLines?.app ?: 1
                        val letterSpacing = NdnUtils.getFloatFromString(
                            ndnStyle.widgetDesign.flashSalePriceText?.letterSpacing?.app
                        )

                        ndnStyle.widgetDesign.flashSalePriceText?.apply {
                            this.alignment?.let {
                                NdnNgUtils.setAlignment(
                                    this@flashTextUI,
                                    it
                                )
                            }
                        }

                        ndnStyle.widgetDesign.flashSalePriceText?.apply {
                            size?.let {
                                NdnUtils.setTextSize(this@flashTextUI, it.app.toString())
                            }
                        }

                        NdnUtils.setFontFamily(context, this,   ndnStyle.widgetDesign.flashSalePriceText?.fontFamily,
                            ndnStyle.widgetDesign.flashSalePriceText?.fontWeight ?: 0
                        )
                        // The cast requires MarginLayoutParams from the parent. The end margin
                        // comes from interItem and is used as given, without NdnNgUtils.dp.
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        // The value is 4 when interItem is present but its app is null, and 0 when
                        // interItem is absent. Any left, top or bottom margin is reset to 0.
                        params.setMargins(0,0,ndnStyle.widgetDesign?.interItem?.let { it.app.orDefaultInt(4) } ?: 0,0)
                        layoutParams = params

                        setTextColor(Color.parseColor(textColor))

                        this.maxLines = maxLines

                        this.letterSpacing = letterSpacing

                        ndnStyle.widgetDesign.flashSalePriceText?.apply {
                            this.lineSpacing?.let {
                                this@flashTextUI.setLineSpacing(
                                    it.app.orDefaultInt().toFloat(),
                                    1f
                                )
                            }
                        }


                    }

                    if(flashDiscountPercentage){
                        this.visibility = visibility
                        val textColor = ndnStyle.widgetDesign.flashSaleDiscountPercentageText?.color ?: "#068743"
                        val maxLines = ndnStyle.widgetDesign.flashSaleDiscountPercentageText?.maxLines?.app ?: 1
                        val letterSpacing = NdnUtils.getFloatFromString(
                            ndnStyle.widgetDesign.flashSaleDiscountPercentageText?.letterSpacing?.app
                        )

                        ndnStyle.widgetDesign.flashSaleDiscountPercentageText?.apply {
                            this.alignment?.let {
                                NdnNgUtils.setAlignment(
                                    this@flashTextUI,
                                    it
                                )
                            }
                        }

                        ndnStyle.widgetDesign.flashSaleDiscountPercentageText?.apply {
                            size?.let {
                                NdnUtils.setTextSize(this@flashTextUI, it.app.toString())
                            }
                        }

                        NdnUtils.setFontFamily(context, this,   ndnStyle.widgetDesign.flashSaleDiscountPercentageText?.fontFamily,
                            ndnStyle.widgetDesign.flashSaleDiscountPercentageText?.fontWeight ?: 0
                        )


                        setTextColor(Color.parseColor(textColor))

                        this.maxLines = maxLines

                        this.letterSpacing = letterSpacing

                        ndnStyle.widgetDesign.flashSaleDiscountPercentageText?.apply {
                            this.lineSpacing?.let {
                                this@flashTextUI.setLineSpacing(
                                    it.app.orDefaultInt().toFloat(),
                                    1f
                                )
                            }
                        }

                    }

                }
            } else {
                "flashItemText: styles : $productStyles not found."
            }

        }


        @BindingAdapter(
            requireAll = false,
            value = ["flashProductStyles", "flashStyleName", "flashRequiresPadding",
                "flashItemPosition", "flashSectionPosition"]
        )
        @JvmStatic
        fun LinearLayout.flashCardLinearLayout(
            productStyles: ArrayList<Styles>?,
            styleName: String,
            requiresPadding: Boolean? = true,
            position: Int,
            sectionPosition: Int
        ) {
            /**
             * If styles list exists and is not empty.
             */
            if (!productStyles.isNullOrEmpty()) {
                /**
                 * Finding the flash sale style.
                 */
                val ndnStyle =
                    productStyles.firstOrNull { it.styleName == NdnPWv2StyleNames.FLASH_SALE_STYLE.getElementName() }
                ndnStyle?.let { flashStyle ->
                    requiresPadding?.let { padding ->
                        if (padding) {
                            ndnPadding(flashStyle.widgetDesign.padding)
                        }
                    }
                } ?: run {
                    val ndnPWV2Error = NdnErrorLoggingEvent(
                        Throwable("NdnBindingAdapter flashSaleLinearTemplateStyle: styleName : $styleName not found."),
                        position,
                        sectionPosition
                    )
                    EventBus.getDefault().post(ndnPWV2Error)
                    "flashSaleLinearTemplateStyle: styleName : $styleName not found."
                }
            } else {
                val ndnPWV2Error = NdnErrorLoggingEvent(
                    Throwable("NdnBindingAdapter flashSaleLinearTemplateStyle: styles : $productStyles are null or empty."),
                    position,
                    sectionPosition
                )
                EventBus.getDefault().post(ndnPWV2Error)
                "flashSaleLinearTemplateStyle: styles : $productStyles are null or empty."
            }

        }



        @BindingAdapter(
            requireAll = true,
            value = ["ndnProductStyles", "ndnStyleName"]
        )
        @JvmStatic
        fun View.ndnBackgroundColor(productStyles: ArrayList<Styles>?, styleName: String) {
            if (!productStyles.isNullOrEmpty()) {
                // The border color fills the whole view's background; no stroke is drawn.
                productStyles.firstOrNull { it.styleName == styleName }?.let {
                    val border = it.widgetDesign.border
                    border?.let { ndnBorder ->
                        if (!NdnNgUtils.isStringNullOrEmpty(ndnBorder.color)) {
                            val colorWithAlpha = NdnNgUtils.addAlphaToColor(
                                ndnBorder.color,
                                ndnBorder.alpha
                            )
                            val color = try {
                                Color.parseColor(colorWithAlpha)
                            } catch (e: Exception) {
                                // An unparseable border color gives a transparent background
                                // instead of throwing.
                                Color.TRANSPARENT
                            }
                            setBackgroundColor(color)
                        }
                    } ?: run {
                        val lightGrey = ContextCompat.getColor(context, R.color.ndn_light_grey)
                        setBackgroundColor(lightGrey)
                    }
                } ?: "ndnBackgroundColor: style name : $styleName not found."
            } else {
                "ndnBackgroundColor: styles : $productStyles not found."
            }
        }

        @BindingAdapter(
            requireAll = true,
            value = ["ndnBrandName", "ndnProductName", "ndnProductStyles", "ndnStyleName",
                "ndnRequiresPadding", "ndnRequiresMargin", "ndnVisibility", "ndnItemPosition",
                "ndnSectionPosition"]
        )
        @JvmStatic
        fun TextView.ndnBrandAndProductName(
            ndnBrandName: String?,
            ndnProductName: String?,
            productStyles: ArrayList<Styles>?,
            styleName: String,
            requiresPadding: Boolean?,
            requiresMargin: Boolean?,
            visibility: Int?,
            position: Int,
            sectionPosition: Int
        ) {
            visibility?.let {
                this.visibility = it
            }
            /**
             * If styles list exists and is not empty.
             */
            if (!productStyles.isNullOrEmpty()) {
                /**
                 * Finding the required style via the styleName.
                 */
                val ndnStyle = productStyles.firstOrNull { it.styleName == styleName }
                ndnStyle?.let {
                    val productTextStyle: WidgetDesign = it.widgetDesign

                    /**
                     * For setting Product name as a whole, or the brand name when there is none.
                     */
                    this.text = if (ndnProductName.isNullOrEmpty()) ndnBrandName else ndnProductName

                    // isMaxLinesForProductName fixes maxLines at 2 and ignores the style's
                    // maxLines.
                    ndnTextStyle(productTextStyle.productText, position = position,
                        sectionPosition = sectionPosition, isMaxLinesForProductName = true)

                    // Set here as well because ndnTextStyle does nothing when productText is null.
                    includeFontPadding = false

                    /**
                     * For setting padding
                     */
                    if (requiresPadding != null && requiresPadding) {
                        ndnPadding(productTextStyle.padding)
                    }

                    /**
                     * For setting margin
                     */
                    requiresMargin?.let { margin ->
                        if (margin) {
                            ndnMargin(productTextStyle.margin)
                        }
                    }
                } ?: run {
                    val ndnPWV2Error = NdnErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnBrandAndProductName: styleName : $styleName not found."),
                        position,
                        sectionPosition
                    )
                    EventBus.getDefault().post(ndnPWV2Error)
                    "ndnBrandAndProductName: styleName : $styleName not found."
                }
            } else {
                val ndnPWV2Error = NdnErrorLoggingEvent(
                    Throwable("NdnBindingAdapter ndnBrandAndProductName: styles : $productStyles are null or empty."),
                    position,
                    sectionPosition
                )
                EventBus.getDefault().post(ndnPWV2Error)
                "ndnBrandAndProductName: styles : $productStyles are null or empty."
            }

        }

        @BindingAdapter(
            requireAll = false,
            value = ["ndnProductStyles", "ndnStyleName", "ndnRequiresBorderWidth", "ndnRequiresImageUIOverlay"]
        )
        @JvmStatic
        fun CardView.ndnCardUI(
            productStyles: ArrayList<Styles>?,
            styleName: String,
            isBorderWidthRequired: Boolean,
            isImageUIOverlayRequired: Boolean
        ) {
            if (!productStyles.isNullOrEmpty()) {
                val ndnStyle = productStyles.firstOrNull { it.styleName == styleName }
                // The overlay supplies the tint unless the border has a positive width and no
                // overlay is asked for. Alpha is 0.0 when the source object is absent. A present
                // object with a null alpha gets FALLBACK_ALPHA below.
                ndnStyle?.let { ndnStyle ->
                    val ndnBorderWidth: Int =
                        ndnStyle.widgetDesign.border?.width?.app ?: 0
                    val overlayOrBorderColor: String
                    val overlayOrBorderAlpha: Double?
                    if (!isImageUIOverlayRequired && ndnBorderWidth > 0) {
                        /** Border occupant **/
                        overlayOrBorderColor = ndnStyle.widgetDesign.border?.color ?: ""
                        overlayOrBorderAlpha =
                            if (ndnStyle.widgetDesign.border != null) ndnStyle.widgetDesign.border?.alpha else 0.0
                    } else {
                        /** Overlay occupant **/
                        overlayOrBorderColor = ndnStyle.widgetDesign.overlay?.color ?: ""
                        overlayOrBorderAlpha =
                            if (ndnStyle.widgetDesign.overlay != null) ndnStyle.widgetDesign.overlay?.alpha else 0.0
                    }
                    // When neither the border nor the overlay is requested, the card tint is left
                    // as it was.
                    if (isBorderWidthRequired) {
                        if (ndnBorderWidth > 0) {
                            val colorString = overlayOrBorderColor
                            // Content is inset on all sides by the border width, so the tinted
                            // card background shows as a border of that width around the content.
                            val widthWithUnit = NdnNgUtils.dp(ndnBorderWidth)
                            setContentPadding(
                                widthWithUnit,
                                widthWithUnit,
                                widthWithUnit,
                                widthWithUnit
                            )

                            // An empty color, or one that fails to parse, tints the card light
                            // grey.
                            if (colorString.isNotEmpty()) {
                                try {
                                    background.setTint(
                                        Color.parseColor(
                                            NdnNgUtils.addAlphaToColor(
                                                colorString,
                                                NdnNgUtils.orDefaultDouble(
                                                    overlayOrBorderAlpha,
                                                    NdnUtils.FALLBACK_ALPHA.toDouble()
                                                )
                                            )
                                        )
                                    )
                                } catch (e: Exception) {
                                    background.setTint(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.ndn_light_grey
                                        )
                                    )
                                }
                            } else {
                                background.setTint(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.ndn_light_grey
                                    )
                                )
                            }
                        } else {
                            /**
                             * Resetting border width back to zero.
                             */
                            setContentPadding(0, 0, 0, 0)
                        }
                    } else {
                        // The overlay case tints the whole card and sets no content padding.
                        if (isImageUIOverlayRequired) {
                            if (overlayOrBorderColor.isNotEmpty()) {
                                try {
                                    background.setTint(
                                        Color.parseColor(
                                            NdnNgUtils.addAlphaToColor(
                                                overlayOrBorderColor,
                                                NdnNgUtils.orDefaultDouble(
                                                    overlayOrBorderAlpha,
                                                    NdnUtils.FALLBACK_ALPHA.toDouble()
                                                )
                                            )
                                        )
                                    )
                                } catch (e: Exception) {
                                    background.setTint(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.ndn_light_grey
                                        )
                                    )
                                }
                            } else {
                                background.setTint(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.ndn_light_grey
                                    )
                                )
                            }
                        }
                    }

                    // Radius changes only when the style has a corner radius; otherwise the
                    // previous radius stays.
                    ndnStyle.widgetDesign.cornerRadius?.let { cornerRadius ->
                        radius = NdnNgUtils.dp(cornerRadius.app.orDefaultInt(0)).toFloat()
                    }
                } ?: run {
                    // A missing style resets the card to white with radius 0. Content padding is
                    // cleared only when border width was requested.
                    resetCardUi(isBorderWidthRequired)
                    "ndnBackgroundColor: style name : $styleName not found."
                }
            } else {
                resetCardUi(isBorderWidthRequired)
                "ndnBackgroundColor: styles : $productStyles not found."
            }
        }

        @BindingAdapter(
            requireAll = false,
            value = ["ndnBannerUrl", "ndnItemPositionForLoad",
                "ndnSectionPositionForLoad", "ndnBannerWidth", "ndnBannerHeight"]
        )
        @JvmStatic
        fun ImageView.ndnLoadBanner(
            ndnBannerUrl: String?,
            itemPosition: Int,
            sectionPosition: Int,
            bannerWidth: Int,
            bannerHeight: Int
        ) {
            // A null URL leaves the image as it was and posts an error event.
            ndnBannerUrl?.let { url ->

                val imageLoader = NdnImageLoader.getInstance()
                // The same item-based drawable serves as both placeholder and error image.
                imageLoader.load(
                    this, bannerWidth, bannerHeight, url,
                    placeholderHandler.get(itemPosition),
                    placeholderHandler.get(itemPosition)
                )
            } ?: run {
                val ndnPWV2Error = NdnErrorLoggingEvent(
                    Throwable("NdnBindingAdapter ndnLoadBanner: Banner url is null."),
                    itemPosition,
                    sectionPosition
                )
                EventBus.getDefault().post(ndnPWV2Error)
            }

        }

        @JvmStatic
        @BindingAdapter("ndnItemWidth")
        fun LinearLayout.ndnProductWidth(ndnItemWidth: Double?) {
            ndnItemWidth?.let {
                // ndnItemWidth is a fraction of the screen width, which is already in pixels. For
                // example, a screen width of 1080 with ndnItemWidth 0.4 gives 432.
                val ndnProductResultWidth = (NdnUtils.getScreenWidth() * it).toInt()
                val ndnParams: ViewGroup.LayoutParams = layoutParams
                ndnParams.width = ndnProductResultWidth
                layoutParams = ndnParams
            }
        }

        @BindingAdapter(
            requireAll = true,
            value = ["ndnProductStyles", "ndnStyleName", "ndnRequiresMargin", "ndnVisibility",
                "ndnItemPosition", "ndnSectionPosition"]
        )
        @JvmStatic
        fun ImageView.ndnTemplateStyleForImage(
            productStyles: ArrayList<Styles>?,
            styleName: String,
            requiresMargin: Boolean?,
            visibility: Int,
            position: Int,
            sectionPosition: Int
        ) {
            // Visibility is applied before the lookup, so it holds even when the style is missing.
            this.visibility = visibility

            /**
             * If styles list exists and is not empty.
             */
            if (!productStyles.isNullOrEmpty()) {
                /**
                 * Finding the required style via the styleName.
                 */
                val ndnStyle = productStyles.firstOrNull { it.styleName == styleName }
                ndnStyle?.let {
                    /**
                     * For setting margin
                     */
                    requiresMargin?.let { margin ->
                        if (margin) {
                            ndnMargin(it.widgetDesign.margin)
                        }
                    }
                } ?: run {
                    val ndnPWV2Error = NdnErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnTemplateStyleForImage: styleName : $styleName not found."),
                        position,
                        sectionPosition
                    )
                    EventBus.getDefault().post(ndnPWV2Error)
                    "ndnTemplateStyle: styleName : $styleName not found."
                }
            } else {
                val ndnPWV2Error = NdnErrorLoggingEvent(
                    Throwable("NdnBindingAdapter ndnTemplateStyleForImage: styles : $productStyles are null or empty."),
                    position,
                    sectionPosition
                )
                EventBus.getDefault().post(ndnPWV2Error)
                "ndnTemplateStyleForImage: styles : $productStyles are null or empty."
            }
        }

        @BindingAdapter(
            requireAll = false,
            value = ["ndnProductStyles", "ndnStyleName", "ndnRequiresBg", "ndnRequiresPadding",
                "ndnRequiresMargin", "ndnRequiresTextStyling", "ndnElementName",
                "ndnRequiresStrikeThrough", "ndnText", "ndnVisibility", "ndnHighlights",
                "ndnVariantType", "ndnIsSaleable", "ndnItemPosition", "ndnSectionPosition","ndnVisibiltyViaStyle"]
        )
        @JvmStatic
        fun TextView.ndnTemplateStyleForText(
            productStyles: ArrayList<Styles>?,
            styleName: String,
            requiresBg: Boolean?,
            requiresPadding: Boolean?,
            requiresMargin: Boolean?,
            requiresTextStyling: Boolean?,
            elementName: String?,
            requiresStrikeThrough: Boolean = false,
            text: String?,
            visibility: Int,
            highlights: ArrayList<String>?,
            variantType: String?,
            isSaleable: Boolean?,
            position: Int?,
            sectionPosition: Int?,
            ndnVisibiltyViaStyle: Boolean? = false
        ) {

            //Button text when saleability is given, otherwise the given text
            text?.let { ndnText ->
                isSaleable?.let {
                    // When isSaleable is set, ndnText only picks the button label and is never
                    // shown itself. Not saleable gives "Notify Me". "configurable" with a variant
                    // type gives a select label, and "weight_configure" shares "Select Size" with
                    // "size".
                    val message = when {
                        !it -> {
                            "Notify Me"
                        }
                        ndnText == "configurable" && variantType != null -> {
                            when (variantType){
                                "size" -> "Select Size"
                                "shade" -> "Select Shade"
                                "weight_configure" -> "Select Size"
                                else -> "Add to Bag"
                            }
                        }
                        else -> {
                            "Add to Bag"
                        }
                    }
                    this.text = message
                } ?: run {
                    //To separate out Price
                    this.text = when (ndnText) {
                        "highlight" -> ndnHighlight(highlights)
                        else ->  if(ndnText.contains("₹")) {
                            // Only text containing the rupee sign goes through price formatting.
                            // If separatePriceWithCommas yields nothing, the raw text is kept.
                            NdnNgUtils.orDefaultString(
                                NdnNgUtils.separatePriceWithCommas(ndnText),
                                ndnText
                            )
                        } else{
                            ndnText
                        }
                    }
                }
            }

            // This runs after the text is set and before any style lookup, so the passed
            // visibility holds even when the style is missing. It does not hold when
            // ndnVisibiltyViaStyle hides the view below.
            this.visibility = visibility

            /**
             * If styles list exists and is not empty.
             */
            if (!productStyles.isNullOrEmpty()) {
                /**
                 * Finding the required style via the styleName.
                 */
                val ndnStyle = productStyles.firstOrNull { it.styleName == styleName }
                ndnStyle?.let {
                    // A missing widgetDesign.visible counts as "false": the view is hidden and the
                    // method returns before padding, margin, text styling and background,
                    // overriding the visibility set above. Any value other than "false" shows the
                    // view.
                    if (ndnVisibiltyViaStyle == true){
                        if (NdnNgUtils.orDefaultString(it.widgetDesign.visible,"false") == "false"){
                            NdnNgUtils.hide(this)
                            return
                        }
                        else {
                            NdnNgUtils.show(this)
                        }
                    }
                    /**
                     * For setting padding
                     */
                    if (requiresPadding != null && requiresPadding) {
                        // Highlight text gets a top padding 1 dp smaller than the style gives, and
                        // only when that padding is positive.
                        if (text == "highlight") {
                            ndnPadding(it.widgetDesign.padding, true)
                        } else {
                            ndnPadding(it.widgetDesign.padding)
                        }
                    }

                    /**
                     * For setting margin
                     */
                    if (requiresMargin != null && requiresMargin) {
                        ndnMargin(it.widgetDesign.margin)
                    }

                    /**
                     * For setting text styling
                     */
                    if (requiresTextStyling != null && requiresTextStyling) {
                        when {
                            // Rating, price-unit and message styles hold several Text designs, so
                            // elementName picks one. Every other style uses widgetDesign.text.
                            styleName == NdnPWv2StyleNames.RATING.getElementName() ||
                                    styleName == NdnPWv2StyleNames.PRICE_UNIT.getElementName() ||
                                    styleName == NdnPWv2StyleNames.MESSAGE.getElementName() -> {
                                elementName?.let { it2 ->
                                    when (it2) {
                                        "avg_rating" -> {
                                            ndnTextStyle(
                                                it.widgetDesign.actualRatingText,
                                                position = position ?: 0,
                                                sectionPosition = sectionPosition!!
                                            )
                                        }
                                        "strike_through_price" -> {
                                            // Only the strike-through price passes the strike flag
                                            // on. ndnTextStyle adds STRIKE_THRU_TEXT_FLAG but
                                            // never clears it.
                                            ndnTextStyle(
                                                it.widgetDesign.mrpPriceText,
                                                requiresStrikeThrough,
                                                position = position ?: 0,
                                                sectionPosition = sectionPosition!!
                                            )
                                        }
                                        "discounted_price" -> {
                                            ndnTextStyle(
                                                it.widgetDesign.salePriceText,
                                                position = position ?: 0,
                                                sectionPosition = sectionPosition!!
                                            )
                                        }
                                        "discounted_percent" -> {
                                            ndnTextStyle(
                                                it.widgetDesign.discountText,
                                                position = position ?: 0,
                                                sectionPosition = sectionPosition!!
                                            )
                                        }
                                        "rating_count" -> {
                                            ndnTextStyle(
                                                it.widgetDesign.maxRatingText,
                                                position = position ?: 0,
                                                sectionPosition = sectionPosition!!
                                            )

                                        }
                                        "positive_text" -> {
                                            ndnTextStyle(
                                                it.widgetDesign.positiveText,
                                                position = position ?: 0,
                                                sectionPosition = sectionPosition!!
                                            )
                                        }
                                        "negative_text" -> {
                                            ndnTextStyle(
                                                it.widgetDesign.negativeText,
                                                position = position ?: 0,
                                                sectionPosition = sectionPosition!!
                                            )
                                        }
                                        else -> {
                                            // An unknown elementName leaves the text unstyled and
                                            // only posts an error event.
                                            val ndnPWV2Error: NdnErrorLoggingEvent =
                                                NdnErrorLoggingEvent(
                                                    Throwable("NdnBindingAdapter ndnTemplateStyleForText: Wrong elementName : $it2 provided for styleName : $styleName"),
                                                    position ?: 0,
                                                    sectionPosition ?: 0
                                                )
                                            EventBus.getDefault().post(ndnPWV2Error)
                                            "ndnTemplateStyle: wrong elementName : $it2 provided for styleName : $styleName"
                                        }
                                    }
                                } ?: kotlin.run {
                                    val ndnPWV2Error: NdnErrorLoggingEvent = NdnErrorLoggingEvent(
                                        Throwable("NdnBindingAdapter ndnTemplateStyleForText: ElementName not found"),
                                        position!!,
                                        sectionPosition!!
                                    )
                                    EventBus.getDefault().post(ndnPWV2Error)
                                }
                            }
                            else -> {
                                ndnTextStyle(
                                    it.widgetDesign.text,
                                    position = position!!,
                                    sectionPosition = sectionPosition!!
                                )
                            }
                        }
                    }

                    /**
                     * For setting background
                     */
                    requiresBg?.let { bg ->
                        if (bg) {
                            // A null drawable (no background, or an unknown background type) is
                            // replaced by the default background for this style name, and an error
                            // event is posted.
                            val drawable = ndnCreateDrawable(it)
                            drawable?.let { ndnDrawable ->
                                background = ndnDrawable
                            } ?: run {
                                /**
                                 * Setting default background based on styleName given if background are otherwise null.
                                 */
                                background = ndnDefaultBackground(context, styleName)
                                val ndnPWV2Error: NdnErrorLoggingEvent = NdnErrorLoggingEvent(
                                    Throwable("NdnBindingAdapter ndnTemplateStyleForText: Setting default background due to dynamic drawable creation failure."),
                                    position!!,
                                    sectionPosition!!
                                )
                                EventBus.getDefault().post(ndnPWV2Error)
                            }
                        }
                    }

                } ?: kotlin.run {
                    val ndnPWV2Error: NdnErrorLoggingEvent = NdnErrorLoggingEvent(
                        Throwable("NdnBindingAdapter : styleName : $styleName not found."),
                        position ?: 0,
                        sectionPosition ?: 0
                    )
                    EventBus.getDefault().post(ndnPWV2Error)
                    "ndnTemplateStyleForText: styleName : $styleName not found."
                }
            } else {
                val ndnPWV2Error: NdnErrorLoggingEvent = NdnErrorLoggingEvent(
                    Throwable("NdnBindingAdapter ndnTemplateStyleForText: styles : $productStyles are null or empty."),
                    position ?: 0,
                    sectionPosition ?: 0
                )
                EventBus.getDefault().post(ndnPWV2Error)
                "ndnTemplateStyleForText: styles : $productStyles are null or empty."
            }
        }


        @BindingAdapter(
            requireAll = false,
            value = ["ndnProductStyles", "ndnStyleName", "ndnRequiresBg", "ndnRequiresPadding",
                "ndnRequiresMargin", "ndnVisibility", "ndnItemPosition", "ndnSectionPosition","ndnRequiresInterItemMargin","ndnRequiresBorderOnly"]
        )
        @JvmStatic
        fun LinearLayout.ndnTemplateStyleForLinearLayout(
            productStyles: ArrayList<Styles>?,
            styleName: String,
            requiresBg: Boolean?,
            requiresPadding: Boolean?,
            requiresMargin: Boolean?,
            visibility: Int,
            position: Int,
            sectionPosition: Int,
            ndnRequiresInterItemMargin: Boolean?,
            ndnRequiresBorderOnly: Boolean?
        ) {
            this.visibility = visibility

            /**
             * If styles list exists and is not empty.
             */
            if (!productStyles.isNullOrEmpty()) {
                /**
                 * Finding the required style via the styleName.
                 */
                val ndnStyle = productStyles.firstOrNull { it.styleName == styleName }
                ndnStyle?.let {
                    /**
                     * For setting background
                     */
                    if (requiresBg != null && requiresBg) {
                        // Border-only mode draws no fill. A null drawable leaves the background
                        // untouched and posts no error.
                        if (ndnRequiresBorderOnly != null && ndnRequiresBorderOnly){
                            val drawable = ndnCreateDrawableWithBorderOnly(it)
                            drawable?.let { ndnDrawable ->
                                background = ndnDrawable
                            }
                        }
                        else {
                            val drawable = ndnCreateDrawable(it)
                            drawable?.let { ndnDrawable ->
                                background = ndnDrawable
                            } ?: run {
                                /**
                                 * Setting default background based on styleName given if background are otherwise null.
                                 */
                                background = ndnDefaultBackground(context, styleName)
                                val ndnPWV2Error: NdnErrorLoggingEvent = NdnErrorLoggingEvent(
                                    Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: Setting default background due to dynamic drawable creation failure."),
                                    position,
                                    sectionPosition
                                )
                                EventBus.getDefault().post(ndnPWV2Error)
                            }
                        }
                    }


                    /**
                     * For setting padding
                     */
                    if (requiresPadding != null && requiresPadding) {
                        ndnPadding(it.widgetDesign.padding)
                    }

                    /**
                     * For setting margin
                     */
                    if (requiresMargin != null && requiresMargin) {
                        // The spacing style uses interItem as the top margin. The other sides are
                        // null and so become 0. marginStart is null, so ndnIsItemMarginStart
                        // changes nothing here.
                        if (styleName == NdnPWv2StyleNames.SW_SPACING.getElementName()) {
                            ndnMargin(
                                Margin(
                                    marginTop = it.widgetDesign.interItem
                                ),
                                ndnIsItemMarginStart = true
                            )
                        } else {
                            ndnMargin(it.widgetDesign.margin)
                        }

                    }

                    // This runs after ndnMargin, so for the left side the interItem value replaces
                    // the margin set just above.
                    ndnRequiresInterItemMargin?.let {requiredMargin ->
                        if (requiredMargin){
                            // The params are changed in place and layoutParams is not assigned
                            // again.
                            val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.leftMargin = NdnNgUtils.dp(it.widgetDesign.interItem?.app.orDefaultInt())
                        }
                    }


                } ?: kotlin.run {
                    val ndnPWV2Error: NdnErrorLoggingEvent = NdnErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: styleName : $styleName not found."),
                        position,
                        sectionPosition
                    )
                    EventBus.getDefault().post(ndnPWV2Error)
                    "ndnTemplateStyleForLinearLayout: styleName : $styleName not found."
                }
            } else {
                val ndnPWV2Error: NdnErrorLoggingEvent = NdnErrorLoggingEvent(
                    Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: styles : $productStyles are null or empty."),
                    position,
                    sectionPosition
                )
                EventBus.getDefault().post(ndnPWV2Error)
                "ndnTemplateStyleForLinearLayout: styles : $productStyles are null or empty."
            }
        }


        @BindingAdapter(
            requireAll = false,
            value = ["ndnProductStyles", "ndnStyleName", "ndnRequiresBg", "ndnRequiresPadding",
                "ndnRequiresMargin", "ndnVisibility", "ndnItemPosition", "ndnSectionPosition","ndnRequiresInterItemMargin","ndnRequiresBorderOnly"]
        )
        @JvmStatic
        fun RelativeLayout.ndnTemplateStyleForRelativeLayout(
            productStyles: ArrayList<Styles>?,
            styleName: String,
            requiresBg: Boolean?,
            requiresPadding: Boolean?,
            requiresMargin: Boolean?,
            visibility: Int,
            position: Int,
            sectionPosition: Int,
            ndnRequiresInterItemMargin: Boolean?,
            ndnRequiresBorderOnly: Boolean?
        ) {
            this.visibility = visibility

            /**
             * If styles list exists and is not empty.
             */
            if (!productStyles.isNullOrEmpty()) {
                /**
                 * Finding the required style via the styleName.
                 */
                val ndnStyle = productStyles.firstOrNull { it.styleName == styleName }
                ndnStyle?.let {
                    /**
                     * For setting background
                     */
                    if (requiresBg != null && requiresBg) {
                        // Border-only mode draws no fill. A null drawable leaves the background
                        // untouched and posts no error.
                        if (ndnRequiresBorderOnly != null && ndnRequiresBorderOnly){
                            val drawable = ndnCreateDrawableWithBorderOnly(it)
                            drawable?.let { ndnDrawable ->
                                background = ndnDrawable
                            }
                        }
                        else {
                            val drawable = ndnCreateDrawable(it)
                            drawable?.let { ndnDrawable ->
                                background = ndnDrawable
                            } ?: run {
                                /**
                                 * Setting default background based on styleName given if background are otherwise null.
                                 */
                                background = ndnDefaultBackground(context, styleName)
                                val ndnPWV2Error: NdnErrorLoggingEvent = NdnErrorLoggingEvent(
                                    Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: Setting default background due to dynamic drawable creation failure."),
                                    position,
                                    sectionPosition
                                )
                                EventBus.getDefault().post(ndnPWV2Error)
                            }
                        }
                    }

                    /**
                     * For setting padding
                     */
                    if (requiresPadding != null && requiresPadding) {
                        ndnPadding(it.widgetDesign.padding)
                    }


                    /**
                     * For setting margin
                     */
                    if (requiresMargin != null && requiresMargin) {
                        // The spacing style uses interItem as the top margin, and the other sides
                        // become 0.
                        if (styleName == NdnPWv2StyleNames.SW_SPACING.getElementName()) {
                            ndnMargin(
                                Margin(
                                    marginTop = it.widgetDesign.interItem
                                ),
                                ndnIsItemMarginStart = true
                            )
                        } else {
                            ndnMargin(it.widgetDesign.margin)
                        }

                    }

                    // This runs after ndnMargin, so for the left side interItem replaces the
                    // margin set above.
                    ndnRequiresInterItemMargin?.let {requiredMargin ->
                        if (requiredMargin){
                            val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.leftMargin = NdnNgUtils.dp(it.widgetDesign.interItem?.app.orDefaultInt())
                        }
                    }


                } ?: kotlin.run {
                    val ndnPWV2Error: NdnErrorLoggingEvent = NdnErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: styleName : $styleName not found."),
                        position,
                        sectionPosition
                    )
                    EventBus.getDefault().post(ndnPWV2Error)
                    "ndnTemplateStyleForLinearLayout: styleName : $styleName not found."
                }
            } else {
                val ndnPWV2Error: NdnErrorLoggingEvent = NdnErrorLoggingEvent(
                    Throwable("NdnBindingAdapter ndnTemplateStyleForLinearLayout: styles : $productStyles are null or empty."),
                    position,
                    sectionPosition
                )
                EventBus.getDefault().post(ndnPWV2Error)
                "ndnTemplateStyleForLinearLayout: styles : $productStyles are null or empty."
            }
        }



        @JvmStatic
        @BindingAdapter(
            requireAll = true,
            value = ["ndnWishlistIcon", "ndnProductStyles", "ndnStyleName", "ndnItemPosition", "ndnSectionPosition"]
        )
        fun ImageView.ndnWishlistIcon(
            isWishlisted: Boolean,
            productStyles: ArrayList<Styles>?,
            styleName: String,
            position: Int,
            sectionPosition: Int
        ) {
            // The icon is swapped before styling, so it reflects isWishlisted even when styles are
            // missing.
            setImageResource(if (isWishlisted) R.drawable.ndn_ic_heart_plus_filled else R.drawable.ndn_ic_heart_plus)

            /**
             * If styles list exists and is not empty.
             */
            if (!productStyles.isNullOrEmpty()) {
                /**
                 * Finding the required style via the styleName.
                 */
                productStyles.firstOrNull { it.styleName == styleName }?.widgetDesign?.border?.let {
                    try {
                        // An unparseable color is ignored, and the icon keeps the colors of its
                        // drawable.
                        val wishlistColor = Color.parseColor(it.color)
                        NdnNgUtils.setSvgColor(this, wishlistColor)
                    } catch (e: Exception) {
                    }
                } ?: kotlin.run {
                    val ndnPWV2Error: NdnErrorLoggingEvent = NdnErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnWishlistIcon: style name : $styleName not found."),
                        position,
                        sectionPosition
                    )
                    EventBus.getDefault().post(ndnPWV2Error)
                }
            } else {
                val ndnPWV2Error: NdnErrorLoggingEvent = NdnErrorLoggingEvent(
                    Throwable("NdnBindingAdapter ndnWishlistIcon: styles : $productStyles are null or empty."),
                    position,
                    sectionPosition
                )
                EventBus.getDefault().post(ndnPWV2Error)
            }
        }

        @JvmStatic
        @BindingAdapter("ndnClearAllValues")
        fun ImageView.ndnClearImageValues(ndnClearAllValues: Boolean) {
            if (ndnClearAllValues) {
                val imageLoader = NdnImageLoader.getInstance()
                imageLoader.clear(this)
                // Bounds are zeroed until the next layout pass.
                layout(0, 0, 0, 0)
            }
        }

        @JvmStatic
        @BindingAdapter("ndnClearAllValues")
        fun LinearLayout.ndnClearImageValues(ndnClearAllValues: Boolean) {
            if (ndnClearAllValues) {
                background = null
                NdnNgUtils.hide(this)
            }
        }

        /**
         * Clearing of textView
         **/
        @JvmStatic
        @BindingAdapter("ndnClearAllValues")
        fun TextView.ndnClearBgValues(ndnClearAllValues: Boolean) {
            if (ndnClearAllValues) {
                text = ""
                background = null
                NdnNgUtils.hide(this)
            }
        }

        /**
         * Clearing of cardView
         * */
        @JvmStatic
        @BindingAdapter(
            requireAll = false,
            value = ["ndnClearCardUI"]
        )
        /**
         * This is a full reset that also clears content padding.
         */
        fun CardView.ndnClearCardUI(ndnClearAllValues: Boolean) {
            if (ndnClearAllValues) {
                resetCardUi(true)
            }
        }



        /**************************************************************************************************************
         *************************************************************************************************************
         ***************private functions and helper function start from here**********************************
         *************************************************************************************************************
         *************************************************************************************************************
         */


        /**
         * Creating drawable dynamically.
         */
        private fun ndnCreateDrawable(ndnStyle: Styles): GradientDrawable? {
            val background = ndnStyle.widgetDesign.background
            if (background != null) {
                // "color" gives a solid fill from colorStart, or from colorEnd when colorStart is
                // empty. "color_gradient" uses both. Any other type returns null, so the caller
                // can fall back to a default.
                val drawable = when (background.type) {
                    "color" -> {
                        when {
                            !NdnNgUtils.isStringNullOrEmpty(background.colorStart) ->
                                ndnInitializeGradientDrawable(
                                    NdnNgUtils.addAlphaToColor(
                                        background.colorStart,
                                        background.alpha
                                    ),
                                    NdnNgUtils.addAlphaToColor(
                                        background.colorStart,
                                        background.alpha
                                    ),
                                    background.degree
                                )
                            !NdnNgUtils.isStringNullOrEmpty(background.colorEnd) ->
                                ndnInitializeGradientDrawable(
                                    NdnNgUtils.addAlphaToColor(
                                        background.colorEnd,
                                        background.alpha
                                    ),
                                    NdnNgUtils.addAlphaToColor(
                                        background.colorEnd,
                                        background.alpha
                                    ),
                                    background.degree
                                )
                            else -> return null
                        }
                    }
                    "color_gradient" -> {
                        ndnInitializeGradientDrawable(
                            NdnNgUtils.addAlphaToColor(
                                background.colorStart,
                                background.alpha
                            ),
                            NdnNgUtils.addAlphaToColor(
                                background.colorEnd,
                                background.alpha
                            ),
                            background.degree
                        )
                    }
                    else -> {
                        return null
                    }
                }

                /**
                 * Setting Shape
                 * GradientDrawable.RECTANGLE = 0
                 **/
                drawable.shape = 0

                /**
                 * Setting cornerRadius
                 **/
                val widgetDesign = ndnStyle.widgetDesign
                val cornerRadius = widgetDesign.cornerRadius
                if (cornerRadius != null) {
                    // Corner radius and stroke width are given as integers and passed through
                    // NdnNgUtils.dp.
                    drawable.cornerRadius =
                        NdnNgUtils.dp(cornerRadius.app.orDefaultInt()).toFloat()
                }

                /**
                 * Setting border if exists.
                 **/
                val border = widgetDesign.border
                if (border != null) {
                    val borderWidth = border.width
                    val widthWithUnit =
                        NdnNgUtils.dp(borderWidth?.app.orDefaultInt())
                    val borderColor = try {
                        Color.parseColor(NdnNgUtils.addAlphaToColor(border.color, border.alpha))
                    } catch (e: Exception) {
                        // An unparseable border color still draws a stroke of the given width,
                        // only transparent.
                        Color.TRANSPARENT
                    }
                    drawable.setStroke(widthWithUnit, borderColor)
                }
                return drawable
            } else return null
        }

        private fun ndnCreateDrawableWithBorderOnly(ndnStyle: Styles): GradientDrawable? {
            val widgetDesign = ndnStyle.widgetDesign
            widgetDesign?.let { it ->
                val drawable = GradientDrawable()


                /**
                 * Setting Shape
                 * GradientDrawable.RECTANGLE = 0
                 **/
                drawable.shape = 0

                /**
                 * Setting cornerRadius
                 **/
                val cornerRadius = it.cornerRadius
                if (cornerRadius != null) {
                    drawable.cornerRadius =
                        NdnNgUtils.dp(cornerRadius.app.orDefaultInt()).toFloat()
                }

                /**
                 * Setting border if exists.
                 **/
                val border = it.border
                if (border != null) {
                    val borderWidth = border.width
                    val widthWithUnit =
                        NdnNgUtils.dp(borderWidth?.app.orDefaultInt())

                    // An unparseable stroke color gives a transparent stroke, as in ndnCreateDrawable.
                    val borderColor = try {
                        Color.parseColor(NdnNgUtils.addAlphaToColor(border.color, border.alpha))
                    } catch (e: Exception) {
                        Color.TRANSPARENT
                    }
                    drawable.setStroke(widthWithUnit, borderColor)
                }
                return drawable
            } ?: run {
                return null
            }
        }

        /**
         * Used to set drawables accordingly to the styleName provided.
         * Used when the background drawable could not be created.
         */
        private fun ndnDefaultBackground(context: Context, ndnStyleName: String?): Drawable? {
            return when (ndnStyleName) {
                NdnPWv2StyleNames.PRODUCT_TAG.getElementName() -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ndn_light_blue_bg_rounded_corner_2dp
                    )
                }
                NdnPWv2StyleNames.HIGHLIGHT.getElementName() -> {
                    ContextCompat.getDrawable(context, R.drawable.ndn_light_blue_bg_rounded_bt_corner_4dp)
                }
                NdnPWv2StyleNames.RATING.getElementName() -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ndn_white_bg_rounded_corner_2dp
                    )
                }
                NdnPWv2StyleNames.C_T_A.getElementName() -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ndn_light_grey_rounded_border_4dp
                    )
                }
                else -> {
                    // Styles with no entry here get a transparent drawable.
                    ContextCompat.getDrawable(context, android.R.color.transparent)
                }
            }
        }

        /**
         * Creates a GradientDrawable with a linear gradient from two colors and an angle.
         */
        fun ndnInitializeGradientDrawable(
            startColor: String? = null,
            endColor: String? = null,
            angle: Int? = null
        ): GradientDrawable {
            // A null angle defaults to 90 in every branch.
            return if (startColor != null && endColor != null) {
                val colors = try {
                    // If either color fails to parse, both ends become transparent, so one bad
                    // color hides the whole fill.
                    intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
                } catch (e: Exception) {
                    intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
                }
                GradientDrawable(
                    NdnUtils.getGradientColorOrientation(angle.orDefaultInt(NdnUtils.FALLBACK_GRADIENT_ANGLE)),
                    colors
                )
            } else if (startColor != null && endColor == null) {
                // With only a start color, that color is used at both ends, which gives a solid
                // fill.
                GradientDrawable(
                    NdnUtils.getGradientColorOrientation(
                        angle.orDefaultInt(NdnUtils.FALLBACK_GRADIENT_ANGLE)
                    ),
                    try {
                        intArrayOf(Color.parseColor(startColor), Color.parseColor(startColor))
                    } catch (e: Exception) {
                        intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
                    }
                )
            } else {
                // Reached when startColor is null; the drawable is then transparent.
                GradientDrawable(
                    NdnUtils.getGradientColorOrientation(
                        angle.orDefaultInt(
                            90
                        )
                    ),
                    intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
                )
            }
        }

        /**
         * Used to set padding.
         */
        private fun View.ndnPadding(ndnPadding: Padding?, reducePaddingTopBy1: Boolean = false) {
            // A null Padding leaves the current padding unchanged. A null side inside it becomes
            // 0.
            if (ndnPadding != null) {
                if (reducePaddingTopBy1) {
                    val paddingTop = getPaddingFromObject(ndnPadding.paddingTop)
                    // Subtracts only when the top padding is positive, so a zero top stays zero.
                    if (paddingTop > 0) {
                        setPadding(
                            getPaddingFromObject(ndnPadding.paddingStart),
                            paddingTop - NdnNgUtils.dp(1),
                            getPaddingFromObject(ndnPadding.paddingEnd),
                            getPaddingFromObject(ndnPadding.paddingBottom)
                        )
                    } else {
                        setPadding(
                            getPaddingFromObject(ndnPadding.paddingStart),
                            paddingTop,
                            getPaddingFromObject(ndnPadding.paddingEnd),
                            getPaddingFromObject(ndnPadding.paddingBottom)
                        )
                    }
                } else {
                    setPadding(
                        getPaddingFromObject(ndnPadding.paddingStart),
                        getPaddingFromObject(ndnPadding.paddingTop),
                        getPaddingFromObject(ndnPadding.paddingEnd),
                        getPaddingFromObject(ndnPadding.paddingBottom)
                    )

                }
            }
        }

        /**
         * Used to get a padding value from the App value object given by server.
         */
        private fun getPaddingFromObject(paddingObj: AppValue?): Int {
            return if (paddingObj != null) {
                NdnNgUtils.dp(paddingObj.app.orDefaultInt())
            } else {
                NdnNgUtils.dp(0)
            }
        }

        /**
         * Used to set margin.
         */
        private fun View.ndnMargin(
            ndnMargin: Margin?,
            ndnIsItemMarginStart: Boolean = false,
            defaultValueForTop : Int? = 0,
            defaultValueForBottom : Int? = 0,
            defaultValueForLeft : Int = 0,
            defaultValueForRight : Int? = 0
        ) {
            if (ndnMargin != null) {
                // Margins are written only for LinearLayout, RelativeLayout and ConstraintLayout
                // parents; under any other parent this call changes nothing. A side whose AppValue
                // is null is set to 0 rather than left as it was, so this replaces every margin
                // set before it.
                when (parent) {
                    is LinearLayout -> {
                        // The LinearLayout and RelativeLayout branches change the params object in
                        // place and never assign layoutParams again. Only the ConstraintLayout
                        // branch does that assignment.
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        val marginStart = ndnMargin.marginStart
                        if (marginStart != null) {
                            params.leftMargin =
                                if (ndnIsItemMarginStart) {
                                    NdnNgUtils.dp(
                                        marginStart.app.orDefaultInt(
                                            defaultValueForLeft
                                        )
                                    )
                                } else {
                                    NdnNgUtils.dp(
                                        marginStart.app.orDefaultInt()
                                    )
                                }
                        } else {
                            params.leftMargin = NdnNgUtils.dp(0)
                        }
                        val marginTop = ndnMargin.marginTop
                        if (marginTop != null) {
                            params.topMargin = NdnNgUtils.dp(
                                marginTop.app.orDefaultInt(
                                    defaultValueForTop ?: 0
                                )
                            )
                        } else {
                            params.topMargin = NdnNgUtils.dp(0)
                        }
                        val marginEnd = ndnMargin.marginEnd
                        if (marginEnd != null) {
                            params.rightMargin = NdnNgUtils.dp(
                                marginEnd.app.orDefaultInt(
                                    defaultValueForRight ?: 0
                                )
                            )
                        } else {
                            params.rightMargin = NdnNgUtils.dp(0)
                        }
                        val marginBottom = ndnMargin.marginBottom
                        if (marginBottom != null) {
                            params.bottomMargin = NdnNgUtils.dp(
                                marginBottom.app.orDefaultInt(
                                    defaultValueForBottom ?: 0
                                )
                            )
                        } else {
                            params.bottomMargin = NdnNgUtils.dp(0)
                        }
                    }
                    is RelativeLayout -> {
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        val marginStart = ndnMargin.marginStart
                        if (marginStart != null) {
                            params.leftMargin =
                                if (ndnIsItemMarginStart) {
                                    NdnNgUtils.dp(marginStart.app.orDefaultInt())
                                } else {
                                    NdnNgUtils.dp(
                                        marginStart.app.orDefaultInt()
                                    )
                                }
                        } else {
                            params.leftMargin = NdnNgUtils.dp(0)
                        }
                        val marginTop = ndnMargin.marginTop
                        if (marginTop != null) {
                            params.topMargin =
                                NdnNgUtils.dp(marginTop.app.orDefaultInt())
                        } else {
                            params.topMargin = NdnNgUtils.dp(0)
                        }
                        val marginEnd = ndnMargin.marginEnd
                        if (marginEnd != null) {
                            params.rightMargin =
                                NdnNgUtils.dp(marginEnd.app.orDefaultInt())
                        } else {
                            params.rightMargin = NdnNgUtils.dp(0)
                        }
                        val marginBottom = ndnMargin.marginBottom
                        if (marginBottom != null) {
                            params.bottomMargin =
                                NdnNgUtils.dp(marginBottom.app.orDefaultInt())
                        } else {
                            params.bottomMargin = NdnNgUtils.dp(0)
                        }
                    }
                    is ConstraintLayout -> {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        val marginStart = ndnMargin.marginStart
                        if (marginStart != null) {
                            params.leftMargin =
                                NdnNgUtils.dp(marginStart.app.orDefaultInt())
                        } else {
                            params.leftMargin = NdnNgUtils.dp(0)
                        }
                        val marginTop = ndnMargin.marginTop
                        if (marginTop != null) {
                            params.topMargin =
                                NdnNgUtils.dp(marginTop.app.orDefaultInt())
                        } else {
                            params.topMargin = NdnNgUtils.dp(0)
                        }
                        val marginEnd = ndnMargin.marginEnd
                        if (marginEnd != null) {
                            params.rightMargin =
                                NdnNgUtils.dp(marginEnd.app.orDefaultInt())
                        } else {
                            params.rightMargin = NdnNgUtils.dp(0)
                        }
                        val marginBottom = ndnMargin.marginBottom
                        if (marginBottom != null) {
                            params.bottomMargin =
                                NdnNgUtils.dp(marginBottom.app.orDefaultInt())
                        } else {
                            params.bottomMargin = NdnNgUtils.dp(0)
                        }
                        layoutParams = params
                    }
                }
            }
        }

        /**
         * Used to create a bullet separated highlight string from an array of string.
         */
        private fun ndnHighlight(ndnHighlights: ArrayList<String>?): String {
            // For example, ["A", "B", "C"] becomes "A • B • C". An empty or null list gives "".
            return ndnHighlights?.let {
                val builder = StringBuilder()
                ndnHighlights.forEachIndexed { i, highlight ->
                    if (i != ndnHighlights.size - 1) {
                        builder.append(highlight).append(" • ")
                    } else {
                        builder.append(highlight)
                    }
                }
                builder.toString()
            } ?: ""
        }

        private fun TextView.ndnTextStyle(
            ndnTextDesign: Text?,
            requiresStrikeThrough: Boolean = false,
            position: Int,
            sectionPosition: Int,
            isMaxLinesForProductName: Boolean = false
        ) {
            // A null design changes nothing, so values from an earlier binding stay.
            ndnTextDesign?.let {
                // The textSize property is read as sp. A missing size gives 12 and posts an error
                // event.
                it.size?.let { size1 ->
                    textSize = size1.app.orDefaultInt(12).toFloat()
                } ?: run {
                    textSize = 12f
                    val ndnPWV2Error: NdnErrorLoggingEvent = NdnErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnTextStyle: setting default text size."),
                        position,
                        sectionPosition
                    )
                    EventBus.getDefault().post(ndnPWV2Error)
                }
                val color1 = it.color
                // A missing color gives black and posts an error event.
                if (color1 != null) {
                    NdnUtils.setTextColor(this, color1)
                } else {
                    NdnUtils.setTextColor(this, "#000000")
                    val ndnPWV2Error: NdnErrorLoggingEvent = NdnErrorLoggingEvent(
                        Throwable("NdnBindingAdapter ndnTextStyle: setting default text color."),
                        position,
                        sectionPosition
                    )
                    EventBus.getDefault().post(ndnPWV2Error)
                }

                /**
                 * For setting font family
                 */
                NdnUtils.setFontFamily(context, this, it.fontFamily, it.fontWeight())

                includeFontPadding = false

                /**
                 * For setting strike-through
                 */
                if (requiresStrikeThrough) {
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }

                /**
                 * For setting maxLines, LineSpacing, LetterSpacing and Alignment
                 */
                setMaxLinesLineSpacingLetterSpacingAndAlignment(
                    it,
                    isMaxLinesForProductName = isMaxLinesForProductName,
                    position = position,
                    sectionPosition = sectionPosition
                )
            }
        }

        /**
         * Resetting the card ui.
         */
        private fun CardView.resetCardUi(borderWidthResetRequired: Boolean) {
            val colorWhite =
                ContextCompat.getColor(context, R.color.ndn_white)
            // The background drawable is tinted white rather than replaced.
            background.setTint(colorWhite)
            // Radius is zeroed every time; content padding is zeroed only on request.
            radius = 0f
            if (borderWidthResetRequired) {
                setContentPadding(0, 0, 0, 0)
            }
        }



        private fun TextView.setMaxLinesLineSpacingLetterSpacingAndAlignment(
            text: Text,
            addEllipsize: Boolean = true,
            isMaxLinesForProductName: Boolean = false,
            position: Int,
            sectionPosition: Int
        ) {
            /**
             * Setting maxLines. Product names always get 2 lines.
             */
            if (isMaxLinesForProductName) {
                // Product names always get 2 lines; the style's maxLines is not read.
                this.maxLines = 2
            } else {
                val maxLines = text.maxLines
                if (maxLines != null) {
                    this.maxLines = maxLines.app.orDefaultInt(NdnUtils.FALLBACK_MAX_LINES)
                } else {
                    this.maxLines = 1
                    val ndnPWV2Error: NdnErrorLoggingEvent = NdnErrorLoggingEvent(
                        Throwable("NdnBindingAdapter setMaxLinesLineSpacingLetterSpacingAndAlignment: setting default max lines."),
                        position,
                        sectionPosition
                    )
                    EventBus.getDefault().post(ndnPWV2Error)
                }
            }

            // No caller passes false, so every styled text ends with an ellipsis when cut.
            if (addEllipsize) {
                ellipsize = TextUtils.TruncateAt.END
            }

            /**
             * Setting letterSpacing.
             */
            text.letterSpacing?.let {
                this.letterSpacing = NdnUtils.getFloatFromString(it.app)
            }

            /**
             * Setting lineSpacing.
             */
            text.lineSpacing?.let {
                setLineSpacing(
                    it.app.orDefaultInt().toFloat(), 1f
                )
            }

            /**
             * Setting alignment.
             */
            val alignment = text.alignment
            if (alignment != null) {
                NdnNgUtils.setAlignment(this, alignment)
            } else {
                // A missing alignment gives vertical centering only, and posts an error event.
                gravity = Gravity.CENTER_VERTICAL
                val ndnPWV2Error: NdnErrorLoggingEvent = NdnErrorLoggingEvent(
                    Throwable("NdnBindingAdapter setMaxLinesLineSpacingLetterSpacingAndAlignment: setting default gravity."),
                    position,
                    sectionPosition
                )
                EventBus.getDefault().post(ndnPWV2Error)
            }
        }


        fun Text.fontWeight(): Int {
            // When font is present, its nested app.fontWeight is used even if it is null, and the
            // flat fontWeight is then ignored.
            return font?.let {
                it.app?.fontWeight.orDefaultInt()
            } ?: run {
                this@fontWeight.fontWeight.orDefaultInt()
            }
        }


        @BindingAdapter(requireAll = false,
            value = ["isPriceAvailable" , "isLabelAvailable","flashProductStyles"])
        @JvmStatic
        fun RelativeLayout.setFlashRelativeCardUi(
            isPriceAvailable: Boolean,
            isLabelAvailable: Boolean,
            productStyles: ArrayList<Styles>?
        ) {

            // Label and price together take the flash sale background. Any other combination takes
            // the image UI border color, or light grey when there is no border.
            if (isLabelAvailable  && isPriceAvailable ) {

                if (!productStyles.isNullOrEmpty()) {
                    productStyles.firstOrNull { it.styleName == NdnPWv2StyleNames.FLASH_SALE_STYLE.getElementName() }?.let {
                        val flashColor = try {
                            Color.parseColor(
                                NdnNgUtils.addAlphaToColor(
                                    it.widgetDesign.flashSaleBackgroundColor?.color,
                                    NdnNgUtils.orDefaultDouble(
                                        it.widgetDesign.flashSaleBackgroundColor?.alpha,
                                        NdnUtils.FALLBACK_ALPHA.toDouble()
                                    )
                                )
                            )
                        } catch (e: Exception) {
                            Color.TRANSPARENT
                        }
                        setBackgroundColor(flashColor)

                    }
                }
            } else{
                if (!productStyles.isNullOrEmpty()) {
                    // A missing image UI style leaves the background unchanged.
                    productStyles.firstOrNull { it.styleName == NdnPWv2StyleNames.IMAGE_UI.getElementName() }?.let {
                        val border = it.widgetDesign.border
                        border?.let { ndnBorder ->
                            if (!NdnNgUtils.isStringNullOrEmpty(ndnBorder.color)) {
                                val colorWithAlpha = NdnNgUtils.addAlphaToColor(
                                    ndnBorder.color,
                                    ndnBorder.alpha
                                )
                                val color = try {
                                    Color.parseColor(colorWithAlpha)
                                } catch (e: Exception) {
                                    Color.TRANSPARENT
                                }
                                setBackgroundColor(color)
                            }
                        } ?: run {
                            val lightGrey = ContextCompat.getColor(context, R.color.ndn_light_grey)


                            setBackgroundColor(lightGrey)
                        }
                    }
                }
            }
        }
    }
}
