/*
 * Gson model that groups styling for category filters. It has separate selected and unselected
 * settings for borders, corners, backgrounds and text, plus spacing and visibility.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

/**
 * Only interItem is read-only. Every other property is var, so it can be reassigned after parsing.
 * Because visible is nullable, a missing key leaves it null rather than false.
 */
class CategoryFilters(
    @SerializedName("interItem")
    val interItem: AppValue? = null,

    @SerializedName("margin")
    var margin: Margin? = null,

    @SerializedName("padding")
    var padding: Padding? = null,

    @SerializedName("cornerRadius")
    var cornerRadius: CornerRadius? = null,

    @SerializedName("selectedBorder")
    var selectedBorder: SelectedBorder? = null,

    @SerializedName("selectedIndividualCornerRadius")
    var selectedIndividualCornerRadius: SelectedIndividualCornerRadius? = null,

    @SerializedName("selectedStateBkg")
    var selectedStateBkg: SelectedStateBkg? = null,

    @SerializedName("selectedText")
    var selectedText: SelectedText? = null,

    @SerializedName("unselectedIndividualBorders")
    var unselectedIndividualBorders: UnselectedIndividualBorders? = null,

    @SerializedName("unselectedIndividualCornerRadius")
    var unselectedIndividualCornerRadius: UnselectedIndividualCornerRadius? = null,

    @SerializedName("unselectedStateBkg")
    var unselectedStateBkg: UnselectedStateBkg? = null,

    @SerializedName("unselectedText")
    var unselectedText: UnSelectedText? = null,

    @SerializedName("visible")
    var visible: Boolean? = null,
)
