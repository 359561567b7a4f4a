/*
 * Marker type for intent events; only a default case exists here.
 */
package com.fsn.nykaa.common.presentation.intent

sealed class IntentEvent {

    class IntentEventDefault : IntentEvent()
}
