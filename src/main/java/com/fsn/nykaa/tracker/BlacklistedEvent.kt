/*
 * Holds one event name that Gson reads from the "eventName" key, and compares instances by that
 * name alone, so two entries naming the same event are equal.
 */
package com.fsn.nykaa.tracker

import com.fsn.nykaa.tracker.retina.RetinaEvent
import com.google.gson.annotations.SerializedName

class BlacklistedEvent(
        @SerializedName("eventName") private val eventName: RetinaEvent?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlacklistedEvent) return false

        if (eventName != other.eventName) return false

        return true
    }

    override fun hashCode(): Int {
        // A null name hashes to 0, which agrees with equals, where two null names are equal.
        return eventName?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BlacklistedEvent(eventName=$eventName)"
    }
}
