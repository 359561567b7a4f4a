/*
 * Holds per-event switches that Gson reads from the JSON keys shown, together with the event name,
 * and gives the class value semantics over all nine fields.
 */
package com.fsn.nykaa.tracker

import com.fsn.nykaa.tracker.retina.RetinaEvent
import com.google.gson.annotations.SerializedName

// Remote configuration of which trackers an event is sent to.
class RemoteEventConfig(
        @SerializedName("eventName") private val eventName: RetinaEvent?,
        @SerializedName("adobeAction") private val adobeAction: Boolean,
        @SerializedName("adobeState") private val adobeState: Boolean,
        @SerializedName("dwh") private val dwh: Boolean,
        @SerializedName("cleverTap") private val cleverTap: Boolean,
        @SerializedName("retina") private val retina: Boolean,
        @SerializedName("facebook") private val facebook: Boolean,
        @SerializedName("forceDefaultValues") private val forceDefaultValues: Boolean,
        @SerializedName("enable") private val enable: Boolean
) {

    /**
     * Configs are equal only when the event name and all eight flags match. A config that differs
     * only in enable counts as a different config.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteEventConfig) return false

        if (eventName != other.eventName) return false
        if (adobeAction != other.adobeAction) return false
        if (adobeState != other.adobeState) return false
        if (dwh != other.dwh) return false
        if (cleverTap != other.cleverTap) return false
        if (retina != other.retina) return false
        if (facebook != other.facebook) return false
        if (forceDefaultValues != other.forceDefaultValues) return false
        if (enable != other.enable) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the event name's hash, or 0 when it is null, then folds in each flag in
        // declaration order as 31 * result plus the flag's hash, so equal configs always hash
        // alike.
        var result = eventName?.hashCode() ?: 0
        result = 31 * result + adobeAction.hashCode()
        result = 31 * result + adobeState.hashCode()
        result = 31 * result + dwh.hashCode()
        result = 31 * result + cleverTap.hashCode()
        result = 31 * result + retina.hashCode()
        result = 31 * result + facebook.hashCode()
        result = 31 * result + forceDefaultValues.hashCode()
        result = 31 * result + enable.hashCode()
        return result
    }

    /**
     * Lists every field, since all of them are private and have no getters.
     */
    override fun toString(): String {
        return "RemoteEventConfig(eventName=$eventName, adobeAction=$adobeAction, adobeState=$adobeState, dwh=$dwh, cleverTap=$cleverTap, retina=$retina, facebook=$facebook, forceDefaultValues=$forceDefaultValues, enable=$enable)"
    }
}
