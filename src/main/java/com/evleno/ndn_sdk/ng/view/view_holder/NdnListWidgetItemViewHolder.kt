/*
 * Wraps one list widget item view for a RecyclerView and configures the NdnListWidget in its
 * binding as soon as the holder is built. The init block passes the lifecycle owner, section map
 * and the click, visit and error listeners to the widget, so nothing is left for a later bind
 * step.
 */
package com.evleno.ndn_sdk.ng.view.view_holder

import android.os.CountDownTimer
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.evleno.ndn_sdk.NdnSDK
import com.evleno.ndn_sdk.databinding.NdnListWidgetItemLayoutBinding
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener
import com.evleno.ndn_sdk.ng.view.widget.NdnListWidget
import com.evleno.ndn_sdk.server_response.SectionResult

class NdnListWidgetItemViewHolder(
    ndnListViewItem: NdnListWidgetItemLayoutBinding,
    val lifecycleOwner: LifecycleOwner,
    val gson: Gson? = null,
    val sectionMap: Map<String, SectionResult>?= null,
    val widgetClickListener: NdnSDK.WidgetClickListener? = null,
    val visitListener: NdnRecyclerVisitListener? = null,
    val errorLogger: NdnSDK.NdnErrorLogger? = null
) :
    RecyclerView.ViewHolder(ndnListViewItem.root) {

    var ndnListViewItem = ndnListViewItem
    var ndnListViewWidget: NdnListWidget = ndnListViewItem.ndnListViewWidget
    /**
     * Still null when the init block runs, so the widget receives null; assigning this field
     * afterwards does not reach the widget by itself.
     */
    var countDownTimer: CountDownTimer? = null

    init {
        ndnListViewWidget.setLifeCycle(lifecycleOwner)
        ndnListViewWidget.setSectionMap(sectionMap)
        ndnListViewWidget.setWidgetClickListener(widgetClickListener)
        ndnListViewWidget.setVisitorListener(visitListener)
        ndnListViewWidget.setErrorLogListener(errorLogger)
        ndnListViewWidget.setCountDownTimer(countDownTimer)
    }
}
