/*
 * Defines the Gson-serialized upload body: an EventData puts its Event list under the JSON key
 * "d", and each Event field uses its annotated key.
 */
package com.fsn.nykaa.clevertap

import com.google.gson.annotations.SerializedName

class CleverTapEventModel {

    data class EventData(
        @SerializedName("d")
        val events:List<Event>
    )

    data class Event(
        @SerializedName("identity")
        val identity:String,
        @SerializedName("type")
        val type:String,
        @SerializedName("evtName")
        val evtName:String,
        @SerializedName("evtData")
        val evtData:Map<String, Any>
    )

}
