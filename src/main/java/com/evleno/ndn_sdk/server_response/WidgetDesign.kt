/*
 * Holds the styling block of a widget as parsed by Gson from a server response, with each JSON key
 * bound to a property through @SerializedName. Nested values such as padding, borders, texts and
 * backgrounds are held by their own model classes, and one Text type is reused for many labels.
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its
 * property null.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * which Gson can call, so absent keys keep their null defaults. Several JSON keys differ from
 * their property names, for example "bkg" to background, "endpoints" to separatorEndpoints,
 * "iconType" and "iconColor" to the trailing icon properties, and "flashCardBkg" to
 * flashSaleBackgroundColor. Renaming a property is safe, but editing an annotation string changes
 * which JSON key is read. Only the selected and unselected border, background and text properties
 * are var, so they can be replaced after parsing.
 */
class WidgetDesign(
    @SerializedName("padding")
    val padding: Padding? = null,


    @SerializedName("text")
    val text: Text? = null,


    @SerializedName("textTimer")
    val textTimer: Text? = null,


    @SerializedName("margin")
    val margin: Margin? = null,


    @SerializedName("bkg")
    val background: Background? = null,


    @SerializedName("cornerRadius")
    val cornerRadius: AppValue? = null,


    @SerializedName("actualRatingtext")
    val actualRatingText: Text? = null,


    @SerializedName("maxRatingtext")
    val maxRatingText: Text? = null,


    @SerializedName("brandText")
    val brandText: Text? = null,


    @SerializedName("productText")
    val productText: Text? = null,


    @SerializedName("mrpPriceText")
    val mrpPriceText: Text? = null,


    @SerializedName("salePriceText")
    val salePriceText: Text? = null,


    @SerializedName("discountText")
    val discountText: Text? = null,


    @SerializedName("positiveText")
    val positiveText: Text? = null,


    @SerializedName("negativeText")
    val negativeText: Text? = null,


    @SerializedName("border")
    val border: Border? = null,


    @SerializedName("interItem")
    val interItem: AppValue? = null,


    @SerializedName("ellipsis")
    val ellipsis: AppValue? = null,


    @SerializedName("individualCornerRadius")
    val individualCornerRadius: IndividualCornerRadius? = null,


    @SerializedName("tagPosition")
    val tagPosition: String? = null,


    @SerializedName("timerAlignment")
    val timerAlignment: String? = null,


    @SerializedName("interItemPadding")
    val interItemPadding: AppValue? = null,


    @SerializedName("verticalAlignment")
    val verticalAlignment: String? = null,


    @SerializedName("visible")
    val visible: String? = null,


    @SerializedName("imageSize")
    val imageSize: AppValue? = null,


    @SerializedName("imageAlignment")
    val imageAlignment: String? = null,


    @SerializedName("endpoints")
    val separatorEndpoints: String? = null,


    @SerializedName("separatorHeight")
    val separatorHeight: AppValue? = null,


    @SerializedName("separatorColor")
    val separatorColor: SeparatorColor? = null,


    @SerializedName("iconType")
    val trailingIconType: String? = null,


    @SerializedName("iconColor")
    val trailingIconColor: String? = null,


    @SerializedName("outerPadding")
    val outerPadding: Margin? = null,


    @SerializedName("overlay")
    val overlay: Overlay? = null,

    @SerializedName("flashCardBkg")
    val flashSaleBackgroundColor: FlashSaleBackgroundColor? = null,

    @SerializedName("flashPriceText")
    val flashSalePriceText: FlashPriceText? = null,

    @SerializedName("flashDiscountPercentageText")
    val flashSaleDiscountPercentageText: FlashDiscountPercentageText? = null,

    @SerializedName("flashLabelText")
    val flashLabelText: FlashLabelText? = null,

    @SerializedName("selectedBorder")
    var selectedBorder: SelectedBorder? = null,

    @SerializedName("unselectedBorder")
    var unSelectedBorder: UnselectedBorder? = null,

    @SerializedName("selectedStateBkg")
    var selectedStateBkg: SelectedStateBkg? = null,

    @SerializedName("selectedText")
    var selectedText: SelectedText? = null,

    @SerializedName("unselectedStateBkg")
    var unselectedStateBkg: UnselectedStateBkg? = null,

    @SerializedName("unselectedText")
    var unselectedText: UnSelectedText? = null,

    @SerializedName("outsideTag")
    val outSideTag: Text? = null,

    @SerializedName("insideTag")
    val inSideTag: Text? = null
)
