/*
 * Renders every child item of one list-style widget as a row in a RecyclerView, using a single
 * data-bound layout and leaving the drawing of each row to the list view widget inside its view
 * holder. Callers first inject collaborators through the setters: the Gson instance, the lifecycle
 * owner, the click and visit listeners, the section map and the error logger. They then call
 * updateAdapter, which stores the widget, its children and the row count, and then refreshes the
 * list. Each time a row attaches to the window, an impression event goes to the visit listener if
 * tracking is enabled. Tapping a row builds a ClickedWidgetData for the widget click listener and,
 * for some tile types, also sends a click event. The adapter also observes the owner's lifecycle:
 * resume and pause go to LifecycleDispatcher, and destroy clears the widget and the tracking flag.
 */
package com.evleno.ndn_sdk.ng.view.adapter

import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.evleno.ndn_sdk.NdnSDK
import com.evleno.ndn_sdk.R
import com.evleno.ndn_sdk.config.NdnEnvironment
import com.evleno.ndn_sdk.config.Store
import com.evleno.ndn_sdk.databinding.NdnListWidgetItemLayoutBinding
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.orDefaultInt
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.orFalse
import com.evleno.ndn_sdk.ng.view.view_holder.NdnListWidgetItemViewHolder
import com.evleno.ndn_sdk.server_response.SectionResult
import com.evleno.ndn_sdk.server_response.WidgetDataItems
import com.evleno.ndn_sdk.server_response.WidgetDataParameters
import com.evleno.ndn_sdk.server_response.WidgetToRender
import com.evleno.ndn_sdk.utility.ClickedWidgetData
import com.evleno.ndn_sdk.utility.LifecycleDispatcher
import com.evleno.ndn_sdk.utility.MyLifecycleObserver
import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetControlInterface
import org.json.JSONObject

/**
 * One instance serves as both the adapter and a lifecycle observer, and it is added to the owner's
 * Lifecycle inside setLifecycleOwner.
 */
class NdnListWidgetItemAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    MyLifecycleObserver {

    /**
     * Must be set through setLifecycleOwner before the first onCreateViewHolder, because reading
     * an unset lateinit property throws UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleOwner: LifecycleOwner
    /**
     * Nullable so that destroy can reset it; every reader goes through orFalse rather than using
     * it directly.
     */
    private var isImpressionTrackingEnable: Boolean? = null
    private var widgetClickListener: NdnSDK.WidgetClickListener? = null
    private var visitListener: NdnRecyclerVisitListener? = null

    /**
     * Set by updateAdapter and cleared by destroy; while it is null, binding draws nothing, no
     * impressions are sent, and a click falls into the error-log branch.
     */
    private var widgetToRender: WidgetToRender? = null

    private var gson: Gson? = null
    private var childrenList: List<WidgetDataItems>? = null
    private var widgetDataParameter: WidgetDataParameters? = null
    private var placeholderHandler: NdnPlaceholderHandler? = null
    private var sectionMap: Map<String, SectionResult>? = null
    private var parentRect: Rect? = null
    private var ndnVideoWidgetControlInterface: NdnVideoWidgetControlInterface? = null
    private var errorLogger: NdnSDK.NdnErrorLogger? = null
    /**
     * Changes only when updateAdapter receives a non-null widget, so it can still hold an older
     * count after a null update or after destroy; with 4 children it is 4 and the last row is
     * position 3.
     */
    private var listWidgetItemsSize = 0

    /**
     * Every position returns the same layout id, so there is a single view type and any pooled
     * holder can be reused for any row.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.ndn_list_widget_item_layout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val dataBinding = DataBindingUtil.inflate<NdnListWidgetItemLayoutBinding>(
            LayoutInflater.from(parent.context),
            R.layout.ndn_list_widget_item_layout,
            parent, false
        )
        // Holders receive the current values of these fields when they are created, so the setters
        // should run before the first layout pass for rows to get these collaborators.
        return NdnListWidgetItemViewHolder(
            dataBinding, lifecycleOwner,
            gson, sectionMap,
            widgetClickListener,
            visitListener,
            errorLogger
        )
    }

    override fun getItemCount(): Int {
        return listWidgetItemsSize
    }

    /**
     * The widget and the tracking flag are always overwritten, but the parameters, the children
     * and the count change only when the widget is non-null; any exception is printed and
     * swallowed, so steps after the failing one do not run.
     */
    fun updateAdapter(widgetToRender: WidgetToRender?, isImpressionTrackingEnable: Boolean) {
        try {
            this.widgetToRender = widgetToRender
            this.isImpressionTrackingEnable = isImpressionTrackingEnable

            if (null != widgetToRender) {
                widgetDataParameter = widgetToRender.widgetDataParameters
                childrenList = widgetToRender.childrenListToShowAsOneWidget
                // The count comes from the children list size, falling back through orDefaultInt
                // when the list is null; 3 children give 3 rows.
                listWidgetItemsSize = widgetToRender.childrenListToShowAsOneWidget?.size.orDefaultInt()
            }
            placeholderHandler = NdnPlaceholderHandler()
            // The whole child list may have been replaced, so a full refresh is used instead of
            // item-level notifications.
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the field into a local so the null check and the call see the same widget; the cast
     * assumes every holder came from onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val widgetToRender = this.widgetToRender
        if (widgetToRender != null) {
            (holder as NdnListWidgetItemViewHolder).ndnListViewItem.ndnListViewWidget.updateListViewItem(
                widgetToRender,
                position,
                isImpressionTrackingEnable.orFalse(),
                position == listWidgetItemsSize - 1,
                position == 0
            )
            // Reads the current widget at click time
            holder.itemView.setOnClickListener {
                // Position is the value captured when the row was bound; with 3 rows, the binding
                // above marks position 0 as first and position 2 as last, and a single row is
                // both.
                sendClickedDataToClientApp(this.widgetToRender, position, holder)
            }
        }
    }

    fun setGson(gson: Gson?) {
        this.gson = gson
    }

    /**
     * Stores the owner for later holders and registers this adapter on its Lifecycle so that
     * resume, pause and destroy reach it.
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        registerLifecycle(lifecycleOwner.lifecycle)
    }

    fun setWidgetClickListener(widgetClickListener: NdnSDK.WidgetClickListener?) {
        this.widgetClickListener = widgetClickListener
    }

    fun setVisitListener(visitListener: NdnRecyclerVisitListener?) {
        this.visitListener = visitListener
    }

    fun setParentRect(parentRect: Rect) {
        this.parentRect = parentRect
    }


    /**
     * adapterPosition is RecyclerView.NO_POSITION (-1) when the holder has no current position,
     * and the check skips those holders; a row that scrolls out and back attaches again and sends
     * another impression.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val adapterPosition = holder.adapterPosition
        if (adapterPosition >= 0) {
            sendImpression(adapterPosition, holder)
        }
    }


    /**
     * A null lifecycle is ignored and nothing is observed.
     */
    override fun registerLifecycle(lifecycle: Lifecycle?) {
        if (lifecycle != null)
            lifecycle.addObserver(this)
    }

    /**
     * Hands this adapter to LifecycleDispatcher instead of handling resume here; onPause does the
     * same for pause.
     */
    override fun onResume() {
        LifecycleDispatcher.dispatchResume(this)
    }

    override fun onPause() {
        LifecycleDispatcher.dispatchPause(this)
    }

    override fun start() {
    }

    override fun stop() {
    }

    /**
     * After this, binding and impressions stop, and clicks on existing rows reach the error-log
     * branch because the click lambda reads the cleared field.
     */
    override fun destroy() {
        widgetToRender = null
        isImpressionTrackingEnable = null
    }

    fun setErrorLogListener(errorLogger: NdnSDK.NdnErrorLogger?) {
        this.errorLogger = errorLogger
    }

    /**
     * Gives the row's list view widget its onViewRecycle call before the default recycling runs.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is NdnListWidgetItemViewHolder)
            holder.ndnListViewItem.ndnListViewWidget.onViewRecycle()
        super.onViewRecycled(holder)
    }

    /**
     * Builds and sends impression events for one attached row, but only while tracking is enabled
     * and a widget is present.
     */
    private fun sendImpression(
        position: Int,
        holder: RecyclerView.ViewHolder
    ) {
        if (isImpressionTrackingEnable.orFalse()) {
            widgetToRender?.let { widgetToRender ->
                val child =
                    if (null != childrenList && childrenList!!.size > position) childrenList?.get(
                        position
                    ) else null
                // Writes the child's transactionId, or an empty string when it is null, onto the
                // shared widget object, so the widget carries the value of whichever row attached
                // last.
                widgetToRender.transactionId =
                    if (childrenList!![position].transactionId != null) childrenList!![position].transactionId else ""

                // Duration is read only when the row's V2 video widget exists and is visible;
                // otherwise it is null, so non-video rows report no duration.
                val videoDurationInSec =
                    if (holder is NdnListWidgetItemViewHolder && holder.ndnListViewItem?.ndnListViewWidget?.getV2VideoWidget()?.visibility == View.VISIBLE) {
                        holder.ndnListViewItem.ndnListViewWidget.getV2VideoWidget()!!.videoDuration()
                    } else {
                        null
                    }
                // These start empty so that the event still carries blank fields when no child
                // exists at this position.
                var id = ""
                var tileId = ""
                var itemIndex = ""
                var linkParams: JSONObject? = null
                var transactionId = ""
                if (child != null) {
                    id = child.id
                    if (child.widgetDataItemParams != null) {
                        tileId = child.widgetDataItemParams.tileId
                        // The event's item index field is filled from the params' categories
                        // value.
                        itemIndex = child.widgetDataItemParams.categories
                    }
                    // linkParams takes the child's trackingParam when that is present and
                    // otherwise stays null.
                    child.trackingParam?.let { linkParams = it } ?: JSONObject()
                    if (child.transactionId != null) {
                        transactionId = child.transactionId
                    }
                }
                // Sent on the "adplatform:impressions" channel with the widget's section position
                // and this row's position.
                visitListener?.onViewedOrClicked(
                    "adplatform:impressions",
                    NdnImpressionTrackingData(
                        widgetToRender,
                        id,
                        tileId,
                        widgetToRender.sectionPosition,
                        position,
                        transactionId,
                        itemIndex,
                        linkParams,
                        child,
                        videoTotalDuration = videoDurationInSec
                    )
                )
                // Extra homepage impression for the Nykaa store
                if (NdnEnvironment.STORE_TYPE == Store.NYKAA.storeType && "app-homepage" == widgetToRender.inventoryPageType) {
                    // The second event repeats the same fields without a video duration and fires
                    // only for the matching store type on the "app-homepage" inventory page.
                    visitListener?.onViewedOrClicked("home:impressions", NdnImpressionTrackingData(widgetToRender, id, tileId, widgetToRender.sectionPosition, position, transactionId, itemIndex, linkParams, child))
                }
            }
        }
    }


    /**
     * Gathers widget, section and item data for one tapped row, hands it to the click listener,
     * and then sends a tracking event for banner and list-child tiles.
     */
    private fun sendClickedDataToClientApp(
        widgetToRender: WidgetToRender?,
        position: Int, holder: RecyclerView.ViewHolder
    ) {
        if (widgetToRender != null) {
            val clickedWidgetData = ClickedWidgetData()
            // Starts from the widget's own API section position, which is replaced below by the
            // server section's position when a section result is found.
            var sectionPositionOfServerData = widgetToRender.sectionPositionOfApiData
            var sectionResult: SectionResult? = null
            /**
             * we are extracting is data from section result which comes from server
             * sectionMap is holding section result with key as inventoryId value
             * In widgetToRender we have passed inventoryId to use here
             */
            var widgetDataItemJson: JsonObject? = null
            // The lookup key is inventoryId; a null or empty map, or a missing key, leaves the
            // section JSON and the click JSON null.
            if (null != sectionMap && sectionMap!!.isNotEmpty()) {
                sectionResult = sectionMap!![widgetToRender.inventoryId]
            }
            if (sectionResult != null) {
                sectionPositionOfServerData = sectionResult.sectionPosition
                clickedWidgetData.sectionJson = sectionResult.jsonObject
                // The position is bounds-checked against the server's item list before indexing,
                // so a shorter server list simply leaves the item JSON null.
                if (sectionResult.widgetData != null &&
                    position >= 0 &&
                    sectionResult.widgetData.widgetDataItems != null &&
                    sectionResult.widgetData.widgetDataItems.size > position
                ) {
                    widgetDataItemJson =
                        sectionResult.widgetData.widgetDataItems[position].widgetDataItemJson
                }
            }
            clickedWidgetData.inventoryId = widgetToRender.inventoryId
            clickedWidgetData.inventoryName = widgetToRender.inventoryName
            clickedWidgetData.inventoryPageType = widgetToRender.inventoryPageType
            clickedWidgetData.inventoryPageSection = widgetToRender.inventoryPageSection
            clickedWidgetData.inventoryPageData = widgetToRender.inventoryPageData
            clickedWidgetData.inventoryLanguage = widgetToRender.inventoryLanguage
            clickedWidgetData.widgetId = widgetToRender.widgetId
            clickedWidgetData.widgetPositionInParent = widgetToRender.widgetPositionInParent
            clickedWidgetData.widgetType = widgetToRender.widgetType.widgetTypeName
            clickedWidgetData.widgetParams = widgetDataParameter
            if (widgetDataParameter != null) {
                clickedWidgetData.widgetDataParamsJson = widgetDataParameter!!.jsonObject
            }
            clickedWidgetData.sectionPosition = widgetToRender.sectionPosition

            // Turns a positive section position into a zero-based one: 3 becomes 2, while 0 or a
            // negative value passes through unchanged.
            clickedWidgetData.sectionPositionInActualApiData = if (sectionPositionOfServerData > 0) sectionPositionOfServerData - 1 else sectionPositionOfServerData

            clickedWidgetData.clickedPosition = position
            clickedWidgetData.clickDataJson = widgetDataItemJson
            clickedWidgetData.viewElementType = ClickedWidgetData.ViewElementType.Widget
            var widgetDataItem: WidgetDataItems? = null
            // Range check on the local children list; when it fails, the item stays null and the
            // item fields of the click data are left unset.
            if (position >= 0 && childrenList != null &&
                childrenList!!.size > position
            ) {
                widgetDataItem = childrenList!![position]
            }
            var tileId = ""
            var clickedTileType = ""
            var transactionId = ""
            if (widgetDataItem != null) {
                if (widgetDataItem.widgetDataItemParams != null) {
                    clickedWidgetData.widgetItemParamsJson =
                        widgetDataItem.widgetDataItemParams.jsonObject
                }
                clickedWidgetData.widgetItemParams = widgetDataItem.widgetDataItemParams
                // Subtracts one from the item's position in its parent, so 1 becomes 0.
                clickedWidgetData.itemInSectionPosition = widgetDataItem.itemPositionInParent - 1
                clickedWidgetData.transactionId =
                    if (widgetDataItem.transactionId != null) widgetDataItem.transactionId else ""
                transactionId = clickedWidgetData.transactionId
                clickedWidgetData.childItemType = widgetDataItem.childItemType
                clickedTileType = widgetDataItem.childItemType
            }

            // The listener is called for every click that has a widget, whatever the tile type,
            // and before any tracking event.
            widgetClickListener?.didClickOnWidget(clickedWidgetData)

            // Only "BANNER", "BANNER_V2" and "LIST_VIEW_CHILD" tiles send a click event; any other
            // or empty tile type stops after the listener call.
            if (!TextUtils.isEmpty(clickedTileType)) {
                when (clickedTileType) {
                    "BANNER", "BANNER_V2" -> {
                        // Same field extraction as for impressions: empty defaults, tileId and
                        // category from the item params, and linkParams from trackingParam when it
                        // is present.
                        var id = ""
                        var category = ""
                        var linkParams: JSONObject? = null
                        if (widgetDataItem != null) {
                            id = widgetDataItem.id
                            if (widgetDataItem.widgetDataItemParams != null) {
                                tileId = widgetDataItem.widgetDataItemParams.tileId
                                category = widgetDataItem.widgetDataItemParams.categories
                            }
                            widgetDataItem.trackingParam?.let { linkParams = it } ?: JSONObject()
                        }
                        // The safe cast yields null for any other holder type, and both video
                        // values then stay null.
                        val v2VideoWidget = (holder as? NdnListWidgetItemViewHolder)?.ndnListViewItem?.ndnListViewWidget?.getV2VideoWidget()
                        val videoDurationInSec =
                            if (v2VideoWidget != null && v2VideoWidget.visibility == View.VISIBLE) {
                                v2VideoWidget.videoDuration()
                            } else {
                                null
                            }
                        // Viewed duration is only sent with click events, next to the total
                        // duration, and only when the video widget is visible.
                        val videoViewedDuration =
                            if (v2VideoWidget != null && v2VideoWidget.visibility == View.VISIBLE) {
                                v2VideoWidget.videoViewedDuration()
                            } else {
                                null
                            }
                        visitListener?.onViewedOrClicked(
                            "adplatform:clicks",
                            NdnImpressionTrackingData(
                                widgetToRender,
                                id,
                                tileId,
                                widgetToRender.sectionPosition,
                                position,
                                transactionId,
                                category,
                                linkParams,
                                widgetDataItem,
                                videoTotalDuration = videoDurationInSec,
                                videoViewedDuration = videoViewedDuration
                            )
                        )
                    }
                    "LIST_VIEW_CHILD" -> {
                        // The list-child branch builds exactly the same "adplatform:clicks" event
                        // as the banner branch.
                        var id = ""
                        var category = ""
                        var linkParams: JSONObject? = null
                        if (widgetDataItem != null) {
                            id = widgetDataItem.id
                            if (widgetDataItem.widgetDataItemParams != null) {
                                tileId = widgetDataItem.widgetDataItemParams.tileId
                                category = widgetDataItem.widgetDataItemParams.categories
                            }
                            widgetDataItem.trackingParam?.let { linkParams = it } ?: JSONObject()
                        }
                        val v2VideoWidget = (holder as? NdnListWidgetItemViewHolder)?.ndnListViewItem?.ndnListViewWidget?.getV2VideoWidget()
                        val videoDurationInSec =
                            if (v2VideoWidget != null && v2VideoWidget.visibility == View.VISIBLE) {
                                v2VideoWidget.videoDuration()
                            } else {
                                null
                            }
                        val videoViewedDuration =
                            if (v2VideoWidget != null && v2VideoWidget.visibility == View.VISIBLE) {
                                v2VideoWidget.videoViewedDuration()
                            } else {
                                null
                            }
                        visitListener?.onViewedOrClicked(
                            "adplatform:clicks",
                            NdnImpressionTrackingData(
                                widgetToRender,
                                id,
                                tileId,
                                widgetToRender.sectionPosition,
                                position,
                                transactionId,
                                category,
                                linkParams,
                                widgetDataItem,
                                videoTotalDuration = videoDurationInSec,
                                videoViewedDuration = videoViewedDuration
                            )
                        )
                    }
                }
            }
        } else {
            // Reached when no widget is set, for example after destroy, and it reports the problem
            // only through the optional error logger.
            errorLogger?.ndnErrorLog(
                java.lang.Exception("NdnListWidgetItemAdapter you have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.")
            )
        }
    }

    /**
     * Holders get the map when they are created, but the click path reads this field at click
     * time, so later updates still affect click data.
     */
    fun setSectionMap(sectionMap: Map<String, SectionResult>?) {
        this.sectionMap = sectionMap
    }

    fun setVideoWidgetControlInterface(ndnVideoWidgetControlInterface: NdnVideoWidgetControlInterface?) {
        this.ndnVideoWidgetControlInterface = ndnVideoWidgetControlInterface
    }
}
