/*
 * Gathers the helpers the widget renderers share: building click records and firing click-tracking
 * events for a tapped widget, turning server style data (colors with alpha, gradients, corner
 * radii, per-side borders, margins, padding, text styles) into drawables and view settings,
 * formatting counts and prices, and mapping network exceptions to failure records. Banner styling
 * flows from setBannerTextAreaStyle into one of two background builders. The per-corner builder
 * composes createDrawableWithCornerRadius and createLayerListWithDrawables, with addAlphaToColor
 * preparing each color string. The object keeps no state; remote config values reach shared
 * preferences or the image loader only through the listener passed in. The trailing wrappers give
 * many extensions a plain-call form under distinct JVM names.
 */
package com.evleno.ndn_sdk.ng.utility

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import com.evleno.ndn_sdk.NdnSDK
import com.evleno.ndn_sdk.config.NdnEnvironment
import com.evleno.ndn_sdk.imageloader.NdnImageLoader
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener
import com.evleno.ndn_sdk.ng.model.NdnNetworkCallFailure
import com.evleno.ndn_sdk.ng.model.NetworkIds
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData
import com.evleno.ndn_sdk.server_connection.VPException
import com.evleno.ndn_sdk.server_response.Background
import com.evleno.ndn_sdk.server_response.Margin
import com.evleno.ndn_sdk.server_response.Padding
import com.evleno.ndn_sdk.server_response.SectionResult
import com.evleno.ndn_sdk.server_response.Styles
import com.evleno.ndn_sdk.server_response.Text
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams
import com.evleno.ndn_sdk.server_response.WidgetToRender
import com.evleno.ndn_sdk.server_response.WidgetType
import com.evleno.ndn_sdk.utility.ClickedWidgetData
import com.evleno.ndn_sdk.utility.NdnUtils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.roundToInt

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException
import retrofit2.Response

object NdnNgUtils {
    /**
     * Formats price as follows: a leading rupee sign is dropped, the rest is parsed as an Int and
     * regrouped with the en-IN number format, then the sign is put back. Example: "₹1234567"
     * becomes "₹12,34,567". Any failure returns price unchanged, such as a null price, a decimal
     * point, grouping commas already present or a value beyond Int range.
     */
    fun String?.convertPriceToIndianFormat(price: String?): String? {
        try {
            val formatter = NumberFormat.getNumberInstance(Locale("en", "IN"))
            return "₹" + formatter.format(price?.removePrefix("₹")?.toInt())
        } catch (e: Exception) {
            return price
        }
    }

    /**
     * Builds the ClickedWidgetData record for a tap on a rendered widget. When impression tracking
     * is on, it also reports the tap to visitListener as an "adplatform:clicks" event. position
     * indexes both the section's data items and the widget's child list. sectionMap, keyed by
     * inventory id, supplies the raw section JSON and data items from the API response.
     */
    fun getClickedWidgetData(
        widgetToRender: WidgetToRender?, position: Int?, parentAdapterPosition: Int? = null,
        clickItemType: ClickedWidgetData.ViewElementType,
        isImpressionTrackingEnable: Boolean,
        sectionMap: Map<String, SectionResult>?,
        visitListener: NdnRecyclerVisitListener?
    ): ClickedWidgetData {
        val clickedWidgetData = ClickedWidgetData()
        // Without a listener nothing is copied at all, so a caller passing null gets an empty
        // record back even when widget and position are given.
        if (visitListener != null) {
            parentAdapterPosition?.let { clickedWidgetData.parentAdapterPosition = it }
            // A null widget leaves only parentAdapterPosition set.
            widgetToRender?.let { widget ->
                clickedWidgetData.inventoryId = widget.inventoryId
                clickedWidgetData.inventoryName = widget.inventoryName
                clickedWidgetData.inventoryPageType = widget.inventoryPageType
                clickedWidgetData.inventoryPageSection = widget.inventoryPageSection
                clickedWidgetData.inventoryPageData = widget.inventoryPageData
                clickedWidgetData.inventoryLanguage = widget.inventoryLanguage
                clickedWidgetData.widgetId = widget.widgetId
                clickedWidgetData.widgetPositionInParent = widget.widgetPositionInParent
                clickedWidgetData.widgetType = widget.widgetType.widgetTypeName
                clickedWidgetData.widgetParams = widget.widgetDataParameters
                clickedWidgetData.widgetDataParamsJson = widget.widgetDataParameters.jsonObject
                clickedWidgetData.sectionPosition = widget.sectionPosition
                clickedWidgetData.categories = widget.widgetDataItemParam?.categories
                clickedWidgetData.inventoryPosition = widget.inventoryPosition

                // A null position stops here. Inventory and widget fields are filled, but no click
                // position, section JSON, item data or tracking event.
                position?.let { clickPosition ->
                    var itemAdapterPos = clickPosition
                    // Starts from the widget's own section position. It is replaced by the API
                    // section's position when sectionMap has an entry for this inventory.
                    var sectionPosition = widget.sectionPositionOfApiData
                    // InFocus widgets shift the clicked item by one
                    if (widget.widgetType == WidgetType.InFocus) {
                        itemAdapterPos += 1
                    }
                    var widgetDataItemJson: JsonObject? = null
                    // An empty or null map skips the lookup, leaving widgetDataItems and
                    // clickDataJson unset.
                    if (sectionMap?.isNotEmpty() == true) {
                        sectionMap[widget.inventoryId]?.let { api ->
                            sectionPosition = api.sectionPosition
                            clickedWidgetData.sectionJson = api.jsonObject
                            if (!api.widgetData?.widgetDataItems.isNullOrEmpty()) {
                                val dataItems = api.widgetData?.widgetDataItems
                                // Guards both ends of the index. The data item is read at the
                                // shifted itemAdapterPos, not the raw click position.
                                if (itemAdapterPos >= 0 && dataItems?.size!! > itemAdapterPos && dataItems[itemAdapterPos] != null) {
                                    clickedWidgetData.widgetDataItems = dataItems[itemAdapterPos]
                                    widgetDataItemJson =
                                        dataItems[itemAdapterPos].widgetDataItemJson
                                }
                            }
                        }
                    }
                    // Subtracts one from positive positions: 3 gives 2, while 0 and negative
                    // values pass through unchanged.
                    clickedWidgetData.sectionPositionInActualApiData =
                        if (sectionPosition > 0) sectionPosition - 1 else sectionPosition
                    clickedWidgetData.clickedPosition = itemAdapterPos
                    clickedWidgetData.clickDataJson = widgetDataItemJson
                    clickedWidgetData.viewElementType = clickItemType
                    // Stays empty unless the tapped child is found below.
                    var transactionId = ""
                    widget.childrenListToShowAsOneWidget?.let { widgetItems ->
                        var childItemType = ""
                        // The child list is indexed by the unshifted clickPosition, so for an
                        // InFocus widget a tap at 2 reads data item 3 but child 2. A position of
                        // -1, or one past the list, leaves every child field unset and
                        // childItemType empty, which also suppresses the tracking event.
                        if (clickPosition != -1 && widgetItems.size > clickPosition && widgetItems[clickPosition] != null) {
                            // For this type the record gets a fresh item params object and takes
                            // the raw click position as its in-section index. The params' app link
                            // is the child's recommendation widget id, typed "product_id".
                            if (widget.widgetType == WidgetType.PRODUCT_WIDGET_V2) {
                                clickedWidgetData.itemInSectionPosition = clickPosition
                                clickedWidgetData.widgetItemParams = WidgetDataItemParams().apply {
                                    appLinkData = widgetItems[clickPosition].recommendationWidgetId
                                    setAppLinkType("product_id")
                                }
                            } else {
                                clickedWidgetData.widgetItemParams = widget.widgetDataItemParam
                                // Other types keep the widget's own item params. The child's
                                // position in its parent is lowered by one, so 1 gives 0.
                                clickedWidgetData.itemInSectionPosition =
                                    widgetItems[clickPosition].itemPositionInParent.minus(1)
                            }
                            transactionId = widgetItems[clickPosition]?.transactionId.orEmpty()
                            clickedWidgetData.transactionId = transactionId
                            childItemType = widgetItems[clickPosition].childItemType
                            clickedWidgetData.childItemType = childItemType
                        }
                        // Tracking fires only when a child was found with a non-empty type and the
                        // caller enabled impression tracking. Child types not listed in the
                        // branches below produce no event.
                        if (!TextUtils.isEmpty(childItemType) && isImpressionTrackingEnable) {
                            when (childItemType) {
                                "PRODUCT_WIDGET" -> {
                                    // The repeated range checks in this branch always pass, since
                                    // childItemType is non-empty only after the outer check
                                    // succeeded.
                                    val recommendationWidgetId = if (widgetItems.size > clickPosition && widgetItems[clickPosition] != null) {
                                        widgetItems[clickPosition].recommendationWidgetId
                                    } else {
                                        ""
                                    }
                                    val sku = if (widgetItems.size > clickPosition && widgetItems[clickPosition] != null) {
                                        widgetItems[clickPosition].id
                                    } else {
                                        ""
                                    }
                                    // Prefers a non-blank recommendation widget id and otherwise
                                    // falls back to the child's sku.
                                    val reference_code = if (widgetItems.size > clickPosition && widgetItems[clickPosition] != null) {
                                        if (recommendationWidgetId.isNullOrBlank().not()) {
                                            recommendationWidgetId
                                        } else {
                                            widgetItems[clickPosition].sku
                                        }
                                    } else {
                                        ""
                                    }
                                    // Shadows the outer transactionId with the same child's value,
                                    // read here without the orEmpty default.
                                    val transactionId = if (widgetItems.size > clickPosition && widgetItems[clickPosition] != null) {
                                        widgetItems[clickPosition].transactionId
                                    } else {
                                        ""
                                    }

                                    val trackingParam = if (widgetItems.size > clickPosition && widgetItems[clickPosition] != null) {
                                        widgetItems[clickPosition].trackingParam
                                    } else {
                                        null
                                    }
                                    // The first id is the recommendation widget id when present,
                                    // otherwise the reference code. With an empty recommendation
                                    // id and sku "S1", both ids become "S1"; with recommendation
                                    // id "R9", both become "R9". The item position passed is the
                                    // shifted itemAdapterPos.
                                    val visitHolPlaytrackingData = NdnImpressionTrackingData(
                                        widget,
                                        if (TextUtils.isEmpty(recommendationWidgetId)) {
                                            reference_code
                                        } else {
                                            recommendationWidgetId
                                        }, reference_code,
                                        widget.sectionPosition,
                                        itemAdapterPos, transactionId, widget.widgetDataItemParam?.categories, trackingParam, widgetItems[clickPosition]
                                    )
                                    // Both branches report under the same event name. They differ
                                    // only in which values identify the item.
                                    visitListener.onViewedOrClicked(
                                        "adplatform:clicks",
                                        visitHolPlaytrackingData
                                    )
                                }
                                "CAROUSEL_CHILD",
                                "LIST_VIEW_CHILD",
                                "TEXT_ONLY",
                                "BANNER",
                                "COLLECTION_BANNER",
                                "BANNER_V2" -> {
                                    // For carousel, list, text-only and banner children, the
                                    // child's own id serves as the first identifier.
                                    val uuid = if (widgetItems.size > clickPosition && widgetItems[clickPosition] != null) {
                                        widgetItems[clickPosition].id
                                    } else {
                                        ""
                                    }
                                    // The creative id is the child's tile id, or empty when the
                                    // child has no item params.
                                    val creativeId = if (widgetItems.size > clickPosition && widgetItems[clickPosition] != null && widgetItems[clickPosition].widgetDataItemParams != null) {
                                        widgetItems[clickPosition].widgetDataItemParams.tileId
                                    } else {
                                        ""
                                    }
                                    val trackingParam = if (widgetItems.size > clickPosition && widgetItems[clickPosition] != null) {
                                        widgetItems[clickPosition].trackingParam
                                    } else {
                                        null
                                    }
                                    // Uses the outer transactionId, which was set from this same
                                    // child with a null value turned into an empty string.
                                    val visitHolPlaytrackingData = NdnImpressionTrackingData(
                                        widget,
                                        uuid,
                                        creativeId,
                                        widget.sectionPosition,
                                        itemAdapterPos, transactionId, widget.widgetDataItemParam?.categories, trackingParam, widgetItems[clickPosition]
                                    )
                                    visitListener.onViewedOrClicked(
                                        "adplatform:clicks",
                                        visitHolPlaytrackingData
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every path returns this same instance, possibly with no fields set.
        return clickedWidgetData
    }

    /**
     * Returns a color string with the background's alpha folded in. The result is null for a null
     * background or for a type other than "color" and "color_gradient". For gradients, "start"
     * reads colorStart and any other extractValueFor reads colorEnd; solid colors always read
     * colorStart.
     */
    fun getColorAccordingToBkgType(background: Background? = null, extractValueFor: String = "start"): String? {
        background?.let {
            // A null type is treated as a solid color.
            when (it.type.orDefaultString("color")) {
                "color" -> return addAlphaToColor(it.colorStart, it.alpha)
                "color_gradient" -> return if (extractValueFor == "start") {
                    addAlphaToColor(it.colorStart, it.alpha)
                } else {
                    addAlphaToColor(it.colorEnd, it.alpha)
                }
            }
        }
        return null
    }

    /**
     * Appends the alpha value to make realtime color.
     *
     * @param originalColor The original color to be modified.
     * @param alpha The opacity value ranging from 0.0 (fully transparent) to 1.0 (fully opaque).
     */
    fun addAlphaToColor(originalColor: String?, alpha: Double?): String {
        // The checks run in this order, so an empty color wins over alpha and a zero alpha wins
        // over the color's length. Null or empty gives opaque white, a null alpha returns the
        // color untouched, and a zero alpha gives fully transparent black.
        if (originalColor == null || originalColor.isEmpty()) return "#FFFFFF"
        if (alpha == null) return originalColor
        if (alpha == 0.0) return "#00000000"
        // Strings longer than seven characters, such as #AARRGGBB, already carry alpha and are
        // returned as is. For the rest, alpha is scaled to 0..255, rounded and written as two hex
        // digits after the '#'. Example: "#FF0000" with 0.5 gives 127.5, rounded to 128, hex "80",
        // so "#80FF0000". Alpha 0.02 gives 5, padded to "05".
        if (originalColor.length > 7) return originalColor
        // Convert the alpha value to a hexadecimal string
        val alphaHex = java.lang.Long.toHexString(Math.round(alpha * 255))
        // Check if the alpha hex string is a single character and pad with zeros if needed
        val paddedAlphaHex = if (alphaHex.length == 1) {
            "0$alphaHex"
        } else {
            alphaHex
        }
        // Insert the alpha bytes right after the '#' prefix
        return originalColor.replace("#", "#$paddedAlphaHex")
    }

    /**
     * Wraps the lambda in a click listener; each call replaces any listener set before.
     */
    fun View.click(click: () -> Unit) {
        this.setOnClickListener {
            click()
        }
    }

    /**
     * Returning true marks the long press as handled, so the click listener does not also fire for
     * that press.
     */
    fun View.longClick(longClick: () -> Unit) {
        this.setOnLongClickListener {
            longClick()
            return@setOnLongClickListener true
        }
    }


    @JvmOverloads
    fun Int?.orDefaultInt(defaultValue: Int = 0): Int {
        return this ?: defaultValue
    }

    @JvmOverloads
    fun Long?.orDefaultLong(defaultValue: Long = 0L): Long {
        return this ?: defaultValue
    }

    @JvmOverloads
    fun Float?.orDefaultFloat(defaultValue: Float = 0F): Float {
        return this ?: defaultValue
    }

    @JvmOverloads
    fun Boolean?.orDefaultBoolean(defaultValue: Boolean = false): Boolean {
        return this ?: defaultValue
    }

    /**
     * Same result as orDefaultBoolean with false, but without a Java overload.
     */
    fun Boolean?.orFalse() = this ?: false

    @JvmOverloads
    fun String?.orDefaultString(defaultValue: String = ""): String {
        return this ?: defaultValue
    }

    @JvmOverloads
    fun Double?.orDefaultDouble(defaultValue: Double = 0.0): Double {
        return this ?: defaultValue
    }

    fun View.show() {
        this.visibility = View.VISIBLE
    }

    /**
     * Checks only this view's own flag, so a visible child of a hidden parent still returns true.
     */
    fun View.isVisible(): Boolean {
        return this.visibility == View.VISIBLE
    }

    /**
     * GONE removes the view from layout, unlike invisible below, which keeps its space.
     */
    fun View.hide() {
        this.visibility = View.GONE
    }

    fun View.invisible() {
        this.visibility = View.INVISIBLE
    }

    /**
     * Disabled views are drawn at half opacity. Enabling restores full opacity, overwriting any
     * alpha set elsewhere.
     */
    fun View.enable(enabled: Boolean) {
        this.apply {
            isEnabled = enabled
            alpha = if (enabled) 1f else 0.5f
        }
    }

    /**
     * Runs builderAction to append text, then covers exactly the appended range with a StyleSpan.
     * The span uses the typeface's style flags, or the default typeface's when none is given. Only
     * the style flags such as bold and italic are applied, not the typeface itself.
     */
    fun SpannableStringBuilder.font(
        typeface: Typeface? = null,
        builderAction: SpannableStringBuilder.() -> Unit
    ): SpannableStringBuilder {
        val span = StyleSpan(typeface?.style ?: Typeface.DEFAULT.style)
        val start = this.length
        builderAction(this)
        // Exclusive-exclusive bounds keep text appended after this call from inheriting the style.
        setSpan(span, start, this.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * Applies a server Text style to this view; a null Text leaves the view untouched. Missing
     * numeric fields fall back to 0, except maxLines, which falls back to
     * NdnUtils.FALLBACK_MAX_LINES. Text is always ellipsized at the end.
     */
    fun TextView.setTextStyles(text: Text?) {
        text?.let {
            // The textSize setter takes scaled pixels, so a size of 14 means 14sp; a missing size
            // sets 0.
            textSize = it.size?.app.orDefaultInt().toFloat()
            NdnUtils.setTextColor(this, it.color)
            NdnUtils.setTextViewAlignment(this, it.alignment)
            NdnUtils.setFontFamily(this.context, this, it.fontFamily, with(NdnBindingAdapter) { it.fontWeight() })
            // Drops the font's extra top and bottom padding, so line heights follow only the size
            // and spacing set here.
            this.includeFontPadding = false
            this.maxLines = it.maxLines?.app.orDefaultInt(NdnUtils.FALLBACK_MAX_LINES)
            this.ellipsize = TextUtils.TruncateAt.END
            // Letter spacing is in ems; the server value is parsed from its string form.
            it.letterSpacing?.let { this.letterSpacing = NdnUtils.getFloatFromString(it.app) }
            // The value is added as extra pixels per line, with the multiplier kept at 1.
            it.lineSpacing?.let { this.setLineSpacing(it.app.orDefaultInt().toFloat(), 1F) }
            // Runs after NdnUtils.setTextViewAlignment, so this mapping decides the final gravity.
            // "center" centers horizontally only, and unknown values fall back to start.
            it.alignment?.let {
                this.gravity = when (it) {
                    "left" -> Gravity.START
                    "right" -> Gravity.END
                    "center" -> Gravity.CENTER_HORIZONTAL
                    else -> Gravity.START
                }
            }
        }
    }

    /**
     * Sets all four margins from dp values; null sides or a null margin give 0. The view's layout
     * params must be ConstraintLayout.LayoutParams, or the cast throws.
     */
    fun View.setMarginForConstrainLayout(margin: Margin?) {
        val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.leftMargin = margin?.marginStart?.app.orDefaultInt().dp()
        layoutParams.topMargin = margin?.marginTop?.app.orDefaultInt().dp()
        layoutParams.rightMargin = margin?.marginEnd?.app.orDefaultInt().dp()
        layoutParams.bottomMargin = margin?.marginBottom?.app.orDefaultInt().dp()

        // Assigning the params back makes the view request a new layout, so the margins take
        // effect.
        this.layoutParams = layoutParams
    }

    /**
     * Works with any parent whose params extend MarginLayoutParams, converting each side from dp.
     */
    fun View.setMarginForLinearLayout(margin: Margin?) {
        margin?.let {
            val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = it.marginStart?.app.orDefaultInt().dp()
            layoutParams.topMargin = it.marginTop?.app.orDefaultInt().dp()
            layoutParams.rightMargin = it.marginEnd?.app.orDefaultInt().dp()
            layoutParams.bottomMargin = it.marginBottom?.app.orDefaultInt().dp()
        } ?: run {
            // A null margin resets all four sides to zero.
            val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = 0.dp()
            layoutParams.topMargin = 0.dp()
            layoutParams.rightMargin = 0.dp()
            layoutParams.bottomMargin = 0.dp()
        }
    }

    /**
     * Sets padding from dp values with null sides as 0, and clears all padding for a null Padding.
     * A one-argument Kotlin call resolves to this overload rather than the next one with its
     * default.
     */
    fun View.setViewPadding(padding: Padding?) {
        padding?.let {
            this.setPadding(
                it.paddingStart?.app.orDefaultInt().dp(),
                it.paddingTop?.app.orDefaultInt().dp(),
                it.paddingEnd?.app.orDefaultInt().dp(),
                it.paddingBottom?.app.orDefaultInt().dp()
            )
        } ?: this.setPadding(0, 0, 0, 0)
    }

    /**
     * Adds extraPadding dp to every side, each side converted separately. Example: start 8 with
     * extra 4 gives 8.dp() + 4.dp(). A null Padding leaves only the extra on all four sides.
     */
    fun View.setViewPadding(padding: Padding?, extraPadding: Int = 0) {
        padding?.let {
            this.setPadding(
                it.paddingStart?.app.orDefaultInt().dp() + extraPadding.dp(),
                it.paddingTop?.app.orDefaultInt().dp() + extraPadding.dp(),
                it.paddingEnd?.app.orDefaultInt().dp() + extraPadding.dp(),
                it.paddingBottom?.app.orDefaultInt().dp() + extraPadding.dp()
            )
        } ?: this.setPadding(extraPadding.dp(), extraPadding.dp(), extraPadding.dp(), extraPadding.dp())
    }

    /**
     * Draws a rounded background whose fill and border share one color, with each corner radius
     * given separately in dp. The color is opaque white when borderColor is null or empty.
     */
    fun CardView.setBgWithDiffCornerRadius(
        borderWidth: Int?,
        borderColor: String?,
        topLeftRadius: Int?,
        topRightRadius: Int?,
        bottomLeftRadius: Int?,
        bottomRightRadius: Int?
    ) {
        val width = borderWidth.orDefaultInt()
        // Content padding uses the width as raw pixels, while the stroke below converts the same
        // width from dp.
        setContentPadding(width, width, width, width)
        val color = if (borderColor.isStringNullOrEmpty()) "#FFFFFF" else borderColor!!
        // A null or zero borderWidth gives width 0. That sends createDrawableWithCornerRadius down
        // its transparent branch, with no color, stroke or corners.
        background = createDrawableWithCornerRadius(
            color, color, 0,
            topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius,
            color, 1.0, width
        )
    }

    /**
     * Copies the "ndn_cache" remote config value, a JSON object, into shared preferences as
     * max_bytes and enabled. Nothing is written when either argument is null, the value is null or
     * empty, preferences are unavailable or the object has no keys. Any error, such as invalid
     * JSON, is swallowed with preferences unchanged.
     */
    fun getCacheValue(nkRemoteConfigListener: NdnSDK.NKRemoteConfigListener?, context: Context?) {
        if (context != null && nkRemoteConfigListener != null) {
            try {
                val nkConfigValue = nkRemoteConfigListener.getConfigValue("ndn_cache")
                if (nkConfigValue.isNullOrEmpty()) return
                val sharedPref = NdnUtils.getSharePrefObj(context) ?: return
                val jsonObj = JSONObject(nkConfigValue)
                if (jsonObj.length() != 0) {
                    // optString supplies the default string when the key is absent. A non-numeric
                    // value makes toLong throw before anything is written.
                    val maxBytes = jsonObj.optString("max_bytes", "104857600")
                    with(sharedPref.edit()) {
                        putLong("max_bytes", maxBytes?.toLong() ?: 104857600L)
                        // A missing enabled key writes false.
                        putBoolean("enabled", jsonObj.optBoolean("enabled"))
                        // apply commits to memory at once and writes to disk in the background.
                        apply()
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Returns the first style whose name matches exactly, or null for a null list or no match.
     */
    fun List<Styles>?.getStyle(stylesName: String): Styles? {
        this?.apply {
            for (style in this) {
                if (style.styleName == stylesName) return style
            }
            return null
        } ?: return null
    }

    /**
     * Unlike setTextStyles, "center" here centers on both axes.
     */
    fun TextView.setAlignment(alignment: String) {
        gravity = when (alignment) {
            "left" -> Gravity.START
            "right" -> Gravity.END
            "center" -> Gravity.CENTER
            else -> Gravity.START
        }
    }

    /**
     * True for null and for the empty string; a string of spaces counts as non-empty.
     */
    fun String?.isStringNullOrEmpty(): Boolean {
        return if (this != null) {
            TextUtils.isEmpty(this)
        } else {
            true
        }
    }

    /**
     * Converts dp to pixels with the system display metrics, so no Context is needed, and rounds
     * to the nearest pixel.
     */
    fun Int.dp(): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).roundToInt()

    /**
     * Property form of the conversion, multiplying by density directly. At density 2.75, 10 gives
     * 27.5, rounded to 28. Written as 10.dp, while 10.dp() calls the function above.
     */
    val Int.dp: Int
        get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()


    // Returns the percentage of the view's height that lies inside rv
    fun View.getHeightPercent(rv: Rect): Int {
        // Fills r with the view's visible rect in root coordinates, so rv must use the same
        // coordinates for the comparison to hold.
        val r = Rect()
        getGlobalVisibleRect(r)
        val vHeight: Int = this.height
        var heightPercent = 0

        // A view not yet measured, or with zero height, reports 0.
        if (vHeight > 0) {

            // When the view reaches rv's bottom edge or goes past it, the visible part runs from
            // its top to rv's bottom. Otherwise it runs from rv's top to the view's bottom.
            // Example: height 200, top at 900 and rv bottom at 1000 give 100 * 100 / 200 = 50.
            // Integer division truncates.
            heightPercent = if (r.bottom >= rv.bottom) {
                (rv.bottom - r.top) * 100 / vHeight
            } else {
                (r.bottom - rv.top) * 100 / vHeight
            }

            // Caps the result at 100.
            if (heightPercent > 100) {
                heightPercent = 100
            }
        }

        return heightPercent
    }

    /**
     * Null or unparsable text gives 0.0.
     */
    private fun getDoubleFromString(value: String?): Double {
        return value?.toDoubleOrNull() ?: 0.0
    }

    /**
     * Returns the current time in seconds with three decimals, rounded down; 12345 ms becomes
     * 12.345. On any failure it returns milliseconds as a double instead.
     */
    fun getTimeInDecimalFormat(): Double {
        return try {
            val time = BigDecimal.valueOf(System.currentTimeMillis())
            val timeInSeconds = time.divide(BigDecimal.valueOf(1000L), 3, BigDecimal.ROUND_DOWN)
            getDoubleFromString(timeInSeconds.toString())
        } catch (e: Exception) {
            System.currentTimeMillis().toDouble()
        }
    }

    /**
     * Runs block with the non-null list when it has items, otherwise elseBlock. The block's result
     * is discarded, since the function returns Unit.
     */
    fun <T, R> List<T>?.isListNotNullOrEmpty(block: (List<T>) -> R, elseBlock: () -> R) {
        if (this.isNullOrEmpty()) elseBlock() else block(this)
    }

    /**
     * Same shape for strings: null or an empty string runs elseBlock.
     */
    fun <T> String?.isStringNotNullOrEmpty(block: (String) -> T, elseBlock: () -> T) {
        if (this.isNullOrEmpty()) elseBlock() else block(this)
    }

    /**
     * SRC_IN replaces the color of every non-transparent pixel while keeping the image's alpha, so
     * an icon's shape takes a flat tint.
     */
    fun ImageView.setSvgColor(color: Int) {
        setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Applies a banner title or description style from JSON. It sets alignment, color, font, size,
     * line and letter spacing and max lines from "text", then padding. Steps run in order and only
     * JSONException is caught. A missing size, lineSpacing, letterSpacing or maxLines object stops
     * at that step, keeping what was already applied and skipping padding.
     */
    fun TextView.setBannerTitleDescStyle(context: Context, styleData: JSONObject?) {
        if (styleData == null) return
        try {
            styleData.apply {
                optJSONObject("text")?.let { textObj ->
                    val fontWeight = if (textObj.has("fontWeight")) textObj.optString("fontWeight") else null
                    // Absent string keys reach NdnUtils as empty strings, since optString returns
                    // "" for them.
                    NdnUtils.setTextViewAlignment(
                        this@setBannerTitleDescStyle,
                        textObj.optString("alignment")
                    )
                    NdnUtils.setTextColor(this@setBannerTitleDescStyle, textObj.optString("color"))
                    NdnUtils.setFontFamily(
                        context,
                        this@setBannerTitleDescStyle,
                        textObj.optString("fontFamily"),
                        NdnUtils.getIntFromString(fontWeight)
                    )
                    // The raw size string is kept because the letter spacing below is computed
                    // against it.
                    val textSizeValue = textObj.getJSONObject("size").optString("app")
                    NdnUtils.setTextSize(this@setBannerTitleDescStyle, textSizeValue)
                    NdnUtils.setTextLineSpacing(
                        this@setBannerTitleDescStyle,
                        textObj.getJSONObject("lineSpacing").optString("app")
                    )
                    NdnUtils.setTextLetterSpacing(
                        this@setBannerTitleDescStyle,
                        textObj.getJSONObject("letterSpacing").optString("app"),
                        textSizeValue
                    )
                    NdnUtils.setTextMaxLine(
                        this@setBannerTitleDescStyle,
                        textObj.getJSONObject("maxLines").optString("app")
                    )
                }
                // A "padding" value that is not an object clears padding; with no key at all,
                // padding stays as it was.
                if (has("padding")) {
                    optJSONObject("padding")?.apply {
                        // Each side reads its "app" string, parses it to an int and converts dp to
                        // pixels. Each side object must exist, or getJSONObject throws.
                        val left = NdnUtils.convertDpToPx(
                            NdnUtils.getIntFromString(getJSONObject("left").optString("app"))
                        )
                        val right = NdnUtils.convertDpToPx(
                            NdnUtils.getIntFromString(getJSONObject("right").optString("app"))
                        )
                        val top = NdnUtils.convertDpToPx(
                            NdnUtils.getIntFromString(getJSONObject("top").optString("app"))
                        )
                        val bottom = NdnUtils.convertDpToPx(
                            NdnUtils.getIntFromString(getJSONObject("bottom").optString("app"))
                        )
                        this@setBannerTitleDescStyle.setPadding(left, top, right, bottom)
                    } ?: this@setBannerTitleDescStyle.setPadding(0, 0, 0, 0)
                }
            }
        } catch (e: JSONException) {
        }
    }

    /**
     * Styles a banner's text area. The background depends on whether individual corner radii are
     * given, followed by margins and padding in dp read from "app" strings. Any exception stops
     * the remaining steps and is swallowed, so a malformed margin also skips padding.
     */
    fun LinearLayout.setBannerTextAreaStyle(jsObject: JSONObject?) {
        if (jsObject == null) return
        try {
            jsObject.apply {
                // optJSONObject returns null when the key is absent or not an object, so a
                // non-object value takes the common-corner path.
                val isIndividualCornerPresent = optJSONObject("individualCornerRadius")

                if (isIndividualCornerPresent != null) {
                    handleBannerTextStylingWithIndividualCorner(jsObject, this@setBannerTextAreaStyle)
                } else {
                    handleBannerTextStylingWithCommonCorner(jsObject, this@setBannerTextAreaStyle)
                }

                // For margin calculation
                if (has("margin")) {
                    // Unlike padding, a margin value that is not an object throws and ends the
                    // styling.
                    getJSONObject("margin").apply {
                        val left = NdnUtils.convertDpToPx(
                            NdnUtils.getIntFromString(getJSONObject("left").optString("app"))
                        )
                        val right = NdnUtils.convertDpToPx(
                            NdnUtils.getIntFromString(getJSONObject("right").optString("app"))
                        )
                        val top = NdnUtils.convertDpToPx(
                            NdnUtils.getIntFromString(getJSONObject("top").optString("app"))
                        )
                        val bottom = NdnUtils.convertDpToPx(
                            NdnUtils.getIntFromString(getJSONObject("bottom").optString("app"))
                        )

                        (this@setBannerTextAreaStyle.layoutParams as ViewGroup.MarginLayoutParams).let { params ->
                            params.leftMargin = left
                            params.topMargin = top
                            params.rightMargin = right
                            params.bottomMargin = bottom
                        }
                    }
                }

                // For padding calculation
                if (has("padding")) {
                    // Reads padding the same way as the title style: a non-object value clears
                    // padding, and a missing side throws.
                    optJSONObject("padding")?.let {
                        val left =
                            it.let {
                                NdnUtils.convertDpToPx(
                                    NdnUtils.getIntFromString(
                                        it.getJSONObject("left").optString("app")
                                    )
                                )
                            }

                        val right =
                            it.let {
                                NdnUtils.convertDpToPx(
                                    NdnUtils.getIntFromString(
                                        it.getJSONObject("right").optString("app")
                                    )
                                )
                            }

                        val top =
                            it.let {
                                NdnUtils.convertDpToPx(
                                    NdnUtils.getIntFromString(
                                        it.getJSONObject("top").optString("app")
                                    )
                                )
                            }

                        val bottom =
                            it.let {
                                NdnUtils.convertDpToPx(
                                    NdnUtils.getIntFromString(
                                        it.getJSONObject("bottom").optString("app")
                                    )
                                )
                            }

                        this@setBannerTextAreaStyle.setPadding(left, top, right, bottom)
                    } ?: this@setBannerTextAreaStyle.setPadding(0, 0, 0, 0)

                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Builds five stacked layers, one per border side plus the fill, all with the same corners.
     * Any error leaves the background unchanged. That includes a missing "bkg". A missing or
     * non-numeric "degree" counts as 0, as in the single-corner background.
     */
    private fun handleBannerTextStylingWithIndividualCorner(data: JSONObject, tvDescription: LinearLayout?) {
        try {
            (data.getJSONObject("bkg")).let { textAreaObj ->
                val textAreaColorStart = textAreaObj.optString("colorStart")
                val textAreaColorEnd = textAreaObj.optString("colorEnd")
                // The angle is shared by all five layers. It only shows on the fill, since each
                // border layer has one color at both ends.
                val textAreaDegree = NdnUtils.getIntFromString(textAreaObj.optString("degree"))
                val textAreaTypeBkg = textAreaObj.optString("type")
                // A blank alpha means fully opaque.
                val textAreaAlpha =
                    if (TextUtils.isEmpty(textAreaObj.optString("alpha").trim())) {
                        1F
                    } else {
                        NdnUtils.getFloatFromString(textAreaObj.optString("alpha"))
                    }


                // Opacity used for any border side that has no alpha of its own.
                val defaultAlpha: Number = NdnUtils.FALLBACK_ALPHA

                // ----------------------------------------Corner------------------------------------------
                val getObjValueForIndividualCorner = data.optJSONObject("individualCornerRadius");


                // Each corner reads its "app" string. An absent radius object, or no
                // individualCornerRadius at all, gives 0.
                val topLeftRadius = getObjValueForIndividualCorner?.optJSONObject("topLeft")?.let { NdnUtils.getIntFromString(it.optString("app")) } ?: 0
                val topRightRadius = getObjValueForIndividualCorner?.optJSONObject("topRight")?.let { NdnUtils.getIntFromString(it.optString("app")) } ?: 0
                val bottomLeftRadius = getObjValueForIndividualCorner?.optJSONObject("bottomLeft")?.let { NdnUtils.getIntFromString(it.optString("app")) } ?: 0
                val bottomRightRadius = getObjValueForIndividualCorner?.optJSONObject("bottomRight")?.let { NdnUtils.getIntFromString(it.optString("app")) } ?: 0

                // ------------------------------------- for individual Border -------------------------
                val individualBorder = data.optJSONObject("individualBorders");
                // Each side's width comes from width.app as a number or numeric string, otherwise
                // 0. It is converted from dp when the layers are inset.
                val leftBorder = individualBorder?.optJSONObject("left")
                val leftBorderColor = leftBorder?.optString("color")
                // A side without an object, or a side with no alpha, uses the default alpha.
                val leftBorderAlpha = leftBorder?.optDouble("alpha", defaultAlpha.toDouble()) ?: defaultAlpha
                val getObjValueForLeftWidth = leftBorder?.optJSONObject("width")
                val leftBorderWidth = getObjValueForLeftWidth?.optInt("app") ?: 0

                val topBorder = individualBorder?.optJSONObject("top")
                val topBorderColor = topBorder?.optString("color")
                val topBorderAlpha = topBorder?.optDouble("alpha", defaultAlpha.toDouble()) ?: defaultAlpha
                val getObjValueForTopWidth = topBorder?.optJSONObject("width")
                val topBorderWidth = getObjValueForTopWidth?.optInt("app") ?: 0

                val rightBorder = individualBorder?.optJSONObject("right")
                val rightBorderColor = rightBorder?.optString("color")
                val rightBorderAlpha = rightBorder?.optDouble("alpha", defaultAlpha.toDouble()) ?: defaultAlpha
                val getObjValueForRightWidth = rightBorder?.optJSONObject("width")
                val rightBorderWidth = getObjValueForRightWidth?.optInt("app") ?: 0

                val bottomBorder = individualBorder?.optJSONObject("bottom")
                val bottomBorderColor = bottomBorder?.optString("color")
                val bottomBorderAlpha = bottomBorder?.optDouble("alpha", defaultAlpha.toDouble()) ?: defaultAlpha
                val getObjValueForBottomWidth = bottomBorder?.optJSONObject("width")
                val bottomBorderWidth = getObjValueForBottomWidth?.optInt("app") ?: 0

                val startNonGradientColorWithAlpha = addAlphaToColor(leftBorderColor.orDefaultString(NdnUtils.FALLBACK_COLOR), leftBorderAlpha.toString().toDouble())
                val gradiantDrawHex1 = createDrawableWithCornerRadius(startNonGradientColorWithAlpha, startNonGradientColorWithAlpha, textAreaDegree.toInt(), topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius)

                val color2 = addAlphaToColor(topBorderColor.orDefaultString(NdnUtils.FALLBACK_COLOR), topBorderAlpha.toString().toDouble())
                val gradiantDrawHex2 = createDrawableWithCornerRadius(color2, color2, textAreaDegree.toInt(), topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius)

                val color3 = addAlphaToColor(rightBorderColor.orDefaultString(NdnUtils.FALLBACK_COLOR), rightBorderAlpha.toString().toDouble())
                val gradiantDrawHex3 = createDrawableWithCornerRadius(color3, color3, textAreaDegree.toInt(), topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius)

                val color4 = addAlphaToColor(bottomBorderColor.orDefaultString(NdnUtils.FALLBACK_COLOR), bottomBorderAlpha.toString().toDouble())
                val gradiantDrawHex4 = createDrawableWithCornerRadius(color4, color4, textAreaDegree.toInt(), topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius)

                val gradiantDrawHex5: Drawable
                // "color" gives a solid fill from colorStart.
                if (textAreaTypeBkg == "color") {
                    val textAreaColorNonGradient = addAlphaToColor(textAreaColorStart.orDefaultString(NdnUtils.FALLBACK_COLOR), textAreaAlpha.toString().toDouble())     // Here we are combine both colorStart and text alpha
                    gradiantDrawHex5 = createDrawableWithCornerRadius(textAreaColorNonGradient, textAreaColorNonGradient, textAreaDegree.toInt(), topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius)
                } else {
                    // Any other type starts with colorStart at both ends, and only
                    // "color_gradient" swaps in colorEnd as the end. So an unknown type also draws
                    // solid. An empty colorStart becomes opaque white, as with the borders.
                    var textAreaColorHex5 = addAlphaToColor(textAreaColorStart.orDefaultString(NdnUtils.FALLBACK_COLOR), textAreaAlpha.toString().toDouble())     // Here we are combine both gradient and text alpha
                    if (textAreaTypeBkg == "color_gradient") {
                        textAreaColorHex5 = addAlphaToColor(textAreaColorEnd.orDefaultString(NdnUtils.FALLBACK_COLOR), textAreaAlpha.toString().toDouble())     // Here we are combine both gradient and text alpha
                    }
                    gradiantDrawHex5 = createDrawableWithCornerRadius(addAlphaToColor(textAreaColorStart.orDefaultString(NdnUtils.FALLBACK_COLOR), textAreaAlpha.toString().toDouble()), textAreaColorHex5, textAreaDegree.toInt(), topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius)
                }

                // The array order is left, top, right, bottom, fill, and layers draw in that order
                // with the fill on top. The insets, keyed by the NdnUtils layer indices, decide
                // how far each layer is pulled in.
                val layeredDrawable = createLayerListWithDrawables(
                    arrayOf(gradiantDrawHex1, gradiantDrawHex2, gradiantDrawHex3, gradiantDrawHex4, gradiantDrawHex5),
                    leftBorderWidth, topBorderWidth, rightBorderWidth, bottomBorderWidth
                )

                // The background is replaced only after every layer was built without error.
                tvDescription?.background = layeredDrawable
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Sets a solid or gradient background without per-corner radii. Types compare
     * case-insensitively. Any other type, or a gradient with a blank end, leaves the background
     * unchanged. Any exception, including a missing "bkg", is swallowed.
     */
    private fun handleBannerTextStylingWithCommonCorner(data: JSONObject, tvDescription: LinearLayout?) {
        try {
            data.getJSONObject("bkg").let { bkgObject ->
                val bkgValueTYpe = bkgObject.optString("type")
                val bkgValueColorStart = bkgObject.optString("colorStart")
                val bkgValueColorEnd = bkgObject.optString("colorEnd")
                val bkgValueDegree = bkgObject.optString("degree")
                // A blank alpha means fully opaque.
                val bkgValueAlpha =
                if (TextUtils.isEmpty(bkgObject.optString("alpha").trim())) {
                    1F
                } else {
                    NdnUtils.getFloatFromString(bkgObject.optString("alpha"))
                }

                if ("color".equals(bkgValueTYpe, true)) {
                    val gradiantDraw = GradientDrawable()
                    gradiantDraw.shape = GradientDrawable.RECTANGLE
                    // A blank colorStart, or one that fails to parse, draws transparent.
                    // NdnUtils.checkAndAppendIfColorIsWithoutPrefix runs before parsing.
                    if ("".equals(bkgValueColorStart.trim(), true).not()) {
                        try {
                            gradiantDraw.setColor(Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(bkgValueColorStart.trim())))
                            // Drawable alpha uses the 0..255 scale; alpha 0.5 gives 127 after
                            // truncation.
                            gradiantDraw.alpha = (255 * bkgValueAlpha).toInt()
                        } catch (e: Exception) {
                            gradiantDraw.setColor(Color.TRANSPARENT)
                        }
                    } else {
                        gradiantDraw.setColor(Color.TRANSPARENT)
                    }
                    tvDescription?.background = gradiantDraw
                } else if ("color_gradient".equals(bkgValueTYpe, true) && bkgValueColorStart.isNullOrEmpty().not() && "".equals(bkgValueColorStart.trim(), true).not() && bkgValueColorEnd.isNullOrEmpty().not() && "".equals(bkgValueColorEnd.trim(), true).not()) {
                    // The degree string goes to NdnUtils unparsed, and the colors go without the
                    // alpha applied.
                    NdnUtils.setGradientDrawable(tvDescription, bkgValueColorStart, bkgValueColorEnd, bkgValueDegree)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a gradient drawable from the given colors; when one color is missing the other is used for both ends.
     */
    private fun initGradientDrawable(tabColorStart: String? = null, tabColorEnd: String? = null, gradiantAngle: Int? = 90): GradientDrawable {
        // With both colors present, it draws from start to end at the given angle. A null angle
        // uses NdnUtils.FALLBACK_GRADIENT_ANGLE, while omitting the argument uses 90.
        return if (!TextUtils.isEmpty(tabColorStart) && !TextUtils.isEmpty(tabColorEnd)) {
            // If either color fails to parse, both ends become transparent.
            val colors = try {
                intArrayOf(Color.parseColor(tabColorStart), Color.parseColor(tabColorEnd))
            } catch (e: Exception) {
                intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
            }
            GradientDrawable(
                NdnUtils.getGradientColorOrientation(gradiantAngle.orDefaultInt(NdnUtils.FALLBACK_GRADIENT_ANGLE)),
                colors
            )
        } else if (!TextUtils.isEmpty(tabColorStart)) {
            val colors = try {
                intArrayOf(Color.parseColor(tabColorStart), Color.parseColor(tabColorStart))
            } catch (e: Exception) {
                intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
            }
            GradientDrawable(
                NdnUtils.getGradientColorOrientation(gradiantAngle.orDefaultInt(NdnUtils.FALLBACK_GRADIENT_ANGLE)),
                colors
            )
        } else if (!TextUtils.isEmpty(tabColorEnd)) {
            val colors = try {
                intArrayOf(Color.parseColor(tabColorEnd), Color.parseColor(tabColorEnd))
            } catch (e: Exception) {
                intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
            }
            GradientDrawable(
                NdnUtils.getGradientColorOrientation(gradiantAngle.orDefaultInt(NdnUtils.FALLBACK_GRADIENT_ANGLE)),
                colors
            )
        } else {
            // With no colors at all, the result is a transparent gradient in the requested or
            // fallback orientation.
            GradientDrawable(
                NdnUtils.getGradientColorOrientation(gradiantAngle.orDefaultInt(NdnUtils.FALLBACK_GRADIENT_ANGLE)),
                intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
            )
        }

    }

    /**
     * Draws a rectangle with gradient/non-gradient color, individual corner radii and an optional border.
     */
    @JvmOverloads
    fun createDrawableWithCornerRadius(startColor: String? = null, endColor: String? = null, gradiantAngle: Int? = null, topLeftRadius: Int? = null, topRightRadius: Int? = null, bottomLeftRadius: Int? = null, bottomRightRadius: Int? = null, borderColor: String? = null, borderColorAlpha: Double? = null, borderWidth: Int? = null): GradientDrawable {

        var gradiantDraw: GradientDrawable
        // A zero or negative border width short-circuits to a transparent gradient. The colors
        // passed in are ignored, and no shape, stroke or corner radii are set. A null width counts
        // as no border, not as zero, and takes the branch below.
        if (borderWidth != null && borderWidth <= 0) {
            gradiantDraw = initGradientDrawable("", "", gradiantAngle)
        } else {
            gradiantDraw = initGradientDrawable(startColor, endColor, gradiantAngle)
            gradiantDraw.shape = GradientDrawable.RECTANGLE
            // The border width is in dp. The stroke color is borderColor, or
            // NdnUtils.FALLBACK_COLOR, with borderColorAlpha folded in, falling back to
            // NdnUtils.FALLBACK_ALPHA. An unparsable result strokes transparent.
            if (borderWidth != null && borderWidth > 0) {
                val strokeColor = addAlphaToColor(borderColor.orDefaultString(NdnUtils.FALLBACK_COLOR), borderColorAlpha.orDefaultDouble(NdnUtils.FALLBACK_ALPHA.toDouble()))
                gradiantDraw.setStroke(
                    borderWidth.dp(),
                    try {
                        Color.parseColor(strokeColor)
                    } catch (e: Exception) {
                        Color.TRANSPARENT
                    }
                )
            }
            // GradientDrawable reads radii as x,y pairs clockwise from top-left: top-left,
            // top-right, bottom-right, bottom-left. Each pair repeats one value so corners are
            // circular, and null radii give square corners.
            gradiantDraw.cornerRadii = floatArrayOf(
                topLeftRadius.orDefaultInt().dp().toFloat(),
                topLeftRadius.orDefaultInt().dp().toFloat(),

                topRightRadius.orDefaultInt().dp().toFloat(),
                topRightRadius.orDefaultInt().dp().toFloat(),

                bottomRightRadius.orDefaultInt().dp().toFloat(),
                bottomRightRadius.orDefaultInt().dp().toFloat(),

                bottomLeftRadius.orDefaultInt().dp().toFloat(),
                bottomLeftRadius.orDefaultInt().dp().toFloat(),
            )
        }

        return gradiantDraw
    }

    /**
     * Stacks the drawables and insets each layer by the given border widths.
     */
    fun createLayerListWithDrawables(drawables: Array<Drawable>, leftBorderWidth: Int, topBorderWidth: Int, rightBorderWidth: Int, bottomBorderWidth: Int): LayerDrawable {
        // Wraps the drawables in one LayerDrawable and sets each layer's left, top, right and
        // bottom insets in dp from the border widths. The NdnUtils layer index constants choose
        // which array slot each inset applies to, so they must match the order the caller
        // supplies.
        val layerDrawable = LayerDrawable(drawables)

        // The left layer is pulled in only on the right, by the right border width.
        layerDrawable.setLayerInset(NdnUtils.DRAWABLE_LEFT_LAYER_INDEX, 0.dp(), 0.dp(), rightBorderWidth.dp(), 0.dp())
        // The top layer is pulled in on the left and at the bottom.
        layerDrawable.setLayerInset(NdnUtils.DRAWABLE_TOP_LAYER_INDEX, leftBorderWidth.dp(), 0.dp(), 0.dp(), bottomBorderWidth.dp())
        // The right layer is pulled in on the left and at the top.
        layerDrawable.setLayerInset(NdnUtils.DRAWABLE_RIGHT_LAYER_INDEX, leftBorderWidth.dp(), topBorderWidth.dp(), 0.dp(), 0.dp())
        // The bottom layer is pulled in on the left, top and right.
        layerDrawable.setLayerInset(NdnUtils.DRAWABLE_BOTTOM_LAYER_INDEX, leftBorderWidth.dp(), topBorderWidth.dp(), rightBorderWidth.dp(), 0.dp())
        // The parent layer is inset by all four widths. With left 2, top 0, right 0 and bottom 1,
        // it keeps 2 dp clear on the left and 1 dp at the bottom.
        layerDrawable.setLayerInset(NdnUtils.DRAWABLE_PARENT_LAYER_INDEX, leftBorderWidth.dp(), topBorderWidth.dp(), rightBorderWidth.dp(), bottomBorderWidth.dp())

        return layerDrawable
    }

    /**
     * Shortens integer counts for display. Below 1000 the number comes back as digits, and larger
     * values go through prettyFormat, so "1500" gives "1.5k". Text that is not a whole number in
     * Long range is returned unchanged, and null or empty gives an empty string.
     */
    fun withSuffix(value: String?): String {
        if (value.isNullOrEmpty()) return ""
        return try {
            val number = value.toLong()
            // Negative numbers are always below 1000, so "-5000" comes back as "-5000".
            if (number < 1000) return "" + number
            prettyFormat(number.toDouble())
        } catch (e: Exception) {
            value
        }
    }

    /**
     * Formats a magnitude with a thousands suffix, keeping at most one decimal and dropping
     * trailing zeros and a bare point. Zero returns "0" and a negative input keeps its sign.
     */
    fun prettyFormat(input: Double): String {
        if (input == 0.0) return "0"
        val prefix: String = if (input < 0) "-" else ""
        val value = abs(input)
        // exp counts whole groups of three digits. For 1234, log10 is 3.09, divided by 3 it is
        // 1.03, floored to 1.
        val exp = floor(log10(value) / 3).roundToInt()
        // Scales into the group and truncates to two decimals: 1234 / 1000 = 1.234, times 100
        // floored is 123, so 1.23.
        val roundedDown = floor((value / 10.0.pow(exp * 3)) * 100) / 100

        // Rounds to one decimal with HALF_EVEN on the double's exact binary value. So 1.23 gives
        // "1.2", and 1000 gives "1.0".
        val divideBy10Formatted = BigDecimal(roundedDown).setScale(1, RoundingMode.HALF_EVEN).toString()
        var divideBy10FormattedFinal = ""
        // Trims trailing zeros: "1.0" becomes "1." and "10.0" becomes "10.", while "1.2" stays as
        // it is.
        for (i in divideBy10Formatted.lastIndex downTo 0) {
            if (divideBy10Formatted[i] != '0') {  // Remove all trailing zeros
                divideBy10FormattedFinal = divideBy10Formatted.substring(0, i + 1)
                break
            }
        }
        var result = ""
        // Trims the point left by the previous loop: "1." becomes "1", so 1000 prints as "1k".
        for (i in divideBy10FormattedFinal.lastIndex downTo 0) {
            if (divideBy10FormattedFinal[i] != '.') {  // Remove all trailing "."
                result = divideBy10FormattedFinal.substring(0, i + 1)
                break
            }
        }
        // The suffixes cover exp 0 through 4; 2,500,000 gives exp 2 and "2.5M". From 10^15 on, the
        // result is the sign followed by "infty".
        val units = listOf("", "k", "M", "B", "T")
        return if (exp < units.size) {
            "$prefix$result${units[exp]}"
        } else {
            "$prefix" + "infty"
        }
    }

    /**
     * Splits on the rupee sign, formats the part after the first sign as an Int with grouping
     * commas, and adds the sign back; "₹12345" gives "₹12,345". A null input returns null. Text
     * without the sign, or with decimals or commas, throws inside and also ends as null, after the
     * stack trace is printed.
     */
    fun String?.separatePriceWithCommas(): String? {
        try {
            if (this != null) {
                val pattern = "##,##,##,###"
                val myFormatter = DecimalFormat(pattern)
                val priceWithRupeeSign = this.trim().split("₹")
                return "₹" + myFormatter.format(priceWithRupeeSign[1].toInt())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Parses the "ndn_image_kit" remote config value as a JSON object and passes it to
     * NdnImageLoader.imageKitConfig. An empty or null value does nothing, and invalid JSON is
     * ignored.
     */
    fun imageKitConfig(nkRemoteConfigListener: NdnSDK.NKRemoteConfigListener) {
        val nkConfigValue = nkRemoteConfigListener.getConfigValue("ndn_image_kit")
        if (TextUtils.isEmpty(nkConfigValue).not()) {
            try {
                NdnImageLoader.imageKitConfig(JSONObject(nkConfigValue))
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * Returns the x-request-id response header, or null for a null response or an absent header.
     */
    private fun getRequestId(response: Response<*>? = null): String? {
        return response?.headers()?.get("x-request-id")
    }

    /**
     * Collects tracing headers from a response; a null response gives null. The request id prefers
     * x-request-id and falls back to cf-ray. The other headers are taken as found, each null when
     * absent.
     */
    private fun getNetworkIds(response: Response<*>? = null): NetworkIds? {
        val headers = response?.headers() ?: return null
        return NetworkIds(
            headers["x-request-id"] ?: headers["cf-ray"],
            headers["x-varnish"],
            headers["dn_trace_id_1"],
            headers["dn_trace_id_2"],
            headers["dn_trace_id_3"]
        )
    }

    // For all network call error log
    @JvmOverloads
    fun getNetworkCallFailureCause(throwable: Throwable, networkCallType: String, networkQueryParams: Map<String, String>? = null, networkRequestBody: String? = null, networkHeaders: Map<String, String>? = null, networkBaseUrl: String = NdnEnvironment.ENVIRONMENT_CONFIG.baseUrl): NdnNetworkCallFailure? {
        // Maps a failed network call to a failure record that carries the call type, base URL,
        // query params, body and headers given. Branches differ in the code, cause, message and
        // response details. They are checked top to bottom, so the specific exceptions must stay
        // above the general Exception case. A Throwable that is not an Exception, such as an
        // Error, yields null.
        return when (throwable) {
            is JsonSyntaxException -> {
                // A JSON parse failure is recorded with code 200 and no response details.
                NdnNetworkCallFailure(
                    networkCallType, networkBaseUrl,
                    queryParams = networkQueryParams,
                    requestBody = networkRequestBody,
                    headers = networkHeaders,
                    resultCause = throwable.cause.toString(),
                    responseMsg = throwable.message,
                    errorCode = 200
                )
            }
            is MalformedJsonException -> {
                // Malformed JSON from the Gson stream reader gets the same record as a syntax
                // error.
                NdnNetworkCallFailure(
                    networkCallType, networkBaseUrl,
                    queryParams = networkQueryParams,
                    requestBody = networkRequestBody,
                    headers = networkHeaders,
                    resultCause = throwable.cause.toString(),
                    responseMsg = throwable.message,
                    errorCode = 200
                )
            }
            is HttpException -> {
                // Retrofit HTTP errors carry the status code, the request id, the server headers
                // and the tracing ids. The cause is the response's string form when a response
                // exists, otherwise the throwable's cause.
                NdnNetworkCallFailure(
                    networkCallType, networkBaseUrl,
                    queryParams = networkQueryParams,
                    requestBody = networkRequestBody,
                    headers = networkHeaders,
                    resultCause = throwable.response()?.toString() ?: throwable.cause.toString(),
                    responseMsg = throwable.message,
                    errorCode = throwable.code(),
                    requestId = getRequestId(throwable.response()),
                    serverHeaders = throwable.response()?.headers(),
                    networkIds = getNetworkIds(throwable.response())
                )
            }
            is com.jakewharton.retrofit2.adapter.rxjava2.HttpException -> {
                // The RxJava2 adapter's HttpException is recorded the same way as Retrofit's.
                NdnNetworkCallFailure(
                    networkCallType, networkBaseUrl,
                    queryParams = networkQueryParams,
                    requestBody = networkRequestBody,
                    headers = networkHeaders,
                    resultCause = throwable.response()?.toString() ?: throwable.cause.toString(),
                    responseMsg = throwable.message,
                    errorCode = throwable.code(),
                    requestId = getRequestId(throwable.response()),
                    serverHeaders = throwable.response()?.headers(),
                    networkIds = getNetworkIds(throwable.response())
                )
            }
            is VPException -> {
                // For VPException, the message is read from the "message" field of the exception's
                // response.
                NdnNetworkCallFailure(
                    networkCallType, networkBaseUrl,
                    queryParams = networkQueryParams,
                    requestBody = networkRequestBody,
                    headers = networkHeaders,
                    resultCause = throwable.response().toString(),
                    responseMsg = throwable.response()?.getString("message"),
                    errorCode = throwable.code(),
                )
            }
            is Exception -> {
                // Any other exception records only its cause and message, with no code passed.
                NdnNetworkCallFailure(
                    networkCallType, networkBaseUrl,
                    queryParams = networkQueryParams,
                    requestBody = networkRequestBody,
                    headers = networkHeaders,
                    resultCause = throwable.cause.toString(),
                    responseMsg = throwable.message,
                )
            }
            else -> {
                null
            }
        }
    }

    /* Sends randomized sample API failures to the error logger for testing */
    fun robotFailures(errorLogger: NdnSDK.NdnErrorLogger?) {
        // Each of the 50 rounds sends one GET and one POST, so a logger receives 100 reports; a
        // null logger receives nothing.
        errorLogger?.let { errorLoggerFn ->
            val getNetworkQueryParams = HashMap<String, String>()
            getNetworkQueryParams["page_type"] = "dev_test"
            getNetworkQueryParams["page_section"] = "dev_test"
            getNetworkQueryParams["page_data"] = "dev_test"
            getNetworkQueryParams["app_version_android"] = "dev_test"
            getNetworkQueryParams["source"] = "dev_test"
            getNetworkQueryParams["store"] = "dev_test"
            getNetworkQueryParams["lang"] = "dev_test"
            getNetworkQueryParams["fitcodeuuid"] = "dev_test"

            val getNetworkHeaders = HashMap<String, String>()
            getNetworkHeaders["Authorization"] = "dev_test"
            getNetworkHeaders["Content-Type"] = "dev_test"

            val getNetworkRequestBody = JSONObject()
            getNetworkRequestBody.put("inventories", "dev_test")
            getNetworkRequestBody.put("store", "dev_test")

            // Codes, messages and causes are drawn independently each time, so any combination can
            // appear.
            val statusCodes = arrayOf(400, 403, 500, 503)
            val messages = arrayOf("responseMsg-1", "responseMsg-2", "responseMsg-3")
            val causes = arrayOf("resultCause-1", "resultCause-2", "resultCause-3")

            val randomCount = 50
            for (i in 1..randomCount) {
                val causeRandom = causes.random()
                val messageRandom = messages.random()
                val statusCodeRandom = statusCodes.random()

                // GET reports carry the query params but no body or headers.
                errorLoggerFn.ndnApiFailure(
                    NdnNetworkCallFailure(
                        networkCallType = "GET",
                        queryParams = getNetworkQueryParams,
                        resultCause = causeRandom,
                        responseMsg = messageRandom,
                        errorCode = statusCodeRandom,
                        requestId = "dev-requestId"
                    )
                )

                // POST reports add the fixed JSON body as a string and the header map. Every
                // report shares the same map instances.
                val getNetworkRequestBodyRandom = getNetworkRequestBody.toString()
                val causeRandom2 = causes.random()
                val messageRandom2 = messages.random()
                val statusCodeRandom2 = statusCodes.random()

                errorLoggerFn.ndnApiFailure(
                    NdnNetworkCallFailure(
                        networkCallType = "POST",
                        queryParams = getNetworkQueryParams,
                        requestBody = getNetworkRequestBodyRandom,
                        headers = getNetworkHeaders,
                        resultCause = causeRandom2,
                        responseMsg = messageRandom2,
                        errorCode = statusCodeRandom2,
                        requestId = "dev-requestId"
                    )
                )
            }
        }
    }

    /**
     * Each showToast overload builds a toast from its own context, shows it at once and returns it
     * so the caller can cancel it.
     */
    @JvmOverloads
    fun Activity.showToast(msg: String, duration: Int = Toast.LENGTH_SHORT): Toast {
        return Toast.makeText(this, msg, duration).apply { show() }
    }

    @JvmOverloads
    fun Fragment.showToast(msg: String, duration: Int = Toast.LENGTH_SHORT): Toast {
        return Toast.makeText(context, msg, duration).apply { show() }
    }

    @JvmOverloads
    fun View.showToast(msg: String, duration: Int = Toast.LENGTH_SHORT): Toast {
        return Toast.makeText(context, msg, duration).apply { show() }
    }

    @JvmOverloads
    fun Context.showToast(msg: String, duration: Int = Toast.LENGTH_SHORT): Toast {
        return Toast.makeText(this, msg, duration).apply { show() }
    }

    // The same helpers in call form, the way the binding adapters and list widgets call them.
    @JvmName("dpOf") fun dp(value: Int): Int = value.dp()
    /**
     * Each of these wrappers needs its own JVM name. An extension compiles with its receiver as
     * the first parameter, so View.hide() and hide(view) would otherwise share one signature. The
     * Int.dp property getter clashes with getDp(value) the same way.
     */
    @JvmName("dpValueOf") fun getDp(value: Int): Int = value.dp
    @JvmName("hideView") fun hide(view: View) = view.hide()
    @JvmName("showView") fun show(view: View) = view.show()
    @JvmName("isViewVisible") fun isVisible(view: View): Boolean = view.isVisible()
    @JvmName("orDefaultIntOf") fun orDefaultInt(value: Int?, defaultValue: Int = 0): Int = value.orDefaultInt(defaultValue)
    @JvmName("orDefaultStringOf") fun orDefaultString(value: String?, defaultValue: String = ""): String = value.orDefaultString(defaultValue)
    @JvmName("orDefaultDoubleOf") fun orDefaultDouble(value: Double?, defaultValue: Double = 0.0): Double = value.orDefaultDouble(defaultValue)
    @JvmName("orDefaultLongOf") fun orDefaultLong(value: Long?, defaultValue: Long = 0L): Long = value.orDefaultLong(defaultValue)
    @JvmName("setViewPaddingOf") fun setViewPadding(view: View, padding: Padding?, extraPadding: Int = 0) = view.setViewPadding(padding, extraPadding)
    @JvmName("separatePriceWithCommasOf") fun separatePriceWithCommas(value: String?): String? = value.separatePriceWithCommas()
    /**
     * Delegates to the Context overload, which shows the toast and returns it.
     */
    @JvmName("showToastOf") fun showToast(context: Context, msg: String, duration: Int = Toast.LENGTH_SHORT): Toast = context.showToast(msg, duration)
    @JvmName("orFalseOf") fun orFalse(value: Boolean?): Boolean = value.orFalse()
    @JvmName("isStringNullOrEmptyOf") fun isStringNullOrEmpty(value: String?): Boolean = value.isStringNullOrEmpty()
    @JvmName("convertPriceToIndianFormatOf") fun convertPriceToIndianFormat(value: String?, price: String?): String? = value.convertPriceToIndianFormat(price)
    @JvmName("setTextStylesOf") fun setTextStyles(view: TextView, text: Text?) = view.setTextStyles(text)
    @JvmName("setMarginForLinearLayoutOf") fun setMarginForLinearLayout(view: View, margin: Margin?) = view.setMarginForLinearLayout(margin)
    @JvmName("setMarginForConstrainLayoutOf") fun setMarginForConstrainLayout(view: View, margin: Margin?) = view.setMarginForConstrainLayout(margin)
    @JvmName("setAlignmentOf") fun setAlignment(view: TextView, alignment: String) = view.setAlignment(alignment)
    @JvmName("getStyleOf") fun getStyle(styles: List<Styles>?, stylesName: String): Styles? = styles.getStyle(stylesName)
    @JvmName("setSvgColorOf") fun setSvgColor(view: ImageView, color: Int) = view.setSvgColor(color)
}
