/*
 * Lists the two kinds of event a CabEventResponse can carry.
 */
package com.fsn.nykaa.plp.model

enum class CabEventType {
    TIMER,
    API_CALL
}
