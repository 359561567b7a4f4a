/*
 * Marker type for intent outcomes; only a default case exists here.
 */
package com.fsn.nykaa.common.presentation.intent

sealed class IntentOutcome {

    class IntentOutcomeDefault : IntentOutcome()
}
