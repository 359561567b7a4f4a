package com.evleno.tracker.retina.analytics

/**
 * Event names the SDK itself looks for; the enum name is the event_name value.
 */
enum class RetinaEventTypes {
    a_b_config,
    page_load
}
