/*
 * Wraps one named event in a single-item EventData with type "event" and the identity that
 * NKUtils.getImpersonatedAgentId returns for the context. It then passes this to the sender and
 * returns the sender's result unchanged.
 */
package com.fsn.nykaa.clevertap

import android.content.Context
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse

class PushClevertapEventUseCase(private val clevertapEventRepository:CleverTapEventSender,
                                private val context: Context) {

    suspend fun pushEvent(eventName: String, payload: HashMap<String, Any>): BaseResponse<Any>? {
        val identity = NKUtils.getImpersonatedAgentId(context)
        val event = CleverTapEventModel.Event(identity, "event", eventName, payload)
        val eventData = CleverTapEventModel.EventData(listOf(event))
        return clevertapEventRepository.sendEvent(eventData, context)
    }
}
