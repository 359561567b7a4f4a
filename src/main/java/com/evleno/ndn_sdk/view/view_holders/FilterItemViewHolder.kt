/*
 * Renders one chip of a horizontal filter or tab strip inside a RecyclerView and turns taps on it
 * into selection changes, events and click tracking. The adapter inflates the holder, hands it the
 * callback, section map, widget and listeners through the setters, then calls bind, which sets the
 * chip text, styles card and text from the "categoryFilters" or "tabs" style, and installs the
 * click handler. A tap runs toggleFilterSelection, which rewrites isTagSelected on the shared
 * FilterModel list, sends a ClickEvent through the EventCallback, builds ClickedWidgetData for the
 * widget click listener, fires a click impression and refreshes the whole adapter. setHighLight
 * replays an incoming ClickEvent through the same selection path without the tab click flag.
 */
package com.evleno.ndn_sdk.view.view_holders

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.gson.JsonObject
import com.evleno.ndn_sdk.NdnSDK
import com.evleno.ndn_sdk.callback.EventCallback
import com.evleno.ndn_sdk.databinding.NdnListFilterItemBinding
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener
import com.evleno.ndn_sdk.ng.enums.ButtonType
import com.evleno.ndn_sdk.ng.events.ClickEvent
import com.evleno.ndn_sdk.ng.model.impression_tracking.ButtonTracking
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils
import com.evleno.ndn_sdk.server_response.FilterModel
import com.evleno.ndn_sdk.server_response.SectionResult
import com.evleno.ndn_sdk.server_response.Styles
import com.evleno.ndn_sdk.server_response.WidgetDataParameters
import com.evleno.ndn_sdk.server_response.WidgetToRender
import com.evleno.ndn_sdk.server_response.WidgetType
import com.evleno.ndn_sdk.utility.ClickedWidgetData
import com.evleno.ndn_sdk.utility.NdnUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * One instance per chip; the list of FilterModel objects it mutates is shared with sibling chips,
 * so selection state lives in the models rather than in this holder.
 */
class FilterItemViewHolder (private val binding: NdnListFilterItemBinding): NdnMultiComponentViewHolder(binding.root) {

    /**
     * The chip strip's RecyclerView, kept from bind so setHighLight can refresh and scroll it
     * later.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Selection mode read from the widget parameters; "multi" lets several filters be on at once,
     * any other non-blank value makes the filters single-select, and null or blank is treated as
     * "multi".
     */
    private var selectFilterType: String? = null
    private var eventCallback: EventCallback? = null
    private var widgetToRender: WidgetToRender? = null
    private var visitListener: NdnRecyclerVisitListener? = null
    private var sectionMap: Map<String, SectionResult>? = null
    private var widgetClickListener: NdnSDK.WidgetClickListener? = null
    private var widgetDataParameters: WidgetDataParameters? = null
    /**
     * True when the chips act as tabs (exactly one selected, named from FilterModel.tagName) and
     * false when they act as filters (named from filterTags).
     */
    private var carouselTag : Boolean? = false
    /**
     * Holds -1 until bind stores the caller's parent position.
     */
    private var parentPos : Int = -1
    /**
     * Replaced by bind only when the parameters carry a non-empty filterModels list, so otherwise
     * the holder keeps the list from its previous bind.
     */
    private var filterModelList : List<FilterModel>? = null
    /**
     * Models left selected after the last toggle; sendClickedDataToClientApp reads it to build the
     * selected-tags tracking map.
     */
    private var selectedList : List<FilterModel>? = null

    /**
     * Shortens a chip title using the ellipsis length from the first "categoryFilters" or "tabs"
     * style; with no such style the text comes back unchanged, and with a style but no ellipsis
     * setting a fixed cut at 9 characters is used.
     */
    private fun addEllipsis(text: String?, productStyles: ArrayList<Styles>?): String? {
        var trimmedText = text;
        var isDefaultCase = false
        var baseValue = 0

        if (!productStyles.isNullOrEmpty()) {
            val tempProductStyle = productStyles.find { it.styleName == "categoryFilters" ||
                    it.styleName == "tabs" }
            if (tempProductStyle != null) {
                if (tempProductStyle.widgetDesign?.ellipsis != null) {
                    // A configured ellipsis with a null app value gives 0, which disables
                    // shortening below.
                    baseValue = tempProductStyle.widgetDesign?.ellipsis?.app ?: 0
                } else {
                    isDefaultCase = true
                }
            }
        }

        // Default case example: "Electronics" has 11 characters after trimming, more than 9, so
        // the result is "Electroni...".
        if (isDefaultCase) {
                if (!TextUtils.isEmpty(text)) {
                val wordLength = text!!.trim().count()
                if ((wordLength > 9)) {
                    return text?.substring(0, 9) + "..."
                }
            }
        } else {
            if (!TextUtils.isEmpty(text)) {
                val wordLength = text!!.trim().count()
                // A baseValue of 0 means no limit; with baseValue 5, "Electronics" becomes
                // "Elect...", while "Milk" (4 characters) is returned whole.
                if ((wordLength > baseValue) && baseValue != 0) {
                    return text?.substring(0, baseValue) + "..."
                }
            }

            if (baseValue == 0) {
                trimmedText = text
            }

        }
        return trimmedText;
    }

    /*
    * Builds the clicked widget data for the tapped filter or tab, passes it to the
    * widget click listener and triggers the click impression.
    * */
    private fun sendClickedDataToClientApp(
        widgetToRender: WidgetToRender,
        sectionMap: Map<String, SectionResult>?,
        position : Int?,
        carouselTag : Boolean,
    ) {
        // Collects the clicked item's JSON from the section data or the widget; it stays null when
        // neither source holds an item for this position.
        var currentItemJsonObject: JsonObject? = null
        var childItemType: String = ""
        var clickedTrackingData: JSONObject? = null
        var trackingSelectedData : Map<Int?, String?>? = null
        var trackingAllData : Map<Int?, String?>? = null
        var buttonTracking : ButtonTracking? = null
        // Button tracking is built only for filter-enabled widgets and CAROUSEL_V2 tabs; for any
        // other widget it stays null and is passed on as null.
        if( widgetToRender.widgetDataParameters.isFilterEnabled ||
            (widgetToRender.widgetType == WidgetType.CAROUSEL_V2)
        ){
            try{
                if(carouselTag){
                    // A null position falls back to the first model; an out-of-range position
                    // throws and is caught below, leaving buttonTracking null.
                    val tempSelData  = widgetToRender.widgetDataParameters.filterModels.get(position ?:0)
                    buttonTracking = ButtonTracking(
                        ButtonType.TAB.name.lowercase(),tempSelData.tagName,null,position,null,null)
                }else{
                    val tempSelData  = widgetToRender.widgetDataParameters.filterModels.get(position ?:0)
                    // Keys are 1-based chip numbers: models with index 0 "All" and 1 "Veg" give
                    // {1: "All", 2: "Veg"}, and a model with a null index maps under key 0.
                    trackingAllData = widgetToRender.widgetDataParameters.filterModels.associate {
                        (it.index?.plus(1) ?: 0) to it.tagName
                    }
                    // Built from the selectedList left by the latest toggleFilterSelection, so it
                    // reflects the state after this tap.
                    trackingSelectedData = selectedList?.associate {
                        (it.index?.plus(1) ?: 0) to it.tagName
                    }
                    buttonTracking = ButtonTracking(
                        ButtonType.FILTER.name.lowercase(),tempSelData.tagName,tempSelData.isTagSelected,position,trackingAllData,trackingSelectedData)
                }
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }

        // Everything below runs only with a registered widget click listener; without one neither
        // the click data nor the click impression is sent.
        if (widgetClickListener != null) {
            // The item position after randomization; it selects which widget data item's JSON is
            // reported and becomes clickedPosition.
            val itemPositionInSection = widgetToRender.itemPositionInaSectionAfterRandomization
            val widgetClickedData = ClickedWidgetData()
            var tempSectionResult: SectionResult? = null

            // If we have a section/widget json, we will pass it to the clicked callback.
            if (sectionMap != null && sectionMap.size > 0) {
                // The section is looked up by the widget's inventoryId; a missing key leaves
                // tempSectionResult null and skips all section-derived fields.
                tempSectionResult = sectionMap[widgetToRender.inventoryId]

            }
            var sectionPositionInActualApiData = widgetToRender.sectionPositionOfApiData
            val widgetType: WidgetType = widgetToRender.widgetType

            if (tempSectionResult != null) {
                widgetClickedData.sectionJson = tempSectionResult.jsonObject

                if (widgetType == WidgetType.Tabbed_Grid_V2) {
                    // For grid_v2 the item json and section position come from the widget itself.
                    currentItemJsonObject = widgetToRender.widgetDataItem.widgetDataItemJson
                    // For Tabbed_Grid_V2 the API section position is overwritten with the widget's
                    // own sectionPosition instead of the section's.
                    sectionPositionInActualApiData = widgetToRender.sectionPosition
                } else {
                    sectionPositionInActualApiData = tempSectionResult.sectionPosition
                    val widgetData = tempSectionResult.widgetData
                    if (widgetData != null) {
                        widgetData.widgetDataJsonObject
                        try {
                            if (widgetData.trackingMetaData != null) {
                                // The tracking metadata is re-parsed into an org.json JSONObject
                                // for triggerClickImpressions; a parse failure is only logged and
                                // leaves it null.
                                clickedTrackingData =
                                    JSONObject(widgetData.trackingMetaData.toString())
                            }
                            if (!TextUtils.isEmpty(widgetData.appLinkData)) {
                                widgetClickedData.parentAppLinkData = widgetData.appLinkData
                            }
                            if (!TextUtils.isEmpty(widgetData.appLinkType)) {
                                widgetClickedData.parentAppLinkType = widgetData.appLinkType
                            }
                        } catch (jsonException: JSONException) {
                            NdnUtils.sop(jsonException.message)
                        }

                        val widgetDataItems = widgetData.widgetDataItems
                        // Get widget Data Item at given itemPositionInSection
                        if (itemPositionInSection >= 0 && widgetDataItems != null && widgetDataItems.size > itemPositionInSection) {
                            currentItemJsonObject = widgetDataItems[itemPositionInSection].widgetDataItemJson
                        }
                    }
                }
            }
            widgetClickedData.inventoryId = widgetToRender.inventoryId
            widgetClickedData.inventoryName = widgetToRender.inventoryName
            widgetClickedData.inventoryPageType = widgetToRender.inventoryPageType
            widgetClickedData.inventoryPageSection = widgetToRender.inventoryPageSection
            widgetClickedData.inventoryPageData = widgetToRender.inventoryPageData
            widgetClickedData.inventoryLanguage = widgetToRender.inventoryLanguage
            widgetClickedData.widgetId = widgetToRender.widgetId
            widgetClickedData.widgetPositionInParent = widgetToRender.widgetPositionInParent
            widgetClickedData.widgetType = widgetToRender.widgetType.widgetTypeName

            if (widgetToRender.getWidgetDataParameters() != null) {
                widgetClickedData.widgetParams = widgetToRender.widgetDataParameters
                widgetClickedData.widgetDataParamsJson = widgetToRender.widgetDataParameters.jsonObject
            }
            widgetClickedData.sectionPosition = widgetToRender.sectionPosition

            // Positive positions are shifted down by one, e.g. 3 becomes 2, while 0 stays 0, so
            // the reported value is never negative when the input is 0 or more.
            if (sectionPositionInActualApiData > 0) {
                sectionPositionInActualApiData = sectionPositionInActualApiData - 1
            }
            widgetClickedData.sectionPositionInActualApiData = sectionPositionInActualApiData
            // Unlike clickedPosition below, this is the position before randomization.
            widgetClickedData.itemInSectionPosition = widgetToRender.itemPositionInaSection

            if (widgetToRender.widgetDataItemParam != null) {
                widgetClickedData.widgetItemParams = widgetToRender.widgetDataItemParam
                widgetClickedData.widgetItemParamsJson = widgetToRender.widgetDataItemParam.jsonObject
            }
            widgetClickedData.transactionId = widgetToRender.transactionId
            widgetClickedData.clickedPosition = itemPositionInSection
            // The view element type tells the client what was tapped: CAROUSEL_V2 is a tab,
            // CustomHeaderV2 is a filter when filters are enabled and a section button otherwise;
            // only tabs and filters carry buttonTracking.
            when (widgetToRender.widgetType) {
                WidgetType.CAROUSEL_V2 -> {
                    widgetClickedData.viewElementType = ClickedWidgetData.ViewElementType.Tab
                    widgetClickedData.buttonTracking = buttonTracking
                }
                WidgetType.CustomHeaderV2 -> {
                    if(widgetToRender.widgetDataParameters.isFilterEnabled){
                        widgetClickedData.viewElementType = ClickedWidgetData.ViewElementType.Filter
                        widgetClickedData.buttonTracking = buttonTracking
                    }else{
                        widgetClickedData.viewElementType = ClickedWidgetData.ViewElementType.SectionButton
                    }
                }
                WidgetType.CustomHeader -> {
                    widgetClickedData.viewElementType = ClickedWidgetData.ViewElementType.header
                }
                else -> {}
            }

            // The clicked item's children are not part of the click data.
            if (currentItemJsonObject != null) {
                if (currentItemJsonObject.has("children")) {
                    currentItemJsonObject.remove("children")
                }
            }
            widgetClickedData.clickDataJson = currentItemJsonObject
            // Add child item type to indicate clicked View type.
            childItemType = widgetToRender.childrenWidgetType
            widgetClickedData.childItemType = childItemType

            // The client listener is called first, then the impression is sent with zero video
            // durations because chips carry no video.
            this.widgetClickListener?.didClickOnWidget(widgetClickedData)
            // Sending click impression event to client
            triggerClickImpressions(
                widgetToRender, childItemType, clickedTrackingData,
                0.0, 0.0, position,buttonTracking
            )
        } else {
            Exception("You have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.")
        }
    }

    /**
     * Picks the selected or unselected background color and alpha from the style, merges them with
     * NdnNgUtils.addAlphaToColor and parses the result; any failure, such as a missing or
     * malformed color, returns 0, which Android treats as fully transparent.
     */
    private fun setCardBackGround(isTagSelected: Boolean? = false, style : Styles) : Int {
        var bgColor = 0
        var colorCode : String? = null
        var opacity : Double? = null
        try {
            if(isTagSelected == true){
                colorCode = style.widgetDesign?.selectedStateBkg?.color
                opacity = style.widgetDesign?.selectedStateBkg?.alpha
            }else{
                colorCode = style.widgetDesign?.unselectedStateBkg?.color
                opacity = style.widgetDesign?.unselectedStateBkg?.alpha
            }
            bgColor = Color.parseColor(NdnNgUtils.addAlphaToColor(colorCode,opacity))
        }catch (ex:Exception){
        }
        return bgColor
    }

    /**
     * Applies the "categoryFilters" or "tabs" style to either the chip card or its text view,
     * branching on the view's type; it is called once for each, and exceptions are logged so a bad
     * style leaves the chip partly styled.
     */
    private fun setStyle(
        view: View,productStyles: ArrayList<Styles>?,isTagSelected: Boolean,pos: Int? = 0,carouselTag:Boolean,filterList: List<FilterModel>){
        try{
            if(pos!! > filterList.size && pos!! < 0){
                return
            }
            var tempProductStyle = ArrayList<Styles>()
            if(!productStyles.isNullOrEmpty()) {
                tempProductStyle = productStyles
                val tempStyle = tempProductStyle.find { it.styleName == "categoryFilters" || it.styleName == "tabs" }
                if (tempStyle != null) {
                    if (view is MaterialCardView){
                        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
                        // Only the first chip gets no left margin, so the strip starts flush while
                        // every later chip is spaced from its neighbour; an absent interItem value
                        // makes the !! throw and stops the styling here.
                        if (pos != 0) {
                            params?.leftMargin = tempStyle.widgetDesign?.interItem?.app?.let { NdnNgUtils.getDp(it) }!!
                        } else {
                            params?.leftMargin = 0
                        }
                        params?.rightMargin = tempStyle.widgetDesign?.interItem?.app?.let { NdnNgUtils.getDp(it) }!!
                        // The corner radius is given in dp and converted to pixels with the
                        // display metrics; a missing value gives square corners.
                        view.setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            tempStyle.widgetDesign?.cornerRadius?.app?.toFloat() ?: 0F, view.context.resources.displayMetrics))
                        // Border color and width follow the selection state, so a chip's outline
                        // changes each time it is rebound after a toggle.
                        if(isTagSelected){
                            view.setStrokeColor(Color.parseColor(NdnNgUtils.addAlphaToColor(tempStyle.widgetDesign?.selectedBorder?.color, tempStyle.widgetDesign?.selectedBorder?.alpha)))
                            view.setStrokeWidth(tempStyle.widgetDesign?.selectedBorder?.width?.app ?: 0)
                        } else {
                            view.setStrokeColor(Color.parseColor(NdnNgUtils.addAlphaToColor(tempStyle.widgetDesign?.unSelectedBorder?.color, tempStyle.widgetDesign?.unSelectedBorder?.alpha)))
                            view.setStrokeWidth(tempStyle.widgetDesign?.unSelectedBorder?.width?.app ?: 0)
                        }
                        view.setCardBackgroundColor(setCardBackGround(isTagSelected,tempStyle))
                    }
                    if (view is AppCompatTextView){
                        // Padding values are read as dp strings, parsed to integers and converted
                        // to pixels; the same padding is applied in both selection states.
                        val padEnd = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(tempStyle.widgetDesign?.padding?.paddingEnd?.app.toString()))
                        val padStart = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(tempStyle.widgetDesign?.padding?.paddingStart?.app.toString()))
                        val padTop = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(tempStyle.widgetDesign?.padding?.paddingTop?.app.toString()))
                        val padBtm = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(tempStyle.widgetDesign?.padding?.paddingBottom?.app.toString()))
                        if(isTagSelected){
                            view.setPadding(padStart,padTop,padEnd,padBtm)
                            // Text styling is skipped entirely when the style has no selectedText
                            // block, leaving whatever the view showed before.
                            if (tempStyle.widgetDesign?.selectedText != null) {
                                val weight = tempStyle.widgetDesign?.selectedText?.fontWeight.toString()
                                NdnUtils.setTextViewAlignment(view, tempStyle.widgetDesign?.selectedText?.alignment)
                                NdnUtils.setTextColor(view, tempStyle.widgetDesign?.selectedText?.color)
                                NdnUtils.setFontFamily(view.context, view, tempStyle.widgetDesign?.selectedText?.fontFamily, NdnUtils.getIntFromString(weight))
                                NdnUtils.setTextSize(view, tempStyle.widgetDesign?.selectedText?.size?.app.toString())
                                NdnUtils.setTextLetterSpacing(view, tempStyle.widgetDesign?.selectedText?.letterSpacing?.app.toString(), tempStyle.widgetDesign?.selectedText?.size?.app.toString())
                                NdnUtils.setTextMaxLine(view, tempStyle.widgetDesign?.selectedText?.maxLines?.app.toString())
                                NdnUtils.setTextLineSpacing(view, tempStyle.widgetDesign?.selectedText?.lineSpacing?.app.toString())
                            }
                        } else {
                            view.setPadding(padStart,padTop,padEnd,padBtm)
                            if (tempStyle.widgetDesign?.unselectedText != null) {
                                val weight = tempStyle.widgetDesign?.unselectedText?.fontWeight.toString()
                                NdnUtils.setTextViewAlignment(view, tempStyle.widgetDesign?.unselectedText?.alignment)
                                // Unlike the selected branch, the unselected color is parsed
                                // directly with Color.parseColor, so a null or malformed color
                                // throws and is logged, skipping the remaining text settings.
                                view.setTextColor(Color.parseColor(tempStyle.widgetDesign?.unselectedText?.color))
                                NdnUtils.setFontFamily(view.context, view, tempStyle.widgetDesign?.unselectedText?.fontFamily, NdnUtils.getIntFromString(weight))
                                NdnUtils.setTextSize(view, tempStyle.widgetDesign?.unselectedText?.size?.app.toString())
                                NdnUtils.setTextLetterSpacing(view, tempStyle.widgetDesign?.unselectedText?.letterSpacing?.app.toString(), tempStyle.widgetDesign?.unselectedText?.size?.app.toString())
                                NdnUtils.setTextMaxLine(view, tempStyle.widgetDesign?.unselectedText?.maxLines?.app.toString())
                                NdnUtils.setTextLineSpacing(view, tempStyle.widgetDesign?.unselectedText?.lineSpacing?.app.toString())
                            }
                        }

                    }
                }
            }
        }catch (ex:Exception){
            NdnUtils.logError(ex)
        }
    }

    /**
     * Central selection logic shared by taps (isClicked true) and setHighLight (isClicked false):
     * it updates isTagSelected on the shared list, records selectedList, notifies the callback,
     * reports click data when a widget and section map were set, and finally refreshes the whole
     * strip.
     */
    private fun toggleFilterSelection(
        isClicked : Boolean?,
        carouselTag : Boolean,
        position: Int,
        filterList: List<FilterModel>,
        parent: RecyclerView?,
        pos: Int?
    ){
        try {
            if(selectFilterType.isNullOrBlank()){
                selectFilterType = "multi"
            }
            // An out-of-range position returns before any state changes, so nothing is sent or
            // refreshed.
            if(position >= filterList.size || position < 0){
                return
            }
            // Tab mode: exactly one model is selected, the tapped one, so tapping index 2 of 4
            // leaves only index 2 true.
            if(carouselTag){
                filterList.forEachIndexed { index, filterModel ->
                    filterModel.isTagSelected = (index == position)
                }
                selectedList = filterList.filter {
                    it.isTagSelected
                }.toMutableList()
                // Only real taps notify the callback and report the click; a replay from
                // setHighLight just updates the selection.
                if(isClicked == true){
                    eventCallback?.sendData(ClickEvent(filterList,position,ButtonType.TAB),pos ?:0)
                    if (widgetToRender != null && sectionMap != null) {
                        sendClickedDataToClientApp(widgetToRender!!, sectionMap!!,position,carouselTag)
                    }
                }
            } else {
                when (selectFilterType) {
                    "multi" -> {
                        val selectedModel = filterList[position]
                        // Tapping the first chip clears every other chip and, through the clearing
                        // and the empty-list fallback below, always ends with only the first chip
                        // selected and the strip scrolled to the start.
                        if (position == 0) {
                            selectedModel.isTagSelected = !(selectedModel.isTagSelected)
                            filterList.forEachIndexed { index, filterModel ->
                                if (index != 0) {
                                    filterModel.isTagSelected = false
                                }
                            }
                            if (selectedModel.isTagSelected) {
                                filterList[0].isTagSelected = false
                            }
                        } else {
                            // Tapping any other chip flips its own state and deselects the first
                            // chip, so choosing "Veg" after "All" leaves only "Veg" on, and
                            // tapping "Veg" again turns it off.
                            selectedModel.isTagSelected = !(selectedModel.isTagSelected)
                            for(model in filterList){
                                if(model.isTagSelected && model.index == 0){
                                    filterList[0].isTagSelected = false
                                    break
                                }
                            }
                            if (filterList[0].isTagSelected) {
                                filterList[0].isTagSelected = false
                            }
                        }

                        // Fallback: the selection is never left empty; when the last chip is
                        // turned off the first chip is selected and the strip scrolls back to it.
                        if (filterList.none { it.isTagSelected }) {
                            filterList[0].isTagSelected = true
                            parent?.scrollToPosition(0)
                        }
                        selectedList = filterList.filter {
                            it.isTagSelected
                        }.toMutableList()
                        // Filters pass only the selected models, tabs the full list; both pass
                        // the chip position, as setHighLight replays it.
                        eventCallback?.sendData(
                            ClickEvent(
                                selectedList!!,
                                position,
                                ButtonType.FILTER
                            ), pos ?: 0
                        )
                        if (widgetToRender != null && sectionMap != null) {
                            sendClickedDataToClientApp(widgetToRender!!, sectionMap!!,position,carouselTag)
                        }
                    }
                    else -> {
                        // Single-select filters behave like tabs: only the tapped model stays
                        // selected.
                        filterList.forEachIndexed { index, filterModel ->
                            filterModel.isTagSelected = (index == position)
                        }
                        selectedList = filterList.filter {
                            it.isTagSelected
                        }.toMutableList()
                        // Unlike the multi branch, a null pos throws here; the exception is caught
                        // and logged below, and the click data is then not sent.
                        eventCallback?.sendData(
                            ClickEvent(
                                selectedList!!,
                                position,
                                ButtonType.FILTER
                            ), pos!!
                        )
                        if (widgetToRender != null && sectionMap != null) {
                            sendClickedDataToClientApp(widgetToRender!!, sectionMap!!,position,carouselTag)
                        }
                    }
                }
            }
            // Every chip is rebound so each one restyles from its model's new isTagSelected, since
            // one tap can change several chips.
            parent?.adapter?.notifyDataSetChanged()
        }catch (ex:Exception){
            NdnUtils.logError(ex)
        }
    }



    /*
     * Sends a click impression for filter and tab buttons.
     * */
    private fun triggerClickImpressions(
        widgetToRender: WidgetToRender,
        childItemType: String?,
        widgetDataJsonObject: JSONObject?,
        videoTotalDuration: Double,
        videoViewedDuration: Double,
        position : Int?,
        buttonTracking: ButtonTracking?
    ) {
        // Plain CustomHeader widgets get no filter impression.
        if (widgetToRender.widgetType == WidgetType.CustomHeader) {
            return
        }
        val itemPositionInSection = widgetToRender.itemPositionInaSectionAfterRandomization

        // An impression is sent only for filter-enabled widgets or CAROUSEL_V2 tabs, and only when
        // a visit listener is set, since the call uses a safe call on it.
        if((this.visitListener !=null || widgetToRender.widgetType == WidgetType.CustomHeaderV2 || widgetToRender.widgetType == WidgetType.CAROUSEL_V2)
            && (widgetToRender.widgetDataParameters.isFilterEnabled || widgetToRender.widgetType == WidgetType.CAROUSEL_V2)){
            try {
                this.visitListener?.onViewedOrClicked(
                    "widget_filter_button_clicked",
                    NdnImpressionTrackingData(
                        widgetToRender,
                        null,
                        null,
                        widgetToRender.sectionPosition, position ?: 0,
                        null,
                        null,
                        null, null,
                        null, null,
                        null,
                        false,
                        false,
                        buttonTracking
                    )
                )
            } catch (ex:Exception){
                ex.printStackTrace()
            }
        }
    }

    /**
     * Must run before any tap or setHighLight, since it stores the list, strip and mode those
     * paths rely on; a null parent or parentPos throws at the !! and is logged, leaving the chip
     * unbound.
     */
    fun bind(
        carouselTag: Boolean,
        tags:WidgetDataParameters?,
        pos:Int,
        parent : RecyclerView?,
        parentPos: Int?
    ) {
        try {
            this.parentPos = parentPos!!
            this.carouselTag = carouselTag
            recyclerView = parent!!
            widgetDataParameters = tags
            // An empty or missing filterModels list keeps the previous list, so the styling below
            // then uses whatever list this holder last saw.
            if(!tags?.filterModels.isNullOrEmpty()){
                filterModelList = tags?.filterModels
            }
            selectFilterType = tags?.filtersSelectType
            if(carouselTag){
                // Tabs take their label from the model; a pos beyond the list throws and is caught
                // below.
                val tagName : FilterModel? = filterModelList?.get(pos)
                binding.filterChipText.text = tagName?.tagName
            } else {
                // Filters take their label from the parallel filterTags string list, capitalise
                // the first letter ("veg" becomes "Veg") and apply the ellipsis rule.
                val list = tags?.filterTags
                val tagName = list?.get(pos)
                var title = tagName?.replaceFirstChar { char -> char.uppercase() }
                title = addEllipsis(title,tags?.styles)
                binding.filterChipText.text = title
            }
            // Both the card and its text are styled from the same model's selection state; a
            // missing model or list throws and is logged, leaving the chip unstyled.
            setStyle(binding.filterChipCardLayout,tags?.styles, filterModelList?.get(pos)?.isTagSelected!!,pos,carouselTag,filterModelList!!)
            setStyle(binding.filterChipText,tags?.styles, filterModelList?.get(pos)?.isTagSelected!!,pos,carouselTag,filterModelList!!)
            // The listener captures this bind's pos and parentPos, so a rebind for another
            // position replaces it.
            binding.filterChipCardLayout.setOnClickListener {
                toggleFilterSelection(true,carouselTag,pos,filterModelList!!,parent,parentPos)
            }
        }catch (ex:Exception){
            NdnUtils.logError(ex)
        }
    }

    companion object {
        /**
         * The view is inflated without attaching it to the parent, since the RecyclerView adds
         * item views itself.
         */
        fun inflate(parent: ViewGroup) : FilterItemViewHolder {
            NdnListFilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                return FilterItemViewHolder(it)
            }
        }
    }


    /**
     * Applies a ClickEvent received from elsewhere to this strip: it reruns the selection with
     * isClicked false, restyles this chip from the event's position and refreshes the adapter; in
     * filter mode the selection path still sends the event and click data, while in tab mode it
     * does not.
     */
    fun setHighLight(event:ClickEvent?,pos : Int){
        try {
            // carouselTag starts false so its !! does not fail, but a null event, position or
            // model list throws here and is logged before any restyling.
            toggleFilterSelection(false,carouselTag!!, position =   event?.position!!,filterModelList!!,recyclerView,pos)
            setStyle(binding.filterChipCardLayout,widgetDataParameters?.styles, filterModelList?.get(event?.position!!)?.isTagSelected!!,event.position,carouselTag!!,filterModelList!!)
            setStyle(binding.filterChipText,widgetDataParameters?.styles, filterModelList?.get(event?.position!!)?.isTagSelected!!,event.position,carouselTag!!,filterModelList!!)
            recyclerView?.adapter?.notifyDataSetChanged()
        } catch (ex:Exception){
            NdnUtils.logError(ex)
        }
    }

    /**
     * Receives the ClickEvents sent by toggleFilterSelection; without it selection still changes
     * but nothing is forwarded.
     */
    fun setProvideCallback(eventCallback: EventCallback){
        this.eventCallback = eventCallback
    }

    /**
     * Together with setWidgetToRenderer, this must be called for click data to be built, since
     * toggleFilterSelection checks both for null first.
     */
    fun setSectionMap(filterSectionMap: Map<String, SectionResult>) {
        sectionMap = filterSectionMap
    }

    fun setWidgetToRenderer(filterWidgetToRender: WidgetToRender) {
        widgetToRender = filterWidgetToRender
    }

    /**
     * Without a listener, sendClickedDataToClientApp builds no click data and fires no click
     * impression.
     */
    fun setWidgetClickListener(filterWidgetClickListener: NdnSDK.WidgetClickListener?) {
        widgetClickListener = filterWidgetClickListener
    }

    /**
     * The target of the "widget_filter_button_clicked" impression; when it is null no impression
     * is sent.
     */
    fun setVisitListener(visitListener: NdnRecyclerVisitListener?) {
        this.visitListener = visitListener
    }
}
