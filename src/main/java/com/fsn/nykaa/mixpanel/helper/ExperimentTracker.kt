/*
 * Reports an experiment-started event to Mixpanel whose properties are whatever
 * RemoteConfigManager.collectMixpanelValues puts into a fresh map. Gson turns that map into a JSON
 * string, which is then parsed back into a JSONObject.
 */
package com.fsn.nykaa.mixpanel.helper

import android.content.Context
import com.fsn.mixpanel.MixPanelConstants
import com.fsn.mixpanel.MixPanelEventTracker
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager
import com.fsn.nykaa.mixpanel.constants.GeneralEvent
import com.google.gson.Gson
import org.json.JSONObject

object ExperimentTracker {

    @JvmStatic
    fun trackExperimentStarted(context: Context) {
        val map = HashMap<String?, Any?>()
        RemoteConfigManager.collectMixpanelValues(map)
        val json = Gson().toJson(map)
        val jsonObject = JSONObject(json)
        MixPanelEventTracker.trackMixPanelEvent(
            GeneralEvent.EXPERIMENT_STARTED_V2.eventString,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }
}
