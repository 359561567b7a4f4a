/*
 * Holds a list widget whose inner RecyclerView shows items vertically, and sets that inner list up
 * once per holder. The init block tunes the child recycler and builds a new
 * NdnListWidgetItemAdapter. It then passes the adapter the listeners, Gson and section map, plus
 * whichever optional values are present, and attaches it last.
 */
package com.evleno.ndn_sdk.ng.view.view_holder

import android.graphics.Rect
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.evleno.ndn_sdk.NdnSDK
import com.evleno.ndn_sdk.databinding.NdnListWidgetLayoutBinding
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener
import com.evleno.ndn_sdk.ng.view.adapter.NdnListWidgetItemAdapter
import com.evleno.ndn_sdk.server_response.SectionResult
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetControlInterface

class NdnListWidgetViewHolder(
    ndnListViewWidget: NdnListWidgetLayoutBinding,
    val lifecycleOwner: LifecycleOwner?,
    val pool: RecyclerView.RecycledViewPool?,
    val parentRect: Rect?,
    val gson: Gson?,
    val sectionMap: Map<String, SectionResult>?,
    val widgetClickListener: NdnSDK.WidgetClickListener?,
    val visitListener: NdnRecyclerVisitListener?,
    val errorLogger: NdnSDK.NdnErrorLogger?,
    val ndnVideoWidgetControlInterface: NdnVideoWidgetControlInterface?,
) :
    RecyclerView.ViewHolder(ndnListViewWidget.root) {


    var ndnListViewWidget = ndnListViewWidget
    /**
     * Assigned in init from the binding's inner recycler, so it is non-null after construction
     * despite its nullable type.
     */
    var ndnListViewItemRecycler: RecyclerView?
    lateinit var ndnListWidgetItemAdapter: NdnListWidgetItemAdapter

    init {
        val listViewItemRecycler = ndnListViewWidget.listViewItemRecycler
        ndnListViewItemRecycler = listViewItemRecycler
        // A pool passed to several holders lets their child recyclers reuse item views. With no
        // item animator, updates are not animated, and with nested scrolling off, scrolling is
        // left to the outer list.
        listViewItemRecycler.setHasFixedSize(true)
        listViewItemRecycler.setRecycledViewPool(pool)
        listViewItemRecycler.itemAnimator = null
        listViewItemRecycler.isNestedScrollingEnabled = false

        val layoutManager = LinearLayoutManager(listViewItemRecycler.context, LinearLayoutManager.VERTICAL, false)
        listViewItemRecycler.layoutManager = layoutManager

        ndnListWidgetItemAdapter = NdnListWidgetItemAdapter()
        ndnListWidgetItemAdapter.setWidgetClickListener(widgetClickListener)
        ndnListWidgetItemAdapter.setVisitListener(visitListener)
        ndnListWidgetItemAdapter.setErrorLogListener(errorLogger)

        // The lifecycle owner, parent rect and video control are set only when non-null, while
        // Gson and the section map are passed even when null.
        if (lifecycleOwner != null) {
            ndnListWidgetItemAdapter.setLifecycleOwner(lifecycleOwner)
        }
        ndnListWidgetItemAdapter.setGson(gson)
        if (parentRect != null) {
            ndnListWidgetItemAdapter.setParentRect(parentRect)
        }
        ndnListWidgetItemAdapter.setSectionMap(sectionMap)
        if (ndnVideoWidgetControlInterface != null)
            ndnListWidgetItemAdapter.setVideoWidgetControlInterface(ndnVideoWidgetControlInterface)

        // The adapter is attached after every setter, so it is already configured when the
        // recycler first asks it for views.
        listViewItemRecycler.adapter = ndnListWidgetItemAdapter
    }
}
