package com.evleno.tracker.retina.analytics

/**
 * Keys of the "common_fields" object sent with every batch; the enum name is the JSON key.
 */
enum class RetinaCommonFields {
    retina_sdk_platform,
    device_database,
    metadata,
    nykaa_visitor_id,
    app_version,
    nykaa_store,
    nykaa_vertical,
    app_name,
    app_build_no,
    app_package_name,
    nykaa_environment,
    nykaa_ndn_sdk_version,
    nykaa_explore_sdk_version,
    nykaa_retina_sdk_version,
    device_model_name,
    hit_sent_at,
    device_id,
    device_os_version,
    device_os_name,
    device_manufacturer,
    device_screen_width,
    device_screen_height,
    nykaa_platform,
    network_wifi,
    network_speed,
    device_advertising_id,
    omniture_mcid,
    omniture_session_id,
    nykaa_customer_id,
    app_instance_id
}
